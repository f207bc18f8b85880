/*
 * Holds process-wide mutable static state shared between the order-confirmation screens, plus
 * getUrl, which joins HttpUtils.base_url and a route.
 */
package com.ixvafen.weiwa.global;

import com.ixvafen.weiwa.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/** 全局常量：接口地址与确认订单时的配送、留言状态 */
public class DataConstants {

	/** 单个订单的配送方式，-1 为未选择 */
	public static int D2_DINGDANPEISONG = -1;
	/** 多个商家订单的配送方式 */
	public static int D2_DINGDANPEISONG2 = -1;
	/** 单个订单的运费 */
	public static double D2_DINGDANPEISONGMONEY = 0;
	/** 单个订单的买家留言 */
	public static String D2_DINGDANLIUYAN = "";
	/** 每个商家的买家留言、运费和配送方式，按商家位置存放 */
	public static String[] MAIJIALIUYAN = new String[100];
	public static Map<Integer, String> MAIJIALY = new HashMap<Integer, String>();
	/**
	 * Like MAIJIALIUYAN, these arrays cover shop positions 0 to 99; any larger index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] MAIJIAYUNSONGFANGSHI = new String[100];
	public static String[] PEISONGFANGSHI = new String[100];

	/**
	 * Plain concatenation; no slash is added between the base and the route.
	 */
	public static String getUrl(String route) {
		return HttpUtils.base_url + route;
	}
}
