/*
 * Builds and at once shows an untitled dialog for a name and phone number. It exposes both fields
 * and the confirm view, so the caller reads the input and attaches its own click handler, then
 * calls dismiss to close it.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

/** 活动报名：填写姓名和手机号；调用者处理 txt_queding */
public class HuoDongTianXieZiLiaoDialog {

	Dialog ad;
	public TextView txt_queding;
	public EditText et_name, et_phone;

	public HuoDongTianXieZiLiaoDialog(Context context) {
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog is shown before its layout is set, so it is already on screen when the
		// constructor returns.
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_huodongtianxieziliao);
		window.setBackgroundDrawableResource(R.drawable.border_pink_8);
		et_name = (EditText) window.findViewById(R.id.dialog_huodongtianxieziliao_etname);
		et_phone = (EditText) window.findViewById(R.id.dialog_huodongtianxieziliao_etphone);
		txt_queding = (TextView) window.findViewById(R.id.dialog_huodongtianxieziliao_txtqueding);
	}

	public void dismiss() {
		ad.dismiss();
	}
}
