/*
 * Shows a non-cancelable dialog as soon as it is constructed. No listener is set here, so the
 * caller fills txt_content, wires txt_jihuo and calls dismiss() to close it.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

public class ShakeDialog {

	Context context;
	Dialog ad;
	public TextView txt_jihuo,txt_content;


	public ShakeDialog(Context context) {
		this.context = context;
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_shake);
		window.setBackgroundDrawableResource(R.drawable.border_pink_8);
		ad.setCancelable(false);

		txt_jihuo = (TextView)window.findViewById(R.id.dialog_openorcloseaddfans_txtjihuo);
		txt_content = (TextView)window.findViewById(R.id.dialog_shake_txt);



	}

	public void dismiss() {
		ad.dismiss();
	}


}
