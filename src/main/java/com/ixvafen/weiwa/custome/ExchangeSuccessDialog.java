/*
 * Passes the fixed exchange-succeeded text to the MessageDialog constructor; nothing else is
 * added.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;

/** 金币兑换成功的提示，确定后关闭（调用者可另设 txt_jihuo 的监听） */
public class ExchangeSuccessDialog extends MessageDialog {

	public ExchangeSuccessDialog(Context context) {
		super(context, "兑换成功");
	}
}
