/*
 * Shows one product's detail screen. onCreate sends a detail request and a comment-list request,
 * and mHandler fills the views when each reply comes back. The detail reply sets item, the name,
 * keyword, first spec price and image carousel. The comment reply fills the list and the count
 * label. Choosing a spec in a RentDialog stores curId, curPrice and curNum, which the cart and buy
 * taps share. When no spec is chosen yet, those taps open the dialog first. Taps that need item
 * are ignored until the detail reply has been handled.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.B1_ShangJiaXiangQing_PingLunAdapter;
import com.ixvafen.weiwa.custome.ImageCycleView;
import com.ixvafen.weiwa.custome.ListViewForScrollView;
import com.ixvafen.weiwa.custome.RentDialog;
import com.ixvafen.weiwa.entities.B1_1_ShangPinFuWuGuiGe;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_FuWuEntity;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_PingLunEntity;
import com.ixvafen.weiwa.entities.LunBoTu;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class B4_1_ShangPinFuWuXiangQingActivity extends BaseActivity {
	private Context mContext = this;
	private ProgressDialog progressDialog;
	/**
	 * Product id from the launching intent's "id" extra. It is sent as product_id in the detail,
	 * comment and cart requests and passed on to the comment and order screens.
	 */
	private String id;

	private ImageCycleView mAdView;
	/**
	 * Carousel image URLs. The list is created empty in initLunBoTu and filled only by the detail
	 * reply; mImageTitle is passed alongside, but nothing adds to it.
	 */
	private ArrayList<String> mImageUrl = null;
	private ArrayList<String> mImageTitle = null;
	/**
	 * Passed unchanged to setImageResources; nothing here changes it from 0.
	 */
	public int stype=0;
	// listview
	private ListViewForScrollView listviewPingLun;

	private ArrayList<B1_ShangJiaXiangQing_PingLunEntity> listPingLun;

	private B1_ShangJiaXiangQing_PingLunAdapter adapterPingLun;
	/**
	 * First entry of the detail reply. It stays null until that reply is handled, which is why the
	 * spec, shop, cart and buy taps check it.
	 */
	B1_ShangJiaXiangQing_FuWuEntity item;
	// views
	private TextView txt_name;
	private TextView txt_content;
	private TextView txt_price;
	private RelativeLayout rl_guige;
	private TextView txt_guige;
	private LinearLayout ll_pinglunquanbu;
	private TextView txt_pinglun;
	private LinearLayout ll_shangpu;
	private LinearLayout ll_duihua;
	private LinearLayout ll_gouwuche;
	private TextView txt_goumai;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b4_1_activity_shangpinfuwuxiangqing);
		id = getIntent().getStringExtra("id");
		initTilteData();
		// Must run before initData sends the detail request, because the handler appends to
		// mImageUrl when the reply arrives.
		initLunBoTu();
		initData();
		// initListView creates listPingLun and its adapter before sending its own request, so the
		// comment reply always finds them in place.
		initListView();
	}

	public void initLunBoTu() {
		mImageUrl = new ArrayList<String>();
		mImageTitle = new ArrayList<String>();
	}

	/**
	 * 初始化listview
	 */
	private void initListView() {
		listviewPingLun = (ListViewForScrollView) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_listviewpinglun);
		listPingLun = new ArrayList<B1_ShangJiaXiangQing_PingLunEntity>();
		adapterPingLun = new B1_ShangJiaXiangQing_PingLunAdapter(mContext,
				listPingLun);
		listviewPingLun.setAdapter(adapterPingLun);
		// Comments are fetched as one page, page 1 of size 300, so at most 300 are listed and
		// counted here.
		Map<String, String> map = new HashMap<String, String>();
		map.put("product_id", id);
		map.put("reply_id", "0");
		String data = JsonUtils.toJson(map);
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("pagenumber", "1");
		map1.put("pagesize", "300");
		String paging = JsonUtils.toJson(map1);
		DataParser.getProductCommentList(mContext, Request.Method.GET,
				HttpUtils.getProductCommentList(data, paging), null, mHandler);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		txt_name = (TextView) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_txtname);
		txt_content = (TextView) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_txtcontent);
		txt_price = (TextView) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_txtprice);
		rl_guige = (RelativeLayout) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_rlguige);
		txt_guige = (TextView) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_txtguige);
		ll_pinglunquanbu = (LinearLayout) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_llpinglunquanbu);
		txt_pinglun = (TextView) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_txtpinglun);
		ll_shangpu = (LinearLayout) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_llshangpu);
		ll_duihua = (LinearLayout) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_llduihua);
		ll_gouwuche = (LinearLayout) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_llgouwuche);
		txt_goumai = (TextView) findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_txtgoumai);
		// Shown before the detail request goes out and dismissed only in the detail branch of the
		// handler; the comment reply does not dismiss it, and the back key can cancel it.
		progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);

		Map<String, String> map = new HashMap<String, String>();
		map.put("product_id", id);
		String data = JsonUtils.toJson(map);
		DataParser.getProductDetail(mContext, Request.Method.GET,
				HttpUtils.getProductDetail(data), null, mHandler);

		setListener(rl_guige, ll_pinglunquanbu, ll_shangpu, ll_duihua,
				ll_gouwuche, txt_goumai);

	}

	/**
	 * 设置标题
	 */
	private void initTilteData() {
		setTitleContent(R.drawable.fanhuijiantou, 0,
				R.string.shangpinfuwu);
		// The back arrow reaches onClick, where left_btn finishes the activity.
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.b4_1_activity_shangpinfuwuxiangqing_rlguige:
			// Before the product's details have come, a tap does nothing.
			if (item == null) break;
			// Each tap builds a new dialog from the spec list and images of item; the confirm
			// listener below reads its curSize, curId, curPrice, num and curPosition.
			final RentDialog rentDialog =new RentDialog(mContext,item.getSpecslist() ,item.getList_img());
			rentDialog.txt_queding
			.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						// A confirm with no size chosen keeps the dialog open, shows a toast and
						// resets the spec label to the prompt text.
						if (!TextUtils.isEmpty(rentDialog.curSize)) {
								curId=rentDialog.curId;
								curPrice=rentDialog.curPrice;
								// Quantity is stored as text, e.g. num 2 becomes "2", and later
								// sent or passed on as is.
								curNum=rentDialog.num+"";
								txt_guige.setText( "型号："
										+ rentDialog.curSize + " 数量："
										+ rentDialog.num);
								// The price label reads the spec at curPosition in specslist, not
								// curPrice.
								txt_price.setText("￥"+item.getSpecslist().get(rentDialog.curPosition).getSell_price());
								rentDialog.mDismiss();
							} else {
								Toast.makeText(mContext, "请选择规格",
										Toast.LENGTH_SHORT).show();
								txt_guige.setText("选择规格");
							}
						}
						});
			break;
		case R.id.b4_1_activity_shangpinfuwuxiangqing_llpinglunquanbu:
			// Only the product id is passed to the comment screen.
			Intent intent1 = new Intent();
			intent1.putExtra("id", id);
			intent1.setClass(mContext,
					B4_1_ShangPinFuWuXiangQingPingLunActivity.class);
			startActivity(intent1);
			break;
		case R.id.b4_1_activity_shangpinfuwuxiangqing_llshangpu:
			if (item == null) break;
			Intent intent2 = new Intent();
			// The shop id comes from the detail reply, so this needs item.
			intent2.putExtra("id", item.getShop_id());
			intent2.setClass(mContext, B1_ShangJiaXiangQingActivity.class);
			startActivity(intent2);
			break;
		case R.id.b4_1_activity_shangpinfuwuxiangqing_llgouwuche:
			if (item == null) break;
			//加入购物车
			if (!TextUtils.isEmpty(curId)) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("product_id", id);
				map.put("member_id",getSharedPreferenceValue("member_id"));
				map.put("specs_id",curId+"");
				map.put("number", curNum+ "");
				map.put("price",  curPrice+"");
				String data = JsonUtils.toJson(map);
				DataParser.getAddShopCart(mContext, Request.Method.GET,
						HttpUtils.getAddShopCart(data), null, mHandler);

			} else {
				 // Unlike the spec row's dialog, confirming here also sends the cart request
				 // before closing.
				 final RentDialog rentDialog2 =new RentDialog(mContext,item.getSpecslist() ,item.getList_img());
				rentDialog2.txt_queding
				.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
							if (!TextUtils.isEmpty(rentDialog2.curSize)) {
									curId=rentDialog2.curId;
									curPrice=rentDialog2.curPrice;
									curNum=rentDialog2.num+"";
									txt_guige.setText( "型号："
											+ rentDialog2.curSize + " 数量："
											+ rentDialog2.num);
									txt_price.setText("￥"+item.getSpecslist().get(rentDialog2.curPosition).getSell_price());
									Map<String, String> map = new HashMap<String, String>();
									map.put("product_id", id);
									map.put("member_id",getSharedPreferenceValue("member_id"));
									map.put("specs_id",curId+"");
									map.put("number", curNum+ "");
									map.put("price",  curPrice+"");
									String data = JsonUtils.toJson(map);
									DataParser.getAddShopCart(mContext, Request.Method.GET,
											HttpUtils.getAddShopCart(data), null, mHandler);


									rentDialog2.mDismiss();

								} else {
									Toast.makeText(mContext, "请选择规格",
											Toast.LENGTH_SHORT).show();
									txt_guige.setText("选择规格");
								}
							}
							});
			}

	

			break;
		case R.id.b4_1_activity_shangpinfuwuxiangqing_txtgoumai:
			if (item == null) break;
			
			// With a chosen spec this opens the order screen with tag "single" and the spec id,
			// price and quantity as strings. Without one it only opens the dialog, so the user
			// taps buy again after confirming.
			if (!TextUtils.isEmpty(curId)) {
				
				Intent intent = new Intent();
				intent.putExtra("tag", "single");
				intent.putExtra("production_id", id);
				intent.putExtra("specs", curId);
				intent.putExtra("specsprice", curPrice);
				intent.putExtra("shuliang",curNum);
				intent.setClass(mContext, B4_2_ShangPinDingDanActivity.class);
				startActivity(intent);
			} else {
				 final RentDialog rentDialog3 =new RentDialog(mContext,item.getSpecslist() ,item.getList_img());
				 rentDialog3.txt_queding
				.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
							if (!TextUtils.isEmpty(rentDialog3.curSize)) {
									curId=rentDialog3.curId;
									curPrice=rentDialog3.curPrice;
									curNum=rentDialog3.num+"";
									txt_guige.setText( "型号："
											+ rentDialog3.curSize + " 数量："
											+ rentDialog3.num);
									txt_price.setText("￥"+item.getSpecslist().get(rentDialog3.curPosition).getSell_price());
									rentDialog3.mDismiss();
								} else {
									Toast.makeText(mContext, "请选择规格",
											Toast.LENGTH_SHORT).show();
									txt_guige.setText("选择规格");
								}
							}
							});
			}

			
			
			
			
			break;
		case R.id.left_btn:
			finish();
			break;
		}
	}

	// Handler
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The branch that sets item from a list of service entities; only the first entry is
			// used.
			case 8194:
				progressDialog.dismiss();
				// arg1 == 1 means obj holds the list. With arg1 == 2 obj is the message text.
				if (msg.arg1 == 1) {
					ArrayList<B1_ShangJiaXiangQing_FuWuEntity> list = (ArrayList<B1_ShangJiaXiangQing_FuWuEntity>) msg.obj;
					item = list.get(0);
					txt_name.setText(item.getProduct_name());
					txt_content.setText(item.getProduct_keyword());
					ArrayList<B1_1_ShangPinFuWuGuiGe> list_guige =item.getSpecslist();
					// With no specs the spec row is hidden and the price label keeps its layout
					// text; otherwise it shows "￥" followed by the first spec's sell price.
					if(item.getSpecslist().size()<=0){
						rl_guige.setVisibility(View.GONE);
					}else{
						rl_guige.setVisibility(View.VISIBLE);
					txt_price.setText("￥"+list_guige.get(0).getSell_price());	
					}
					ArrayList<LunBoTu> listLunBo = item.getImglist();
					// Each non-empty picture path becomes an uploads URL. An empty path, or an
					// empty image list, falls back to the default image URL, so the carousel
					// always gets at least one URL.
					if (listLunBo.size() > 0) {
						for (int i = 0; i < listLunBo.size(); i++) {
							if (TextUtils.isEmpty(listLunBo.get(i).getPicture_path()))
								mImageUrl.add("http://shop.example//themes/default/images/ic_launcher.png");
							else
								mImageUrl.add("http://shop.example/uploads/product/" + listLunBo.get(i).getPicture_path());
						}
					} else {
						mImageUrl.add("http://shop.example//themes/default/images/ic_launcher.png");
					}
					// The carousel is looked up only here, so mAdView is null until the detail
					// reply has been handled.
					mAdView = (ImageCycleView) findViewById(R.id.ad_view);
					mAdView.setImageResources(mImageUrl, mImageTitle,
							mAdCycleViewListener,stype);
				} else {
					// Any arg1 other than 1 or 2 is ignored without a toast.
					if(msg.arg1==2){
					         String data=(String)msg.obj;
					         Toast.makeText(mContext, data,Toast.LENGTH_SHORT ).show();
					}

				}
				break;
			case 8196:
				// The reply list replaces the current comments, and the label shows their count,
				// e.g. 12 entries give "12条".
				if (msg.arg1 == 1) {
					ArrayList<B1_ShangJiaXiangQing_PingLunEntity> list = (ArrayList<B1_ShangJiaXiangQing_PingLunEntity>) msg.obj;
					listPingLun.clear();
					listPingLun.addAll(list);
					adapterPingLun.notifyDataSetChanged();

					txt_pinglun.setText(listPingLun.size() + "条");
				} else {
					// Any other outcome carries the message text in obj.
					String data=(String)msg.obj;
			         Toast.makeText(mContext, data,Toast.LENGTH_SHORT ).show();
				}
				break;
				
			// Whatever arg1 is, obj is read as text and shown.
			case 16385:
			         String data=(String)msg.obj;
			         Toast.makeText(mContext, data,Toast.LENGTH_SHORT ).show();
                   break;
			}
			

		}
	};
	/**
	 * 图片点击处理
	 */
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

		@Override
		public void onImageClick(int postion, View imageView) {
			// 点击ImageView处理
		}
	};
	/**
	 * Returns true exactly when the stored member_id preference is non-empty.
	 */
	public boolean isLoged() {
		String token = getSharedPreferenceValue("member_id");
		if (!TextUtils.isEmpty(token)) {
			return true;
		} else
			return false;
	
	}	
	/**
	 * curId starts as an empty string so TextUtils.isEmpty means no spec is chosen yet. curPrice
	 * and curNum stay null until a dialog confirm sets all three together.
	 */
	private String curId = "";
	private String curPrice;
	private String curNum;
}
