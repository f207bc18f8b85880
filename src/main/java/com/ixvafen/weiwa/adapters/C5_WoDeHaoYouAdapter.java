/*
 * Fills friend rows with an avatar and display name, the row form of the circle-member cell with
 * the same view ids and the same nickname-to-username fallback.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.C4_TongXunLuEntity;
import com.ixvafen.weiwa.utils.HttpUtils;

import java.util.ArrayList;

/** 我的好友：头像和名字 */
public class C5_WoDeHaoYouAdapter extends RowAdapter<C4_TongXunLuEntity> {

	public C5_WoDeHaoYouAdapter(Context mContext, ArrayList<C4_TongXunLuEntity> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.member_row_item, parent, false);
		}
		C4_TongXunLuEntity item = list.get(position);
		// Avatar uses the shared member image base URL, with the default head as placeholder and
		// error image; a nickname that is null or empty falls back to the username, so a blank
		// nickname is not displayed.
		Glide.with(mContext).load(HttpUtils.img_url + item.getMember_headpic()).placeholder(R.drawable.wo_defaulthead)
				.error(R.drawable.wo_defaulthead).into((ImageView) convertView.findViewById(R.id.member_item_img));
		((TextView) convertView.findViewById(R.id.member_item_txtname))
				.setText(TextUtils.isEmpty(item.getMember_nickname()) ? item.getMember_username() : item.getMember_nickname());
		return convertView;
	}
}
