/*
 * Wraps a single banner path string with a getter and setter; it is null until set.
 */
package com.ixvafen.weiwa.entities;

public class B1_ShangChengLunBoEntity {
	private String banner_path;

	public String getBanner_path() {
		return banner_path;
	}

	public void setBanner_path(String banner_path) {
		this.banner_path = banner_path;
	}
}
