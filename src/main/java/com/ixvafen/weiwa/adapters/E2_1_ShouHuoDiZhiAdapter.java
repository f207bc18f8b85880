/*
 * Binds a list of address entities to reusable list rows, and wires delete and edit buttons on
 * rows whose entity reports isBianji(). Delete sends the entity's address_id as JSON through
 * DataParser.AddressDelete with mHandler as the callback. When the reply arrives, mHandler removes
 * the row recorded in curPosition and refreshes the list. Edit copies the entity's fields into an
 * Intent for E7_2_BianJiShouHuoDiZhiActivity. The constructor stores the caller's list reference,
 * so a removal here also changes that list.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.activity.E7_2_BianJiShouHuoDiZhiActivity;
import com.ixvafen.weiwa.entities.E2_1_ShouHuoDiZhi;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class E2_1_ShouHuoDiZhiAdapter  extends BaseAdapter {
	private Context mContext;
	private ArrayList<E2_1_ShouHuoDiZhi> list;
	/**
	 * Position of the row whose button was last clicked. mHandler reads it when the delete reply
	 * arrives, so it must be set before the request is sent.
	 */
	private int curPosition;
	public E2_1_ShouHuoDiZhiAdapter(Context context, ArrayList<E2_1_ShouHuoDiZhi> list) {
		this.mContext=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		int count=0;
		// Always equals list.size(), since a size is never negative.
		if(list.size()>0){count=list.size();}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift after a row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view; 
		// Reuses a recycled row when the list view supplies one, so inflation only happens for new
		// rows.
		if(convertView!=null){
			view=convertView;
		}else{
			view=LayoutInflater.from(mContext).inflate(R.layout.e2_1_activity_shuoshuodizhi_listview_item, parent,false);
		}
		// A freshly inflated row has no tag, so getTag() returns null. The holder is then built
		// once and cached, which spares later binds the findViewById lookups.
		ViewHolder holder=(ViewHolder)view.getTag();
		if(holder==null){
			holder=new ViewHolder();
			holder.txt_name=(TextView)view.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtname);
			holder.txt_phonenumber=(TextView)view.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtshoujihao);
			holder.txt_dizhi=(TextView)view.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi);
			holder.rl=(RelativeLayout)view.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_rl);
			holder.img_shanchu=(ImageView)view.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_imgshanchu);
			holder.img_bianji=(ImageView)view.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_imgbianji);
			holder.img_moren=(ImageView)view.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_imgisDefault);
			view.setTag(holder);
		}
		E2_1_ShouHuoDiZhi sh=list.get(position);
		holder.txt_name.setText(sh.getConsignee());
		holder.txt_phonenumber.setText(sh.getMobile());
		holder.txt_dizhi.setText(sh.getAddress());
		// Rows with isBianji() show both buttons and hide the default marker. Other rows hide both
		// buttons and show the marker only when getIs_default() is "1".
		if(sh.isBianji()){
			holder.img_shanchu.setVisibility(View.VISIBLE);
			holder.img_bianji.setVisibility(View.VISIBLE);
			holder.img_moren.setVisibility(View.GONE);
			holder.img_shanchu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the clicked row so mHandler knows which entry to drop if the delete
					// succeeds.
					curPosition=position;
					//删除
					Map<String, String> map=new HashMap<String, String>();
					// Example: an address_id of 7 yields the map {address_id=7}. JsonUtils
					// serializes it and HttpUtils.AddressDelete wraps it for a Volley GET request.
					map.put("address_id", list.get(curPosition).getAddress_id());
					String json=JsonUtils.toJson(map);
					DataParser.AddressDelete(mContext,Request.Method.GET, HttpUtils.AddressDelete(json), null, mHandler);
				}
			});
			//编辑
			holder.img_bianji.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					curPosition=position;
					Intent itbjshdz=new Intent(mContext, E7_2_BianJiShouHuoDiZhiActivity.class);
					itbjshdz.putExtra("id", list.get(curPosition).getAddress_id());
					itbjshdz.putExtra("name", list.get(curPosition).getConsignee());
					itbjshdz.putExtra("mobile", list.get(curPosition).getMobile());
					itbjshdz.putExtra("dizhi", list.get(curPosition).getAddress());
					itbjshdz.putExtra("dizhi2", list.get(curPosition).getAddress_detail());
					// mContext need not be an Activity, and starting an activity from a
					// non-activity context requires FLAG_ACTIVITY_NEW_TASK.
					itbjshdz.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(itbjshdz);
				}
			});
		}else{
			holder.img_shanchu.setVisibility(View.GONE);
			holder.img_bianji.setVisibility(View.GONE);
			if(sh.getIs_default().equals("1")){
				holder.img_moren.setVisibility(View.VISIBLE);
			}else{
				holder.img_moren.setVisibility(View.GONE);
			}
		}
		return view;
	} 
	class ViewHolder{
		TextView txt_name;
		TextView txt_phonenumber;
		TextView txt_dizhi;
		RelativeLayout rl;
		ImageView img_shanchu;
		ImageView img_bianji;
		ImageView img_moren;
	}
	/**
	 * Handles the delete reply on the thread whose Looper created this handler. msg.obj holds the
	 * text to toast, and arg1 reports the outcome.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// result of the address delete request
			case 20496:
				String message=(String)msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				// Only arg1 == 1 removes the entry at curPosition and refreshes the rows;
				// otherwise the toast is the only effect.
				if(msg.arg1==1){
					list.remove(curPosition);
					notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		};
	};
}
