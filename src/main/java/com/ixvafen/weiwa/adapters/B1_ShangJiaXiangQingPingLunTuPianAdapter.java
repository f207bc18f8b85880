/*
 * Supplies each product-comment picture's address to ImageGridAdapter, which builds and loads the
 * square cells; a null or empty list yields no cells.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;

import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQingPingLunTuPian;
import com.ixvafen.weiwa.utils.HttpUtils;

import java.util.ArrayList;

/** 商品评论的图片格子（没有图片时为空） */
public class B1_ShangJiaXiangQingPingLunTuPianAdapter extends ImageGridAdapter<B1_ShangJiaXiangQingPingLunTuPian> {

	public B1_ShangJiaXiangQingPingLunTuPianAdapter(Context mContext, ArrayList<B1_ShangJiaXiangQingPingLunTuPian> list) {
		super(mContext, list);
	}

	@Override
	protected String url(B1_ShangJiaXiangQingPingLunTuPian item) {
		return HttpUtils.img_productcomment_url + item.getFile_path();
	}
}
