/*
 * Lists a product's comments on a screen of their own. onCreate sets the title, and initListView
 * binds an empty list to the adapter, shows a cancellable progress dialog and sends the comment
 * request. mHandler dismisses the dialog when the comment reply arrives, then either replaces the
 * list or shows the reply's message text as a toast.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.B1_ShangJiaXiangQing_PingLunAdapter;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_PingLunEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class B4_1_ShangPinFuWuXiangQingPingLunActivity extends BaseActivity {
	private Context mContext = this;
	private ProgressDialog progressDialog;
	/**
	 * Product id from the launching intent's "id" extra, sent as product_id.
	 */
	private String id;
	// listview
	private ListView listview;

	/**
	 * Owned by the adapter as its backing list; the handler clears and refills it in place, so the
	 * adapter keeps the same list.
	 */
	private ArrayList<B1_ShangJiaXiangQing_PingLunEntity> listPingLun;
	private B1_ShangJiaXiangQing_PingLunAdapter adapterPingLun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b4_1_activity_shangpinfuwuxiangqingpinglun);
		id = getIntent().getStringExtra("id");
		initTitleData();
		initListView();
	}

	private void initListView() {
		listview = (ListView) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqingpinglun_listview);
		listPingLun = new ArrayList<B1_ShangJiaXiangQing_PingLunEntity>();
		adapterPingLun = new B1_ShangJiaXiangQing_PingLunAdapter(mContext, listPingLun);
		listview.setAdapter(adapterPingLun);
		// Dismissed only in the comment branch of the handler; the back key can also cancel it.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		Map<String, String> map = new HashMap<String, String>();
		map.put("product_id", id);
		// Read straight from the intent; getStringExtra gives null when the launcher set no
		// "shop_id" extra.
		map.put("shop_id", getIntent().getStringExtra("shop_id"));
		map.put("reply_id", "0");
		String data = JsonUtils.toJson(map);
		Map<String, String> map1 = new HashMap<String, String>();
		// One page of up to 300 comments; nothing here asks for later pages.
		map1.put("pagenumber", "1");
		map1.put("pagesize", "300");
		String paging = JsonUtils.toJson(map1);
		DataParser.getProductCommentList(mContext, Request.Method.GET,HttpUtils.getProductCommentList(data, paging), null, mHandler);
	}

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.pinglun);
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

	// Handler
	@SuppressWarnings("unchecked")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Both outcomes of the comment reply dismiss the dialog first.
			case 8196:
				progressDialog.dismiss();
				if (msg.arg1 == 1) {
					// The reply list replaces whatever was shown, and no count is displayed on
					// this screen.
					ArrayList<B1_ShangJiaXiangQing_PingLunEntity> list = (ArrayList<B1_ShangJiaXiangQing_PingLunEntity>) msg.obj;
					listPingLun.clear();
					listPingLun.addAll(list);
					adapterPingLun.notifyDataSetChanged();

				} else {
					String data=(String)msg.obj;
			         Toast.makeText(mContext, data,Toast.LENGTH_SHORT ).show();
				}
				break;
			}
		}
	};
}
