/*
 * Handles sign-up, and through withNickname also password reset for the subclass that returns
 * false. The code link sends the phone number to request a verification code. The submit button
 * checks the fields, then sends the phone, code, password and, when required, the URL-encoded
 * nickname. Both requests go through DataParser.getNickName to mHandler with different URLs, so
 * the submitting flag records which one is pending, and only a successful submit closes the page.
 */
package com.ixvafen.weiwa.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

/** 注册：手机号、验证码、密码和昵称 */
@SuppressLint("HandlerLeak")
public class E00_RegisterActivity extends BaseActivity {

	private Context mContext = this;
	private EditText et_phone, et_code, et_password, et_nickname;
	/** 提交注册（或重置）时为真，获取验证码时为假 */
	private boolean submitting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e00_activity_register);
		// withNickname is an overridable method rather than a field, so a subclass's override
		// already applies here during onCreate.
		setTitleContent(R.drawable.fanhuijiantou, 0, withNickname() ? R.string.register : R.string.zhaohuimima);
		mLeftBtn.setOnClickListener(this);
		et_phone = (EditText) findViewById(R.id.e00_activity_register_etphone);
		et_code = (EditText) findViewById(R.id.e00_activity_register_etcode);
		et_password = (EditText) findViewById(R.id.e00_activity_register_etpassword);
		et_nickname = (EditText) findViewById(R.id.e00_activity_register_etnickname);
		et_nickname.setVisibility(withNickname() ? View.VISIBLE : View.GONE);
		setListener(findViewById(R.id.e00_activity_register_txtcode), findViewById(R.id.e00_activity_register_btn));
	}

	/** 注册要填昵称，重置密码不要 */
	protected boolean withNickname() {
		return true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The phone is read and put into the map before the switch so that both requests share it;
		// a back tap builds the map and drops it.
		String phone = et_phone.getText().toString().trim();
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_phone", phone);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.e00_activity_register_txtcode:
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// The flag is set before each request, so when both buttons are tapped before the
			// replies arrive it reflects only the last tap.
			submitting = false;
			DataParser.getNickName(mContext, Request.Method.GET, HttpUtils.url_yanzhengma(JsonUtils.toJson(map)), null, mHandler);
			break;
		case R.id.e00_activity_register_btn:
			String code = et_code.getText().toString().trim();
			String password = et_password.getText().toString().trim();
			String nickname = et_nickname.getText().toString().trim();
			// The nickname is required only when withNickname is true, matching the field hidden
			// in onCreate.
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)
					|| (withNickname() && TextUtils.isEmpty(nickname))) {
				Toast.makeText(mContext, "请填写完整", Toast.LENGTH_SHORT).show();
				return;
			}
			map.put("code", code);
			map.put("member_password", password);
			if (withNickname()) {
				map.put("member_nickname", ToolsUtil.mURLEncoder(nickname));
			}
			submitting = true;
			DataParser.getNickName(mContext, Request.Method.GET, HttpUtils.getNickName(JsonUtils.toJson(map)), null, mHandler);
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Replies to both requests arrive as message 20481. The text is shown either way, but
			// the page closes only when arg1 is 1 and the pending request was the submit, so a
			// code that was sent keeps the form open.
			if (msg.what == 20481) {
				Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
				if (msg.arg1 == 1 && submitting) {
					finish();
				}
			}
		}
	};
}
