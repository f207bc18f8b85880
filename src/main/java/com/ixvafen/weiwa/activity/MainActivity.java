/*
 * Main page with a grid of feature entries and three bottom tabs. onCreate fills list with name
 * and caption pairs, binds it to the grid, wires the tabs and starts locate. A grid tap is
 * dispatched by the entry's name, so the strings given to add and the case labels in onItemClick
 * must match. Sign-in and shake requests go through DataParser to mHandler, which fills their
 * dialogs. locate saves the last known coordinates and asks the server for the city id, which it
 * stores for pages such as article publishing.
 */
package com.ixvafen.weiwa.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.B1_ShangChengFragment_DaoHangGridViewAdapter;
import com.ixvafen.weiwa.custome.ShakeDialog;
import com.ixvafen.weiwa.custome.SignDialog;
import com.ixvafen.weiwa.custome.SignedDialog;
import com.ixvafen.weiwa.entities.A1_QianDao;
import com.ixvafen.weiwa.entities.B1_ShangChengFragment_DaoHangGridViewEntity;
import com.ixvafen.weiwa.fragments.D1_GouWuCheFragment;
import com.ixvafen.weiwa.fragments.E1_WoFragment;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/** 主页：首页导航和底部标签 */
@SuppressLint("HandlerLeak")
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private Context mContext = this;
	/**
	 * Backs the grid; onItemClick reads the tapped entry by position and switches on its name.
	 */
	private ArrayList<B1_ShangChengFragment_DaoHangGridViewEntity> list = new ArrayList<B1_ShangChengFragment_DaoHangGridViewEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Each name must equal a case label in onItemClick, or tapping that entry does nothing;
		// the second string becomes the entity's content.
		add("社区资讯", "小区新鲜事");
		add("邻里圈", "邻居们在聊什么");
		add("优惠券", "领取优惠券");
		add("小区优惠", "身边的商家活动");
		add("金币商城", "金币兑好礼");
		add("商家", "附近商家和商品");
		add("消息", "好友请求");
		add("圈子", "小区圈子");
		add("好友", "我的好友");
		add("签到", "每日签到领金币");
		add("摇一摇", "摇一摇赢金币");
		add("选择小区", "设为我的小区");
		add("分销中心", "我的推广和佣金");
		GridView gridView = (GridView) findViewById(R.id.main_gridview);
		gridView.setAdapter(new B1_ShangChengFragment_DaoHangGridViewAdapter(mContext, list));
		gridView.setOnItemClickListener(this);
		setListener(findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_cart), findViewById(R.id.main_tab_me));
		locate();
	}

	/** 底部标签：首页显示导航格子，其他标签显示各自的 Fragment */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.main_tab_home:
			// Passing null makes show remove any tab fragment and bring the grid back.
			show(v, null);
			break;
		case R.id.main_tab_cart:
			// A new fragment object is made on each tap, so nothing from an earlier visit is kept
			// in the object itself.
			show(v, new D1_GouWuCheFragment());
			break;
		case R.id.main_tab_me:
			show(v, new E1_WoFragment());
			break;
		}
	}

	/**
	 * Swaps the content area. A fragment replaces whatever is in main_content, and null removes
	 * it; the grid is visible only for null. Every tab is then recolored, the tapped one with
	 * title_txtcolor and the rest black, and the title takes the tab's text, so tab must be a
	 * TextView.
	 */
	private void show(View tab, Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_content);
		if (fragment != null) {
			transaction.replace(R.id.main_content, fragment);
		} else if (current != null) {
			transaction.remove(current);
		}
		transaction.commit();
		findViewById(R.id.main_gridview).setVisibility(fragment == null ? View.VISIBLE : View.GONE);
		for (int id : new int[] { R.id.main_tab_home, R.id.main_tab_cart, R.id.main_tab_me }) {
			((TextView) findViewById(id)).setTextColor(getResources().getColor(id == tab.getId() ? R.color.title_txtcolor : R.color.black));
		}
		((TextView) findViewById(R.id.main_title)).setText(((TextView) tab).getText());
	}

	private void add(String name, String content) {
		list.add(new B1_ShangChengFragment_DaoHangGridViewEntity(name, content));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Switching on the display name ties navigation to the strings given to add, so a renamed
		// entry without a matching case is ignored.
		switch (list.get(position).getName()) {
		case "社区资讯":
			startActivity(new Intent(mContext, A5_SheQuZiXunActivity.class));
			break;
		case "邻里圈":
			Intent circle = new Intent(mContext, A6_1_LingLiQuanActivity.class);
			// The neighbour circle gets the stored member_id as the extra id, which is an empty
			// string when nobody is signed in.
			circle.putExtra("id", getSharedPreferenceValue("member_id"));
			startActivity(circle);
			break;
		case "优惠券":
			startActivity(new Intent(mContext, A7_YouHuiQuanActivity.class));
			break;
		case "小区优惠":
			startActivity(new Intent(mContext, A8_XiaoQuYouHuiActivity.class));
			break;
		case "金币商城":
			startActivity(new Intent(mContext, A9_JinBiShangChengActivity.class));
			break;
		case "商家":
			startActivity(new Intent(mContext, B2_1_ShangJiaLieBiaoActivity.class));
			break;
		case "消息":
			startActivity(new Intent(mContext, C2_XiaoXiTongZhiActivity.class));
			break;
		case "圈子":
			startActivity(new Intent(mContext, C3_QuanZiLieBiaoActivity.class));
			break;
		case "好友":
			startActivity(new Intent(mContext, C5_WoDeHaoYouActivity.class));
			break;
		case "选择小区":
			startActivity(new Intent(mContext, E02_XuanZeXiaoQuActivity.class));
			break;
		case "分销中心":
			startActivity(new Intent(mContext, E6_FenXiaoZhongXinActivity.class));
			break;
		case "签到":
			// Sign-in and shake need a login. signedIn opens the login page and returns false
			// otherwise, and in that case the request is skipped.
			if (signedIn()) {
				DataParser.sign(mContext, Request.Method.GET, HttpUtils.sign(memberJson()), null, mHandler);
			}
			break;
		case "摇一摇":
			if (signedIn()) {
				DataParser.shake(mContext, Request.Method.GET, HttpUtils.shake(memberJson()), null, mHandler);
			}
			break;
		}
	}

	/** 已登录为真，否则打开登录页 */
	private boolean signedIn() {
		if (TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
			startActivity(new Intent(mContext, E00_LoginActivity.class));
			return false;
		}
		return true;
	}

	/**
	 * Builds the JSON parameters for sign-in and shake, with member_id as the only field.
	 */
	private String memberJson() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		return JsonUtils.toJson(map);
	}

	/** 记下最近一次定位的经纬度，并按它向服务器要所在城市 */
	private void locate() {
		// Without coarse location permission, the permission is requested and locate returns;
		// onRequestPermissionsResult runs it again once the permission is granted.
		if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION }, 1);
			return;
		}
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Uses the cached network position first and falls back to the cached GPS one. No new fix
		// is requested, so both can be null.
		Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location == null) {
			location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		// When neither provider has a cached position, lat and lon stay 0 and nothing is stored,
		// but the city lookup is still sent with 0 and 0.
		double lat = 0, lon = 0;
		if (location != null) {
			lat = location.getLatitude();
			lon = location.getLongitude();
			// Coordinates are stored as strings by concatenation; for example, a latitude of 31.2
			// is saved as "31.2".
			putSharedPreferenceValue("lat", lat + "");
			putSharedPreferenceValue("lon", lon + "");
		}
		// The call passes longitude first, then latitude.
		HttpUtils.getCityName(new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject object = new JSONObject(DataParser.removeBOM(new String(responseBody, "UTF-8")));
					if (object.getJSONObject("status").getString("succeed").equals("1")) {
						// Only a succeed value of 1 replaces city_id; otherwise the city stored
						// earlier stays, and article publishing keeps sending it.
						putSharedPreferenceValue("city_id", object.getJSONObject("data").getString("city_id"));
					}
				} catch (JSONException | java.io.UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(mContext, "定位失败", Toast.LENGTH_SHORT).show();
			}
		}, lon, lat);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked, since a single permission was requested; a denial
		// leaves the location unset and skips the city lookup.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			locate();
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Code 4096 answers sign-in. When arg1 is 1, msg.obj is an A1_QianDao whose streak day
			// count and coins won fill a SignDialog; otherwise msg.obj is text placed in a
			// SignedDialog.
			case 4096:
				if (msg.arg1 == 1) {
					A1_QianDao qianDao = (A1_QianDao) msg.obj;
					SignDialog dialog = new SignDialog(mContext);
					dialog.txt_day.setText("已连续签到" + qianDao.getSignin_order() + "天");
					dialog.txt_coin.setText("+" + qianDao.getGold_coin() + "金币");
				} else {
					SignedDialog dialog = new SignedDialog(mContext);
					dialog.txt_price.setText((String) msg.obj);
				}
				break;
			// Code 8193 answers shake. When arg1 is 1, msg.obj is the coin amount placed in the
			// text, and the dialog's txt_jihuo button only dismisses it; otherwise the text in
			// msg.obj is toasted.
			case 8193:
				if (msg.arg1 == 1) {
					final ShakeDialog dialog = new ShakeDialog(mContext);
					dialog.txt_content.setText("恭喜获得" + msg.obj + "金币");
					dialog.txt_jihuo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				} else {
					Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
}
