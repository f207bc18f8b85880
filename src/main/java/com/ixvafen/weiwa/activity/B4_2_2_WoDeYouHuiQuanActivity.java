/*
 * Lists the member's unused coupons in a pull-to-refresh list and returns the one the user picks
 * to the order screen, refusing any coupon whose limit is above the order price passed in the
 * "price" extra. onCreate reads that price and sends the first request for page 1 with 15 rows.
 * Pull-down and pull-up each start a thread that waits 300 ms and then posts a
 * RefredshDataRunnable to mHandler, so the reload runs on the handler's thread. Every reply lands
 * in mHandler, which either refills the shared list and attaches the click listener or shows the
 * server's message. The title's right button drives an edit mode in which coupons can be checked.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.E4_WoDeYouHuiQuanAdapter;
import com.ixvafen.weiwa.entities.B5_YouHuiQuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的优惠券
 * 
 */
public class B4_2_2_WoDeYouHuiQuanActivity extends BaseActivity {
	private PullToRefreshListView listview;
	private ArrayList<B5_YouHuiQuanEntity> list;
	private E4_WoDeYouHuiQuanAdapter adapter;
	private Context mContext=this;
	private ProgressDialog progressDialog;
	/**
	 * This is the order total from the caller: a leading character followed by the number. It is
	 * read once in onCreate.
	 */
	private String price;
	private Handler mHandler=new Handler(){
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch (msg.what) {
		// If arg1 is 1 the message carries the coupon list, and if it is 2 it carries a message
		// string; the dialog is dismissed for any arg1.
		case 4102:
			progressDialog.dismiss();
			if(msg.arg1==1){//请求数据成功
			ArrayList<B5_YouHuiQuanEntity> list1=(ArrayList<B5_YouHuiQuanEntity>) msg.obj;
			list.clear();
			list.addAll(list1);
			adapter.notifyDataSetChanged();
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// The position is shifted by one because the pull-to-refresh list counts its
					// header as row 0. The price's first character is cut before parsing, so a
					// limit of "100" against a price of one symbol plus "80" gives 100 > 80 and
					// the coupon is refused; a limit equal to the price is accepted.
					if(Double.parseDouble(list.get(position - 1).getCoupon_limit()) > Double.parseDouble(price.substring(1,price.length()))){
						Toast.makeText(mContext, "优惠券不可用", Toast.LENGTH_SHORT).show();
					}else{
					// The coupon's name, id and amount go back under result code 2, which the
					// caller can tell apart from the address screen's code 1.
					Intent ityhq=new Intent(mContext,B4_2_ShangPinDingDanActivity.class);
						ityhq.putExtra("name",list.get(position - 1).getCoupon_name());
						ityhq.putExtra("id",list.get(position - 1).getCoupon_id());
						ityhq.putExtra("price",list.get(position - 1).getCoupon_amount());
					setResult(2, ityhq);
					finish();
					}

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
		setContentView(R.layout.b4_2_2_activity_wodeyouhuiquan);
		price = getIntent().getStringExtra("price");
		initTitleData();
		initData();
		initListView();
	}
	private void initData() {

		}
	private void initListView() {
		listview=(PullToRefreshListView) findViewById(R.id.e4_activity_wodeyouhuiquan_listview);
		list=new ArrayList<B5_YouHuiQuanEntity>();
		adapter=new E4_WoDeYouHuiQuanAdapter(mContext,list);
		listview.setAdapter(adapter);
		//请求数据
		progressDialog=ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		//我的优惠券列表
		Map<String, String> map=new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		// Only coupons with is_used "0" are requested.
		map.put("is_used","0");
		String json = JsonUtils.toJson(map);
		//分页参数
		Map<String, String> map2=new HashMap<String, String>();
		map2.put("pagenumber","1");
		map2.put("pagesize","15");
		String json2 = JsonUtils.toJson(map2);
		// The coupon filter and the paging options are sent as two separate JSON strings.
		DataParser.getMyCouponList(mContext, Request.Method.GET, HttpUtils.getMyCouponList(json,json2), null, mHandler);

		initPTR2();
		setPullDownLayout();

	}
	/***设置下拉刷新列表的提示**/
	private void setPullDownLayout() {
		 // The proxy covers both header and footer, so pull-down and pull-up show the same labels
		 // and icon.
		 ILoadingLayout startLable= listview.getLoadingLayoutProxy(true,true);
		//第一次下拉时显示
		startLable.setPullLabel("使劲拉");
		//在释放之前显示
		startLable.setReleaseLabel("可以放开我了");
		//在刷新时加载
		startLable.setRefreshingLabel("玩命加载中....");
		//设置最后更新时间
		String date= DateFormat.getDateFormat(mContext).format(new Date());
		// The date is stamped once when the screen opens, in the device's date format, and
		// refreshes leave it unchanged.
		startLable.setLastUpdatedLabel("最后的更新时间:"+date);
		//设置刷新图片
		Drawable drawable=getResources().getDrawable(R.drawable.default_ptr_rotate);
		startLable.setLoadingDrawable(drawable);
	}
	private void initPTR2() {
		//let the listview could pull down and pull up
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			/**
			 * 下拉刷新
			 */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// The 300 ms wait runs on a worker thread. The reload is then posted back to
				// mHandler because it touches the list, the adapter and the dialog.
				new Thread(){
					public void run(){
						//稍作延时
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new RefredshDataRunnable(list, false));

					}
					
				}.start();				
			}

			/**
			 * 上拉加载
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				new Thread(){
					public void run(){
						//稍作延时
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new RefredshDataRunnable(list, true));

					}
					
				}.start();
				
			}
		});
	}

	/**
	 * 刷新数据的任务
	 */
	private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

	/**
	 * This runs on mHandler's thread. The list passed to the constructor is not kept, so run works
	 * on the activity's list field.
	 */
	class RefredshDataRunnable implements Runnable{
		
		private boolean isLoadMore;
		public RefredshDataRunnable(ArrayList<B5_YouHuiQuanEntity> list,boolean isLoadMore){
			this.isLoadMore=isLoadMore;
		}
		@Override
		public void run() {
			if (!isLoadMore) {//下拉刷新
				// Pull-down empties the list at once and resets the row count to 15, the same size
				// onCreate uses.
				list.clear();
				adapter.notifyDataSetChanged();
				pageSize = 15;
				progressDialog.show();
				//封装参数格式
				Map<String, String> map=new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("is_used","0");
				String json = JsonUtils.toJson(map);
				//分页参数
				Map<String, String> map2=new HashMap<String, String>();
				map2.put("pagenumber","1");
				map2.put("pagesize","15");
				String json2 = JsonUtils.toJson(map2);
				DataParser.getMyCouponList(mContext, Request.Method.GET, HttpUtils.getMyCouponList(json,json2), null, mHandler);

			} else {//上拉加载更多
				// Load more asks again for page 1, ten rows more than the last time (the count
				// starts over on a pull-down), so the reply replaces the list rather than appending
				// to it.
				list.clear();
				adapter.notifyDataSetChanged();
				// For example, two pull-ups in a row request 35 rows (15 + 10 + 10), and a
				// pull-down brings the request back to 15.
				pageSize += 10;
				progressDialog.show();
				//封装参数格式
				Map<String, String> map=new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				map.put("is_used","0");
				String json = JsonUtils.toJson(map);
				//分页参数
				Map<String, String> map2=new HashMap<String, String>();
				map2.put("pagenumber","1");
				map2.put("pagesize",pageSize+"");
				String json2 = JsonUtils.toJson(map2);
				DataParser.getMyCouponList(mContext, Request.Method.GET, HttpUtils.getMyCouponList(json,json2), null, mHandler);
			}
			
			// The pull indicator closes as soon as the request is sent. The progress dialog shown
			// above covers the wait and is dismissed when mHandler gets the reply.
			listview.onRefreshComplete();
		}		
	}


	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, R.string.guanli, R.string.wodeyouhuiquan,1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}
	public boolean isDelete=false;
	public boolean tuichubianji=false;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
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
			// Entering edit mode flags every coupon and relabels the button "删除". After that,
			// presses collect the checked coupons and stay in edit mode.
			if (!isDelete) {
				tuichubianji=true;
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianji(true);
					adapter.notifyDataSetChanged();
					isDelete=true;
				}
				mRightTextBtn.setText("删除");
			} else {
				// Each checked record id is added with a trailing comma, so records 3 and 7 give
				// "3,7,". An empty string means nothing was checked and selects the second toast.
				String recordIds="";
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).isCheck()) {
						recordIds=recordIds+list.get(i).getRecord_id()+",";
					}
				}
				if (!recordIds.equals("")) {
					Toast.makeText(mContext, "删除成功，等待真数据", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(mContext, "没有任何选中项，不能执行删除操作", Toast.LENGTH_SHORT).show();
				}
			}
			// This redraws after either branch, so the checkbox state and button label stay in
			// step with the flags.
			adapter.notifyDataSetChanged();
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key works like the back arrow: it leaves edit mode if that is on, or else
		// closes the screen. Either way it returns true and so uses up the key.
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()== KeyEvent.ACTION_DOWN){
			if (tuichubianji) {
				mRightTextBtn.setText("管理");
				tuichubianji=false;
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setBianji(false);
					adapter.notifyDataSetChanged();
					isDelete=false;
				}
			} else {
				finish();
			}


			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}

	}
}
