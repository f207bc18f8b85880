/*
 * Lists shops with their logo, name, description and bracketed category, plus a checkbox used in
 * an edit mode. It uses the same shop entity type as the mall list. Each entity's isBianji flag
 * decides whether the checkbox shows, and isCheck decides whether it is ticked. Rows are recycled
 * through a ViewHolder tag, and every field is rebound on each call.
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
import com.ixvafen.weiwa.entities.B1_ShangChengFragment_ListViewEntity;

import java.util.ArrayList;

public class B2_1_ShangJiaLieBiaoAdapter  extends BaseAdapter {
	private Context mContext;
	private ArrayList<B1_ShangChengFragment_ListViewEntity> list;
	public B2_1_ShangJiaLieBiaoAdapter(Context mContext,ArrayList<B1_ShangChengFragment_ListViewEntity> list){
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
					R.layout.b2_1_activity_shangjialiebiao_listview_item, parent,
					false);
		}
		holder = (ViewHolder) view.getTag();
		if (null == holder) {
			holder = new ViewHolder();
			holder.txt_name=(TextView) view
					.findViewById(R.id.b2_1_activity_shangjialiebiao_listview_item_txtname);
			holder.txt_content=(TextView) view
					.findViewById(R.id.b2_1_activity_shangjialiebiao_listview_item_txtcontent);
			holder.txt_fenlei = (TextView) view
					.findViewById(R.id.b2_1_activity_shangjialiebiao_listview_item_txtstate);
			holder.img = (ImageView) view
					.findViewById(R.id.b2_1_activity_shangjialiebiao_listview_item_imghead);
			holder.chk= (CheckBox) view
					.findViewById(R.id.b2_1_activity_shangjialiebiao_listview_item_chk);
			view.setTag(holder);
		}
		B1_ShangChengFragment_ListViewEntity entity=list.get(position);

			// The logo URL is the shop upload path plus shop_logo.
			Glide.with(mContext).load("http://media.example/uploads/shop/"+entity.getShop_logo()).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(holder.img);
		holder.txt_name.setText(entity.getShop_name());
		holder.txt_content.setText(entity.getShop_description());
		// The category name is wrapped in corner brackets, e.g. "X" becomes "【X】".
		holder.txt_fenlei.setText("【"+entity.getClassify_name()+"】");
		// The disabled box ignores taps, and its tick only mirrors isCheck. To change a selection,
		// change the entity and redraw the list.
		holder.chk.setEnabled(false);
		// checkbox is only shown in edit mode
		if(entity.isBianji()){
			holder.chk.setVisibility(View.VISIBLE);
			// Setting both states stops a recycled row from keeping the previous row's tick.
			if(entity.isCheck()){
				holder.chk.setChecked(true);
			}else
			{
				holder.chk.setChecked(false);
			}
		}else{
			// A hidden box keeps whatever tick it had; the tick is set again whenever the box is
			// shown.
			holder.chk.setVisibility(View.GONE);
		}
		return view;
	}

	class ViewHolder{
		TextView txt_name,txt_content,txt_fenlei;
		ImageView img;
		CheckBox chk;
	}
}
