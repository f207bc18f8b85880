/*
 * Adds no behaviour to ImageView; only the XML-inflation constructor is forwarded.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** 头像和图片 */
public class CustomImageView extends ImageView {

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
