/*
 * Holds a slide image path and a picture path, both read-only strings.
 */
package com.ixvafen.weiwa.entities;

/** 轮播图 / 商品图片 */
public class LunBoTu {
	private String slide_img;
	private String picture_path;

	public String getSlide_img() {
		return slide_img;
	}

	public String getPicture_path() {
		return picture_path;
	}
}
