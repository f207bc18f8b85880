/*
 * Fills the activity rows of a shop detail page from B3_ShangJiaHuoDongEntity items: title,
 * introduction, image and a fixed action label. Like the other adapters, it reuses recycled rows,
 * caches child views in a ViewHolder tag and rebinds every field on each call. A divider view
 * under each row is toggled by position so that only the last row has none.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;

import java.util.ArrayList;

public class B1_ShangJiaXiangQing_ListViewHuoDongAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<B3_ShangJiaHuoDongEntity> list;
	public B1_ShangJiaXiangQing_ListViewHuoDongAdapter(Context mContext,ArrayList<B3_ShangJiaHuoDongEntity> list){
		this.mContext=mContext;
		this.list=list;
	}
	@Override
	public int getCount() {
		// Returns list.size(), which is 0 for an empty list. A null list throws
		// NullPointerException.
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
					R.layout.b1_activity_shangjiaxiangqing_listviewhuodong_item, parent,
					false);
		}
		// Only a freshly inflated row lacks a tag, so each row view runs the lookups once.
		holder = (ViewHolder) view.getTag();
		if (null == holder) {
			holder = new ViewHolder();
			holder.img=(ImageView) view.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewhuodong_item_imghead);
			holder.txt_name=(TextView) view.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewhuodong_item_txtname);
			holder.txt_state=(TextView) view.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewhuodong_item_txtstate);
			holder.txt_content=(TextView) view.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewhuodong_item_txtcontent);
			holder.view=view.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewhuodong_item_view);
			view.setTag(holder);
		}
		B3_ShangJiaHuoDongEntity entity=list.get(position);
		holder.txt_name.setText(entity.getActivity_title());
		holder.txt_content.setText(entity.getActivity_introduce());
		// The activity_image file name is appended to the activity upload path. The launcher icon
		// shows while the image loads and if loading fails.
		Glide.with(mContext).load("http://media.example/uploads/activity/"+entity.getActivity_image()).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(holder.img);
		// The label, text color and bordered background are the same on every row and are set
		// again on each bind.
		holder.txt_state.setText("立即查看");
		holder.txt_state.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
		holder.txt_state.setBackgroundResource(R.drawable.border_pink_whiteback);
		// divider is hidden under the last row
		if(position<list.size()-1){
			holder.view.setVisibility(View.VISIBLE);
		}else{
			holder.view.setVisibility(View.GONE);
		}
		return view;
	}
	/**
	 * view is the divider under the row.
	 */
	class ViewHolder{
		ImageView img;
		TextView txt_name,txt_content,txt_state;
		View view;
	}
}
