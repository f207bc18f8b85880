/* Stand-in for the JPush push service (not served): it keeps whether push is stopped and the notification builder set. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	private static boolean stopped;
	private static CustomPushNotificationBuilder builder;

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void setDefaultPushNotificationBuilder(CustomPushNotificationBuilder notificationBuilder) {
		builder = notificationBuilder;
	}
}
