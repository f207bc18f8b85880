/*
 * Shows a pull-to-refresh list of neighbourhood entries and stores the tapped entry's name and id
 * in shared preferences before closing. Every fetch goes through DataParser.getArticleCategories
 * with the saved city_id and member_id, and its reply comes back as a message to mHandler. The
 * handler swaps the reply into the list that the adapter displays. Pulling down restarts from 15
 * rows, while pulling up re-requests page 1 with a larger page size. The refresh callbacks hop to
 * a worker thread and then post back through mHandler, so all list and view work runs on the
 * handler's thread.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.ixvafen.weiwa.adapters.E01_XuanZeXiaoQuAdapter;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunFenLeiEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class E02_XuanZeXiaoQuActivity extends BaseActivity {

	private PullToRefreshListView listview;
	private Context mContext;
	ProgressDialog progressDialog;
	/**
	 * Backing list shared with the adapter: the handler refills it and the refresh runnable
	 * empties it, always in place, so the adapter keeps seeing the same instance.
	 */
	private ArrayList<A5_SheQuZiXunFenLeiEntity> list;
	private E01_XuanZeXiaoQuAdapter adapter;

	public E02_XuanZeXiaoQuActivity() {
		super();
		// The activity itself serves as the context for the dialog, toasts, adapter and requests.
		mContext = this;

	}

	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the activity. Replies and posted refresh runnables are handled there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4101:
				progressDialog.dismiss();
				// arg1 1 carries the entity list and 2 carries a message text. For any other
				// value, only the dialog is dismissed.
				if (msg.arg1 == 1) {
					@SuppressWarnings("unchecked")
					ArrayList<A5_SheQuZiXunFenLeiEntity> listEntity = (ArrayList<A5_SheQuZiXunFenLeiEntity>) msg.obj;
					// Clearing and refilling in place replaces the rows entirely rather than
					// appending them, which matches the page-1 requests below.
					list.clear();
					list.addAll(listEntity);
					adapter.notifyDataSetChanged();
					// Reinstalled after each successful reply. It reads the list at click time, so
					// it always sees the current rows.
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							E02_XuanZeXiaoQuActivity.this.finish();
							// Positions are shifted by one for the pull-to-refresh header row.
							// Calling finish() first only schedules the close, so both preference
							// writes still run.
							putSharedPreferenceValue("xiaoqu_Name", list.get(position - 1).getNeighbourhood_name());
							putSharedPreferenceValue("xiaoqu_Id", list.get(position - 1).getNeighbourhood_id());
						}
					});
				} else if (msg.arg1 == 2) {
					String message = (String) msg.obj;
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.e02_activity_xuanzexiaoqu);
		initTitleData();
		initListView();
	}

	private void initListView() {
		listview = (PullToRefreshListView) findViewById(R.id.c1_1_activity_quanziliebiao_listview);
		list = new ArrayList<A5_SheQuZiXunFenLeiEntity>();
		// The adapter is handed the same list instance that the handler later fills.
		adapter = new E01_XuanZeXiaoQuAdapter(mContext, list, getSharedPreferenceValue("member_id"));
		listview.setAdapter(adapter);
		// The dialog stays up until mHandler receives the reply. Because it can be cancelled, the
		// user may dismiss it earlier.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		// 获取文章分类
		Map<String, String> map = new HashMap<String, String>();
		map.put("city_id", getSharedPreferenceValue("city_id"));
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String json = JsonUtils.toJson(map);
		Map<String, String> map1 = new HashMap<String, String>();
		// The first load asks for page 1 with 15 rows, which is the same size index starts at.
		map1.put("pagenumber", 1 + "");
		map1.put("pagesize", 15 + "");
		String page = JsonUtils.toJson(map1);
		DataParser.getArticleCategories(mContext, Request.Method.GET, HttpUtils.getArticleCategories1(json, page), null, mHandler);
		initPTR2();
		setPullDownLayout();
	}

	/**
	 * 设置listview的下拉
	 */
	private void setPullDownLayout() {
		ILoadingLayout loadingLayoutProxy = listview.getLoadingLayoutProxy(true, true);
		loadingLayoutProxy.setPullLabel("使劲拉");
		loadingLayoutProxy.setReleaseLabel("可以放开我了");
		loadingLayoutProxy.setRefreshingLabel("玩命加载中....");
		loadingLayoutProxy.setLastUpdatedLabel("最后的更新时间:" + DateFormat.getDateFormat(mContext).format(new Date()));
		loadingLayoutProxy.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
	}

	/**
	 * 初始化刷新
	 */
	private void initPTR2() {
		// BOTH enables pull-down refresh as well as pull-up load-more.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
				// The worker thread waits 300 ms and then posts the refresh through mHandler, so
				// the list and views are changed on the handler's thread.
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
			public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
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

	private int index = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

	/**
	 * Runs on mHandler's thread. The flag chooses between a full reload and a larger page-1
	 * request, and in both cases the list is emptied before the request is sent.
	 */
	class RefredshDataRunnable implements Runnable {
		private boolean isLoadMore;

		public RefredshDataRunnable(ArrayList<A5_SheQuZiXunFenLeiEntity> destList, boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			if (!isLoadMore) {
				list.clear();
				adapter.notifyDataSetChanged();
				// Resetting index here means the next pull-up asks for 25 rows.
				index = 15;
				progressDialog.show();
				// 获取文章分类
				Map<String, String> map = new HashMap<String, String>();
				map.put("city_id", getSharedPreferenceValue("city_id"));
				map.put("member_id", getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map);
				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("pagenumber", 1 + "");
				map1.put("pagesize", 15 + "");
				String page = JsonUtils.toJson(map1);
				DataParser.getArticleCategories(mContext, Request.Method.GET, HttpUtils.getArticleCategories1(json, page), null, mHandler);
			} else {
				list.clear();
				adapter.notifyDataSetChanged();
				// Load more asks again for page 1, ten rows more than the last time (the count
				// starts over on a pull-down), so the reply replaces the list rather than appending
				// to it.
				index = index + 10;
				progressDialog.show();
				// 获取文章分类
				Map<String, String> map = new HashMap<String, String>();
				map.put("city_id", getSharedPreferenceValue("city_id"));
				map.put("member_id", getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map);
				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("pagenumber", 1 + "");
				// Worked example: after a pull-down, the first pull-up requests 25 rows and the
				// second requests 35.
				map1.put("pagesize", index + "");
				String page = JsonUtils.toJson(map1);
				DataParser.getArticleCategories(mContext, Request.Method.GET, HttpUtils.getArticleCategories1(json, page), null, mHandler);
			}
			// Ends the pull indicator as soon as the request is sent, not when the reply arrives.
			// The progress dialog covers the wait.
			listview.onRefreshComplete();
		}
	}

	/**
	 * 初始化头部数据
	 */
	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.quanzi, 1);
		// Sends back-button taps to onClick below.
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			// Closes without writing anything to preferences.
			finish();
			break;
		default:
			break;
		}
	}

}
