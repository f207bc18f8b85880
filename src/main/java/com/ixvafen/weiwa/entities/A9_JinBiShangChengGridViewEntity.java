/*
 * Read-only gold-coin mall product with id, name, image, stock, coin price and exchange count, all
 * strings that stay null unless filled from outside.
 */
package com.ixvafen.weiwa.entities;

/** 金币商城商品 */
public class A9_JinBiShangChengGridViewEntity {
	private String product_id;
	private String product_name;
	private String product_image;
	/**
	 * Stock is text; parse it before comparing it with a number.
	 */
	private String product_inventory;
	private String exchange_goldcoin;
	private String exchange_count;

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_image() {
		return product_image;
	}

	public String getProduct_inventory() {
		return product_inventory;
	}

	public String getExchange_goldcoin() {
		return exchange_goldcoin;
	}

	public String getExchange_count() {
		return exchange_count;
	}
}
