/*
 * Shows one tab of a paged neighbourhood post list and opens a post's detail activity when a row
 * is tapped. The tab's sort order comes from the "arg" string the fragment was created with.
 * onCreateView binds the adapter to the shared list, and onResume sends the first request and
 * wires up pull-to-refresh. Each request goes through DataParser with mHandler as the reply
 * target, and each reply replaces the list's contents in place. Pull gestures wait 300 ms on a
 * worker thread, then post a RefredshDataRunnable back through mHandler, which clears the list and
 * requests again, so list, adapter, pageSize and progressDialog are shared by all of these paths.
 */
package com.ixvafen.weiwa.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.activity.A6_1_LinLiQuanWenZhangActivity;
import com.ixvafen.weiwa.adapters.A6_LinLiQuanAdapter;
import com.ixvafen.weiwa.entities.A6_LinLiQuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class A6_LingLiQuanItemFragment extends BaseFragment {

	private View view = null;
	private PullToRefreshListView listview;
	/**
	 * Handed to every RefredshDataRunnable and emptied by initAdd; the adapter displays list, not
	 * list1.
	 */
	ArrayList<A6_LinLiQuanEntity> list1;
	/**
	 * Backs the adapter, so every change is made in place on this same object and followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<A6_LinLiQuanEntity> list;
	private A6_LinLiQuanAdapter adapter;
	private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must be set before onResume, which compares it with the three tab labels; the arguments
		// bundle has to carry "arg".
		title=this.getArguments().getString("arg");
		view = inflater.inflate(R.layout.a6_itemfragment_linliquan, container,
				false);
		listview=(PullToRefreshListView) view.findViewById(R.id.a6_itemfragment_linliquan_listview);	
	
		list1=new ArrayList<A6_LinLiQuanEntity>();	
		list=new ArrayList<A6_LinLiQuanEntity>();	
		// The adapter keeps this list reference and the member_id preference as read once, here,
		// when the view is created.
		adapter=new A6_LinLiQuanAdapter(this.getActivity().getApplicationContext(), list,this.getSharedPreferenceValue("member_id"));
		listview.setAdapter(adapter);	
			
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	
	}

	private void setPullDownLayout() {
		// Passing true twice applies the labels and drawable to both the header and the footer,
		// because both pull directions are enabled.
		ILoadingLayout proxy = listview.getLoadingLayoutProxy(true, true);
		proxy.setPullLabel("使劲拉");
		proxy.setReleaseLabel("可以放开我了");
		proxy.setRefreshingLabel("玩命加载中....");
		// The date is taken when this method runs, which is on each onResume, not on each refresh.
		proxy.setLastUpdatedLabel("最后的更新时间:"
				+ DateFormat.getDateFormat(
						this.getActivity().getApplicationContext()).format(
						new Date()));
		proxy.setLoadingDrawable(getResources().getDrawable(
				R.drawable.default_ptr_rotate));
	}

	// 初始化PTR上下拉刷新
	private void initPTR2() {	
		// The listener is set again on every onResume and replaces the previous one.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// The 300 ms pause runs on a fresh thread; posting through mHandler moves the
				// reload back to the handler's looper thread, where views may be touched.
				new Thread() {
					@Override
					public void run() {
						try {							
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// false selects the pull-down path: reset the row count to 15 and show the
						// dialog.
						mHandler.post(new RefredshDataRunnable(list1, false));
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
						// true selects the load-more path, which grows the row count instead of
						// resetting it.
						mHandler.post(new RefredshDataRunnable(list1, true));
					}

				}.start();
			}
		});
	}


	String title;
	@Override
	public void onResume() {
		super.onResume();
		// A new dialog is created on every resume and is dismissed only when mHandler receives a
		// 4104 message; if title matches none of the labels no request is sent, and only
		// cancelling closes it.
		progressDialog=ProgressDialog.show(this.getActivity(), "", "请稍后...");	
		progressDialog.setCancelable(true);	
		// The three branches differ only in the sort value (talk_id, is_top or is_essence); each
		// asks for page 1 with 15 rows, the same values the pull-down path sends.
		if (title.equals("时间")) {
			// String concatenation turns a null preference value into the text "null" rather than
			// failing.
			String city_id=""+this.getSharedPreferenceValue("city_id");
			
			
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("city_id",city_id);
			map2.put("sort","talk_id");
			map2.put("my_member_id", this.getSharedPreferenceValue("member_id"));
			String params2 = JsonUtils.toJson(map2);
			
			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("pagenumber","1");
			map3.put("pagesize","15");
			String params3= JsonUtils.toJson(map3);
			// No request body is passed; the parsed reply arrives later as a message on mHandler.
			DataParser.getLinLiQuanList(this.getActivity().getApplicationContext(), Request.Method.GET,HttpUtils.getLinLiQuanList(params2, params3), null, mHandler);
		}else if (title.equals("置顶")) {
			String city_id=""+this.getSharedPreferenceValue("city_id");
		
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("city_id",city_id);
			map2.put("sort","is_top");
			map2.put("my_member_id", this.getSharedPreferenceValue("member_id"));
			String params2 = JsonUtils.toJson(map2);
			
			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("pagenumber","1");
			map3.put("pagesize","15");
			String params3= JsonUtils.toJson(map3);
			DataParser.getLinLiQuanList(this.getActivity().getApplicationContext(), Request.Method.GET,HttpUtils.getLinLiQuanList(params2, params3), null, mHandler);
		}else if (title.equals("加精")) {
			String city_id=""+this.getSharedPreferenceValue("city_id");
			
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("city_id",city_id);
			map2.put("sort","is_essence");
			map2.put("my_member_id", this.getSharedPreferenceValue("member_id"));
			String params2 = JsonUtils.toJson(map2);
			
			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("pagenumber","1");
			map3.put("pagesize","15");
			String params3= JsonUtils.toJson(map3);
			DataParser.getLinLiQuanList(this.getActivity().getApplicationContext(), Request.Method.GET,HttpUtils.getLinLiQuanList(params2, params3), null, mHandler);
		}
		initPTR2();         
		setPullDownLayout();	
	}
	
	
	
	
	/**
	 * Reload triggered by a pull gesture; run executes on mHandler's thread and works on the
	 * fragment's own list, adapter and pageSize.
	 */
	class RefredshDataRunnable implements Runnable {
		private boolean isLoadMore;
		public RefredshDataRunnable(ArrayList<A6_LinLiQuanEntity> list, boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			// The post arrives 300 ms after the gesture, so the fragment may already be detached.
			if (getActivity() == null) return; // 已离开页面
			if (!isLoadMore) {
				// The list stays empty from here until mHandler receives the reply.
				list.clear();
				adapter.notifyDataSetChanged();
				// For example, after two pull-ups pageSize is 35, and a pull-down brings it back
				// to 15.
				pageSize = 15;
				// Only the pull-down path shows the dialog again; load more runs without it.
				progressDialog.show();
				if (title.equals("时间")) {
					String city_id=""+getSharedPreferenceValue("city_id");
					
					
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("city_id",city_id);
					map2.put("sort","talk_id");
					map2.put("my_member_id", getSharedPreferenceValue("member_id"));
					String params2 = JsonUtils.toJson(map2);
					
					Map<String, String> map3 = new HashMap<String, String>();
					map3.put("pagenumber","1");
					map3.put("pagesize","15");
					String params3= JsonUtils.toJson(map3);
					DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET,HttpUtils.getLinLiQuanList(params2, params3), null, mHandler);
				}else if (title.equals("置顶")) {
					String city_id=""+getSharedPreferenceValue("city_id");
					
					
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("city_id",city_id);
					map2.put("sort","is_top");
					map2.put("my_member_id", getSharedPreferenceValue("member_id"));
					String params2 = JsonUtils.toJson(map2);
					
					Map<String, String> map3 = new HashMap<String, String>();
					map3.put("pagenumber","1");
					map3.put("pagesize","15");
					String params3= JsonUtils.toJson(map3);
					DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET,HttpUtils.getLinLiQuanList(params2, params3), null, mHandler);
				}else if (title.equals("加精")) {
					String city_id=""+getSharedPreferenceValue("city_id");
					
					
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("city_id",city_id);
					map2.put("sort","is_essence");
					map2.put("my_member_id", getSharedPreferenceValue("member_id"));
					String params2 = JsonUtils.toJson(map2);
					
					Map<String, String> map3 = new HashMap<String, String>();
					map3.put("pagenumber","1");
					map3.put("pagesize","15");
					String params3= JsonUtils.toJson(map3);
					DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET,HttpUtils.getLinLiQuanList(params2, params3), null, mHandler);
				}
			} else {
				list.clear();
				adapter.notifyDataSetChanged();
				// Load more asks again for page 1, ten rows more than the last time (the count
				// starts over on a pull-down), so the reply replaces the list rather than appending
				// to it.
				pageSize = pageSize + 10;				
				if (title.equals("时间")) {
					String city_id=""+getSharedPreferenceValue("city_id");
					
					
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("city_id",city_id);
					map2.put("sort","talk_id");
					map2.put("my_member_id", getSharedPreferenceValue("member_id"));
					String params2 = JsonUtils.toJson(map2);
					
					Map<String, String> map3 = new HashMap<String, String>();
					map3.put("pagenumber","1");
					// The first pull-up sends "25", the next "35", and so on, always for page 1.
					map3.put("pagesize",pageSize+"");
					String params3= JsonUtils.toJson(map3);
					DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET,HttpUtils.getLinLiQuanList(params2, params3), null, mHandler);
				}else if (title.equals("置顶")) {
					String city_id=""+getSharedPreferenceValue("city_id");
					
					
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("city_id",city_id);
					map2.put("sort","is_top");
					map2.put("my_member_id", getSharedPreferenceValue("member_id"));
					String params2 = JsonUtils.toJson(map2);
					
					Map<String, String> map3 = new HashMap<String, String>();
					map3.put("pagenumber","1");
					map3.put("pagesize",pageSize+"");
					String params3= JsonUtils.toJson(map3);
					DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET,HttpUtils.getLinLiQuanList(params2, params3), null, mHandler);
				}else if (title.equals("加精")) {
					String city_id=""+getSharedPreferenceValue("city_id");
		
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("city_id",city_id);
					map2.put("sort","is_essence");
					map2.put("my_member_id", getSharedPreferenceValue("member_id"));
					String params2 = JsonUtils.toJson(map2);
					
					Map<String, String> map3 = new HashMap<String, String>();
					map3.put("pagenumber","1");
					map3.put("pagesize",pageSize+"");
					String params3= JsonUtils.toJson(map3);
					DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET,HttpUtils.getLinLiQuanList(params2, params3), null, mHandler);
				}				
			}
			// Runs as soon as the request is queued, not when the reply arrives, so the indicator
			// hides while the list is still empty.
			listview.onRefreshComplete();
		}
	}
	
	
	
	
	
	/**
	 * Empties list1, logs the sizes of both lists, then redraws the adapter, whose contents are
	 * unchanged because it shows list.
	 */
	public void initAdd(int i) {
		list1.clear();		
		ToolsUtil.print("----", "list545645 size"+list.size());
		for (int j = 0; j <list.size(); j++) {
			
		}
		ToolsUtil.print("----", "list1 size"+list1.size());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only asks the VM for a collection when the fragment stops; the VM may ignore the
		// request.
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
		System.gc();
	}
	/**
	 * Receives replies for the initial load and for both pull paths, on the thread that created
	 * the handler.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// A reply can arrive after the user has left, when there is no activity to show a
			// toast in or to start another activity from.
			if (getActivity() == null) return; // 已离开页面
			switch (msg.what) {
			// Messages with any other what value are ignored.
			case 4104:
				progressDialog.dismiss();
				// With arg1 1, obj must be an ArrayList of entities; its rows replace the list,
				// which matches requests that always start from page 1.
				if (msg.arg1 == 1) {
					ArrayList<A6_LinLiQuanEntity> listLinLi =(ArrayList<A6_LinLiQuanEntity>) msg.obj;
					
					list.clear();
					list.addAll(listLinLi);
					adapter.notifyDataSetChanged();
					// The click listener is set again on every successful reply, and each one
					// reads the current list.
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						  @Override
						  public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						  	Intent it=new Intent();
							// Positions are shifted by one because the pull-to-refresh list puts
							// its header row at position 0, so tapping the first post gives 1 and
							// maps to index 0.
							it.putExtra("id", list.get(arg2-1).getTalk_id());
								it.setClass(A6_LingLiQuanItemFragment.this.getActivity().getApplicationContext(), A6_1_LinLiQuanWenZhangActivity.class);
								startActivity(it);
						  }
						});

					
				} else {
					// With arg1 2, obj must be a String, which is shown as a toast; any other arg1
					// value only dismisses the dialog.
					if (msg.arg1 == 2) {						
							String message = (String) msg.obj;
							Toast.makeText(A6_LingLiQuanItemFragment.this.getActivity().getApplicationContext(),
									message, Toast.LENGTH_SHORT).show();

					}
				}
				break;			
			default:
				break;
			}
		};
	};


	/**
	 * Created in onResume and shown again by pull-down reloads, so it may be null before the first
	 * onResume.
	 */
	private ProgressDialog	progressDialog;
}
