/*
 * Holds one shop listing with its contact details, category, counts, top marker and banner images,
 * all read-only. The check and bianji flags are the only mutable state.
 */
package com.ixvafen.weiwa.entities;

import java.util.ArrayList;

/** 商家 */
public class B1_ShangChengFragment_ListViewEntity {
	private String shop_id;
	private String shop_name;
	private String shop_logo;
	private String shop_address;
	private String shop_telephone;
	private String shop_description;
	private String classify_name;
	private String collect_count;
	private String comment_count;
	/**
	 * Stored as text, so compare it as a string, not as a boolean.
	 */
	private String is_top;
	private String favorite_id;
	/**
	 * Null unless the source data has banners; check it before iterating.
	 */
	private ArrayList<B1_ShangChengLunBoEntity> bannerlist;
	/**
	 * Both flags start false and are the only fields with setters.
	 */
	private boolean check;
	private boolean bianji;

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public String getShop_address() {
		return shop_address;
	}

	public String getShop_telephone() {
		return shop_telephone;
	}

	public String getShop_description() {
		return shop_description;
	}

	public String getClassify_name() {
		return classify_name;
	}

	public String getCollect_count() {
		return collect_count;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getIs_top() {
		return is_top;
	}

	public String getFavorite_id() {
		return favorite_id;
	}

	public ArrayList<B1_ShangChengLunBoEntity> getBannerlist() {
		return bannerlist;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public boolean isBianji() {
		return bianji;
	}

	public void setBianji(boolean bianji) {
		this.bianji = bianji;
	}
}
