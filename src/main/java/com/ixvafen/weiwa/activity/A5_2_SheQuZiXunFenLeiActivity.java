/*
 * Shows a grid of neighbourhood categories and opens a detail screen for the one tapped. Each
 * onResume builds a new empty list and adapter, then asks DataParser for categories using the
 * stored city and member ids and hands it mHandler. The handler appends the received entities,
 * refreshes the grid and then installs the click listener. The listener copies the tapped entity's
 * fields into Intent extras that A5_3_SheQuXiangQingActivity reads.
 */
package com.ixvafen.weiwa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A5_2_SheQuZiXunFenLeiAdapter;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunFenLeiEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * 社区资讯分类
 */
public class A5_2_SheQuZiXunFenLeiActivity extends BaseActivity {

	private Context mContext = this;

	private GridView gridview;

	private ArrayList<A5_SheQuZiXunFenLeiEntity> list;
	private A5_2_SheQuZiXunFenLeiAdapter adapter;

	/**
	 * Handles message 4101, whose obj is cast to an ArrayList of category entities; every other
	 * what value is ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4101:
				
				ArrayList<A5_SheQuZiXunFenLeiEntity> listEntity = (ArrayList<A5_SheQuZiXunFenLeiEntity>) msg.obj;
				
				
				// Appends rather than replaces; the list is created empty in initGridView, so each
				// load starts from nothing.
				list.addAll(listEntity);
				adapter.notifyDataSetChanged();
				
				// The listener is attached only after data has arrived, so taps before the first
				// reply do nothing; arg2 is the tapped position and indexes list directly.
				gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						
						Intent it=new Intent();
						// These extra keys must match the ones
						// A5_3_SheQuXiangQingActivity.onCreate reads, and it ignores any that are
						// empty.
						it.putExtra("neighbourhood_id", list.get(arg2).getNeighbourhood_id());
						it.putExtra("article_count", list.get(arg2).getArticle_count());
						it.putExtra("join_count", list.get(arg2).getJoin_count());
						it.putExtra("name", list.get(arg2).getNeighbourhood_name());
						it.putExtra("address", list.get(arg2).getNeighbourhood_address());
						it.putExtra("img", list.get(arg2).getImg());
						it.putExtra("isJoin", list.get(arg2).getIs_join());
						it.setClass(mContext, A5_3_SheQuXiangQingActivity.class);
						startActivity(it);
					}
				});
				break;

			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a5_2_activity_shequzixunfenlei);
		initTitleData();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so the categories are fetched again each time
		// the screen is shown.
		initGridView();
	}

	/*
	 * 圈子列表
	 */
	private void initGridView() {

		gridview = (GridView) findViewById(R.id.a5_2_activity_shequzixunfenlei_gridview);

		list = new ArrayList<A5_SheQuZiXunFenLeiEntity>();

		// The adapter must share this list instance, because the handler fills this list and then
		// only calls notifyDataSetChanged.
		adapter = new A5_2_SheQuZiXunFenLeiAdapter(mContext, list,getSharedPreferenceValue("member_id"));

		gridview.setAdapter(adapter);

		// city_id member_id
		Map<String, String> map = new HashMap<String, String>();
		map.put("city_id", getSharedPreferenceValue("city_id"));
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String json = JsonUtils.toJson(map);

		// The JSON string is the only input HttpUtils.getArticleCategories gets; the reply is
		// delivered to mHandler.
		DataParser.getArticleCategories(mContext, Request.Method.GET,
				HttpUtils.getArticleCategories(json), null, mHandler);
	}

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.shequzixunfeneli);
		// The activity is the listener, and onClick finishes the screen for the back button.
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		default:
			break;
		}
	}

}
