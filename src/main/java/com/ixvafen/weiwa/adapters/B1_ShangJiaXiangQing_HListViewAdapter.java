/*
 * Fills the horizontal coupon strip of a shop: each item shows amount and name only, with no
 * picture.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_HListViewEntity;

import java.util.ArrayList;

/** 商家的优惠券，横向排开：面额和名称 */
public class B1_ShangJiaXiangQing_HListViewAdapter extends RowAdapter<B1_ShangJiaXiangQing_HListViewEntity> {

	public B1_ShangJiaXiangQing_HListViewAdapter(Context mContext, ArrayList<B1_ShangJiaXiangQing_HListViewEntity> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.b1_shangjiaxiangqing_hlistview_item, parent, false);
		}
		// Amount gets a ￥ prefix, e.g. 5 shows as ￥5; when the host passes no recycled view, a
		// fresh row is inflated on every call.
		B1_ShangJiaXiangQing_HListViewEntity item = list.get(position);
		((TextView) convertView.findViewById(R.id.b1_hlistview_item_txtprice)).setText("￥" + item.getCoupon_amount());
		((TextView) convertView.findViewById(R.id.b1_hlistview_item_txtname)).setText(item.getCoupon_name());
		return convertView;
	}
}
