/*
 * Reuses SetMoRenDiZhiDialog and passes ask the fixed question for clearing all messages.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;

/** 确认清空消息列表；调用者处理 txt_queding，取消则关闭 */
public class QingKongXiaoXiLieBiaoDialog extends SetMoRenDiZhiDialog {

	public QingKongXiaoXiLieBiaoDialog(Context context) {
		super(context);
		ask("确定清空所有消息？");
	}
}
