/*
 * Shows a non-cancelable dialog as soon as it is constructed, with five numbered images, five
 * numbered views, four numbered labels and a price label. All of these are public fields for the
 * caller to fill or restyle. Only the close icon or dismiss() closes it.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

public class SignedDialog {

	private TextView txt_p;
	Context context;
	Dialog ad;
	/**
	 * These are separate numbered fields rather than an array, so any update by index has to name
	 * each one.
	 */
	public ImageView img1,img2,img3,img4,img5;
	public View view1,view2,view3,view4,view5;
	/**
	 * There are four numbered labels but five numbered images and views.
	 */
	public TextView txt1,txt2,txt3,txt4,txt_price;
	/**
	 * Kept private because this class wires its only click, which dismisses the dialog.
	 */
	private ImageView img_guanbi;




	public SignedDialog(Context context) {
		this.context = context;
		ad = new Dialog(context);
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_signed);
		window.setBackgroundDrawableResource(R.drawable.border_white_zhijiao);
		// Back is disabled, so img_guanbi's listener is the way inside the dialog to close it.
		ad.setCancelable(false);

		img_guanbi = (ImageView)window.findViewById(R.id.dialog_signed_imgguanbi);
		img1 = (ImageView)window.findViewById(R.id.dialog_signed_img1);
		img2 = (ImageView)window.findViewById(R.id.dialog_signed_img2);
		img3 = (ImageView)window.findViewById(R.id.dialog_signed_img3);
		img4 = (ImageView)window.findViewById(R.id.dialog_signed_img4);
		img5 = (ImageView)window.findViewById(R.id.dialog_signed_img5);

		view1 = window.findViewById(R.id.dialog_signed_view1);
		view2 = window.findViewById(R.id.dialog_signed_view2);
		view3 = window.findViewById(R.id.dialog_signed_view3);
		view4 = window.findViewById(R.id.dialog_signed_view4);
		view5 = window.findViewById(R.id.dialog_signed_view5);


		txt1 = (TextView)window.findViewById(R.id.dialog_signed_txt1);
		txt2 = (TextView)window.findViewById(R.id.dialog_signed_txt2);
		txt3 = (TextView)window.findViewById(R.id.dialog_signed_txt3);
		txt4 = (TextView)window.findViewById(R.id.dialog_signed_txt4);

		txt_price = (TextView)window.findViewById(R.id.dialog_signed_txtprice);

		img_guanbi.setOnClickListener(new View.OnClickListener() {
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
