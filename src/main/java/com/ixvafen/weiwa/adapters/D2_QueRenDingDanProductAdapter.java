/*
 * Fills the product rows of an order with picture, name, spec, unit price and quantity; it shares
 * its layout with D2_QueRenDingDanShouCartAdapter, which fills the same views from a different
 * entity.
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
import com.ixvafen.weiwa.entities.E8_1_ShangChengDingDanProduction;

import java.util.ArrayList;

/** 订单里的商品：名称、规格、单价和数量 */
public class D2_QueRenDingDanProductAdapter extends RowAdapter<E8_1_ShangChengDingDanProduction> {

	public D2_QueRenDingDanProductAdapter(Context mContext, ArrayList<E8_1_ShangChengDingDanProduction> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.d2_querendingdan_product_item, parent, false);
		}
		// Price and quantity get fixed prefixes, e.g. sell price 12.5 and count 3 show as ￥12.5
		// and x3; no total is computed here.
		E8_1_ShangChengDingDanProduction item = list.get(position);
		// The launcher icon stands in while loading and on failure, so a recycled row does not
		// keep the previous product's image.
		Glide.with(mContext).load(HttpUtils.img_product_url1 + item.getList_img()).placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher).into((ImageView) convertView.findViewById(R.id.d2_product_item_img));
		((TextView) convertView.findViewById(R.id.d2_product_item_txtname)).setText(item.getProduct_name());
		((TextView) convertView.findViewById(R.id.d2_product_item_txtsize)).setText(item.getSpecs_name());
		((TextView) convertView.findViewById(R.id.d2_product_item_txtprice)).setText("￥" + item.getSell_price());
		((TextView) convertView.findViewById(R.id.d2_product_item_txtnum)).setText("x" + item.getProduct_count());
		return convertView;
	}
}
