/*
 * Shows the members of a circle, each row with a head picture, a display name, a "me" marker and a
 * role badge taken from is_admin. In edit mode, shown by the entity's isBianji flag, plain members
 * get a delete icon. Confirming in a DeleteQuanZiMemberDialog sends that row's circle id and
 * member id through DataParser.quitQuanZi. mHandler gets the result and removes the row at
 * curPosition, which was saved when the icon was clicked. The handler dismisses the progress
 * dialog that the confirm click opened.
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
import com.ixvafen.weiwa.custome.DeleteQuanZiMemberDialog;
import com.ixvafen.weiwa.entities.C3_3_QuanZiChengYuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class C3_3_QuanZiChengYuanAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<C3_3_QuanZiChengYuanEntity> list;
    private String id;


    /**
     * id is the viewer's member id. Each row is compared against it for the "me" label; the delete
     * request sends the row's own member id instead.
     */
    public C3_3_QuanZiChengYuanAdapter(Context mContext, ArrayList<C3_3_QuanZiChengYuanEntity> list,String id) {
        this.mContext = mContext;
        this.list = list;
        this.id = id;
    }

    @Override
    public int getCount() {
        // Gives list.size(), or 0 for an empty list; list must not be null.
        int i = 0;
        if (list.size() > 0) {
            i = list.size();
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when a member is removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh = null;
        View v = null;
        if (view != null) {
            v = view;
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.c3_3_activity_quanzichengyuan_listview_item, parent,
                    false);
        }
        // The cached holder is taken from the tag; only a newly inflated row builds and stores
        // one.
        vh = (ViewHolder) v.getTag();
        if (vh == null) {
            vh = new ViewHolder();
            vh.img_shanchu=(ImageView)v.findViewById(R.id.c3_3_activity_quanzichengyuan_listview_item_imgshanchu);
            vh.img=(ImageView)v.findViewById(R.id.c3_3_activity_quanzichengyuan_listview_item_img);
            vh.txt_state=(TextView)v.findViewById(R.id.c3_3_activity_quanzichengyuan_listview_item_txtstate);
            vh.txt_name=(TextView)v.findViewById(R.id.c3_3_activity_quanzichengyuan_listview_item_txtname);
            vh.txt_isme=(TextView)v.findViewById(R.id.c3_3_activity_quanzichengyuan_listview_item_txtisme);
            v.setTag(vh);
        }
        C3_3_QuanZiChengYuanEntity entity=list.get(position);
        // The URL is the member upload folder plus the member_headpic value, with the default head
        // drawable as placeholder and error image.
        Glide.with(mContext)
                .load("http://images.example/uploads/member/"+entity.getMember_headpic())
                .placeholder(R.drawable.wo_defaulthead)
                .error(R.drawable.wo_defaulthead)
                .into(vh.img);

        if (!TextUtils.isEmpty(entity.getMember_nickname())) {
            vh.txt_name.setText(entity.getMember_nickname());
        }else{
            String phone=entity.getMember_username();
            // A username of at least 11 characters is masked, e.g. "abcdefghijk" shows as
            // "abc****hijk"; a shorter one shows as it is.
            vh.txt_name.setText(phone.length() < 11 ? phone : phone.substring(0,3)+"****"+phone.substring(7,11));
        }

        //设置我自己
        if (entity.getMember_id().equals(id)){
            // Both branches set visibility, so a recycled row never keeps another member's marker.
            vh.txt_isme.setVisibility(View.VISIBLE);
        }else{
            vh.txt_isme.setVisibility(View.GONE);
        }

        // Hidden unless a plain member's row in edit mode shows it, also on a recycled row.
        vh.img_shanchu.setVisibility(View.GONE);
        //用户不是管理员
        if (entity.getIs_admin().equals("0")){
            // Plain members show no role badge.
            vh.txt_state.setVisibility(View.GONE);
            // The delete icon and its listener appear only while the entity is flagged for
            // editing.
            if (entity.isBianji()){
                vh.img_shanchu.setVisibility(View.VISIBLE);
                vh.img_shanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saves which row the reply should remove; a second delete click before
                        // the reply replaces it.
                        curPosition=position;
                        final DeleteQuanZiMemberDialog dialog=new DeleteQuanZiMemberDialog(mContext);
                        // The request goes out only after the dialog's confirm text is clicked;
                        // the dialog closes before the progress dialog opens.
                        dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
                                progressDialog.setCancelable(true);
                                Map<String, String> map = new HashMap<>();
                                map.put("neighbourhood_id", list.get(position).getNeighbourhood_id());
                                map.put("member_id", list.get(position).getMember_id());
                                String json = JsonUtils.toJson(map);
                                DataParser.quitQuanZi(mContext, Request.Method.GET, HttpUtils.quitQuanZi(json), null, mHandler);
                            }
                        });
                    }
                });
            }else{
                vh.img_shanchu.setVisibility(View.GONE);
            }



        }else if (entity.getIs_admin().equals("1")){
            // "1" shows the 管理员 badge in white text on an orange border background.
            vh.txt_state.setVisibility(View.VISIBLE);
            vh.txt_state.setText("管理员");
            vh.txt_state.setTextColor(mContext.getResources().getColor(R.color.white));
            vh.txt_state.setBackgroundResource(R.drawable.border_orange_4);
        }else if (entity.getIs_admin().equals("2")){
            // "2" shows the 社长 badge in white text on a pink border background.
            vh.txt_state.setVisibility(View.VISIBLE);
            vh.txt_state.setText("社长");
            vh.txt_state.setTextColor(mContext.getResources().getColor(R.color.white));
            vh.txt_state.setBackgroundResource(R.drawable.border_pink_4);
        }

        return v;
    }

    class ViewHolder {
        ImageView img_shanchu, img;
        TextView txt_state, txt_name, txt_isme;

    }

    int curPosition;

    /**
     * Bound to the looper of the thread that builds the adapter; it handles the result of the
     * delete request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // quit result
                case 12296:
                    progressDialog.dismiss();
                    String info1 = (String) msg.obj;
                    // The server message in obj is shown whether or not the removal succeeded.
                    Toast.makeText(mContext, info1, Toast.LENGTH_SHORT).show();
                    if (msg.arg1 == 1) {
                        // On success (arg1 of 1) the removed member's row goes away and the rows
                        // below it move up one position.
                        list.remove(curPosition);
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
   /**
    * Opened by the confirm click and closed in the handler, so a reply should only arrive after a
    * confirm has set it.
    */
   ProgressDialog progressDialog;
}
