/*
 * Builds and at once shows an untitled dialog with one text field for a code. It exposes the field
 * and the confirm view, so the caller reads the code and sets its own click handler.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

/** 输入口令领取口令优惠券；调用者处理 txt_jihuo */
public class KouLingYouHuiQuanDialog {

	Dialog ad;
	public EditText et;
	public TextView txt_jihuo;

	public KouLingYouHuiQuanDialog(Context context) {
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_koulingyouhuiquan);
		window.setBackgroundDrawableResource(R.drawable.border_pink_8);
		et = (EditText) window.findViewById(R.id.dialog_koulingyouhuiquan_et);
		txt_jihuo = (TextView) window.findViewById(R.id.dialog_openorcloseaddfans_txtjihuo);
	}

	/**
	 * Nothing in this class closes the dialog except this method, because the confirm view has no
	 * handler of its own.
	 */
	public void dismiss() {
		ad.dismiss();
	}
}
