/*
 * Static helpers for debug logging, mobile-number checks and UTF-8 URL encoding.
 */
package com.ixvafen.weiwa.utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** 工具类：日志、手机号校验、URL 编码 */
public class ToolsUtil {

	public static void print(String tag, String msg) {
		// String.valueOf lets a null message log as "null".
		Log.d(tag, String.valueOf(msg));
	}

	/** 是否为 11 位手机号 */
	public static boolean isMobileNO(String mobiles) {
		// The match must cover the whole string: "13800000002" is a 1 plus ten digits and passes,
		// while "12345" fails.
		return mobiles != null && mobiles.matches("1\\d{10}");
	}

	public static String mURLEncoder(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 is refused, the input is returned unencoded.
			return str;
		}
	}
}
