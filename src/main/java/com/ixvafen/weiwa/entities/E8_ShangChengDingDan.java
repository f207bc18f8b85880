/*
 * Read-only summary of a mall order: id, status, total, shop name and product lines, all null
 * unless filled from outside. It shares its product type with the order detail.
 */
package com.ixvafen.weiwa.entities;

import java.util.ArrayList;

/** 商城订单 */
public class E8_ShangChengDingDan {
	private String order_id;
	private String order_status;
	private String order_total;
	private String shop_name;
	private ArrayList<E8_1_ShangChengDingDanProduction> product_info;

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getOrder_total() {
		return order_total;
	}

	public String getShop_name() {
		return shop_name;
	}

	public ArrayList<E8_1_ShangChengDingDanProduction> getProduct_info() {
		return product_info;
	}
}
