/*
 * Shows the member's gold-coin records, requested with record_type 2, in a pull-to-refresh list.
 * onCreate builds the title bar and the list, shows a progress dialog and sends the first request
 * through DataParser, which reports back to mHandler. Each pull-down or pull-up gesture starts a
 * thread that waits 300 ms and then posts a RefredshDataRunnable to mHandler. That way the list,
 * adapter and dialog are changed on the handler's thread, not the background one. Every request
 * asks for page 1, and every successful reply replaces the whole list.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A9_4_JinBiXiaoHaoJiLuAdapter;
import com.ixvafen.weiwa.entities.A9_3_JinBiHuoQuJiLuEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class A9_4_JinBiXiaoHaoJiluActivity extends BaseActivity{

	private Context mContext = this;
	private ArrayList<A9_3_JinBiHuoQuJiLuEntity> list;
	private A9_4_JinBiXiaoHaoJiLuAdapter adapter;
	private PullToRefreshListView listview;
	ProgressDialog progressDialog;
	/**
	 * Handles replies under message code 8194. An arg1 of 1 carries the new rows in obj; any other
	 * arg1 carries a text that is shown as a toast. The dialog is dismissed in both cases.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8194:
				progressDialog.dismiss();
				if(msg.arg1 == 1){
					ArrayList<A9_3_JinBiHuoQuJiLuEntity> list2 = (ArrayList<A9_3_JinBiHuoQuJiLuEntity>) msg.obj;
					// Clearing before addAll makes the reply replace the rows. A 25-row reply
					// arriving while 10 rows are shown leaves 25, not 35.
					list.clear();
					list.addAll(list2);
					adapter.notifyDataSetChanged();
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
		setContentView(R.layout.a9_4_activity_jinbixiaohaojilu);
		initTitleData();
		initListView();
	}

	private void initListView() {
		listview = (PullToRefreshListView) findViewById(R.id.a9_4_activity_jinbihuoqujilu_listview);
		list = new ArrayList<A9_3_JinBiHuoQuJiLuEntity>();
		adapter = new A9_4_JinBiXiaoHaoJiLuAdapter(mContext, list);
		listview.setAdapter(adapter);
		// The dialog must exist before the request below is sent, because mHandler dismisses it
		// when the reply arrives. Being cancelable, it can be closed with back before then.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
	    progressDialog.setCancelable(true);
	    
	  //请求接口 历史记录
		Map<String, String> map = new HashMap<>();
		map.put("record_type", "2");// 2：消耗
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String json = JsonUtils.toJson(map);
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("pagenumber", "1");
		// The first load asks for 10 rows. The first pull-up asks for 25, because pageSize starts
		// at 15 and is raised by 10 before use.
		map2.put("pagesize","10");
		String pageJson = JsonUtils.toJson(map2);
		DataParser.getGoldcoinRecordList(mContext, Request.Method.GET, HttpUtils.getGoldcoinRecordList(json, pageJson), null, mHandler);
	
		
		initPTR2();
		setPullDownLayout();
	}
	
	private void setPullDownLayout(){
		// Passing true for both flags applies these labels to the pull-down header and the pull-up
		// footer alike.
		ILoadingLayout proxy = listview.getLoadingLayoutProxy(true,true);
		proxy.setPullLabel("使劲拉");
		proxy.setReleaseLabel("可以放开我了");
		proxy.setRefreshingLabel("玩命加载中....");
		// The date is formatted once here, in the device's date format, and nothing in this class
		// updates it after later refreshes.
		proxy.setLastUpdatedLabel("最后的更新时间:"+DateFormat.getDateFormat(mContext).format(new Date()));
		proxy.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
	}
	private void initPTR2() {

		// BOTH turns on both gestures, which arrive as the two separate callbacks of the listener
		// below.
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
							// The pause runs on the new thread, not the UI thread. An interrupt
							// only prints the trace, and the post still happens.
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// false selects the refresh branch of the runnable; the pull-up callback
						// passes true.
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
						mHandler.post(new RefredshDataRunnable(list,true));
					}
				}.start();
			}
			
		});
	}

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.jinbixiaohaojilu);
		// Clicks on the left title button reach onClick below, which closes the screen.
		mLeftBtn.setOnClickListener(this);
	}
	
	
	
	private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

	/**
	 * Runs on mHandler's thread and sends a fresh request. isLoadMore chooses between starting
	 * over at 10 rows and asking for pageSize rows.
	 */
	class RefredshDataRunnable implements Runnable{
		
		private boolean isLoadMore;
		public RefredshDataRunnable(ArrayList<A9_3_JinBiHuoQuJiLuEntity> list,boolean isLoadMore){
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			if(!isLoadMore){
				//刷新。
			  list.clear();
				// Emptying the list here leaves the view blank until the reply fills it again.
				adapter.notifyDataSetChanged();
				// Trace: refresh asks for 10, pull-up 25, pull-up 35, refresh 10, and then pull-up
				// 25 again.
				pageSize = 15;
			  progressDialog.show();
			//请求接口 
  			Map<String, String> map4 = new HashMap<>();
  			map4.put("record_type", "2");// 2：消耗
  			map4.put("member_id", getSharedPreferenceValue("member_id"));
  			String json = JsonUtils.toJson(map4);
  			Map<String, String> map2 = new HashMap<String, String>();
  			map2.put("pagenumber", "1");
  			map2.put("pagesize","10");
  			String pageJson = JsonUtils.toJson(map2);
  			DataParser.getGoldcoinRecordList(mContext, Request.Method.GET, HttpUtils.getGoldcoinRecordList(json, pageJson), null, mHandler);
  		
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
    			map4.put("record_type", "2");// 2：消耗
    			map4.put("member_id", getSharedPreferenceValue("member_id"));
    			String json = JsonUtils.toJson(map4);
    			Map<String, String> map2 = new HashMap<String, String>();
    			map2.put("pagenumber", "1");
    			map2.put("pagesize",""+pageSize);
    			String pageJson = JsonUtils.toJson(map2);
    			DataParser.getGoldcoinRecordList(mContext, Request.Method.GET, HttpUtils.getGoldcoinRecordList(json, pageJson), null, mHandler);
    		
			}
			// Called as soon as the request is sent, not when the reply arrives. The pull
			// indicator closes at once, while the progress dialog stays until mHandler dismisses
			// it.
			listview.onRefreshComplete();
		}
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
