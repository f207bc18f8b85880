/*
 * Sets the remove-member question through ask once the parent constructor has run.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;

/** 确认把成员移出圈子；调用者处理 txt_queding，取消则关闭 */
public class DeleteQuanZiMemberDialog extends SetMoRenDiZhiDialog {

	public DeleteQuanZiMemberDialog(Context context) {
		super(context);
		ask("确定把该成员移出圈子？");
	}
}
