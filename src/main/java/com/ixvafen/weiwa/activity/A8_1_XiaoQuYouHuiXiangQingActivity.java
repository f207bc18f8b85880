/*
 * Shows the details of one shop activity, identified by the "id" string extra, and offers collect
 * and share actions. Each onResume asks DataParser.getActivityList for that activity, sending the
 * stored longitude and latitude and a page size of 1. The reply reaches mHandler, which fills the
 * shop header, activity image, texts and counters from the first entity. The share action opens a
 * ShareSDK one-key share panel, and callback reports the outcome with toasts.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class A8_1_XiaoQuYouHuiXiangQingActivity extends BaseActivity {
	private LinearLayout ll_shoucang, ll_fenxiang;
	private Context mContext = A8_1_XiaoQuYouHuiXiangQingActivity.this;
	private String id;
	ProgressDialog progressDialog;
	private TextView txt_address, txt_title, txt_namehead, txt_state, txt_date,
			txt_distance, txt_shoucangnum, txt_sharenum, txt_content;
	private CustomImageView imghead;
	private ImageView img_shoucang, img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a8_1_activity_xiaoquyouhuixiangqing);
		// Read once here, then sent as activity_id on every resume.
		id = getIntent().getStringExtra("id");
		initTitleData();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching in onResume refreshes the counters whenever the screen comes back to the front;
		// each fetch shows a new dialog.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		Map<String, String> map = new HashMap<String, String>();
		map.put("activity_id", id);
		// The stored lon and lat go with the request; the distance shown later comes back in the
		// reply rather than being computed here.
		map.put("longitude", getSharedPreferenceValue("lon"));
		map.put("latitude", getSharedPreferenceValue("lat"));
		map.put("sort", "activity_id");
		String data = JsonUtils.toJson(map);
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("pagenumber", "1");
		// One row is enough because the handler reads only the first entity.
		map1.put("pagesize", "1");
		String data1 = JsonUtils.toJson(map1);
		DataParser.getActivityList(mContext, Request.Method.GET,
				HttpUtils.getActivityList(data, data1), null, mHandler);
	}

	private Handler mHandler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// Only replies tagged 4115 are handled, and the dialog closes for both outcomes; arg1
			// 1 means obj is the entity list, and 2 means obj is a message to show.
			case 4115:

				progressDialog.dismiss();
				if (msg.arg1 == 1) {

					ArrayList<B3_ShangJiaHuoDongEntity> list = (ArrayList<B3_ShangJiaHuoDongEntity>) msg.obj;
					// An empty list leaves every view as laid out, with no message to the user.
					if (list.size() > 0) {
						B3_ShangJiaHuoDongEntity entity = list.get(0);
						// The logo and the activity image are loaded by file name under two base
						// paths; the launcher icon shows while loading and on failure.
						Glide.with(mContext)
								.load("http://cdn.example/uploads/shop/" + entity.getShop_logo())
								.placeholder(R.drawable.ic_launcher)
								.error(R.drawable.ic_launcher).into(imghead);
						Glide.with(mContext)
								.load("http://cdn.example/uploads/activity/"
										+ entity.getActivity_image())
								.placeholder(R.drawable.ic_launcher)
								.error(R.drawable.ic_launcher).into(img);
						txt_address
								.setText(entity.getShop_address());
						txt_content.setText(entity.getActivity_introduce());
						txt_date.setText(entity.getEnd_time());
						// Distance is treated as meters and divided by 1000 into a double that
						// prints as is, so "1500" ends in 1.5km and "2000" ends in 2.0km.
						txt_distance.setText("距离"
								+ Double.parseDouble(entity.getDistance())/1000
								+ "km");
						txt_namehead.setText(entity.getShop_name());
						txt_sharenum.setText(entity.getShare_count());
						txt_shoucangnum.setText(entity.getCollect_count());
						// Any is_top value other than "0" shows the state label.
						if (entity.getIs_top().equals("0")) {
							txt_state.setVisibility(View.GONE);
						} else {
							txt_state.setVisibility(View.VISIBLE);
						}
						txt_title.setText(entity.getActivity_title());

					}

				} else if (msg.arg1 == 2) {
					String message = (String) msg.obj;
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}
				break;

			}
		}

	};

	private void initData() {
		txt_address = (TextView) findViewById(R.id.a8_1_activity_xiaoquyouhuixiangqing_txtaddress);
		txt_title = (TextView) findViewById(R.id.a8_1_activity_xiaoquyouhuixiangqing_txttilte);
		txt_namehead = (TextView) findViewById(R.id.a8_1_activity_xiaoquyouhuixiangqing_txtnamehead);
		txt_state = (TextView) findViewById(R.id.a8_1_activity_xiaoquyouhuixiangqing_txtstate);
		txt_date = (TextView) findViewById(R.id.a8_1_activity_xiaoquyouhuixiangqing_txtdate);
		txt_distance = (TextView) findViewById(R.id.a8_1_activity_xiaoquyouhuixiangqing_txtdistance);
		txt_shoucangnum = (TextView) findViewById(R.id.a8_1_activity_xiaoquyouhuixiangqing_txtshoucang);
		txt_sharenum = (TextView) findViewById(R.id.a8_1_activity_xiaoquyouhuixiangqing_txtfenxiang);
		ll_shoucang = (LinearLayout) findViewById(R.id.a8_1_activity_xiaoquyouhuixiangqing_llshoucang);
		ll_fenxiang = (LinearLayout) findViewById(R.id.a8_1_activity_xiaoquyouhuixiangqing_llfenxiang);
		img_shoucang = (ImageView) findViewById(R.id.a8_1_activity_xiaoquyouhuixiangqing_imgshoucang);
		imghead = (CustomImageView) findViewById(R.id.a8_1_activity_xiaoquyouhuixiangqing_imghead);
		txt_content = (TextView) findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_txtcontent);
		img = (ImageView) findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_img);
		setListener(ll_shoucang, ll_fenxiang);
	}

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0,
				R.string.xiaoquyouhuixiangqing);
		mLeftBtn.setOnClickListener(this);
	}

	/**
	 * Listener handed to OnekeyShare in showShare; each outcome, error, completion or cancel,
	 * shows its own short toast.
	 */
	PlatformActionListener callback = new PlatformActionListener() {

		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(Platform arg0, int arg1,
				HashMap<String, Object> arg2) {
			Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(Platform arg0, int arg1) {
			Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
		}
	};

	private void showShare() {

		// initSDK runs on every share tap, before the OnekeyShare is built.
		ShareSDK.initSDK(mContext);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(getString(R.string.share));
		oks.setImageUrl("http://cdn.example/themes/default/images/ic_launcher.png");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("https://www.pgyer.com/APP_SHORTCUT");
		// text是分享文本
		oks.setText("快来下载微娃社区");
		oks.setUrl("https://www.pgyer.com/APP_SHORTCUT");
		// comment是对这条分享的评论
		oks.setComment("快来下载微娃社区");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("https://www.pgyer.com/APP_SHORTCUT");
		// Without this callback, none of the outcome toasts above would appear.
		oks.setCallback(callback);
		// 启动分享GUI
		oks.show(mContext);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.a8_1_activity_xiaoquyouhuixiangqing_llshoucang:
			// Collecting changes the icon and counter color on this screen only; no request is
			// sent and the counter number stays the same.
			Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
			img_shoucang.setImageResource(R.drawable.hongseshoucang);
			txt_shoucangnum.setTextColor(mContext.getResources().getColor(
					R.color.title_txtcolor));
			break;
		case R.id.a8_1_activity_xiaoquyouhuixiangqing_llfenxiang:
			showShare();
			break;
		// The left title button closes the screen.
		case R.id.left_btn:
			finish();
			break;

		default:
			break;
		}
	}
}
