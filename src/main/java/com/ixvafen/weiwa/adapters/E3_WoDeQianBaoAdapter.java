/*
 * Binds wallet change records to list rows. Each record's type code becomes a label and a signed
 * amount, and its status code becomes a coloured status text. Rows are recycled through a
 * ViewHolder kept in the view's tag, and every value is read from the entity at bind time.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.E3_WoDeQianBaoEntity;

import java.util.ArrayList;

public class E3_WoDeQianBaoAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<E3_WoDeQianBaoEntity> list;

	public E3_WoDeQianBaoAdapter(Context context, ArrayList<E3_WoDeQianBaoEntity> list) {
		this.mContext=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		int count=0;
		if(list.size()>0){count=list.size();}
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
		View view; 
		if(convertView!=null){
			view=convertView;
		}else{
			view=LayoutInflater.from(mContext).inflate(R.layout.e3_activity_wodeqianbao_listview_item, parent,false);
		}
		// A null tag means a newly inflated row, so the lookups run once and are cached on the
		// view.
		ViewHolder holder=(ViewHolder)view.getTag();
		if(holder==null){
			holder=new ViewHolder();
			holder.txt_name=(TextView)view.findViewById(R.id.e3_activity_wodeqianbao_listview_item_txtname);
			holder.txt_content=(TextView)view.findViewById(R.id.e3_activity_wodeqianbao_listview_item_txtcontent);
			holder.txt_date=(TextView)view.findViewById(R.id.e3_activity_wodeqianbao_listview_item_txtdate);
			holder.txt_price=(TextView)view.findViewById(R.id.e3_activity_wodeqianbao_listview_item_txtprice);
			view.setTag(holder);
		}
		E3_WoDeQianBaoEntity wdqb=list.get(position);
		// Type "1" gets the first label and a "+" prefix. Every other type, an empty string
		// included, gets the second label and "-". Example: type "1" with amount "50.00" shows
		// "+50.00"; type "2" shows "-50.00".
		if(wdqb.getChange_type().equals("1")){
			holder.txt_name.setText("充值");
			holder.txt_price.setText("+"+wdqb.getChange_amount());
		}else{
			holder.txt_name.setText("提现");
			holder.txt_price.setText("-"+wdqb.getChange_amount());
		}
		holder.txt_date.setText(wdqb.getChange_time());
		// Only statuses "0" and "1" are mapped, and each sets the text and its colour together.
		if(wdqb.getTreatment_status().equals("0")){
			holder.txt_content.setText("处理中");
			// getColor resolves the colour resource to an ARGB int before it is applied.
			holder.txt_content.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
		}else if(wdqb.getTreatment_status().equals("1")){
			holder.txt_content.setText("已完成");
			holder.txt_content.setTextColor(mContext.getResources().getColor(R.color.text_gray));
		}
		return view;
	} 
	class ViewHolder{
		TextView txt_name;
		TextView txt_content;
		TextView txt_date;
		TextView txt_price;
	}
}
