/*
 * Lists the members of one group, identified by the neighbourhood_id in the launching intent, and
 * sends taps on a member to that member's profile. initListView sets up two lists whose adapters
 * also receive the stored member_id, then requests the members; mHandler fills the regular list
 * when the reply arrives. The title's right button toggles an edit mode by flagging each member
 * row. The back button leaves that mode before it closes the screen.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.C3_3_QuanZiChengYuanAdapter;
import com.ixvafen.weiwa.custome.ListViewForScrollView;
import com.ixvafen.weiwa.entities.C3_3_QuanZiChengYuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class C3_3_QuanZiChengYuanActivity extends BaseActivity{

    private Context mContext=this;
    /**
     * listview_admin and listview each have their own backing list and their own adapter.
     */
    private ListViewForScrollView listview_admin,listview;
    private C3_3_QuanZiChengYuanAdapter adapter_admin,adapter;
    private ArrayList<C3_3_QuanZiChengYuanEntity> list_admin,list;
    ProgressDialog progressDialog;
    private String id;
    /**
     * 是否显示编辑框（删除）
     */
    public boolean isDelete = false;
    /**
     * 是否退出编辑状态
     */
    public boolean tuichubianji = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c3_3_activity_quanzichengyuan);
        id=getIntent().getStringExtra("neighbourhood_id");

        initTitleData();
        initListView();

    }

    private void initListView() {

        listview_admin= (ListViewForScrollView) findViewById(R.id.c3_3_activity_quanzichengyuan_listviewadmin);
        list_admin=new ArrayList<>();

        // Both adapters receive the stored member_id along with their list.
        adapter_admin=new C3_3_QuanZiChengYuanAdapter(mContext,list_admin,getSharedPreferenceValue("member_id"));
        listview_admin.setAdapter(adapter_admin);

        // Same routing as the regular list: the tapped member's id goes in "id", and "tag" is "me"
        // when that id equals the stored member_id, otherwise "other".
        listview_admin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent it=new Intent();
                it.putExtra("id",list_admin.get(arg2).getMember_id());
                it.putExtra("tag",list_admin.get(arg2).getMember_id().equals(getSharedPreferenceValue("member_id"))?"me":"other");
                it.setClass(mContext,C4_1_GeRenZiLiaoActivity.class);
                startActivity(it);
            }
        });

        listview= (ListViewForScrollView) findViewById(R.id.c3_3_activity_quanzichengyuan_listview);
        list=new ArrayList<>();

        adapter=new C3_3_QuanZiChengYuanAdapter(mContext,list,getSharedPreferenceValue("member_id"));
        listview.setAdapter(adapter);
        // Shown before the request and dismissed in case 12295 whatever the result; cancelable so
        // the user can back out of a slow load.
        progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
        progressDialog.setCancelable(true);

        Map<String, String> map = new HashMap<>();
        map.put("neighbourhood_id",id);
        String json = JsonUtils.toJson(map);
        // The reply reaches mHandler as message 12295, with the member list in obj on success.
        DataParser.getMembersInGroup(mContext, Request.Method.GET, HttpUtils.getMembersInGroup(json), null, mHandler);

    }

    private void initTitleData() {
        // Both title buttons are routed to onClick below.
        setTitleContent(R.drawable.fanhuijiantou,R.string.guanli,R.string.quanzichengyuan,1);
        mLeftBtn.setOnClickListener(this);
        mRightTextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                // Leaving edit mode clears each member's bianji flag, resets the right button to
                // "管理" and redraws the list; outside edit mode, back closes the screen.
                if(tuichubianji){
                    tuichubianji = false;
                    mRightTextBtn.setText("管理");
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBianji(false);
                        adapter.notifyDataSetChanged();
                        isDelete = false;
                    }
                }else{
                    finish();
                }
                break;
            case R.id.right_text_btn:
                // The first tap flags each member row for editing, relabels the button "删除" and
                // marks edit mode, so that back and the next tap behave differently.
                if (!isDelete) {// 第一次选择会进入其中
                    tuichubianji = true;
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBianji(true);
                        adapter.notifyDataSetChanged();
                        isDelete = true;
                    }
                    mRightTextBtn.setText("删除");
                } else {// 第二次点击后点击的是删除按钮的所执行的操作
                    // The second tap reads the selection from selectedIds; an empty selection
                    // shows the no-selection toast.
                    final StringBuilder selectedIds = new StringBuilder();
                    String selected=selectedIds.toString();
                    if (selected.length() != 0) {//如果已经选择要删除的项目
                        Toast.makeText(mContext, "删除成功，等待真数据", Toast.LENGTH_SHORT).show();

                    } else{//如果没有选择要删除的项目
                        Toast.makeText(mContext, "没有任何选中项，不能执行删除操作", Toast.LENGTH_SHORT).show();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //圈子成员
                case 12295:
                    progressDialog.dismiss();
                    if (msg.arg1 == 1) {
                        ArrayList<C3_3_QuanZiChengYuanEntity> templist= (ArrayList<C3_3_QuanZiChengYuanEntity>) msg.obj;
                        // The reply replaces the list contents in place, so the adapter keeps the
                        // same list object and a repeated reply does not duplicate members.
                        list.clear();
                        list.addAll(templist);

                        adapter.notifyDataSetChanged();
                        // Tap routing is attached only once the members have loaded.
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                                Intent it=new Intent();
                                it.putExtra("id",list.get(arg2).getMember_id());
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
            }
        }
    };
}
