/*
 * True only for a whole http or https address, any case, no whitespace; null gives false.
 */
package com.ixvafen.weiwa.utils;

/** 判断扫描结果是不是网址 */
public class UrlUtils {

	public static boolean isURL(String text) {
		return text != null && text.matches("(?i)https?://\\S+");
	}
}
