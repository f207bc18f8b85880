/*
 * Shows the join-circle success message through MessageDialog; confirm closes it.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;

/** 加入圈子成功的提示，确定后关闭 */
public class JoinQuanZiDialog extends MessageDialog {

	public JoinQuanZiDialog(Context context) {
		super(context, "加入圈子成功");
	}
}
