/*
 * Shows neighbourhood entries in a grid, each with an image, a name and a join control, and sends
 * a join request when the user taps join on an entry not yet joined. The tap records the row in
 * curPosition and hands the request to DataParser.joinNeighbourhood along with mHandler. The
 * result arrives as a message on that handler, which shows its text in a toast and, on success,
 * marks the remembered entry as joined and redraws. curPosition is shared between the click and
 * the later reply, and it always holds the row that was tapped last.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunFenLeiEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class A5_2_SheQuZiXunFenLeiAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<A5_SheQuZiXunFenLeiEntity> list ;
	private String memberId;
	public A5_2_SheQuZiXunFenLeiAdapter(Context mContext,ArrayList<A5_SheQuZiXunFenLeiEntity> list,String memberId){
		this.mContext = mContext;
		this.list = list;
		this.memberId = memberId;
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
        	convertView = LayoutInflater.from(mContext).inflate(R.layout.a5_2_activity_shequzixunfenlei_gridview_item, parent,false);
        }
        //借助ViewHolder模式减少对findViewById的调用
        ViewHolder holder = (ViewHolder) convertView.getTag();//可以省去findViewById的步骤
        // Child views are looked up only the first time a row view is used; recycled views bring
        // their holder back in the tag.
        if(holder==null){
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.a5_activity_shequzixun_gridview_item_img);
            holder.txt_title = (TextView) convertView.findViewById(R.id.a5_activity_shequzixun_gridview_item_txttitle);
            holder.txt_jiaru = (TextView) convertView.findViewById(R.id.a5_2_activity_shequzixunfenlei_gridview_item_txtjiaru);

            holder.ll_jiaru = (LinearLayout) convertView.findViewById(R.id.a5_2_activity_shequzixunfenlei_gridview_item_lljiaru);
            holder.img_jiaru = (ImageView) convertView.findViewById(R.id.a5_2_activity_shequzixunfenlei_gridview_item_imgjiaru);
            convertView.setTag(holder);//绑定ViewHolder对象
        }
        //设置数据
        A5_SheQuZiXunFenLeiEntity item = list.get(position);
        Glide.with(mContext).load("http://app.example/uploads/neighbourhood/"+item.getImg())
        .placeholder(R.drawable.ic_launcher)
        .error(R.drawable.ic_launcher)
        .into(holder.img);
        holder.txt_title.setText(item.getNeighbourhood_name());
          
        // Only the exact string "1" counts as joined; any other value shows the join control.
        // Clearing the listener is needed because a recycled view may still carry the listener
        // from an earlier unjoined row.
        if(item.getIs_join().equals("1")){
        	holder.img_jiaru.setVisibility(View.GONE);
        	holder.txt_jiaru.setText("已加入");
        	holder.txt_jiaru.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        	holder.ll_jiaru.setOnClickListener(null);
        }else{
        	holder.txt_jiaru.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
            holder.txt_jiaru.setText("加入");
            holder.img_jiaru.setVisibility(View.VISIBLE);
            holder.ll_jiaru.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Stored so the reply handler knows which entry to mark; position is final, so
					// it is the row bound when this listener was created.
					curPosition = position;
					//加入小区
					Map<String, String> map = new HashMap<String, String>();
					map.put("neighbourhood_id", list.get(position).getNeighbourhood_id());
					map.put("member_id", memberId);
					// The neighbourhood id and member id are sent as a single JSON string built
					// from the map, and HttpUtils.joinNeighbourhood turns that string into the
					// target for the GET request.
					String jsonStr = JsonUtils.toJson(map);
					DataParser.joinNeighbourhood(mContext, Request.Method.GET, HttpUtils.joinNeighbourhood(jsonStr), null, mHandler);
				}
			});
            
        }
        
		return convertView;
	}
	//辅助类，减少findViewById的调用
    class ViewHolder{
        ImageView img,img_jiaru;
        TextView txt_title,txt_content,txt_jiaru;
        LinearLayout ll_jiaru;
    }

	int curPosition;
	/**
	 * A Handler created with no Looper argument binds to the Looper of the thread that constructs
	 * the adapter, so replies run on that thread, and that is where the list is changed and
	 * redrawn.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4103:
				// 加入小区的结果
				String message = (String) msg.obj;
				// msg.obj must be a String.
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				// An arg1 of 1 means the join succeeded. Setting the flag to "1" and calling
				// notifyDataSetChanged makes getView redraw that row as joined, with its listener
				// removed. Any other arg1 value only shows the toast.
				if(msg.arg1 == 1){
					list.get(curPosition).setIs_join("1");
					notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		};
	};
}
