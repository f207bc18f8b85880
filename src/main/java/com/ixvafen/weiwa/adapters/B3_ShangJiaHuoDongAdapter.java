/*
 * Fills one activity row with a Glide-loaded picture, title, subtitle, a deadline line and the
 * applicant count.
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
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;
import com.ixvafen.weiwa.utils.HttpUtils;

import java.util.ArrayList;

/** 活动列表：图片、标题、副标题、截止日期和报名人数 */
public class B3_ShangJiaHuoDongAdapter extends RowAdapter<B3_ShangJiaHuoDongEntity> {

	public B3_ShangJiaHuoDongAdapter(Context mContext, ArrayList<B3_ShangJiaHuoDongEntity> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.b3_activity_shangjiahuodong_item, parent, false);
		}
		// Example: end time X shows as 截止 X and count 12 as 12人报名; both labels are fixed text
		// around the raw values.
		B3_ShangJiaHuoDongEntity item = list.get(position);
		// The launcher icon covers the picture while loading or after a failed load, so a reused
		// row does not briefly show the previous activity's image.
		Glide.with(mContext).load(HttpUtils.img_activity_url + item.getActivity_image()).placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher).into((ImageView) convertView.findViewById(R.id.b3_item_img));
		((TextView) convertView.findViewById(R.id.b3_item_txttitle)).setText(item.getActivity_title());
		((TextView) convertView.findViewById(R.id.b3_item_txtsubtitle)).setText(item.getActivity_subtitle());
		((TextView) convertView.findViewById(R.id.b3_item_txtdate)).setText("截止 " + item.getEnd_time());
		((TextView) convertView.findViewById(R.id.b3_item_txtcount)).setText(item.getApplicant_count() + "人报名");
		return convertView;
	}
}
