/*
 * Fills one product cell per entity with its picture, name and selling price; the picture address
 * uses the same base URL as the order product rows.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_FuWuEntity;

import java.util.ArrayList;

/** 商品（服务）格子：图片、名称和价格 */
public class B1_ShangJiaXiangQing_FuWuAdapter extends RowAdapter<B1_ShangJiaXiangQing_FuWuEntity> {

	public B1_ShangJiaXiangQing_FuWuAdapter(Context mContext, ArrayList<B1_ShangJiaXiangQing_FuWuEntity> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled cell is offered; otherwise the old cell is
			// overwritten field by field below.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.b1_shangjiaxiangqing_fuwu_item, parent, false);
		}
		B1_ShangJiaXiangQing_FuWuEntity item = list.get(position);
		// Placeholder and error drawable cover the image while a reused cell waits for its own
		// picture; the price is prefixed with ￥, e.g. 25 shows as ￥25.
		Glide.with(mContext).load(HttpUtils.img_product_url1 + item.getList_img()).placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher).into((ImageView) convertView.findViewById(R.id.b1_fuwu_item_img));
		((TextView) convertView.findViewById(R.id.b1_fuwu_item_txtname)).setText(item.getProduct_name());
		((TextView) convertView.findViewById(R.id.b1_fuwu_item_txtprice)).setText("￥" + item.getSell_price());
		return convertView;
	}
}
