package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.A8_ClassifyList;

import java.util.ArrayList;

/** 小区优惠的分类选择，选中的一行打勾 */
public class XiaoQuFenLeiDialogAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<A8_ClassifyList> list;

	public XiaoQuFenLeiDialogAdapter(Context mContext, ArrayList<A8_ClassifyList> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.a5_1_2_activity_wenzhangfenlei_item, parent, false);
		}
		A8_ClassifyList item = list.get(position);
		((TextView) convertView.findViewById(R.id.a5_1_2_item_txtname)).setText(item.getClassify_name());
		convertView.findViewById(R.id.a5_1_2_item_imgselected).setVisibility(item.isCheck() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
