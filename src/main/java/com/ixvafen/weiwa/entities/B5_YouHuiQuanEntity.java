/*
 * Holds one coupon: its type, name, number, image, amount, counts, limit, remaining amount, end
 * time, claimed marker, and order and record ids. All of these are read-only strings; check and
 * bianji are the mutable flags.
 */
package com.ixvafen.weiwa.entities;

/** 优惠券 */
public class B5_YouHuiQuanEntity {
	private String coupon_id;
	/**
	 * The type is a string and is compared as text.
	 */
	private String coupon_type;
	private String coupon_name;
	private String coupon_no;
	private String coupon_image;
	private String coupon_amount;
	private String coupon_count;
	/**
	 * Amount, count, limit and remaining are strings and must be parsed before comparing them.
	 */
	private String coupon_limit;
	private String coupon_remain;
	private String end_time;
	/**
	 * Claimed marker as text, not as a boolean.
	 */
	private String is_get;
	private String order_id;
	private String record_id;
	/**
	 * check and bianji default to false and have the only setters.
	 */
	private boolean check;
	private boolean bianji;

	public String getCoupon_id() {
		return coupon_id;
	}

	public String getCoupon_type() {
		return coupon_type;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public String getCoupon_no() {
		return coupon_no;
	}

	public String getCoupon_image() {
		return coupon_image;
	}

	public String getCoupon_amount() {
		return coupon_amount;
	}

	public String getCoupon_count() {
		return coupon_count;
	}

	public String getCoupon_limit() {
		return coupon_limit;
	}

	public String getCoupon_remain() {
		return coupon_remain;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getIs_get() {
		return is_get;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getRecord_id() {
		return record_id;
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
