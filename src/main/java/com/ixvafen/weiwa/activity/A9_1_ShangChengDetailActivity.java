/*
 * Shows the detail of one exchange product whose id comes from the launching intent. Each time the
 * activity resumes, initData binds the views, configures the WebView, opens a cancelable progress
 * dialog and requests that product. The reply reaches mHandler as message 4115, which closes the
 * dialog and fills the image, name, inventory, price and exchange count from the first returned
 * entry, or toasts the error text. The exchange button opens the exchange screen with the same id,
 * and the title's left button closes the page.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ixvafen.weiwa.entities.A9_JinBiShangChengGridViewEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class A9_1_ShangChengDetailActivity extends BaseActivity{
	private Context mContext=this;
	private ImageView img;
	private TextView txt_name;
	private TextView txt_price;
	private TextView txt_num;
	private TextView txt_shengyu;
	private WebView webview;
	private String id;
	private TextView txt_duihuan;
	ProgressDialog progressDialog;
	
	/**
	 * Built as a field on the main thread, so handleMessage runs on the UI thread and can set
	 * views directly. mHandler is passed to DataParser, and replies are read as what = request
	 * kind, arg1 == 1 for success, and obj = entity list on success or error text otherwise.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4115:// 获取商城产品
				progressDialog.dismiss();
				if(msg.arg1==1){
					ArrayList<A9_JinBiShangChengGridViewEntity> result=(ArrayList<A9_JinBiShangChengGridViewEntity>) msg.obj;
					// Only the first entry is shown, so a success reply must contain at least one
					// product or get(0) throws.
					A9_JinBiShangChengGridViewEntity entity=result.get(0);
					
					// The image URL is the server's upload folder plus the entity's file name; the
					// launcher icon shows while loading and if loading fails.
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
				

			default:
				break;
			}
			
		}
	};
	private String isDuiHuan="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a9_1_activity_shangchengdetail);
		Intent it=getIntent();
		id =it.getStringExtra("id");
		initTitleData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refetches the product whenever the page comes back
		// to the foreground, such as after the exchange screen, so inventory and exchange count
		// stay current.
		initData();
	}
	private void initData() {
		img=(ImageView) findViewById(R.id.a9_1_activity_shangchengdetail_img);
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
	    
	    	// A new dialog is made on every resume; it can be cancelled with back while the
	    	// request runs, and the 4115 branch dismisses it when the reply arrives.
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
	  
	    // Reflection reaches WebView's private mZoomButtonsController field and puts in a
	    // controller whose zoom controls are already GONE, so the built-in zoom buttons stay
	    // hidden. If the field does not exist on the running platform or access is refused, the
	    // exception is only printed and the WebView keeps its own controls.
	    try {  
	        classType = WebView.class;  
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
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.xuniwupin);
		mLeftBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.a9_1_activity_shangchengdetail_txtduihuan:
			Intent it=new Intent();
			it.putExtra("id", id);
			it.setClass(mContext, A9_1_1_DuiHuanActivity.class);
			startActivity(it);
			break;
		case R.id.left_btn:
			finish();
			break;
		}
	}
}
