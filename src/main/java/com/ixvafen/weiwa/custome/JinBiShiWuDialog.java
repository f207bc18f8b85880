/*
 * Builds and at once shows an untitled dialog for a recipient's name, phone number and address. It
 * exposes the fields and the confirm view, so the caller reads the input and sets its own click
 * handler, then calls mDismiss to close it.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

/** 兑换实物：填写收货人、手机号和地址；调用者处理 txt_queding */
public class JinBiShiWuDialog {

	Dialog ad;
	public TextView txt_queding;
	public EditText et_name, et_phone, et_address;

	public JinBiShiWuDialog(Context context) {
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Shown before the layout is set; the lookups below read the views from the window
		// afterwards.
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_jinbishiwu);
		window.setBackgroundDrawableResource(R.drawable.border_pink_8);
		et_name = (EditText) window.findViewById(R.id.dialog_jinbishiwu_etname);
		et_phone = (EditText) window.findViewById(R.id.dialog_jinbishiwu_etphone);
		et_address = (EditText) window.findViewById(R.id.dialog_jinbishiwu_etaddress);
		txt_queding = (TextView) window.findViewById(R.id.dialog_jinbishiwu_txtqueding);
	}

	public void mDismiss() {
		ad.dismiss();
	}
}
