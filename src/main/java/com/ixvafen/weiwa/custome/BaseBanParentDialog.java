/*
 * Adds nothing to Dialog; only the single-context constructor is forwarded.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;

/** 自带弹窗的对话框的父类 */
public class BaseBanParentDialog extends Dialog {

	public BaseBanParentDialog(Context context) {
		super(context);
	}
}
