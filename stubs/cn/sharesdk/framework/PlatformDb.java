/* Stand-in for ShareSDK's PlatformDb: the signed-in account of a platform, always empty here. */
package cn.sharesdk.framework;

public class PlatformDb {

	public String exportData() {
		return "{}";
	}

	public String getUserId() {
		return "";
	}

	public String getUserIcon() {
		return "";
	}

	public String getUserName() {
		return "";
	}
}
