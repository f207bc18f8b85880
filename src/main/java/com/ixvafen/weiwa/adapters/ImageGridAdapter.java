/*
 * Base for picture-only grids: builds square, centre-cropped ImageViews, reuses them, and has
 * Glide load the address that each subclass's url returns.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;

import java.util.ArrayList;

/** 图片格子：每项一张方形图片，地址由子类给出（没有图片时为空） */
public abstract class ImageGridAdapter<T> extends RowAdapter<T> {

	public ImageGridAdapter(Context mContext, ArrayList<T> list) {
		super(mContext, list);
	}

	/** The address of the item's picture. */
	protected abstract String url(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this getView returns only ImageViews, so any recycled view it is
		// handed is one of them.
		ImageView img = (ImageView) convertView;
		if (img == null) {
			img = new ImageView(mContext);
			int size = mContext.getResources().getDimensionPixelSize(R.dimen.grid_image);
			img.setLayoutParams(new AbsListView.LayoutParams(size, size));
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Glide replaces a reused view's earlier request; the launcher icon shows while loading or
		// after a failure.
		Glide.with(mContext).load(url(list.get(position)))
				.placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(img);
		return img;
	}
}
