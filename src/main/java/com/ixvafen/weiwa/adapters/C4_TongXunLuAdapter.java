/*
 * Binds contact rows to a list, each showing a head picture, a display name and a friend-state
 * button. Rows whose is_friend is "0" get an enabled add button; its click shows a cancelable
 * progress dialog and sends a request carrying this user's id and the row's member id. mHandler
 * later handles message 12290: it closes that dialog and either opens AddHaoYouDialog or shows the
 * returned text as a toast. Rows marked "1" show a disabled, gray added button.
 */
package com.ixvafen.weiwa.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.AddHaoYouDialog;
import com.ixvafen.weiwa.entities.C4_TongXunLuEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//通讯录
public class C4_TongXunLuAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<C4_TongXunLuEntity> list;
	/**
	 * Sender id put in every add request as from_member.
	 */
	private String fromId;
	/**
	 * Shared by all rows: each add click replaces it, and the handler dismisses whichever dialog
	 * was shown last.
	 */
	ProgressDialog progressDialog;
	String toId;
	int curPosition;

	
	public C4_TongXunLuAdapter(Context mContext,
			ArrayList<C4_TongXunLuEntity> list,String id) {
		super();
		this.mContext = mContext;
		this.list = list;
		this.fromId = id;

	}

	@Override
	public int getCount() {
		// Yields list.size(); an empty list gives 0.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when the ListView supplies one, so inflation happens only for
		// new rows; the holder kept in the view's tag then skips the findViewById lookups.
		View view = null;
		if (convertView != null) {
			view = convertView;
		} else {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.c4_activity_tongxunlu_listview_item, parent,
					false);
		}

		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {

			holder = new ViewHolder();
			holder.img = (ImageView) view
					.findViewById(R.id.c4_activity_tongxunlu_listview_item_img);
			holder.txt_state = (TextView) view
					.findViewById(R.id.c4_activity_tongxunlu_listview_item_txtstate);
			holder.txt_name = (TextView) view
					.findViewById(R.id.c4_activity_tongxunlu_listview_item_txtname);
			view.setTag(holder);
		}
		final C4_TongXunLuEntity item = list.get(position);
		// The head picture name is appended to the upload base URL; the default head image shows
		// while loading and on failure.
		Glide.with(mContext)
				.load("http://app-server.example/uploads/member/"
						+ item.getMember_headpic())
				.placeholder(R.drawable.wo_defaulthead)
				.error(R.drawable.wo_defaulthead).into(holder.img);
		if (!TextUtils.isEmpty(item.getMember_nickname())) {
			holder.txt_name.setText(item.getMember_nickname());
		} else {
			// Without a nickname a username of at least 11 characters is masked, e.g. "abcdefghijk"
			// shows "abc****hijk"; a shorter one shows as it is.
			String phone = item.getMember_username();
			holder.txt_name.setText(phone.length() < 11 ? phone : phone.substring(0, 3) + "****"
					+ phone.substring(7, 11));
		}
		// Only "0" and "1" are handled; any other value leaves the text, colors, enabled state and
		// listener that a recycled view had from its previous row.
		if (item.getIs_friend().equals("0")) {
			holder.txt_state.setEnabled(true);
			holder.txt_state.setText("添加");
			holder.txt_state.setTextColor(mContext.getResources().getColor(
					R.color.white));
			holder.txt_state.setBackgroundResource(R.drawable.border_pink_4);
			holder.txt_state.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					progressDialog = ProgressDialog.show(mContext, "",
							"请稍后...");
					progressDialog.setCancelable(true);

					Map<String, String> map = new HashMap<String, String>();
					map.put("from_member", fromId);
					// The member id is read from the list at click time, at the position captured
					// when this row was bound.
					map.put("to_member", list.get(position).getMember_id());
					String data = JsonUtils.toJson(map);
					DataParser.sendQuest(mContext, Request.Method.GET,
							HttpUtils.sendQuest(data), null, mHandler);
				}
			});

		} else if (item.getIs_friend().equals("1")) {
			// A disabled view does not fire clicks, so a listener left on a recycled add row does
			// nothing here.
			holder.txt_state.setEnabled(false);
			holder.txt_state.setText("已添加");
			holder.txt_state.setTextColor(mContext.getResources().getColor(
					R.color.text_gray));
			holder.txt_state.setBackgroundResource(R.drawable.border_4);
		}

		return view;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 12290:
				progressDialog.dismiss();
				String message = (String) msg.obj;
				// arg1 1 opens AddHaoYouDialog; any other value shows the text in msg.obj as a
				// short toast.
				if (msg.arg1 == 1) {
					new AddHaoYouDialog(mContext);
				} else
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
							.show();
				break;

			}
		}
	};

	/**
	 * Caches the three child views of a row so rebinding skips the lookups.
	 */
	class ViewHolder {
		ImageView img;
		TextView txt_name;
		TextView txt_state;
	}

}
