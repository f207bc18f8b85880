/*
 * Shows the neighbour circle as three swipeable tabs. Each tab is an A6_1_LingLiQuanItemFragment
 * built by BaseActivity.setPages with its tab title as argument, and a TabPageIndicator is bound
 * to the same pager.
 */
package com.ixvafen.weiwa.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.fragments.A6_1_LingLiQuanItemFragment;
import com.viewpagerindicator.TabPageIndicator;

/** 邻里圈：按时间、置顶、加精分页显示（extra "id" 为看帖的会员） */
public class A6_1_LingLiQuanActivity extends BaseActivity {

	/**
	 * Tab titles in page order; each one is also passed to its fragment as arg, so renaming a tab
	 * changes what that fragment receives.
	 */
	private final static String[] TITLE = new String[] { "时间", "置顶", "加精" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a6_1_activity_linliquan);
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.linliquan);
		mLeftBtn.setOnClickListener(this);

		ViewPager pager = (ViewPager) findViewById(R.id.a6_1_pager);
		setPages(pager, TITLE, A6_1_LingLiQuanItemFragment.class);
		((TabPageIndicator) findViewById(R.id.a6_1_indicator)).setViewPager(pager);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}
}
