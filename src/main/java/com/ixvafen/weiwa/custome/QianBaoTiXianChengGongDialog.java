/*
 * Shows the fixed withdrawal-submitted message through MessageDialog, which closes when confirm is
 * tapped.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;

/** 提现申请成功的提示，确定后关闭（调用者可另设 txt_jihuo 的监听） */
public class QianBaoTiXianChengGongDialog extends MessageDialog {

	public QianBaoTiXianChengGongDialog(Context context) {
		super(context, "提现申请已提交，请等待处理");
	}
}
