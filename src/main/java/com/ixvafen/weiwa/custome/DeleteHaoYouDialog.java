/*
 * Sets the delete-friend question through ask once the parent constructor has run.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;

/** 确认删除好友；调用者处理 txt_queding，取消则关闭 */
public class DeleteHaoYouDialog extends SetMoRenDiZhiDialog {

	public DeleteHaoYouDialog(Context context) {
		super(context);
		ask("确定删除该好友？");
	}
}
