/*
 * Holds a delivery address: id, consignee, phone, province, city, area, address parts and a
 * default marker, all as read-only strings. The bianji flag is the only mutable field.
 */
package com.ixvafen.weiwa.entities;

/** 收货地址 */
public class E2_1_ShouHuoDiZhi {
	private String address_id;
	private String consignee;
	private String mobile;
	private String province;
	private String city;
	private String area;
	private String address;
	private String address_detail;
	/**
	 * Default marker kept as text, so compare it as a string.
	 */
	private String is_default;
	/**
	 * Starts false and changes only through setBianji.
	 */
	private boolean bianji;

	public String getAddress_id() {
		return address_id;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getMobile() {
		return mobile;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getAddress() {
		return address;
	}

	public String getAddress_detail() {
		return address_detail;
	}

	public String getIs_default() {
		return is_default;
	}

	public boolean isBianji() {
		return bianji;
	}

	public void setBianji(boolean bianji) {
		this.bianji = bianji;
	}
}
