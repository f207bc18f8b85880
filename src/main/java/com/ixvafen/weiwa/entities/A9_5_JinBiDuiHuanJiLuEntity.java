/*
 * Read-only record of one gold-coin exchange order: the product, the coins paid, the status, and
 * the delivery contact and address. Values are strings and stay null unless filled from outside,
 * since there are no setters.
 */
package com.ixvafen.weiwa.entities;

/** 金币兑换订单 */
public class A9_5_JinBiDuiHuanJiLuEntity {
	private String product_name;
	private String product_image;
	private String pay_goldcoin;
	private String order_status;
	private String consignee_name;
	private String consignee_mobile;
	private String detail_address;
	private String address_id;

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_image() {
		return product_image;
	}

	public String getPay_goldcoin() {
		return pay_goldcoin;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getConsignee_name() {
		return consignee_name;
	}

	public String getConsignee_mobile() {
		return consignee_mobile;
	}

	public String getDetail_address() {
		return detail_address;
	}

	public String getAddress_id() {
		return address_id;
	}
}
