/*
 * Holds the list of items and leaves it to subclasses to build each tag's view;
 * TagFlowLayout.setAdapter asks for one view per item.
 */
package com.ixvafen.weiwa.custome;

import android.view.View;

import java.util.List;

/** 为 TagFlowLayout 提供每个标签 */
public abstract class TagAdapter<T> {

	private final List<T> datas;

	public TagAdapter(List<T> datas) {
		this.datas = datas;
	}

	public int getCount() {
		return datas.size();
	}

	public T getItem(int position) {
		return datas.get(position);
	}

	public abstract View getView(FlowLayout parent, int position, T t);
}
