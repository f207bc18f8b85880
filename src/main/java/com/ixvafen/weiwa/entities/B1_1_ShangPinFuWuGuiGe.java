/*
 * Holds one specification option for a product: its id, the owning product id, a name, a sell
 * price and an inventory figure, all as text.
 */
package com.ixvafen.weiwa.entities;

public class B1_1_ShangPinFuWuGuiGe {
	private String specs_id;
	private String product_id;
	private String specs_name;
	/**
	 * Price and inventory are Strings, so comparing or adding them needs parsing first, and an
	 * unset value is null rather than zero.
	 */
	private String sell_price;
	private String inventory;

	public String getSpecs_id() {
		return specs_id;
	}

	public void setSpecs_id(String specs_id) {
		this.specs_id = specs_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getSpecs_name() {
		return specs_name;
	}

	public void setSpecs_name(String specs_name) {
		this.specs_name = specs_name;
	}

	public String getSell_price() {
		return sell_price;
	}

	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}

	public String getInventory() {
		return inventory;
	}

	public void setInventory(String inventory) {
		this.inventory = inventory;
	}

}
