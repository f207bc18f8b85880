/*
 * Shows a coupon list in a pull-to-refresh list and opens a coupon's detail screen when a row is
 * tapped. onCreate sets up the title bar, then initListView binds an adapter to the list field,
 * shows a progress dialog and asks DataParser for the first 15 coupons, with mHandler as the reply
 * target. mHandler's 4102 case replaces the list contents and dismisses the dialog. Pulling down
 * or up posts a RefredshDataRunnable through the same handler, which clears the list and requests
 * page 1 again, asking for 10 more rows on each pull-up.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.B5_YouHuiQuanAdapter;
import com.ixvafen.weiwa.entities.B5_YouHuiQuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券Activity
 *
 */
public class B5_YouHuiQuanActivity extends BaseActivity {
    private PullToRefreshListView listview;
    private B5_YouHuiQuanAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place and never
     * reassigned after initListView, so the adapter always sees the same object.
     */
    private ArrayList<B5_YouHuiQuanEntity> list;
    private Context mContext = this;
    ProgressDialog progressDialog;
    /**
     * Created on the thread that builds the activity, so replies and posted runnables run on the
     * UI thread, where views and the list may be touched.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4102:
                    progressDialog.dismiss();
                    // arg1 1 carries the coupon list in obj and arg1 2 carries an error text; any
                    // other arg1 only dismisses the dialog.
                    if (msg.arg1 == 1) {
                        ArrayList<B5_YouHuiQuanEntity> list = (ArrayList<B5_YouHuiQuanEntity>) msg.obj;
                        // The local list shadows the field, so the field is reached through the
                        // outer class name.
                        B5_YouHuiQuanActivity.this.list.clear();
                        B5_YouHuiQuanActivity.this.list.addAll(list);
                        adapter.notifyDataSetChanged();
                        // The listener is set only here, on each successful reply, so taps do
                        // nothing until the first list has arrived.
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent it = new Intent();
                                // Positions include the list's header row, so position 1 maps to
                                // list index 0; coupon_type must parse as an integer, or parseInt
                                // throws NumberFormatException.
                                it.putExtra("tag", Integer.parseInt(B5_YouHuiQuanActivity.this.list.get(position - 1).getCoupon_type()));
                                it.putExtra("id", B5_YouHuiQuanActivity.this.list.get(position - 1).getCoupon_id());
                                it.setClass(mContext, A7_2_YouHuiQuanXiangQingActivity.class);
                                startActivity(it);
                            }
                        });
                    } else if (msg.arg1 == 2) {
                        String error = (String) msg.obj;
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b5_activity_youhuiquan);
        initTitleData();
        initListView();
    }

    private void initListView() {
        listview = (PullToRefreshListView) findViewById(R.id.b5_activity_youhuiquan_listview);
        list = new ArrayList<B5_YouHuiQuanEntity>();
        adapter = new B5_YouHuiQuanAdapter(mContext, list);
        listview.setAdapter(adapter);

        // The dialog exists before the first request so the handler's dismiss has an object;
        // because it is cancelable, the user can close it early and the reply still dismisses it.
        progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
        progressDialog.setCancelable(true);
        Map<String, String> map = new HashMap<String, String>();
        // The first load asks for page 1 with 15 entries, the same values a pull-down refresh
        // resets to.
        map.put("pagenumber", "1");
        map.put("pagesize", "15");
        String data = JsonUtils.toJson(map);
        DataParser.getCouponList(mContext, Request.Method.GET, HttpUtils.getCouponList(data), null, mHandler);
        initPTR2();
        setPullDownLayout();
    }

    /**
     * 下拉刷新
     */
    private void setPullDownLayout() {
        ILoadingLayout proxy = listview.getLoadingLayoutProxy(true, true);
        proxy.setPullLabel("使劲拉");
        proxy.setReleaseLabel("可以放开我了");
        proxy.setRefreshingLabel("玩命加载中....");
        proxy.setLastUpdatedLabel("最后的更新时间:" + (DateFormat.getDateFormat(mContext)).format(new java.util.Date()));

        proxy.setLoadingDrawable(getResources().getDrawable(
                R.drawable.default_ptr_rotate));
    }

    /**
     * 初始化 PullToRefresh<br>
     * 可以上拉也可以下拉刷新
     */
    private void initPTR2() {
        // BOTH enables pull-down and pull-up; each pull waits 300 ms on a worker thread, then
        // posts to mHandler so the refresh work runs on the UI thread.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                new Thread() {
                    public void run() {
                        try {
                            // An interrupted sleep is only logged; the refresh is still posted.
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mHandler.post(new RefredshDataRunnable(list, false));
                    }
                }.start();
            }

            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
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
        setTitleContent(R.drawable.fanhuijiantou, 0, R.string.youhuiquan, 1);
        mLeftBtn.setOnClickListener(this);
    }

    /**
     * Starts at 15; two pull-ups make it 25 and then 35, and a pull-down sets it back to 15.
     */
    private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

    class RefredshDataRunnable implements Runnable {
        private boolean isLoadMore;

        /**
         * The list argument is not stored; run works on the activity's list field.
         */
        public RefredshDataRunnable(ArrayList<B5_YouHuiQuanEntity> list, boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        public void run() {
            // 刷新数据
            if (!isLoadMore) {
                // Clearing before the request empties the rows at once; the 4102 reply refills
                // them.
                list.clear();
                adapter.notifyDataSetChanged();
                pageSize = 15;
                progressDialog.show();
                Map<String, String> map = new HashMap<String, String>();
                map.put("pagenumber", "1");
                map.put("pagesize", "15");
                String data = JsonUtils.toJson(map);
                DataParser.getCouponList(mContext, Request.Method.GET, HttpUtils.getCouponList(data), null, mHandler);
            } // 加载更多数据
            else {
                list.clear();
                adapter.notifyDataSetChanged();
                // Load more requests page 1 again with a larger size instead of asking for page 2,
                // so the reply replaces the whole list, e.g. 25 rows after the first pull-up.
                pageSize += 10;
                progressDialog.show();
                Map<String, String> map = new HashMap<String, String>();
                map.put("pagenumber", "1");
                map.put("pagesize", pageSize + "");
                String data = JsonUtils.toJson(map);
                DataParser.getCouponList(mContext, Request.Method.GET, HttpUtils.getCouponList(data), null, mHandler);
            }
            // 这句话是必须的,通知PullToRefreshBase,数据加载完毕,它好更新列表
            listview.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title bar's back button closes the screen.
            case R.id.left_btn:
                finish();
                break;

            default:
                break;
        }
    }
}
