/*
 * Stand-in for the ShareSDK share and sign-in service, which is not served: the platforms it hands out
 * answer every authorisation with a cancel.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}

	public static Platform getPlatform(String name) {
		return QQ.NAME.equals(name) ? new QQ() : new Wechat();
	}
}
