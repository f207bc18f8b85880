/*
 * Fills the sort and filter options for the shop list by reusing the category row layout, showing
 * each option's name with the tick always hidden.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.XiaoQuFenLeiEntity;

import java.util.ArrayList;

/** 商家列表排序、筛选对话框的选项 */
public class ShangJiaLieBiaoDialogAdapter extends RowAdapter<XiaoQuFenLeiEntity> {

	public ShangJiaLieBiaoDialogAdapter(Context mContext, ArrayList<XiaoQuFenLeiEntity> list) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.a5_1_2_activity_wenzhangfenlei_item, parent, false);
		}
		XiaoQuFenLeiEntity item = list.get(position);
		((TextView) convertView.findViewById(R.id.a5_1_2_item_txtname)).setText(item.getName());
		// Set on every call so the tick never appears, whatever the shared layout's default;
		// INVISIBLE keeps the name aligned with the lists that do show a tick.
		convertView.findViewById(R.id.a5_1_2_item_imgselected).setVisibility(View.INVISIBLE);
		return convertView;
	}
}
