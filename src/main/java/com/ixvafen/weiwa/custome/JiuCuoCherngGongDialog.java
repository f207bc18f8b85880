/*
 * Shows the fixed correction-submitted thanks through MessageDialog, which closes on confirm.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;

/** 纠错提交成功的提示，确定后关闭（调用者可另设 txt_jihuo 的监听） */
public class JiuCuoCherngGongDialog extends MessageDialog {

	public JiuCuoCherngGongDialog(Context context) {
		super(context, "提交成功，感谢您的纠错");
	}
}
