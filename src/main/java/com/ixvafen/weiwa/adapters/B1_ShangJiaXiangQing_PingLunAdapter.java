/*
 * Renders a shop's comment list: commenter avatar, name, time, star rating, text, spec name, and a
 * grid of attached pictures. The name is the nickname, or, when that is empty, the username with
 * four middle characters masked. getView reuses recycled rows through a ViewHolder tag. On every
 * bind it gives the nested GridViewForListView a new B1_ShangJiaXiangQingPingLunTuPianAdapter
 * built from that comment's file list.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.GridViewForListView;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQingPingLunTuPian;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_PingLunEntity;

import java.util.ArrayList;

public class B1_ShangJiaXiangQing_PingLunAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<B1_ShangJiaXiangQing_PingLunEntity> list;
	public B1_ShangJiaXiangQing_PingLunAdapter(Context mContext,
                                               ArrayList<B1_ShangJiaXiangQing_PingLunEntity> list) {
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
					R.layout.b1_activity_shangjiaxiangqing_listviewpinglun_item, parent,
					false);
		}
		// A new row has no tag yet, so the child lookups run once and are cached on the view.
		holder = (ViewHolder) view.getTag();
		if (null == holder) {
			holder = new ViewHolder();
			holder.txt_name=(TextView) view
					.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewpinglun_item_txtname);
			holder.txt_date=(TextView) view.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewpinglun_item_txtdate1);
			holder.txt_content = (TextView) view
					.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewpinglun_item_txtcontent);
			holder.txt_size = (TextView) view
					.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewpinglun_item_txtsize);
			holder.rating=(RatingBar) view.findViewById(R.id.room_ratingbar);
			holder.imghead = (ImageView) view
					.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewpinglun_item_imghead);
			holder.gridview=(GridViewForListView) view.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewpinglun_item_gridview);
			view.setTag(holder);
		}
		B1_ShangJiaXiangQing_PingLunEntity entity=list.get(position);

			// The avatar URL is the member upload path plus member_headpic, with the launcher icon
			// as placeholder and error image.
			Glide.with(mContext).load("http://media.example/uploads/member/"+entity.getMember_headpic()).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(holder.imghead);
		// TextUtils.isEmpty treats both null and "" as missing, so either falls through to the
		// masked username.
		if(!TextUtils.isEmpty(entity.getMember_nickname())){
			holder.txt_name.setText(entity.getMember_nickname());
		}else {
			// no nickname: show the phone number with its middle digits masked
			String tell = entity.getMember_username();
			// Keeps characters 0–2 and 7–10 with four asterisks in between, e.g. "abcdefghijk"
			// becomes "abc****hijk". A username shorter than 11 characters throws
			// StringIndexOutOfBoundsException, and any character past index 10 is dropped.
			String mobile = tell.substring(0,3)+"****"+tell.substring(7,11);
			holder.txt_name.setText(mobile);
		}
		holder.txt_date.setText(entity.getComment_time());
		// comment_level must parse as a float, e.g. "4" gives 4 stars and "3.5" gives three and a
		// half. A non-numeric value throws NumberFormatException, and null throws
		// NullPointerException.
		holder.rating.setRating(Float.parseFloat(entity.getComment_level()));
		holder.txt_content.setText(entity.getComment_content());
		// The spec name is shown after a fixed model label.
		holder.txt_size.setText("型号："+entity.getSpecs_name());
		ArrayList<B1_ShangJiaXiangQingPingLunTuPian> imglist=entity.getFilelist();
		// A fresh picture adapter is built on every bind and replaces whatever the recycled row's
		// grid was showing.
		B1_ShangJiaXiangQingPingLunTuPianAdapter imgadpater=new B1_ShangJiaXiangQingPingLunTuPianAdapter(mContext, imglist);
		holder.gridview.setAdapter(imgadpater);
		return view;
	}

	class ViewHolder{
		ImageView imghead;
		RatingBar rating;
		TextView txt_name,txt_content,txt_size,txt_date;
		GridViewForListView gridview;
	}
}
