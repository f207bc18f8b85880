/*
 * Builds and at once shows an untitled dialog with a text view for a password and a confirm view.
 * The caller fills in txt_pwd, handles the confirm tap and calls dismiss.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

/** 领到密码优惠券后显示它的密码；调用者设置 txt_pwd 并处理 txt_jihuo */
public class MiMaYouHuiQuanDialog {

	Dialog ad;
	public TextView txt_pwd, txt_jihuo;

	public MiMaYouHuiQuanDialog(Context context) {
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_mimayouhuiquan);
		window.setBackgroundDrawableResource(R.drawable.border_pink_8);
		// Neither the back key nor a tap outside closes it, so the dialog stays until dismiss is
		// called.
		ad.setCancelable(false);
		txt_pwd = (TextView) window.findViewById(R.id.dialog_mimayouhuiquan_txtpwd);
		txt_jihuo = (TextView) window.findViewById(R.id.dialog_openorcloseaddfans_txtjihuo);
	}

	public void dismiss() {
		ad.dismiss();
	}
}
