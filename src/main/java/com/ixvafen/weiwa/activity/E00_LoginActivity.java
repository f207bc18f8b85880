/*
 * Signs a member in by username and password or through QQ or WeChat, and on success stores the
 * member's profile in shared preferences and closes. The password path JSON-encodes the
 * credentials into a Volley GET request on mRequestQueue; mSuccessListener strips a BOM, extracts
 * the JSON part and, when status succeed is "1", saves the profile fields and isLoged. The QQ and
 * WeChat paths drop any earlier authorization, authorize again, and on completion send openid,
 * nickname and avatar to DataParser.otherLogin, whose result comes back through mHandler. A
 * remembered username and password prefill the form, and the title buttons close the screen or
 * open registration.
 */
package com.ixvafen.weiwa.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.UserInfo;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 登录 */
@SuppressLint("HandlerLeak")
public class E00_LoginActivity extends BaseActivity {

	Context mContext = this;
	private ProgressDialog progressDialog;
	private ProgressDialog progressDialog1;
	private ImageView img_forgetPassWord;
	
	private RequestQueue mRequestQueue;
	// 是否记住密码
	private CheckBox img_rememberpwd;
	private TextView btn_login;
	private EditText et_login_name;
	private EditText et_passWord;
	private LinearLayout ll_qq;
	private LinearLayout ll_wechat;
	/**
	 * Set from the launching intent's "tag" extra only when it is non-empty; otherwise it stays
	 * null.
	 */
	String tag = null;
	
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR= 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	
	private static final int MSG_LOGIN = 2;
	private static final int MSG_USERID_FOUND = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e00_activity_login);
		if (!TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
			tag = getIntent().getStringExtra("tag");
		}
		
		initTitleData();
		initData();
		// ShareSDK is started here and stopped in onDestroy, so the QQ and WeChat buttons work
		// only while this activity is between those two calls.
		ShareSDK.initSDK(this);
		
		// Queue for the password-login request only; the third-party logins go through DataParser
		// instead.
		mRequestQueue = Volley.newRequestQueue(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ToolsUtil.print("----", "登录页面");
	}
	
	private void initData() {
		img_rememberpwd = (CheckBox) findViewById(R.id.e00_activity_login_imgrememberpwd);
		ll_qq = (LinearLayout) findViewById(R.id.e00_activity_login_llqq);
		ll_wechat = (LinearLayout) findViewById(R.id.e00_activity_login_llwechat);
		img_forgetPassWord = (ImageView) findViewById(R.id.e3_activity_login_imgforgetmima);
		btn_login = (TextView) findViewById(R.id.btn_login);
		et_login_name = (EditText) findViewById(R.id.et_login_name);
		et_passWord = (EditText) findViewById(R.id.et_passWord);
		// Values exist here only after an earlier login with remember checked; a saved password
		// also re-checks the box, so the choice carries over to the next login.
		if (!TextUtils.isEmpty(getSharedPreferenceValue("member_username"))) {
			et_login_name.setText(getSharedPreferenceValue("member_username"));
		}
		if (!TextUtils.isEmpty(getSharedPreferenceValue("member_password"))) {
			et_passWord.setText(getSharedPreferenceValue("member_password"));
			img_rememberpwd.setChecked(true);
		}
		// onClick has a case for each of these views' ids, plus the two title buttons.
		setListener(img_forgetPassWord, btn_login, img_rememberpwd, ll_qq, ll_wechat);
	}
	
	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, R.string.register, R.string.login, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.e3_activity_login_imgforgetmima:
			Intent it = new Intent();
			it.setClass(mContext, E00_ResetPWDActivity.class);
			startActivity(it);
			break;
		case R.id.btn_login:
			// Both fields are trimmed, so input made only of spaces counts as empty and is
			// rejected with a toast before anything is stored or sent.
			String username = et_login_name.getText().toString().trim();
			String password = et_passWord.getText().toString().trim();
			
			if (TextUtils.isEmpty(username)) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// With remember unchecked, both saved values are overwritten with empty strings, so
			// initData leaves the fields blank next time.
			if (img_rememberpwd.isChecked()) {
				putSharedPreferenceValue("member_username", username);
				putSharedPreferenceValue("member_password", password);
			}else{
				putSharedPreferenceValue("member_username", "");
				putSharedPreferenceValue("member_password", "");
			}
			// The credential map becomes JSON that HttpUtils.url_login builds into the GET URL;
			// the reply goes to mSuccessListener or mErrorListener, and both close
			// progressDialog1.
			Map<String, String> map = new HashMap<>();
			map.put("member_password", password);
			map.put("member_username", username);
			String json = JsonUtils.toJson(map);
			progressDialog1 = ProgressDialog.show(mContext, "", "请稍后...");
			progressDialog1.setCancelable(true);
			StringRequest jr = new StringRequest(Request.Method.GET, HttpUtils.url_login(json), mSuccessListener, mErrorListener);
			mRequestQueue.add(jr);
			break;
		case R.id.e00_activity_login_llqq:
			// 登录qq
			Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
			// An existing QQ authorization is removed first, so authorize asks the user again
			// instead of reusing a stored account.
			if (qq.isValid()) {
				qq.removeAccount(true);
			}
			// 设置监听
			qq.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
					ToolsUtil.print("----", "登录错误:" + throwable.getMessage().toString());
				}
				
				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
					ToolsUtil.print("----", "额外信息：" + platform.getDb().exportData());
					// openid and nickname come from the platform's stored user data, while the
					// avatar is read from the "headimgurl" key of the result map; if that key is
					// missing, null goes into the request map.
					String openid = platform.getDb().getUserId();
					platform.getDb().getUserIcon();
					String nickName = platform.getDb().getUserName();
					String headpic = (String) res.get("headimgurl");
					ToolsUtil.print("----", "头像：" + headpic);
					Map<String, String> map = new HashMap<>();
					map.put("openid", openid);
					map.put("member_nickname", nickName );
					map.put("member_headpic", headpic);
					String json = JsonUtils.toJson(map);
					// The server's answer arrives in mHandler, which stores the profile when arg1
					// is 1.
					DataParser.otherLogin(mContext, Request.Method.GET, HttpUtils.otherLogin(json), null, mHandler);
					
				}
				
				@Override
				public void onCancel(Platform platform, int action) {
					Toast.makeText(mContext, "取消登录", Toast.LENGTH_SHORT).show();
				}
			});
			
			// The listener is attached before authorize, so the result callbacks are already in
			// place when authorization finishes.
			qq.SSOSetting(false);
			qq.authorize();
			
			break;
		case R.id.e00_activity_login_llwechat:
			// 登录微信
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			if (wechat.isValid()) {
				wechat.removeAccount(true);
			}
			// 设置监听
			wechat.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
					ToolsUtil.print("----", "登录错误:" + throwable.getMessage().toString());
					
				}
				
				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
					ToolsUtil.print("----", "额外信息：" + platform.getDb().exportData());
					String openid = platform.getDb().getUserId();
					// Unlike the QQ path, the WeChat avatar comes from the platform's stored icon
					// rather than from the result map.
					String img_url = platform.getDb().getUserIcon();
					String nickName = platform.getDb().getUserName();
					Map<String, String> map = new HashMap<>();
					map.put("openid", openid);
					map.put("member_nickname", nickName );
					map.put("member_headpic", img_url);
					String json = JsonUtils.toJson(map);
					DataParser.otherLogin(mContext, Request.Method.GET, HttpUtils.otherLogin(json), null, mHandler);
				}
				
				@Override
				public void onCancel(Platform platform, int action) {
					Toast.makeText(mContext, "取消登录", Toast.LENGTH_SHORT).show();
				}
			});
			
			wechat.SSOSetting(false);
			wechat.authorize();
			
			break;
		case R.id.left_btn:
			this.finish();
			break;
		case R.id.right_text_btn:
			Intent itRegister = new Intent();
			itRegister.setClass(mContext, E00_RegisterActivity.class);
			startActivity(itRegister);
			break;
		}
	}

	/**
	 * Starts authorization and requests user info before attaching its listener; that listener's
	 * onComplete only logs the openid, nickname and avatar from the result map and stores nothing.
	 */
	private void authorize(Platform plat) {
		plat.authorize();
		plat.showUser(null);
		plat.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
				ToolsUtil.print("----", "登录错误:" + throwable.getMessage().toString());
			}
			
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				ToolsUtil.print("----", "登录平台:" + platform.getName());
				ToolsUtil.print("----", "登录用户信息:" + res.toString());
				String openid = (String) res.get("openid");
				String nickName = (String) res.get("nickname");
				String img_url = (String) res.get("headimgurl");
				ToolsUtil.print("----", "昵称：" + nickName);
				ToolsUtil.print("----", "openid：" + openid);
			}

			@Override
			public void onCancel(Platform platform, int action) {
				Toast.makeText(mContext, "取消登录", Toast.LENGTH_SHORT).show();
				
			}
		});
	}
	// 成功接受的字符串json
	private Response.Listener<String> mSuccessListener = new Response.Listener<String>() {
		
		@Override
		public void onResponse(String response) {
			
			// A leading BOM is not whitespace to JSONObject and would make parsing fail, so it is
			// stripped before DataParser.jsonPart extracts the JSON portion.
			String response2 = removeBOM(response);
			ToolsUtil.print("----", "登录+++++");
			
			response2 = DataParser.jsonPart(response2);
			
			try {
				// Dismissed inside the try and before parsing, so the dialog closes even when the
				// body is malformed; a JSONException is only printed, leaving the screen open with
				// no toast.
				progressDialog1.dismiss();
				JSONObject object = new JSONObject(response2);
				JSONObject status = object.getJSONObject("status");
				String succeed = status.getString("succeed");
				String message = status.getString("message");
				// Only the string "1" counts as success. Every getString field must be present:
				// one missing field throws before any preference is written, while optString
				// fields fall back to empty strings.
				if (succeed.equals("1")) {
					JSONObject data = object.getJSONObject("data");
					String member_username = data.getString("member_username");
					String member_nickname = data.optString("member_nickname");
					String member_phone = data.getString("member_phone");
					String member_headpic = data.optString("member_headpic");
					String member_id = data.getString("member_id");
					String member_type = data.getString("member_type");
					String token = data.optString("token");
					// Other screens read this value back; the friends list, for example, sends it
					// as both from_member and to_member.
					putSharedPreferenceValue("member_id", member_id + "");
					putSharedPreferenceValue("token", token);
					putSharedPreferenceValue("mobile", member_phone);
					putSharedPreferenceValue("username", member_username);
					putSharedPreferenceValue("nickname", member_nickname);
					putSharedPreferenceValue("isLoged", "1");
					putSharedPreferenceValue("img", member_headpic);
					putSharedPreferenceValue("member_type", member_type);
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					E00_LoginActivity.this.finish();
				} else {
					String errdesc = status.getString("message");
					Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	};
	/** 消除utf-8编码的bom头 */
	public static final String removeBOM(String data) {
		if (TextUtils.isEmpty(data)) {
			return data;
		}
		if (data.startsWith("\ufeff")) {
			return data.substring(1);
		} else {
			return data;
		}
	}
	
	// 出错监听
	private Response.ErrorListener mErrorListener = new Response.ErrorListener() {
		
		@Override
		public void onErrorResponse(VolleyError error) {
			// Closes the dialog opened by the login click; this listener is attached only to that
			// request.
			progressDialog1.dismiss();
			ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
			Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
		}
	};
	
	@Override
	protected void onStop() {
		super.onStop();
		// Cancels queued Volley requests whose tag is this activity.
		mRequestQueue.cancelAll(this);
	}
	
	private HashMap<String, Object> mapQQ = new HashMap<String, Object>();
	private HashMap<String, Object> mapWeChat = new HashMap<String, Object>();
	
	// 第三方登录结果
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// On arg1 1, obj is a UserInfo, and the same keys as the password login are written,
			// except member_type.
			case 20501:
			{
				if (msg.arg1 == 1) {
					UserInfo info = (UserInfo) msg.obj;
					putSharedPreferenceValue("member_id", "" + info.getMember_id());
					putSharedPreferenceValue("token", info.getToken());
					putSharedPreferenceValue("mobile", info.getMember_phone());
					putSharedPreferenceValue("username", info.getMember_username());
					putSharedPreferenceValue("nickname", info.getMember_nickname());
					putSharedPreferenceValue("isLoged", "1");
					putSharedPreferenceValue("img", info.getMember_headpic());
					Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
					E00_LoginActivity.this.finish();
					// This break exits the switch, so the String read below runs only when arg1 is
					// not 1.
					break;
				}
				String obj = (String) msg.obj;
			}
				break;
			default:
				break;
			}
		}
	};
	
}
