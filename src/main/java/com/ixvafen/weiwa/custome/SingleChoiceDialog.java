/*
 * Wraps an AlertDialog.Builder for a single-choice list. Each tap on an item records its index,
 * and the OK button passes that index to the caller's listener in place of the button id. The
 * setters only configure the builder, so they take effect only when called before show.
 */
package com.ixvafen.weiwa.custome;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/** 单选对话框：默认选中第一项，确定时把选中的位置交给监听 */
public class SingleChoiceDialog {

	private final AlertDialog.Builder builder;
	/**
	 * Starts at 0 to match the item checked by default.
	 */
	private int selectItem = 0;

	public SingleChoiceDialog(Context context, ArrayList<String> items) {
		builder = new AlertDialog.Builder(context);
		builder.setSingleChoiceItems(items.toArray(new String[items.size()]), 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectItem = which;
					}
				});
	}

	public void setTitle(CharSequence title) {
		builder.setTitle(title);
	}

	public void setOnOKButtonListener(final DialogInterface.OnClickListener listener) {
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Passes the stored index as which, not the positive-button constant.
				listener.onClick(dialog, selectItem);
			}
		});
	}

	public int getSelectItem() {
		return selectItem;
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		builder.setOnCancelListener(listener);
	}

	public void show() {
		builder.show();
	}
}
