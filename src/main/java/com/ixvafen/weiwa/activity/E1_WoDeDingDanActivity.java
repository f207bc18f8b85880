/*
 * Shows the member's orders as four status tabs built by setPages, each an
 * E1_WoDeDingDanItemFragment given its tab title, and opens on the tab named by the position
 * extra.
 */
package com.ixvafen.weiwa.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.fragments.E1_WoDeDingDanItemFragment;
import com.viewpagerindicator.TabPageIndicator;

/** 我的订单：按状态分页（extra "position" 1 到 4 为打开的那一页） */
public class E1_WoDeDingDanActivity extends BaseActivity {

	private final static String[] TITLE = new String[] { "待付款", "待发货", "待收货", "已收货" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e1_activity_wodedingdan);
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.wodedingdan);
		mLeftBtn.setOnClickListener(this);

		ViewPager pager = (ViewPager) findViewById(R.id.e1_pager);
		setPages(pager, TITLE, E1_WoDeDingDanItemFragment.class);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.e1_indicator);
		indicator.setViewPager(pager);
		// position counts from 1, so 1 is subtracted; a missing extra defaults to 1, the first
		// tab, and 0 or less is clamped to index 0. For example, position 3 opens index 2, 待收货.
		indicator.setCurrentItem(Math.max(0, getIntent().getIntExtra("position", 1) - 1));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}
}
