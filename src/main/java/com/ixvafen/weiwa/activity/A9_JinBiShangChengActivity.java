/*
 * Shows a grid of exchange products and a slide carousel, and offers three text buttons that open
 * record screens. onCreate binds views and starts two GET requests through DataParser, each
 * passing mHandler, which sorts replies by msg.what: one branch fills the grid, the other builds
 * carousel image URLs. The field tag holds the selected product type. It is sent as product_type,
 * changed by the two tab buttons, and read again on each grid click to pick the detail screen. The
 * progress dialog made in initGridView is reused by later tab requests and dismissed by the
 * handler.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A9_JinBiShangChengAdapter;
import com.ixvafen.weiwa.custome.GridViewForListView;
import com.ixvafen.weiwa.custome.ImageCycleView;
import com.ixvafen.weiwa.entities.A9_JinBiShangChengGridViewEntity;
import com.ixvafen.weiwa.entities.LunBoTu;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class A9_JinBiShangChengActivity extends BaseActivity {
	private ProgressDialog progressDialog;// 等待
	private Context mContext = this;
	private TextView txt_jinbiduihuanjilu;
	private TextView txt_jinbixiaohaojilu;
	private TextView txt_jinbihuoqujilu;
	private TextView txt_xuniwupin;
	private TextView txt_duihuanshiwu;
	private GridViewForListView gridview;
	private A9_JinBiShangChengAdapter adapter;
	private ArrayList<A9_JinBiShangChengGridViewEntity> list;
	private ImageCycleView mAdView;
	private ArrayList<String> mImageUrl = null;
	private ArrayList<String> mImageTitle = null;
	/**
	 * Passed unchanged to ImageCycleView.setImageResources; nothing in this class assigns it after
	 * construction.
	 */
	public int stype = 0;
	/**
	 * Starting at "2" makes the first product request and later item clicks follow the same branch
	 * as pressing txt_xuniwupin.
	 */
	private String tag = "2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a9_activity_jinbishangcheng);
		initTitleData();
		initData();
		// initGridView creates progressDialog, which onClick's tab cases call show() on, so it
		// must run before any click arrives; it and initLunBoTu each start one request answered
		// through mHandler.
		initGridView();
		initLunBoTu();
	}

	public void initLunBoTu() {
		// The list exists before the request so the handler's slide branch can append to it; it is
		// never cleared, so every slide reply handled adds more URLs.
		mImageUrl = new ArrayList<String>();
		Map<String, String> map = new HashMap<String, String>();
		// Parameters are a one-entry map serialized to JSON and handed to HttpUtils to build the
		// request URL.
		map.put("slide_type", "2");
		String json = JsonUtils.toJson(map);
		DataParser.getSlides(mContext, Request.Method.GET, HttpUtils.getSlides(json), null,
				mHandler);
		mImageTitle = new ArrayList<String>();
	}

	private void initGridView() {
		gridview = (GridViewForListView) findViewById(R.id.a9_activity_jinbishangcheng_gridview);
		list = new ArrayList<A9_JinBiShangChengGridViewEntity>();
		adapter = new A9_JinBiShangChengAdapter(mContext, list);
		gridview.setAdapter(adapter);
		// Cancelable lets the user close the dialog while waiting; the handler's product branch
		// dismisses it on both success and failure replies.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		Map<String, String> map = new HashMap<String, String>();
		map.put("product_type", tag);
		String json = JsonUtils.toJson(map);
		DataParser.GetExchangeProductList(mContext, Request.Method.GET,
				HttpUtils.GetExchangeProductList(json), null, mHandler);
	}

	private void initData() {
		txt_jinbiduihuanjilu = (TextView) findViewById(R.id.a9_activity_jinbishangcheng_txtjinbiduihuanjilu);
		txt_jinbixiaohaojilu = (TextView) findViewById(R.id.a9_activity_jinbishangcheng_txtjinbixiaohaojilu);
		txt_jinbihuoqujilu = (TextView) findViewById(R.id.a9_activity_jinbishangcheng_txtjinbihuoqujilu);
		txt_xuniwupin = (TextView) findViewById(R.id.a9_activity_jinbishangcheng_txtxuniwupin);
		txt_duihuanshiwu = (TextView) findViewById(R.id.a9_activity_jinbishangcheng_txtduihuanshiwu);
		setListener(txt_jinbiduihuanjilu, txt_jinbixiaohaojilu,
				txt_jinbihuoqujilu, txt_xuniwupin, txt_duihuanshiwu);
	}

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0,
				R.string.jinbishangcheng);
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The three record cases only open screens, while each tab case sets tag, swaps the pink
		// and black borders, shows the dialog and repeats initGridView's request with the new
		// product_type.
		switch (v.getId()) {
		case R.id.a9_activity_jinbishangcheng_txtjinbihuoqujilu:
			Intent ithq = new Intent();
			ithq.setClass(mContext, A9_3_JinBiHuoQuJiluActivity.class);
			startActivity(ithq);
			break;
		case R.id.a9_activity_jinbishangcheng_txtjinbixiaohaojilu:
			Intent itxh = new Intent();
			itxh.setClass(mContext, A9_4_JinBiXiaoHaoJiluActivity.class);
			startActivity(itxh);
			break;
		case R.id.a9_activity_jinbishangcheng_txtjinbiduihuanjilu:
			Intent itdh = new Intent();
			itdh.setClass(mContext, A9_5_JinBiDuiHuanJiluActivity.class);
			startActivity(itdh);
			break;
		case R.id.a9_activity_jinbishangcheng_txtxuniwupin:
			tag = "2";
			txt_xuniwupin.setBackgroundResource(R.drawable.border_pink);
			txt_duihuanshiwu.setBackgroundResource(R.drawable.border_black);
			progressDialog.show();
			Map<String, String> map = new HashMap<String, String>();
			map.put("product_type", tag);
			String json = JsonUtils.toJson(map);
			DataParser.GetExchangeProductList(mContext, Request.Method.GET,
					HttpUtils.GetExchangeProductList(json), null, mHandler);
			break;
		case R.id.a9_activity_jinbishangcheng_txtduihuanshiwu:
			tag = "1";
			txt_xuniwupin.setBackgroundResource(R.drawable.border_black);
			txt_duihuanshiwu.setBackgroundResource(R.drawable.border_pink);
			progressDialog.show();
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("product_type", tag);
			String json1 = JsonUtils.toJson(map1);
			DataParser.GetExchangeProductList(mContext, Request.Method.GET,
					HttpUtils.GetExchangeProductList(json1), null, mHandler);
			break;
		case R.id.left_btn:
			this.finish();
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4115:
				progressDialog.dismiss();
				// arg1 equal to 1 means obj is a list of grid entities; any other value means obj
				// is a message string shown as a toast.
				if (msg.arg1 == 1) {
					ArrayList<A9_JinBiShangChengGridViewEntity> list1 = (ArrayList<A9_JinBiShangChengGridViewEntity>) msg.obj;
					// list is the same instance the adapter holds, so it is emptied and refilled
					// in place rather than replaced, then notifyDataSetChanged redraws the grid.
					list.clear();
					list.addAll(list1);
					adapter.notifyDataSetChanged();
					// The listener is set again on every successful reply; arg2 indexes list, and
					// tag is read at click time, so "2" opens A9_1, "1" opens A9_2, and any other
					// value leaves the intent with no target class.
					gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// 跳转到详情页面
							Intent it = new Intent();
							it.putExtra("id", list.get(arg2).getProduct_id());
							if (tag.equals("2")) {
								it.setClass(mContext, A9_1_ShangChengDetailActivity.class);
							} else if (tag.equals("1")) {
								it.setClass(mContext, A9_2_ShangChengShiWuActivity.class);
							}
							startActivity(it);
						}
					});
				} else {
					String message = (String) msg.obj;
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				ArrayList<LunBoTu> list2 = (ArrayList<LunBoTu>) msg.obj;
				// An empty reply still adds one default URL so the carousel gets an entry; each
				// slide with an empty image name also falls back to that default, so three slides
				// with one empty name give three URLs, one of them the default.
				if (list2.size() > 0) {
					for (int i = 0; i < list2.size(); i++) {
						if (TextUtils.isEmpty(list2.get(i).getSlide_img())) {
							mImageUrl.add("http://app.example//themes/default/images/ic_launcher.png");
						} else {
							mImageUrl.add("http://app.example/uploads/slide/"
									+ list2.get(i).getSlide_img());
						}
					}
				} else {
						mImageUrl.add("http://app.example//themes/default/images/ic_launcher.png");
				}
				// The carousel view is looked up only once slides arrive, and mImageTitle is
				// passed empty because nothing adds titles.
				mAdView = (ImageCycleView) findViewById(R.id.ad_view);
				mAdView.setImageResources(mImageUrl, mImageTitle,
						mAdCycleViewListener, stype);
				break;
			}
		};
	};

	/**
	 * Taps on carousel images are received but ignored.
	 */
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		@Override
		public void onImageClick(int position, View imageView) {
		}
	};
}
