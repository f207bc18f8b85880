package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

/** 确认退出登录；调用者处理 txt_queding，取消则关闭 */
public class QuitDialog {

	Dialog ad;
	public TextView txt_queding;

	public QuitDialog(Context context) {
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_setmorendizhi);
		window.setBackgroundDrawableResource(R.drawable.border_pink_8);
		((TextView) window.findViewById(R.id.dialog_confirm_txt)).setText("确定退出登录？");
		txt_queding = (TextView) window.findViewById(R.id.dialog_notic_confirm);
		window.findViewById(R.id.dialog_notic_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}

	public void dismiss() {
		ad.dismiss();
	}
}
