/*
 * Pays for an order passed in through the order_id, course_name and price extras. Tapping either
 * payment button sends the order id and a pay_method code to the server. When mHandler gets a
 * successful reply, it hands the reply text to the Ping++ PaymentActivity as the charge.
 * onActivityResult then reads pay_result to report success, cancel or failure, and closes the page
 * only on success.
 */
package com.ixvafen.weiwa.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.pingplusplus.android.PaymentActivity;

import java.util.HashMap;
import java.util.Map;

/** 支付订单：显示订单和金额，用微信或支付宝付款 */
@SuppressLint("HandlerLeak")
public class E8_ZhiFuActivity extends BaseActivity {

	private Context mContext = this;
	private String order_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e8_activity_zhifu);
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.zhifu);
		mLeftBtn.setOnClickListener(this);
		order_id = getIntent().getStringExtra("order_id");
		((TextView) findViewById(R.id.e8_activity_zhifu_txtname)).setText(getIntent().getStringExtra("course_name"));
		((TextView) findViewById(R.id.e8_activity_zhifu_txtprice)).setText("￥" + getIntent().getStringExtra("price"));
		setListener(findViewById(R.id.e8_activity_zhifu_txtwechat), findViewById(R.id.e8_activity_zhifu_txtalipay));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.e8_activity_zhifu_txtwechat:
		case R.id.e8_activity_zhifu_txtalipay:
			Map<String, String> map = new HashMap<String, String>();
			map.put("order_id", order_id);
			// The wechat button sends pay_method 3 and the alipay button sends 2; both buttons
			// share this case, so the code is the only thing that differs.
			map.put("pay_method", v.getId() == R.id.e8_activity_zhifu_txtwechat ? "3" : "2");
			DataParser.payOrder(mContext, Request.Method.GET, HttpUtils.payOrder(JsonUtils.toJson(map)), null, mHandler);
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only a reply with code 8216 and arg1 1 opens payment, and msg.obj must then be the
			// charge string that the payment activity reads from its CHARGE extra.
			if (msg.what == 8216 && msg.arg1 == 1) {
				Intent intent = new Intent(mContext, PaymentActivity.class);
				intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", (String) msg.obj);
				startActivityForResult(intent, 1);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// pay_result is matched against success and cancel, and any other value counts as failure.
		// Only success closes the page, so after a cancel or a failure the user can pick a method
		// again.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String result = data.getStringExtra("pay_result");
			if ("success".equals(result)) {
				Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
				finish();
			} else if ("cancel".equals(result)) {
				Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
