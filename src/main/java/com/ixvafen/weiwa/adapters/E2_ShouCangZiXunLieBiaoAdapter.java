/*
 * Binds article entities to reusable list rows showing a Glide-loaded picture, title, description
 * and neighbourhood name. Each row also has a checkbox whose display follows the entity's
 * isBianji() and isCheck() flags. The checkbox is disabled, so its state comes only from the
 * entity. Code that changes isCheck() must call notifyDataSetChanged() for the row to show the
 * change.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunEntity;

import java.util.ArrayList;

public class E2_ShouCangZiXunLieBiaoAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<A5_SheQuZiXunEntity> list;
	public E2_ShouCangZiXunLieBiaoAdapter(Context context, ArrayList<A5_SheQuZiXunEntity> list) {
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
			view=LayoutInflater.from(mContext).inflate(R.layout.b2_1_activity_shangjialiebiao_listview_item, parent,false);
		}
		// The tag caches the view lookups; a null tag means the row was just inflated.
		ViewHolder holder=(ViewHolder)view.getTag();
		if(holder==null){
			holder=new ViewHolder();
			holder.txt_name=(TextView)view.findViewById(R.id.b2_1_activity_shangjialiebiao_listview_item_txtname);
			holder.txt_content=(TextView)view.findViewById(R.id.b2_1_activity_shangjialiebiao_listview_item_txtcontent);
			holder.txt_fenlei=(TextView)view.findViewById(R.id.b2_1_activity_shangjialiebiao_listview_item_txtstate);
			holder.img=(ImageView)view.findViewById(R.id.b2_1_activity_shangjialiebiao_listview_item_imghead);
			holder.chk=(CheckBox)view.findViewById(R.id.b2_1_activity_shangjialiebiao_listview_item_chk);
			view.setTag(holder);
		}
		A5_SheQuZiXunEntity sqzx=list.get(position);
		// The stored picture name is appended to a fixed upload path. The launcher icon shows
		// while loading and again if loading fails.
		Glide.with(mContext).load("http://app-server.example/uploads/article/"+sqzx.getArticle_pic()).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(holder.img);
		holder.txt_name.setText(sqzx.getArticle_title());
		holder.txt_content.setText(sqzx.getArticle_description());
		holder.txt_fenlei.setText(sqzx.getNeighbourhood_name());
		// Disabled on every bind so the box only mirrors isCheck() and never takes a user's tap.
		holder.chk.setEnabled(false);
		// Visibility and checked state are both set in every branch because a recycled row may
		// still hold the previous entity's state.
		if(sqzx.isBianji()){
			holder.chk.setVisibility(View.VISIBLE);
			//判断是否是选中状态，是选中，否不选中
			if(sqzx.isCheck()){
				holder.chk.setChecked(true);
			}else{
				holder.chk.setChecked(false);
			}
		}else{
			holder.chk.setVisibility(View.GONE);
		}
		return view;
	} 
	class ViewHolder{
		TextView txt_name;
		TextView txt_content;
		TextView txt_fenlei;
		ImageView img;
		CheckBox chk;
	}
}
