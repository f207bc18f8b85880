/*
 * Fills one gold-coin mall cell per product: Glide loads the product picture from the exchange
 * image base URL, and the name and coin price are written as text.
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
import com.ixvafen.weiwa.entities.A9_JinBiShangChengGridViewEntity;
import com.ixvafen.weiwa.utils.HttpUtils;

import java.util.ArrayList;

/** 金币商城的商品格子：图片、名称和所需金币 */
public class A9_JinBiShangChengAdapter extends RowAdapter<A9_JinBiShangChengGridViewEntity> {

	public A9_JinBiShangChengAdapter(Context mContext, ArrayList<A9_JinBiShangChengGridViewEntity> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.a9_activity_jinbishangcheng_item, parent, false);
		}
		// Price text appends the unit, e.g. 500 becomes 500金币.
		A9_JinBiShangChengGridViewEntity item = list.get(position);
		// The launcher icon shows while loading and on failure, and loading into a reused view
		// replaces that view's earlier request, so a cell does not show another product's image.
		Glide.with(mContext).load(HttpUtils.img_exchange_url + item.getProduct_image()).placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher).into((ImageView) convertView.findViewById(R.id.a9_item_img));
		((TextView) convertView.findViewById(R.id.a9_item_txtname)).setText(item.getProduct_name());
		((TextView) convertView.findViewById(R.id.a9_item_txtprice)).setText(item.getExchange_goldcoin() + "金币");
		return convertView;
	}
}
