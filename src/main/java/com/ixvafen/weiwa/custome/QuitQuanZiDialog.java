/*
 * Reuses SetMoRenDiZhiDialog and passes ask the fixed question for leaving this circle.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;

/** 确认退出圈子；调用者处理 txt_queding，取消则关闭 */
public class QuitQuanZiDialog extends SetMoRenDiZhiDialog {

	public QuitQuanZiDialog(Context context) {
		super(context);
		ask("确定退出该圈子？");
	}
}
