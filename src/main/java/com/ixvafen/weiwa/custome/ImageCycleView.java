/*
 * Shows one image at a time, with an optional caption, and loads each URL through Glide. It moves
 * to the next image every three seconds by reposting a Runnable to its own message queue.
 * setImageResources replaces both lists, shows the first item and restarts the timer. A click
 * reports the current index to the listener, and the timer stops when the view leaves the window.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;

import java.util.ArrayList;

/** 轮播图：依次显示图片，点击时告知当前是第几张 */
public class ImageCycleView extends FrameLayout {

	/** 轮播间隔 */
	private static final long INTERVAL = 3000;

	public interface ImageCycleViewListener {
		void onImageClick(int position, View imageView);
	}

	private final ImageView image;
	private final TextView title;
	private ArrayList<String> urls = new ArrayList<String>();
	private ArrayList<String> titles = new ArrayList<String>();
	/**
	 * Index into urls of the image on screen; the modulo in show keeps it in range.
	 */
	private int current;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			show(current + 1);
			// Reposting itself keeps the cycle going until removeCallbacks clears it.
			postDelayed(this, INTERVAL);
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		title = new TextView(context);
		title.setTextColor(getResources().getColor(R.color.white));
		addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				android.view.Gravity.BOTTOM));
	}

	/** 设置图片地址、标题和点击监听，并开始轮播 */
	public void setImageResources(ArrayList<String> urls, ArrayList<String> titles,
			final ImageCycleViewListener listener, int stype) {
		this.urls = urls;
		this.titles = titles;
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onImageClick(current, image);
			}
		});
		show(0);
		// Clearing any pending tick first means a second call never leaves two timers running.
		removeCallbacks(next);
		postDelayed(next, INTERVAL);
	}

	private void show(int position) {
		// With no urls nothing is shown and current keeps its old value.
		if (urls.isEmpty()) {
			return;
		}
		// Wraps around: with 3 urls, position 3 becomes 0.
		current = position % urls.size();
		// A title list shorter than urls gives empty text for the extra images instead of
		// throwing.
		title.setText(current < titles.size() ? titles.get(current) : "");
		Glide.with(getContext()).load(urls.get(current)).placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher).into(image);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(next);
	}
}
