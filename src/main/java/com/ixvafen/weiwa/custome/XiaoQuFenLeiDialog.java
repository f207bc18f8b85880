/*
 * Shows a list dialog near the top of the screen as soon as it is built. Its ListView is bound to
 * an XiaoQuFenLeiDialogAdapter built with an empty list. Callers fill the public list that the
 * adapter was given, and mDismiss closes the dialog.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.XiaoQuFenLeiDialogAdapter;
import com.ixvafen.weiwa.entities.A8_ClassifyList;

import java.util.ArrayList;

public class XiaoQuFenLeiDialog extends BaseBanParentDialog implements
		View.OnClickListener {

	/**
	 * 上下文
	 */
	private Context mContext;

	/**
	 * 是否点击
	 */
	public Boolean isClick = false;
	public ListView listview;
	public XiaoQuFenLeiDialogAdapter adapter;
	public String curSize, curColor;
	public int num;
	public ArrayList<A8_ClassifyList> list;

	public Dialog listDialog;
	View view1;

	public XiaoQuFenLeiDialog(Context context ) {
		super(context);
		mContext = context;
		listDialog = new Dialog(context);
		listDialog.setCancelable(true);
		listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window listDialogWindow = listDialog.getWindow();
		listDialogWindow.setContentView(R.layout.dialog_xiaoqufenlei);
		listDialogWindow.setBackgroundDrawableResource(R.color.background_color);

		listDialogWindow.setGravity(Gravity.TOP);
		WindowManager.LayoutParams lp = listDialogWindow.getAttributes();

		// Gravity.TOP makes y a downward offset in pixels from the top edge, so the list opens 160
		// px below it, the same as in ShangJiaLieBiaoDialog.
		lp.y = 160;

		listDialogWindow.setAttributes(lp);

		listDialog.show();

		listview = (ListView) listDialogWindow
				.findViewById(R.id.dialog_xiaoqufenlei_listview);
		// Unlike in ShangJiaLieBiaoDialog, list and adapter are never null after construction, and
		// the list starts with zero entries.
		list = new ArrayList<>();
		adapter = new XiaoQuFenLeiDialogAdapter(mContext,list);
		listview.setAdapter(adapter);


	}

	public void mDismiss() {
		listDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
	}

}
