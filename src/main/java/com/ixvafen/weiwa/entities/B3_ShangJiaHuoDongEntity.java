/*
 * Holds one shop activity: its texts, counts, distance, end time, and expiry and top markers, plus
 * the shop's name, address and logo. Values are read-only strings. check and bianji are the only
 * mutable fields and default to false.
 */
package com.ixvafen.weiwa.entities;

/** 商家活动 */
public class B3_ShangJiaHuoDongEntity {
	private String activity_id;
	private String activity_title;
	private String activity_subtitle;
	private String activity_image;
	private String activity_introduce;
	/**
	 * The applicant, collect and share counts are strings; parse them before arithmetic.
	 */
	private String applicant_count;
	private String collect_count;
	private String share_count;
	/**
	 * Kept as delivered; this class fixes no unit for it.
	 */
	private String distance;
	private String end_time;
	private String favorite_id;
	/**
	 * Expiry marker kept as text; this class never checks it against end_time.
	 */
	private String is_expire;
	private String is_top;
	private String shop_name;
	private String shop_address;
	private String shop_logo;
	/**
	 * Defaults to false and changes only through setCheck.
	 */
	private boolean check;
	/**
	 * Defaults to false and changes only through setBianji.
	 */
	private boolean bianji;

	public String getActivity_id() {
		return activity_id;
	}

	public String getActivity_title() {
		return activity_title;
	}

	public String getActivity_subtitle() {
		return activity_subtitle;
	}

	public String getActivity_image() {
		return activity_image;
	}

	public String getActivity_introduce() {
		return activity_introduce;
	}

	public String getApplicant_count() {
		return applicant_count;
	}

	public String getCollect_count() {
		return collect_count;
	}

	public String getShare_count() {
		return share_count;
	}

	public String getDistance() {
		return distance;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getFavorite_id() {
		return favorite_id;
	}

	public String getIs_expire() {
		return is_expire;
	}

	public String getIs_top() {
		return is_top;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_address() {
		return shop_address;
	}

	public String getShop_logo() {
		return shop_logo;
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
