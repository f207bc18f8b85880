/*
 * Fills rows of a community article list with the author's name and avatar, the neighbourhood
 * name, publish time, title, description, article picture, and comment and collect counts. getView
 * recycles row views through a ViewHolder kept in the view tag, then copies each field of the
 * entry at the position into it. Both images are loaded with Glide from fixed upload folders.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunEntity;

import java.util.ArrayList;

public class A5_SheQuZiXunAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<A5_SheQuZiXunEntity> list ;
	public A5_SheQuZiXunAdapter(Context mContext,ArrayList<A5_SheQuZiXunEntity> list){
		this.mContext = mContext;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		int count = 0;
		// Both branches yield list.size(), so an empty list returns 0.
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
		// Ids are positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//没有缓存时自己动手创建
        if(convertView==null){
        	convertView = LayoutInflater.from(mContext).inflate(R.layout.a5_activity_shequzixun_listview_item, parent,false);
        }
        //借助ViewHolder模式减少对findViewById的调用
        ViewHolder holder = (ViewHolder) convertView.getTag();//可以省去findViewById的步骤
        // The lookups run once per inflated row view; after that the holder comes back from the
        // tag.
        if(holder==null){
            holder = new ViewHolder();
            holder.userhead = (CustomImageView) convertView.findViewById(R.id.a5_activity_shequzixun_listview_item_img);
            holder.img = (ImageView) convertView.findViewById(R.id.a5_activity_shequzixun_listview_imgcontent);
            holder.txt_username = (TextView) convertView.findViewById(R.id.a5_activity_shequzixun_listview_item_txtusername);
            holder.txt_usercontent = (TextView) convertView.findViewById(R.id.a5_activity_shequzixun_listview_item_txtusercontent);
       
            holder.txt_date = (TextView) convertView.findViewById(R.id.a5_activity_shequzixun_listview_item_txtdate);
      
            holder.txt_title = (TextView) convertView.findViewById(R.id.a5_activity_shequzixun_listview_txtname);
            holder.txt_content = (TextView) convertView.findViewById(R.id.a5_activity_shequzixun_listview_txtcontent);
     
            holder.ll_duihua = (LinearLayout) convertView.findViewById(R.id.a5_activity_shequzixun_listview_llduihua);
            holder.ll_shoucang = (LinearLayout) convertView.findViewById(R.id.a5_activity_shequzixun_listview_llshoucang);
  
            holder.txt_pinglun = (TextView) convertView.findViewById(R.id.a5_activity_shequzixun_listview_txtduihua);
            holder.txt_shoucang = (TextView) convertView.findViewById(R.id.a5_activity_shequzixun_listview_txtshoucang);

            holder.img_shoucang = (ImageView) convertView.findViewById(R.id.a5_activity_shequzixun_listview_imgshoucang);
            convertView.setTag(holder);//绑定ViewHolder对象
        }
        //设置数据
        A5_SheQuZiXunEntity item = list.get(position);
        // The nickname is used when it is non-empty. TextUtils.isEmpty treats null and "" alike,
        // so either case falls back to the username.
        if(!TextUtils.isEmpty(item.getMember_nickname())){
        	holder.txt_username.setText(item.getMember_nickname());
        }else{
        	holder.txt_username.setText(item.getMember_username());
        }
        
        holder.txt_usercontent.setText(item.getNeighbourhood_name());
        holder.txt_date.setText(item.getArticle_time());
      
        holder.txt_title.setText(item.getArticle_title());
        holder.txt_content.setText(item.getArticle_description());
       
        holder.txt_pinglun.setText(item.getComment_count());
        holder.txt_shoucang.setText(item.getCollect_count());

        // The article picture and the avatar come from different upload folders but share the
        // launcher-icon placeholder and error image. Glide's into replaces any request still
        // pending on a recycled ImageView, so a late image from a previous row does not land here.
        Glide.with(mContext).load("http://app.example/uploads/article/"+item.getArticle_pic())
        .placeholder(R.drawable.ic_launcher)
        .error(R.drawable.ic_launcher)
        .into(holder.img);
       
        Glide.with(mContext).load("http://app.example/uploads/member/"+item.getMember_headpic())
        .placeholder(R.drawable.ic_launcher)
        .error(R.drawable.ic_launcher)
        .into(holder.userhead);
        
        holder.ll_duihua.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
        
        holder.ll_shoucang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
        
		return convertView;
	}
	//辅助类，减少findViewById的调用
    class ViewHolder{
        ImageView img,img_shoucang;
        CustomImageView userhead;
        TextView txt_username,txt_usercontent,txt_date,txt_title, txt_content,  txt_pinglun, txt_shoucang;
        LinearLayout ll_duihua, ll_shoucang, ll_fenxiang;
    }
}
