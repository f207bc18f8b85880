/*
 * Shows the signed-in member's friends in a list and opens a profile screen when a row is tapped.
 * onCreate sets up the title bar, then initListView binds an adapter to the list field, shows a
 * progress dialog and starts the friends request with mHandler passed as the callback. The handler
 * closes the dialog and, on success, refills that same list in place and notifies the adapter. The
 * right title button opens the friend search screen and the left one closes this screen.
 */
package com.ixvafen.weiwa.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.C5_WoDeHaoYouAdapter;
import com.ixvafen.weiwa.entities.C4_TongXunLuEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class C5_WoDeHaoYouActivity extends BaseActivity
{
	
	/**
	 * Activity reference used for toasts, the dialog and intents, including from inside the
	 * anonymous handler and listener where this would mean the inner object.
	 */
	private Context mContext = this;
	private ListView listview;
	private C5_WoDeHaoYouAdapter adapter;
	ProgressDialog progressDialog;
	/**
	 * Backing list shared with the adapter; the handler clears and refills it rather than
	 * reassigning it, so the adapter keeps reading the same object.
	 */
	private ArrayList<C4_TongXunLuEntity> list;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 12297:
			{
				// The dialog is closed for every result of this message, before arg1 is examined.
				progressDialog.dismiss();
				
				// arg1 1 means obj holds the entries and arg1 2 means obj holds a text for a
				// toast; any other value only closes the dialog.
				if (msg.arg1 == 1)
				{
					@SuppressWarnings("unchecked")
					ArrayList<C4_TongXunLuEntity> templist = (ArrayList<C4_TongXunLuEntity>) msg.obj;
					
					//设置数据
					list.clear();
					list.addAll(templist);
					
					//更新
					adapter.notifyDataSetChanged();
					
					//设置监听
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id)
						{
							Intent it = new Intent();
							it.putExtra("tag", "other");
							// position indexes list directly, which lines up with the adapter's
							// rows because both use the same list object; the member id and tag
							// "other" travel as extras to the profile screen.
							it.putExtra("id", list.get(position).getMember_id());
							it.setClass(mContext, C4_1_GeRenZiLiaoActivity.class);
							startActivity(it);
							
						}
					});
				}else if(msg.arg1 == 2){
					String str = (String) msg.obj;
					Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
				}
			}
				break;
			
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c5_activity_wodehaoyou);
		initTitleData();
		initListView();
	}
	
	private void initTitleData()
	{
		setTitleContent(R.drawable.fanhuijiantou, R.string.jiahaoyou, R.string.haoyouliebiao, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}
	
	private void initListView()
	{
		listview = (ListView) findViewById(R.id.c5_activity_addhaoyousousuo_listview);
		list = new ArrayList<>();
		adapter = new C5_WoDeHaoYouAdapter(mContext, list);
		listview.setAdapter(adapter);
		
		// Cancelable, so the user can dismiss the wait; a result that arrives afterwards is still
		// handled by mHandler.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		Map<String, String> map = new HashMap<>();
		// Both from_member and to_member are the stored member_id, so the query is about the
		// current member on either side.
		map.put("from_member", getSharedPreferenceValue("member_id"));
		map.put("to_member", getSharedPreferenceValue("member_id"));
		String json = JsonUtils.toJson(map);
		Map<String, String> map1 = new HashMap<>();
		// Only page 1 with a page size of 500 is requested; no later pages are fetched here.
		map1.put("pagenumber", "1");
		map1.put("pagesize", "500");
		String jsonPage = JsonUtils.toJson(map1);
		DataParser.getFriendsList(mContext, Request.Method.GET, HttpUtils.getFriendsList(json, jsonPage), null, mHandler);
	}
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.left_btn:
			this.finish();
			break;
		case R.id.right_text_btn:
		{
			Intent it = new Intent();
			it.setClass(mContext, C5_AddHaoYouSouSuoActivity.class);
			startActivity(it);
		}
			break;
		}
	}
}
