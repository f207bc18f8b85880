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

/**
 * Top-anchored list dialog. listview is bound here, but adapter and list stay null until the
 * caller sets them.
 */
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

	public Dialog rentDialog;
	View view1;

	public ShangJiaLieBiaoDialog(Context context) {
		super(context);
		mContext = context;
		rentDialog = new Dialog(context);
		rentDialog.setCancelable(true);
		rentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window rentDialogWindow = rentDialog.getWindow();
		rentDialogWindow.setContentView(R.layout.dialog_xiaoqufenlei);
		rentDialogWindow.setBackgroundDrawableResource(R.color.background_color);

		rentDialogWindow.setGravity(Gravity.TOP);
		WindowManager.LayoutParams lp = rentDialogWindow.getAttributes();

		// With Gravity.TOP, y is the offset in pixels down from the top edge, here 160.
		lp.y = 160;

		rentDialogWindow.setAttributes(lp);

		rentDialog.show();

		listview = (ListView) rentDialogWindow
				.findViewById(R.id.dialog_xiaoqufenlei_listview);

	}

	public void mDismiss() {
		rentDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

}
