package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

/** 提现申请成功的提示，确定后关闭（调用者可另设 txt_jihuo 的监听） */
public class QianBaoTiXianChengGongDialog {

	Dialog ad;
	public TextView txt_jihuo;

	public QianBaoTiXianChengGongDialog(Context context) {
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_message);
		window.setBackgroundDrawableResource(R.drawable.border_pink_8);
		((TextView) window.findViewById(R.id.dialog_message_txt)).setText("提现申请已提交，请等待处理");
		txt_jihuo = (TextView) window.findViewById(R.id.dialog_openorcloseaddfans_txtjihuo);
		txt_jihuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}
}
