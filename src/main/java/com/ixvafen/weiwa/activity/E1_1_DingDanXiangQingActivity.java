/*
 * Shows the detail of one mall order, identified by the order_id intent extra. onCreate sets up
 * the title bar and binds the views, then builds the product list adapter and asks DataParser for
 * the order detail, passing mHandler to receive the result. When the detail message arrives, the
 * handler fills in the address, totals, payment method and products. It then sets up the action
 * views to match order_status. Action requests (cancel, confirm receipt, delete) also report to
 * mHandler, which shows a server message and, when arg1 is 1, either closes the screen or loads
 * the detail again.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.D2_QueRenDingDanProductAdapter;
import com.ixvafen.weiwa.custome.ListViewForScrollView;
import com.ixvafen.weiwa.entities.A1_1_1_ShangPinXiangQing;
import com.ixvafen.weiwa.entities.E2_1_ShouHuoDiZhi;
import com.ixvafen.weiwa.entities.E8_1_ShangChengDingDanProduction;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商城订单详情
 */
public class E1_1_DingDanXiangQingActivity extends BaseActivity {

	/**
	 * The activity itself, used as the Context for dialogs, toasts, resources, the adapter and
	 * every DataParser call.
	 */
	private Context mContext = this;
	private RelativeLayout rl;
	private TextView txt_name;
	private TextView txt_mobile;
	private TextView txt_dizhi;
	private TextView img_quxiaodingdan;
	private TextView img_fukuan;
	private TextView img_querenshouhuo;
	private TextView img_pingjia;
	private TextView txt_shopname;
	private TextView txt_paystate;
	private TextView txt_yunfei;
	private TextView txt_sumprice;
	private ListViewForScrollView listview;
	private ArrayList<E8_1_ShangChengDingDanProduction> list;
	private D2_QueRenDingDanProductAdapter adapter;
	/**
	 * Replaced on each detail request; the handler dismisses only the latest instance.
	 */
	ProgressDialog progressDialog;
	private TextView txt_zhifufangshi;
	private TextView txt_dingdanbianhao;
	private TextView txt_beizhu;
	private String id;
	private TextView txt_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e1_1_activity_dingdanxiangqing);
		// Read first because the detail request and every button listener send this value as
		// order_id.
		id = getIntent().getStringExtra("order_id");
		initTitleData();
		// Views must be bound before initListView sends the request, because mHandler writes into
		// them when the reply arrives.
		initData();
		initListView();
	}

	private void initListView() {
		listview = (ListViewForScrollView) findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_listview);
		// The adapter keeps this same list instance, and the handler clears and refills it in
		// place before calling notifyDataSetChanged, so the field must not be reassigned
		// elsewhere.
		list = new ArrayList<E8_1_ShangChengDingDanProduction>();
		adapter = new D2_QueRenDingDanProductAdapter(mContext, list);
		listview.setAdapter(adapter);
		// Cancelable so the user can end the wait; otherwise it is dismissed in the 16388 branch
		// of mHandler.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		// The parameters are serialized to JSON and passed to an HttpUtils helper to build the GET
		// request; every action below and the reload follow the same pattern.
		Map<String, String> map = new HashMap<String, String>();
		map.put("order_id", id);
		String json = JsonUtils.toJson(map);
		DataParser.getOrderDetail(mContext, Request.Method.GET, HttpUtils.getOrderDetail(json), null, mHandler);
	}

	private void initData() {
		rl = (RelativeLayout) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_rl);
		txt_name = (TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtname);
		txt_mobile = (TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtshoujihao);
		txt_dizhi = (TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi);
		img_quxiaodingdan = (TextView) findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgquxiaodingdan);
		img_fukuan = (TextView) findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgfukuan);
		img_querenshouhuo = (TextView) findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgquerenshouhuo);
		img_pingjia = (TextView) findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgdaipingjia);
		txt_shopname = (TextView) findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_txtshopname);
		txt_paystate = (TextView) findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_txtpaystate);
		txt_sumprice = (TextView) findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_txtsumprice);
		txt_yunfei = (TextView) findViewById(R.id.e1_1_activity_dingdanxiangqing_txtyunfei);
		txt_zhifufangshi = (TextView) findViewById(R.id.e1_1_activity_dingdanxiangqing_txtzhifufangshi);
		txt_dingdanbianhao = (TextView) findViewById(R.id.e1_1_activity_dingdanxiangqing_txtdingdanbianhao);
		txt_beizhu = (TextView) findViewById(R.id.e1_1_activity_dingdanxiangqing_txtbeizhu);
		txt_num = (TextView) findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_txtnum);
	}

	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.dingdanxiangqing);
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's click handling runs first for every view; this override only adds closing
		// the screen when the id is left_btn.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * The last order detail received; the 16388 branch sets it, and the pay listener reads it when
	 * clicked, so it always reflects the latest load.
	 */
	A1_1_1_ShangPinXiangQing dingdan;

	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled on
	 * the UI thread, where the views may be changed.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// order detail loaded
				case 16388:
					// Dismissed before the null check, so the wait ends even when no data came
					// back.
					progressDialog.dismiss();
					// A null payload leaves the screen as it was.
					if (msg.obj != null) {
						// Clearing first keeps a reload from adding the products a second time.
						list.clear();
						dingdan = (A1_1_1_ShangPinXiangQing) msg.obj;
						list.addAll(dingdan.getProduct_info());
						adapter.notifyDataSetChanged();
						txt_dingdanbianhao.setText(dingdan.getOrder_number());
						txt_shopname.setText(dingdan.getShop_name());
						txt_sumprice.setText("￥" + dingdan.getOrder_total());
						// Counts product entries, not their quantities: three entries give 共计3件商品.
						txt_num.setText("共计" + dingdan.getProduct_info().size() + "件商品");
						txt_beizhu.setText(dingdan.getLeave_word());
						txt_yunfei.setText("￥" + dingdan.getFreight_total());
						E2_1_ShouHuoDiZhi dizhi = dingdan.getAddress_info();
						txt_name.setText(dizhi.getConsignee());
						txt_mobile.setText(dizhi.getMobile());
						// The region and the detailed address are joined with no separator.
						txt_dizhi.setText(dizhi.getAddress() + dizhi.getAddress_detail());
						// Maps the payment code to a label, and getPay_status must not be null
						// here; any value other than 1, 2 or 3 keeps the text the view already
						// had.
						if (dingdan.getPay_status().equals("1")) {
							txt_zhifufangshi.setText("钱包支付");
						} else if (dingdan.getPay_status().equals("2")) {
							txt_zhifufangshi.setText("支付宝支付");
						} else if (dingdan.getPay_status().equals("3")) {
							txt_zhifufangshi.setText("微信支付");
						}

						String order_status = dingdan.getOrder_status();
						// order_status must be a numeric string, because parseInt throws
						// otherwise; a value outside 1 to 4 leaves the action views as the layout
						// or an earlier load set them.
						switch (Integer.parseInt(order_status)) {
							case 1:
								txt_paystate.setText("待付款");
								// The same four views serve different actions depending on the
								// status, so each branch resets visibility, text, colour,
								// background and listeners instead of relying on earlier state.
								img_quxiaodingdan.setVisibility(View.VISIBLE);
								img_quxiaodingdan.setText("取消订单");
								img_quxiaodingdan.setTextColor(mContext.getResources().getColor(R.color.text_gray2));
								img_quxiaodingdan.setBackgroundResource(R.drawable.border_4);
								img_fukuan.setVisibility(View.VISIBLE);
								img_fukuan.setText("去付款");
								img_fukuan.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
								img_fukuan.setBackgroundResource(R.drawable.border_pink_whiteback_4);
								img_querenshouhuo.setVisibility(View.GONE);
								img_pingjia.setVisibility(View.GONE);
								img_quxiaodingdan.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Map<String, String> map = new HashMap<String, String>();
										map.put("order_id", id);
										// Cancelling sends target status 5 together with the order
										// id.
										map.put("order_status", "5");
										String json = JsonUtils.toJson(map);
										DataParser.quxiaodingdan(mContext, Request.Method.GET, HttpUtils.quxiaodingdan(json), null,
												mHandler);
									}
								});
								img_fukuan.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent intent = new Intent();
										intent.setClass(mContext, E8_ZhiFuActivity.class);
										intent.putExtra("order_id", id);
										// The payment screen gets an empty course_id, the shop
										// name as course_name and the order total as price, all
										// read from the loaded detail.
										intent.putExtra("course_id", "");
										intent.putExtra("course_name", dingdan.getShop_name());
										intent.putExtra("price", dingdan.getOrder_total());
										startActivity(intent);
									}
								});
								break;
							case 2:
								txt_paystate.setText("买家已付款");
								img_quxiaodingdan.setVisibility(View.VISIBLE);
								img_quxiaodingdan.setText("取消订单");
								img_quxiaodingdan.setTextColor(mContext.getResources().getColor(R.color.text_gray2));
								img_quxiaodingdan.setBackgroundResource(R.drawable.border_4);
								// A paid order can still be cancelled but not paid again, so the
								// pay view is hidden.
								img_fukuan.setVisibility(View.GONE);
								img_querenshouhuo.setVisibility(View.GONE);
								img_pingjia.setVisibility(View.GONE);
								img_quxiaodingdan.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Map<String, String> map = new HashMap<String, String>();
										map.put("order_id", id);
										map.put("order_status", "5");
										String json = JsonUtils.toJson(map);
										DataParser.quxiaodingdan(mContext, Request.Method.GET, HttpUtils.quxiaodingdan(json), null,
												mHandler);
									}
								});
								break;
							case 3:
								txt_paystate.setText("卖家已发货");
								img_quxiaodingdan.setVisibility(View.GONE);
								// Here the pay view is relabelled for a logistics query, and
								// clicking it only shows a toast.
								img_fukuan.setVisibility(View.VISIBLE);
								img_fukuan.setText("物流查询");
								img_fukuan.setTextColor(mContext.getResources().getColor(R.color.text_gray2));
								img_fukuan.setBackgroundResource(R.drawable.border_4);
								img_querenshouhuo.setVisibility(View.VISIBLE);
								img_pingjia.setVisibility(View.GONE);
								img_fukuan.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Toast.makeText(mContext, "物流查询", Toast.LENGTH_SHORT).show();
									}
								});
								// Confirming receipt sends target status 4; after a successful
								// reply, the reload switches this screen to the status 4 layout.
								img_querenshouhuo.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Map<String, String> map = new HashMap<String, String>();
										map.put("order_id", id);
										// Status "4" is sent through querenshouhuo but built with
										// the same URL helper as cancel.
										map.put("order_status", "4");
										String json = JsonUtils.toJson(map);
										DataParser.querenshouhuo(mContext, Request.Method.GET, HttpUtils.quxiaodingdan(json), null,
												mHandler);
									}
								});
								break;
							case 4:
								txt_paystate.setText("买家已收货");
								img_quxiaodingdan.setVisibility(View.GONE);
								img_fukuan.setVisibility(View.VISIBLE);
								// For a received order, the pay view becomes a delete action that
								// sends only the order id.
								img_fukuan.setText("删除订单");
								img_fukuan.setTextColor(mContext.getResources().getColor(R.color.text_gray2));
								img_fukuan.setBackgroundResource(R.drawable.border_4);
								img_querenshouhuo.setVisibility(View.GONE);
								img_pingjia.setVisibility(View.VISIBLE);
								img_fukuan.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Map<String, String> map1 = new HashMap<String, String>();
										map1.put("order_id", id);
										String json1 = JsonUtils.toJson(map1);
										DataParser.shanchudingdan(mContext, Request.Method.GET, HttpUtils.shanchudingdan(json1), null,
												mHandler);
									}
								});
								img_pingjia.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Toast.makeText(mContext, "跳转评价", Toast.LENGTH_SHORT).show();
									}
								});
								break;
						}
					}
					break;
				// Codes 20519 and 20520 are handled the same way: the payload is the server's
				// message text, and arg1 equal to 1 closes the screen.
				case 20519:
					String message = (String) msg.obj;
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					if (msg.arg1 == 1) {
						finish();
					}
					break;
				case 20520:
					String message2 = (String) msg.obj;
					Toast.makeText(mContext, message2, Toast.LENGTH_SHORT).show();
					if (msg.arg1 == 1) {
						finish();
					}
					break;
				// after confirming receipt, reload the order detail
				case 20521:
					String message3 = (String) msg.obj;
					Toast.makeText(mContext, message3, Toast.LENGTH_SHORT).show();
					if (msg.arg1 == 1) {
						// A new dialog covers the reload, and the 16388 branch dismisses it; the
						// request repeats the one made in initListView, so the views are rebuilt
						// for the new status.
						progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
						progressDialog.setCancelable(true);
						Map<String, String> map = new HashMap<String, String>();
						map.put("order_id", id);
						String json = JsonUtils.toJson(map);
						DataParser.getOrderDetail(mContext, Request.Method.GET, HttpUtils.getOrderDetail(json), null, mHandler);
					}
					break;
			}
		}
	};
}
