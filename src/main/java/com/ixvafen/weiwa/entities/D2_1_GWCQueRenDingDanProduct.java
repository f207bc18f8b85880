/*
 * Read-only product line on an order confirmation: product and spec ids and names, image,
 * quantity, price and two freight values. All are strings left null unless filled from outside.
 */
package com.ixvafen.weiwa.entities;

/** 确认订单里的商品 */
public class D2_1_GWCQueRenDingDanProduct {
	private String product_id;
	private String specs_id;
	private String product_name;
	private String specs_name;
	private String list_img;
	/**
	 * Quantity and price are text, so parse them before multiplying.
	 */
	private String number;
	private String price;
	private String logistics_freight;
	private String city_freight;

	public String getProduct_id() {
		return product_id;
	}

	public String getSpecs_id() {
		return specs_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getSpecs_name() {
		return specs_name;
	}

	public String getList_img() {
		return list_img;
	}

	public String getNumber() {
		return number;
	}

	public String getPrice() {
		return price;
	}

	public String getLogistics_freight() {
		return logistics_freight;
	}

	public String getCity_freight() {
		return city_freight;
	}
}
