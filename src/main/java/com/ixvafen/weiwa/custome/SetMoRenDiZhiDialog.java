/*
 * Shows a modal yes/no dialog as soon as it is constructed. The cancel button dismisses it, and
 * the caller wires the confirm button through the public txt_queding field.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

public class SetMoRenDiZhiDialog {

	Context context;
	Dialog ad;
	public TextView txt_queding,txt_quexiao;


	public SetMoRenDiZhiDialog(Context context) {
		this.context = context;
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_setmorendizhi);
		window.setBackgroundDrawableResource(R.drawable.border_pink_8);
		// Set after show(); until a caller invokes ask, Back can't close the dialog, leaving the
		// cancel button or dismiss().
		ad.setCancelable(false);

		txt_queding = (TextView)window.findViewById(R.id.dialog_notic_confirm);
		txt_quexiao = (TextView)window.findViewById(R.id.dialog_notic_cancel);
		txt_quexiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});



	}

	public void dismiss() {
		ad.dismiss();
	}

	/** Asks another question in place of the layout's, and lets Back close the dialog. */
	void ask(String question) {
		((TextView) ad.getWindow().findViewById(R.id.dialog_confirm_txt)).setText(question);
		ad.setCancelable(true);
	}


}
