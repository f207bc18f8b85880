package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQingPingLunTuPian;
import com.ixvafen.weiwa.utils.HttpUtils;

import java.util.ArrayList;

/** 商品评论的图片格子（没有图片时为空） */
public class B1_ShangJiaXiangQingPingLunTuPianAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<B1_ShangJiaXiangQingPingLunTuPian> list;

	public B1_ShangJiaXiangQingPingLunTuPianAdapter(Context mContext, ArrayList<B1_ShangJiaXiangQingPingLunTuPian> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		ImageView img = (ImageView) convertView;
		if (img == null) {
			img = new ImageView(mContext);
			int size = mContext.getResources().getDimensionPixelSize(R.dimen.grid_image);
			img.setLayoutParams(new AbsListView.LayoutParams(size, size));
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		Glide.with(mContext).load(HttpUtils.img_productcomment_url + list.get(position).getFile_path())
				.placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(img);
		return img;
	}
}
