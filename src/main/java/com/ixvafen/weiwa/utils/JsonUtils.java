/*
 * Serialises request parameter maps into compact JSON and gives the JSON-escaped body of a single
 * string, using one shared Gson that leaves HTML characters unescaped.
 */
package com.ixvafen.weiwa.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

/** 把请求参数转成紧凑的 JSON 文本（不做 HTML 转义） */
public class JsonUtils {

	private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

	public static String toJson(Map<String, String> map) {
		return gson.toJson(map);
	}

	/** 文字在 JSON 字符串里的写法（引号、反斜杠已转义，不带两边的引号） */
	public static String escape(String text) {
		String json = gson.toJson(text);
		// Gson wraps the string in quotes, so dropping the first and last character keeps only the
		// escaped body: a"b becomes "a\"b" and then a\"b.
		return json.substring(1, json.length() - 1);
	}
}
