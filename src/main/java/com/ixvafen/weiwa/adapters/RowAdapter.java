/*
 * Keeps the context and the caller's own list, not a copy, and answers count, item and id from it;
 * subclasses supply only getView.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** 列表适配器的共同部分：上下文、数据和按位置取项，子类只给出每一行 */
public abstract class RowAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected ArrayList<T> list;

	public RowAdapter(Context mContext, ArrayList<T> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when items move.
		return position;
	}
}
