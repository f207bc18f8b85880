/*
 * Binds coupon entities to reusable list rows showing a Glide-loaded image, the name, the amount
 * after a currency sign and a prefixed coupon code. The date field shows either the end time or a
 * used label. Whether a coupon counts as used depends only on its order id. A disabled checkbox
 * mirrors isCheck(), and only while isBianji() is true. Because rows are recycled through a
 * ViewHolder in the view tag, every branch sets visibility, text, colour and checked state
 * explicitly.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.B5_YouHuiQuanEntity;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;

//我的优惠券列表
public class E4_WoDeYouHuiQuanAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<B5_YouHuiQuanEntity> list;
	public E4_WoDeYouHuiQuanAdapter(Context context, ArrayList<B5_YouHuiQuanEntity> list) {
		this.mContext=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		int count=0;
		if(list.size()>0){count=list.size();}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view; 
		if(convertView!=null){
			view=convertView;
		}else{
			view=LayoutInflater.from(mContext).inflate(R.layout.e4_activity_wodeyouhuiquan_listview_item, parent,false);
		}
		// A null tag marks a freshly inflated row whose child views still need looking up and
		// caching.
		ViewHolder holder=(ViewHolder)view.getTag();
		if(holder==null){
			holder=new ViewHolder();
			holder.img=(ImageView)view.findViewById(R.id.e4_activity_wodeyouhuiquan_listview_item_imghead);
			holder.txt_name=(TextView)view.findViewById(R.id.e4_activity_wodeyouhuiquan_listview_item_txttitle);
			holder.txt_price=(TextView)view.findViewById(R.id.e4_activity_wodeyouhuiquan_listview_item_txtprice);
			holder.txt_date=(TextView)view.findViewById(R.id.e4_activity_wodeyouhuiquan_listview_item_txtdate);
			holder.chk=(CheckBox)view.findViewById(R.id.e4_activity_wodeyouhuiquan_listview_item_chk);
			holder.txt_no=(TextView)view.findViewById(R.id.e4_activity_wodeyouhuiquan_listview_item_txtno);
			view.setTag(holder);
		}
		B5_YouHuiQuanEntity yhq=list.get(position);
		// The stored image name is appended to a fixed upload path, with the launcher icon shown
		// while loading and on failure.
		Glide.with(mContext).load("http://app-server.example/uploads/coupon/"+yhq.getCoupon_image()).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(holder.img);
		// Disabled on every bind, so the tick only reflects isCheck() and a tap cannot change it.
		holder.chk.setEnabled(false);
		holder.txt_name.setText(yhq.getCoupon_name());
		holder.txt_price.setText("￥"+yhq.getCoupon_amount());
		holder.txt_no.setText("兑换码："+yhq.getCoupon_no());
		//截止时间
		//未使用：
		if(yhq.getOrder_id().equals("0")){
			holder.txt_date.setText(yhq.getEnd_time());
			holder.txt_price.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
		}else{
			holder.txt_date.setText("已使用");
			holder.txt_price.setTextColor(mContext.getResources().getColor(R.color.text_gray));
		}
		//是否删除（是否编辑状态）
		if(yhq.isBianji()){
			holder.chk.setVisibility(View.VISIBLE);
			//判断是否是选中状态，是选中，否不选中
			ToolsUtil.print("----","是否选中222=="+yhq.isCheck());
			// Both checked states are set because a recycled row may still carry the previous
			// coupon's tick.
			if(yhq.isCheck()){
				holder.chk.setChecked(true);
			}else{
				holder.chk.setChecked(false);
			}
		}else{
			holder.chk.setVisibility(View.GONE);
		}
		return view;
	} 
	class ViewHolder{
		CheckBox chk;
		TextView txt_name;
		TextView txt_price;
		TextView txt_date;
		ImageView img;
		TextView txt_no;
	}
}
