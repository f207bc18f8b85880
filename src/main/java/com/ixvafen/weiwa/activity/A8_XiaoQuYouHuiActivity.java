/*
 * Shows a pull-to-refresh list of activities for the stored city and location, with three header
 * tabs that pick the sort order and a category filter. Every list request is built the same way
 * and the reply comes back to mHandler. The request carries a JSON map of city_id, longitude,
 * latitude, sort and an optional classify_id, plus a JSON page map, which HttpUtils turns into a
 * URL and DataParser sends. mHandler replaces the list contents on each successful reply and also
 * fills the category list used by the filter dialog. The fields sort, classify_id and pageSize
 * persist between requests, so a refresh or page load reuses the last chosen tab and category.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A8_XiaoQuYouHuiAdapter;
import com.ixvafen.weiwa.custome.XiaoQuFenLeiDialog;
import com.ixvafen.weiwa.entities.A8_ClassifyList;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 小区优惠    活动
 */
public class A8_XiaoQuYouHuiActivity extends BaseActivity{

	
	/** 列表*/
	private PullToRefreshListView listview;
	
	/** 数组*/
	private ArrayList<B3_ShangJiaHuoDongEntity> list;
	
	/**分类数据*/
	private ArrayList<A8_ClassifyList> list_class;
	
	/** 适配器*/
	private A8_XiaoQuYouHuiAdapter adapter;
	
	private Context mContext = this;
	
	/**
	 * The three header tabs; the chosen one gets title_txtcolor text and the hongsesanjiao arrow,
	 * while the other two go back to black text and huisesanjiao.
	 */
	private RelativeLayout rl_moren,rl_juli,rl_shijian;
	
	public TextView txt_moren,txt_juli,txt_shijian;
	
	private ImageView img_moren,img_juli,img_shijian;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a8_activity_xiaoquyouhui);
		initTitleData();
		initData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// initListView runs on every resume, not once, so each return to the screen rebuilds list
		// and adapter, creates a new progressDialog and requests page 1 and the categories again,
		// keeping the current sort and classify_id.
		initListView();
	}
	/** 初始化列表控件*/
	private void initListView(){
		listview = (PullToRefreshListView) findViewById(R.id.a8_activity_xiaoquyouhui_listview);
		// A new list instance each time; mHandler and RefredshDataRunnable read the field, so they
		// follow whichever list the current adapter holds.
		list = new ArrayList<B3_ShangJiaHuoDongEntity>();
		adapter = new A8_XiaoQuYouHuiAdapter(mContext, list);
		listview.setAdapter(adapter);
		// Created here and only here, so every later progressDialog.show() depends on onResume
		// having run; mHandler dismisses it when the activity list reply arrives.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		/** 请求数据*/
		Map<String, String> map = new HashMap<String, String>();
		map.put("city_id", getSharedPreferenceValue("city_id"));
		map.put("longitude", getSharedPreferenceValue("lon"));
		map.put("latitude", getSharedPreferenceValue("lat"));
		map.put("sort", sort);
		// An empty classify_id means no category filter, and the key is left out rather than sent
		// blank.
		if(!TextUtils.isEmpty(classify_id)){
			map.put("classify_id", classify_id);
		}
		String json = JsonUtils.toJson(map);
		Map<String, String> map1 = new HashMap<String, String>();
		// The first load always asks for 15 rows of page 1 whatever pageSize holds; pageSize is
		// not reset here, so after a resume a pull-up continues from its earlier count, e.g. 35
		// becomes 45.
		map1.put("pagenumber", 1+"");
		map1.put("pagesize", 15+"");
		String json1 = JsonUtils.toJson(map1);
		DataParser.getActivityList(mContext, Request.Method.GET, HttpUtils.getActivityList(json,json1), null, mHandler);
		
		// Replaced before the category request is sent; until that reply arrives, the filter
		// dialog lists only "全部".
		list_class = new ArrayList<A8_ClassifyList>();
		/** 分类接口 */
		Map<String, String> map3 = new HashMap<String, String>();
		map3.put("classify_parent_id", "0");
		String json3 = JsonUtils.toJson(map3);
		DataParser.getClassifyList(mContext, Request.Method.GET, HttpUtils.getClassifyList(json3), null, mHandler);
		
		/** 初始化*/
		initPTR2();
		/** 下拉刷新*/
		setPullDownLayout();
	}
	
	/** 下拉刷新的样式*/
	private void setPullDownLayout(){
		// The (true, true) proxy covers both the start and end loading layouts, so these labels
		// appear on pull-down and on pull-up.
		ILoadingLayout startProxy = listview.getLoadingLayoutProxy(true, true);
		startProxy.setPullLabel("使劲拉");
		startProxy.setReleaseLabel("可以放开我了");
		startProxy.setRefreshingLabel("玩命加载中....");
		// The time is fixed when the layout is set up on each resume and is not updated after a
		// refresh.
		startProxy.setLastUpdatedLabel("最后的更新时间:" + DateFormat.getDateFormat(mContext).format(new Date()));
		startProxy.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
	}
	/** 初始化*/
	private void initPTR2(){
		// BOTH enables pull-down for refresh and pull-up for load more; both routes end in
		// RefredshDataRunnable.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The worker thread only waits 300 ms, then posts to mHandler, which was created
				// on the main thread, so the runnable's list and view updates run on the UI
				// thread.
				new Thread(){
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
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new Thread(){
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
	
	/** 点击下来刷新加载更多*/
	private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

	/**
	 * Runs on the main thread through mHandler.post. It empties the visible list at once, then
	 * reissues the activity request with the current sort and classify_id; the reply refills the
	 * list in mHandler.
	 */
	class RefredshDataRunnable implements Runnable{
		private boolean isLoadMore;  //是否加载更多  true表示加载更多 fasle刷新
		public RefredshDataRunnable(ArrayList<B3_ShangJiaHuoDongEntity> list, boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}
		@Override
		public void run() {
			if(!isLoadMore){
				list.clear();
				adapter.notifyDataSetChanged();
				// A pull-down restarts the count at 15, so the next pull-up asks for 25.
				pageSize = 15;
				progressDialog.show();
				/** 请求数据*/
				Map<String, String> map = new HashMap<String, String>();
				map.put("city_id", getSharedPreferenceValue("city_id"));
				map.put("longitude", getSharedPreferenceValue("lon"));
				map.put("latitude", getSharedPreferenceValue("lat"));
				map.put("sort", sort);
				if(!TextUtils.isEmpty(classify_id)){
					map.put("classify_id", classify_id);
				}
				String json = JsonUtils.toJson(map);
				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("pagenumber", 1+"");
				map1.put("pagesize", 15+"");
				String json1 = JsonUtils.toJson(map1);
				DataParser.getActivityList(mContext, Request.Method.GET, HttpUtils.getActivityList(json,json1), null, mHandler);
			}else{
				list.clear();
				adapter.notifyDataSetChanged();
				// Load more asks again for page 1, ten rows more than the last time (the count
				// starts over on a pull-down), so the reply replaces the list rather than appending
				// to it.
				pageSize += 10;
				
				progressDialog.show();
				/** 请求数据*/
				Map<String, String> map = new HashMap<String, String>();
				map.put("city_id", getSharedPreferenceValue("city_id"));
				map.put("longitude", getSharedPreferenceValue("lon"));
				map.put("latitude", getSharedPreferenceValue("lat"));
				map.put("sort", sort);
				if(!TextUtils.isEmpty(classify_id)){
					map.put("classify_id", classify_id);
				}
				String json = JsonUtils.toJson(map);
				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("pagenumber", 1+"");
				// pagesize carries the grown count; e.g. two pull-ups after a pull-down send 15 +
				// 10 + 10 = 35 rows of page 1.
				map1.put("pagesize", pageSize+"");
				String json1 = JsonUtils.toJson(map1);
				DataParser.getActivityList(mContext, Request.Method.GET, HttpUtils.getActivityList(json,json1), null, mHandler);
			}
			// Called right after the request is sent, so the pull indicator closes immediately and
			// only progressDialog shows the wait until the reply reaches mHandler.
			listview.onRefreshComplete();
		}
	}
	private void initData() {
		rl_moren = (RelativeLayout) findViewById(R.id.a8_activity_xiaoquyouhui_rlmoren);
		rl_juli = (RelativeLayout) findViewById(R.id.a8_activity_xiaoquyouhui_rljuli);
		rl_shijian = (RelativeLayout) findViewById(R.id.a8_activity_xiaoquyouhui_rlshijian);
		
		txt_moren = (TextView) findViewById(R.id.a8_activity_xiaoquyouhui_txtmoren);
		txt_juli = (TextView) findViewById(R.id.a8_activity_xiaoquyouhui_txtjuli);
		txt_shijian = (TextView) findViewById(R.id.a8_activity_xiaoquyouhui_txtshijian);
		
		img_moren = (ImageView) findViewById(R.id.a8_activity_xiaoquyouhui_imgmoren);
		img_juli = (ImageView) findViewById(R.id.a8_activity_xiaoquyouhui_imgjuli);
		img_shijian = (ImageView) findViewById(R.id.a8_activity_xiaoquyouhui_imgshijian);
		
		// onClick has a case for each of these three layout ids.
		setListener(rl_moren,rl_juli,rl_shijian);
		
	}
	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.xiaoquyouhui);
		// The back button's click reaches onClick, where left_btn finishes the activity.
		mLeftBtn.setOnClickListener(this);
	}
	ProgressDialog progressDialog;
	/**
	 * Receives DataParser replies, matched by msg.what; arg1 carries the outcome and obj holds
	 * either the parsed list or a message string.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4119:  /**分类列表*/
				// On success list_class is refilled in place, and each filter dialog opened later
				// copies its entries.
				if(msg.arg1 == 1){
					ArrayList<A8_ClassifyList> list = (ArrayList<A8_ClassifyList>) msg.obj;
					list_class.clear();
					list_class.addAll(list);
				}else{
					String errorInfo = (String) msg.obj;
					Toast.makeText(mContext, errorInfo, Toast.LENGTH_SHORT).show();
				}
				break;
			case 4115:  /**活动列表*/
				// Dismissed before arg1 is checked, so it closes on success and on failure alike.
				progressDialog.dismiss();
				if(msg.arg1 == 1){
					ArrayList<B3_ShangJiaHuoDongEntity> list2 = (ArrayList<B3_ShangJiaHuoDongEntity>) msg.obj;
					// clear plus addAll keeps the same list instance the adapter was built on, so
					// notifyDataSetChanged shows the new rows.
					list.clear();
					list.addAll(list2);
					adapter.notifyDataSetChanged();
					// Set again on every successful reply, replacing the previous listener.
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent it = new Intent();
							// The code subtracts one, treating position 0 as the pull-to-refresh
							// header row; tapping position 1 opens list index 0.
							it.putExtra("id", list.get(position-1).getActivity_id());
							it.setClass(mContext, A8_1_XiaoQuYouHuiXiangQingActivity.class);
							startActivity(it);
						}
					});
				}else if(msg.arg1 == 2){
					String message = (String) msg.obj;
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Empty means all categories; only the category dialog changes it.
	 */
	private String classify_id = "";
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		// The default tab sets sort and opens the category dialog; no request is sent until an
		// item in the dialog is picked.
		case R.id.a8_activity_xiaoquyouhui_rlmoren:
			sort = "activity_id";
			txt_moren.setTextColor(getResources().getColor(R.color.title_txtcolor));
			txt_juli.setTextColor(getResources().getColor(R.color.black));
			txt_shijian.setTextColor(getResources().getColor(R.color.black));
			img_moren.setImageResource(R.drawable.hongsesanjiao);
			img_shijian.setImageResource(R.drawable.huisesanjiao);
			img_juli.setImageResource(R.drawable.huisesanjiao);
			
			/** 弹出窗口*/
			final XiaoQuFenLeiDialog dialog = new XiaoQuFenLeiDialog(mContext);
			dialog.list.clear();
			dialog.list.add(new A8_ClassifyList("全部"));
			dialog.list.addAll(list_class);
			dialog.adapter.notifyDataSetChanged();
			dialog.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The tab's label becomes the chosen category name.
					txt_moren.setText(dialog.list.get(position).getClassify_name());
					dialog.list.get(position).setCheck(true);
					// Index 0 is "全部" and clears the filter; any other position maps to list_class
					// at position - 1, e.g. position 2 takes list_class entry 1.
					if(position>0){
						classify_id = dialog.list.get(position).getClassify_id();
					}else{
						classify_id = "";
					}
					progressDialog.show();
					/** 请求数据*/
					Map<String, String> map = new HashMap<String, String>();
					map.put("city_id", getSharedPreferenceValue("city_id"));
					map.put("longitude", getSharedPreferenceValue("lon"));
					map.put("latitude", getSharedPreferenceValue("lat"));
					map.put("sort", sort);
					if(!TextUtils.isEmpty(classify_id)){
						map.put("classify_id", classify_id);
					}
					String json = JsonUtils.toJson(map);
					Map<String, String> map1 = new HashMap<String, String>();
					map1.put("pagenumber", 1+"");
					map1.put("pagesize", 15+"");
					String json1 = JsonUtils.toJson(map1);
					DataParser.getActivityList(mContext, Request.Method.GET, HttpUtils.getActivityList(json,json1), null, mHandler);
					
					// Unchecking every other entry leaves exactly the picked one checked; the
					// list_class entries are shared objects, so their check state carries into the
					// next dialog, while "全部" is created fresh each time.
					int size = dialog.list.size();
					for(int i=0;i<size;i++){
						if(i != position){
							dialog.list.get(i).setCheck(false);
						}
					}
					dialog.adapter.notifyDataSetChanged();
					dialog.listDialog.dismiss();
				}
			});
			break;
		case R.id.a8_activity_xiaoquyouhui_rljuli:
			// The distance tab requests immediately, asking for 15 rows of page 1 with the current
			// category filter.
			sort = "distance";
			txt_moren.setTextColor(getResources().getColor(R.color.black));
			txt_juli.setTextColor(getResources().getColor(R.color.title_txtcolor));
			txt_shijian.setTextColor(getResources().getColor(R.color.black));
			img_moren.setImageResource(R.drawable.huisesanjiao);
			img_shijian.setImageResource(R.drawable.huisesanjiao);
			img_juli.setImageResource(R.drawable.hongsesanjiao);
			progressDialog.show();
			/** 请求数据*/
			Map<String, String> map = new HashMap<String, String>();
			map.put("city_id", getSharedPreferenceValue("city_id"));
			map.put("longitude", getSharedPreferenceValue("lon"));
			map.put("latitude", getSharedPreferenceValue("lat"));
			map.put("sort", sort);
			if(!TextUtils.isEmpty(classify_id)){
				map.put("classify_id", classify_id);
			}
			String json = JsonUtils.toJson(map);
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("pagenumber", 1+"");
			map1.put("pagesize", 15+"");
			String json1 = JsonUtils.toJson(map1);
			DataParser.getActivityList(mContext, Request.Method.GET, HttpUtils.getActivityList(json,json1), null, mHandler);
			break;
		case R.id.a8_activity_xiaoquyouhui_rlshijian:
			// Sends the same sort value as the default tab but opens no dialog and requests
			// immediately.
			sort = "activity_id";
			txt_moren.setTextColor(getResources().getColor(R.color.black));
			txt_juli.setTextColor(getResources().getColor(R.color.black));
			txt_shijian.setTextColor(getResources().getColor(R.color.title_txtcolor));
			img_moren.setImageResource(R.drawable.huisesanjiao);
			img_shijian.setImageResource(R.drawable.hongsesanjiao);
			img_juli.setImageResource(R.drawable.huisesanjiao);
			progressDialog.show();
			/** 请求数据*/
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("city_id", getSharedPreferenceValue("city_id"));
			map2.put("longitude", getSharedPreferenceValue("lon"));
			map2.put("latitude", getSharedPreferenceValue("lat"));
			map2.put("sort", sort);
			if(!TextUtils.isEmpty(classify_id)){
				map2.put("classify_id", classify_id);
			}
			String json2 = JsonUtils.toJson(map2);
			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("pagenumber", 1+"");
			map3.put("pagesize", 15+"");
			String json3 = JsonUtils.toJson(map3);
			DataParser.getActivityList(mContext, Request.Method.GET, HttpUtils.getActivityList(json2,json3), null, mHandler);
			break;
		default:
			break;
		}
	}
	/**列表排序的方式*/
	private String sort = "activity_id";
}
