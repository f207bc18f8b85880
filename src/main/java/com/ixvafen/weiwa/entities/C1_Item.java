/*
 * Holds one product line for a shop: names, prices, freight values, sale and maker flags, size and
 * color, category and city ids, an intro, and lists of images and specification entries. The
 * constructor fills shop name, product name, sell price, color and size, and everything else stays
 * null until set. Money values, flags and ids are all Strings, so any total or comparison must
 * parse them first. Fields are split into three declaration groups, but their position has no
 * effect on behaviour.
 */
package com.ixvafen.weiwa.entities;

import java.util.ArrayList;

public class C1_Item {
	private String color;
	private String size;
	private String is_sell;
	private String is_maker;
	/**
	 * One of two freight values, next to city_freight; the class offers no combined figure, so
	 * callers decide which one applies.
	 */
	private String logistics_freight;

	/**
	 * Maps its arguments by position to shop_name, production_name, sell_price, color and size.
	 * With five String parameters, a swapped pair compiles and stores values in the wrong fields.
	 */
	public C1_Item(String shop_name, String production_name, String sell_price,
			String color, String size) {
		this.shop_name = shop_name;
		this.production_name = production_name;
		this.sell_price = sell_price;
		this.color = color;
		this.size = size;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getProduction_unit() {
		return production_unit;
	}

	public void setProduction_unit(String production_unit) {
		this.production_unit = production_unit;
	}

	public String getCity_freight() {
		return city_freight;
	}

	public void setCity_freight(String city_freight) {
		this.city_freight = city_freight;
	}

	public String getLogistics_freight() {
		return logistics_freight;
	}

	public void setLogistics_freight(String logistics_freight) {
		this.logistics_freight = logistics_freight;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getProduction_subtitle() {
		return production_subtitle;
	}

	public void setProduction_subtitle(String production_subtitle) {
		this.production_subtitle = production_subtitle;
	}

	public String getSell_price() {
		return sell_price;
	}

	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}

	public String getNet_price() {
		return net_price;
	}

	public void setNet_price(String net_price) {
		this.net_price = net_price;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getProduction_intro() {
		return production_intro;
	}

	public void setProduction_intro(String production_intro) {
		this.production_intro = production_intro;
	}

	public ArrayList<Imglist> getImglist() {
		return imglist;
	}

	public void setImglist(ArrayList<Imglist> imglist) {
		this.imglist = imglist;
	}

	private String shop_id;
	private String production_subtitle;
	/**
	 * Sits beside net_price; both are independent text values, and nothing here checks one against
	 * the other.
	 */
	private String sell_price;
	private String production_unit;
	private String city_freight;
	private String net_price;
	private String category_id;
	private String city_id;
	private String production_intro;
	/**
	 * Holds Imglist entries, a different element type from the LunBoTu list in
	 * B1_ShangJiaXiangQing_FuWuEntity.
	 */
	private ArrayList<Imglist> imglist;

	private String shop_name;
	private String production_id;
	private String list_img;
	private String production_name;
	/**
	 * Holds Specslist entries; like imglist, its setter stores the reference as given, and it
	 * stays null until set.
	 */
	private ArrayList<Specslist> specslist;

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getIs_maker() {
		return is_maker;
	}

	public void setIs_maker(String is_maker) {
		this.is_maker = is_maker;
	}

	public String getProduction_id() {
		return production_id;
	}

	public void setProduction_id(String production_id) {
		this.production_id = production_id;
	}

	public String getList_img() {
		return list_img;
	}

	public void setList_img(String list_img) {
		this.list_img = list_img;
	}

	public String getIs_sell() {
		return is_sell;
	}

	public void setIs_sell(String is_sell) {
		this.is_sell = is_sell;
	}

	public String getProduction_name() {
		return production_name;
	}

	public void setProduction_name(String production_name) {
		this.production_name = production_name;
	}

	public ArrayList<Specslist> getSpecslist() {
		return specslist;
	}

	public void setSpecslist(ArrayList<Specslist> specslist) {
		this.specslist = specslist;
	}

}
