/*
 * Shows the fixed sign-up success message through MessageDialog, closed by its confirm button.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;

/** 活动报名成功的提示，确定后关闭 */
public class HuoDongBaoMingChengGongDialog extends MessageDialog {

	public HuoDongBaoMingChengGongDialog(Context context) {
		super(context, "报名成功");
	}
}
