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
}
