/*
 * Fills the neighbourhood picker with name, address and a joined label, reading the joined state
 * from each entity's is_join value.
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

/** 选择小区：小区名称、地址，已加入的小区标出 */
public class E01_XuanZeXiaoQuAdapter extends RowAdapter<A5_SheQuZiXunFenLeiEntity> {

	public E01_XuanZeXiaoQuAdapter(Context mContext, ArrayList<A5_SheQuZiXunFenLeiEntity> list, String memberId) {
		super(mContext, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.e01_xuanzexiaoqu_item, parent, false);
		}
		// The label reads 已加入 only when is_join equals the string 1; null or any other value gives
		// empty text, and setting it both ways clears labels left on recycled rows.
		A5_SheQuZiXunFenLeiEntity item = list.get(position);
		((TextView) convertView.findViewById(R.id.e01_item_txtname)).setText(item.getNeighbourhood_name());
		((TextView) convertView.findViewById(R.id.e01_item_txtaddress)).setText(item.getNeighbourhood_address());
		((TextView) convertView.findViewById(R.id.e01_item_txtjoin)).setText("1".equals(item.getIs_join()) ? "已加入" : "");
		return convertView;
	}
}
