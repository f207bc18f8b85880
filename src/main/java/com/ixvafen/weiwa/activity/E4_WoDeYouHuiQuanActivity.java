/*
 * Shows the member's coupons in a pull-to-refresh list with two tabs, unused and used, chosen by
 * isUsed, and lets the user mark entries and delete them. Each load builds a member_id/is_used
 * JSON and a paging JSON and sends them through DataParser with mHandler. mHandler applies the
 * reply on the main thread: what 4102 carries the list, and 20497 the result of a delete, after
 * which the current tab is loaded again. Manage mode is kept in two flags, tuichubianji (edit
 * marks shown) and isDelete (the next right-button press deletes); the left button, the back key,
 * a tab switch and a new list all clear them.
 */
package com.ixvafen.weiwa.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.E4_WoDeYouHuiQuanAdapter;
import com.ixvafen.weiwa.entities.B5_YouHuiQuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 我的优惠券
 * 
 * 
 */
public class E4_WoDeYouHuiQuanActivity extends BaseActivity {
	private Context mContext = this;
	private TextView txt_weishiyong;
	private TextView txt_yishiyong;

	private E4_WoDeYouHuiQuanAdapter adapter;

	private ArrayList<B5_YouHuiQuanEntity> list;
	private PullToRefreshListView listview;
	private ProgressDialog progressDialog;

	/**
	 * Value sent as is_used: "0" for the unused tab, "1" for the used tab. Every reload reads it,
	 * including pulls and the reload after a delete, so it decides which tab's data comes back.
	 */
	private String isUsed = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e4_activity_wodeyouhuiquan);
		initTitleData();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so the list and adapter are rebuilt and page 1
		// is fetched each time, not only at creation.
		initListView();
	}

	private void initData() {
		txt_weishiyong = (TextView) findViewById(R.id.e4_activity_wodeyouhuiquan_txtweishiyong);
		txt_yishiyong = (TextView) findViewById(R.id.e4_activity_wodeyouhuiquan_txtyishiyong);
		// The two tab labels are passed to setListener; onClick handles their ids to switch tabs.
		setListener(txt_weishiyong, txt_yishiyong);
	}

	private void initListView() {
		listview = (PullToRefreshListView) findViewById(R.id.e4_activity_wodeyouhuiquan_listview);
		// A fresh list object each time. The adapter, handler and refresh runnable all work on
		// this field, so the previous list is dropped.
		list = new ArrayList<B5_YouHuiQuanEntity>();
		adapter = new E4_WoDeYouHuiQuanAdapter(mContext, list);
		listview.setAdapter(adapter);
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		// 数据
		Map<String, String> data = new HashMap<String, String>();
		data.put("member_id", getSharedPreferenceValue("member_id"));
		data.put("is_used", "" + isUsed);
		String sign = JsonUtils.toJson(data);
		// 分页数据
		Map<String, String> page = new HashMap<String, String>();
		page.put("pagenumber", "1");
		page.put("pagesize", "15");
		String page_json = JsonUtils.toJson(page);
		DataParser.getMyCouponList(mContext, Request.Method.GET, HttpUtils.getMyCouponList(sign, page_json), null,
				mHandler);
		initPTR2();
		setPullDownLayout();

	}

	/**
	 * Set inside the edit-mark loops, so it becomes true only when at least one entry got marks.
	 * Once true, the right button deletes and item taps toggle selection instead of opening
	 * details.
	 */
	public boolean isDelete = false;

	private void setPullDownLayout() {
		// Passing true for both ends applies the labels to the pull-down and pull-up indicators
		// alike. The last-updated date is fixed when this runs, not at each refresh.
		ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, true);
		startLabels.setPullLabel("使劲拉");
		startLabels.setReleaseLabel("可以放开我了");
		startLabels.setRefreshingLabel("玩命加载中....");
		startLabels.setLastUpdatedLabel("最后的更新时间:" + DateFormat.getDateFormat(mContext).format(new Date()));
		startLabels.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
	}

	private void initPTR2() {
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {

				// Waits 300 ms off the main thread, then posts the reload to mHandler, so the
				// list, adapter and dialog are touched only on the main thread.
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
	 * 标题栏数据
	 */
	private void initTitleData() {
		// Clicks on the title bar's left and right buttons go to onClick below, under left_btn and
		// right_text_btn.
		setTitleContent(R.drawable.fanhuijiantou, R.string.guanli, R.string.wodeyouhuiquan, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.e4_activity_wodeyouhuiquan_txtweishiyong:
			// 未使用
			txt_weishiyong.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
			txt_yishiyong.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			tuichubianji = false;
			mRightTextBtn.setText("管理");
			// isDelete is set inside the loop body, so on an empty list the flag keeps its
			// previous value.
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setBianji(false);
				adapter.notifyDataSetChanged();
				isDelete = false;
			}
			// allsize is not reset here, so a later pull-up on the new tab continues from the
			// count reached before.
			isUsed = "0";
			progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
			progressDialog.setCancelable(true);
			// 数据
			Map<String, String> data1 = new HashMap<String, String>();
			data1.put("member_id", getSharedPreferenceValue("member_id"));
			data1.put("is_used", "" + isUsed);
			String sign1 = JsonUtils.toJson(data1);
			// 分页数据
			Map<String, String> page1 = new HashMap<String, String>();
			page1.put("pagenumber", "1");
			page1.put("pagesize", "15");
			String page_json1 = JsonUtils.toJson(page1);
			DataParser.getMyCouponList(mContext, Request.Method.GET, HttpUtils.getMyCouponList(sign1, page_json1),
					null, mHandler);
			break;
		case R.id.e4_activity_wodeyouhuiquan_txtyishiyong:
			// 已使用
			txt_weishiyong.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			txt_yishiyong.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
			tuichubianji = false;
			mRightTextBtn.setText("管理");
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setBianji(false);
				adapter.notifyDataSetChanged();
				isDelete = false;
			}
			isUsed = "1";
			progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
			progressDialog.setCancelable(true);
			// 数据
			Map<String, String> data2 = new HashMap<String, String>();
			data2.put("member_id", getSharedPreferenceValue("member_id"));
			data2.put("is_used", "" + isUsed);
			String sign2 = JsonUtils.toJson(data2);
			// 分页数据
			Map<String, String> page2 = new HashMap<String, String>();
			page2.put("pagenumber", "1");
			page2.put("pagesize", "15");
			String page_json2 = JsonUtils.toJson(page2);
			DataParser.getMyCouponList(mContext, Request.Method.GET, HttpUtils.getMyCouponList(sign2, page_json2),
					null, mHandler);
			break;
		case R.id.left_btn:
			if (tuichubianji) {
				tuichubianji = false;
				mRightTextBtn.setText("管理");
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianji(false);
					adapter.notifyDataSetChanged();
					isDelete = false;
				}
			} else {
				finish();
			}
			break;
		case R.id.right_text_btn:
			// With an empty list the loop below never runs: isDelete stays false while the button
			// reads 删除, so the next press lands in this branch again instead of deleting.
			if (!isDelete) {
				tuichubianji = true;
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianji(true);
					adapter.notifyDataSetChanged();
					isDelete = true;
				}
				mRightTextBtn.setText("删除");
			} else {
				// Collects the record ids of checked entries, each followed by a comma; for
				// checked ids 12 and 7 this builds "12,7," and the trim below leaves "12,7".
				StringBuilder recordIds = new StringBuilder();
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).isCheck()) {
						recordIds.append(list.get(i).getRecord_id() + ",");
					}
				}
				String recordIdString = recordIds.toString();
				if (recordIdString.length() != 0) {
					// 删除第 recordIdString.length()-1 个字符，去掉最后面的逗号
					recordIdString = recordIdString.substring(0, recordIdString.length()-1);

					// 数据
					Map<String, String> data = new HashMap<String, String>();
					data.put("record_id", recordIdString);
					String sign = JsonUtils.toJson(data);
					// Reuses the dialog last created by ProgressDialog.show; mHandler dismisses it
					// when the delete reply comes in.
					progressDialog.show();
					DataParser.deleteFavoriteList(mContext, Request.Method.GET, HttpUtils.deleteCouponList(sign),
							null, mHandler);
				} else {
					Toast.makeText(mContext, "没有任何选中项，不能执行删除操作", Toast.LENGTH_SHORT).show();
				}
			}
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Reply to a delete: the message text is always shown. An arg1 of 1 reloads the
			// current tab with page 1 of 15 rows, and the dialog stays up until that list arrives.
			case 20497:
				progressDialog.dismiss();
				String message3 = (String) msg.obj;
				Toast.makeText(mContext, message3, Toast.LENGTH_SHORT).show();
				if (msg.arg1 == 1) {
					progressDialog.show();
					// 数据
					Map<String, String> data = new HashMap<String, String>();
					data.put("member_id", getSharedPreferenceValue("member_id"));
					data.put("is_used", "" + isUsed);
					String sign = JsonUtils.toJson(data);
					// 分页数据
					Map<String, String> page = new HashMap<String, String>();
					page.put("pagenumber", "1");
					page.put("pagesize", "15");
					String page_json = JsonUtils.toJson(page);
					DataParser.getMyCouponList(mContext, Request.Method.GET,
							HttpUtils.getMyCouponList(sign, page_json), null, mHandler);
				}
				break;
			// List reply: an arg1 of 1 carries the entries, which replace the list contents in
			// place so the adapter keeps its reference; an arg1 of 2 carries a message to show.
			case 4102:
				progressDialog.dismiss();
				if (msg.arg1 == 1) {
					@SuppressWarnings("unchecked")
					ArrayList<B5_YouHuiQuanEntity> tempList = (ArrayList<B5_YouHuiQuanEntity>) msg.obj;
					list.clear();
					list.addAll(tempList);
					adapter.notifyDataSetChanged();
					// The new entries carry no edit marks, so manage mode ends.
					isDelete = false;
					tuichubianji = false;
					mRightTextBtn.setText("管理");
					// The click listener is attached only once a list has arrived, and it is set
					// again on each successful reply.
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
							if (isDelete) {
								// The click position runs one ahead of the list index here, so
								// tapping the first coupon gives position 1 and entry 0.
								list.get(position - 1).setCheck(!list.get(position - 1).isCheck());
								adapter.notifyDataSetChanged();
								ToolsUtil.print("----", "是否选中" + list.get(position - 1).isCheck());
							} else {
								// Outside manage mode, a tap opens the detail screen with the
								// entry's record id as the extra "id".
								Intent it = new Intent();
								it.putExtra("id", list.get(position - 1).getRecord_id());
								it.setClass(mContext, A7_1_ChaKanWoDeYouHuiQuanActivity.class);
								startActivity(it);
								// 查看详情
							}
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
	 * True while edit marks are shown. It decides whether the left button and back key leave
	 * manage mode or close the screen.
	 */
	public boolean tuichubianji = false;

	/**
	 * 
	 * 拉动 listview 实现数据翻页的 Runnable
	 * 
	 * 
	 */
	private int allsize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

	/**
	 * Runs on the main thread via mHandler.post. The list argument is not stored; run works on the
	 * activity's current list field. Both branches empty the list before the request, so the reply
	 * fills it from scratch.
	 */
	class RefredshDataRunnable implements Runnable {
		private boolean isLoadMore = false;

		public RefredshDataRunnable(ArrayList<B5_YouHuiQuanEntity> list, boolean isLoadMore) {
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run() {
			if (!isLoadMore) {
				list.clear();
				adapter.notifyDataSetChanged();
				// A pull-down restarts the growing count, so the pull-ups that follow ask for 25
				// rows and then 35.
				allsize = 15;
				progressDialog.show();
				// 数据
				Map<String, String> data = new HashMap<String, String>();
				data.put("member_id", getSharedPreferenceValue("member_id"));
				data.put("is_used", "" + isUsed);
				String sign = JsonUtils.toJson(data);
				// 分页数据
				Map<String, String> page = new HashMap<String, String>();
				page.put("pagenumber", "1");
				page.put("pagesize", "15");
				String page_json = JsonUtils.toJson(page);
				DataParser.getMyCouponList(mContext, Request.Method.GET, HttpUtils.getMyCouponList(sign, page_json),
						null, mHandler);

			} else {
				list.clear();
				adapter.notifyDataSetChanged();
				// Load more asks again for page 1, ten rows more than the last time (the count
				// starts over on a pull-down), so the reply replaces the list rather than appending
				// to it.
				allsize += 10;
				progressDialog.show();
				// 数据
				Map<String, String> data = new HashMap<String, String>();
				data.put("member_id", getSharedPreferenceValue("member_id"));
				data.put("is_used", "" + isUsed);
				String sign = JsonUtils.toJson(data);
				// 分页数据
				Map<String, String> page = new HashMap<String, String>();
				page.put("pagenumber", "1");
				page.put("pagesize", allsize + "");
				String page_json = JsonUtils.toJson(page);
				DataParser.getMyCouponList(mContext, Request.Method.GET, HttpUtils.getMyCouponList(sign, page_json),
						null, mHandler);

			}
			// Ends the refresh indicator as soon as the request is sent; the reply arrives later
			// through mHandler, under the progress dialog.
			listview.onRefreshComplete();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back mirrors the left button: in manage mode it only leaves manage mode, otherwise it
		// closes the screen. Returning true keeps the key from being passed on to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (tuichubianji) {
				mRightTextBtn.setText("管理");
				tuichubianji = false;
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianji(false);
					adapter.notifyDataSetChanged();
					isDelete = false;
				}
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
