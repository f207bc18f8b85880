package com.ixvafen.weiwa.entities;

/** 商品图片（C1_Item 的 imglist 元素） */
public class Imglist {
	private String picture_path;
}
