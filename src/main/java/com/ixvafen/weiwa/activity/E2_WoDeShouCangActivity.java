/*
 * Shows the user's saved items in three swipeable tabs, each an E2_WoDeShouCangItemFragment given
 * its tab title as the "arg" argument, and lets the first tab's list enter an edit mode. onCreate
 * reads the starting tab from the intent, shows a loading dialog that a worker thread closes after
 * about one second, then builds the title bar and pager. Two public flags, isDelete and
 * tuichubianji, carry the edit state between clicks of the title bar's left and right buttons.
 * onClick first finds the fragment of the page on screen and then works on its list_shanghu data
 * and adapter.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.viewpagerindicator.TabPageIndicator;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.fragments.E2_WoDeShouCangItemFragment;

/**
 * 类描述：我的收藏activity
 */
public class E2_WoDeShouCangActivity extends BaseActivity {

	private Context mContext = this;
	/*定义Tab的标题*/
	private final static String[] TITLE = new String[]{
			"商户", "小区活动", "优惠活动"
	};

	private ProgressDialog progressDialog;

	/**
	 * When false, the next press of the right button enters edit mode; when true, the next press
	 * runs the delete branch instead.
	 */
	public boolean isDelete = false;  // 全局判定 坐标下 是变成 管理 还是 删除
	public boolean tuichubianji = false; // 全局 标记是否退出了编辑状态

	E2_WoDeShouCangItemFragment itemfragment;

	/**
	 * A 1-based tab index from the intent; -1 when the extra is absent, which leaves the pager on
	 * its first page.
	 */
	private int position; // 从上一个页面传过来的 项

	String title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e2_activity_wodeshoucang);

		position = getIntent().getIntExtra("position", -1);


		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(1000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				progressDialog.dismiss();
			}

		};
		thread.start();
		progressDialog.setCancelable(true);

		initTitleData();
		initViewPager();
	}

	/** 初始化标题栏 */
	public void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, R.string.guanli,
				R.string.wodeshoucang, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);

	}

	/** 初始化VIEWPAGER */
	public void initViewPager() {
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.e8_pager);
		// ViewPager raises any limit below 1 to 1, so the neighbouring page is still created
		// ahead.
		pager.setOffscreenPageLimit(0);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.e8_indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// Maps the 1-based intent value to a 0-based page: position 3 selects page 2, "优惠活动"; any
		// other value keeps page 0.
		switch (position) {
			case 1:
				indicator.setCurrentItem(0);
				pager.setCurrentItem(0);
				break;
			case 2:
				indicator.setCurrentItem(1);
				pager.setCurrentItem(1);
				break;
			case 3:
				indicator.setCurrentItem(2);
				pager.setCurrentItem(2);
				break;
			default:
				break;
		}
	}

	/** ViewPager的FragmentPagerAdapter */
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			/*新建一个Fragment来展示ViewPager item的内容，并传递参数*/
			Fragment fragment = itemfragment = new E2_WoDeShouCangItemFragment();
			title = TITLE[position];
			Bundle args = new Bundle();
			args.putString("arg", TITLE[position]);
			fragment.setArguments(args);

			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// The modulo keeps the index inside TITLE even for a position beyond getCount.
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {

			return TITLE.length;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The buttons act on the page shown: the pager builds its neighbour ahead of time, and
		// pages restored after a rotation are not built through getItem.
		int shown = ((ViewPager) findViewById(R.id.e8_pager)).getCurrentItem();
		title = TITLE[shown];
		itemfragment = (E2_WoDeShouCangItemFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.e8_pager + ":" + shown);

		switch (v.getId()) {
			case R.id.left_btn:
				// While edit mode is on, the back button leaves it and clears each item's bianji
				// flag instead of closing the screen.
				if (tuichubianji == true) {
					tuichubianji = false;
					mRightTextBtn.setText("管理");
					for (int i = 0; i < itemfragment.list_shanghu.size(); i++) {
						itemfragment.list_shanghu.get(i).setBianji(false);
						itemfragment.adapter_shanghu.notifyDataSetChanged();
						isDelete = false;
					}
				} else {
					finish();
				}
				break;
			case R.id.right_text_btn:
				if (isDelete == false)// 初始状态，需要改名称
				{
					tuichubianji = true;
					// Only the "商户" tab switches its items into edit mode; on other tabs
					// tuichubianji is set and the text changes to "删除", but isDelete stays false.
					if (title.equals("商户")) {
						for (int i = 0; i < itemfragment.list_shanghu.size(); i++) {
							itemfragment.list_shanghu.get(i).setBianji(true);
							itemfragment.adapter_shanghu.notifyDataSetChanged();
							isDelete = true;
						}
					}

					mRightTextBtn.setText("删除");
				} else
				// 编辑状态
				{
					StringBuilder sb = new StringBuilder();
					// 选中项尚未收集
					for (int i = 0; i < itemfragment.list_shanghu.size(); i++) {
					}
					String shanghuid = sb.toString();
					if (shanghuid.length() != 0) {
						Toast.makeText(mContext, "删除成功，等待真数据", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, "没有任何选中项，不能执行删除操作", Toast.LENGTH_SHORT).show();
					}

				}

				itemfragment.adapter_shanghu.notifyDataSetChanged();

				break;

			default:
				break;
		}
	}


}
