/*
 * Shows a modal text-entry dialog as soon as it is constructed. The caller reads the typed text
 * from et and wires the confirm button, while the cancel button dismisses the dialog.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

public class SheZhiBeiZhuDialog {

	Context context;
	Dialog ad;
	public TextView txt_queding,txt_quexiao;
	public EditText et;

	public SheZhiBeiZhuDialog(Context context) {
		this.context = context;
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_shezhibeizhu);
		window.setBackgroundDrawableResource(R.drawable.border_pink_8);
		// With Back disabled, only the cancel button or a call to dismiss() can close it.
		ad.setCancelable(false);

		txt_queding = (TextView)window.findViewById(R.id.dialog_notic_confirm);
		txt_quexiao = (TextView)window.findViewById(R.id.dialog_notic_cancel);
		// et gets no listener here; its text is only available to whoever reads the public field.
		et = (EditText)window.findViewById(R.id.dialog_shezhibeizhu_et);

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


}
