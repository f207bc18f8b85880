/*
 * Fills a FlowLayout with one view per adapter item. Each click first updates the selected state
 * and then reports the position to an optional listener. When maxSelectCount is 1, a click clears
 * every other tag; otherwise it just flips the clicked tag.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** 可点选的标签流：点中的标签处于选中状态，maxSelectCount 为 1 时单选 */
public class TagFlowLayout extends FlowLayout {

	public interface OnTagClickListener {
		boolean onTagClick(View view, int position, FlowLayout parent);
	}

	/**
	 * -1, or any value other than 1, lets tags toggle on their own; no upper limit is enforced.
	 */
	private int maxSelectCount = -1;
	private OnTagClickListener listener;

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxSelectCount(int count) {
		maxSelectCount = count;
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.listener = listener;
	}

	public <T> void setAdapter(TagAdapter<T> adapter) {
		// Setting a new adapter drops the old tags together with their selection.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View tag = adapter.getView(this, i, adapter.getItem(i));
			tag.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					select(v);
					if (listener != null) {
						listener.onTagClick(v, position, TagFlowLayout.this);
					}
				}
			});
			addView(tag);
		}
	}

	/** 单选时只留点中的一个，否则切换点中的那个 */
	private void select(View tag) {
		if (maxSelectCount == 1) {
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).setSelected(false);
			}
			tag.setSelected(true);
		} else {
			tag.setSelected(!tag.isSelected());
		}
	}
}
