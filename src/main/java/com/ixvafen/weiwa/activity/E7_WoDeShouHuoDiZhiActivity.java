/*
 * Shows the signed-in member's delivery addresses, lets them choose a default address, and
 * switches the list into and out of edit mode. Each onResume builds a new list and adapter, shows
 * a progress dialog and requests the addresses for the member_id kept in shared preferences. The
 * 20483 reply fills the list and installs an item click listener. Tapping a non-default item
 * builds a dialog whose confirm button sends is_default=1 for that address. The 20489 reply shows
 * the server message and, on success, reloads the list with the same handler. isDelete and
 * tuichubianji track edit mode together; they set each item's bianji flag through the adapter and
 * are reset in onPause.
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
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.E2_1_ShouHuoDiZhiAdapter;
import com.ixvafen.weiwa.custome.SetMoRenDiZhiDialog;
import com.ixvafen.weiwa.entities.E2_1_ShouHuoDiZhi;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 收货地址
 *
 */
public class E7_WoDeShouHuoDiZhiActivity extends BaseActivity{
	private Context mContext=this;
	private TextView txt_tianjia;
	private ListView listview;
	
	private ArrayList<E2_1_ShouHuoDiZhi> list;
	private E2_1_ShouHuoDiZhiAdapter adapter;
	ProgressDialog progressDialog;
	
	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20483:
				// The dialog is created in initListView on every resume, so it exists before any
				// reply arrives.
				progressDialog.dismiss();
				@SuppressWarnings("unchecked")
				ArrayList<E2_1_ShouHuoDiZhi> addresses=(ArrayList<E2_1_ShouHuoDiZhi>) msg.obj;
				
				// Clearing and refilling the same list instance the adapter was given lets
				// notifyDataSetChanged show the new rows without a new adapter.
				list.clear();
				list.addAll(addresses);
				adapter.notifyDataSetChanged();
				// The listener is replaced on every reply. It reads the list field, so a position
				// always indexes the current contents.
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long rowId) {
						final E2_1_ShouHuoDiZhi item=list.get(position);
						// Only "0" counts as non-default. Any other value shows the
						// already-default toast.
						if(item.getIs_default().equals("0")){
							final SetMoRenDiZhiDialog dialog=new SetMoRenDiZhiDialog(mContext);
							dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									Map<String,String> map=new HashMap<String,String>();
									map.put("address_id", item.getAddress_id());
									map.put("is_default", "1");
									String json=JsonUtils.toJson(map);
									// The reply is handled by this same handler under 20489, which
									// reloads the list.
									DataParser.AddressMoRen(mContext, Request.Method.GET, HttpUtils.AddressMoRen(json), null, mHandler);
									
								}
							});
						}else{
							Toast.makeText(mContext, "已经是默认地址", Toast.LENGTH_SHORT).show();
						}
						
					}
				}); 
			    break;
			case 20489:
				String message=(String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				if(msg.arg1==1){//code=1是成功
					// The progress dialog from initListView is shown again while the list is
					// reloaded. The 20483 reply dismisses it.
					progressDialog.show();
					Map<String,String> map=new HashMap<String,String>();
					map.put("member_id", getSharedPreferenceValue("member_id"));
					String json=JsonUtils.toJson(map);
					DataParser.getAddresses(mContext, Request.Method.GET, HttpUtils.getAddresses(json), null, mHandler);
				}
			    break;
				
			default:
				break;
			}
		}
	};
    
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.e7_activity_shouhuodizhi);
		initTitleData();
		initData();
	}
	@Override
	protected void onResume() {
		super.onResume();
			
			// Reloading on every resume makes addresses saved on the add screen appear when the
			// user returns here.
			initListView();
	}
	
	private void initData() {
		txt_tianjia=(TextView) findViewById(R.id.e7_wodeshouhuodizhi_txttianjia);
		txt_tianjia.setOnClickListener(this);
	}
	private void initListView() {
		listview=(ListView) findViewById(R.id.e2_1_activity_shouhuodizhi_listview);
		// A fresh list means every item starts with whatever bianji value the parsed entity has,
		// and edit mode is not kept across resumes.
		list=new ArrayList<E2_1_ShouHuoDiZhi>();
		
		adapter=new E2_1_ShouHuoDiZhiAdapter(mContext,list);
		listview.setAdapter(adapter);
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		Map<String,String> map=new HashMap<String,String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String json=JsonUtils.toJson(map);
		DataParser.getAddresses(mContext, Request.Method.GET, HttpUtils.getAddresses(json), null, mHandler);
	}
	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou,R.string.guanli,R.string.wodeshouhuodizhi, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.e7_wodeshouhuodizhi_txttianjia://点击添加
				Intent it=new Intent();
				it.setClass(mContext,E7_1_TianJiaShouHuoDiZhiActivity.class);
				startActivity(it);
				break;
			case R.id.left_btn://点击返回
				// In edit mode the back button leaves edit mode and restores the "管理" label
				// instead of closing the screen.
				if(tuichubianji){
					tuichubianji=false;
					mRightTextBtn.setText("管理");
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianji(false);
					adapter.notifyDataSetChanged();
				}
				isDelete=false;
				}else{
					finish();
				}
				break;
			case R.id.right_text_btn://点击管理
				
				// isDelete decides the direction of the toggle. Entering edit mode marks every
				// item and sets the label to "完成"; leaving clears the items and restores "管理".
				if(!isDelete){
					tuichubianji=true;
					isDelete=true;
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setBianji(true);
						adapter.notifyDataSetChanged();
					}
					mRightTextBtn.setText("完成");
				}else{
					tuichubianji=false;
					isDelete=false;
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setBianji(false);
						adapter.notifyDataSetChanged();
					}
					mRightTextBtn.setText("管理");
				}
				break;

			default:
				break;
		}
	}
	/**
	 * Every shown assignment sets both flags to the same value, so they always agree.
	 */
	public boolean isDelete=false;
	public boolean tuichubianji=false;
	@Override
	protected void onPause() {
		super.onPause();
		// onResume always runs before onPause, so list and adapter exist here. Resetting the flags
		// means the screen returns in normal mode.
		tuichubianji=false;
		isDelete=false;
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setBianji(false);
			adapter.notifyDataSetChanged();
		}
		mRightTextBtn.setText("管理");
	}
}
