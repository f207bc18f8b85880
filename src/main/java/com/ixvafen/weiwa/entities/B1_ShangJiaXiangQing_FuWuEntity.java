/*
 * Holds one product or service detail: shop and product identifiers, name, list image, prices,
 * counts, and two lists, one of images and one of specification options. The four-argument
 * constructor fills only an image, a name, a price and a sold count. Every other field, including
 * both lists, stays null until its setter runs. Prices and counts are Strings, so callers parse
 * them before comparing or adding, and both lists are stored as passed, not copied.
 */
package com.ixvafen.weiwa.entities;

import java.util.ArrayList;

public class B1_ShangJiaXiangQing_FuWuEntity {
	private ArrayList<LunBoTu> imglist;
	private String shop_name;
	private String product_keyword;
	private String product_id;
	private String city_id;
	private String shop_id;
	private String manager_id;
	private String category_id;
	private String product_no;
	private String list_img;
	private String product_name;
	private String logistics_freight;
	private String collect_count;
	private String sell_price;
	private String click;
	private String sell_count;
	/**
	 * Each B1_1_ShangPinFuWuGuiGe carries its own sell_price, separate from this entity's
	 * sell_price; nothing here keeps the two in agreement.
	 */
	private ArrayList<B1_1_ShangPinFuWuGuiGe> specslist;

	/**
	 * Maps its arguments by position: img to list_img, name to product_name, price to sell_price
	 * and num to sell_count. All four are Strings, so passing them in a different order compiles
	 * and silently swaps values.
	 */
	public B1_ShangJiaXiangQing_FuWuEntity(String img, String name,
			String price, String num) {
		this.list_img = img;
		this.product_name = name;
		this.sell_price = price;
		this.sell_count = num;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public ArrayList<LunBoTu> getImglist() {
		return imglist;
	}

	/**
	 * Keeps the given list reference, so later changes the caller makes to that list show through
	 * getImglist.
	 */
	public void setImglist(ArrayList<LunBoTu> imglist) {
		this.imglist = imglist;
	}

	public ArrayList<B1_1_ShangPinFuWuGuiGe> getSpecslist() {
		return specslist;
	}

	/**
	 * Stores the reference as given, so the specification entries are shared with the caller
	 * rather than copied.
	 */
	public void setSpecslist(ArrayList<B1_1_ShangPinFuWuGuiGe> specslist) {
		this.specslist = specslist;
	}

	public String getProduct_keyword() {
		return product_keyword;
	}

	public void setProduct_keyword(String product_keyword) {
		this.product_keyword = product_keyword;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getManager_id() {
		return manager_id;
	}

	public void setManager_id(String manager_id) {
		this.manager_id = manager_id;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getProduct_no() {
		return product_no;
	}

	public void setProduct_no(String product_no) {
		this.product_no = product_no;
	}

	public String getList_img() {
		return list_img;
	}

	public void setList_img(String list_img) {
		this.list_img = list_img;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getLogistics_freight() {
		return logistics_freight;
	}

	public void setLogistics_freight(String logistics_freight) {
		this.logistics_freight = logistics_freight;
	}

	public String getCollect_count() {
		return collect_count;
	}

	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}

	public String getSell_price() {
		return sell_price;
	}

	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public String getSell_count() {
		return sell_count;
	}

	public void setSell_count(String sell_count) {
		this.sell_count = sell_count;
	}
}
