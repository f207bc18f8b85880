/*
 * Shows a list of neighbourhood circles, each row with an image, a name and a button that joins or
 * quits depending on the entity's is_joingroup flag. A join click opens a progress dialog and
 * sends the circle id with the constructor's member id through DataParser.sendQuanZiQuest. A quit
 * click first waits for confirmation in a QuitQuanZiDialog, then sends DataParser.quitQuanZi. Both
 * replies go to mHandler, which uses curPosition, set at click time, to flip the clicked row's
 * flag and redraw the list. Each reply branch dismisses the progress dialog its own click opened,
 * so the click must have run before the reply arrives.
 */
package com.ixvafen.weiwa.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.ixvafen.weiwa.custome.JoinQuanZiDialog;
import com.ixvafen.weiwa.custome.QuitQuanZiDialog;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunFenLeiEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class C1_1_QuanZiLieBiaoAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<A5_SheQuZiXunFenLeiEntity> list;
    /**
     * Member id sent as member_id with both the join and the quit request.
     */
    private String id;


    public C1_1_QuanZiLieBiaoAdapter(Context mContext, ArrayList<A5_SheQuZiXunFenLeiEntity> list,String id) {
        this.mContext = mContext;
        this.list = list;
        this.id = id;
    }

    @Override
    public int getCount() {
        // Gives list.size(), which is 0 for an empty list; list must not be null.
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
        // The position doubles as the row id, so ids move when rows change.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh = null;
        View v = null;
        if (view != null) {
            v = view;
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.c1_1_activity_quanziliebiao_listview_item, parent,
                    false);
        }
        // A recycled row already carries its ViewHolder in the tag and skips findViewById. A newly
        // inflated row has no tag yet, so its holder is built once here.
        vh = (ViewHolder) v.getTag();
        if (vh == null) {
            vh = new ViewHolder();
            vh.img=(ImageView)v.findViewById(R.id.c1_1_activity_quanziliebiao_listview_item_img);
            vh.imgadd=(ImageView)v.findViewById(R.id.c1_1_activity_quanziliebiao_listview_item_imgadd);
            vh.txt_name=(TextView)v.findViewById(R.id.c1_1_activity_quanziliebiao_listview_item_txtname);
            v.setTag(vh);
        }
        final A5_SheQuZiXunFenLeiEntity entity=list.get(position);
        // The URL is the fixed upload folder followed by the entity's img value. Glide shows the
        // default head drawable while loading and on failure.
        Glide.with(mContext)
                .load("http://images.example/uploads/neighbourhood/"+entity.getImg())
                .placeholder(R.drawable.wo_defaulthead)
                .error(R.drawable.wo_defaulthead)
                .into(vh.img);
        vh.txt_name.setText(entity.getNeighbourhood_name());
        // "0" means not joined and shows the join image. "1" shows the quit image. Each branch
        // sets a new listener, replacing the one a recycled row carried.
        if(entity.getIs_joingroup().equals("0")){
            vh.imgadd.setImageResource(R.drawable.quanzijiaru);
            vh.imgadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving the clicked position lets the handler tell which row the asynchronous
                    // reply belongs to. A second click before the reply overwrites it.
                    curPosition=position;
                    progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
                    progressDialog.setCancelable(true);
                    Map<String, String> map = new HashMap<>();
                    // The entity is read again at click time, so the request uses whatever entity
                    // sits at this position then.
                    map.put("neighbourhood_id", list.get(position).getNeighbourhood_id());
                    map.put("member_id", id);
                    String json = JsonUtils.toJson(map);
                    DataParser.sendQuanZiQuest(mContext, Request.Method.GET, HttpUtils.sendQuanZiQuest(json), null, mHandler);
                }
            });
        }else if(entity.getIs_joingroup().equals("1")){
            vh.imgadd.setImageResource(R.drawable.shanchuquanzihaoyou);
            vh.imgadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    curPosition=position;
                    final QuitQuanZiDialog dialog=new QuitQuanZiDialog(mContext);
                    // Nothing is sent until the dialog's confirm text is clicked. The dialog
                    // closes first, then the progress dialog opens.
                    dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // The quit progress dialog is kept in its own field, so the quit
                            // branch of the handler dismisses this one and not the join dialog.
                            progressDialog1 = ProgressDialog.show(mContext, "", "请稍后...");
                            progressDialog1.setCancelable(true);
                            Map<String, String> map = new HashMap<>();
                            map.put("neighbourhood_id", list.get(position).getNeighbourhood_id());
                            map.put("member_id", id);
                            String json = JsonUtils.toJson(map);
                            DataParser.quitQuanZi(mContext, Request.Method.GET, HttpUtils.quitQuanZi(json), null, mHandler);
                        }
                    });

                }
            });
        }
        return v;
    }

    class ViewHolder {
        ImageView img;
        ImageView imgadd;
        TextView txt_name;
        TextView txt_content;

    }

    int curPosition;

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * adapter; DataParser delivers both results here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // join request result
                case 12294:
                    progressDialog.dismiss();
                    String info = (String) msg.obj;
                    Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                    // arg1 equal to 1 marks success. Any other value only shows the server text
                    // from obj as a toast and leaves the row unchanged.
                    if (msg.arg1 == 1) {
                        new JoinQuanZiDialog(mContext);
                        // Setting the flag to "1" and calling notifyDataSetChanged makes getView
                        // redraw the row with the quit image and the confirm-then-quit listener.
                        list.get(curPosition).setIs_joingroup("1");
                        notifyDataSetChanged();
                    }
                    break;
                // quit result
                case 12296:
                    progressDialog1.dismiss();
                    String info1 = (String) msg.obj;
                    Toast.makeText(mContext, info1, Toast.LENGTH_SHORT).show();
                    if (msg.arg1 == 1) {
                        // Setting the flag back to "0" turns the row into a join button again on
                        // the next redraw.
                        list.get(curPosition).setIs_joingroup("0");
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    ProgressDialog progressDialog;
    //退出
    ProgressDialog progressDialog1;

}
