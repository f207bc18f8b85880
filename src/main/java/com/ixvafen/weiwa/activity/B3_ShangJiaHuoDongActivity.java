/*
 * Shows a shop's activities in a pull-to-refresh list whose rows are fetched through DataParser,
 * with each reply arriving at mHandler as message 4115. Each onResume builds a fresh list, adapter
 * and progress dialog, then asks for page 1 with 15 rows. A pull down resets the size to 15; a
 * pull up asks for page 1 again with 10 more rows. A short background wait precedes each pull, and
 * the work is then posted back to mHandler. The handler replaces the list with each reply, and
 * tapping a row opens the detail screen with that row's activity id.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.B3_ShangJiaHuoDongAdapter;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 商家活动
 */
public class B3_ShangJiaHuoDongActivity extends BaseActivity {
	private PullToRefreshListView listview;
	private ArrayList<B3_ShangJiaHuoDongEntity> list;
	private B3_ShangJiaHuoDongAdapter adapter;

	private Context mContext = this;
	private ProgressDialog progressDialog;
	private String id;
	private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

	/**
	 * Runs on the main thread because it is only posted to mHandler; it reads and changes the
	 * activity's list, adapter and pageSize directly.
	 */
	class RefredshDataRunnable implements Runnable {// 刷新runable
		private boolean isLoadMore;

		public RefredshDataRunnable(
				ArrayList<B3_ShangJiaHuoDongEntity> list2, boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			if (!isLoadMore) { // 下拉刷新
				list.clear();//清除集合
				adapter.notifyDataSetChanged();
				// A pull down starts the row count over, so a later pull up asks for 25 rows, then
				// 35, and so on.
				pageSize = 15;
				// Reuses the dialog made in initListView, so that method must have run before any
				// pull.
				progressDialog.show();
				Map<String, String> map = new HashMap<String, String>();
				map.put("shop_id", id);
				map.put("longitude", getSharedPreferenceValue("lon"));
				map.put("latitude", getSharedPreferenceValue("lat"));
				map.put("sort", "activity_id");
				String act_json = JsonUtils.toJson(map);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", "1");
				map2.put("pagesize", "15");
				String page_json = JsonUtils.toJson(map2);
				DataParser.getActivityList(mContext, Request.Method.GET,
						HttpUtils.getActivityList(act_json, page_json), null,
						mHandler);	
			} else { // 加载更多
				list.clear();//清除集合
				adapter.notifyDataSetChanged();
				// Load more asks again for page 1, ten rows more than the last time (the count
				// starts over on a pull-down), so the reply replaces the list rather than appending
				// to it.
				pageSize += 10;
				progressDialog.show();
				Map<String, String> map = new HashMap<String, String>();
				map.put("shop_id", id);
				map.put("longitude", getSharedPreferenceValue("lon"));
				map.put("latitude", getSharedPreferenceValue("lat"));
				map.put("sort", "activity_id");
				String act_json = JsonUtils.toJson(map);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", "1");
				map2.put("pagesize", pageSize+"");
				String page_json = JsonUtils.toJson(map2);
				DataParser.getActivityList(mContext, Request.Method.GET,
						HttpUtils.getActivityList(act_json, page_json), null,
						mHandler);
			}
			// Runs right after the request is sent, not when the reply arrives, so the pull
			// indicator closes while the dialog may still be showing.
			listview.onRefreshComplete();
		}
	}

	/**
	 * Created on the main thread with the activity, so both replies and posted runnables are
	 * handled on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4115: // 商家活动列表结果
				progressDialog.dismiss();
				// arg1 1 carries the parsed rows and arg1 2 carries a text message; any other arg1
				// value only closes the dialog.
				if (msg.arg1 == 1) {
					@SuppressWarnings("unchecked")
					ArrayList<B3_ShangJiaHuoDongEntity> data = (ArrayList<B3_ShangJiaHuoDongEntity>) msg.obj;
					// Each request starts from page 1, so the reply replaces the whole list rather
					// than adding to it.
					list.clear();
					list.addAll(data);
					adapter.notifyDataSetChanged();
					// The click listener is set again on every successful reply.
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent it = new Intent();
							// The clicked position is shifted down by one, so a tap at position 1
							// reads list index 0.
							String id =list.get(arg2-1).getActivity_id();
							it.putExtra("id", id);
							it.setClass(mContext, B3_2_HuoDongDetailActivity.class);
							startActivity(it);

						}
					});
				}else if(msg.arg1 ==2){
					String info = (String) msg.obj;
					Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.b3_activity_shangjiahuodong);
		// This id is sent as shop_id in every list request.
		id = getIntent().getStringExtra("id");
		initTitleData();// 初始化标题数据
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Done here rather than in onCreate, so each return to the screen throws away the old rows
		// and fetches the first 15 again.
		initListView();
	}

	private void initListView(){
		listview = (PullToRefreshListView) findViewById(R.id.b3_activity_shangjiahuodong_listview);
		list =new ArrayList<B3_ShangJiaHuoDongEntity>();
		adapter = new B3_ShangJiaHuoDongAdapter(mContext, list);
		listview.setAdapter(adapter);
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		// Lets the back key close the dialog without stopping the request.
		progressDialog.setCancelable(true);
		Map<String, String> map = new HashMap<String, String>();
		map.put("shop_id", id);
		map.put("longitude", getSharedPreferenceValue("lon"));
		map.put("latitude", getSharedPreferenceValue("lat"));
		map.put("sort", "activity_id");
		String act_json = JsonUtils.toJson(map);
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("pagenumber", "1");
		map2.put("pagesize", "15");
		String page_json = JsonUtils.toJson(map2);
		DataParser.getActivityList(mContext, Request.Method.GET,
				HttpUtils.getActivityList(act_json, page_json), null,
				mHandler);
		initPTR2();
		setPullDownLayout();
	}
	
	/**
	 * 设置下拉刷新样式
	 */
	private void setPullDownLayout() {
		// Passing true for both ends gives the pull-up footer the same labels and icon as the
		// pull-down header.
		ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true,
				true);
		startLabels.setPullLabel("使劲拉");
		startLabels.setReleaseLabel("可以放开我了");
		startLabels.setRefreshingLabel("玩命加载中....");
		// The time is taken once, when the list is set up, and is not refreshed after later loads.
		startLabels
				.setLastUpdatedLabel("最后的更新时间:"
						+ DateFormat.getDateFormat(mContext).format(
								new Date()));
		startLabels.setLoadingDrawable(getResources().getDrawable(
				R.drawable.default_ptr_rotate));
	}

	/**
	 * 支持上下拉加载
	 */
	private void initPTR2() {
		// Turns on both pull directions, which lead to the two callbacks below.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Waits 300 ms off the main thread, then hands the reload to mHandler so the list
				// and views are changed on the UI thread.
				new Thread() {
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
	/**
	 * 初始化标题栏
	 */
	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.shangjiahuodong, 1);
		// mLeftBtn and setTitleContent come from BaseActivity; clicks on the button reach onClick
		// below.
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			// The left title button closes this screen.
			finish();
			break;

		default:
			break;
		}
	}

}
