/*
 * Shows an order confirmation screen and submits the order, either for one product named by intent
 * extras (tag "single") or for a set of cart entries (tag "many"). onCreate binds the views,
 * starts a detail or cart-confirm request and a default-address request, and every network reply
 * comes back to mHandler keyed by msg.what. Tapping submit builds the order JSON by hand and posts
 * it. The reply either ends a wallet payment or opens the Ping++ PaymentActivity, whose result
 * returns to onActivityResult under request code 1. Shipping choices and buyer notes live in
 * static DataConstants fields that the submit code reads and onDestroy clears.
 */
package com.ixvafen.weiwa.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pingplusplus.android.PaymentActivity;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.D2_QueRenDingDanShopAdapter;
import com.ixvafen.weiwa.adapters.D2_SingleQueRenDingDanAdapter;
import com.ixvafen.weiwa.custome.ListViewForScrollView;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_FuWuEntity;
import com.ixvafen.weiwa.entities.D2_GouWuCheQueRenDingDan;
import com.ixvafen.weiwa.entities.E2_1_ShouHuoDiZhi;
import com.ixvafen.weiwa.global.DataConstants;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class B4_2_ShangPinDingDanActivity extends BaseActivity
{
	private Context mContext = B4_2_ShangPinDingDanActivity.this;

	private ListViewForScrollView listview;

	/**
	 * listSingle is filled only in single mode, from the product detail reply; listMany is filled
	 * only in many mode, from the cart-confirm reply.
	 */
	private ArrayList<B1_ShangJiaXiangQing_FuWuEntity> listSingle;
	private ArrayList<D2_GouWuCheQueRenDingDan> listMany;

	public static TextView txt_totalprice, txt_totalnum;
	private LinearLayout ll_tianjiashouhuodizhi;
	private TextView txt_tianjiashouhuodizhi;
	private ImageView img_tianjiashouhuodizhi;

	private RelativeLayout rl;
	private TextView txt_name;
	private TextView txt_mobile;
	private TextView txt_dizhi;

	/**
	 * Rebuilt from zero each time a cart-confirm reply arrives.
	 */
	public static double totalMoney;

	/**
	 * tag picks the mode for initData, onClick and the handler; being static, it holds whatever
	 * the latest instance read from its intent.
	 */
	public static String tag, production_id, specs, specs_price;

	/**
	 * shuliang is replaced by the intent's quantity in single mode; coupon_price is replaced when
	 * the coupon picker returns.
	 */
	public static String shuliang = "1", coupon_price = "0";

	/**
	 * In many mode this counts shops whose PEISONGFANGSHI entry is null; it is set back to 0 after
	 * the warning toast so the next tap counts afresh.
	 */
	private int peisong = 0;
	/**
	 * address_id stays null until the default address loads or the picker returns one, and submit
	 * refuses to send while it is null.
	 */
	private String shop_id, address_id;

	private int dingdan_bs = 0;

	private CheckBox chk_wechat, chk_alipay,chk_qianbao;

	private RelativeLayout rl_youhuiquan;

	private TextView txt_youhuiquan;

	private TextView txt_tijiao;

	private ArrayList<String> shopcart_id;
	/**
	 * "0" is sent as the coupon id until the coupon picker returns one.
	 */
	private String coupon_id = "0";

	/**
	 * Created in initData only for the "single" and "many" tags and shown again on submit; the
	 * same dialog is dismissed by the handler or by the payment result.
	 */
	private ProgressDialog progressDialog;

	private D2_SingleQueRenDingDanAdapter singleAdapter;
	
	/**
	 * Pay method codes sent to the server: 3 WeChat, 2 Alipay, 1 wallet; the last value stays when
	 * no box is checked, so 3 applies at first.
	 */
	private int payMethod=3;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b4_2_activity_shangpindingdan);
		initTitleData();
		// initListView must run before initData, because initData needs the list view and in
		// single mode swaps its adapter.
		initListView();
		initData();
		initShouhuodizhi();
	}

	private D2_QueRenDingDanShopAdapter adapter;

	/**
	 * Attaches the cart adapter over listMany; single mode later replaces it.
	 */
	private void initListView()
	{
		listview = (ListViewForScrollView) findViewById(R.id.d2_activity_querendingdan_listview);
		listMany = new ArrayList<D2_GouWuCheQueRenDingDan>();
		adapter = new D2_QueRenDingDanShopAdapter(mContext, listMany);
		listview.setAdapter(adapter);
	}

	/**
	 * 获取收货地址
	 */
	public void initShouhuodizhi()
	{
		// Asks only for the member's default address; the reply comes back as message 20483.
		Map<String, String> map = new HashMap<String, String>();

		map.put("member_id", getSharedPreferenceValue("member_id"));
		map.put("is_default", "1");

		String json = JsonUtils.toJson(map);
		DataParser.getAddresses(mContext, Request.Method.GET, HttpUtils.getAddresses(json), null, mHandler);
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		// The intent must carry a "tag" extra, since tag.equals is called on it directly and a
		// missing extra throws NullPointerException.
		rl_youhuiquan = (RelativeLayout) findViewById(R.id.b4_2_activity_shangpindingdan_rlyouhuiquan);
		txt_youhuiquan = (TextView) findViewById(R.id.b4_2_activity_shangpindingdan_txtyouhuiquan);

		chk_wechat = (CheckBox) findViewById(R.id.e3_1_activity_qianbaochongzhi_etwechat);
		chk_alipay = (CheckBox) findViewById(R.id.e3_1_activity_qianbaochongzhi_etalipay);
		chk_qianbao= (CheckBox) findViewById(R.id.e3_1_activity_qianbaochongzhi_etqianbao);

		txt_totalprice = (TextView) findViewById(R.id.b4_2_activity_shangpindingdan_txtzongjia);

		txt_tijiao = (TextView) findViewById(R.id.b4_2_activity_shangpindingdan_txttijiao);

		ll_tianjiashouhuodizhi = (LinearLayout) findViewById(R.id.d2_activity_querendingdan_xuanzeshouhuodizhi);
		txt_tianjiashouhuodizhi = (TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi);
		img_tianjiashouhuodizhi = (ImageView) findViewById(R.id.d2_activity_querendingdan_imgxuanzeshouhuodizhi);
		// The arrow for adding an address shows, and the address card stays hidden until an
		// address is known.
		img_tianjiashouhuodizhi.setVisibility(View.VISIBLE);

		rl = (RelativeLayout) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_rl);
		rl.setVisibility(View.GONE);

		txt_name = (TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtname);
		txt_mobile = (TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtshoujihao);
		txt_dizhi = (TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi);

		tag = this.getIntent().getStringExtra("tag");
		if (tag.equals("single"))
		{
			production_id = this.getIntent().getStringExtra("production_id");
			specs = this.getIntent().getStringExtra("specs");
			specs_price = this.getIntent().getStringExtra("specsprice");
			shuliang = this.getIntent().getStringExtra("shuliang");

			listSingle = new ArrayList<B1_ShangJiaXiangQing_FuWuEntity>();
			// Dismissed when the product detail reply (8194) arrives.
			progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
			progressDialog.setCancelable(true);
			Map<String, String> map = new HashMap<String, String>();
			map.put("product_id", production_id);
			String json = JsonUtils.toJson(map);
			// The reply fills listSingle through message 8194.
			DataParser.getProductDetail(mContext, Request.Method.GET, HttpUtils.getProductDetail(json), null, mHandler);

			// The single adapter gets the chosen spec and its price from the intent instead of
			// from the list.
			singleAdapter = new D2_SingleQueRenDingDanAdapter(mContext, listSingle, specs, specs_price);
			listview.setAdapter(singleAdapter);
		}
		else if (tag.equals("many"))
		{
			progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
			progressDialog.setCancelable(true);
			shopcart_id = new ArrayList<String>();
			shopcart_id.addAll(this.getIntent().getStringArrayListExtra("shopcart_id"));
			ToolsUtil.print("----", "gouwuche"+this.getIntent().getStringArrayListExtra("shopcart_id"));
			ToolsUtil.print("----", "gouwuche  shopcart_id"+shopcart_id.size());
			// Joins the ids with commas and cuts the last one: ["7","9"] gives "7,9"; an empty
			// list leaves no comma, so substring(0, -1) throws.
			StringBuilder strBuilder = new StringBuilder();
			for (int i = 0; i < shopcart_id.size(); i++)
			{
				strBuilder.append(shopcart_id.get(i) + ",");
			}
			String cartIds = strBuilder.toString();
			cartIds = cartIds.substring(0, cartIds.lastIndexOf(","));
			Map<String, String> map = new HashMap<String, String>();
			map.put("shopcart_id", cartIds);
			String json = JsonUtils.toJson(map);

			// The reply arrives as message 16388 with the list of shops.
			DataParser.getConfirmOrder(mContext, Request.Method.GET, HttpUtils.getConfirmOrder(json), null, mHandler);
		}

		setListener(rl_youhuiquan, txt_tijiao, chk_wechat, chk_alipay, ll_tianjiashouhuodizhi, rl,chk_qianbao);
	}

	private void initTitleData()
	{
		this.setTitleContent(R.drawable.fanhuijiantou, 0, R.string.shangpindingdan);
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.d2_activity_querendingdan_xuanzeshouhuodizhi:
		// Both the add-address row and the filled address card open the address picker; its answer
		// is matched by result code 1, not by this request code.
		case R.id.e2_1_activity_shuoshuodizhi_listview_item_rl:// 跳转选择收货地址界面
			Intent itshdz = new Intent();
			itshdz.setClass(mContext, B4_2_1_BianJiShouHuoDiZhiActivity.class);
			startActivityForResult(itshdz, 0);
			break;
		// The picker gets the shown total text, such as "￥25.0", and answers with result code 2.
		case R.id.b4_2_activity_shangpindingdan_rlyouhuiquan:// 选择优惠券
			Intent ityhq = new Intent();
			ityhq.putExtra("price", txt_totalprice.getText().toString());
			ityhq.setClass(mContext, B4_2_2_WoDeYouHuiQuanActivity.class);
			startActivityForResult(ityhq, 2);
			break;
		// The three boxes act as one radio group: each click checks its own box and clears the
		// other two.
		case R.id.e3_1_activity_qianbaochongzhi_etwechat:
			chk_alipay.setChecked(false);
			chk_wechat.setChecked(true);
			chk_qianbao.setChecked(false);
			break;
		case R.id.e3_1_activity_qianbaochongzhi_etalipay:
			chk_wechat.setChecked(false);
			chk_alipay.setChecked(true);
			chk_qianbao.setChecked(false);
			break;
		case R.id.e3_1_activity_qianbaochongzhi_etqianbao:
			chk_qianbao.setChecked(true);
			chk_wechat.setChecked(false);
			chk_alipay.setChecked(false);
			break;
		case R.id.b4_2_activity_shangpindingdan_txttijiao:

			// Checked in the order WeChat, Alipay, wallet, so the first checked box wins.
			if (chk_wechat.isChecked())
			{
				payMethod = 3;
			}
			else if (chk_alipay.isChecked())
			{
				payMethod = 2;
			}
			else if (chk_qianbao.isChecked()){
				payMethod = 1;
			}
			if (tag.equals("single"))
			{
				// -1 means no shipping method is chosen, the value onDestroy restores.
				if (DataConstants.D2_DINGDANPEISONG==-1)
				{
					Toast.makeText(mContext, "请选择配送方式", Toast.LENGTH_SHORT).show();
				}
				else
				{
					if (peisong == 0)
					{
						if (address_id == null)
						{
							Toast.makeText(mContext, "请选择收货地址", Toast.LENGTH_SHORT).show();
						}
						else
						{
							StringBuilder orderList = new StringBuilder();
							// Needs the product detail to have arrived; before that listSingle is
							// empty and get(0) throws.
							shop_id = listSingle.get(0).getShop_id();
							Map<String, String> map = new HashMap<String, String>();
							map.put("member_id", getSharedPreferenceValue("member_id"));
							map.put("pay_method", payMethod + "");
							map.put("pay_status", "0");
							map.put("coupon_id", coupon_id);
							// The wallet password is sent empty.
							map.put("wallet_password", "");

							orderList.append("[");

							Map<String, String> map2 = new HashMap<String, String>();
							map2.put("shop_id", shop_id + "");
							map2.put("address_id", address_id + "");
							map2.put("leave_word", DataConstants.D2_DINGDANLIUYAN);
							map2.put("shipping_method", DataConstants.D2_DINGDANPEISONG + "");
							ToolsUtil.print("----", "leava_word============     " + DataConstants.D2_DINGDANLIUYAN);
							String productInfo=null;
							// productInfo keeps only the JSON of the last entry, so the single path sends
							// at most one product. specs and shuliang come from the intent, not
							// from the list.
							for (int i = 0; i < listSingle.size(); i++)
							{
								Map<String, String> map3 = new HashMap<String, String>();
								map3.put("product_id", listSingle.get(i).getProduct_id());
								map3.put("specs_id", specs);
								map3.put("product_count", shuliang + "");
								 productInfo= JsonUtils.toJson(map3);
							}
							// Wraps the single product entry as an array, giving "[{...}]".
							StringBuilder productInfoBuilder=new StringBuilder();
							productInfoBuilder.append("[").append(productInfo).append("]");
							productInfo=productInfoBuilder.toString();
							map2.put("product_info",productInfo );

							String json1 = JsonUtils.toJson(map2);
							// Turns the quoted product_info string back into a raw array. It drops
							// the character before the first "[" and the one after the last "]",
							// which are the quotes the serializer put around the string, and then
							// strips every backslash. Example: {"product_info":"[{\"a\":\"1\"}]"}
							// becomes {"product_info":[{"a":"1"}]}. leave_word comes escaped and
							// URL-encoded from the note field, so it holds no quote, bracket or
							// backslash here.
							json1 = json1.substring(0, json1.indexOf("[") - 1) + json1.substring(json1.indexOf("["), json1.lastIndexOf("]") + 1)+ json1.substring(json1.lastIndexOf("]") + 2, json1.length());
							json1 = json1.replace("\\", "");

							// orderList ends as "[" + json1 + "]", an array with one shop entry.
							orderList.append(json1);
							String orderListText = orderList.toString();
							StringBuilder orderListBuilder=new StringBuilder();
							orderListBuilder.append(orderListText);
							orderListText=orderListBuilder.append("]").toString();
							
							map.put("orderlist", orderListText);

							String json = JsonUtils.toJson(map);
							ToolsUtil.print("----", "json ===============" + json);

							// Same unquoting as for json1, now applied to the orderlist value of
							// the outer map; it takes the first "[" as the start of orderlist, so
							// the other values must hold no bracket.
							json = json.substring(0, json.indexOf("[") - 1) + json.substring(json.indexOf("["), json.lastIndexOf("]") + 1)
									+ json.substring(json.lastIndexOf("]") + 2, json.length());
							json = json.replace("\\", "");
							// For non-wallet methods the dialog stays up through the payment
							// screen and is dismissed in onActivityResult.
							progressDialog.show();

							// The reply arrives as message 16385.
							DataParser.getAddOrder(mContext, Request.Method.POST, HttpUtils.addOrder(json), null, mHandler);

						}
					}
					else
					{
						Toast.makeText(mContext, "请选择配送方式", Toast.LENGTH_SHORT).show();
						peisong = 0;
					}
				}
			}
			else if (tag.equals("many"))
			{
				// One add-order request carries an entry for every shop m, sent on the first pass
				// that gets past the checks.
				for (int i = 0; i < listMany.size(); i++)
				{
					for (int j = 0; j < listMany.size(); j++)
					{
						// Reads PEISONGFANGSHI for every index below listMany.size(), so the array
						// must be at least that long.
						if (DataConstants.PEISONGFANGSHI[j] == null)
						{
							peisong++;
						}
					}
					if (peisong == 0)
					{
						if (address_id == null)
						{
							Toast.makeText(mContext, "请选择收货地址", Toast.LENGTH_SHORT).show();
						}
						else
						{

							StringBuilder orderList = new StringBuilder();
							shop_id = listMany.get(i).getShop_id();
							Map<String, String> map = new HashMap<String, String>();
							map.put("member_id", getSharedPreferenceValue("member_id"));
							map.put("pay_method", payMethod + "");
							map.put("pay_status", "0");
							map.put("coupon_id", coupon_id);
							map.put("wallet_password", "");
							orderList = orderList.append("[");

							// Builds one order entry per shop m, each with that shop's note,
							// shipping method and product array.
							for (int m = 0; m < listMany.size(); m++)
							{
								Map<String, String> map2 = new HashMap<String, String>();
								map2.put("shop_id", listMany.get(m).getShop_id() + "");
								map2.put("address_id", address_id + "");
								map2.put("leave_word", DataConstants.MAIJIALIUYAN[m]);
								map2.put("shipping_method", DataConstants.PEISONGFANGSHI[m]);
								ToolsUtil.print("----", "订单留言" + DataConstants.MAIJIALIUYAN[m]);
								
								// Products are joined with a trailing comma, then trimmed below.
								StringBuilder products = new StringBuilder();
								products = products.append("[");
								
								for (int j = 0; j < listMany.get(m).getProductlist().size(); j++)
								{
									Map<String, String> map3 = new HashMap<String, String>();
									map3.put("product_id", listMany.get(m).getProductlist().get(j).getProduct_id());
									map3.put("specs_id", listMany.get(m).getProductlist().get(j).getSpecs_id());
									map3.put("product_count", listMany.get(m).getProductlist().get(j).getNumber()+ "");
									products.append(JsonUtils.toJson(map3)).append(",");
								}
								
								// Cuts one character before the last comma, so the closing brace
								// goes too, and it is added back after: "[{a},{b}," becomes
								// "[{a},{b", then "[{a},{b}]". A shop with no products has no
								// comma here, and substring(0, -2) throws.
								String productInfo = products.substring(0, products.lastIndexOf(",") - 1);
								
								StringBuilder productInfoBuilder=new StringBuilder();
								productInfoBuilder.append(productInfo).append("}");
								productInfo=productInfoBuilder.append("]").toString();
								map2.put("product_info", productInfo);
								// Same quote-stripping trick as in the single path, so
								// product_info becomes a raw array inside this shop's JSON.
								String json = JsonUtils.toJson(map2);
								json = json.substring(0, json.indexOf("[") - 1)
										+ json.substring(json.indexOf("["), json.lastIndexOf("]") + 1)
										+ json.substring(json.lastIndexOf("]") + 2, json.length());
								json = json.replace("\\", "");
								orderList.append(json).append(",");
							}
							// The same trim as for products: "[{s1},{s2}," becomes "[{s1},{s2" and
							// then "[{s1},{s2}]".
							String orderListText = orderList.substring(0, orderList.lastIndexOf(",") - 1);
							
							StringBuilder orderListBuilder =new StringBuilder();
							orderListBuilder.append(orderListText).append("}");
							orderListText=orderListBuilder.append("]").toString();
							ToolsUtil.print("----", "orderlist ==============  " + orderListText);
							
							map.put("orderlist", orderListText);
							String jsonFinal = JsonUtils.toJson(map);
							ToolsUtil.print("----", "json Final ==============  " + jsonFinal);
							// Unquotes the orderlist array in the outer JSON, as in the single
							// path.
							jsonFinal = jsonFinal.substring(0, jsonFinal.indexOf("[") - 1)
									+ jsonFinal.substring(jsonFinal.indexOf("["), jsonFinal.lastIndexOf("]") + 1)
									+ jsonFinal.substring(jsonFinal.lastIndexOf("]") + 2, jsonFinal.length());
							jsonFinal = jsonFinal.replace("\\", "");
							progressDialog.show();
							DataParser.getAddOrder(mContext, Request.Method.POST, HttpUtils.addOrder(jsonFinal), null, mHandler);
							// Leaves the outer loop so only one add-order request goes out.
							break;
						}
					}
					else
					{
						Toast.makeText(mContext, "请选择配送方式", Toast.LENGTH_SHORT).show();
						peisong = 0;
						break;
					}
				}
			}
			break;
		case R.id.left_btn:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 comes from the address picker: it fills the card, stores address_id and
		// routes later card taps to onClick.
		if (resultCode == 1)
		{
			ll_tianjiashouhuodizhi.setVisibility(View.GONE);
			rl.setVisibility(View.VISIBLE);
			txt_tianjiashouhuodizhi.setText(data.getStringExtra("dizhi"));
			String mobile = data.getStringExtra("mobile");
			String name = data.getStringExtra("name");
			address_id = data.getStringExtra("address_id");
			txt_name.setText(name);
			txt_mobile.setText(mobile);
			rl.setOnClickListener(this);
		}
		// Result code 2 comes from the coupon picker and stores the coupon id and amount that the
		// next submit sends.
		if (resultCode == 2)
		{
			String name = data.getStringExtra("name");
			coupon_price = data.getStringExtra("price");
			coupon_id = data.getStringExtra("id");
			txt_youhuiquan.setText("已使用优惠券：" + name + ",金额：" + coupon_price);
		}
		// Request code 1 is the Ping++ payment screen; only success finishes this screen, and a
		// pay_result outside the four known values shows nothing.
		if (requestCode == 1)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				progressDialog.dismiss();
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
				ToolsUtil.print("----", "支付错误:" + errorMsg);
				ToolsUtil.print("----", "支付详细错误:" + extraMsg);
				if (result.equals("success"))
				{
					Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
					finish();
				}
				else if (result.equals("fail"))
				{
					Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
				}
				else if (result.equals("cancel"))
				{
					Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
				}
				else if (result.equals("invalid"))
				{
					Toast.makeText(mContext, "未安装客户端", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			// arg1 == 1 means msg.obj is the product list; otherwise it is an error text to show.
			case 8194:// 获取商品详情
				progressDialog.dismiss();
				if (msg.arg1 == 1)
				{
					@SuppressWarnings("unchecked")
					ArrayList<B1_ShangJiaXiangQing_FuWuEntity> listItem = (ArrayList<B1_ShangJiaXiangQing_FuWuEntity>) msg.obj;
					listSingle.addAll(listItem);
					singleAdapter.notifyDataSetChanged();
					ToolsUtil.print("----", (Double.parseDouble(specs_price))+"");
					ToolsUtil.print("----", (Integer.parseInt(shuliang)+""));
					// Total is spec price times quantity, e.g. "12.5" and "2" give "￥25.0"; either
					// value being null or not numeric makes the parse throw.
					txt_totalprice.setText("￥" + Double.parseDouble(specs_price) * Integer.parseInt(shuliang));
				}
				else
				{
					String result1 = (String) msg.obj;
					Toast.makeText(mContext, result1, Toast.LENGTH_SHORT).show();
				}
				break;
			// No arg1 check here: msg.obj is cast to the shop list directly, and the shops are
			// added to what listMany already holds.
			case 16388:// 订单确认
				progressDialog.dismiss();
				@SuppressWarnings("unchecked")
				ArrayList<D2_GouWuCheQueRenDingDan> shops = (ArrayList<D2_GouWuCheQueRenDingDan>) msg.obj;
				listMany.addAll(shops);
				adapter.notifyDataSetChanged();
				totalMoney = 0;
				int totalnum = 0;
				for (int i = 0; i < listMany.size(); i++)
				{
					for (int j = 0; j < listMany.get(i).getProductlist().size(); j++)
					{
						// Sums price times count over every product of every shop, e.g. 3.0×2 plus
						// 1.5×4 gives 12.0.
						totalMoney += (Double.parseDouble(listMany.get(i).getProductlist().get(j).getPrice()) * Double.parseDouble(listMany.get(i).getProductlist().get(j).getNumber()));
					}
					totalnum += listMany.get(i).getProductlist().size();
				}
				txt_totalprice.setText("￥" + totalMoney);
				break;
			case 16385:// 添加订单
				// msg.obj is read as text both on success and on refusal.
				String charge = (String) msg.obj;
				// Wallet payment completes on the server: a "[]" body means paid and anything else
				// is shown as the message. For other methods a successful body is the charge
				// string for the Ping++ payment screen, and a refusal is shown as the message.
				if (payMethod==1 || msg.arg1 != 1){
					progressDialog.dismiss();
					if (charge.equals("[]"))
					{
						Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
						finish();
					}
					else
					{
						Toast.makeText(mContext, charge, Toast.LENGTH_SHORT).show();
					}
				}else{
					// The charge string goes to Ping++ under its charge extra; the outcome returns
					// through onActivityResult with request code 1.
					Intent intent = new Intent(B4_2_ShangPinDingDanActivity.this, PaymentActivity.class);
					intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
					startActivityForResult(intent, 1);
				}
				break;
			case 20483:// 获取收货地址
				@SuppressWarnings("unchecked")
				ArrayList<E2_1_ShouHuoDiZhi> list = (ArrayList<E2_1_ShouHuoDiZhi>) msg.obj;
				// Only the first returned address is used; an empty list keeps the add-address row
				// and leaves address_id null, so submit asks for an address.
				if (list.size() > 0)
				{
					E2_1_ShouHuoDiZhi item1 = list.get(0);
					ll_tianjiashouhuodizhi.setVisibility(View.GONE);
					rl.setVisibility(View.VISIBLE);
					txt_tianjiashouhuodizhi.setText(item1.getAddress() + item1.getAddress_detail());
					String mobile = item1.getMobile();
					String name = item1.getConsignee();
					address_id = item1.getAddress_id();
					txt_name.setText(name);
					txt_mobile.setText(mobile);
					// Opens the same picker as the add-address row; once the picker returns,
					// onActivityResult replaces this listener with the activity itself.
					rl.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							Intent itshdz = new Intent();
							itshdz.setClass(mContext, B4_2_1_BianJiShouHuoDiZhiActivity.class);
							startActivityForResult(itshdz, 0);
						}
					});
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Joins the title with each non-empty message on its own line, e.g. ("A", "", "C") gives
	 * "A\nC", and shows it in an alert with one OK button.
	 */
	public void showMsg(String title, String msg1, String msg2)
	{
		String str = title;
		if (null != msg1 && msg1.length() != 0)
		{
			str += "\n" + msg1;
		}
		if (null != msg2 && msg2.length() != 0)
		{
			str += "\n" + msg2;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("OK", null);
		builder.create().show();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		System.gc();
		// Clears the shared shipping choices, freight and buyer notes so the next order screen
		// starts with no selection.
		DataConstants.D2_DINGDANPEISONG=-1;
		DataConstants.D2_DINGDANPEISONGMONEY=0;
		DataConstants.D2_DINGDANLIUYAN="";
		// Loops over MAIJIALIUYAN's length but also clears PEISONGFANGSHI, so that array must be
		// at least as long.
		for (int i = 0; i < DataConstants.MAIJIALIUYAN.length; i++)
		{
			DataConstants.MAIJIALIUYAN[i]=null;
			DataConstants.PEISONGFANGSHI[i]=null;
		}
	}
}
