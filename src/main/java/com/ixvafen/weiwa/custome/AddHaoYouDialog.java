package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

/** 好友请求已发出的提示，确定后关闭 */
public class AddHaoYouDialog {

	Dialog ad;
	public TextView txt_jihuo;

	public AddHaoYouDialog(Context context) {
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_message);
		window.setBackgroundDrawableResource(R.drawable.border_pink_8);
		((TextView) window.findViewById(R.id.dialog_message_txt)).setText("好友请求已发送");
		txt_jihuo = (TextView) window.findViewById(R.id.dialog_openorcloseaddfans_txtjihuo);
		txt_jihuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}
}
