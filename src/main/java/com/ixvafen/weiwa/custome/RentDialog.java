/*
 * Bottom-sheet picker for a product's specifications. The constructor shows a Dialog, fills a
 * single-select tag row from the spec list, and shows the first spec's price and stock. Tapping a
 * tag records that spec's index, name, price and id in public fields and refreshes the price and
 * stock texts. The minus and plus buttons change num only after a spec is picked. Callers then
 * read curPosition, curId, curPrice and num, and call mDismiss.
 */
package com.ixvafen.weiwa.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.B1_1_ShangPinFuWuGuiGe;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The window the user sees is the separate rentDialog built in the constructor, not this instance,
 * and mDismiss closes that one.
 */
public class RentDialog extends BaseBanParentDialog implements View.OnClickListener {

	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 是否点击
	 */
	public Boolean isClick = false;
	public TextView txt_queding;
	public ImageView img_jian;
	public ImageView img_jia;
	public TextView txt_num;
	public ImageView img;
	public TextView txt_price, txt_kucun;
	public TagAdapter<String> adapter;
	private TagFlowLayout tagLayout;

	public List<String> specNames;

	/**
	 * Chosen quantity, seeded from txt_num's layout text; the minus button keeps it at 1 or more.
	 */
	public int num;

	private int curPosition1 = -1;
	/**
	 * Index of the picked tag into both list and specNames; -1 means no spec is chosen yet, and
	 * the quantity buttons then only show a toast.
	 */
	public int curPosition = -1;
	public String curPrice;
	public String curSize;
	public String curId;
	/**
	 * A new ArrayList filled with addAll, so adding or removing items in the caller's list later
	 * doesn't change this one.
	 */
	public ArrayList<B1_1_ShangPinFuWuGuiGe> list = new ArrayList<B1_1_ShangPinFuWuGuiGe>();
	Dialog rentDialog;
	View block;
	String path;

	public RentDialog(Context context, ArrayList<B1_1_ShangPinFuWuGuiGe> list, String path) {
		super(context);
		mContext = context;
		this.list.addAll(list);
		this.path = path;
		rentDialog = new Dialog(context, R.style.Sheet);
		rentDialog.setCancelable(true);
		rentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window rentDialogWindow = rentDialog.getWindow();
		rentDialogWindow.setContentView(R.layout.rent_dialog2);

		rentDialogWindow.setBackgroundDrawableResource(R.drawable.border_transparent);
		rentDialogWindow.setGravity(Gravity.BOTTOM);
		rentDialog.show();

		block = rentDialogWindow.findViewById(R.id.rent_dialog2_block);
		tagLayout = (TagFlowLayout) rentDialogWindow.findViewById(R.id.main_rl2);
		txt_queding = (TextView) rentDialogWindow
				.findViewById(R.id.rent_dialog2_txtqueding);
		img_jian = (ImageView) rentDialogWindow
				.findViewById(R.id.rent_dialog2_txtjian);
		img_jia = (ImageView) rentDialogWindow
				.findViewById(R.id.rent_dialog2_txtjia);
		txt_num = (TextView) rentDialogWindow
				.findViewById(R.id.rent_dialog2_txtnum);
		img = (ImageView) rentDialogWindow.findViewById(R.id.rent_dialog2_img);
		txt_price = (TextView)rentDialogWindow.findViewById(R.id.rent_dialog2_txtprice);
		txt_kucun = (TextView)rentDialogWindow.findViewById(R.id.rent_dialog2_txtkucun);

		final LayoutInflater mInflater = LayoutInflater.from(context);

		block.setAlpha(0);

		// Needs a non-empty list: with no entries, get(0) throws IndexOutOfBoundsException before
		// any tags are built.
		txt_price.setText("￥" + this.list.get(0).getSell_price());

		txt_kucun.setText("库存：" + this.list.get(0).getInventory());

		// Loads the product image by appending path to a fixed base URL; ic_launcher shows while
		// loading and on failure.
		Glide.with(mContext).load("http://shop.example/uploads/product/" + path)
				.placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher).into(img);

		specNames = new ArrayList<String>();

		// specNames is built in the same order as list, one name per entry, which the tag click
		// handler relies on.
		int size = this.list.size();
		for (int i = 0; i < size; i++) {
			specNames.add(this.list.get(i).getSpecs_name());
			ToolsUtil.print("----", "规格名称==" + this.list.get(i).getSpecs_name());
		}


		// Only one tag can be selected at a time, matching the single curPosition.
		tagLayout.setMaxSelectCount(1);
		adapter = new TagAdapter<String>(specNames) {

			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tv = (TextView) mInflater.inflate(R.layout.tv, tagLayout,
						false);
				tv.setText(s);


				return tv;
			}
		};
		tagLayout.setAdapter(adapter);

		tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position,
									  FlowLayout parent) {

				// position indexes both specNames and list, so their orders must match.
				curSize = specNames.get(position);
				curPosition = position;
				curPrice = RentDialog.this.list.get(curPosition).getSell_price();
				curId = RentDialog.this.list.get(curPosition).getSpecs_id();
				ToolsUtil.print("----","规格id" + RentDialog.this.list.get(curPosition).getSpecs_id());
				txt_price.setText("￥" + curPrice);
				txt_kucun.setText("库存："+RentDialog.this.list.get(curPosition).getInventory());

				TextView tv = (TextView) mInflater.inflate(R.layout.tv, tagLayout,
						false);

				for (int i = 0; i < specNames.size(); i++) {
					if (position == i) {
						tv.setTextColor(mContext.getResources().getColor(
								R.color.white));
					} else {
						tv.setTextColor(mContext.getResources().getColor(
								R.color.black));
					}
				}


				return true;
			}
		});

		img_jian.setOnClickListener(this);
		img_jia.setOnClickListener(this);
		// The starting quantity comes from the layout's text; if that text isn't an integer,
		// parseInt throws NumberFormatException here.
		num = Integer.parseInt(txt_num.getText().toString());

	}

	public void mDismiss() {
		rentDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rent_dialog2_txtjian:
			// Example: with a spec picked and num 3, a tap shows 2; at num 1 it shows a toast, num
			// stays 1, and the text is rewritten either way.
			if (curPosition != -1) {
				if (num <= 1) {
					Toast.makeText(mContext, "不能再减少了", Toast.LENGTH_SHORT).show();
				} else {
					num = num - 1;
				}
				txt_num.setText(num + "");
			} else {
				Toast.makeText(mContext, "请选择规格", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.rent_dialog2_txtjia:
			// Once a spec is picked, num goes up by one per tap and txt_num shows the new value.
			if (curPosition != -1) {
				num = num + 1;
				txt_num.setText(num + "");
			} else {
				Toast.makeText(mContext, "请选择规格", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}


}
