/*
 * Fills one coupon row per entity: Glide loads the coupon picture, and the name, amount, code and
 * end time are written as text.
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
import com.ixvafen.weiwa.entities.B5_YouHuiQuanEntity;
import com.ixvafen.weiwa.utils.HttpUtils;

import java.util.ArrayList;

/** 我的一张优惠券：图片、名称、面额、兑换码和截止时间 */
public class A7_1_ChaKanWoDeYouHuiQuanAdapter extends RowAdapter<B5_YouHuiQuanEntity> {

	public A7_1_ChaKanWoDeYouHuiQuanAdapter(Context mContext, ArrayList<B5_YouHuiQuanEntity> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.a7_1_activity_chakanwodeyouhuiquan_item, parent, false);
		}
		// Amount and code get fixed prefixes, e.g. amount 10 shows as ￥10; the end time is shown
		// as received.
		B5_YouHuiQuanEntity item = list.get(position);
		// The coupon background drawable covers loading and failed loads, so a reused row does not
		// keep the previous coupon's picture.
		Glide.with(mContext).load(HttpUtils.img_coupon + item.getCoupon_image()).placeholder(R.drawable.youhuiquanback)
				.error(R.drawable.youhuiquanback).into((ImageView) convertView.findViewById(R.id.a7_1_item_img));
		((TextView) convertView.findViewById(R.id.a7_1_item_txtname)).setText(item.getCoupon_name());
		((TextView) convertView.findViewById(R.id.a7_1_item_txtprice)).setText("￥" + item.getCoupon_amount());
		((TextView) convertView.findViewById(R.id.a7_1_item_txtno)).setText("兑换码：" + item.getCoupon_no());
		((TextView) convertView.findViewById(R.id.a7_1_item_txtdate)).setText(item.getEnd_time());
		return convertView;
	}
}
