/*
 * Reuses SetMoRenDiZhiDialog and passes ask the fixed log-out question.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;

/** 确认退出登录；调用者处理 txt_queding，取消则关闭 */
public class QuitDialog extends SetMoRenDiZhiDialog {

	public QuitDialog(Context context) {
		super(context);
		ask("确定退出登录？");
	}
}
