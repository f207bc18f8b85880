/*
 * Shows the signed-in member's wallet: a header with head picture, name and balance, above a
 * pull-to-refresh list of cash records with record_type 1. onResume sends two requests through
 * DataParser, one for member details and one for page 1 of 15 records, and both replies arrive as
 * messages on mHandler. mHandler fills the header for what 20482 and replaces the list contents
 * for what 4102. A pull down or up starts a thread that waits 300 ms and then posts a
 * RefredshDataRunnable back to mHandler. The member details reply also sets item, which the
 * withdraw tap must have before it can pass the balance on.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.E3_WoDeQianBaoAdapter;
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.entities.E3_WoDeQianBaoEntity;
import com.ixvafen.weiwa.entities.HuiYuanXiangQing;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class E3_WoDeQianBaoActivity extends BaseActivity
{
	private PullToRefreshListView listview;
	private TextView txt_chongzhi, txt_tixian, txt_yue, txt_name;
	private CustomImageView img_head;
	/**
	 * Kept as a field so the anonymous classes and the inner runnable can use the activity as a
	 * Context.
	 */
	private Context mContext = this;
	/**
	 * The adapter holds this same object, so rows are cleared and refilled in place rather than
	 * the field being reassigned, except in initListView.
	 */
	private ArrayList<E3_WoDeQianBaoEntity> list;
	private E3_WoDeQianBaoAdapter adapter;
	private ProgressDialog progressDialog;

	/**
	 * Created while the activity is built on the main thread, so its messages and posted runnables
	 * run there; both network replies and both refresh paths end up here.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			switch (msg.what)
			{
				// Cash record reply: the dialog closes in every case; arg1 of 1 means obj is the
				// parsed record list, and any other value means obj is a message text that is
				// toasted.
				case 4102:
					progressDialog.dismiss();
					if (msg.arg1 == 1)
					{
						ArrayList<E3_WoDeQianBaoEntity> list_all = (ArrayList<E3_WoDeQianBaoEntity>) msg.obj;
						// Clear then addAll into the adapter's own list, so notifyDataSetChanged
						// sees exactly the reply's rows.
						list.clear();
						list.addAll(list_all);
						adapter.notifyDataSetChanged();
					}
					else
					{
						String info = (String) msg.obj;
						Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
					}
					break;

				// Member details reply: only the first element is used, and it is kept in item for
				// the withdraw button.
				case 20482:
					ArrayList<HuiYuanXiangQing> list_xiangqing = (ArrayList<HuiYuanXiangQing>) msg.obj;
					item = list_xiangqing.get(0);

					Glide.with(mContext)
							.load("http://app.example/uploads/member/" + item.getMember_headpic())
							.placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead)
							.into(img_head); // 设置图片显示

					// A non-empty nickname is shown as is; otherwise the username is shown masked.
					if (!TextUtils.isEmpty(item.getMember_nickname()))
					{
						txt_name.setText(item.getMember_nickname());
					}
					else
					{
						String phone = item.getMember_username();
						// Needs a username of at least 11 characters; characters 0 to 2 and 7 to
						// 10 are kept and four asterisks take the place of 3 to 6, so an
						// 11-character value shows its first three and last four.
						txt_name.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
					}

					// The balance is shown as returned, with only the currency sign put in front.
					txt_yue.setText("￥" + item.getMember_wallet());
					break;

				default:
					break;
			}
		}

	};
	HuiYuanXiangQing item;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e3_activity_wodeqianbao);

		initTitleData();
		initData();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// 查询会员详情
		Map<String, String> params0 = new HashMap<String, String>();
		// The same stored id goes into both fields, so the details fetched are the member's own.
		params0.put("member_id", getSharedPreferenceValue("member_id"));
		params0.put("my_member_id", getSharedPreferenceValue("member_id"));
		String jsonString0 = JsonUtils.toJson(params0);
		String url = HttpUtils.getMemberOther(jsonString0);

		DataParser.getMemberOther(mContext, Request.Method.GET, url, null, mHandler);

		// Runs on every resume, so coming back from recharge or withdraw rebuilds the list and
		// reloads page 1.
		initListView();
	}

	private void initListView()
	{
		listview = (PullToRefreshListView) findViewById(R.id.e3_activity_wodeqianbao_listview);

		// A new list and adapter are made on each call, and the handler and runnable read these
		// fields, so they use the new pair.
		list = new ArrayList<>();
		adapter = new E3_WoDeQianBaoAdapter(mContext, list);
		listview.setAdapter(adapter);

		// The 4102 reply dismisses it; being cancelable also lets the user close it early.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);

		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", getSharedPreferenceValue("member_id"));
		params.put("record_type", "1");

		String jsonString = JsonUtils.toJson(params);

		Map<String, String> params2 = new HashMap<String, String>();
		params2.put("pagenumber", "1");
		// Page 1 with 15 rows matches the starting value of pageSize that a pull-down returns to.
		params2.put("pagesize", "15");

		String jsonString2 = JsonUtils.toJson(params2);

		String url = HttpUtils.getCashRecordList(jsonString, jsonString2);

		DataParser.getCashRecordList(mContext, Request.Method.GET, url, null, mHandler);

		initPTR2();

		setPullDownLayout();
	}

	private void setPullDownLayout()
	{
		// 设置下拉刷新标志
		ILoadingLayout proxy = listview.getLoadingLayoutProxy(true, true);
		proxy.setPullLabel("使劲拉");
		proxy.setReleaseLabel("可以放开我了");
		proxy.setRefreshingLabel("玩命加载中....");
		// Shows the time this method ran, once per initListView, not the time of each later
		// refresh.
		proxy.setLastUpdatedLabel("最后的更新时间:" + DateFormat.getDateFormat(mContext).format(new Date()));
		proxy.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
	}

	private void initPTR2()
	{
		// BOTH turns on pull-down to reload and pull-up to load more, handled by the two callbacks
		// below.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				new Thread()
				{
					@Override
					public void run()
					{
						try
						{
							// Only the 300 ms wait runs on this background thread; the refresh
							// itself is posted to mHandler, so list, adapter and dialog are
							// changed on the main thread.
							Thread.sleep(300);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						mHandler.post(new RefredshDataRunnable(list, false));
					}
				}.start();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				new Thread()
				{
					@Override
					public void run()
					{
						try
						{
							Thread.sleep(300);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						// true selects the load-more branch of the runnable.
						mHandler.post(new RefredshDataRunnable(list, true));
					}
				}.start();
			}
		});
	}

	private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

	class RefredshDataRunnable implements Runnable
	{
		/**
		 * false reloads the first 15 rows; true asks for a bigger first page.
		 */
		private boolean isLoadMore;

		public RefredshDataRunnable(ArrayList<E3_WoDeQianBaoEntity> items, boolean isLoadMore)
		{
			this.isLoadMore = isLoadMore;
		}

		@Override
		public void run()
		{

			if (!isLoadMore)
			{
				// Emptied before the request, so the old rows disappear while the dialog shows.
				list.clear();
				adapter.notifyDataSetChanged();
				// After this reset the next pull-up asks for 25 rows, then 35, and so on.
				pageSize = 15;

				progressDialog.show();

				Map<String, String> params = new HashMap<String, String>();
				params.put("member_id", getSharedPreferenceValue("member_id"));
				params.put("record_type", "1");

				String jsonString = JsonUtils.toJson(params);

				Map<String, String> params2 = new HashMap<String, String>();
				params2.put("pagenumber", "1");
				params2.put("pagesize", "15");

				String jsonString2 = JsonUtils.toJson(params2);

				String url = HttpUtils.getCashRecordList(jsonString, jsonString2);

				DataParser.getCashRecordList(mContext, Request.Method.GET, url, null, mHandler);
			}
			else
			{
				list.clear();
				adapter.notifyDataSetChanged();

				// Load more asks again for page 1, ten rows more than the last time (the count
				// starts over on a pull-down), so the reply replaces the list rather than appending
				// to it.
				pageSize += 10;

				progressDialog.show();
				Map<String, String> params = new HashMap<String, String>();
				params.put("member_id", getSharedPreferenceValue("member_id"));
				params.put("record_type", "1");

				String jsonString = JsonUtils.toJson(params);

				Map<String, String> params2 = new HashMap<String, String>();
				params2.put("pagenumber", "1");
				// The page number stays 1; only the size grows.
				params2.put("pagesize", pageSize + "");

				String jsonString2 = JsonUtils.toJson(params2);

				String url = HttpUtils.getCashRecordList(jsonString, jsonString2);

				DataParser.getCashRecordList(mContext, Request.Method.GET, url, null, mHandler);
			}

			// Ends the pull animation as soon as the request is sent; the progress dialog covers
			// the wait until the 4102 reply.
			listview.onRefreshComplete();
		}
	}

	private void initData()
	{
		img_head = (CustomImageView) findViewById(R.id.e3_activity_wodeqianbao_imghead);
		txt_name = (TextView) findViewById(R.id.e3_activity_wodeqianbao_txtname);
		txt_yue = (TextView) findViewById(R.id.e3_activity_wodeqianbao_txtyue);
		txt_chongzhi = (TextView) findViewById(R.id.e3_activity_wodeqianbao_txtchongzhi);
		txt_tixian = (TextView) findViewById(R.id.e3_activity_wodeqianbao_txttixian);
		// onClick handles both views by their ids.
		setListener(txt_chongzhi, txt_tixian);
	}

	private void initTitleData()
	{
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.wodeqianbao);
		// The activity itself is the listener; the left_btn case in onClick closes the screen.
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		Intent it = null;

		switch (v.getId())
		{
			case R.id.left_btn:
				finish();
				break;

			case R.id.e3_activity_wodeqianbao_txtchongzhi:
				// 充值
				it = new Intent();
				// Opens the recharge screen with no extras.
				it.setClass(mContext, E3_1_QianBaoChongZhiActivity.class);
				startActivity(it);
				break;

			case R.id.e3_activity_wodeqianbao_txttixian:
				// 提现
				it = new Intent();
				// item is assigned only when the 20482 member-details reply arrives; before that
				// the tap does nothing.
				if (item == null) break;
				// The balance comes from the last member details reply and travels as the amount
				// extra.
				it.putExtra("amount", item.getMember_wallet());
				it.setClass(mContext, E3_2_QianBaoTiXianActivity.class);
				startActivity(it);
				break;

			default:
				break;
		}
	}
}
