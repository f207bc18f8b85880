/*
 * Shows a physical product's exchange page and places its order. initData runs once from onCreate:
 * it binds the views, sets up the WebView, shows progressDialog and requests the product, whose
 * reply (message 4115) fills the image and texts or toasts the error. Tapping exchange opens a
 * form dialog, and confirming it with name, phone and address filled sends a create-order request
 * under progressDialog1. On success (message 4117) the form is closed, a success dialog is created
 * and the product is fetched again into the same views, so inventory and exchange count refresh.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.ExchangeSuccessDialog;
import com.ixvafen.weiwa.custome.JinBiShiWuDialog;
import com.ixvafen.weiwa.entities.A9_JinBiShangChengGridViewEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class A9_2_ShangChengShiWuActivity extends BaseActivity{
	private Context mContext=this;
	private ImageView img;
	private TextView txt_name;
	private TextView txt_price;
	private TextView txt_num;
	private TextView txt_shengyu;
	private WebView webview;
	private String id;
	private TextView txt_duihuan;
	/**
	 * Holds the latest form; the 4117 branch closes it, so it must be the form whose confirm sent
	 * the order.
	 */
	JinBiShiWuDialog dialog;
	ProgressDialog progressDialog;
	ProgressDialog progressDialog1;
	/**
	 * Filled from the form on each confirm, so these keep the last entered values.
	 */
	String name;
	String phone;
	String address;
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4115:// 获取商城产品
				progressDialog.dismiss();
				if(msg.arg1==1){
					ArrayList<A9_JinBiShangChengGridViewEntity> result=(ArrayList<A9_JinBiShangChengGridViewEntity>) msg.obj;
					// Uses only the first entry, so a success reply must carry at least one
					// product.
					A9_JinBiShangChengGridViewEntity entity=result.get(0);
					
					Glide.with(mContext)
					.load("http://mall.example/uploads/exchangeProduct/"+entity.getProduct_image())
					.placeholder(R.drawable.ic_launcher)
					.error(R.drawable.ic_launcher)
					.into(img);
					txt_name.setText(entity.getProduct_name());
					txt_shengyu.setText("剩余"+entity.getProduct_inventory()+"件");
					txt_price.setText(entity.getExchange_goldcoin()+"金币");
					txt_num.setText(entity.getExchange_count()+"人兑换");
					
					
				}else {
					String result = (String) msg.obj;
					Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
				}
				break;
			
			case 4117:
				// progressDialog1 is created in the confirm handler before the order request is
				// sent, so it exists whenever this reply arrives.
				progressDialog1.dismiss();
				String result1 = (String) msg.obj;
				if (msg.arg1 == 1) {
					dialog.mDismiss();
					new ExchangeSuccessDialog(mContext);
					// Reuses the dialog made in initData and repeats its request, so the 4115
					// branch redraws the page with the updated numbers.
					progressDialog.show();
					Map<String, String> map = new HashMap<>();
					map.put("product_id", id);
					String json = JsonUtils.toJson(map);
					DataParser.GetExchangeProductList(mContext, Request.Method.GET, HttpUtils.GetExchangeProductList(json), null, mHandler);
				} else {
					// On failure the form stays open with its input, so the user can correct it
					// and confirm again.
					Toast.makeText(mContext, result1, Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.a9_2_activity_shangchengshiwu);
		Intent it=getIntent();
		id =it.getStringExtra("id");
		initTitleData();
		// Loading happens once here and onResume adds nothing, so returning to this page does not
		// refetch the product.
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void initData() {
		img=(ImageView) findViewById(R.id.a9_2_activity_shangchengdetail_image);
		txt_name=(TextView) findViewById(R.id.a9_1_activity_shangchengdetail_txtname);
		txt_price=(TextView) findViewById(R.id.a9_1_activity_shangchengdetail_txtprice);
		txt_num=(TextView) findViewById(R.id.a9_1_activity_shangchengdetail_txtnum);
		txt_shengyu=(TextView) findViewById(R.id.a9_1_activity_shangchengdetail_txtshengyu);
		
		webview  = (WebView) findViewById(R.id.a9_1_activity_shangchengdetail_webview);   
	    webview.getSettings().setSupportZoom(true); //support zoom   
	    webview.getSettings().setBuiltInZoomControls(true); //set embedded zoom controls
	    webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置网页自适应屏幕大小
	    webview.getSettings().setUseWideViewPort(true); // 设置网页自适应屏幕大小 两者钟取其一
	    webview.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕大小  
	    webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  
	    WebSettings webSettings = webview.getSettings();   
	    webSettings.setDefaultTextEncodingName("utf-8"); //设置字符编码 
	    webSettings.setDisplayZoomControls(false);   
	    webSettings.setJavaScriptEnabled(true); //使用JavaScript   
	    webSettings.setBlockNetworkImage(false); // 允许加载网络图片   
	    setZoomControlGone(webview);  //隐藏缩放控件 
	    
	    txt_duihuan=(TextView) findViewById(R.id.a9_1_activity_shangchengdetail_txtduihuan);
	    txt_duihuan.setOnClickListener(this);
	    
	    	progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
			progressDialog.setCancelable(true);
			Map<String, String> map = new HashMap<>();
			map.put("product_id", id);
			String json = JsonUtils.toJson(map);
			DataParser.GetExchangeProductList(mContext, Request.Method.GET, HttpUtils.GetExchangeProductList(json), null, mHandler);
	}
	/**
	 * 隐藏缩放控件
	 * @param view 更改的控件
	 */
	public void setZoomControlGone(View view) {  
	    Class classType;  
	    Field field;  
	  
	    try {  
	        classType = WebView.class;  
	        // Reflection swaps WebView's private mZoomButtonsController for one whose zoom
	        // controls are already GONE. If the field is absent on the running platform or access
	        // is refused, the exception is only printed and the default controls remain.
	        field = classType.getDeclaredField("mZoomButtonsController");  
	        field.setAccessible(true);  
	        ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);  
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
	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.shiwuwupin);
		mLeftBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.a9_1_activity_shangchengdetail_txtduihuan:
			// Each tap builds a new form dialog and attaches a confirm listener to it; the dialog
			// field then points only at this newest form.
			dialog=new JinBiShiWuDialog(mContext);
			dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					name=dialog.et_name.getText().toString();
					phone=dialog.et_phone.getText().toString();
					address=dialog.et_address.getText().toString();
					// TextUtils.isEmpty treats null and empty text alike, so all three fields need
					// at least one character; text made only of spaces still passes.
					if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(address)){
						
						progressDialog1 = ProgressDialog.show(mContext, "", "请稍后...");
						progressDialog1.setCancelable(true);
						Map<String, String> map = new HashMap<>();
						// member_id is read from shared preferences, and the quantity is fixed at
						// one item per order.
						map.put("member_id", getSharedPreferenceValue("member_id"));
						map.put("product_id", id);
						map.put("product_count", "1");
						map.put("consignee_mobile", phone);
						map.put("detail_address", address);
						map.put("consignee_name", name);
						String json = JsonUtils.toJson(map);
						// The reply comes back to mHandler as message 4117.
						DataParser.createExchangeOrder(mContext, Request.Method.GET, HttpUtils.createExchangeOrder(json), null, mHandler);
						
					}else {
						Toast.makeText(mContext, "请填写资料", Toast.LENGTH_SHORT).show();
					}
				}
			});
			break;
			
		case R.id.left_btn:
			finish();
			break;
		}
	}
}
