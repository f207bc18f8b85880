/*
 * Read-only coupon shown on a shop page: id, name, amount and image, all strings left null unless
 * filled from outside.
 */
package com.ixvafen.weiwa.entities;

/** 商家详情里的优惠券 */
public class B1_ShangJiaXiangQing_HListViewEntity {
	private String coupon_id;
	private String coupon_name;
	private String coupon_amount;
	private String coupon_image;

	public String getCoupon_id() {
		return coupon_id;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public String getCoupon_amount() {
		return coupon_amount;
	}

	public String getCoupon_image() {
		return coupon_image;
	}
}
