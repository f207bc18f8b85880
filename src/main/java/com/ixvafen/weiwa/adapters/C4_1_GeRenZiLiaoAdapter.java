/*
 * Shows only each post's text in a reused or newly inflated row; pictures and other post fields
 * are ignored.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.A6_LinLiQuanEntity;

import java.util.ArrayList;

/** 会员邻里圈帖子的预览格子：帖子内容 */
public class C4_1_GeRenZiLiaoAdapter extends RowAdapter<A6_LinLiQuanEntity> {

	public C4_1_GeRenZiLiaoAdapter(Context mContext, ArrayList<A6_LinLiQuanEntity> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.c4_1_gerenziliao_item, parent, false);
		}
		// Every call overwrites the text, so a recycled row does not keep another post's content;
		// a null content leaves the view empty.
		A6_LinLiQuanEntity item = list.get(position);
		((TextView) convertView.findViewById(R.id.c4_1_item_txtcontent)).setText(item.getTalk_content());
		return convertView;
	}
}
