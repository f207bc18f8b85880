/*
 * Shows a pull-to-refresh list of entries fetched for the city_id and member_id kept in shared
 * preferences, and opens C3_2_QuanZiZiLiaoActivity for a tapped row. Each onResume builds a fresh
 * list and adapter and asks DataParser for page 1 with 15 rows. The reply comes back to mHandler
 * as message 4101: arg1 1 replaces the list contents and arg1 2 shows the returned text. Pulling
 * in either direction starts a thread that waits 300 ms, then posts RefredshDataRunnable to the
 * same handler, which clears the list and sends the request again.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.C1_1_QuanZiLieBiaoAdapter;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunFenLeiEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class C3_QuanZiLieBiaoActivity extends BaseActivity {

    private Context mContext = this;

    private PullToRefreshListView listview;
    /**
     * Backing data shared by the adapter, the click listener and RefredshDataRunnable;
     * initListView swaps in a new instance and hands that same object to the new adapter.
     */
    private ArrayList<A5_SheQuZiXunFenLeiEntity> list;

    private C1_1_QuanZiLieBiaoAdapter adapter;


    ProgressDialog progressDialog;
    /**
     * Created with no looper argument, so it runs on the thread that constructs the activity; both
     * the server replies and the delayed refresh runnables run here.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 4101:

                    // Dismissed for both the success and the error reply, closing the dialog
                    // opened by initListView or by a refresh.
                    progressDialog.dismiss();

                    if (msg.arg1 == 1) {

                        // The reply's rows are copied into the existing list instead of replacing
                        // the field, because the adapter holds that list object.
                        ArrayList<A5_SheQuZiXunFenLeiEntity> listEntity = (ArrayList<A5_SheQuZiXunFenLeiEntity>) msg.obj;
                        list.clear();
                        list.addAll(listEntity);

                        adapter.notifyDataSetChanged();

                        // Set again after each successful reply; the listener reads list at click
                        // time, so it sees the rows of the latest reply.
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent it = new Intent();
                                // Position i is one ahead of the list index, so tapping the first
                                // row (i = 1) reads element 0.
                                it.putExtra("isJoin", list.get(i-1).getIs_joingroup());
                                it.putExtra("neighbourhood_id", list.get(i-1).getNeighbourhood_id());
                                it.putExtra("name", list.get(i-1).getNeighbourhood_name());
                                it.setClass(mContext, C3_2_QuanZiZiLiaoActivity.class);
                                startActivity(it);
                            }
                        });

                    } else if (msg.arg1 == 2){
                        String message = (String) msg.obj;
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }


                    break;

                default:
                    break;
            }

        }

    };

    /**
     * Only lays out the screen and title bar; loading is left to onResume so the list is fetched
     * again whenever the screen returns to the foreground.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c1_1_activity_quanziliebiao);
        initTitleData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        initListView();
    }

    /**
     * Rebuilds the view state from scratch and sends the first request; run from each onResume, so
     * returning to the screen drops earlier rows and starts again from 15 rows of page 1.
     */
    private void initListView() {
        listview = (PullToRefreshListView)findViewById(R.id.c1_1_activity_quanziliebiao_listview);
        list = new ArrayList<A5_SheQuZiXunFenLeiEntity>();

        adapter = new C1_1_QuanZiLieBiaoAdapter(mContext, list, getSharedPreferenceValue("member_id"));
        listview.setAdapter(adapter);

        // Cancelable, so the user can back out of the wait; handleMessage dismisses it once
        // message 4101 arrives.
        progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
        progressDialog.setCancelable(true);

        Map<String, String> map = new HashMap<String, String>();

        map.put("city_id", getSharedPreferenceValue("city_id"));
        map.put("member_id", getSharedPreferenceValue("member_id"));

        String json = JsonUtils.toJson(map);

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("pagenumber", "1");
        map1.put("pagesize", "15");
        String json1 = JsonUtils.toJson(map1);

        // DataParser is given the handler rather than a callback, and its reply is read as message
        // 4101 with arg1 1 or 2 in handleMessage.
        DataParser.getArticleCategories(mContext, Request.Method.GET, HttpUtils.getArticleCategories1(json, json1), null, mHandler);

        initPTR2();
        setPullDownLayout();     // 设置下拉提示

    }

    private void setPullDownLayout() {
        // Passing true for both start and end applies these labels to the pull-down header and the
        // pull-up footer alike.
        ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, true);
        startLabels.setPullLabel("使劲拉");// 刚下拉时显示的字
        startLabels.setReleaseLabel("可以放开我了");// 下拉到一定位置的时候（大于listView高度）放开时显示
        startLabels.setRefreshingLabel("玩命加载中....");// 正在加载中时显示的字
        // The date is formatted once here, so the label shows when the screen was last set up, not
        // when a refresh last finished.
        startLabels.setLastUpdatedLabel("最后的更新时间:"
                + DateFormat.getDateFormat(mContext).format(new Date()));// 显示的最后一次刷新的时间（位于第一行）

        // 下拉时的箭头，可自定义
        Drawable pullDrawable = getResources().getDrawable(
                R.drawable.default_ptr_rotate);
        startLabels.setLoadingDrawable(pullDrawable);
    }

    private void initPTR2() {
        // 设置下拉、上拉刷新可用
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        // OnRefreshListener2 gives a separate callback for each pull direction; pull-down maps to
        // isLoadMore false and pull-up to true.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // 下拉刷新
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The 300 ms pause runs on a new thread so the UI thread is not blocked; the work
                // is then posted back to mHandler.
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mHandler.post(new RefredshDataRunnable(list, false));
                    }
                }.start();
            }

            // 上拉加载更多
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mHandler.post(new RefredshDataRunnable(list, true));
                    }
                }.start();
            }
        });

    }

    private void initTitleData() {
        setTitleContent(R.drawable.fanhuijiantou, 0,
                R.string.quanzi, 1);
        // The click reaches onClick below, which finishes the activity for left_btn.
        mLeftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn: // 返回按钮
                finish();
                break;

            default:
                break;
        }

    }

    private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

    /**
     * Posted to mHandler by both pull callbacks; isLoadMore decides whether the row count resets
     * to 15 or grows by 10.
     */
    class RefredshDataRunnable implements Runnable {
        private boolean isLoadMore;

        public RefredshDataRunnable(ArrayList<A5_SheQuZiXunFenLeiEntity> list, boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void run() {

            // Load more asks again for page 1, ten rows more than the last time (the count starts
            // over on a pull-down), so the reply replaces the list rather than appending to it.
            if (!isLoadMore) {

                // 重新加载数据之前清空数据源
                list.clear();
                adapter.notifyDataSetChanged();
                // Resetting here means the next pull-up asks for 25 rows again.
                pageSize = 15;

                // Reuses the dialog created in initListView; handleMessage dismisses it when the
                // reply arrives.
                progressDialog.show();

                Map<String, String> map = new HashMap<String, String>();

                map.put("city_id", getSharedPreferenceValue("city_id"));
                map.put("member_id", getSharedPreferenceValue("member_id"));

                String json = JsonUtils.toJson(map);

                Map<String, String> map1 = new HashMap<String, String>();
                map1.put("pagenumber", "1");
                map1.put("pagesize", "15");
                String json1 = JsonUtils.toJson(map1);

                DataParser.getArticleCategories(mContext, Request.Method.GET, HttpUtils.getArticleCategories1(json, json1), null, mHandler);


            } else {

                // 增加加载数据之前清空数据源
                list.clear();
                adapter.notifyDataSetChanged();

                // Example: after a pull-down pageSize is 15; the first pull-up asks for 25 rows of
                // page 1, the next for 35.
                pageSize += 10;
                progressDialog.show();
                Map<String, String> map = new HashMap<String, String>();

                map.put("city_id", getSharedPreferenceValue("city_id"));
                map.put("member_id", getSharedPreferenceValue("member_id"));

                String json = JsonUtils.toJson(map);

                Map<String, String> map1 = new HashMap<String, String>();
                map1.put("pagenumber", "1");
                map1.put("pagesize", pageSize+"");
                String json1 = JsonUtils.toJson(map1);

                DataParser.getArticleCategories(mContext, Request.Method.GET, HttpUtils.getArticleCategories1(json, json1), null, mHandler);

            }

            // Called right after the request is sent, not when the reply arrives, so the pull
            // indicator closes while the dialog is still showing.
            listview.onRefreshComplete();
        }
    }

}
