/*
 * Shows the products on sale for one shop in a grid and opens a product's detail screen on tap.
 * The shop id arrives in the "id" extra in onCreate. Each onResume rebuilds the grid's list and
 * adapter and asks DataParser for that shop's products with is_sell "1", with the reply posted to
 * mHandler. On success the handler refills the list and attaches the click listener; on failure it
 * shows the server's message.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.B1_ShangJiaXiangQing_FuWuAdapter;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_FuWuEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品服务界面
 * 
 */
public class B4_ShangPinFuWuActivity extends BaseActivity {
	private GridView gridview;
	private ProgressDialog progressDialog;
	private B1_ShangJiaXiangQing_FuWuAdapter adapterFuWu;
	private ArrayList<B1_ShangJiaXiangQing_FuWuEntity> listFuWu;
	private Context mContext=this;
	private String id;
	private Handler mHandler=new Handler(){
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch (msg.what) {
		// Only this message code is handled. arg1 1 carries the product list and arg1 2 a message
		// string, and the dialog is dismissed for any arg1.
		case 8194:
			progressDialog.dismiss();
			if(msg.arg1==1){//请求数据成功
			ArrayList<B1_ShangJiaXiangQing_FuWuEntity> list1=(ArrayList<B1_ShangJiaXiangQing_FuWuEntity>) msg.obj;
			listFuWu.clear();
			listFuWu.addAll(list1);
			adapterFuWu.notifyDataSetChanged();
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				// Inside onItemClick the long parameter id hides the shop id field, so the field
				// can't be reached by that name here.
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					Intent it=new Intent();
					// The product id goes out under the same "id" key that this screen reads its
					// shop id from.
					it.putExtra("id",listFuWu.get(position).getProduct_id());
					it.setClass(mContext, B4_1_ShangPinFuWuXiangQingActivity.class);
					startActivity(it);
				}
			});
		}else if(msg.arg1==2){
			String message=(String) msg.obj;
			Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
		}
			break;

		default:
			break;
		}
	};

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b4_activity_shangpinfuwu);
		//获取传递过来的参数
		id = getIntent().getStringExtra("id");
		initTitleData();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so coming back from a product's detail screen reloads the
		// grid with a new list and adapter.
		initGridView();

	}

	private void initGridView() {
		gridview=(GridView) findViewById(R.id.b4_activity_shangpinfuwu_gridview);
		//创建数据
		listFuWu=new ArrayList<B1_ShangJiaXiangQing_FuWuEntity>();
		//创建适配器
		adapterFuWu=new B1_ShangJiaXiangQing_FuWuAdapter(mContext, listFuWu);
		//绑定适配器
		gridview.setAdapter(adapterFuWu);
		//请求数据
		progressDialog=ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);

		//封装参数格式
		Map<String, String> map=new HashMap<String, String>();
		// shop_id is taken straight from the extra read in onCreate.
		map.put("shop_id", id);
		map.put("is_sell", "1");
		String json=JsonUtils.toJson(map);
		DataParser.getProductList(mContext, Request.Method.GET, HttpUtils.getProductList(json), null, mHandler);

	}

	private void initData() {
	}

	private void initTitleData() {
		// This three-argument call passes 0 where the other screens pass a right-button label, and
		// only the back arrow gets a listener.
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.shangpinfuwu);
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		}
	}

}
