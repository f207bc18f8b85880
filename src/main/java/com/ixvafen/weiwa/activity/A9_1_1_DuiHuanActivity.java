/*
 * Takes a phone number and places a one-item exchange order for the product whose id arrives in
 * the launching Intent's "id" extra. A click on txt_duihuan checks that the number is non-empty
 * and passes isMobileNO, then shows a progress dialog and sends the order through DataParser.
 * mHandler then dismisses the dialog and either shows ExchangeSuccessDialog, whose txt_jihuo
 * closes this screen, or toasts the returned message.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.ExchangeSuccessDialog;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 兑换界面
 */
public class A9_1_1_DuiHuanActivity extends BaseActivity{

	private EditText et_phone;
	
	private ImageView img_phone;
	
	private TextView txt_duihuan;
	
	private Context mContext = this;
	
	private String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a9_1_1_activity_duihuan);
		// getStringExtra gives null if the extra is absent; the value is sent unchanged as
		// product_id.
		id = getIntent().getStringExtra("id");
		initTitleData();
		initData();
	}
	private void initData() {
		et_phone = (EditText) findViewById(R.id.a9_1_1_activity_duihuan_etphone);
		img_phone = (ImageView) findViewById(R.id.a9_1_1_activity_duihuan_imgphone);
		txt_duihuan = (TextView) findViewById(R.id.a9_1_1_activity_duihuan_txtduihuan);
		txt_duihuan.setOnClickListener(this);
	}
	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.chongzhi);
		mLeftBtn.setOnClickListener(this);
	}
	/**
	 * matches() requires the whole string to be exactly 11 digits: a 1, then 3, 5, 7 or 8, then
	 * nine digits. For example "13812345678" passes, while "12812345678" or "+8613812345678"
	 * fails.
	 */
	public static boolean isMobileNO(String mobiles) {
		Pattern p = Pattern.compile("[1][3578]\\d{9}");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
	/**
	 * Created only when an order is sent, which is also the only case in which the handler's reply
	 * arrives to dismiss it.
	 */
	ProgressDialog progressDialog;
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4117:  /**兑换下单*/
				progressDialog.dismiss();
				String message = (String) msg.obj;
				if(msg.arg1 == 1){
					ExchangeSuccessDialog dialog = new ExchangeSuccessDialog(mContext);
					dialog.txt_jihuo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
				}else{
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		};
	};
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.a9_1_1_activity_duihuan_txtduihuan:
			String phone = et_phone.getText().toString();
			// The empty check comes first so an empty field gets its own toast instead of the
			// format message.
			if(!TextUtils.isEmpty(phone)){
				if(isMobileNO(phone)){
				
					progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
					progressDialog.setCancelable(true);
					Map<String, String> map = new HashMap<String, String>();
					map.put("member_id", getSharedPreferenceValue("member_id"));
					map.put("product_id", id);
					// The quantity is fixed at 1 and the address and name go blank; only the phone
					// number comes from the user.
					map.put("product_count", 1+"");  //购买数
					map.put("consignee_mobile", phone);
					map.put("detail_address", "");
					map.put("consignee_name", "");
					String json = JsonUtils.toJson(map);
					DataParser.createExchangeOrder(mContext, Request.Method.GET, HttpUtils.createExchangeOrder(json), null, mHandler);
				}else{
					Toast.makeText(mContext, "请输入正确格式的手机号码", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
