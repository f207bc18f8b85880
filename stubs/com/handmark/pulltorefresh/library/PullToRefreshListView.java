/*
 * Stand-in for the pull-to-refresh library's PullToRefreshListView (not served): a ListView whose
 * first row is the pull-down label, so item positions count it, as in the library.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Wraps a plain ListView in PullToRefreshBase and adds the base's header and footer views to it as
 * unselectable rows, so the list's count and positions include both: an adapter of 5 rows gives
 * getCount 7, and its first row sits at position 1. A pull down is ready only while position 0
 * shows with its top not above the list's top, and a pull up only while the last position shows
 * with its bottom within the list's height.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView.addHeaderView(header, null, false);
		refreshableView.addFooterView(footer, null, false);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = refreshableView;
		return list.getFirstVisiblePosition() == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = refreshableView;
		int last = list.getChildCount() - 1;
		return list.getLastVisiblePosition() >= list.getCount() - 1
				&& (last < 0 || list.getChildAt(last).getBottom() <= list.getHeight());
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}
}
