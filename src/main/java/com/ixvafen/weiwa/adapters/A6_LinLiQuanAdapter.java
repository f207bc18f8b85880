/*
 * Binds neighbourhood-circle posts to list rows and sends follow requests for a post's author.
 * getView reuses row views through a ViewHolder kept in the view tag. It fills text, like state
 * and follow state from the entity, and gives each row's image grid its own
 * A6_1_LinLiQuanGridViewAdapter. A click on the follow label stores the row position in
 * curPosition and sends a request through DataParser, with mHandler as the callback. mHandler then
 * toasts the reply and, when arg1 is 1, rewrites is_follow on every post by that member and
 * refreshes the list. The constructor keeps the caller's ArrayList itself, so the handler's
 * changes show in the caller's list too.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.custome.GridViewForListView;
import com.ixvafen.weiwa.entities.A6_1_LinLiQuanGridViewEntity;
import com.ixvafen.weiwa.entities.A6_LinLiQuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 邻里圈listview的适配器
 *
 */
public class A6_LinLiQuanAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Posts shown by the list; the handler writes follow state back into these same entities.
     */
    private ArrayList<A6_LinLiQuanEntity> list;
    /**
     * Id of the current member, sent as from_member in every follow request.
     */
    private String memberId;

    public A6_LinLiQuanAdapter(Context mContext, ArrayList<A6_LinLiQuanEntity> list, String memberId) {
        super();
        this.mContext = mContext;
        this.list = list;
        this.memberId = memberId;
    }

    @Override
    public int getCount() {
        // Yields list.size(), which is zero for an empty list.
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
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder = null;
        View view;
        // A recycled row is reused as it is; only a null convertView inflates a new layout, with
        // attachToRoot false so the list attaches it later.
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater
                    .from(mContext)
                    .inflate(
                            R.layout.a6_itemfragment_linliquan_listview_item,
                            parent, false);
        }
        // The tag holds the holder made for this view, so the lookups by id run once per inflated
        // row.
        holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.imghead = (CustomImageView) view
                    .findViewById(R.id.a6_itemfragment_linliquan_listview_item_imghead);//头像
            holder.txt_name = (TextView) view
                    .findViewById(R.id.a6_itemfragment_linliquan_listview_item_txtname);//名字
            holder.txt_content = (TextView) view
                    .findViewById(R.id.a6_itemfragment_linliquan_listview_item_txtcontent);//内容
            holder.txt_date = (TextView) view
                    .findViewById(R.id.a6_itemfragment_linliquan_listview_item_txtdate);//时间
            holder.txt_pinglun = (TextView) view
                    .findViewById(R.id.a6_itemfragment_linliquan_listview_item_txtpinglun);//评论数量
            holder.txt_zan = (TextView) view
                    .findViewById(R.id.a6_itemfragment_linliquan_listview_item_txtzan);//点赞数量
            holder.txt_guanzhu = (TextView) view
                    .findViewById(R.id.a6_itemfragment_linliquan_listview_item_txtguanzhu);//关注邻里
            holder.img_zan = (ImageView) view
                    .findViewById(R.id.a6_itemfragment_linliquan_listview_item_imgzan);//小图标
            holder.ll_pinglun = (LinearLayout) view
                    .findViewById(R.id.a6_itemfragment_linliquan_listview_item_llpinglun);//评论的布局
            holder.ll_zan = (LinearLayout) view
                    .findViewById(R.id.a6_itemfragment_linliquan_listview_item_llzan);//点赞的布局
            holder.gridview = (GridViewForListView) view
                    .findViewById(R.id.a6_itemfragment_linliquan_listview_item_gridview);//gridview
            view.setTag(holder);
        }

        // item is final so the click listener below can still read it after getView returns.
        final A6_LinLiQuanEntity item = list.get(position);
        // The head picture URL is the fixed upload prefix plus the stored file name; the default
        // head shows while loading and when loading fails.
        Glide.with(mContext).load("http://img.example/uploads/member/" + item.getMember_headpic())
                .placeholder(R.drawable.wo_defaulthead)
                .error(R.drawable.wo_defaulthead)
                .into(holder.imghead);
        // A nickname wins; without one, the username is shown instead.
        if(!TextUtils.isEmpty(item.getMember_nickname())){
            holder.txt_name.setText(item.getMember_nickname());
        }else{
            // For example, a 12-character username abcdefghijkl becomes abc****hijk: characters 3
            // to 6 are replaced and anything after the eleventh is dropped.
            String username = item.getMember_username();
            // A username of 11 characters or more is masked; a shorter one shows as it is.
            holder.txt_name.setText(username.length() < 11 ? username : username.substring(0, 3) + "****" + username.substring(7, 11));
        }

        holder.txt_content.setText(item.getTalk_content());
        holder.txt_date.setText(item.getTalk_time());
        holder.txt_pinglun.setText(item.getTalk_reply());
        holder.txt_zan.setText(item.getTalk_good());

        // An is_clickgood of 0 shows the grey text and plain icon; any other value shows the
        // highlighted pair.
        if (item.getIs_clickgood().equals("0")) {
            holder.txt_zan.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            holder.img_zan.setImageResource(R.drawable.dianzan);
        } else {
            holder.txt_zan.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
            holder.img_zan.setImageResource(R.drawable.hongsedianzan);
        }

        // Both branches set text, colour and background, since a recycled row may still carry the
        // other state.
        if (item.getIs_follow().equals("0")) {//没有关注
            holder.txt_guanzhu.setText("关注邻里");
            holder.txt_guanzhu.setTextColor(mContext.getResources().getColor(R.color.xx2));
            holder.txt_guanzhu.setBackgroundResource(R.color.xx);
        } else if (item.getIs_follow().equals("1")) {//已经关注
            holder.txt_guanzhu.setText("已关注");
            holder.txt_guanzhu.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.txt_guanzhu.setBackgroundResource(R.drawable.border_gray);
        }

        // A new listener is set on each bind, so it always refers to this row's position and item.
        holder.txt_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // curPosition is the one slot mHandler reads when the reply arrives, so it holds
                // the row clicked last.
                curPosition = position;
                Map<String, String> map = new HashMap<String, String>();
                map.put("from_member", memberId);
                // to_member is left out of the map when the author id is empty.
                if (!TextUtils.isEmpty(item.getMember_id())) {
                    map.put("to_member", item.getMember_id());
                }
                String paramsJson = JsonUtils.toJson(map);
                // The JSON parameters go into the URL built by HttpUtils.followMember, and the
                // reply is posted to mHandler.
                DataParser.followMember(mContext, Request.Method.GET, HttpUtils.followMember(paramsJson), null, mHandler);
            }
        });

        // Each bind builds a fresh grid adapter over this post's file list.
        ArrayList<A6_1_LinLiQuanGridViewEntity> filelist = item.getFilelist();
        A6_1_LinLiQuanGridViewAdapter adapter = new A6_1_LinLiQuanGridViewAdapter(mContext, filelist);
        holder.gridview.setAdapter(adapter);
        return view;
    }

    /**
     * Written by the follow click and read by mHandler to find whose follow state to update.
     */
    int curPosition;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only what 4113 is handled; every message of that kind is shown as a toast first.
                case 4113:
                    String message = (String) msg.obj;
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    // With arg1 of 1 the text decides the new state: 关注成功 marks the author
                    // followed, and any other text marks the author not followed.
                    if (msg.arg1 == 1) {
                        int size = list.size();
                        if (message.equals("关注成功")) {
                            // Every post whose member id equals the clicked post's member id is
                            // updated, so all rows by one author switch together; for example,
                            // with posts by members 5, 7 and 5 and a click on row 0, rows 0 and 2
                            // change.
                            for (int i = 0; i < size; i++) {
                                if (list.get(curPosition)
                                        .getMember_id()
                                        .equals(list.get(i).getMember_id())) {
                                    list.get(i).setIs_follow("1");
                                    notifyDataSetChanged();
                                }

                            }
                        } else {
                            for (int i = 0; i < size; i++) {
                                if (list.get(curPosition)
                                        .getMember_id()
                                        .equals(list.get(i).getMember_id())) {
                                    list.get(i).setIs_follow("0");
                                    notifyDataSetChanged();
                                }

                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Caches one row's child views; it is created once per inflated view and stored in that view's
     * tag.
     */
    class ViewHolder {
        CustomImageView imghead;// 头像
        TextView txt_name;// 名字
        TextView txt_content;// 内容
        TextView txt_date;// 发送时间
        TextView txt_pinglun;//评论
        TextView txt_zan;// 赞
        TextView txt_guanzhu;// 关注邻里
        ImageView img_zan;// 赞的小图标
        LinearLayout ll_pinglun;//评论布局
        LinearLayout ll_zan;// 赞的布局
        GridViewForListView gridview;//图片的展示
    }
}
