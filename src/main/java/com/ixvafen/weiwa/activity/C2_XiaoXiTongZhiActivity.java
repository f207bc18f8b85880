/*
 * Shows the member's friend notices in a pull-to-refresh list, opens a sender's profile on tap,
 * and can clear all notices. initListView runs on every onResume, so each return to the screen
 * rebuilds the list and adapter and requests the first 15 notices again for the member_id kept in
 * shared preferences. mHandler's 12291 case fills the list. The title bar's right button opens a
 * confirm dialog whose OK sends cleanQuest, and a successful 12293 reply requests the notice list
 * again. Pull-down and pull-up post a RefredshDataRunnable that clears the list and reloads page
 * 1, asking for 10 more rows on each pull-up.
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
import com.ixvafen.weiwa.adapters.C2_XiaoXiTongZhiAdapter;
import com.ixvafen.weiwa.custome.QingKongXiaoXiLieBiaoDialog;
import com.ixvafen.weiwa.entities.C2_XiaoXiTongZhiEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息通知Activiy
 *
 */
public class C2_XiaoXiTongZhiActivity extends BaseActivity {
    private PullToRefreshListView listview;
    private C2_XiaoXiTongZhiAdapter adapter;
    private ArrayList<C2_XiaoXiTongZhiEntity> list;
    private Context mContext = this;
    /**
     * progressDialog covers list loads; progressDialog1 is created only for the clear request and
     * is dismissed by the 12293 reply.
     */
    ProgressDialog progressDialog;
    ProgressDialog progressDialog1;
    /**
     * Built on the activity's creating thread, so replies and posted refresh runnables run on the
     * UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12291:
                    progressDialog.dismiss();
                    // arg1 1 carries the notice list in obj and arg1 2 an error string; other
                    // values only dismiss the dialog.
                    if (msg.arg1 == 1) {
                        ArrayList<C2_XiaoXiTongZhiEntity> templist = (ArrayList<C2_XiaoXiTongZhiEntity>) msg.obj;
                        // The list is cleared and refilled in place because the current adapter
                        // holds this same object.
                        list.clear();
                        list.addAll(templist);
                        adapter.notifyDataSetChanged();
                    } else if (msg.arg1 == 2) {
                        String error = (String) msg.obj;
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 12293:
                    // obj is read as a String in both outcomes and toasted either way; only arg1 1
                    // triggers a reload.
                    progressDialog1.dismiss();
                    String info = (String) msg.obj;
                    if (msg.arg1 == 1) {
                        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                        // After a successful clear, the first 15 notices are fetched again; that
                        // reply arrives as 12291 and dismisses progressDialog, not
                        // progressDialog1.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("to_member", getSharedPreferenceValue("member_id"));
                        String to_member = JsonUtils.toJson(map);
                        Map<String, String> map1 = new HashMap<String, String>();
                        map1.put("pagenumber", "1");
                        map1.put("pagesize", "15");
                        String page = JsonUtils.toJson(map1);
                        DataParser.getFriendNoticeList(mContext, Request.Method.GET, HttpUtils.getFriendNoticeList(to_member, page), null, mHandler);
                    } else {
                        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c2_activity_xiaoxitongzhi);
        initTitleData();
    }

    protected void onResume() {
        super.onResume();
        // Loading from onResume rather than onCreate fetches the notices each time the screen
        // becomes visible, e.g. after returning from a profile; each call creates a new list,
        // adapter and progress dialog.
        initListView();
    }

    /**
     * 下拉刷新
     */
    private void setPullDownLayout() {
        ILoadingLayout proxy = listview.getLoadingLayoutProxy(true, true);
        proxy.setPullLabel("使劲拉");
        proxy.setReleaseLabel("可以放开我了");
        proxy.setRefreshingLabel("玩命加载中....");
        proxy.setLastUpdatedLabel("最后的更新时间:" + (DateFormat.getDateFormat(mContext))
                .format(new java.util.Date()));

        proxy.setLoadingDrawable(getResources().getDrawable(
                R.drawable.default_ptr_rotate));
    }

    /**
     * 初始化 PullToRefresh<br>
     * 可以上拉也可以下拉刷新
     */
    private void initPTR2() {
        // BOTH enables both pull directions; each pull sleeps 300 ms on a worker thread and then
        // posts to mHandler, so the list and views are touched only on the UI thread.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // An interrupt is only logged; the runnable is still posted.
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

    private void initListView() {
        listview = (PullToRefreshListView) findViewById(R.id.c2_activity_xiaoxitongzhi_listview);
        // Each resume builds a new list and adapter; the adapter, handler and click listener all
        // work on this object until the next resume replaces it.
        list = new ArrayList<C2_XiaoXiTongZhiEntity>();
        adapter = new C2_XiaoXiTongZhiAdapter(mContext, list);
        listview.setAdapter(adapter);

        // The dialog exists before the request so the 12291 reply can dismiss it; being
        // cancelable, it can be closed early.
        progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
        progressDialog.setCancelable(true);

        Map<String, String> map = new HashMap<String, String>();
        map.put("to_member", getSharedPreferenceValue("member_id"));
        // Member and paging are serialized as two separate JSON strings and passed as two
        // arguments to HttpUtils.getFriendNoticeList.
        String to_member = JsonUtils.toJson(map);
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("pagenumber", "1");
        map1.put("pagesize", "15");
        String page = JsonUtils.toJson(map1);
        DataParser.getFriendNoticeList(mContext, Request.Method.GET, HttpUtils.getFriendNoticeList(to_member, page), null, mHandler);
        initPTR2();
        setPullDownLayout();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent it = new Intent();
                it.putExtra("tag", "other");
                // Positions include the list's header row, so position 1 is list index 0; the
                // sender's member id opens the profile screen with tag "other".
                it.putExtra("id", list.get(position - 1).getFrom_member());
                it.setClass(mContext, C4_1_GeRenZiLiaoActivity.class);
                startActivity(it);
            }
        });
    }

    /**
     * Title
     */
    private void initTitleData() {
        setTitleContent(R.drawable.fanhuijiantou, R.string.qingkong, R.string.xiaoxitongzhi, 1);
        mLeftBtn.setOnClickListener(this);
        mRightTextBtn.setOnClickListener(this);
    }

    /**
     * Click
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title bar's back button closes the screen.
            case R.id.left_btn:
                finish();
                break;
            case R.id.right_text_btn:
                // Only the dialog's confirm view gets a listener, so the clear request is sent
                // only after that tap.
                final QingKongXiaoXiLieBiaoDialog dialog = new QingKongXiaoXiLieBiaoDialog(mContext);
                dialog.txt_queding.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // A separate dialog gives the clear request its own indicator, which the
                        // 12293 reply dismisses.
                        progressDialog1 = ProgressDialog.show(mContext, "", "请稍后...");
                        progressDialog1.setCancelable(true);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("to_member", getSharedPreferenceValue("member_id"));
                        String data = JsonUtils.toJson(map);
                        DataParser.cleanQuest(mContext, Request.Method.GET, HttpUtils.cleanQuest(data), null, mHandler);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Starts at 15; two pull-ups make it 25 and then 35, and a pull-down sets it back to 15.
     */
    private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

    class RefredshDataRunnable implements Runnable {
        private boolean isLoadMore;

        /**
         * The list argument is not stored; run uses the activity's list field, which is whatever
         * the latest resume created.
         */
        public RefredshDataRunnable(ArrayList<C2_XiaoXiTongZhiEntity> list, boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        public void run() {
            // 刷新数据
            if (!isLoadMore) {
                // Rows are emptied at once and refilled when the 12291 reply arrives.
                list.clear();
                adapter.notifyDataSetChanged();
                pageSize = 15;
                // Reuses the dialog from initListView, which the previous reply dismissed.
                progressDialog.show();
                Map<String, String> map = new HashMap<String, String>();
                map.put("to_member", getSharedPreferenceValue("member_id"));
                String to_member = JsonUtils.toJson(map);
                Map<String, String> map1 = new HashMap<String, String>();
                map1.put("pagenumber", "1");
                map1.put("pagesize", "15");
                String page = JsonUtils.toJson(map1);
                DataParser.getFriendNoticeList(mContext, Request.Method.GET, HttpUtils.getFriendNoticeList(to_member, page), null, mHandler);
            } // 加载更多数据
            else {
                list.clear();
                adapter.notifyDataSetChanged();
                // Load more requests page 1 again with a larger size instead of requesting page 2,
                // so the reply replaces the whole list; after one pull-up it asks for 25 notices.
                pageSize += 10;
                progressDialog.show();
                Map<String, String> map = new HashMap<String, String>();
                map.put("to_member", getSharedPreferenceValue("member_id"));
                String to_member = JsonUtils.toJson(map);
                Map<String, String> map1 = new HashMap<String, String>();
                map1.put("pagenumber", "1");
                map1.put("pagesize", pageSize + "");
                String page = JsonUtils.toJson(map1);
                DataParser.getFriendNoticeList(mContext, Request.Method.GET, HttpUtils.getFriendNoticeList(to_member, page), null, mHandler);
            }
            // 这句话是必须的,通知PullToRefreshBase,数据加载完毕,它好更新列表
            listview.onRefreshComplete();
        }
    }
}
