/*
 * Shows a non-cancelable dialog as soon as it is constructed, whose day and coin texts the caller
 * fills through txt_day and txt_coin. Tapping txt_jihuo dismisses it.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

public class SignDialog {

	Context context;
	Dialog ad;
	public TextView txt_jihuo,txt_day,txt_coin;




	public SignDialog(Context context) {
		this.context = context;
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_sign);
		window.setBackgroundDrawableResource(R.drawable.border_pink_8);
		ad.setCancelable(false);

		txt_jihuo = (TextView)window.findViewById(R.id.dialog_openorcloseaddfans_txtjihuo);
		txt_day = (TextView)window.findViewById(R.id.dialog_sign_txtday);
		txt_coin = (TextView)window.findViewById(R.id.dialog_sign_txtcoin);
		// This listener is the only way inside the dialog to close it, because
		// setCancelable(false) turns off the Back key.
		txt_jihuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});



	}

	public void dismiss() {
		ad.dismiss();
	}


}
