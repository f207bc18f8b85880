/*
 * Fills the confirm-order product rows for one shop from cart entities, using the same layout and
 * view ids as D2_QueRenDingDanProductAdapter but reading price and number instead of sell price
 * and product count.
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
import com.ixvafen.weiwa.entities.D2_1_GWCQueRenDingDanProduct;

import java.util.ArrayList;

/** 确认订单里一个商家的商品：名称、规格、单价和数量 */
public class D2_QueRenDingDanShouCartAdapter extends RowAdapter<D2_1_GWCQueRenDingDanProduct> {

	public D2_QueRenDingDanShouCartAdapter(Context mContext, ArrayList<D2_1_GWCQueRenDingDanProduct> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only without a recycled row; the views are then refilled on every call, so
			// no field keeps the previous item's value.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.d2_querendingdan_product_item, parent, false);
		}
		D2_1_GWCQueRenDingDanProduct item = list.get(position);
		// Example: price 8 and number 2 show as ￥8 and x2, with no multiplication; the launcher
		// icon covers loading and failed images.
		Glide.with(mContext).load(HttpUtils.img_product_url1 + item.getList_img()).placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher).into((ImageView) convertView.findViewById(R.id.d2_product_item_img));
		((TextView) convertView.findViewById(R.id.d2_product_item_txtname)).setText(item.getProduct_name());
		((TextView) convertView.findViewById(R.id.d2_product_item_txtsize)).setText(item.getSpecs_name());
		((TextView) convertView.findViewById(R.id.d2_product_item_txtprice)).setText("￥" + item.getPrice());
		((TextView) convertView.findViewById(R.id.d2_product_item_txtnum)).setText("x" + item.getNumber());
		return convertView;
	}
}
