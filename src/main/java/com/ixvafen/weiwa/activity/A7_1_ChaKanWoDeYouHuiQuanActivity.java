/*
 * Lists the coupons tied to the record id passed in the "id" intent extra, and offers a share
 * dialog from the title's right button. onCreate sets up the title and then the list, whose setup
 * sends a single request; mHandler puts the returned coupons into the adapter's backing list or
 * shows the error text. The share button builds a ShareSDK one-key share and reports the outcome
 * through the callback field as a toast.
 */
package com.ixvafen.weiwa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A7_1_ChaKanWoDeYouHuiQuanAdapter;
import com.ixvafen.weiwa.entities.B5_YouHuiQuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:查看我的优惠券
 */
public class A7_1_ChaKanWoDeYouHuiQuanActivity extends BaseActivity {
	private Context mContext = this;
	private PullToRefreshListView listview;
	private A7_1_ChaKanWoDeYouHuiQuanAdapter adapter;
	
	private ArrayList<B5_YouHuiQuanEntity> list;
	private String id;
	
	/**
	 * Only code 4102 is handled: arg1 1 replaces the list contents with the parsed coupons, arg1 2
	 * shows obj as a message, and any other arg1 is ignored.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4102:
				if (msg.arg1 == 1) {
					ArrayList<B5_YouHuiQuanEntity> datas=(ArrayList<B5_YouHuiQuanEntity>) msg.obj;
					// Clearing before adding keeps the adapter on the same list object it was
					// given, so notifyDataSetChanged redraws the new data.
					list.clear();
					list.addAll(datas);
					adapter.notifyDataSetChanged();
				}else if(msg.arg1==2){
					String message=(String) msg.obj;
					Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.a7_1_activity_chakanwodeyouhuiquan);
		Intent intent=getIntent();
		// A missing extra leaves id null, and record_id is then put into the JSON as null.
		id=intent.getStringExtra("id");
		initTitleData();
		initListView();
	}
	
	private void initListView() {
		listview = (PullToRefreshListView) findViewById(R.id.a7_1_activity_chakanwodeyouhuiquan_listview);
		list = new ArrayList<B5_YouHuiQuanEntity>();
		adapter = new A7_1_ChaKanWoDeYouHuiQuanAdapter(mContext, list);
		listview.setAdapter(adapter);
		
		// The filter is sent as one JSON string and the paging as a second one, both passed to
		// HttpUtils to build the URL.
		Map<String, String> item=new HashMap<String, String>();
		item.put("record_id", id);
		String json=JsonUtils.toJson(item);
		
		Map<String, String> item2=new HashMap<>();
		item2.put("pagenumber", "1");
		// Page 1 with a page size of 1 is requested; there is no load-more or refresh listener
		// here, so only this first page is ever asked for.
		item2.put("pagesize", "1");
		String json2=JsonUtils.toJson(item2);
		
		DataParser.getMyCouponList(mContext, Request.Method.GET,
				HttpUtils.getMyCouponList(json, json2), null, mHandler);
	}
	
	private void initTitleData() {
		// The right title button carries the "send to friends" text, and its click is routed to
		// showShare through onClick.
		setTitleContent(R.drawable.fanhuijiantou, R.string.fageipengyou,
				R.string.wodeyouhuiquan, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_text_btn:
			showShare();
			break;
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void showShare() {
		// -------------分享功能---------------
		ShareSDK.initSDK(mContext);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle(getString(R.string.share));
		oks.setImageUrl("http://app.example/themes/default/images/ic_launcher.png");
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl("https://download.example/app");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("快来下载微娃社区");
		// url在微信、微博，Facebook等平台中使用
		oks.setUrl("https://download.example/app");
		// comment是我对这条分享的评论，仅在人人网使用
		oks.setComment("快来下载微娃社区");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("https://download.example/app");
		// callback is a field initialised when the activity is constructed, so it is already set
		// by the time any click can reach here.
		oks.setCallback(callback);
		// 启动分享GUI
		oks.show(mContext);
		// -------------分享功能——end---------------
	}
	
	/**
	 * Each outcome of a share, whether failed, completed or cancelled, only shows a short toast;
	 * nothing on the screen changes.
	 */
	PlatformActionListener callback = new PlatformActionListener() {
		
		@Override
		public void onError(Platform paramPlatform, int paramInt,
							Throwable paramThrowable) {
			Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onComplete(Platform paramPlatform, int paramInt,
							   HashMap<String, Object> paramHashMap) {
			Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onCancel(Platform paramPlatform, int paramInt) {
			Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
		}
	};
}
