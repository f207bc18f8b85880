/*
 * Binds a list of shop entries to list rows, each showing the shop logo, name, address, category,
 * description, comment and collect counts, plus a nested grid of banner images. getView reuses
 * recycled row views and caches their child views in a ViewHolder stored as the view tag, then
 * fills them from the entry at the given position. Tapping the row's container opens the shop
 * detail screen, passing the shop id as the "id" extra. The field item is overwritten on every
 * getView call, so code that needs one row's entry later copies it into a local first.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.activity.B1_ShangJiaXiangQingActivity;
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.custome.GridViewForListView;
import com.ixvafen.weiwa.entities.B1_ShangChengFragment_ListViewEntity;
import com.ixvafen.weiwa.entities.B1_ShangChengLunBoEntity;

import java.util.ArrayList;

public class A10_FaXianShangJiaAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<B1_ShangChengFragment_ListViewEntity> list;
	
	public A10_FaXianShangJiaAdapter(Context mContext,ArrayList<B1_ShangChengFragment_ListViewEntity> list){
		this.mContext = mContext;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		int count = 0;
		// Both branches yield list.size(), so an empty list returns 0 and any other list returns
		// its size.
		if(list.size()>0){
			count = list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Ids are just positions, so they shift whenever entries are inserted or removed ahead of
		// a row.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//没有缓存时自己动手创建
        if(convertView==null){
        	convertView = LayoutInflater.from(mContext).inflate(R.layout.a10_activity_faxianshangjia_listview_item, parent,false);
        }
        //借助ViewHolder模式减少对findViewById的调用
        ViewHolder holder = (ViewHolder) convertView.getTag();//可以省去findViewById的步骤
        // A view inflated here starts with no tag, so the findViewById lookups run once per row
        // view; a recycled view returns its holder straight from the tag.
        if(holder==null){
            holder = new ViewHolder();
            holder.txt_name = (TextView) convertView.findViewById(R.id.a10_activity_faxianshangjia_listview_item_txtname);
            holder.txt_content = (TextView) convertView.findViewById(R.id.a10_activity_faxianshangjia_listview_item_txtcontent);
            holder.txt_category = (TextView) convertView.findViewById(R.id.a10_activity_faxianshangjia_listview_item_txtcategory);
            holder.txt_zannum = (TextView) convertView.findViewById(R.id.a10_activity_faxianshangjia_listview_item_txtzan);
            holder.txt_pinglunnum = (TextView) convertView.findViewById(R.id.a10_activity_faxianshangjia_listview_item_txtpinglun);
            holder.txt_address = (TextView) convertView.findViewById(R.id.a10_activity_faxianshangjia_listview_item_txtaddress);
            holder.imghead = (CustomImageView) convertView.findViewById(R.id.a10_activity_faxianshangjia_listview_item_imghead);
            holder.img_zan = (ImageView) convertView.findViewById(R.id.a10_activity_faxianshangjia_listview_item_imgzan);
            holder.ll_zan = (LinearLayout) convertView.findViewById(R.id.a10_activity_faxianshangjia_listview_item_llzan);
            holder.gridview = (GridViewForListView) convertView.findViewById(R.id.a10_activity_faxianshangjia_listview_item_gridview);
            holder.ll = (LinearLayout) convertView.findViewById(R.id.a10_activity_faxianshangjia_listview_item_ll);

            convertView.setTag(holder);//绑定ViewHolder对象
        }
        //设置数据
        item = list.get(position);
        // The logo URL is a fixed upload path plus the stored file name, so a logo "a.png" loads
        // from that path ending in "a.png"; both the placeholder and the error image fall back to
        // the launcher icon.
        Glide.with(mContext).load("http://app.example/uploads/shop/"+item.getShop_logo())
        .placeholder(R.drawable.ic_launcher)
        .error(R.drawable.ic_launcher)
        .into(holder.imghead);

        holder.txt_name.setText(item.getShop_name());
        
        holder.txt_address.setText(item.getShop_address());
        holder.txt_category.setText("属于"+item.getClassify_name());
        holder.txt_content.setText(item.getShop_description());
        holder.txt_pinglunnum.setText(item.getComment_count());
        holder.txt_zannum.setText(item.getCollect_count());
        // item is a shared field rewritten by later getView calls, so the listener captures this
        // final local copy; reading the field at click time would open whichever shop was bound
        // last.
        final B1_ShangChengFragment_ListViewEntity clickedItem = item;
        holder.ll.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
                it.putExtra("id", clickedItem.getShop_id());
                it.setClass(mContext, B1_ShangJiaXiangQingActivity.class);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, so this flag lets the click work whatever Context was
                // passed in.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(it);
			}
		});
        
        //填充轮播图片数据
        ArrayList<B1_ShangChengLunBoEntity> bannerlist = item.getBannerlist();
        // A new grid adapter is built on every bind so that a recycled row shows this entry's
        // banners and not those of the row it last displayed.
        A10_1_FaXianShangJiaGridViewAdapter adapter = new A10_1_FaXianShangJiaGridViewAdapter(mContext, bannerlist);
        holder.gridview.setAdapter(adapter);
		return convertView;
	}
	
	//辅助类，减少findViewById的调用
    class ViewHolder{
        TextView txt_name,txt_content,txt_category,txt_zannum,txt_pinglunnum,txt_address;
        ImageView img_zan;   
        LinearLayout ll_zan;
        LinearLayout ll;
        CustomImageView imghead;
        GridViewForListView gridview;
    }
    
    /**
     * Holds the entry most recently bound by getView; it is only meaningful during a single
     * getView call.
     */
    B1_ShangChengFragment_ListViewEntity item;

}
