/*
 * Lists comment or discussion entries, each with the member's avatar, display name, text and time.
 * getView reuses row views through a ViewHolder stored in the tag and fills it from the entry at
 * the position. When no nickname is set, the username is shown with its middle masked. Text and
 * time come from the comment fields when those are present, and from the discussion fields
 * otherwise.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.entities.A6_1_LinLiQuanWenZhangEntity;

import java.util.ArrayList;

public class A6_1_LinLiQuanWenZhangAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<A6_1_LinLiQuanWenZhangEntity> list ;
	public A6_1_LinLiQuanWenZhangAdapter(Context mContext,ArrayList<A6_1_LinLiQuanWenZhangEntity> list){
		this.mContext = mContext;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		int count = 0;
		// Both branches yield list.size(); an empty list gives 0.
		if(list.size()>0){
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
		//没有缓存时自己动手创建
        if(convertView==null){
        	convertView = LayoutInflater.from(mContext).inflate(R.layout.a6_1_activity_linliquanwenzhang_listview_item, parent,false);
        }
        //借助ViewHolder模式减少对findViewById的调用
        ViewHolder holder = (ViewHolder) convertView.getTag();//可以省去findViewById的步骤
        // Lookups happen once per inflated row view; later binds reuse the holder from the tag.
        if(holder==null){
            holder = new ViewHolder();
            holder.img = (CustomImageView) convertView.findViewById(R.id.a6_1_activity_linliquanwenzhang_listview_item_img);
            holder.txt_name = (TextView) convertView.findViewById(R.id.a6_1_activity_linliquanwenzhang_listview_item_txtname);
            holder.txt_content = (TextView) convertView.findViewById(R.id.a6_1_activity_linliquanwenzhang_listview_item_txtcontent);
            holder.txt_date = (TextView) convertView.findViewById(R.id.a6_1_activity_linliquanwenzhang_listview_item_txtdate);
          
            convertView.setTag(holder);//绑定ViewHolder对象
        }
        //设置数据
        A6_1_LinLiQuanWenZhangEntity item = list.get(position);
        if(!TextUtils.isEmpty(item.getMember_nickname())){
        	holder.txt_name.setText(item.getMember_nickname());
        }else{
        	// 没有昵称时显示打码后的用户名
        	String prefix = item.getMember_username().substring(0, 3);
        	String suffix = item.getMember_username().substring(7, 11);
        	holder.txt_name.setText(prefix+"****"+suffix);
        }
        
        // Comment content takes priority over discussion content. The time below follows the same
        // order on its own, so the text and the time can come from different fields.
        if(!TextUtils.isEmpty(item.getComment_content())){
        	holder.txt_content.setText(item.getComment_content());
        }else if(!TextUtils.isEmpty(item.getDiscuss_content())){
        	holder.txt_content.setText(item.getDiscuss_content());
        }
        if(!TextUtils.isEmpty(item.getComment_time())){
        	holder.txt_date.setText(item.getComment_time());
        }else if(!TextUtils.isEmpty(item.getDiscuss_time())){
        	holder.txt_date.setText(item.getDiscuss_time());
        }
        
        // A missing or failed avatar shows the default head image instead of the launcher icon
        // used by the other adapters.
        Glide.with(mContext).load("http://app.example/uploads/member/"+item.getMember_headpic())
        .placeholder(R.drawable.wo_defaulthead)
        .error(R.drawable.wo_defaulthead)
        .into(holder.img);
        
        return convertView;
	}
	//辅助类，减少findViewById的调用
    class ViewHolder{
        CustomImageView img;
        TextView txt_name,txt_content,txt_date;
    }
}
