/*
 * Fills the category choice list with names and a tick driven by each entity's check flag, reusing
 * the article-category row layout.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.A8_ClassifyList;

import java.util.ArrayList;

/** 小区优惠的分类选择，选中的一行打勾 */
public class XiaoQuFenLeiDialogAdapter extends RowAdapter<A8_ClassifyList> {

	public XiaoQuFenLeiDialogAdapter(Context mContext, ArrayList<A8_ClassifyList> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.a5_1_2_activity_wenzhangfenlei_item, parent, false);
		}
		A8_ClassifyList item = list.get(position);
		((TextView) convertView.findViewById(R.id.a5_1_2_item_txtname)).setText(item.getClassify_name());
		// Set both ways because rows are recycled; changed check flags show only after the adapter
		// is told the data changed.
		convertView.findViewById(R.id.a5_1_2_item_imgselected).setVisibility(item.isCheck() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
