/*
 * Shows a list dialog near the top of the screen as soon as it is built, using the same layout as
 * XiaoQuFenLeiDialog. The ListView is exposed publicly and gets no adapter here, so list and
 * adapter stay null until a caller assigns them and sets the adapter. mDismiss closes the dialog.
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
import com.ixvafen.weiwa.adapters.ShangJiaLieBiaoDialogAdapter;
import com.ixvafen.weiwa.entities.XiaoQuFenLeiEntity;

import java.util.ArrayList;

public class ShangJiaLieBiaoDialog extends BaseBanParentDialog implements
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
	public ShangJiaLieBiaoDialogAdapter adapter;
	public String curSize, curColor;
	public int num;
	public ArrayList<XiaoQuFenLeiEntity> list;

	public Dialog listDialog;
	View view1;

	public ShangJiaLieBiaoDialog(Context context) {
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

		// With Gravity.TOP, y is a downward offset in pixels from the top edge, so the list opens
		// 160 px below it.
		lp.y = 160;

		listDialogWindow.setAttributes(lp);

		listDialog.show();

		listview = (ListView) listDialogWindow
				.findViewById(R.id.dialog_xiaoqufenlei_listview);

	}

	public void mDismiss() {
		listDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
	}

}
