/*
 * Shows a pull-to-refresh list of shops and reloads it from the server when the user picks a sort
 * order, a filter or distance sorting, or pulls the list. Each request goes through
 * DataParser.getShopList with two JSON strings: one holds the city, sort key, coordinates and
 * optional filter flag, the other holds the page number and page size. mHandler handles the reply
 * as message 8193 and swaps the adapter's contents. The tab dialogs and the refresh runnable share
 * sortKey, filterKey and loadMoreCount, so each new request keeps the sort and filter chosen last.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.B2_1_ShangJiaLieBiaoAdapter;
import com.ixvafen.weiwa.adapters.ShangJiaLieBiaoDialogAdapter;
import com.ixvafen.weiwa.custome.ShangJiaLieBiaoDialog;
import com.ixvafen.weiwa.entities.B1_ShangChengFragment_ListViewEntity;
import com.ixvafen.weiwa.entities.XiaoQuFenLeiEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 商家列表
 *
 */
public class B2_1_ShangJiaLieBiaoActivity extends BaseActivity{

	private Context mContext = this;
	private B2_1_ShangJiaLieBiaoAdapter adapter;
	private PullToRefreshListView listview;
	/**
	 * Backing list shared with the adapter. The handler and the refresh runnable change it in
	 * place and then notify the adapter, so it must not be replaced by a new list after
	 * initListView has created it.
	 */
	private ArrayList<B1_ShangChengFragment_ListViewEntity> list;
	private ImageView img_redu;
	private ImageView img_shangjia;
	private ImageView img_lbs;
	private TextView txt_redu;
	private TextView txt_shangjia;
	private TextView txt_lbs;
	private RelativeLayout rl_redu;
	private RelativeLayout rl_shangjia;
	private RelativeLayout rl_lbs;
	/**
	 * Created once in initListView and shown again before every later request. The handler
	 * dismisses it when a shop list reply arrives.
	 */
	ProgressDialog progressDialog;
	/**
	 * Built on the main thread, so network replies and the runnables posted from the pull threads
	 * both run there and may touch the views and the list directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			//商家列表数据返回
			case 8193:
				//关闭加载框
				progressDialog.dismiss();
				// An arg1 of 1 carries the new list in obj and an arg1 of 2 carries an error text;
				// any other value only closes the progress dialog.
				if (msg.arg1 == 1) {
					ArrayList<B1_ShangChengFragment_ListViewEntity> list2 = (ArrayList<B1_ShangChengFragment_ListViewEntity>) msg.obj;
					// Clearing and refilling keeps the adapter's list object, so a reply replaces
					// what was shown instead of adding to it.
					list.clear();
					list.addAll(list2);
					adapter.notifyDataSetChanged();
					// The click listener is set again after each successful reply. Subtracting one
					// from the clicked position gives the list index, so position 1 opens the
					// first shop, passing that shop's id.
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
												int arg2, long arg3) {
							Intent it = new Intent();
							it.putExtra("id", list.get(arg2-1).getShop_id());
							it.setClass(mContext, B1_ShangJiaXiangQingActivity.class);
							startActivity(it);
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
	/**
	 * sortKey is sent as the sort parameter on every request. It starts as shop_id, the same value
	 * the first load hard-codes, and only the sort and distance dialogs change it. filterKey names
	 * one flag sent with the value 1; empty means no filter, and choosing a new filter replaces
	 * the old one.
	 */
	private String sortKey = "shop_id";
	private String filterKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b2_1_activity_shangjialiebiao);
		// initListView runs last because it sends the first request and wires pull handling, after
		// it has created the list, adapter and progress dialog that the handler needs.
		initTitleData();
		initData();
		initListView();
	}

	private void initListView() {
		listview = (PullToRefreshListView) findViewById(R.id.b2_1_activity_shangjialiebiao_listview);
		list = new ArrayList<B1_ShangChengFragment_ListViewEntity>();
		adapter = new B2_1_ShangJiaLieBiaoAdapter(mContext, list);
		listview.setAdapter(adapter);
		// The dialog is cancelable, so the user can close it while the first request is in flight.
		// Later requests show this same instance again.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		// The first load asks for page 1 with 15 rows, sorted by shop_id and with no filter key,
		// using the city and coordinates saved in shared preferences.
		Map<String, String> map = new HashMap<String, String>();
		map.put("city_id", getSharedPreferenceValue("city_id"));
		map.put("sort", "shop_id");
		map.put("longitude", getSharedPreferenceValue("lon"));
		map.put("latitude", getSharedPreferenceValue("lat"));
		String json = JsonUtils.toJson(map);
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("pagenumber", "1");
		map2.put("pagesize", "15");
		String json2 = JsonUtils.toJson(map2);
		DataParser.getShopList(mContext, Request.Method.GET, HttpUtils.getShopList(json, json2),
				null, mHandler);
		initPTR2();
		setPullDownLayout();
	}

	/**
	 * The last-updated text is formatted once here, so it shows the date this screen opened, not
	 * the time of the latest refresh.
	 */
	private void setPullDownLayout() {
		// Passing true for both sides applies these labels to the pull-down header and the pull-up
		// footer alike.
		ILoadingLayout endLabels = listview.getLoadingLayoutProxy(true, true);
		endLabels.setPullLabel("使劲拉");//刚开始拉的出的提示
		endLabels.setReleaseLabel("可以放开我了");//可以放手的时候的提示
		endLabels.setRefreshingLabel("玩命加载中....");//正在加载中的时候的提示
		//最后更新时间
		endLabels.setLastUpdatedLabel("最后的更新时间:"+DateFormat.getDateFormat(mContext).format(new Date()));
		//添加图片
		endLabels.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
	}

	private void initPTR2() {
		// BOTH enables pull-down to reload and pull-up to load more. Each callback waits 300 ms on
		// a background thread and then posts the work to mHandler, so the list and views are only
		// touched on the main thread.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				new Thread(){
					public void run() {
						try {
							// If the sleep is interrupted, the trace is printed and the reload is
							// still posted.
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
				new Thread(){
					public void run() {
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// true selects the load-more branch of RefredshDataRunnable.
						mHandler.post(new RefredshDataRunnable(list, true));
					}
				}.start();
			}
		});
	}

	private void initData() {
		// Each of the three tabs has a container, a caption and an arrow image. onClick recolours
		// all three sets so that only the tapped tab is highlighted.
		rl_redu = (RelativeLayout) findViewById(R.id.b2_1_activity_shangjialiebiao_rlredu);
		rl_shangjia = (RelativeLayout) findViewById(R.id.b2_1_activity_shangjialiebiao_rlshangjia);
		rl_lbs = (RelativeLayout) findViewById(R.id.b2_1_activity_shangjialiebiao_rllbs);

		txt_redu = (TextView) findViewById(R.id.b2_1_activity_shangjialiebiao_txtredu);
		txt_shangjia = (TextView) findViewById(R.id.b2_1_activity_shangjialiebiao_txtshangjia);
		txt_lbs = (TextView) findViewById(R.id.b2_1_activity_shangjialiebiao_txtlbs);

		img_redu = (ImageView) findViewById(R.id.b2_1_activity_shangjialiebiao_imgredu);
		img_shangjia = (ImageView) findViewById(R.id.b2_1_activity_shangjialiebiao_imgshangjia);
		img_lbs = (ImageView) findViewById(R.id.b2_1_activity_shangjialiebiao_imglbs);

		// setListener receives the three containers; onClick below switches on their ids.
		setListener(rl_redu, rl_shangjia, rl_lbs);
	}

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.shangjialiebiao);
		// Taps on the left title button also reach onClick, where left_btn closes the activity.
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first for every view. The switch then handles the three tabs and the
		// back button.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.b2_1_activity_shangjialiebiao_rlredu:
			// The tapped tab gets the title colour and the hongsesanjiao arrow; the other two get
			// black text and huisesanjiao.
			txt_redu.setTextColor(getResources().getColor(R.color.title_txtcolor));
			txt_shangjia.setTextColor(getResources().getColor(R.color.black));
			txt_lbs.setTextColor(getResources().getColor(R.color.black));

			img_redu.setImageResource(R.drawable.hongsesanjiao);
			img_shangjia.setImageResource(R.drawable.huisesanjiao);
			img_lbs.setImageResource(R.drawable.huisesanjiao);

			// Each tap builds a fresh dialog whose list holds the three sort choices. The options'
			// first field is empty because only the name is read, to become the tab caption.
			final ShangJiaLieBiaoDialog dialog = new ShangJiaLieBiaoDialog(mContext);
			dialog.list = new ArrayList<XiaoQuFenLeiEntity>();
			XiaoQuFenLeiEntity entity1 = new XiaoQuFenLeiEntity("", "评论最多");
			XiaoQuFenLeiEntity entity2 = new XiaoQuFenLeiEntity("", "浏览最多");
			XiaoQuFenLeiEntity entity3 = new XiaoQuFenLeiEntity("", "收藏最多");
			dialog.list.add(entity1);
			dialog.list.add(entity2);
			dialog.list.add(entity3);

			dialog.adapter = new ShangJiaLieBiaoDialogAdapter(mContext, dialog.list);
			dialog.listview.setAdapter(dialog.adapter);
			dialog.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// The chosen option's name becomes the tab caption, and the dialog closes
					// before the request is sent.
					txt_redu.setText(dialog.list.get(arg2).getName());
					dialog.listDialog.dismiss();
					// Positions 0, 1 and 2 map to comment_count, click_count and collect_count.
					// Each keeps the current filterKey: for example, after choosing the delivery
					// filter, picking the second option sends sort click_count together with
					// is_have_delivery set to 1.
					switch (arg2) {
					case 0:
						sortKey = "comment_count";
						//加载框
						progressDialog.show();
						Map<String, String> map = new HashMap<String, String>();
						map.put("city_id", getSharedPreferenceValue("city_id"));
						map.put("sort", sortKey);
						map.put("longitude", getSharedPreferenceValue("lon"));
						map.put("latitude", getSharedPreferenceValue("lat"));
						if(!TextUtils.isEmpty(filterKey)){
							map.put(filterKey, "1");
						}
						String json = JsonUtils.toJson(map);
						Map<String, String> map2 = new HashMap<String, String>();
						// Like every selection, this asks for page 1 with 15 rows and leaves
						// loadMoreCount unchanged, so the next pull-up still adds to the earlier
						// count.
						map2.put("pagenumber", "1");
						map2.put("pagesize", "15");
						String json2 = JsonUtils.toJson(map2);
						DataParser.getShopList(mContext, Request.Method.GET, HttpUtils.getShopList(json, json2),
								null, mHandler);
						break;
					case 1:
						sortKey = "click_count";
						//加载框
						progressDialog.show();
						Map<String, String> map3 = new HashMap<String, String>();
						map3.put("city_id", getSharedPreferenceValue("city_id"));
						map3.put("sort", sortKey);
						map3.put("longitude", getSharedPreferenceValue("lon"));
						map3.put("latitude", getSharedPreferenceValue("lat"));
						if(!TextUtils.isEmpty(filterKey)){
							map3.put(filterKey, "1");
						}
						String json3 = JsonUtils.toJson(map3);
						Map<String, String> map4 = new HashMap<String, String>();
						map4.put("pagenumber", "1");
						map4.put("pagesize", "15");
						String json4 = JsonUtils.toJson(map4);
						DataParser.getShopList(mContext, Request.Method.GET, HttpUtils.getShopList(json3, json4),
								null, mHandler);
						break;
					case 2:
						sortKey = "collect_count";
						//加载框
						progressDialog.show();
						Map<String, String> map5 = new HashMap<String, String>();
						map5.put("city_id", getSharedPreferenceValue("city_id"));
						map5.put("sort", sortKey);
						map5.put("longitude", getSharedPreferenceValue("lon"));
						map5.put("latitude", getSharedPreferenceValue("lat"));
						if(!TextUtils.isEmpty(filterKey)){
							map5.put(filterKey, "1");
						}
						String json5 = JsonUtils.toJson(map5);
						Map<String, String> map6 = new HashMap<String, String>();
						map6.put("pagenumber", "1");
						map6.put("pagesize", "15");
						String json6 = JsonUtils.toJson(map6);
						DataParser.getShopList(mContext, Request.Method.GET, HttpUtils.getShopList(json5, json6),
								null, mHandler);
						break;
					default:
						break;
					}
				}
			});

			break;
		case R.id.b2_1_activity_shangjialiebiao_rlshangjia:
			txt_redu.setTextColor(getResources().getColor(R.color.black));
			txt_shangjia.setTextColor(getResources().getColor(R.color.title_txtcolor));
			txt_lbs.setTextColor(getResources().getColor(R.color.black));

			img_redu.setImageResource(R.drawable.huisesanjiao);
			img_shangjia.setImageResource(R.drawable.hongsesanjiao);
			img_lbs.setImageResource(R.drawable.huisesanjiao);

			// The four filter choices map by position to four is_have_ flags. Only one flag is
			// sent at a time.
			final ShangJiaLieBiaoDialog dialog2 = new ShangJiaLieBiaoDialog(mContext);
			dialog2.list = new ArrayList<XiaoQuFenLeiEntity>();
			XiaoQuFenLeiEntity entity4 = new XiaoQuFenLeiEntity("", "提供派送服务");
			XiaoQuFenLeiEntity entity5 = new XiaoQuFenLeiEntity("", "有优惠活动");
			XiaoQuFenLeiEntity entity6 = new XiaoQuFenLeiEntity("", "有美团服务");
			XiaoQuFenLeiEntity entity7 = new XiaoQuFenLeiEntity("", "清真");
			dialog2.list.add(entity4);
			dialog2.list.add(entity5);
			dialog2.list.add(entity6);
			dialog2.list.add(entity7);

			dialog2.adapter = new ShangJiaLieBiaoDialogAdapter(mContext, dialog2.list);
			dialog2.listview.setAdapter(dialog2.adapter);
			dialog2.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					txt_shangjia.setText(dialog2.list.get(arg2).getName());
					dialog2.listDialog.dismiss();
					// filterKey is always set just before the request, so these branches add it
					// without the empty check the other tabs use. sortKey is kept, so a filter
					// applies on top of the chosen order.
					switch (arg2) {
					case 0:
						filterKey = "is_have_delivery";
						//加载框
						progressDialog.show();
						Map<String, String> map = new HashMap<String, String>();
						map.put("city_id", getSharedPreferenceValue("city_id"));
						map.put("sort", sortKey);
						map.put("longitude", getSharedPreferenceValue("lon"));
						map.put("latitude", getSharedPreferenceValue("lat"));
						map.put(filterKey, "1");
						String json = JsonUtils.toJson(map);
						Map<String, String> map2 = new HashMap<String, String>();
						map2.put("pagenumber", "1");
						map2.put("pagesize", "15");
						String json2 = JsonUtils.toJson(map2);
						DataParser.getShopList(mContext, Request.Method.GET, HttpUtils.getShopList(json, json2),
								null, mHandler);
						break;
					case 1:
						filterKey = "is_have_activity";
						//加载框
						progressDialog.show();
						Map<String, String> map3 = new HashMap<String, String>();
						map3.put("city_id", getSharedPreferenceValue("city_id"));
						map3.put("sort", sortKey);
						map3.put("longitude", getSharedPreferenceValue("lon"));
						map3.put("latitude", getSharedPreferenceValue("lat"));
						map3.put(filterKey, "1");
						String json3 = JsonUtils.toJson(map3);
						Map<String, String> map4 = new HashMap<String, String>();
						map4.put("pagenumber", "1");
						map4.put("pagesize", "15");
						String json4 = JsonUtils.toJson(map4);
						DataParser.getShopList(mContext, Request.Method.GET, HttpUtils.getShopList(json3, json4),
								null, mHandler);
						break;
					case 2:
						filterKey = "is_have_meituan";
						//加载框
						progressDialog.show();
						Map<String, String> map5 = new HashMap<String, String>();
						map5.put("city_id", getSharedPreferenceValue("city_id"));
						map5.put("sort", sortKey);
						map5.put("longitude", getSharedPreferenceValue("lon"));
						map5.put("latitude", getSharedPreferenceValue("lat"));
						map5.put(filterKey, "1");
						String json5 = JsonUtils.toJson(map5);
						Map<String, String> map6 = new HashMap<String, String>();
						map6.put("pagenumber", "1");
						map6.put("pagesize", "15");
						String json6 = JsonUtils.toJson(map6);
						DataParser.getShopList(mContext, Request.Method.GET, HttpUtils.getShopList(json5, json6),
								null, mHandler);
						break;
					case 3:
						filterKey = "is_have_qingzhen";
						//加载框
						progressDialog.show();
						Map<String, String> map7 = new HashMap<String, String>();
						map7.put("city_id", getSharedPreferenceValue("city_id"));
						map7.put("sort", sortKey);
						map7.put("longitude", getSharedPreferenceValue("lon"));
						map7.put("latitude", getSharedPreferenceValue("lat"));
						map7.put(filterKey, "1");
						String json7 = JsonUtils.toJson(map7);
						Map<String, String> map8 = new HashMap<String, String>();
						map8.put("pagenumber", "1");
						map8.put("pagesize", "15");
						String json8 = JsonUtils.toJson(map8);
						DataParser.getShopList(mContext, Request.Method.GET, HttpUtils.getShopList(json7, json8),
								null, mHandler);
						break;
					default:
						break;
					}
				}
			});

			break;
		case R.id.b2_1_activity_shangjialiebiao_rllbs:
			txt_redu.setTextColor(getResources().getColor(R.color.black));
			txt_shangjia.setTextColor(getResources().getColor(R.color.black));
			txt_lbs.setTextColor(getResources().getColor(R.color.title_txtcolor));

			img_redu.setImageResource(R.drawable.huisesanjiao);
			img_shangjia.setImageResource(R.drawable.huisesanjiao);
			img_lbs.setImageResource(R.drawable.hongsesanjiao);

			// The distance tab offers a single choice, which sets sortKey to distance. The filter
			// key, if any, is still sent, and the saved lon and lat go along as on every request.
			final ShangJiaLieBiaoDialog dialog3 = new ShangJiaLieBiaoDialog(mContext);
			dialog3.list = new ArrayList<XiaoQuFenLeiEntity>();
			XiaoQuFenLeiEntity entity8 = new XiaoQuFenLeiEntity("", "离我最近");
			dialog3.list.add(entity8);

			dialog3.adapter = new ShangJiaLieBiaoDialogAdapter(mContext, dialog3.list);
			dialog3.listview.setAdapter(dialog3.adapter);
			dialog3.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					txt_lbs.setText(dialog3.list.get(arg2).getName());
					dialog3.listDialog.dismiss();
					switch (arg2) {
					case 0:
						sortKey = "distance";
						//加载框
						progressDialog.show();
						Map<String, String> map6 = new HashMap<String, String>();
						map6.put("city_id", getSharedPreferenceValue("city_id"));
						map6.put("sort", sortKey);
						map6.put("longitude", getSharedPreferenceValue("lon"));
						map6.put("latitude", getSharedPreferenceValue("lat"));
						if(!TextUtils.isEmpty(filterKey)){
							map6.put(filterKey, "1");
						}
						String json6 = JsonUtils.toJson(map6);
						Map<String, String> map7 = new HashMap<String, String>();
						map7.put("pagenumber", "1");
						map7.put("pagesize", "15");
						String json7 = JsonUtils.toJson(map7);
						DataParser.getShopList(mContext, Request.Method.GET, HttpUtils.getShopList(json6, json7),
								null, mHandler);
						break;

					default:
						break;
					}
				}
			});

			break;
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Counts pull-ups since the last pull-down; the pull-down branch resets it to 0.
	 */
	private int loadMoreCount = 0; // 上拉加载的次数

	/**
	 * Posted to mHandler by the pull callbacks. isLoadMore chooses between a reload of 15 rows and
	 * a larger page-1 request.
	 */
	class RefredshDataRunnable implements Runnable {
		private  boolean isLoadMore;

		public RefredshDataRunnable(ArrayList<B1_ShangChengFragment_ListViewEntity> list2, boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			// Pull-down: the list is emptied and shown empty at once, the count is reset, and page
			// 1 with 15 rows is requested using the current sort and filter.
			if (!isLoadMore)
			{
				list.clear();
				adapter.notifyDataSetChanged();
				loadMoreCount = 0;
				//加载框
				progressDialog.show();
				Map<String, String> map = new HashMap<String, String>();
				map.put("city_id", getSharedPreferenceValue("city_id"));
				map.put("sort", sortKey);
				map.put("longitude", getSharedPreferenceValue("lon"));
				map.put("latitude", getSharedPreferenceValue("lat"));
				if(!TextUtils.isEmpty(filterKey)){
					map.put(filterKey, "1");
				}
				String json = JsonUtils.toJson(map);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", "1");
				map2.put("pagesize", "15");
				String json2 = JsonUtils.toJson(map2);
				DataParser.getShopList(mContext, Request.Method.GET, HttpUtils.getShopList(json, json2),
						null, mHandler);
			} else{
				// The list is emptied before the reply arrives, so if the reply reports an error
				// the screen stays empty until the next request.
				list.clear();
				adapter.notifyDataSetChanged();
				loadMoreCount++;
				// With 15 as the base, the first pull-up asks for 25 rows, the second for 35 and
				// the third for 45.
				int defaultMount = 15;
				// Load more asks again for page 1, ten rows more than the last time (the count
				// starts over on a pull-down), so the reply replaces the list rather than appending
				// to it.
				defaultMount = defaultMount+(10*loadMoreCount);
				//加载框
				progressDialog.show();
				Map<String, String> map = new HashMap<String, String>();
				map.put("city_id", getSharedPreferenceValue("city_id"));
				map.put("sort", sortKey);
				map.put("longitude", getSharedPreferenceValue("lon"));
				map.put("latitude", getSharedPreferenceValue("lat"));
				if(!TextUtils.isEmpty(filterKey)){
					map.put(filterKey, "1");
				}
				String json = JsonUtils.toJson(map);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("pagenumber", "1");
				// The size goes into the paging JSON as a string, for example "25", while the page
				// number stays 1.
				map2.put("pagesize", defaultMount+"");
				String json2 = JsonUtils.toJson(map2);
				DataParser.getShopList(mContext, Request.Method.GET, HttpUtils.getShopList(json, json2),
						null, mHandler);
			}
			// The pull indicator is closed as soon as the request is sent, not when the reply
			// arrives; the progress dialog covers the wait instead.
			listview.onRefreshComplete();
		}
	}
}
