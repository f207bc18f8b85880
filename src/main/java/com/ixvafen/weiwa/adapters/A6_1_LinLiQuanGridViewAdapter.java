/*
 * Supplies the address of each neighbour-circle post picture to ImageGridAdapter, which builds and
 * loads the square cells; a null or empty list gives no cells.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;

import com.ixvafen.weiwa.entities.A6_1_LinLiQuanGridViewEntity;
import com.ixvafen.weiwa.utils.HttpUtils;

import java.util.ArrayList;

/** 邻里圈帖子的图片格子（没有图片时为空） */
public class A6_1_LinLiQuanGridViewAdapter extends ImageGridAdapter<A6_1_LinLiQuanGridViewEntity> {

	public A6_1_LinLiQuanGridViewAdapter(Context mContext, ArrayList<A6_1_LinLiQuanGridViewEntity> list) {
		super(mContext, list);
	}

	@Override
	protected String url(A6_1_LinLiQuanGridViewEntity item) {
		return HttpUtils.img_linliquan_url + item.getFile_path();
	}
}
