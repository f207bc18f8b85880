/*
 * Shows the member's coin orders, requested with order_status 1, in a pull-to-refresh list.
 * onCreate sets up the title bar and the list, shows a progress dialog and requests the orders
 * through DataParser.getCoinOrderList, whose reply goes to mHandler. Pulling down or up starts a
 * thread that sleeps 300 ms and posts a RefredshDataRunnable to mHandler, so list and dialog
 * changes happen on the handler's thread. All requests ask for page 1. A successful reply always
 * replaces the shown rows, and pageSize sets how many rows a pull-up asks for.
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
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A9_5_JinBiDuiHuanJiLuAdapter;
import com.ixvafen.weiwa.entities.A9_5_JinBiDuiHuanJiLuEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class A9_5_JinBiDuiHuanJiluActivity extends BaseActivity {

	private Context mContext = this;
	ProgressDialog progressDialog;
	private ArrayList<A9_5_JinBiDuiHuanJiLuEntity> list;
	private A9_5_JinBiDuiHuanJiLuAdapter adapter;
	private PullToRefreshListView listview;
	/**
	 * A reply under code 8194 first dismisses the dialog. With arg1 equal to 1, obj holds the new
	 * order rows; otherwise obj holds a text that is toasted.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8194:
				progressDialog.dismiss();
				if(msg.arg1 == 1){
					ArrayList<A9_5_JinBiDuiHuanJiLuEntity> list2 = (ArrayList<A9_5_JinBiDuiHuanJiLuEntity>) msg.obj;
					// clear then addAll swaps in the reply's rows. A 35-row reply shown over 25
					// rows leaves 35.
					list.clear();
					list.addAll(list2);
					adapter.notifyDataSetChanged();
					// With this listener, taps on rows take no action. A new listener is set after
					// every successful reply.
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                            return;
                        }
                    });
				}else{
					String message = (String) msg.obj;
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a9_5_activity_jinbiduihuanjilu);
		
		initTitleData();
		initListView();
	}
	private void initListView() {
		listview = (PullToRefreshListView) findViewById(R.id.a9_5_activity_jinbiduihuanjilu_listview);
		list = new ArrayList<A9_5_JinBiDuiHuanJiLuEntity>();
		adapter = new A9_5_JinBiDuiHuanJiLuAdapter(mContext, list);
		listview.setAdapter(adapter);
		// The dialog is created before the request, since mHandler dismisses it on any reply.
		// Making it cancelable lets back close it early.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
	    progressDialog.setCancelable(true);
	  //请求接口 
		Map<String, String> map = new HashMap<>();
		map.put("order_status", "1");
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String json = JsonUtils.toJson(map);
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("pagenumber", "1");
		// The initial request asks for 10 rows, but pageSize is 15 at this point, so the first
		// pull-up jumps to 25.
		map2.put("pagesize","10");
		String pageJson = JsonUtils.toJson(map2);
		DataParser.getCoinOrderList(mContext, Request.Method.GET, HttpUtils.getCoinOrderList(json, pageJson), null, mHandler);
     
		
		
		initPTR2();
		setPullDownLayout();
		
	}
	private void setPullDownLayout(){
		// The labels and drawable set through this proxy apply to both the header and the footer
		// loading views.
		ILoadingLayout proxy = listview.getLoadingLayoutProxy(true,true);
		proxy.setPullLabel("使劲拉");
		proxy.setReleaseLabel("可以放开我了");
		proxy.setRefreshingLabel("玩命加载中....");
		// Captured once, at setup. Later pulls keep showing this same date.
		proxy.setLastUpdatedLabel("最后的更新时间:"+DateFormat.getDateFormat(mContext).format(new Date()));
		proxy.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
	}
	private void initPTR2() {

		// Enables pulling from both ends. The two directions reach the two callbacks of
		// OnRefreshListener2.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新
				new Thread() {
					@Override
					public void run() {
						try {
							// Sleeping on a separate thread keeps the UI thread free. If
							// interrupted, the runnable is still posted.
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new RefredshDataRunnable(list,false));
					}
				}.start();
			}

			@Override
			public void onPullUpToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				// 上拉刷新
				new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// true makes the runnable take the load-more branch, raising pageSize.
						mHandler.post(new RefredshDataRunnable(list,true));
					}
				}.start();
			}
			
		});
	
	}
	private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

	/**
	 * Each instance runs once on mHandler's thread. The refresh branch resets pageSize and asks
	 * for 10 rows; the load-more branch asks for pageSize rows.
	 */
	class RefredshDataRunnable implements Runnable{
		
		private boolean isLoadMore;
		public RefredshDataRunnable(ArrayList<A9_5_JinBiDuiHuanJiLuEntity> list,boolean isLoadMore){
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			if(!isLoadMore){
				//刷新。
				list.clear();
				// The list is emptied before the request, so no rows show while the reply is
				// pending.
				adapter.notifyDataSetChanged();
				// Restarting at 15 makes the next pull-up ask for 25. Sequence: pull-up 25,
				// pull-up 35, pull-down 10, pull-up 25.
				pageSize = 15;
				progressDialog.show();
			  //请求接口 
				Map<String, String> map4 = new HashMap<>();
				map4.put("order_status", "1");
				map4.put("member_id", getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map4);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", "1");
				map2.put("pagesize","10");
				String pageJson = JsonUtils.toJson(map2);
				DataParser.getCoinOrderList(mContext, Request.Method.GET, HttpUtils.getCoinOrderList(json, pageJson), null, mHandler);
			}else{
				//加载更多。
				list.clear();
				adapter.notifyDataSetChanged();
				// Load more asks again for page 1, ten rows more than the last time (the count
				// starts over on a pull-down), so the reply replaces the list rather than appending
				// to it.
				pageSize+=10;
				progressDialog.show();
			 //请求接口 
				Map<String, String> map4 = new HashMap<>();
				map4.put("order_status", "1");
				map4.put("member_id", getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map4);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", "1");
				map2.put("pagesize",""+pageSize);
				String pageJson = JsonUtils.toJson(map2);
				DataParser.getCoinOrderList(mContext, Request.Method.GET, HttpUtils.getCoinOrderList(json, pageJson), null, mHandler);
			}
			// Runs right after the request goes out. The indicator stops before the reply, and the
			// dialog covers the wait.
			listview.onRefreshComplete();
		}
	}

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.jinbiduihuanjilu);
		// The left title button routes to onClick, where left_btn finishes the activity.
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
}
