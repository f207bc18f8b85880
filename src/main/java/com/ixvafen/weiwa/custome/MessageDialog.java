/*
 * Builds and at once shows an untitled dialog with one line of message text and a confirm view
 * that dismisses it. Subclasses pass their fixed text to the constructor.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

/** 一句提示和确定按钮，构造时弹出，确定后关闭（调用者可另设 txt_jihuo 的监听） */
public class MessageDialog {

	Dialog ad;
	public TextView txt_jihuo;

	public MessageDialog(Context context, String message) {
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_message);
		window.setBackgroundDrawableResource(R.drawable.border_pink_8);
		((TextView) window.findViewById(R.id.dialog_message_txt)).setText(message);
		txt_jihuo = (TextView) window.findViewById(R.id.dialog_openorcloseaddfans_txtjihuo);
		// A caller that sets another listener on txt_jihuo replaces this one, and the dialog then
		// no longer closes on tap.
		txt_jihuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}
}
