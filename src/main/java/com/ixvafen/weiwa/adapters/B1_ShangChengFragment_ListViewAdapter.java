/*
 * Binds a list of shop entities to ListView rows. Each row shows the shop logo, the first banner
 * image, name, description, address, a top marker and a call button. getView reuses the row the
 * ListView recycles, caches the row's child views in a ViewHolder stored as the view tag, and
 * rebinds every field from the entity at that position. Images come through Glide from a fixed
 * upload path plus the entity's file name, with the launcher icon as placeholder and error image.
 * Tapping the call icon starts a phone call to that row's shop.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.entities.B1_ShangChengFragment_ListViewEntity;

import java.util.ArrayList;

public class B1_ShangChengFragment_ListViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<B1_ShangChengFragment_ListViewEntity> list;
	/**
	 * The adapter keeps the caller's list itself, not a copy, so later changes to it show once the
	 * list view redraws.
	 */
	public B1_ShangChengFragment_ListViewAdapter(Context mContext,ArrayList<B1_ShangChengFragment_ListViewEntity> list){
		this.mContext=mContext;
		this.list=list;
	}
	@Override
	public int getCount() {
		// Returns list.size(). An empty list gives 0, and a null list throws NullPointerException
		// at size().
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

		// The position doubles as the id, so ids follow row order rather than the shop itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		// A recycled row is reused as is. Otherwise a new row is inflated with attachToRoot false,
		// so the parent supplies layout params but the ListView adds the view itself.
		if (convertView != null) {
			view = convertView;
		} else {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.b1_fragment_shangcheng_listview_item, parent,
					false);
		}
		// A freshly inflated row has no tag, so the findViewById lookups run once per row view and
		// recycled rows skip them.
		holder = (ViewHolder) view.getTag();
		if (null == holder) {
			holder = new ViewHolder();
			holder.txt_name=(TextView) view
					.findViewById(R.id.b1_fragment_shangcheng_listview_item_txtname);
			holder.txt_content=(TextView) view
					.findViewById(R.id.b1_fragment_shangcheng_listview_item_txtcontent);
			holder.txt_state = (TextView) view
					.findViewById(R.id.b1_fragment_shangcheng_listview_item_txtstate);
			holder.txt_address = (TextView) view
					.findViewById(R.id.b1_fragment_shangcheng_listview_item_txtaddress);
			holder.img = (ImageView) view
					.findViewById(R.id.b1_fragment_shangcheng_listview_item_img);
			holder.imghead=(CustomImageView) view
					.findViewById(R.id.b1_fragment_shangcheng_listview_item_imghead);
			holder.imgbohao=(ImageView) view
					.findViewById(R.id.b1_fragment_shangcheng_listview_item_imgbohao);
			view.setTag(holder);
		}
		B1_ShangChengFragment_ListViewEntity entity=list.get(position);

		// The URL is the upload path with shop_logo appended, e.g. "a.png" ends as
		// ".../uploads/shop/a.png".
		Glide.with(mContext).load("http://media.example/uploads/shop/"+entity.getShop_logo()).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(holder.imghead);
		// The large image is always the first banner entry. An empty banner list throws
		// IndexOutOfBoundsException here.
		String img=entity.getBannerlist().get(0).getBanner_path();
		Glide.with(mContext).load("http://media.example/uploads/shop/"+img).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(holder.img);
		holder.txt_name.setText(entity.getShop_name());
		holder.txt_content.setText(entity.getShop_description());
		holder.txt_address.setText(entity.getShop_address());
		// "1" shows the marker and any other value hides it; a null is_top throws. Both branches
		// are needed because a recycled row may still carry the previous row's visibility.
		if(entity.getIs_top().equals("1")){
			holder.txt_state.setVisibility(View.VISIBLE);
		}else{
			holder.txt_state.setVisibility(View.GONE);
		}
		// The uri field is overwritten on every bind. So the listener reads the final local copy;
		// reading the field would dial whichever row was bound last.
		uri=Uri.parse("tel:"+entity.getShop_telephone());
		// each row dials its own shop's number
		final Uri callUri=uri;
		// A new listener replaces the old one on each bind, so a recycled row never keeps the
		// previous shop's action.
		holder.imgbohao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call directly and needs the CALL_PHONE permission.
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
				Intent it = new Intent(Intent.ACTION_CALL);
				it.setData(callUri);
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(it);
			}
		});
		return view;
	}

	/**
	 * Holds the child views of one row; it is attached as that row's tag.
	 */
	class ViewHolder{
		TextView txt_name,txt_content,txt_state,txt_address;
		ImageView img,imgbohao;
		CustomImageView imghead;
	}
	/**
	 * The last tel: URI built by getView, shared by all rows and only read during binding.
	 */
	Uri uri;
}
