/*
 * Makes a GridView as tall as all its rows by overriding the height spec it is measured with.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** 放在列表或滚动页面里的网格：显示全部格子，不自己滚动 */
public class GridViewForListView extends GridView {

	public GridViewForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the limit within a MeasureSpec's size bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
