/*
 * Supplies the shop-banner cell address to ImageGridAdapter, which builds and loads every square
 * cell; only the URL rule lives here.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;

import com.ixvafen.weiwa.entities.B1_ShangChengLunBoEntity;
import com.ixvafen.weiwa.utils.HttpUtils;

import java.util.ArrayList;

/** 商家的轮播图片格子 */
public class A10_1_FaXianShangJiaGridViewAdapter extends ImageGridAdapter<B1_ShangChengLunBoEntity> {

	public A10_1_FaXianShangJiaGridViewAdapter(Context mContext, ArrayList<B1_ShangChengLunBoEntity> list) {
		super(mContext, list);
	}

	@Override
	protected String url(B1_ShangChengLunBoEntity item) {
		// A null banner path would appear as the text null in the address.
		return HttpUtils.img_shop_url + item.getBanner_path();
	}
}
