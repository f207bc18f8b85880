/*
 * Lists the member's gold-coin income records (record_type 1) in a pull-to-refresh list. onCreate
 * sets the title and list, then requests page 1 with 10 rows. Each reply (message 8194) replaces
 * the list contents and redraws the adapter, or toasts the error. Pulling down or up starts a
 * short-lived thread that waits 300 ms and posts a RefredshDataRunnable to mHandler. That runnable
 * runs on the UI thread, clears the list and requests page 1 again: ten rows on pull-down, or a
 * growing pageSize on pull-up.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A9_3_JinBiHuoQuJiLuAdapter;
import com.ixvafen.weiwa.entities.A9_3_JinBiHuoQuJiLuEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class A9_3_JinBiHuoQuJiluActivity extends BaseActivity {
	private Context mContext = this;
	private PullToRefreshListView listview;
	private ArrayList<A9_3_JinBiHuoQuJiLuEntity> list;
	ProgressDialog progressDialog;
	private A9_3_JinBiHuoQuJiLuAdapter adapter;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 8194:
				progressDialog.dismiss();
				if (msg.arg1 == 1) {
					ArrayList<A9_3_JinBiHuoQuJiLuEntity> result = (ArrayList<A9_3_JinBiHuoQuJiLuEntity>) msg.obj;
					// The list handed to the adapter is refilled in place rather than replaced. It
					// is cleared first because every request asks for page 1 from the top.
					list.clear();
					list.addAll(result);
					adapter.notifyDataSetChanged();
				} else {
					String result = (String) msg.obj;
					Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
				}

				break;

			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a9_3_activity_jinbihuoqujilu);
		initTitleData();
		initListView();
	}

	private void initListView() {
		listview = (PullToRefreshListView) findViewById(R.id.a9_3_activity_jinbihuoqujilu_listview);

		list = new ArrayList<>();

		adapter = new A9_3_JinBiHuoQuJiLuAdapter(mContext, list);
		listview.setAdapter(adapter);

		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);

		Map<String, String> map = new HashMap<>();
		map.put("record_type", "1");
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String json = JsonUtils.toJson(map);
		
		Map<String, String> map1 = new HashMap<>();
		// The first load asks for 10 rows while pageSize starts at 15, so the first pull-up asks
		// for 25.
		map1.put("pagenumber", "1");
		map1.put("pagesize", "10");
		String pageJson = JsonUtils.toJson(map1);
		DataParser.getGoldcoinRecordList(mContext, Request.Method.GET, HttpUtils.getGoldcoinRecordList(json, pageJson), null, mHandler);

		initPTR2();
		setPullDownLayout();

	}

	private void setPullDownLayout() {
		// Passing true for both ends applies these labels to the pull-down header and the pull-up
		// footer; the last-updated date is fixed when the screen opens.
		ILoadingLayout proxy = listview.getLoadingLayoutProxy(true, true);
		proxy.setPullLabel("使劲拉");
		proxy.setReleaseLabel("可以放开我了");
		proxy.setRefreshingLabel("玩命加载中....");
		proxy.setLastUpdatedLabel("最后的更新时间:" + DateFormat.getDateFormat(mContext).format(new Date()));
		proxy.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
	}

	private void initPTR2() {
		// BOTH enables pull-down and pull-up, which are sent to the two OnRefreshListener2
		// callbacks below.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				new Thread() {
					public void run() {
						try {
							// The sleep runs off the UI thread; posting to mHandler moves the
							// refresh back onto the UI thread, where the list, adapter and dialogs
							// may be touched.
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new RefredshDataRunnable(list, false));
					};
				}.start();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				new Thread() {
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

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.jinbihuoqujilu);
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		}
	}

	private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

	class RefredshDataRunnable implements Runnable {
		private boolean isLoadMore;

		/**
		 * Only isLoadMore is kept; rows are cleared through the enclosing activity's list field.
		 */
		public RefredshDataRunnable(ArrayList<A9_3_JinBiHuoQuJiLuEntity> list, boolean isLoadMore) {
			super();
			this.isLoadMore = isLoadMore;
		}

		public void run() {
			if (!isLoadMore) {
				list.clear();
				adapter.notifyDataSetChanged();
				// Resetting to 15 makes the next pull-up ask for 25 again, while this pull-down
				// itself asks for 10.
				pageSize = 15;
				
				// This is the dialog created in initListView, shown again for each refresh and
				// dismissed by the 8194 branch.
				progressDialog.show();

				Map<String, String> map = new HashMap<>();
				map.put("record_type", "1");
				map.put("member_id", getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map);
				
				Map<String, String> map1 = new HashMap<>();
				map1.put("pagenumber", "1");
				map1.put("pagesize", "10");
				String pageJson = JsonUtils.toJson(map1);
				DataParser.getGoldcoinRecordList(mContext, Request.Method.GET, HttpUtils.getGoldcoinRecordList(json, pageJson), null, mHandler);
			} else {
				list.clear();
				adapter.notifyDataSetChanged();
				// Load more asks again for page 1, ten rows more than the last time (the count
				// starts over on a pull-down), so the reply replaces the list rather than appending
				// to it.
				pageSize=pageSize+10;
				progressDialog.show();
				Map<String, String> map = new HashMap<>();
				map.put("record_type", "1");
				map.put("member_id", getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map);
				
				Map<String, String> map1 = new HashMap<>();
				map1.put("pagenumber", "1");
				// Example: a pull-down followed by two pull-ups requests 10, then 25, then 35
				// rows.
				map1.put("pagesize",pageSize+"");
				String pageJson = JsonUtils.toJson(map1);
				DataParser.getGoldcoinRecordList(mContext, Request.Method.GET, HttpUtils.getGoldcoinRecordList(json, pageJson), null, mHandler);

			}
			// The pull indicator closes as soon as the request is sent, not when the reply
			// arrives; progressDialog covers the wait instead.
			listview.onRefreshComplete();
		}

	}
}
