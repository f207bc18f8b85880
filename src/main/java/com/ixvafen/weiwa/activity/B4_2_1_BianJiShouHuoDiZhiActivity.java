/*
 * Shows the signed-in member's delivery addresses and lets the user pick one to hand back to the
 * order screen. On each resume, initListView rebuilds the list and adapter and asks DataParser for
 * the member's addresses, with mHandler as the reply target. The handler fills the list and only
 * then attaches the click listener that returns the chosen address through setResult and finish.
 * The title's right button switches an edit mode, kept in isDelete and tuichubianji, that flags
 * every item for the adapter; while it is on, the back arrow leaves edit mode instead of closing
 * the screen.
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
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.E2_1_ShouHuoDiZhiAdapter;
import com.ixvafen.weiwa.entities.E2_1_ShouHuoDiZhi;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的收货地址
 * 
 */
public class B4_2_1_BianJiShouHuoDiZhiActivity extends BaseActivity{
	private TextView txt_tianjia;
	private ListView listview;
	private ArrayList<E2_1_ShouHuoDiZhi> list;
	private E2_1_ShouHuoDiZhiAdapter adapter;
	private Context mContext=this;
	ProgressDialog progressDialog;
	//处理地址列表请求结果
	private Handler mHandler=new Handler(){
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch (msg.what) {
		// Only this message code is handled; any other reply is ignored and leaves the progress
		// dialog showing until the user cancels it.
		case 20483:
			progressDialog.dismiss();
			ArrayList<E2_1_ShouHuoDiZhi> list1=(ArrayList<E2_1_ShouHuoDiZhi>) msg.obj;
			// The list is emptied and refilled in place, not replaced, because the adapter holds
			// this same list object.
			list.clear();
			list.addAll(list1);
			adapter.notifyDataSetChanged();
			// The listener is attached only after data has arrived, so taps before the first reply
			// do nothing.
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					//把选中的收货地址返回给商品订单界面
					Intent itbjshdz=new Intent(mContext,B4_2_ShangPinDingDanActivity.class);
					E2_1_ShouHuoDiZhi dizhi=list.get(position);
					// Address and detail are joined directly with no separator between them.
					String fullAddress = list.get(position).getAddress() + list.get(position).getAddress_detail();
					itbjshdz.putExtra("address_id",dizhi.getAddress_id());
					itbjshdz.putExtra("is_default",dizhi.getIs_default());
					itbjshdz.putExtra("dizhi",fullAddress);
					itbjshdz.putExtra("mobile",dizhi.getMobile());
					itbjshdz.putExtra("name",dizhi.getConsignee());
					// Result code 1 marks an address choice; the coupon screen returns its pick
					// under code 2.
					setResult(1, itbjshdz);
					finish();
				}
			});
			break;

		default:
			break;
		}
	};

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e7_activity_shouhuodizhi);
		initTitleData();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the add screen reloads the list.
		initListView();
	}

	private void initData() {
		txt_tianjia=(TextView) findViewById(R.id.e7_wodeshouhuodizhi_txttianjia);
		txt_tianjia.setOnClickListener(this);
	}

	private void initListView() {
		listview=(ListView) findViewById(R.id.e2_1_activity_shouhuodizhi_listview);//获取到UI控件
		list=new ArrayList<E2_1_ShouHuoDiZhi>();						//创建数据集合
        adapter=new E2_1_ShouHuoDiZhiAdapter(mContext,list);			//创建适配器
		listview.setAdapter(adapter);									//绑定适配器
		//请求数据
		progressDialog=ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		Map<String, String> map=new HashMap<String, String>();
		// The member id read from shared preferences is the only request parameter.
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String json=JsonUtils.toJson(map);
		DataParser.getAddresses(mContext, Request.Method.GET, HttpUtils.getAddresses(json), null, mHandler);

	}

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, R.string.guanli, R.string.wodeshouhuodizhi,1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}
	/**
	 * The right button sets both flags to true when entering edit mode, and leaving edit mode
	 * through either button clears them.
	 */
	public boolean isDelete=false;
	public boolean tuichubianji=false;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.e7_wodeshouhuodizhi_txttianjia:
			Intent it=new Intent();
			it.setClass(mContext, E7_1_TianJiaShouHuoDiZhiActivity.class);
			startActivity(it);
			break;
		case R.id.left_btn:
			// In edit mode the back arrow only restores the "管理" label and clears every item's
			// edit flag; otherwise it closes the screen.
			if (tuichubianji) {
				tuichubianji=false;
				mRightTextBtn.setText("管理");
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianji(false);
					adapter.notifyDataSetChanged();
					isDelete=false;
				}
			} else {
				finish();
			}
			break;
		case R.id.right_text_btn:
			// The first press enters edit mode and relabels the button "完成"; the next press
			// reverses it.
			if (!isDelete) {
				tuichubianji=true;
				isDelete=true;
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianji(true);
					adapter.notifyDataSetChanged();
				}
				mRightTextBtn.setText("完成");
			} else {
				tuichubianji=false;
				isDelete=false;
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianji(false);
					adapter.notifyDataSetChanged();
				}
				mRightTextBtn.setText("管理");
			}
			break;
		}
	}
}
