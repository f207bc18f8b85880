/*
 * Binds shop promotion entries to list rows, showing shop logo, activity image, address, end time,
 * distance, share and collect counts and a hot label. getView reuses a ViewHolder kept in the
 * row's tag and sets each shown field from the entity. In edit mode each row also shows a checkbox
 * that mirrors the entity's check flag. The user cannot toggle that checkbox directly, so code
 * that changes isCheck must then refresh the adapter for the change to show.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;

import java.util.ArrayList;

/**
 *
 * 小区优惠的适配器（首页的二级页面）
 *
 */
public class A8_XiaoQuYouHuiAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<B3_ShangJiaHuoDongEntity> list;

	public A8_XiaoQuYouHuiAdapter(Context mContext,
			ArrayList<B3_ShangJiaHuoDongEntity> list) {
		super();
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Equals list.size(), which is zero when the list is empty.
		int count = 0;
		if (list.size() > 0) {
			count = list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view;
		// A recycled row is reused; only a missing one is inflated.
		if (convertView != null) {
			view = convertView;
		} else {
			view = LayoutInflater
					.from(mContext)
					.inflate(
							R.layout.a8_activity_xiaoquyouhui_listview_item,
							parent, false);
		}
		// The holder in the tag saves the findViewById calls on later binds of the same view.
		holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.txt_address = (TextView) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_txtaddress);
			holder.txt_title = (TextView) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_txttilte);
			holder.txt_namehead = (TextView) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_txtnamehead);
			holder.txt_state = (TextView) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_txtstate);
			holder.txt_date = (TextView) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_txtdate);
			holder.txt_content = (TextView) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_txtcontent);
			holder.txt_distance = (TextView) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_txtdistance);
			holder.txt_shoucangnum = (TextView) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_txtshoucang);
			holder.txt_sharenum = (TextView) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_txtfenxiang);
			holder.ll_shoucang = (LinearLayout) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_llshoucang);
			holder.ll_fenxiang = (LinearLayout) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_llfenxiang);
			holder.img = (ImageView) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_img);
			holder.img_shoucang = (ImageView) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_imgshoucang);
			holder.imghead = (CustomImageView) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_imghead);
			holder.chk = (CheckBox) view
					.findViewById(R.id.a8_activity_xiaoquyouhui_listview_item_chk);

			view.setTag(holder);
		}

		B3_ShangJiaHuoDongEntity item = list.get(position);
		// The logo and the activity image each use a fixed upload prefix plus the stored file
		// name, with the launcher icon as placeholder and error image.
		Glide.with(mContext).load("http://img.example/uploads/shop/" + item.getShop_logo())
				.placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher)
				.into(holder.imghead);
		Glide.with(mContext).load("http://img.example/uploads/activity/" + item.getActivity_image())
				.placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher)
				.into(holder.img);

		holder.txt_address.setText(item.getShop_address());
		holder.txt_content.setText(item.getActivity_introduce());
		holder.txt_date.setText(item.getEnd_time());
		// Distance is taken as metres and shown in km: 1500 gives 距离1.5km and 2000 gives 距离2.0km.
		// A non-empty value must parse as a double, or parseDouble throws.
		if (!TextUtils.isEmpty(item.getDistance())) {
			holder.txt_distance.setVisibility(View.VISIBLE);
			holder.txt_distance.setText("距离"
					+ Double.parseDouble(item.getDistance()) / 1000.0 + "km");
		} else {
			holder.txt_distance.setVisibility(View.GONE);
		}
		// An empty shop name shows the placeholder text 未设置.
		if (!TextUtils.isEmpty(item.getShop_name())) {
			holder.txt_namehead.setText(item.getShop_name());
		} else {
			holder.txt_namehead.setText("未设置");
		}
		holder.txt_sharenum.setText(item.getShare_count());
		holder.txt_shoucangnum.setText(item.getCollect_count());
		// 设置是否为热
		if (item.getIs_top().equals("0")) {
			// Only is_top of 0 hides the label; any other value shows it.
			holder.txt_state.setVisibility(View.GONE);
		} else {
			holder.txt_state.setVisibility(View.VISIBLE);
		}

		// 设置chk是否可以编辑
		if (item.isBianji()) {
			// The checkbox is disabled so a tap does not change it; its state comes only from
			// isCheck.
			holder.chk.setVisibility(View.VISIBLE);
			holder.chk.setEnabled(false);
			if (item.isCheck()) {
				holder.chk.setChecked(true);
			} else {
				holder.chk.setChecked(false);
			}
		} else {
			// Outside edit mode the checkbox is hidden and its checked state is left as it was.
			holder.chk.setVisibility(View.GONE);
		}
		holder.txt_title.setText(item.getActivity_title());
		return view;
	}

	/**
	 * Holds one row's child views and is stored in the row's tag.
	 */
	class ViewHolder {
		TextView txt_address;// 商家的地址
		TextView txt_namehead;// 商家的名字
		TextView txt_content;// 内容
		TextView txt_date;// 结束时间
		TextView txt_sharenum;// 分享人数
		TextView txt_shoucangnum;// 收藏人数
		TextView txt_distance;// 距离
		TextView txt_state;// 是否是热
		TextView txt_title;//标题
		ImageView img;// 上面的图片
		ImageView img_shoucang;// 是否已经收藏
		CustomImageView imghead;// 商家的头像
		LinearLayout ll_fenxiang;
		LinearLayout ll_shoucang;
		CheckBox chk;//是否选中
	}
}
