/*
 * Community news home screen: it shows an article list for the stored city, a row leading to the
 * category grid, and a publish button. onCreate wires the title bar and the all-categories row.
 * onResume builds a new list and adapter and requests the first page of articles each time the
 * screen is shown. mHandler receives the reply as message 4097. With arg1 1 it fills the list and
 * enables taps that open article detail by id; any other arg1 shows obj as a text message.
 * Publishing needs a stored member id, and without one the login screen opens instead.
 */
package com.ixvafen.weiwa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A5_SheQuZiXunAdapter;
import com.ixvafen.weiwa.adapters.A5_SheQuZiXunFenLeiAdapter;
import com.ixvafen.weiwa.custome.GridViewForListView;
import com.ixvafen.weiwa.custome.ListViewForScrollView;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunEntity;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunFenLeiEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * 社区资讯  首页
 */
public class A5_SheQuZiXunActivity extends BaseActivity {

	private Context mContext = this;

	private LinearLayout ll_quanbu;
	private GridViewForListView gridview;
	private ListViewForScrollView listview;

	private ArrayList<A5_SheQuZiXunFenLeiEntity> list_gridview;
	private A5_SheQuZiXunFenLeiAdapter adapter_gridview;

	private ArrayList<A5_SheQuZiXunEntity> list_listview;
	private A5_SheQuZiXunAdapter adapter_listview;
	
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4097:

				// Any arg1 other than 1 is treated as an error, with obj cast to the message
				// string.
				if (msg.arg1 == 1) {
					ArrayList<A5_SheQuZiXunEntity> listZiXun = (ArrayList<A5_SheQuZiXunEntity>) msg.obj;
					list_listview.clear();
					list_listview.addAll(listZiXun);
					adapter_listview.notifyDataSetChanged();
					
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent it=new Intent();
							// arg2 indexes list_listview, which is the adapter's own list, so the
							// position and the entity match.
							it.putExtra("id", list_listview.get(arg2).getArticle_id());
							it.setClass(mContext, A5_1_SheQuZiXunXiangQingActivity.class);
							startActivity(it);
						}
					});
				} else {
					String errdesc = (String) msg.obj;
					Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.a5_activity_shequzixun);
		
		initTitleData();
		initGridView();
		initData();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initListView();
	}

	private void initData() {
		ll_quanbu = (LinearLayout) findViewById(R.id.a5_activity_shequzixun_llquanbu);
		ll_quanbu.setOnClickListener(this);
	}

	/*
	 * 文章列表
	 */
	private void initListView() {

		listview = (ListViewForScrollView) findViewById(R.id.a5_activity_shequzixun_listview);

		// A new list and adapter on each resume means the old rows disappear until the new reply
		// arrives.
		list_listview = new ArrayList<A5_SheQuZiXunEntity>();

		adapter_listview = new A5_SheQuZiXunAdapter(mContext, list_listview);

		listview.setAdapter(adapter_listview);
		
		
		Map<String, String> map = new HashMap<String, String>();
		// An empty or missing stored city id falls back to the fixed id below.
		if(!TextUtils.isEmpty(getSharedPreferenceValue("city_id"))){
			map.put("city_id", ""+getSharedPreferenceValue("city_id"));
		}else{
			map.put("city_id", "183");
		}
		map.put("status_code", "1");
		String json = JsonUtils.toJson(map);

		Map<String, String> map1 = new HashMap<String, String>();
		// Only the first page, 15 items, is requested; the paging values go in a second JSON
		// string passed next to the filter.
		map1.put("pagenumber", "1");
		map1.put("pagesize", "15");
		String json1 = JsonUtils.toJson(map1);

		DataParser.getArticleList(mContext, Request.Method.GET,
				HttpUtils.getArticleList(json, json1), null, mHandler);
	}

	private void initGridView() {

	}

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, R.string.fabu,
				R.string.shequzixun, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		// The all-categories row opens the category grid screen.
		case R.id.a5_activity_shequzixun_llquanbu:

			Intent it = new Intent();
			it.setClass(mContext, A5_2_SheQuZiXunFenLeiActivity.class);
			startActivity(it);

			break;
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_text_btn:
			Intent itfb = new Intent();
			// Without a stored member id the same intent goes to the login screen instead of the
			// publish screen.
			if (this.isLoged()) {
				itfb.setClass(mContext, A5_1_1_SheQuWenZhangFaBuActivity.class);
			} else {
				itfb.setClass(mContext, E00_LoginActivity.class);
			}
			startActivity(itfb);
			break;
		default:
			break;
		}
	}

	/**
	 * 判断是否登录
	 */
	public boolean isLoged() {
		// Same rule as the detail screen: logged in means the stored member_id is non-empty.
		return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
	}

}
