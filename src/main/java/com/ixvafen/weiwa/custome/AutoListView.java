/*
 * Adds no behaviour to ListView; only the XML-inflation constructor is forwarded.
 */
package com.ixvafen.weiwa.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** 购物车列表 */
public class AutoListView extends ListView {

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
