/*
 * Binds navigation entries to a grid, setting each cell's name and content text and colouring the
 * first four cells. getView reuses a ViewHolder from the cell's tag. The colours for a cell are
 * chosen by its position, not by the entry it shows.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.B1_ShangChengFragment_DaoHangGridViewEntity;

import java.util.ArrayList;

/**
 * 导航的适配器
 * 
 * 
 */
public class B1_ShangChengFragment_DaoHangGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<B1_ShangChengFragment_DaoHangGridViewEntity> list;

	public B1_ShangChengFragment_DaoHangGridViewAdapter(Context mContext,
			ArrayList<B1_ShangChengFragment_DaoHangGridViewEntity> list) {
		super();
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Equals list.size(), which is zero when the list is empty.
		int count = 0;
		if (list.size() > 0) {
			count = list.size();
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
		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			view = LayoutInflater
					.from(mContext)
					.inflate(
							R.layout.b1_fragment_shangcheng_gridview_item,
							parent, false);
		}
		// The holder stored in the tag avoids repeated findViewById calls for a reused cell.
		holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.txt_name = (TextView) view
					.findViewById(R.id.b1_fragment_shangcheng_gridview_item_txtname);
			holder.txt_content = (TextView) view
					.findViewById(R.id.b1_fragment_shangcheng_gridview_item_txtcontent);
			holder.img = (ImageView) view
					.findViewById(R.id.b1_fragment_shangcheng_gridview_item_img);
			holder.rl = (RelativeLayout) view
					.findViewById(R.id.b1_fragment_shangcheng_gridview_item_rl);

			view.setTag(holder);
		}

		B1_ShangChengFragment_DaoHangGridViewEntity item = list.get(position);
		holder.txt_name.setText(item.getName());
		holder.txt_content.setText(item.getContent());
		// Positions 0 to 3 each get their own background, name colour and content colour; for
		// example, position 2 uses b3, t3 and tt3. Later positions fall through to default and get
		// no colour change here.
		switch (position) {
		case 0:
			holder.rl.setBackgroundColor(mContext.getResources().getColor(
					R.color.b1));
			holder.txt_name.setTextColor(mContext.getResources().getColor(
					R.color.t1));
			holder.txt_content.setTextColor(mContext.getResources().getColor(
					R.color.tt1));
			break;
		case 1:
			holder.rl.setBackgroundColor(mContext.getResources().getColor(
					R.color.b2));
			holder.txt_name.setTextColor(mContext.getResources().getColor(
					R.color.t2));
			holder.txt_content.setTextColor(mContext.getResources().getColor(
					R.color.tt2));
			break;
		case 2:
			holder.rl.setBackgroundColor(mContext.getResources().getColor(
					R.color.b3));
			holder.txt_name.setTextColor(mContext.getResources().getColor(
					R.color.t3));
			holder.txt_content.setTextColor(mContext.getResources().getColor(
					R.color.tt3));
			break;
		case 3:
			holder.rl.setBackgroundColor(mContext.getResources().getColor(
					R.color.b4));
			holder.txt_name.setTextColor(mContext.getResources().getColor(
					R.color.t4));
			holder.txt_content.setTextColor(mContext.getResources().getColor(
					R.color.tt4));
			break;

		default:
			break;
		}
		return view;
	}

	/**
	 * Holds the cell's child views; rl is the container that takes the background colour.
	 */
	class ViewHolder {
		TextView txt_name;// 名字
		TextView txt_content;// 内容
		ImageView img;
		RelativeLayout rl;
	}
}
