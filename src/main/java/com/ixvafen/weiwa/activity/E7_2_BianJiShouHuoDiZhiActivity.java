/*
 * Loads an existing delivery address into an edit form, lets the user change it, and sends the
 * changes to the server. onCreate copies the id, name, mobile and two address strings from the
 * launching intent into fields, and initData puts them into the form. The location icon opens a
 * picker for result; the "title" it returns replaces the community field. The confirm button
 * checks the inputs in order, URL-encodes them into a JSON map and sends it through
 * DataParser.addAddress with an HttpUtils.editAddress URL. mHandler shows the server message and
 * closes the screen when arg1 is 1. The shared "title" field carries the community text between
 * the intent, the picker result and the submit step.
 */
package com.ixvafen.weiwa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class E7_2_BianJiShouHuoDiZhiActivity extends BaseActivity{
	private Context mContext=this;
	private EditText et_name,et_mobile,et_dizhi;
	private ImageView img_dingwei;
	private EditText et_xiaoqu;
	String name;
	String mobile;
	String id;
	String address_detail;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e7_2_activity_bianjishouhuodizhi);
		// A missing extra gives null, and setText(null) in initData leaves the matching field
		// empty.
		id=getIntent().getStringExtra("id");
		name=getIntent().getStringExtra("name");
		mobile=getIntent().getStringExtra("mobile");
		// This assignment runs after the field initializer below sets title to "". If the intent
		// has no "dizhi" extra, title becomes null here.
		title=getIntent().getStringExtra("dizhi");
		address_detail=getIntent().getStringExtra("dizhi2");
		initTitleData();
		initData();
	}
	public void initData() {
		et_name=(EditText) findViewById(R.id.e2_1_1_activity_tianjiashouhuodizhi_etname);
		et_mobile=(EditText) findViewById(R.id.e2_1_1_activity_tianjiashouhuodizhi_etmobile);
		et_dizhi=(EditText) findViewById(R.id.e2_1_1_activity_tianjiashouhuodizhi_etdizhi);
		img_dingwei=(ImageView) findViewById(R.id.e2_1_1_activity_tianjiashouhuodizhi_imgdingwei);
		et_xiaoqu=(EditText) findViewById(R.id.e2_1_1_activity_tianjiashouhuodizhi_etxiaoqu);
		et_name.setText(name);
		et_mobile.setText(mobile);
		et_xiaoqu.setText(title);
		et_dizhi.setText(address_detail);
		// The icon's id is handled in onClick, where it opens the location picker.
		setListener(img_dingwei);
	}
	String title="";
	public void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, R.string.queding,R.string.bianjishouhuodizhi, 1);
		setListener(mLeftBtn,mRightTextBtn);
	}
    /** 
     * 判断输入的电话号码是否是一个合法的手机号码 
     */  
    public static boolean isMobileNO(String mobiles) {  
            // matches() requires the whole string to fit: 11 digits, starting with 1, then 3, 5 or
            // 8. For example, "13812345678" passes, while "14712345678" and "+8613812345678" fail.
            Pattern p = Pattern.compile("[1][358]\\d{9}");    
            Matcher m = p.matcher(mobiles);  
            return m.matches();  
    } 
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.e2_1_1_activity_tianjiashouhuodizhi_imgdingwei://点击定位  
				Intent it=new Intent();
				it.putExtra("title", title);
				it.setClass(mContext,E7_3_DiZhiDingWeiActivity.class);
				startActivityForResult(it, 1);
				
				break;
			case R.id.left_btn://点击返回
				finish();
				break;
			case R.id.right_text_btn://点击确定
				
				// The field is read again here, so text the user typed wins over any earlier
				// picker result.
				title=et_xiaoqu.getText().toString();
				// Only the first failing check shows a toast. The mobile format is tested only
				// after all three fields are known to be non-empty.
				if(TextUtils.isEmpty(et_name.getText().toString())){
					Toast.makeText(mContext, "收货人姓名不能为空",Toast.LENGTH_SHORT ).show();
				}else if(TextUtils.isEmpty(et_mobile.getText().toString())){
					Toast.makeText(mContext, "收货人手机号码不能为空",Toast.LENGTH_SHORT ).show();
				}else if(TextUtils.isEmpty(title)){
					Toast.makeText(mContext, "收货人地址不能为空",Toast.LENGTH_SHORT ).show();
				}else if(!isMobileNO(et_mobile.getText().toString())){
					Toast.makeText(mContext, "手机号码格式不正确，请输入正确的手机号码",Toast.LENGTH_SHORT ).show();
				}
				else{
					Map<String,String> map=new HashMap<String,String>();
					map.put("address_id", id);
					// Province, city and area are always sent as "0". Only the free-text address
					// fields carry location.
					map.put("province", "0");
					map.put("city", "0");
					map.put("area", "0");
					// UTF-8 is a charset every Java platform must support, so in practice the
					// catch does not run. If it did, the map would be sent without the remaining
					// keys.
					try {
						// URLEncoder turns spaces into '+' and non-ASCII characters into %XX bytes
						// before the values are placed in the JSON.
						map.put("consignee", URLEncoder.encode(et_name.getText().toString(), "UTF-8"));
						map.put("mobile", URLEncoder.encode(et_mobile.getText().toString(), "UTF-8"));
						map.put("address", URLEncoder.encode(title, "UTF-8"));
						map.put("address_detail", URLEncoder.encode(et_dizhi.getText().toString(), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String json=JsonUtils.toJson(map);
					// The reply comes back as a Message on mHandler.
					DataParser.addAddress(mContext, Request.Method.GET, HttpUtils.editAddress(json), null, mHandler);
				}
				break;
	
			default:
				break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so any result intent with data is used. If it lacks a "title"
		// extra, title becomes null and the field is cleared.
		if(requestCode==1 && data!=null){
			 title=data.getStringExtra("title");
			 et_xiaoqu.setText(title);
		}
	}
	
	
private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20487:
				String message=(String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				// On failure the screen stays open with its input, so the user can correct it and
				// confirm again.
				if(msg.arg1==1){//code=1是成功
					
					finish();
				}
			    break;
		

				
			default:
				break;
			}
		}
	};
	
	
}
