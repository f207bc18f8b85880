/*
 * Read-only holder for one order's details: number, status, totals, payment state, buyer note,
 * shop, product lines and delivery address. There are no setters or constructor, so every field
 * stays null unless something outside fills it by reflection. Amounts are strings and must be
 * parsed before arithmetic.
 */
package com.ixvafen.weiwa.entities;

import java.util.ArrayList;

/** 订单详情 */
public class A1_1_1_ShangPinXiangQing {
	private String order_number;
	private String order_status;
	private String order_total;
	private String pay_status;
	private String freight_total;
	private String leave_word;
	private String shop_name;
	/**
	 * Null when absent; check it before iterating.
	 */
	private ArrayList<E8_1_ShangChengDingDanProduction> product_info;
	private E2_1_ShouHuoDiZhi address_info;

	public String getOrder_number() {
		return order_number;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getOrder_total() {
		return order_total;
	}

	public String getPay_status() {
		return pay_status;
	}

	public String getFreight_total() {
		return freight_total;
	}

	public String getLeave_word() {
		return leave_word;
	}

	public String getShop_name() {
		return shop_name;
	}

	public ArrayList<E8_1_ShangChengDingDanProduction> getProduct_info() {
		return product_info;
	}

	public E2_1_ShouHuoDiZhi getAddress_info() {
		return address_info;
	}
}
