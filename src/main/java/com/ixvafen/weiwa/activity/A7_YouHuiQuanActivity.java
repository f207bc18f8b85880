/*
 * Shows a pull-to-refresh list of coupons filtered by one of two coupon types, picked with two
 * tab-like text views. Every fetch goes through DataParser.getCouponList with two JSON strings:
 * the type filter and the paging, which always asks for page 1. The reply comes back to mHandler,
 * which replaces the whole list and rebinds item clicks. The field tag holds the current type and
 * is read by each refresh, by the tab clicks and by the detail screen. Pull gestures sleep briefly
 * on a background thread, then post a RefredshDataRunnable to mHandler, so the list, adapter and
 * dialog are only touched on the main thread.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.B5_YouHuiQuanAdapter;
import com.ixvafen.weiwa.entities.B5_YouHuiQuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class A7_YouHuiQuanActivity extends BaseActivity {
	private TextView txt_mima, txt_kouling;
	private PullToRefreshListView listview;
	/**
	 * Backing list shared with the adapter; each reply clears it and refills it in place, so the
	 * adapter keeps the same list until the next resume builds a new pair.
	 */
	private ArrayList<B5_YouHuiQuanEntity> list;
	private B5_YouHuiQuanAdapter adapter;
	/**
	 * Shown while a request is pending and dismissed by a 4102 reply in mHandler; because it is
	 * cancelable, the user can also close it early.
	 */
	ProgressDialog progressDialog;
	private Context mContext = A7_YouHuiQuanActivity.this;
	/**
	 * Current coupon type, 1 or 2, sent as coupon_type and passed to the detail screen as the
	 * "tag" extra; only onClick changes it, so a resume reloads the last tab chosen.
	 */
	int tag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a7_activity_youhuiquan);
		initTitleData();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means that coming back from the detail screen
		// refetches the list for the current tab.
		initListView();
	}

	/**
	 * Runs on every onResume. It replaces the list and adapter, shows a new dialog and reloads the
	 * first 15 items of the current tab's coupon_type.
	 */
	private void initListView() {
		listview = (PullToRefreshListView) findViewById(R.id.a7_activity_youhuiquan_listview);
		list = new ArrayList<B5_YouHuiQuanEntity>();
		adapter = new B5_YouHuiQuanAdapter(mContext, list);
		listview.setAdapter(adapter);
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);

		Map<String, String> map1 = new HashMap<String, String>();
		// The filter and the paging are serialized as separate JSON strings; both go to
		// HttpUtils.getCouponList, and its result goes to DataParser with GET, with mHandler as
		// the reply target.
		map1.put("coupon_type", "" + tag);
		String data1 = JsonUtils.toJson(map1);
		Map<String, String> map = new HashMap<String, String>();
		map.put("pagenumber", "1");
		map.put("pagesize", "15");
		String data = JsonUtils.toJson(map);
		DataParser.getCouponList(mContext, Request.Method.GET,
				HttpUtils.getCouponList(data1, data), null, mHandler);

		initPTR2();
		setPullDownLayout();
	}

	/** 下拉刷新的显示 */
	private void setPullDownLayout() {
		// Passing true, true applies the labels to both the top and bottom loading views, since
		// initPTR2 enables pulls in both directions.
		ILoadingLayout proxy = listview.getLoadingLayoutProxy(true, true);
		proxy.setPullLabel("使劲拉");// 下拉过程文字描述
		proxy.setReleaseLabel("可以放开我了");
		proxy.setRefreshingLabel("玩命加载中....");// 设置正在刷新时显示的文字描述
		// The timestamp is the time this setup ran on resume, not the time of the last reply.
		proxy.setLastUpdatedLabel("最后的更新时间:"
				+ DateFormat.getDateFormat(mContext).format(new Date()));
		proxy.setLoadingDrawable(getResources().getDrawable(
				R.drawable.default_ptr_rotate));// 设置动画图片
	}

	private void initPTR2() {
		// BOTH turns on pull-down, which restarts the list, and pull-up, which asks for more rows;
		// the two callbacks below handle them.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// 下拉刷新
				new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new RefredshDataRunnable(list, false));
					}
				}.start();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// 上拉加载更多
				new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new RefredshDataRunnable(list, true));
					}
				}.start();
			}
		});
	}

	private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

	/**
	 * Performs one refresh on the main thread; isLoadMore chooses between restarting at 15 rows
	 * and asking for 10 more than the last request.
	 */
	class RefredshDataRunnable implements Runnable {
		private boolean isLoadMore = false;

		public RefredshDataRunnable(ArrayList<B5_YouHuiQuanEntity> lists,
				boolean isLoadMore) {
			this.isLoadMore = isLoadMore;

		}

		@Override
		public void run() {
			if (!isLoadMore) {// 下拉刷新
				// The list is emptied, and the adapter told, before the request.
				list.clear();
				adapter.notifyDataSetChanged();
				// Resetting here means the next load more asks for 25 rows.
				pageSize = 15;
				progressDialog.show();
				Map<String, String> map1 = new HashMap<String, String>();
				// A tag other than 1 or 2 leaves the map empty, so the request then carries no
				// coupon_type.
				if (tag == 1) {
					map1.put("coupon_type", "1");
				} else if (tag == 2) {
					map1.put("coupon_type", "2");
				}
				String data1 = JsonUtils.toJson(map1);
				Map<String, String> map = new HashMap<String, String>();
				map.put("pagenumber", "1");
				map.put("pagesize", "15");
				String data = JsonUtils.toJson(map);
				DataParser.getCouponList(mContext, Request.Method.GET,
						HttpUtils.getCouponList(data1, data), null, mHandler);
			} else {
				list.clear();
				adapter.notifyDataSetChanged();
				// Load more asks again for page 1, ten rows more than the last time (the count
				// starts over on a pull-down), so the reply replaces the list rather than appending
				// to it.
				pageSize = pageSize + 10;
				progressDialog.show();
				Map<String, String> map1 = new HashMap<String, String>();
				if (tag == 1) {
					map1.put("coupon_type", "1");
				} else if (tag == 2) {
					map1.put("coupon_type", "2");
				}
				String data1 = JsonUtils.toJson(map1);
				Map<String, String> map = new HashMap<String, String>();
				map.put("pagenumber", "1");
				map.put("pagesize", pageSize + "");
				String data = JsonUtils.toJson(map);
				DataParser.getCouponList(mContext, Request.Method.GET,
						HttpUtils.getCouponList(data1, data), null, mHandler);
			}
			// The pull animation ends as soon as the request is sent; from then until the reply,
			// the dialog shows the wait instead of the list header.
			listview.onRefreshComplete();
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Only replies tagged 4102 are handled, and the dialog closes for both outcomes; arg1
			// 1 means obj is the parsed coupon list, and 2 means obj is an error text to show.
			case 4102:

				progressDialog.dismiss();
				if (msg.arg1 == 1) {
					@SuppressWarnings("unchecked")
					ArrayList<B5_YouHuiQuanEntity> lists = (ArrayList<B5_YouHuiQuanEntity>) msg.obj;
					// The reply replaces the contents instead of appending, which is why load more
					// asks for page 1 with a larger size.
					list.clear();
					list.addAll(lists);
					adapter.notifyDataSetChanged();
					// The listener is set again on each successful reply; it reads list at click
					// time, so it sees the latest rows.
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent it = new Intent();
							it.putExtra("tag", tag);
							// The pull-to-refresh list counts its header view as position 0, so
							// the tapped row is at arg2 - 1 in list.
							it.putExtra("id", list.get(arg2 - 1).getCoupon_id());
							it.setClass(mContext,
									A7_2_YouHuiQuanXiangQingActivity.class);
							startActivity(it);
						}
					});

				} else if (msg.arg1 == 2) {
					String message = (String) msg.obj;
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}
				break;

			}
		}

	};

	private void initData() {
		txt_mima = (TextView) findViewById(R.id.a7_activity_youhuiquan_txtmima);
		txt_kouling = (TextView) findViewById(R.id.a7_activity_youhuiquan_txtkouling);
		// Both tab views go to setListener from BaseActivity; onClick below tells their clicks
		// apart by view id.
		setListener(txt_mima, txt_kouling);
	}

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.youhuiquan);
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.a7_activity_youhuiquan_txtmima:
			// Setting tag before the request makes later pulls and item clicks use the new type;
			// pageSize is not reset here, so a load more after switching tabs adds 10 to the old
			// value.
			tag = 1;
			txt_mima.setBackgroundResource(R.drawable.border_pink);
			txt_kouling.setBackgroundResource(R.drawable.border_black);

			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("coupon_type", "1");
			String data1 = JsonUtils.toJson(map1);
			Map<String, String> map = new HashMap<String, String>();
			map.put("pagenumber", "1");
			map.put("pagesize", "15");
			String data = JsonUtils.toJson(map);
			DataParser.getCouponList(mContext, Request.Method.GET,
					HttpUtils.getCouponList(data1, data), null, mHandler);

			break;

		case R.id.a7_activity_youhuiquan_txtkouling:
			tag = 2;
			txt_mima.setBackgroundResource(R.drawable.border_black);
			txt_kouling.setBackgroundResource(R.drawable.border_pink);

			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("coupon_type", "2");
			String data2 = JsonUtils.toJson(map2);
			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("pagenumber", "1");
			map3.put("pagesize", "15");
			String data3 = JsonUtils.toJson(map3);
			DataParser.getCouponList(mContext, Request.Method.GET,
					HttpUtils.getCouponList(data2, data3), null, mHandler);
			break;
		case R.id.left_btn:
			finish();
			break;

		default:
			break;
		}

	}

	public boolean isLoged() {
		// Logged in means a non-empty member_id in shared preferences; TextUtils.isEmpty also
		// treats null as empty.
		return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
	}
}
