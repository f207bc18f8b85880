/*
 * Shows one shop's detail page, with the shop id taken from the intent extra "id". onCreate binds
 * the views and attaches adapters to empty lists. Each onResume then asks the server for the shop
 * details, the favorite state (only when a member id is stored) and the comment list, and every
 * reply comes back through mHandler. The handler refills those same lists in place and notifies
 * the adapters, so the init methods must run before any request is sent. Taps let the user call,
 * favorite, comment, chat, report an error, open the full activity, service or comment lists, or
 * share; favorite, chat and error reports send users without a stored member id to the login
 * screen.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.ixvafen.weiwa.adapters.A6_1_LinLiQuanWenZhangAdapter;
import com.ixvafen.weiwa.adapters.B1_ShangJiaXiangQing_FuWuAdapter;
import com.ixvafen.weiwa.adapters.B1_ShangJiaXiangQing_HListViewAdapter;
import com.ixvafen.weiwa.adapters.B1_ShangJiaXiangQing_ListViewHuoDongAdapter;
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.custome.FenXiangShangJiaDialog;
import com.ixvafen.weiwa.custome.GridViewForListView;
import com.ixvafen.weiwa.custome.HorizontalListView;
import com.ixvafen.weiwa.custome.ImageCycleView;
import com.ixvafen.weiwa.custome.ListViewForScrollView;
import com.ixvafen.weiwa.entities.A6_1_LinLiQuanWenZhangEntity;
import com.ixvafen.weiwa.entities.B1_ShangChengLunBoEntity;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQingEntity;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_FuWuEntity;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_HListViewEntity;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import io.rong.imkit.RongIM;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 商家详情.
 */


public class B1_ShangJiaXiangQingActivity extends BaseActivity  {
	/**
	 * 上下文
	 */
	private Context mContext = this;
	/**
	 * 轮播图集合
	 */
	private ArrayList<String> mImageUrl = null;
	/**
	 * Created empty in initLunBoTu and never filled here, so the cycle view always gets an empty
	 * title list beside the banner URLs.
	 */
	private ArrayList<String> mImageTitle = null;
	/**
	 *好友聊天
	 */
	private LinearLayout ll_duihua;
	/**
	 * 收藏商家
	 */
	private LinearLayout ll_shoucang;
	/**
	 * 商家评论
	 */
	private LinearLayout ll_pinglun;
	/**
	 * 商家纠错
	 */
	private LinearLayout ll_jiucuo;
	/**
	 * 收藏图标
	 */
	private ImageView img_shoucang;
	/**
	 * 收藏文本
	 */
	private TextView txt_shoucang;
	/**
	 * 商家图标
	 */
	private CustomImageView imghead;
	/**
	 * 商家名字
	 */
	private TextView txt_name;
	/**
	 * 商家地址
	 */
	private TextView txt_address;
	/**
	 * 商家拨号
	 */
	private ImageView img_bohao;
	/**
	 * 商家简介
	 */
	private TextView txt_content;
	/**
	 * Rows that open the full lists of activities, services and comments; onClick tells them apart
	 * by view id.
	 */
	private LinearLayout ll_huodongquanbu;
	private LinearLayout ll_fuwuquanbu;
	private LinearLayout ll_pinglunquanbu;
	/**
	 * 评论数，总条数
	 */
	private TextView txt_pinglun;
	private GridViewForListView gridview;
	private ImageCycleView mAdView;
	private ListViewForScrollView listviewHuoDong;
	private ListViewForScrollView listviewPingLun;
	private HorizontalListView hListview;
	/**
	 * Each adapter is built on one of the lists below and keeps that reference, so the handler
	 * must clear and refill these lists rather than assign new ones.
	 */
	private B1_ShangJiaXiangQing_ListViewHuoDongAdapter adapterHuoDong;
	private B1_ShangJiaXiangQing_FuWuAdapter adapterFuWu;
	private B1_ShangJiaXiangQing_HListViewAdapter adapterH;
	private A6_1_LinLiQuanWenZhangAdapter adapterPingLun;
	private ArrayList<B3_ShangJiaHuoDongEntity> listHuoDong;
	private ArrayList<B1_ShangJiaXiangQing_FuWuEntity> listFuWu;
	private ArrayList<B1_ShangJiaXiangQing_HListViewEntity> listH;
	/**
	 * Shown in onResume and when a comment is sent; the shop-detail and comment-post branches of
	 * mHandler dismiss it.
	 */
	ProgressDialog progressDialog;
	/**
	 * Null until the first successful shop-detail reply; the dial and chat taps check for null
	 * before using it.
	 */
	private B1_ShangJiaXiangQingEntity item;
	private ArrayList<A6_1_LinLiQuanWenZhangEntity> listPingLun;
	private EditText et_pinglun;
	private LinearLayout ll_wupinglun;
	/**
	 * Shop id from the starting intent, sent as shop_id in every request and forwarded to the
	 * child screens.
	 */
	private String id;
	/**
	 * Passed unchanged to the cycle view together with the banner URLs; nothing in this class
	 * changes it.
	 */
	public int stype = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b1_activity_shangjiaxiangqing);
		// Read before any request is built, because onResume runs after onCreate and sends this id
		// at once.
		id=getIntent().getStringExtra("id");
		ll_wupinglun= (LinearLayout) findViewById(R.id.a6_1_activity_linliquanwenzhang_nopinglun);
		et_pinglun= (EditText) findViewById(R.id.b1_activity_shangjiaxiangqing_etpinglun);
		// The title, views, banner lists and adapters are all set up here, so that replies handled
		// in mHandler find non-null lists and adapters.
		initTitleData();
		initData();
		initLunBoTu();
		initHListView();
		initListView();
		initGridView();
		initListViewPingLun();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the details, favorite state and comments are
		// fetched again each time, not only on the first visit.
		progressDialog = ProgressDialog.show(mContext,"", "请稍后...");
		progressDialog.setCancelable(true);
		Map<String, String> map =new HashMap<>();
		map.put("shop_id",id);
		String json= JsonUtils.toJson(map);
		DataParser.getShopDetail(mContext,Request.Method.GET, HttpUtils.getShopDetail(json),null,mHandler);
		// With no stored member id the favorite check is skipped, and the icon keeps its layout
		// default.
		if(!TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
			Map<String, String> map1 =new HashMap<>();
			map1.put("member_id",getSharedPreferenceValue("member_id"));
			map1.put("shop_id",id);
			String json1= JsonUtils.toJson(map1);
			DataParser.isShopFavorite(mContext,Request.Method.GET, HttpUtils.isShopFavorite(json1),null,mHandler);
		}
		// Same request body as the refresh sent after a comment is posted successfully.
		Map<String, String> map2 =new HashMap<>();
		map2.put("shop_id",""+id);
		map2.put("reply_id","0");
		String json2= JsonUtils.toJson(map2);
		DataParser.getCommentList(mContext,Request.Method.GET, HttpUtils.getCommentList(json2),null,mHandler);

	}

	/**
	 * The comment list starts empty; the comment-list reply fills it and decides whether the list
	 * or the no-comment view is shown.
	 */
	private void initListViewPingLun() {
		listviewPingLun= (ListViewForScrollView) findViewById(R.id.b1_activity_shangjiaxiangqing_listviewpinglun);
		listPingLun=new ArrayList<>();
		adapterPingLun=new A6_1_LinLiQuanWenZhangAdapter(mContext,listPingLun);
		listviewPingLun.setAdapter(adapterPingLun);
	}

	/**
	 * 网格视图
	 *
	 */
	private void initGridView() {
		gridview = (GridViewForListView)findViewById(R.id.b1_activity_shangjiaxiangqing_gridview);
		listFuWu=new ArrayList<>();
		adapterFuWu=new B1_ShangJiaXiangQing_FuWuAdapter(mContext,listFuWu);
		gridview.setAdapter(adapterFuWu);
	}
	/**
	 * 活动视图
	 *
	 */
	private void initListView() {
		listviewHuoDong= (ListViewForScrollView) findViewById(R.id.b1_activity_shangjiaxiangqing_listviewhuodong);
		listHuoDong=new ArrayList<>();
		adapterHuoDong= new B1_ShangJiaXiangQing_ListViewHuoDongAdapter(mContext,listHuoDong);
		listviewHuoDong.setAdapter(adapterHuoDong);
	}
	/**
	 * 优惠券视图
	 *
	 */
	private void initHListView() {
		hListview = (HorizontalListView)findViewById(R.id.b1_activity_shangjiaxiangqing_horizontallistview);
		listH=new ArrayList<>();
		adapterH=new B1_ShangJiaXiangQing_HListViewAdapter(mContext,listH);
		hListview.setAdapter(adapterH);
		// Any coupon tap opens the same coupon screen; neither the position nor the coupon is
		// passed along.
		hListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent it = new Intent();
				it.setClass(mContext, B5_YouHuiQuanActivity.class);
				startActivity(it);
			}
		});
	}
	/**
	 * 点击其它地方隐藏键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A press outside the focused text field hides the keyboard and the comment box; all other
		// actions bypass this check and go to the window, then to onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			// 获得当前得到焦点的View，一般情况下就是EditText
			View v = getCurrentFocus();

			// v is the focused view; isShouldHideInput returns true only when it is an EditText
			// and the press is outside it.
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					et_pinglun.setVisibility(View.GONE);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Compares raw screen coordinates of the event with the field's window location and size.
	 * Example: field at left 0, top 1000, width 720, height 100 gives the box 0..720 by
	 * 1000..1100; a press at y 1050 returns false, a press at y 900 returns true. The bounds are
	 * strict, so a press exactly on an edge counts as outside. A null or non-EditText view returns
	 * false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getRawX() > left && event.getRawX() < right
					&& event.getRawY() > top && event.getRawY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 轮播图
	 */
	public void initLunBoTu() {
		// Only creates the lists; the banner view itself is filled once the shop details arrive.
		mImageUrl = new ArrayList<>();
		mImageTitle = new ArrayList<>();
	}
	private void initData() {
		ll_shoucang= (LinearLayout) findViewById(R.id.b1_activity_shangjiaxiangqing_llshoucang);
		ll_pinglun= (LinearLayout) findViewById(R.id.b1_activity_shangjiaxiangqing_llpinglun);
		ll_duihua= (LinearLayout) findViewById(R.id.b1_activity_shangjiaxiangqing_llduihua);
		ll_jiucuo= (LinearLayout) findViewById(R.id.b1_activity_shangjiaxiangqing_lljiucuo);
		img_shoucang= (ImageView) findViewById(R.id.b1_activity_shangjiaxiangqing_imgshoucang);
		txt_shoucang= (TextView) findViewById(R.id.b1_activity_shangjiaxiangqing_txtshoucang);
		imghead= (CustomImageView) findViewById(R.id.b1_activity_shangjiaxiangqing_imghead);
		txt_name= (TextView) findViewById(R.id.b1_activity_shangjiaxiangqing_txtname);
		txt_content= (TextView) findViewById(R.id.b1_activity_shangjiaxiangqing_txtcontent);
		txt_address= (TextView) findViewById(R.id.b1_activity_shangjiaxiangqing_txtaddress);
		img_bohao= (ImageView) findViewById(R.id.b1_activity_shangjiaxiangqing_imgbohao);
		ll_huodongquanbu= (LinearLayout) findViewById(R.id.b1_activity_shangjiaxiangqing_llhuodongquanbu);
		ll_fuwuquanbu= (LinearLayout) findViewById(R.id.b1_activity_shangjiaxiangqing_llfuwuquanbu);
		ll_pinglunquanbu= (LinearLayout) findViewById(R.id.b1_activity_shangjiaxiangqing_llpinglunquanbu);
		txt_pinglun= (TextView) findViewById(R.id.b1_activity_shangjiaxiangqing_txtpinglun);
		// The switch in onClick handles the id of each view passed here.
		setListener(ll_shoucang,ll_pinglun,ll_duihua,ll_jiucuo,img_bohao,ll_huodongquanbu,ll_fuwuquanbu,ll_pinglunquanbu);
	}
	private void initTitleData() {
		// The left title button closes the screen and the right one opens the share sheet; both
		// are routed through onClick.
		setTitleContent(R.drawable.fanhuijiantou, R.drawable.hongsefenxiang, R.string.shangjia);
		mLeftBtn.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);
	}
	/**
	 * Shares fixed text and links through OnekeyShare, the same for every shop; the shop's own
	 * data is not included.
	 */
	private void showShare() {

		ShareSDK.initSDK(mContext);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 分享标题
		oks.setTitle(getString(R.string.share));
		// 图片只显示logo
		oks.setImageUrl("http://shop-app.example/themes/default/images/ic_launcher.png");
		// 本网址是标题的网络链接，QQ和QQ空间等使用
		oks.setTitleUrl("https://www.pgyer.com/eCHJ");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("快来下载微娃社区");
		// URL是标题的网络链接，Linked-In,微信朋友圈和易信朋友圈用
		oks.setUrl("https://www.pgyer.com/eCHJ");
		// 评论文本
		oks.setComment("快来下载微娃社区");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("https://www.pgyer.com/eCHJ");
		// The outcome of the share reaches the callback field at the end of the class.
		oks.setCallback(callback);

		// 奔向分享页面
		oks.show(mContext);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.b1_activity_shangjiaxiangqing_imgbohao:
				// ACTION_DIAL opens the dialer with the number, which needs no permission. An empty
				// number only shows a toast; before the shop's details have come, a tap does nothing.
				if (item == null) break;
				if(!TextUtils.isEmpty(item.getShop_telephone())){
					Intent it =new Intent();
					it.setAction(Intent.ACTION_DIAL);
					it.setData(Uri.parse("tel:"+item.getShop_telephone()));
					startActivity(it);
				}else{
					Toast.makeText(mContext,"未知的手机号",Toast.LENGTH_SHORT).show();
				}

				break;
			// The activity and service screens take the shop id under the key "id", while the
			// comment screen below takes it under "shop_id".
			case R.id.b1_activity_shangjiaxiangqing_llhuodongquanbu:
				Intent ithd =new Intent();
				ithd.putExtra("id",id);
				ithd.setClass(mContext, B3_ShangJiaHuoDongActivity.class);
				startActivity(ithd);
				break;
			case R.id.b1_activity_shangjiaxiangqing_llfuwuquanbu:
				Intent itfw =new Intent();
				itfw.putExtra("id",id);
				itfw.setClass(mContext, B4_ShangPinFuWuActivity.class);
				startActivity(itfw);
				break;
			case R.id.b1_activity_shangjiaxiangqing_llpinglunquanbu:
				Intent itpl =new Intent();
				itpl.putExtra("shop_id",id);
				itpl.setClass(mContext, B4_1_ShangPinFuWuXiangQingPingLunActivity.class);
				startActivity(itpl);
				break;
			// With a member id, a favorite request is sent and its reply triggers a fresh favorite
			// check and detail fetch; without one, the login screen opens.
			case R.id.b1_activity_shangjiaxiangqing_llshoucang:
				if(!TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
					Map<String, String> map = new HashMap<>();
					map.put("member_id", getSharedPreferenceValue("member_id"));
					map.put("shop_id", id);
					String json = JsonUtils.toJson(map);
					DataParser.createShopFavorite(mContext, Request.Method.GET, HttpUtils.createShopFavorite(json), null, mHandler);
				}else{
					Intent it =new Intent();
					it.setClass(mContext, E00_LoginActivity.class);
					startActivity(it);
				}
				break;
			case R.id.b1_activity_shangjiaxiangqing_llpinglun:
				// Shows the comment box, and each tap installs a new editor listener that replaces
				// the previous one.
				et_pinglun.setVisibility(View.VISIBLE);
				et_pinglun.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// Only the keyboard's send action is handled. Empty text sends nothing,
						// but the box is still cleared and the keyboard hidden.
						if(actionId == EditorInfo.IME_ACTION_SEND) {
							if(!TextUtils.isEmpty(et_pinglun.getText().toString())) {
								et_pinglun.setVisibility(View.GONE);
								progressDialog = ProgressDialog.show(mContext,"", "请稍后......");
								progressDialog.setCancelable(true);
								Map<String, String> map = new HashMap<String,String>();
								map.put("shop_id",""+id);
								map.put("reply_id","0");
								try {
									// The text is URL-encoded before it goes into the JSON; if
									// encoding throws, the map is sent without comment_content.
									map.put("comment_content",URLEncoder.encode(et_pinglun.getText().toString(),"UTF-8"));
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								map.put("member_id",getSharedPreferenceValue("member_id"));
								String json= JsonUtils.toJson(map);
								// The handler branch that dismisses the progress dialog shows the
								// reply text and, on arg1 == 1, reloads the comment list.
								DataParser.createArticleComment(mContext,Request.Method.GET, HttpUtils.createShopComment(json),null,mHandler);
							}
							et_pinglun.setText("");
							InputMethodManager imm =
									(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(et_pinglun.getWindowToken(), 0);
							return true;
						}
						return false;
					}
				});
				break;
			case R.id.b1_activity_shangjiaxiangqing_llduihua:
				// Needs the loaded details for the owner and manager ids; before they arrive a tap
				// does nothing.
				if (item == null) break;
				if(!TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
					// The shop owner's member id is compared with the stored one so that users
					// cannot chat with their own shop; otherwise a private chat opens with the
					// shop's manager id, titled with the shop name.
					if (item.getMember_id().equals(getSharedPreferenceValue("member_id"))) {
						Toast.makeText(mContext, "这是您自己的店铺", Toast.LENGTH_SHORT).show();
					} else {
						RongIM.getInstance().startPrivateChat(mContext, item.getManager_id()+"",item.getShop_name());
					}
				}else{
					Intent it =new Intent();
					it.setClass(mContext, E00_LoginActivity.class);
					startActivity(it);
				}
				break;
			case R.id.b1_activity_shangjiaxiangqing_lljiucuo:
				if(!TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
					Intent itjc = new Intent();
					// Passes the id received in the intent, as the activity and service entries do.
					itjc.putExtra("id", id);
					itjc.setClass(mContext, B7_JiuCuoActivity.class);
					startActivity(itjc);
				}else{
					Intent it =new Intent();
					it.setClass(mContext, E00_LoginActivity.class);
					startActivity(it);
				}
				break;
			// The title buttons share this switch with the page's own views.
			case R.id.left_btn:
				finish();
				break;
			case R.id.right_btn:
				showShare();
				break;
			default:
				break;
		}
	}

	/**
	 * Every reply uses msg.arg1 == 1 for success. On failure msg.obj is a message string that is
	 * shown as a toast; on success it holds a string or the parsed data, depending on the branch.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// After a successful post the comment list is fetched again, and the 4112 branch
				// then redraws it and updates the count.
				case 4098:
				{
					// 发表评论结果
					progressDialog.dismiss();
					String message = (String) msg.obj;
					Toast.makeText(mContext, message,Toast.LENGTH_SHORT).show();
					if (msg.arg1 == 1) {
						Map<String,String> map1 =new HashMap<>();
						map1.put("shop_id",""+id);
						map1.put("reply_id","0");
						String json1= JsonUtils.toJson(map1);
						DataParser.getCommentList(mContext,Request.Method.GET, HttpUtils.getCommentList(json1),null,mHandler);
					}
				}
				break;
				// On success both the favorite state and the shop details are fetched again, so
				// the icon and the page reflect the server's view rather than a local toggle.
				case 4100: {
					// 收藏结果
					String message = (String) msg.obj;
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					if(msg.arg1==1) {
						Map<String, String> map1 =new HashMap<>();
						map1.put("member_id",getSharedPreferenceValue("member_id"));
						map1.put("shop_id",id);
						String json1= JsonUtils.toJson(map1);
						DataParser.isShopFavorite(mContext,Request.Method.GET, HttpUtils.isShopFavorite(json1),null,mHandler);
						Map<String, String> map =new HashMap<>();
						map.put("shop_id",id);
						String json= JsonUtils.toJson(map);
						DataParser.getShopDetail(mContext,Request.Method.GET, HttpUtils.getShopDetail(json),null,mHandler);
					}
					break;
				}
				// "0" sets the grey icon and grey text, "1" sets the red icon and title colour;
				// any other success value leaves both unchanged.
				case 8195:
				{
					// 是否已收藏
					String message = (String) msg.obj;
					if (msg.arg1 == 1) {
						if(message.equals("0")) {
							img_shoucang.setImageResource(R.drawable.shoucang);
							txt_shoucang.setTextColor(mContext.getResources().getColor(R.color.text_gray2));
						}else if(message.equals("1")){
							img_shoucang.setImageResource(R.drawable.hongseshoucang);
							txt_shoucang.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
						}
					}else{
						Toast.makeText(mContext, message,Toast.LENGTH_SHORT).show();
					}
					break;
				}


				// Sole branch that sets item; each list is cleared before new data is added, so
				// repeated replies replace the content instead of appending to it.
				case 4114:
				{
					progressDialog.dismiss();
					// 获取数据之后初始化gridview的数据
					if (msg.arg1 == 1) {
						item= (B1_ShangJiaXiangQingEntity) msg.obj;
						listFuWu.clear();
						listFuWu.addAll(item.getProductlist());
						adapterFuWu.notifyDataSetChanged();
						listH.clear();
						listH.addAll(item.getCouponlist());
						adapterH.notifyDataSetChanged();
						listHuoDong.clear();
						listHuoDong.addAll(item.getActivitylist());
						adapterHuoDong.notifyDataSetChanged();
						// Each banner path is appended to the upload prefix, and an empty path
						// uses the default image instead. Example: paths "a.jpg" and "" give two
						// URLs, the upload URL for a.jpg and the default image; an empty banner
						// list gives just the default image, so the cycle view never receives an
						// empty list.
						ArrayList<B1_ShangChengLunBoEntity> list = item.getBannerlist();
						mImageUrl.clear();
						if(list.size()>0) {
							for (int i=0;i<list.size();i++){
								if(TextUtils.isEmpty(list.get(i).getBanner_path())){
									mImageUrl.add("http://shop-app.example//themes/default/images/wo_defaulthead.png");
								}else {
									mImageUrl.add("http://shop-app.example/uploads/shop/"+list.get(i).getBanner_path());
								}
							}
						}else {
							mImageUrl.add("http://shop-app.example//themes/default/images/wo_defaulthead.png");
						}

						// The view is looked up and refilled on every detail reply, replacing the
						// previous banner set.
						mAdView = (ImageCycleView) findViewById(R.id.ad_view);
						mAdView.setImageResources(mImageUrl,mImageTitle,mAdCycleViewListener,stype);
						// The logo is loaded by appending shop_logo to the upload prefix, with the
						// launcher icon shown until it loads.
						Glide.with(mContext).load("http://shop-app.example/uploads/shop/"+item.getShop_logo()).placeholder(R.drawable.ic_launcher)
								.placeholder(R.drawable.ic_launcher)
								.into(imghead);
						txt_name.setText(item.getShop_name());
						txt_address.setText(item.getShop_address());
						txt_content.setText(item.getShop_description());
						// Set from the server's comment count here, but the comment-list reply
						// overwrites it with the number of loaded comments, so whichever reply
						// arrives last decides the text.
						txt_pinglun.setText(item.getComment_count()+"条");
						// Set only after the lists are filled; the position indexes listHuoDong
						// directly, which matches the rows because the adapter is built on that
						// same list.
						listviewHuoDong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Intent  ithd= new Intent();
								ithd.putExtra("id",listHuoDong.get(position).getActivity_id());
								ithd.setClass(mContext, B3_2_HuoDongDetailActivity.class);
								startActivity(ithd);
							}
						});
						gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
								Intent it = new Intent();
								// arg2 is the tapped position in listFuWu, the list the grid's
								// adapter shows.
								it.putExtra("id",listFuWu.get(arg2).getProduct_id());
								it.setClass(mContext, B4_1_ShangPinFuWuXiangQingActivity.class);
								startActivity(it);
							}

						});
					}else {
						String message = (String) msg.obj;
						Toast.makeText(mContext, message,Toast.LENGTH_SHORT).show();
					}
				}
				break;
				// Replaces the comments and shows either the list or the no-comment view. Example:
				// zero comments hide the list, show the empty view and set the count to "0条".
				case 4112:
					// 获取评论列表之后刷新评论
					if (msg.arg1 == 1) {
						ArrayList<A6_1_LinLiQuanWenZhangEntity> listp= (ArrayList<A6_1_LinLiQuanWenZhangEntity>) msg.obj;
						listPingLun.clear();
						listPingLun.addAll(listp);
						adapterPingLun.notifyDataSetChanged();
						if(listPingLun.size()>0){
							listviewPingLun.setVisibility(View.VISIBLE);
							ll_wupinglun.setVisibility(View.GONE);
						}else {
							listviewPingLun.setVisibility(View.GONE);
							ll_wupinglun.setVisibility(View.VISIBLE);
						}
						txt_pinglun.setText(listPingLun.size()+"条");
					}else {
						String message = (String) msg.obj;
						Toast.makeText(mContext, message,Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
			}
		}

	};

	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

		@Override
		public void onImageClick(int position, View imageView) {
		}

	};

	/**
	 * An error or cancel shows a toast; a completed share only constructs a
	 * FenXiangShangJiaDialog.
	 */
	PlatformActionListener callback = new PlatformActionListener() {
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
		}

		public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
			new FenXiangShangJiaDialog(mContext);
		}

		public void onCancel(Platform arg0, int arg1) {
			Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
		}
	};

}
