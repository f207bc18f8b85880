/*
 * Passes the fixed share-succeeded text to the MessageDialog constructor.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;

/** 分享成功的提示，确定后关闭 */
public class FenXiangShangJiaDialog extends MessageDialog {

	public FenXiangShangJiaDialog(Context context) {
		super(context, "分享成功");
	}
}
