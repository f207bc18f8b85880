/*
 * Shows coupon rows: image, name, amount, claim limit and remaining count, a progress bar of
 * remaining against limit, and the end time. getView reuses recycled rows through a ViewHolder tag
 * and rebinds every displayed field from the B5_YouHuiQuanEntity at that position.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.B5_YouHuiQuanEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class B5_YouHuiQuanAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<B5_YouHuiQuanEntity> list;
	public B5_YouHuiQuanAdapter(Context mContext,ArrayList<B5_YouHuiQuanEntity> list){
		this.mContext=mContext;
		this.list=list;
	}
	@Override
	public int getCount() {
		// Returns list.size(), or 0 for an empty list; a null list throws NullPointerException.
		int count=0;
		if(list.size()>0){
			count=list.size();
		}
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
		ViewHolder holder = null;
		View view = null;
		if (convertView != null) {
			view = convertView;
		} else {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.b5_activity_youhuiquan_listview_item, parent,
					false);
		}
		// A new row has no tag yet, so the child lookups run once and are cached on the view.
		holder = (ViewHolder) view.getTag();
		if (null == holder) {
			holder = new ViewHolder();
			holder.img=(ImageView) view.findViewById(R.id.b5_activity_youhuiquan_listview_item_imghead);
			holder.txt_name=(TextView) view.findViewById(R.id.b5_activity_youhuiquan_listview_item_txttitle);
			holder.txt_price=(TextView) view.findViewById(R.id.b5_activity_youhuiquan_listview_item_txtprice);
			holder.txt_content=(TextView) view.findViewById(R.id.b5_activity_youhuiquan_listview_item_txtcontent);
			holder.txt_date=(TextView) view.findViewById(R.id.b5_activity_youhuiquan_listview_item_txtdate);
			holder.progressBar=(ProgressBar) view.findViewById(R.id.b5_activity_youhuiquan_listview_item_progressbar);
			view.setTag(holder);
		}
		B5_YouHuiQuanEntity entity=list.get(position);

		// The coupon image URL is the coupon upload path plus coupon_image.
		Glide.with(mContext).load("http://media.example/uploads/coupon/"+entity.getCoupon_image()).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(holder.img);
		holder.txt_name.setText(entity.getCoupon_name());
		// The limit and remaining counts are inserted into the text as the entity holds them.
		holder.txt_content.setText("限领"+entity.getCoupon_count()+"张，剩余"+entity.getCoupon_remain()+"张");
		// The amount is shown after a yuan sign, unformatted.
		holder.txt_price.setText("￥"+entity.getCoupon_amount());
		// The max is set before the progress because ProgressBar clamps progress to the current
		// max. With count "10" and remain "4", the bar is 4/10 full. If a recycled row still had
		// max 5, setting progress 8 first would clamp it to 5. Both values must parse as integers,
		// or NumberFormatException is thrown.
		holder.progressBar.setMax(Integer.parseInt(entity.getCoupon_count()));
		holder.progressBar.setProgress(Integer.parseInt(entity.getCoupon_remain()));
		Date date=new Date();
		SimpleDateFormat sdformat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time=sdformat.format(System.currentTimeMillis());
		// The end time is displayed as the stored string.
		holder.txt_date.setText(entity.getEnd_time());
		return view;
	}
	class ViewHolder{
		ImageView img;
		TextView txt_name,txt_content,txt_price,txt_date;
		ProgressBar progressBar;
	}
}
