/*
 * Searches members by username. Pressing the keyboard's search action with non-empty text sends
 * searchFriends for page 1, size 50. Handler case 12289 replaces the list contents and refreshes
 * the adapter. Tapping a row opens C4_1_GeRenZiLiaoActivity with tag "other" and that row's member
 * id; the back image and rl_ditu both finish the activity.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.C4_TongXunLuAdapter;
import com.ixvafen.weiwa.entities.C4_TongXunLuEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * c5 按用户名搜索好友
 */
public class C5_AddHaoYouSouSuoActivity extends BaseActivity 
{
	private Context mContext = this;
	private ImageView imgback;
	private EditText et_sousuo;
	private RelativeLayout rl_back;
	private TextView txt_tongxunlu;
	private ArrayList<C4_TongXunLuEntity> list;
	private C4_TongXunLuAdapter adapter;
	private ListView listview;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c5_activity_addhaoyousousuo);
		initData();
		initListView();
	}

	private void initListView() 
	{
		listview = (ListView)findViewById(R.id.c5_activity_addhaoyousousuo_listview);
		list = new ArrayList<>();
		// The adapter also gets the logged-in member_id from shared preferences.
		adapter = new C4_TongXunLuAdapter(mContext, list,getSharedPreferenceValue("member_id"));
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent it = new Intent();
				it.putExtra("tag", "other");
				// The row position indexes the same list the adapter displays, so the id always
				// matches the tapped row.
				it.putExtra("id", list.get(arg2).getMember_id());
				it.setClass(mContext, C4_1_GeRenZiLiaoActivity.class);
				startActivity(it);
			}
		});
	}

	private void initData() 
	{
		et_sousuo = (EditText)findViewById(R.id.et_sousuo);
		imgback = (ImageView)findViewById(R.id.iv_b1_back1);
		rl_back = (RelativeLayout)findViewById(R.id.rl_ditu);
		txt_tongxunlu = (TextView)findViewById(R.id.tv_tongxunlu);
		et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is handled. Returning false lets the editor carry on with
				// its default handling of the action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String username = et_sousuo.getText().toString();
					if(!TextUtils.isEmpty(username)){
						// A new dialog is created for each search and overwrites the field, so the
						// handler dismisses the most recent one.
						progressDialog = ProgressDialog.show(mContext,"","请稍后...");
						progressDialog.setCancelable(true);
						Map<String, String> map = new HashMap<>();
						map.put("member_id", getSharedPreferenceValue("member_id"));
						map.put("member_username", username);
						String json = JsonUtils.toJson(map);
						Map<String, String> map1 = new HashMap<>();
						map1.put("pagenumber", "1");
						// Only the first page of up to 50 matches is requested.
						map1.put("pagesize", "50");
						String json1 = JsonUtils.toJson(map1);
						DataParser.searchFriends(mContext, Request.Method.GET, HttpUtils.searchFriends(json, json1), null, mHandler);
					}else{
						Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
					}
				}
				return false;
			}
		});
		setListener(imgback,rl_back,txt_tongxunlu);
	}
	
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 12289:// 搜索结果
					progressDialog.dismiss();
					// Success replaces the whole list. An arg1 of 2 shows the message and keeps
					// the previous results on screen.
					if(msg.arg1 == 1){
						ArrayList<C4_TongXunLuEntity> list1 = (ArrayList<C4_TongXunLuEntity>) msg.obj;
						list.clear();
						list.addAll(list1);
						adapter.notifyDataSetChanged();
					}else if(msg.arg1 == 2){
						String data = (String) msg.obj;
						Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
			}
			return false;
		}
	});
	
	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
		switch (v.getId()) 
		{
		// Both back controls just finish the activity.
		case R.id.iv_b1_back1:
			finish();
			break;
		case R.id.rl_ditu:
			finish();
			break;
		default:
			break;
		}
	}
}
