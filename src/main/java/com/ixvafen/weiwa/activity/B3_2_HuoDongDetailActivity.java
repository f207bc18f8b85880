/*
 * Shows one merchant activity, whose id comes from the "id" intent extra, and lets the user
 * favorite it or sign up for it. onCreate sets up the title bar, then initData binds the views and
 * starts the detail request and, for a logged-in user, the favorite-status request. Every server
 * reply comes back to mHandler, which switches on msg.what. The detail reply (4115) fills the
 * views, stores the entity in item, and only then asks for the sign-up status (4117), whose branch
 * reads item. Successful favorite and sign-up actions query the status again, so the icon and
 * button follow the server.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.HuoDongBaoMingChengGongDialog;
import com.ixvafen.weiwa.custome.HuoDongTianXieZiLiaoDialog;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class B3_2_HuoDongDetailActivity extends BaseActivity {

	private WebView webview;
	/**
	 * Set when the field is initialized, so dialogs, Glide and requests all use the activity
	 * itself as context.
	 */
	private Context mContext = this;
	private String id;
	/**
	 * progressDialog covers the detail load and is dismissed in branch 4115; progressDialog1 is
	 * created only when the sign-up form is submitted and is dismissed in branch 4116.
	 */
	private ProgressDialog progressDialog1, progressDialog;
	private ImageView img_shoucang;
	private TextView txt_baoming, txt_bunengbaoming;
	private LinearLayout ll_shoucang, ll_baoming;
	/**
	 * Last values read from the sign-up dialog; they are sent only after they pass validation.
	 */
	String name, phone;
	private TextView txt_baomingrenshu, txt_year, txt_month, txt_day, txt_name,
			txt_content, txt_intro, txt_shoucang;
	private ImageView img_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b3_2_activity_huodongdetail);
		// Sent as activity_id in every request this screen makes.
		id = getIntent().getStringExtra("id");
		initTitleData();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		img_title = (ImageView) findViewById(R.id.b3_2_activity_huodongdetail_imgtitle);
		txt_baomingrenshu = (TextView) findViewById(R.id.b3_2_activity_huodongdetail_txtbaomingrenshu);
		txt_year = (TextView) findViewById(R.id.b3_2_activity_huodongdetail_txtyear);
		txt_month = (TextView) findViewById(R.id.b3_2_activity_huodongdetail_txtmonth);
		txt_day = (TextView) findViewById(R.id.b3_2_activity_huodongdetail_txtday);
		txt_name = (TextView) findViewById(R.id.b3_2_activity_huodongdetail_txtname);
		txt_content = (TextView) findViewById(R.id.b3_2_activity_huodongdetail_txtcontent);
		txt_intro = (TextView) findViewById(R.id.b3_2_activity_huodongdetail_txtintro);

		ll_shoucang = (LinearLayout) findViewById(R.id.b3_2_activity_huodongdetail_llshoucang);
		img_shoucang = (ImageView) findViewById(R.id.b3_2_activity_huodongdetail_imgshoucang);
		txt_shoucang = (TextView) findViewById(R.id.b3_2_activity_huodongdetail_txtshoucang);

		txt_bunengbaoming = (TextView) findViewById(R.id.b3_2_activity_huodongdetail_txtbunengbaoming);
		ll_baoming = (LinearLayout) findViewById(R.id.b3_2_activity_huodongdetail_llbaoming);
		txt_baoming = (TextView) findViewById(R.id.b3_2_activity_huodongdetail_txtbaoming);

		// The dialog can be cancelled, so the user can close it before the detail reply arrives.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		Map<String, String> map = new HashMap<String, String>();
		map.put("activity_id", id);
		// The location is read from the shared preferences "lon" and "lat" and sent along with the
		// detail query.
		map.put("longitude", getSharedPreferenceValue("lon"));
		map.put("latitude", getSharedPreferenceValue("lat"));
		map.put("sort", "activity_id");
		String json = JsonUtils.toJson(map);
		// The reply arrives in mHandler with what 4115.
		DataParser.getActivityDetail(mContext, Request.Method.GET,
				HttpUtils.getActivityDetail(json), null, mHandler);

		// A non-empty stored member_id is taken to mean the user is logged in; without it the
		// favorite icon keeps its layout default.
		if (!TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("member_id", getSharedPreferenceValue("member_id"));
			map2.put("activity_id", id);
			String json2 = JsonUtils.toJson(map2);
			DataParser.isActivityFavorite(mContext, Request.Method.GET,
					HttpUtils.isActivityFavorite(json2), null, mHandler);
		}

		// Both views are handled in onClick by their ids.
		setListener(ll_shoucang, txt_baoming);
	}

	/**
	 * Uses reflection to replace WebView's private mZoomButtonsController field with a new
	 * controller whose zoom controls are hidden. Any reflection failure is printed and ignored, so
	 * the WebView keeps its own controls.
	 */
	public void setZoomControlGone(View view) {
		Field field;
		try {
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化标题栏数据
	 */
	private void initTitleData() {
		// Sets a back-arrow icon, no right-side resource (0) and the activity title string.
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.shangjiahuodong);
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:// 返回键
			finish();
			break;
		case R.id.b3_2_activity_huodongdetail_llshoucang:// 点击收藏按钮
			// Logged-in users send the favorite request; everyone else is sent to the login
			// screen, and nothing is queued for later.
			if (!TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {// 已经登录的
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("activity_id", id);
				String json = JsonUtils.toJson(map);
				// The literal 0 is Volley's Request.Method.GET. The reply arrives with what 4120.
				DataParser
						.createActivityFavorite(mContext, 0,
								HttpUtils.createActivityFavorite(json), null,
								mHandler);
			} else {// 跳转到登录界面
				Intent it = new Intent();
				it.setClass(mContext, E00_LoginActivity.class);
				startActivity(it);
			}
			break;

		case R.id.b3_2_activity_huodongdetail_txtbaoming:// 点击报名按钮

			final HuoDongTianXieZiLiaoDialog dialog = new HuoDongTianXieZiLiaoDialog(
					mContext);
			// Checks the name first, then that a phone is present, then its format. Each failure
			// shows a toast and leaves the dialog open, so the user can correct the input.
			dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					name = dialog.et_name.getText().toString();
					phone = dialog.et_phone.getText().toString();
					if (!TextUtils.isEmpty(name)) {
						if (!TextUtils.isEmpty(phone)) {
							if (ToolsUtil.isMobileNO(phone)) {
								dialog.dismiss();
								progressDialog1 = ProgressDialog.show(mContext,
										"", "请稍后...");
								progressDialog1.setCancelable(true);
								Map<String, String> map = new HashMap<String, String>();
								map.put("activity_id", id);
								map.put("member_id",
										getSharedPreferenceValue("member_id"));
								// Only the name is URL-encoded before it goes into the JSON; the
								// phone is sent as typed.
								map.put("member_truename",
										ToolsUtil.mURLEncoder(name));
								map.put("member_mobile", phone);
								String json = JsonUtils.toJson(map);
								// The reply arrives with what 4116 and dismisses progressDialog1.
								DataParser.createActivity(mContext, Request.Method.GET,
										HttpUtils.createActivity(json), null,
										mHandler);
							} else {
								Toast.makeText(mContext, "请输入正确格式的手机号",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(mContext, "请输入手机号",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * In each reply, arg1 == 1 marks success and obj holds the data; for the detail reply, arg1 ==
	 * 2 carries an error text in obj.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4115:// 活动详情
				progressDialog.dismiss();
				if (msg.arg1 == 1) {
					@SuppressWarnings("unchecked")
					ArrayList<B3_ShangJiaHuoDongEntity> list2 = (ArrayList<B3_ShangJiaHuoDongEntity>) msg.obj;
					// Only the first entity in the list is used, and it is kept in item for the
					// sign-up status branch.
					item = list2.get(0);
					// The image URL is the fixed upload path plus the file name from the entity;
					// the launcher icon is shown while loading and on error.
					Glide.with(mContext)
							.load("http://app.example/uploads/activity/"
									+ item.getActivity_image())
							.placeholder(R.drawable.ic_launcher)
							.error(R.drawable.ic_launcher)
							.into(img_title);
					// end_time is split on its first and last dash. For example, "12-3-4" gives
					// year "12", month "3" and day "4". A value without a dash makes indexOf
					// return -1, and substring then throws.
					String endTime = item.getEnd_time();
					txt_year.setText(endTime.substring(0, endTime.indexOf("-")));
					txt_month.setText(endTime.substring(endTime.indexOf("-") + 1,
							endTime.lastIndexOf("-")));
					txt_day.setText(endTime.substring(endTime.lastIndexOf("-") + 1,
							endTime.length()));
					txt_baomingrenshu.setText(item.getApplicant_count()
							+ "人报名");
					txt_name.setText(item.getActivity_title());
					txt_content.setText(item.getActivity_subtitle());
					txt_intro.setText(item.getActivity_introduce());

					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("activity_id", id);
					map2.put("member_id", getSharedPreferenceValue("member_id"));
					String json2 = JsonUtils.toJson(map2);
					// The sign-up status is asked for only after item is set, because branch 4117
					// dereferences it.
					DataParser.isHuodongBaoMing(mContext, Request.Method.GET,
							HttpUtils.isHuodongBaoMing(json2), null, mHandler);

				} else if (msg.arg1 == 2) {
					String message = (String) msg.obj;
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case 4120:// 收藏活动
				// The server text is shown as a toast whether the favorite request succeeds or
				// fails. Only on success, while still logged in, is the favorite status fetched
				// again.
				String message = (String) msg.obj;
				if (msg.arg1 == 1
						&& !TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("member_id", getSharedPreferenceValue("member_id"));
					map2.put("activity_id", id);
					String json2 = JsonUtils.toJson(map2);
					DataParser.isActivityFavorite(mContext, Request.Method.GET,
							HttpUtils.isActivityFavorite(json2), null, mHandler);
				}
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				break;
			case 4116:// 报名
				progressDialog1.dismiss();
				String message2 = (String) msg.obj;
				Toast.makeText(mContext, message2, Toast.LENGTH_SHORT).show();
				// After a successful sign-up, the sign-up status is fetched again, so the button
				// switches to "已报名".
				if (msg.arg1 == 1) {
					new HuoDongBaoMingChengGongDialog(mContext);
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put("activity_id", id);
					map2.put("member_id", getSharedPreferenceValue("member_id"));
					String json2 = JsonUtils.toJson(map2);
					DataParser.isHuodongBaoMing(mContext, Request.Method.GET,
							HttpUtils.isHuodongBaoMing(json2), null, mHandler);
				}
				break;
			case 4117:// 是否已报名
				String tishi = (String) msg.obj;
				// If is_expire is anything other than "0", the button shows "已结束" and is disabled,
				// whatever the sign-up status is. Otherwise an obj of "0" enables "参加活动" and "1"
				// disables the button as "已报名"; any other value leaves the button unchanged.
				if (item.getIs_expire().equals("0")) {
					if (tishi.equals("0")) {
						txt_baoming.setEnabled(true);
						txt_baoming.setText("参加活动");
					} else if (tishi.equals("1")) {
						txt_baoming.setEnabled(false);
						txt_baoming.setText("已报名");
					}
				} else {
					txt_baoming.setEnabled(false);
					txt_baoming.setText("已结束");
				}
				break;
			case 4121:// 是否已收藏
				String message3 = (String) msg.obj;
				// On success, obj "1" shows the red icon with the title colour and "0" the plain
				// icon with gray text; on failure, obj is shown as a message.
				if (msg.arg1 == 1) {
					if (message3.equals("1")) {
						img_shoucang.setImageResource(R.drawable.hongseshoucang);
						txt_shoucang.setTextColor(mContext.getResources()
								.getColor(R.color.title_txtcolor));
					} else if (message3.equals("0")) {
						img_shoucang.setImageResource(R.drawable.shoucang);
						txt_shoucang.setTextColor(mContext.getResources()
								.getColor(R.color.text_gray2));
					}
				} else {
					Toast.makeText(mContext, message3, Toast.LENGTH_SHORT)
							.show();
				}
				break;
			default:
				break;
			}
		}
	};
	boolean isCollect = false;
	/**
	 * Set by branch 4115 and read by branch 4117.
	 */
	B3_ShangJiaHuoDongEntity item;
}
