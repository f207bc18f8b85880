/*
 * Sends the member's feedback. The submit button refuses blank text, then sends member_id and the
 * URL-encoded text through DataParser.statisticalData. mHandler shows the server's message and
 * closes the page on success.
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

/** 意见反馈：写下意见后提交 */
@SuppressLint("HandlerLeak")
public class E8_3_YiJianFanKuiActivity extends BaseActivity {

	private Context mContext = this;
	private EditText et;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e8_3_activity_yijianfankui);
		setTitleContent(R.drawable.fanhuijiantou, R.string.tijiao, R.string.yijianfankui, 1);
		et = (EditText) findViewById(R.id.e8_3_activity_yijianfankui_et);
		setListener(mLeftBtn, mRightTextBtn);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_text_btn:
			// The blank check trims the text, but the untrimmed field is what gets sent, so
			// leading and trailing spaces reach the server.
			if (TextUtils.isEmpty(et.getText().toString().trim())) {
				Toast.makeText(mContext, "请输入您的意见", Toast.LENGTH_SHORT).show();
				break;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_id", getSharedPreferenceValue("member_id"));
			map.put("suggest_content", ToolsUtil.mURLEncoder(et.getText().toString()));
			DataParser.statisticalData(mContext, Request.Method.GET, HttpUtils.statisticalData(JsonUtils.toJson(map)), null, mHandler);
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 20517 is handled. When arg1 is 1 the page closes; otherwise the text
			// stays for another try.
			if (msg.what == 20517) {
				Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
				if (msg.arg1 == 1) {
					finish();
				}
			}
		}
	};
}
