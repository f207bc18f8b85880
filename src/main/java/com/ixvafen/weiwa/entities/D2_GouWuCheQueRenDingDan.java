/*
 * Groups a shop's id and name with its product lines on an order confirmation; the list stays null
 * unless filled from outside.
 */
package com.ixvafen.weiwa.entities;

import java.util.ArrayList;

/** 确认订单里的一个商家 */
public class D2_GouWuCheQueRenDingDan {
	private String shop_id;
	private String shop_name;
	private ArrayList<D2_1_GWCQueRenDingDanProduct> productlist;

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public ArrayList<D2_1_GWCQueRenDingDanProduct> getProductlist() {
		return productlist;
	}
}
