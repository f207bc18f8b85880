/*
 * Shows the member's signed-up activities in a pull-to-refresh list, split by two tabs that set
 * activity_status to "1" or "0". Every load builds a JSON search map (member_id, activity_status)
 * and a JSON page map, then sends both through DataParser.getSignUpList together with mHandler,
 * with progressDialog shown. Loads come from onResume, a tab tap or a pull. The handler's 20500
 * case dismisses the dialog and, on success, empties and refills list, which the adapter was built
 * on, so each reply replaces what was shown rather than appending to it. A pull starts a
 * short-lived thread that sleeps 300 ms and then posts a RefredshDataRunnable back to mHandler.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.B3_ShangJiaHuoDongAdapter;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * e5_activity_yibaohuodong.xml
 */

public class E5_YiBaoHuoDongActivity extends BaseActivity {
    private Context mContext = this;
    private PullToRefreshListView listview;
    private B3_ShangJiaHuoDongAdapter adapter;
    private ArrayList<B3_ShangJiaHuoDongEntity> list;
    private ProgressDialog progressDialog;
    private TextView txt_jinxingzhong, txt_yijieshu;
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage and
     * every runnable posted here run on the UI thread. Only code 20500 is acted on, and a 20500
     * with an arg1 other than 1 or 2 just closes the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20500:
                    progressDialog.dismiss();
                    if (msg.arg1 == 1) {
                        // On success obj is the parsed list; clearing and refilling the same
                        // instance the adapter was built with keeps the adapter and the data in
                        // step.
                        ArrayList<B3_ShangJiaHuoDongEntity> data = (ArrayList<B3_ShangJiaHuoDongEntity>) msg.obj;
                        list.clear();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        // The listener is set again on every successful reply; it reads list at
                        // tap time, so a tap opens the entry held there at that moment.
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent it = new Intent();
                                // The tapped position is offset by one, so position 1 opens the
                                // entry at index 0.
                                it.putExtra("id", list.get(position - 1).getActivity_id());
                                it.setClass(mContext, B3_2_HuoDongDetailActivity.class);
                                startActivity(it);
                            }
                        });
                    } else if (msg.arg1 == 2) {
                        // On failure obj carries the message text, shown as-is; the rows already
                        // in list stay on screen.
                        String failMsg = (String) msg.obj;
                        Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Tab filter sent with every request; it starts at "1", the same value the first tab sets.
     */
    private String activity_status = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e5_activity_yibaohuodong);
        initTitleData();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not in onCreate, so coming back to this screen rebuilds list,
        // adapter and dialog and reloads the first page of the tab last chosen.
        initListView();
    }

    /**
     * New list and adapter instances are made before the request is sent, so the reply fills the
     * new list; the request asks for page 1 with 15 rows, the size a pull-down returns to.
     */
    private void initListView() {
        listview = (PullToRefreshListView) findViewById(R.id.e5_activity_yibaohuodong_listview);
        list = new ArrayList<B3_ShangJiaHuoDongEntity>();
        adapter = new B3_ShangJiaHuoDongAdapter(mContext, list);
        listview.setAdapter(adapter);
        progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
        // Lets the back key close the dialog while a request is still pending.
        progressDialog.setCancelable(true);
        Map<String, String> searchMap = new HashMap<String, String>();
        searchMap.put("member_id", getSharedPreferenceValue("member_id"));
        searchMap.put("activity_status", activity_status + "");
        String search = JsonUtils.toJson(searchMap);
        Map<String, String> pageMap = new HashMap<String, String>();
        pageMap.put("pagenumber", "1");
        pageMap.put("pagesize", "15");
        String page = JsonUtils.toJson(pageMap);
        DataParser.getSignUpList(mContext, Request.Method.GET,
                HttpUtils.getSignUpList(search, page), null, mHandler);
        initPTR2();
        setPullDownLayout();
    }

    private void setPullDownLayout() {
        // The proxy for (true, true) covers both the pull-down header and the pull-up footer, so
        // both show these labels and the same icon.
        ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, true);
        startLabels.setPullLabel("使劲拉");
        startLabels.setReleaseLabel("可以放开我了");
        startLabels.setRefreshingLabel("玩命加载中....");
        // The date is taken in the device's date format when this setup runs, that is on each
        // resume, and is not renewed after a pull.
        String label = DateFormat.getDateFormat(mContext).format(new Date());
        startLabels.setLastUpdatedLabel("最后的更新时间:" + label);
        startLabels.setLoadingDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
    }

    private void initPTR2() {
        // BOTH turns on pull-down (reload page 1 with 15 rows) and pull-up (reload page 1 with
        // more rows).
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // This thread only waits 300 ms and posts the work to mHandler, so every change to
                // list, adapter and views happens on the UI thread.
                new Thread() {
                    @Override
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

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Same delay as the pull-down; true selects the load-more branch.
                        mHandler.post(new RefredshDataRunnable(list, true));
                    }
                }.start();
            }
        });
    }

    private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

    /**
     * Carries out one refresh on the UI thread using the activity's list, adapter, dialog and
     * pageSize. pageSize returns to 15 only on a pull-down; a tab tap or a resume asks for 15 rows
     * but leaves pageSize as it was, so the next pull-up adds 10 to that older value.
     */
    class RefredshDataRunnable implements Runnable {
        private boolean isLoadMore = false;

        public RefredshDataRunnable(ArrayList<B3_ShangJiaHuoDongEntity> list, boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void run() {
            if (!isLoadMore) {
                // Rows disappear from the data and the view before the 20500 reply refills them.
                list.clear();
                adapter.notifyDataSetChanged();
                // Restarts the growing count, so the next pull-up asks for 25.
                pageSize = 15;
                // The dialog was created in initListView; here it is only shown again, and the
                // 20500 reply dismisses it.
                progressDialog.show();
                Map<String, String> searchMap = new HashMap<String, String>();
                searchMap.put("member_id", getSharedPreferenceValue("member_id"));
                searchMap.put("activity_status", activity_status + "");
                String search = JsonUtils.toJson(searchMap);
                Map<String, String> pageMap = new HashMap<String, String>();
                pageMap.put("pagenumber", "1");
                pageMap.put("pagesize", "15");
                String page = JsonUtils.toJson(pageMap);
                DataParser.getSignUpList(mContext, Request.Method.GET,
                        HttpUtils.getSignUpList(search, page), null, mHandler);
            } else {
                // Cleared here as well, so the list stays empty while the request is pending, the
                // same as after a pull-down.
                list.clear();
                adapter.notifyDataSetChanged();
                // Load more asks again for page 1, ten rows more than the last time (the count
                // starts over on a pull-down), so the reply replaces the list rather than appending
                // to it.
                pageSize += 10;
                progressDialog.show();
                Map<String, String> searchMap = new HashMap<String, String>();
                searchMap.put("member_id", getSharedPreferenceValue("member_id"));
                searchMap.put("activity_status", activity_status + "");
                String search = JsonUtils.toJson(searchMap);
                Map<String, String> pageMap = new HashMap<String, String>();
                pageMap.put("pagenumber", "1");
                // Example: starting from 15, the first pull-up sends pagesize 25 and the second
                // 35, each with pagenumber 1.
                pageMap.put("pagesize", pageSize + "");
                String page = JsonUtils.toJson(pageMap);
                DataParser.getSignUpList(mContext, Request.Method.GET,
                        HttpUtils.getSignUpList(search, page), null, mHandler);
            }
            // Closes the pull indicator as soon as the request is sent, without waiting for the
            // reply; progressDialog covers the wait instead.
            listview.onRefreshComplete();
        }
    }

    /**
     * Both tab labels are passed to setListener so their taps reach onClick below.
     */
    private void initData() {
        txt_jinxingzhong = (TextView) findViewById(R.id.e5_activity_yibaohuodong_txtjinxingzhong);
        txt_yijieshu = (TextView) findViewById(R.id.e5_activity_yibaohuodong_txtyijieshu);
        setListener(txt_jinxingzhong, txt_yijieshu);
    }

    private void initTitleData() {
        setTitleContent(R.drawable.fanhuijiantou, 0, R.string.yibaohuodong);
        // The back arrow's taps go to onClick, which finishes the screen.
        mLeftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            // Selecting a tab sets activity_status, highlights its label with title_txtcolor and
            // turns the other black, then requests page 1 with 15 rows; list is not cleared, so
            // the old rows stay until the 20500 reply replaces them.
            case R.id.e5_activity_yibaohuodong_txtjinxingzhong:
                activity_status = "1";
                txt_jinxingzhong.setBackgroundColor(mContext.getResources().getColor(R.color.title_txtcolor));
                txt_yijieshu.setBackgroundColor(mContext.getResources().getColor(R.color.black));
                progressDialog.show();
                Map<String, String> searchMap1 = new HashMap<String, String>();
                searchMap1.put("member_id", getSharedPreferenceValue("member_id"));
                searchMap1.put("activity_status", activity_status + "");
                String search1 = JsonUtils.toJson(searchMap1);
                Map<String, String> pageMap1 = new HashMap<String, String>();
                pageMap1.put("pagenumber", "1");
                pageMap1.put("pagesize", "15");
                String page1 = JsonUtils.toJson(pageMap1);
                DataParser.getSignUpList(mContext, Request.Method.GET,
                        HttpUtils.getSignUpList(search1, page1), null, mHandler);
                break;
            case R.id.e5_activity_yibaohuodong_txtyijieshu:
                // Same flow as the first tab, with status "0" and the highlight reversed.
                activity_status = "0";
                txt_jinxingzhong.setBackgroundColor(mContext.getResources().getColor(R.color.black));
                txt_yijieshu.setBackgroundColor(mContext.getResources().getColor(R.color.title_txtcolor));
                progressDialog.show();
                Map<String, String> searchMap2 = new HashMap<String, String>();
                searchMap2.put("member_id", getSharedPreferenceValue("member_id"));
                searchMap2.put("activity_status", activity_status + "");
                String search2 = JsonUtils.toJson(searchMap2);
                Map<String, String> pageMap2 = new HashMap<String, String>();
                pageMap2.put("pagenumber", "1");
                pageMap2.put("pagesize", "15");
                String page2 = JsonUtils.toJson(pageMap2);
                DataParser.getSignUpList(mContext, Request.Method.GET,
                        HttpUtils.getSignUpList(search2, page2), null, mHandler);
                break;
            default:
                break;
        }
    }
}
