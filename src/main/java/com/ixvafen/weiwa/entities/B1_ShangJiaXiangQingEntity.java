/*
 * Holds a shop detail page: the shop's info and ids, plus four lists of products, coupons,
 * activities and banners. Every field is read-only and stays null unless filled from outside,
 * since there is no constructor or setter.
 */
package com.ixvafen.weiwa.entities;

import java.util.ArrayList;

/** 商家详情 */
public class B1_ShangJiaXiangQingEntity {
	private String shop_id;
	private String shop_name;
	private String shop_logo;
	private String shop_address;
	private String shop_telephone;
	private String shop_description;
	private String comment_count;
	/**
	 * The manager and member ids are separate strings; this class does not relate them.
	 */
	private String manager_id;
	private String member_id;
	/**
	 * Each of the four lists may be null when absent, so check it before iterating or reading its
	 * size.
	 */
	private ArrayList<B1_ShangJiaXiangQing_FuWuEntity> productlist;
	private ArrayList<B1_ShangJiaXiangQing_HListViewEntity> couponlist;
	/**
	 * Uses the same activity type as the shop activity list.
	 */
	private ArrayList<B3_ShangJiaHuoDongEntity> activitylist;
	/**
	 * Uses the same banner type as the shop listing.
	 */
	private ArrayList<B1_ShangChengLunBoEntity> bannerlist;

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

	public String getComment_count() {
		return comment_count;
	}

	public String getManager_id() {
		return manager_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public ArrayList<B1_ShangJiaXiangQing_FuWuEntity> getProductlist() {
		return productlist;
	}

	public ArrayList<B1_ShangJiaXiangQing_HListViewEntity> getCouponlist() {
		return couponlist;
	}

	public ArrayList<B3_ShangJiaHuoDongEntity> getActivitylist() {
		return activitylist;
	}

	public ArrayList<B1_ShangChengLunBoEntity> getBannerlist() {
		return bannerlist;
	}
}
