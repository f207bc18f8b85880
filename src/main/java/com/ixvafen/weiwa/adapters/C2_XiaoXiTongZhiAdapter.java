/*
 * Shows a list of incoming requests, each row with the sender's head picture, display name and
 * creation time. Clicking a row's state text opens a progress dialog and sends that row's
 * from_member and to_member through DataParser.agreeQuest. The reply reaches mHandler, which uses
 * curPosition, saved at click time, to drop the accepted row. The handler dismisses the dialog
 * opened by the click, so a click must come before any reply.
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
import com.ixvafen.weiwa.entities.C2_XiaoXiTongZhiEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class C2_XiaoXiTongZhiAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<C2_XiaoXiTongZhiEntity> list;


    public C2_XiaoXiTongZhiAdapter(Context mContext, ArrayList<C2_XiaoXiTongZhiEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Gives list.size(), or 0 when the list is empty; list must not be null.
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
        // Uses the position as the id, so ids shift after a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh = null;
        View v = null;
        if (view != null) {
            v = view;
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.c2_activity_xiaoxitongzhi_listview_item, parent,
                    false);
        }
        // The holder is reused from the tag of a recycled row and built only once for a freshly
        // inflated one.
        vh = (ViewHolder) v.getTag();
        if (vh == null) {
            vh = new ViewHolder();
            vh.img = (ImageView) v.findViewById(R.id.c2_activity_xiaoxitongzhi_listview_item_img);
            vh.txt_state = (TextView) v.findViewById(R.id.c2_activity_xiaoxitongzhi_listview_item_txtstate);
            vh.txt_name = (TextView) v.findViewById(R.id.c2_activity_xiaoxitongzhi_listview_item_txtname);
            vh.txt_content = (TextView) v.findViewById(R.id.c2_activity_xiaoxitongzhi_listview_item_txtcontent);
            v.setTag(vh);
        }
        C2_XiaoXiTongZhiEntity entity = list.get(position);
        // The URL is the member upload folder plus the sender's headpic value; the default head
        // drawable covers loading and failure.
        Glide.with(mContext)
                .load("http://images.example/uploads/member/" + entity.getFrom_member_headpic())
                .placeholder(R.drawable.wo_defaulthead)
                .error(R.drawable.wo_defaulthead)
                .into(vh.img);
        // The nickname is shown when present. Otherwise the username is masked from characters 0–2
        // and 7–10, e.g. "abcdefghijk" becomes "abc****hijk".
        if (!TextUtils.isEmpty(entity.getFrom_member_nickname())) {
            vh.txt_name.setText(entity.getFrom_member_nickname());
        } else {
            String phone = entity.getFrom_member_username();
            vh.txt_name.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        }
        // The content text holds the create_time value.
        vh.txt_content.setText(entity.getCreate_time());
        // The listener is set on every bind, so a recycled row always acts on its current
        // position.
        vh.txt_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the clicked row for the asynchronous reply; a later click before the reply
                // overwrites it.
                curPosition=position;
                progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
                progressDialog.setCancelable(true);
                Map<String, String> map = new HashMap<>();
                // Values are read at click time from the entity now at this position.
                map.put("from_member", list.get(position).getFrom_member());
                map.put("to_member", list.get(position).getTo_member());
                String json = JsonUtils.toJson(map);
                DataParser.agreeQuest(mContext, Request.Method.GET, HttpUtils.agreeQuest(json), null, mHandler);
            }
        });
        return v;
    }

    class ViewHolder {
        ImageView img;
        TextView txt_name;
        TextView txt_state;
        TextView txt_content;

    }

    int curPosition;

    /**
     * Runs on the looper of the thread that builds the adapter and receives the agree result from
     * DataParser.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // agree request result
                case 12292:
                    progressDialog.dismiss();
                    String info = (String) msg.obj;
                    // The server text in obj is shown whatever the outcome.
                    Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                    if (msg.arg1 == 1) {
                       // On success (arg1 of 1) the row is removed and rows below it move up by
                       // one.
                       list.remove(curPosition);
                       notifyDataSetChanged();
                    }

                    break;
            }
        }
    };
    ProgressDialog progressDialog;


}
