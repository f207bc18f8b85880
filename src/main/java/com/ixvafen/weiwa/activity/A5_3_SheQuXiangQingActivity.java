/*
 * Shows one neighbourhood's header and its article list, and lets a logged-in member join it.
 * onCreate copies the header fields from Intent extras, fills the views in initData, then
 * initListView requests that neighbourhood's articles. The article reply and the join reply both
 * come back through mHandler. For message 4101, arg1 1 replaces the article list and arg1 2 shows
 * a text message. Message 4103 is the join reply: its text is always shown, and arg1 1 switches
 * the join button to the joined look. A join tap first checks for a stored member id and opens the
 * login screen when there is none.
 */
package com.ixvafen.weiwa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A5_SheQuZiXunAdapter;
import com.ixvafen.weiwa.custome.ListViewForScrollView;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * 社区详情
 */
public class A5_3_SheQuXiangQingActivity extends BaseActivity {

	private Context mContext = this;

	private ListViewForScrollView listview;

	private ArrayList<A5_SheQuZiXunEntity> list_listview;
	private A5_SheQuZiXunAdapter adapter_listview;

	private TextView txt_name, txt_content, txt_membernum, txt_tiezinum,
			txt_jiaru;
	private ImageView img;
	
	//传递过来的圈子ID
	private String neighbourhood_id;
	//传递过来的帖子数量
	private String article_count;
	//成员数量
	private String join_count;
	//名称
	private String name;
	/**
	 * Shown in txt_content under the name.
	 */
	private String address;
	//头部的图片
	private String  img_path;
	//是否已加入，1是
	private String isJoin;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4101:
				// arg1 1 means the obj is the article list and arg1 2 means it is a message
				// string; any other value is ignored.
				if (msg.arg1 == 1) {
					ArrayList<A5_SheQuZiXunEntity> list2 = (ArrayList<A5_SheQuZiXunEntity>) msg.obj;
					// Clearing and refilling keeps the adapter bound to the same list instance
					// rather than replacing it.
					list_listview.clear();
					list_listview.addAll(list2);
					adapter_listview.notifyDataSetChanged();
				} else if (msg.arg1 == 2) {
					String message=(String) msg.obj;
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}
				break;
			case 4103:
				String message=(String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				// Only arg1 1, a successful join, restyles the button to match an already-joined
				// neighbourhood in initData.
				if(msg.arg1==1){
					txt_jiaru.setText("已加入");
					txt_jiaru.setBackgroundResource(R.drawable.border_gray);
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
		setContentView(R.layout.a5_3_activity_shequxiangqing);
		
		// Read without a check and sent unchanged in both the article request and the join
		// request.
		neighbourhood_id=getIntent().getStringExtra("neighbourhood_id");
		
		// Each of these extras is copied only when non-empty, so a missing one leaves its field
		// null; TextView.setText shows null as empty text.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("article_count"))){
			article_count=getIntent().getStringExtra("article_count");
		}
		
		if(!TextUtils.isEmpty(getIntent().getStringExtra("join_count"))){
			join_count=getIntent().getStringExtra("join_count");
		}
		
		if(!TextUtils.isEmpty(getIntent().getStringExtra("name"))){
			name=getIntent().getStringExtra("name");
		}
		if(!TextUtils.isEmpty(getIntent().getStringExtra("address"))){
			address=getIntent().getStringExtra("address");
		}
		if(!TextUtils.isEmpty(getIntent().getStringExtra("img"))){
			img_path=getIntent().getStringExtra("img");
		}
		if(!TextUtils.isEmpty(getIntent().getStringExtra("isJoin"))){
			isJoin=getIntent().getStringExtra("isJoin");
		}
		
		// initData and initListView both read the fields set above, so the extras must be copied
		// first.
		initTitleData();
		initData();
		initListView();
	}

	private void initListView() {
		listview = (ListViewForScrollView) findViewById(R.id.a5_activity_shequzixun_listview);

		list_listview = new ArrayList<A5_SheQuZiXunEntity>();

		adapter_listview = new A5_SheQuZiXunAdapter(mContext, list_listview);
		listview.setAdapter(adapter_listview);
		
		//city_id neighbourhood_id status_code
		Map<String, String> map = new HashMap<String, String>();
		map.put("city_id", getSharedPreferenceValue("city_id"));
		map.put("neighbourhood_id", neighbourhood_id);
		// The article request always asks for status_code 1.
		map.put("status_code", "1");
		String json = JsonUtils.toJson(map);
		
		DataParser.getArticleLists(mContext, Request.Method.GET,HttpUtils.getArticleLists(json), null, mHandler);
		

	}

	private void initData() {
		img = (ImageView) findViewById(R.id.a5_3_activity_shequxiangqing_imgtitle);
		txt_name = (TextView) findViewById(R.id.a5_3_activity_shequxiangqing_txtname);
		txt_content = (TextView) findViewById(R.id.a5_3_activity_shequxiangqing_txtcontent);
		txt_membernum = (TextView) findViewById(R.id.a5_3_activity_shequxiangqing_txtmembernum);
		txt_tiezinum = (TextView) findViewById(R.id.a5_3_activity_shequxiangqing_txttiezinum);
		txt_jiaru = (TextView) findViewById(R.id.a5_3_activity_shequxiangqing_txtjiaru);
		
		
		txt_membernum.setText(join_count);
		txt_tiezinum.setText(article_count);
		txt_name.setText(name);
		txt_content.setText(address);
		
		// img_path is appended to a fixed base path; the launcher icon is shown while the image
		// loads and if it fails.
		Glide.with(mContext).load("http://media.example/uploads/article/"+img_path).
				placeholder(R.drawable.ic_launcher).
				error(R.drawable.ic_launcher).
				
				into(img);
		
		// Only the exact string "1" counts as joined; null or any other value shows an enabled
		// join button with the pink border.
		if("1".equals(isJoin)){
			txt_jiaru.setText("已加入");
			txt_jiaru.setBackgroundResource(R.drawable.border_gray);
			txt_jiaru.setEnabled(false);
		}else{
			txt_jiaru.setText("加入");
			txt_jiaru.setBackgroundResource(R.drawable.border_pink_8);
			txt_jiaru.setEnabled(true);
		}
					
		// With the activity as listener, taps reach onClick under the txtjiaru id.
		txt_jiaru.setOnClickListener(this);
				

	}

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, R.string.fabu,
				R.string.shequzixun);
		// onClick handles only the back button and the join view.
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.a5_3_activity_shequxiangqing_txtjiaru:
			// Login is judged only by a non-empty stored member_id, as isLoged shows.
			if (isLoged()) {

				// member_id neighbourhood_id
				Map<String, String> map = new HashMap<String, String>();
				map.put("neighbourhood_id", neighbourhood_id);
				map.put("member_id", getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map);

				// The handler's 4103 case shows the outcome and, on success, restyles the button.
				DataParser.joinNeighbourhood(mContext, Request.Method.GET,
						HttpUtils.joinNeighbourhood(json), null, mHandler);

			} else {
				Intent it = new Intent();
				it.setClass(mContext, E00_LoginActivity.class);
				startActivity(it);
			}
			break;
		default:
			break;
		}
	}
	
	public boolean isLoged()
	{
		// Returns false when the stored member id is null or empty.
		return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
	}

}
