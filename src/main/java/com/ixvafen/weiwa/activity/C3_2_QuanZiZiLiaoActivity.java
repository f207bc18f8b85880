/*
 * Shows a group's profile screen: its name, address, image and member count, a grid of members,
 * and actions to join, quit, clear chat history or open the group chat. onCreate reads the group
 * id, name and join flag from the launching intent, then starts two GET requests through
 * DataParser. Both requests report back to the shared mHandler, told apart by message code. The
 * join flag decides which action views are visible, first from the intent and then from the server
 * reply, and the join and quit replies flip the same views. Member taps and the chat button leave
 * for other screens carrying the member or group id.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.C4_1_QuanZiZiLiaoAdapter;
import com.ixvafen.weiwa.custome.JoinQuanZiDialog;
import com.ixvafen.weiwa.custome.QuitQuanZiDialog;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunFenLeiEntity;
import com.ixvafen.weiwa.entities.C3_3_QuanZiChengYuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 圈子资料页面
 */
public class C3_2_QuanZiZiLiaoActivity extends BaseActivity{

    /**
     * Kept as a field so the anonymous listeners and the handler can pass this activity as the
     * Context for toasts, dialogs, requests and Glide.
     */
    private Context mContext = this;
    private GridView gridview;
    /**
     * Member rows shown in the grid; this list object is handed to the adapter once and afterwards
     * only cleared and refilled in place, never reassigned.
     */
    private ArrayList<C3_3_QuanZiChengYuanEntity> list;
    private C4_1_QuanZiZiLiaoAdapter adapter;

    private RelativeLayout rl_quanzichengyuan,rl_shanchujilu;
    private TextView txt_guanzhu,txt_quxiaoguanzhu,txt_faxiaoxi,txt_quanziname,txt_content,
            txt_quanzichengyuannum,txt_categoryname,txt_member;
    private ImageView img;
    /**
     * id is the neighbourhood_id that keys every request and the group chat; name is replaced by
     * the server's group name when one comes back; isJoin holds "1" when the user is in the group,
     * and any other value counts as not joined.
     */
    private String id,name,isJoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c3_1_activity_quanziziliao);
        id=getIntent().getStringExtra("neighbourhood_id");
        name=getIntent().getStringExtra("name");
        isJoin=getIntent().getStringExtra("isJoin");

        // initData must run before initGridView because it creates progressDialog, and the
        // member-list reply dismisses that same dialog.
        initTitleData();
        initData();
        initGridView();
    }

    //初始化GridView
    private void initGridView() {
        gridview= (GridView) findViewById(R.id.c3_1_activity_quanziziliao_gridview);
        list=new ArrayList<>();

        adapter=new C4_1_QuanZiZiLiaoAdapter(mContext,list);
        gridview.setAdapter(adapter);

        // Parameters travel as a JSON string built from this map, which holds only the group id;
        // the reply reaches mHandler as message 12295.
        Map<String,String> map1= new HashMap<>();
        map1.put("neighbourhood_id",id);
        String json1= JsonUtils.toJson(map1);
        DataParser.getMembersInGroup(mContext,Request.Method.GET, HttpUtils.getMembersInGroup(json1),null,mHandler);
    }

    private void initData() {
        img= (ImageView) findViewById(R.id.c3_1_activity_quanziziliao_imghead);
        txt_categoryname= (TextView) findViewById(R.id.c3_1_activity_quanziziliao_txtcategoryname);
        txt_content= (TextView) findViewById(R.id.c3_1_activity_quanziziliao_txtcontent);
        txt_member= (TextView) findViewById(R.id.c3_1_activity_quanziziliao_txtmember);
        txt_quanzichengyuannum= (TextView) findViewById(R.id.c3_1_activity_quanziziliao_txtquanzichengyuannum);
        txt_quanziname= (TextView) findViewById(R.id.c3_1_activity_quanziziliao_txtquanziname);

        rl_quanzichengyuan= (RelativeLayout) findViewById(R.id.c3_1_activity_quanziziliao_rlquanzichengyuan);
        rl_shanchujilu= (RelativeLayout) findViewById(R.id.c3_1_activity_quanziziliao_rlshanchujilu);
        txt_guanzhu= (TextView) findViewById(R.id.c3_1_activity_quanziziliao_txtguanzhuhaoyou);
        txt_quxiaoguanzhu= (TextView) findViewById(R.id.c3_1_activity_quanziziliao_txtquxiaoguanzhu);
        txt_faxiaoxi= (TextView) findViewById(R.id.c3_1_activity_quanziziliao_txtfaxiaoxi);

        // Only the exact string "1" counts as joined. Joined users see quit and send-message, and
        // others see only join; the handler repeats this with the server's value once the profile
        // loads.
        if (isJoin.equals("1")) {            // 是否关注
            txt_quxiaoguanzhu.setVisibility(View.VISIBLE);
            txt_faxiaoxi.setVisibility(View.VISIBLE);
            txt_guanzhu.setVisibility(View.GONE);
        } else {
            txt_quxiaoguanzhu.setVisibility(View.GONE);
            txt_faxiaoxi.setVisibility(View.GONE);
            txt_guanzhu.setVisibility(View.VISIBLE);
        }

        // One dialog covers both startup requests: the profile reply and the member reply each
        // dismiss it. It is cancelable so a slow reply can be backed out of.
        progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
        progressDialog.setCancelable(true);

        // The profile request sends the stored member_id along with the group id; the reply's
        // is_joingroup field then sets isJoin.
        Map<String,String> map= new HashMap<>();
        map.put("neighbourhood_id",id);
        map.put("member_id",getSharedPreferenceValue("member_id"));

        String json= JsonUtils.toJson(map);
        DataParser.getArticleCategories(mContext,Request.Method.GET, HttpUtils.getArticleCategories(json),null,mHandler);
        // Each view passed here has its own case in onClick; the back button gets its listener in
        // initTitleData instead.
        setListener(rl_quanzichengyuan,rl_shanchujilu,txt_guanzhu,txt_quxiaoguanzhu,txt_faxiaoxi);
    }

    private void initTitleData() {
        setTitleContent(R.drawable.fanhuijiantou, 0, R.string.quanziziliao);
        mLeftBtn.setOnClickListener(this);
    }

    /**
     * Two fields so the progress dialog of a quit request, dismissed in case 12296, is kept apart
     * from the one shared by loading and joining.
     */
    ProgressDialog progressDialog,progressDialog1;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;

            // Opens the full member-list screen for the same group id.
            case R.id.c3_1_activity_quanziziliao_rlquanzichengyuan:
                Intent it=new Intent();
                it.putExtra("neighbourhood_id",id);
                it.setClass(mContext,C3_3_QuanZiChengYuanActivity.class);
                startActivity(it);

                break;
                //删除记录
            case R.id.c3_1_activity_quanziziliao_rlshanchujilu:
                // Clears only the local group-chat history for this id through RongIM and reports
                // the result by toast; membership is not touched.
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, id, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Toast.makeText(mContext,"删除成功",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(mContext,"删除失败",Toast.LENGTH_SHORT).show();
                    }
                });

                break;

                //加入圈子
            case R.id.c3_1_activity_quanziziliao_txtguanzhuhaoyou:
                // Joining reuses progressDialog, which case 12294 dismisses; the request carries
                // the group id and the stored member_id.
                progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
                progressDialog.setCancelable(true);
                Map<String,String> map= new HashMap<>();
                map.put("neighbourhood_id",id);
                map.put("member_id",getSharedPreferenceValue("member_id"));
                String json= JsonUtils.toJson(map);
                DataParser.sendQuanZiQuest(mContext,Request.Method.GET, HttpUtils.sendQuanZiQuest(json),null,mHandler);

                break;


                //退出圈子
            case R.id.c3_1_activity_quanziziliao_txtquxiaoguanzhu:
                // Nothing is sent until the quit dialog's confirm view is tapped. That tap closes
                // the dialog, shows progressDialog1 and sends the quit request, whose reply
                // arrives as 12296.
                final  QuitQuanZiDialog dialog = new QuitQuanZiDialog(mContext);
                dialog.txt_queding.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        progressDialog1 = ProgressDialog.show(mContext, "", "请稍后...");
                        progressDialog1.setCancelable(true);

                        Map<String, String> map1 = new HashMap<>();
                        map1.put("neighbourhood_id", id);
                        map1.put("member_id", getSharedPreferenceValue("member_id"));
                        String json1 = JsonUtils.toJson(map1);
                        DataParser.quitQuanZi(mContext, Request.Method.GET, HttpUtils.quitQuanZi(json1), null, mHandler);
                    }
                });

                break;

            case R.id.c3_1_activity_quanziziliao_txtfaxiaoxi:    //发消息
                // Uses name, which case 4101 may have replaced with the server's group name.
                RongIM.getInstance().startGroupChat(mContext, id, name);

                break;


        }
    }

    /**
     * Receives every DataParser reply in this activity on the main looper, since the Handler is
     * built while the activity is constructed. msg.what picks the request. For the two loads, arg1
     * is 1 on success with the result in obj, or 2 on failure with a message string in obj. The
     * join and quit replies carry a message string either way.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //圈子资料
                case 4101:
                    progressDialog.dismiss();
                    if (msg.arg1 == 1) {
                        ArrayList<A5_SheQuZiXunFenLeiEntity> groups= (ArrayList<A5_SheQuZiXunFenLeiEntity>) msg.obj;
                        // Only the first entry of the returned list is read.
                        A5_SheQuZiXunFenLeiEntity entity=groups.get(0);
                        // An empty or null name shows "未设置" in both title views and keeps the name
                        // from the intent for the group chat.
                        if (!TextUtils.isEmpty(entity.getNeighbourhood_name())){
                             name=entity.getNeighbourhood_name();
                            txt_quanziname.setText(name);
                            txt_categoryname.setText(name);
                        }else{
                            txt_quanziname.setText("未设置");
                            txt_categoryname.setText("未设置");
                        }

                        txt_content.setText(entity.getNeighbourhood_address());
                        // The server's join flag replaces the intent's value, so the visible
                        // actions follow current membership even if the caller passed an outdated
                        // flag.
                        isJoin=entity.getIs_joingroup();
                        if (isJoin.equals("1")){
                            txt_quxiaoguanzhu.setVisibility(View.VISIBLE);
                            txt_faxiaoxi.setVisibility(View.VISIBLE);
                            txt_guanzhu.setVisibility(View.GONE);
                        }else {
                            txt_quxiaoguanzhu.setVisibility(View.GONE);
                            txt_faxiaoxi.setVisibility(View.GONE);
                            txt_guanzhu.setVisibility(View.VISIBLE);
                        }


                        // The count is appended as text; for example, a count of 12 shows "12人"
                        // here and "成员12" in the member view.
                        txt_quanzichengyuannum.setText(entity.getGroup_count()+"人");
                        txt_member.setText("成员"+entity.getGroup_count());
                        // The placeholder and the error image are both the default head, so a
                        // missing image file still shows a picture.
                        Glide.with(mContext).load("http://images.example/uploads/neighbourhood/"+entity.getImg()).
                                placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead).into(img);

                    } else if (msg.arg1 == 2) {
                        String info = (String) msg.obj;
                        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                    }
                    break;


                //圈子成员
                case 12295:
                    progressDialog.dismiss();
                    if (msg.arg1 == 1) {
                        ArrayList<C3_3_QuanZiChengYuanEntity> templist= (ArrayList<C3_3_QuanZiChengYuanEntity>) msg.obj;
                        // Clearing and refilling keeps the list object the adapter was given; a
                        // repeated reply replaces the members rather than appending to them.
                        list.clear();
                        list.addAll(templist);

                        adapter.notifyDataSetChanged();
                        // Item clicks are wired only after a successful load, so taps on the grid
                        // before that do nothing.
                        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                                Intent it=new Intent();
                                it.putExtra("id",list.get(arg2).getMember_id());
                                // A member whose id equals the stored member_id opens the profile
                                // tagged "me", and anyone else is tagged "other".
                                if (list.get(arg2).getMember_id().equals(getSharedPreferenceValue("member_id"))){

                                    it.putExtra("tag","me");

                                }else {

                                    it.putExtra("tag","other");

                                }

                                it.setClass(mContext,C4_1_GeRenZiLiaoActivity.class);
                                startActivity(it);
                            }
                        });

                    } else if (msg.arg1 == 2) {
                        String info = (String) msg.obj;
                        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                    }
                    break;


                //加入圈子
                case 12294:
                    progressDialog.dismiss();
                    // The server's message is shown whether the join succeeded or not.
                    String info=(String)msg.obj;
                    Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();

                    if (msg.arg1 == 1) {
                        // On success a JoinQuanZiDialog is created and the actions switch to the
                        // joined state without reloading the profile.
                        new JoinQuanZiDialog(mContext);

                        txt_quxiaoguanzhu.setVisibility(View.VISIBLE);
                        txt_faxiaoxi.setVisibility(View.VISIBLE);
                        txt_guanzhu.setVisibility(View.GONE);
                    }

                    break;

                //退出圈子
                case 12296:
                    // Quit uses progressDialog1, which is created only in the quit confirm
                    // listener.
                    progressDialog1.dismiss();
                    String info2=(String)msg.obj;
                    Toast.makeText(mContext, info2, Toast.LENGTH_SHORT).show();
                    // After leaving, the actions switch to the not-joined state and the group's
                    // local chat history is cleared, with both callback results ignored.
                    if (msg.arg1 == 1) {
                        txt_quxiaoguanzhu.setVisibility(View.GONE);
                        txt_faxiaoxi.setVisibility(View.GONE);
                        txt_guanzhu.setVisibility(View.VISIBLE);

                        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, id,  new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                    break;

            }
        }
    };


}
