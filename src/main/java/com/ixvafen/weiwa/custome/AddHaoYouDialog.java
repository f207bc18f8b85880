/*
 * Passes the fixed friend-request-sent text to the MessageDialog constructor and adds nothing
 * else.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;

/** 好友请求已发出的提示，确定后关闭 */
public class AddHaoYouDialog extends MessageDialog {

	public AddHaoYouDialog(Context context) {
		super(context, "好友请求已发送");
	}
}
