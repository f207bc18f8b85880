/*
 * Read-only region id and name, null unless filled from outside.
 */
package com.ixvafen.weiwa.entities;

/** 省市区 */
public class ProvinceBean {
	private String area_id;
	private String area_name;

	public String getArea_id() {
		return area_id;
	}

	public String getArea_name() {
		return area_name;
	}
}
