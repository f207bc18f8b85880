/*
 * Fills a single-choice category list: each row shows the neighbourhood name and a tick that
 * follows the entity's selected flag, so the selection lives in the data.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunFenLeiEntity;

import java.util.ArrayList;

/** 文章分类（小区）单选列表，选中的一行打勾 */
public class A5_1_2_WenZhangFenLeiAdapter extends RowAdapter<A5_SheQuZiXunFenLeiEntity> {

	public A5_1_2_WenZhangFenLeiAdapter(Context mContext, ArrayList<A5_SheQuZiXunFenLeiEntity> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.a5_1_2_activity_wenzhangfenlei_item, parent, false);
		}
		A5_SheQuZiXunFenLeiEntity item = list.get(position);
		((TextView) convertView.findViewById(R.id.a5_1_2_item_txtname)).setText(item.getNeighbourhood_name());
		// Both states are set on every call because a recycled row may still show the previous
		// item's tick; INVISIBLE keeps the tick's space so names stay aligned.
		convertView.findViewById(R.id.a5_1_2_item_imgselected)
				.setVisibility(item.isHasSelected() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
