/*
 * Binds a list of shop orders to rows that each show the shop name, item count, status text, total
 * price and a nested product list. The buttons shown depend on the row's numeric order status.
 * Cancel, delete and confirm-receipt clicks remember the row position in a field and send a
 * request with the handler; the reply message later removes that position from the list and
 * refreshes. Pay, order-detail and product-row clicks start activities with the order id.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.activity.E1_1_DingDanXiangQingActivity;
import com.ixvafen.weiwa.activity.E8_ZhiFuActivity;
import com.ixvafen.weiwa.custome.ListViewForScrollView;
import com.ixvafen.weiwa.entities.E8_1_ShangChengDingDanProduction;
import com.ixvafen.weiwa.entities.E8_ShangChengDingDan;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Rows are recycled, so every status branch sets the visibility of all four buttons and replaces
 * their click listeners.
 */
public class E8_ShangChengDingDanAdapter extends BaseAdapter{

	/**
	 * Overwritten on every bind, so it only holds the last bound row; click listeners read
	 * list.get(position) instead.
	 */
	E8_ShangChengDingDan dingdan;
	private Context mContext;
	/**
	 * Held by reference, not copied; the handler removes entries from it, so the caller's list
	 * shrinks too.
	 */
	private ArrayList<E8_ShangChengDingDan> list;
	
	public E8_ShangChengDingDanAdapter(Context mContext,
			ArrayList<E8_ShangChengDingDan> list) {
		super();
		this.mContext = mContext;
		this.list = list;
	}
	@Override
	public int getCount() {
		// An empty list gives 0 here, the same as list.size().
		int cou = 0;
		if(list.size()>0){
			cou = list.size();
		}
		return cou;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift after a removal.
		return position;
	}
	
	/**
	 * 保存当前被点击的position
	 */
	private int cancelPosition =-1;
	/**
	 * Each of these stays -1 until its button is clicked; only the last click of each kind is
	 * kept.
	 */
	private int deletePosition =-1;
	private int receivePosition =-1;
	/**
	 * The no-argument Handler uses the Looper of the thread that builds the adapter, so removal
	 * and refresh run there. Each reply carries a String in obj and a success flag in arg1.
	 * Example: cancelling row 2 sets cancelPosition to 2; a reply with arg1 == 1 removes index 2
	 * and the rows after it move up by one.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String message;
			switch (msg.what) {
			// 取消订单返回状态
			case 20519:
				
				// The message is shown whether or not the operation succeeded.
				message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				// 判断标识是否为成功
				if (msg.arg1 == 1) {
					// 操作成功，从订单列表移除并刷新
					list.remove(cancelPosition);
					notifyDataSetChanged();
				}
				break;
			// 删除订单返回状态
			case 20520:
				
				message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				// 判断标识是否为成功
				if (msg.arg1 == 1) {
					// 操作成功，从订单列表移除并刷新
					list.remove(deletePosition);
					notifyDataSetChanged();
				}
				break;
			// 确认收货返回状态
			case 20521:
				
				message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				// 判断标识是否为成功
				if (msg.arg1 == 1) {
					// 操作成功，从订单列表移除并刷新
					list.remove(receivePosition);
					notifyDataSetChanged();
				}
				break;
			}
		}
	};
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		notifyDataSetChanged();
		View view = null;
		// Reuses the recycled row when there is one and only inflates a new one otherwise.
		if (convertView != null) {
			view = convertView;
		} else {

			view = LayoutInflater
					.from(mContext)
					.inflate(
							R.layout.e8_itemfragment_shangchengdingdan_listview_item,
							parent, false);
		}
		// A recycled row already carries its holder as a tag, so the findViewById lookups run only
		// once per inflated view.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.txt_shopname = (TextView) view
					.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_txtshopname);
			holder.txt_paystate = (TextView) view
					.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_txtpaystate);
			holder.txt_sumprice = (TextView) view
					.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_txtsumprice);
			holder.txt_num = (TextView) view
					.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_txtsumnum);

			holder.img_quxiaodingdan = (TextView) view
					.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgquxiaodingdan);
			holder.img_fukuan = (TextView) view
					.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgfukuan);
			holder.img_querenshouhuo = (TextView) view
					.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgquerenshouhuo);
			holder.img_pingjia = (TextView) view
					.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_imgdaipingjia);

			holder.listview = (ListViewForScrollView) view
					.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview_item_listview);
			view.setTag(holder);
		}
		dingdan = list.get(position);
		holder.txt_shopname.setText(dingdan.getShop_name());
		// Counts product entries, not the quantities inside them; three entries give a count of 3.
		holder.txt_num.setText("共"+dingdan.getProduct_info().size()+"件商品");
		
		// The status arrives as a string and is parsed here; cases 1 to 4 each set their own
		// status text and buttons.
		switch(Integer.parseInt(dingdan.getOrder_status())){
		case 1:
			holder.txt_paystate.setText("待付款");
			holder.img_quxiaodingdan.setVisibility(View.VISIBLE);
			holder.img_quxiaodingdan.setText("取消订单");
			holder.img_quxiaodingdan.setTextColor(mContext.getResources().getColor(R.color.text_gray2));
			holder.img_quxiaodingdan.setBackgroundResource(R.drawable.border_4);
			
			holder.img_fukuan.setVisibility(View.VISIBLE);
			holder.img_fukuan.setText("去付款");
			holder.img_fukuan.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
			holder.img_fukuan.setBackgroundResource(R.drawable.border_pink_whiteback_4);
			
			holder.img_querenshouhuo.setVisibility(View.GONE);
			holder.img_pingjia.setVisibility(View.GONE);
			//取消订单
			holder.img_quxiaodingdan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stored before the request so the reply handler knows which row to remove.
					cancelPosition = position;
					Map<String, String> map = new HashMap<String, String>();
					map.put("order_id", list.get(position).getOrder_id());
					map.put("order_status", "5");
					String json = JsonUtils.toJson(map);
					// The handler is passed along so the result comes back as a message to
					// mHandler.
					DataParser.quxiaodingdan(mContext, Request.Method.GET, HttpUtils.quxiaodingdan(json), null, mHandler);
				}
			});
			holder.img_fukuan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext, E8_ZhiFuActivity.class);
					// Starting an activity from a Context that is not an Activity requires
					// FLAG_ACTIVITY_NEW_TASK.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("order_id", list.get(position).getOrder_id());
					// This screen gets an empty course_id; only the order id, shop name and total
					// identify the payment.
					intent.putExtra("course_id", "");
					intent.putExtra("course_name", list.get(position).getShop_name());
					intent.putExtra("price", list.get(position).getOrder_total());
					mContext.startActivity(intent);
				}
			});
		break;
		case 2:
			holder.txt_paystate.setText("买家已付款");
			holder.img_quxiaodingdan.setVisibility(View.VISIBLE);
			holder.img_quxiaodingdan.setText("取消订单");
			holder.img_quxiaodingdan.setTextColor(mContext.getResources().getColor(R.color.text_gray2));
			holder.img_quxiaodingdan.setBackgroundResource(R.drawable.border_4);
			
			holder.img_fukuan.setVisibility(View.GONE);
			holder.img_querenshouhuo.setVisibility(View.GONE);
			holder.img_pingjia.setVisibility(View.GONE);
			//取消订单
			holder.img_quxiaodingdan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelPosition = position;
					Map<String, String> map = new HashMap<String, String>();
					map.put("order_id", list.get(position).getOrder_id());
					map.put("order_status", "5");
					String json = JsonUtils.toJson(map);
					DataParser.quxiaodingdan(mContext, Request.Method.GET, HttpUtils.quxiaodingdan(json), null, mHandler);
				}
			});
		break;
		case 3:
			holder.txt_paystate.setText("卖家已发货");
			holder.img_quxiaodingdan.setVisibility(View.GONE);
			
			// The same button serves different actions per status, so its text, colour, background
			// and listener are all reset here.
			holder.img_fukuan.setVisibility(View.VISIBLE);
			holder.img_fukuan.setText("物流查询");
			holder.img_fukuan.setTextColor(mContext.getResources().getColor(R.color.text_gray2));
			holder.img_fukuan.setBackgroundResource(R.drawable.border_4);
			
			holder.img_querenshouhuo.setVisibility(View.VISIBLE);
			holder.img_pingjia.setVisibility(View.GONE);
			holder.img_fukuan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(mContext, "物流查询", Toast.LENGTH_SHORT).show();
				}
			});
			holder.img_querenshouhuo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Records the row so a successful confirm-receipt reply removes it from this
					// list.
					receivePosition = position;
					Map<String, String> map = new HashMap<String, String>();
					map.put("order_id", list.get(position).getOrder_id());
					map.put("order_status", "4");
					String json = JsonUtils.toJson(map);
					// Sends order_status "4" with the URL built by HttpUtils.quxiaodingdan, but
					// parses the reply through DataParser.querenshouhuo.
					DataParser.querenshouhuo(mContext, Request.Method.GET, HttpUtils.quxiaodingdan(json), null, mHandler);
				}
			});
		break;
		case 4:
			holder.txt_paystate.setText("买家已收货");
			holder.img_quxiaodingdan.setVisibility(View.GONE);
			
			holder.img_fukuan.setVisibility(View.VISIBLE);
			holder.img_fukuan.setText("删除订单");
			holder.img_fukuan.setTextColor(mContext.getResources().getColor(R.color.text_gray2));
			holder.img_fukuan.setBackgroundResource(R.drawable.border_4);
			
			holder.img_querenshouhuo.setVisibility(View.GONE);
			holder.img_pingjia.setVisibility(View.VISIBLE);
			holder.img_fukuan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deletion sends only the order id, with no status field.
					deletePosition = position;
					Map<String, String> map1 = new HashMap<String, String>();
					map1.put("order_id", list.get(position).getOrder_id());
					String json1 = JsonUtils.toJson(map1);
					DataParser.shanchudingdan(mContext, Request.Method.GET, HttpUtils.shanchudingdan(json1), null,mHandler);
				}
			});
			holder.img_pingjia.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(mContext, "跳转评价", Toast.LENGTH_SHORT).show();
				}
			});
		break;
		}
		
		// The total is shown exactly as the entity returns it, after the currency sign.
		holder.txt_sumprice.setText("￥"+dingdan.getOrder_total());
		
		//实现listview嵌listview
		ArrayList<E8_1_ShangChengDingDanProduction> products = dingdan.getProduct_info();
		// A new product adapter is built on every bind, so the nested list always shows this row's
		// products.
		D2_QueRenDingDanProductAdapter adapter = new D2_QueRenDingDanProductAdapter(mContext, products);
		holder.listview.setAdapter(adapter);
		// Any product row opens the detail screen for the whole outer order; the clicked product
		// index is not used.
		holder.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent  = new Intent();
				intent.setClass(mContext, E1_1_DingDanXiangQingActivity.class);
				intent.putExtra("order_id", list.get(position).getOrder_id());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * Caches the row's child views; the four action buttons are TextViews despite their names.
	 */
	class ViewHolder {
		TextView txt_shopname, txt_paystate, txt_sumprice, txt_num;
		TextView img_quxiaodingdan, img_fukuan, img_querenshouhuo,
				img_pingjia;
		ListViewForScrollView listview;
	}

}
