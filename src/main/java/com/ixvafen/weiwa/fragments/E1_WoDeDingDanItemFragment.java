/*
 * Shows one tab of the member's order list in a pull-to-refresh list, filtered by order status
 * according to the arg title. onResume opens a loading dialog and requests page 1 with 15 rows.
 * Pull-down and pull-up each wait 300 ms on a background thread, then post a RefredshDataRunnable
 * to mHandler, which repeats the request with the page size reset to 15 or grown by 10. Every
 * reply reaches mHandler, which swaps list for the reply and copies it into shownList. For the
 * four known titles it then narrows shownList to one status through initAdd.
 */
package com.ixvafen.weiwa.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.E8_ShangChengDingDanAdapter;
import com.ixvafen.weiwa.entities.E8_ShangChengDingDan;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One tab of the order list. The "arg" title picks which order_status value shownList shows.
 */
public class E1_WoDeDingDanItemFragment extends BaseFragment {

    private View view = null;
    private PullToRefreshListView listview;
    private ArrayList<E8_ShangChengDingDan> list;
    private E8_ShangChengDingDanAdapter adapter;
    private int i = -1;
    String title;
    /**
     * Adapter's backing list: the rows of list that match this tab's status, or all rows for any
     * other title.
     */
    ArrayList<E8_ShangChengDingDan> shownList;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //这里可以获取传递过来的bundle值
        title = getArguments().getString("arg");
        view = inflater.inflate(R.layout.e8_itemfragment_shangcheng, container, false);
        ToolsUtil.print("----", "订单标题==" + title);
        listview = (PullToRefreshListView) view.findViewById(R.id.e8_itemfragment_shangchengdingdan_listview);

        list = new ArrayList<E8_ShangChengDingDan>();
        shownList = new ArrayList<E8_ShangChengDingDan>();

        // The adapter is bound to shownList, the filtered rows. list holds the full reply.
        adapter = new E8_ShangChengDingDanAdapter(getActivity().getApplicationContext(), shownList);
        listview.setAdapter(adapter);
        // Enables both pull directions and sets their handlers; setPullDownLayout then labels the
        // header and the footer.
        initPTR2();

        setPullDownLayout();


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setPullDownLayout() {
        // The (true, false) proxy affects only the header shown on pull-down; the (false, true)
        // proxy below affects only the footer.
        ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setReleaseLabel("放开以加载...");
        startLabels.setRefreshingLabel("玩命加载中....");
        // The last-updated date is formatted once, when the view is created, and nothing in this
        // code changes it on later refreshes.
        String label = DateFormat.getDateFormat(getActivity().getApplicationContext())
                .format(new Date());
        startLabels.setLastUpdatedLabel("最后的更新时间:" + label);
        startLabels.setLoadingDrawable(getResources().getDrawable(
                R.drawable.default_ptr_rotate));

        ILoadingLayout endLabels = listview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多");
        endLabels.setReleaseLabel("放开以加载...");
        endLabels.setRefreshingLabel("玩命加载中....");
        String endLabel = DateFormat.getDateFormat(getActivity().getApplicationContext())
                .format(new Date());
        endLabels.setLastUpdatedLabel("最后的更新时间:" + endLabel);
    }

    private void initPTR2() {
        // Mode BOTH turns on pull-down and pull-up, which map to onPullDownToRefresh and
        // onPullUpToRefresh.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // The delay runs off the main thread. The work is posted to mHandler, so the
                // request and the UI calls run on the handler's thread.
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mHandler.post(new RefredshDataRunnable(shownList, false));
                    }

                    ;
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
                        mHandler.post(new RefredshDataRunnable(shownList, true));
                    }

                    ;
                }.start();
            }
        });
    }

    /**
     * Example: 15 on the first load, 25 after one load more, 35 after two; a pull-down sets it
     * back to 15.
     */
    private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

    class RefredshDataRunnable implements Runnable {

        /**
         * true for pull-up, which grows the page size; false for pull-down, which resets it.
         */
        private boolean isLoadMore;

        public RefredshDataRunnable(ArrayList<E8_ShangChengDingDan> list, boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void run() {
            // A refresh posted after the fragment has left its activity sends nothing.
            if (getActivity() == null) return; // 已离开页面
            if (!isLoadMore) {
                list.clear();
                pageSize = 15;
                // Reuses the dialog made in onResume and shows it again.
                progressDialog.show();
                Map<String, String> map = new HashMap<String, String>();
                map.put("member_id", getSharedPreferenceValue("member_id"));
                // member_id and the paging values go to getOrderList as two separate JSON strings.
                String json = JsonUtils.toJson(map);
                Map<String, String> map1 = new HashMap<String, String>();
                map1.put("pagenumber", "1");
                map1.put("pagesize", "15");
                String json1 = JsonUtils.toJson(map1);
                DataParser.getOrderList(getActivity().getApplicationContext(), Request.Method.GET,
                        HttpUtils.getOrderList(json, json1), null, mHandler);
            } else {
                list.clear();
                // Load more asks again for page 1, ten rows more than the last time (the count
                // starts over on a pull-down), so the reply replaces the list rather than appending
                // to it.
                pageSize += 10;
                progressDialog.show();
                Map<String, String> map = new HashMap<String, String>();
                map.put("member_id", getSharedPreferenceValue("member_id"));
                String json = JsonUtils.toJson(map);
                Map<String, String> map1 = new HashMap<String, String>();
                map1.put("pagenumber", "1");
                map1.put("pagesize", pageSize + "");
                String json1 = JsonUtils.toJson(map1);
                DataParser.getOrderList(getActivity().getApplicationContext(), Request.Method.GET,
                        HttpUtils.getOrderList(json, json1), null, mHandler);
            }

            // The pull indicator stops as soon as the request is sent, not when the reply arrives;
            // the dialog covers the wait.
            listview.onRefreshComplete();
        }

    }

    ;

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows a new dialog and requests page 1 with 15 rows, which the handler then
        // filters.
        progressDialog = ProgressDialog.show(getActivity(), "", "正在加载...");
        progressDialog.setCancelable(true);

        Map<String, String> map = new HashMap<String, String>();
        map.put("member_id", getSharedPreferenceValue("member_id"));
        String json = JsonUtils.toJson(map);
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("pagenumber", "1");
        map1.put("pagesize", "15");
        String json1 = JsonUtils.toJson(map1);
        DataParser.getOrderList(getActivity().getApplicationContext(), Request.Method.GET,
                HttpUtils.getOrderList(json, json1), null,mHandler);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20499://我的订单
                    // Dismisses the dialog, whichever path sent the request.
                    progressDialog.dismiss();
                    // shownList is cleared and refilled in place because the adapter holds that
                    // same object.
                    shownList.clear();
                    list.clear();
                    // list is replaced by the reply object, so the clear above empties only the
                    // previous list. shownList then receives the same element references.
                    list = (ArrayList<E8_ShangChengDingDan>) msg.obj;
                    shownList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // A title other than these four leaves shownList holding every order. The four
                    // titles narrow it to status 1 to 4.
                    if (title.equals("待付款")) {
                        initAdd(1);
                    } else if (title.equals("待发货")) {
                        initAdd(2);
                    } else if (title.equals("待收货")) {
                        initAdd(3);
                    } else if (title.equals("已收货")) {
                        initAdd(4);
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Rebuilds shownList from list, keeping orders whose order_status string equals the number as
     * text; status 2 keeps orders with "2". Kept rows stay in reply order.
     */
    public void initAdd(int status) {

        // Clearing first drops the unfiltered copy that the handler put in shownList.
        shownList.clear();
        ToolsUtil.print("----", "list545645 size" + list.size());
        for (E8_ShangChengDingDan dd : list) {
            if (dd.getOrder_status().equals(status + "")) {

                shownList.add(dd);
            }
            adapter.notifyDataSetChanged();
        }

        ToolsUtil.print("----", "shownList size" + shownList.size());
        // If list is empty the loop never notifies, so this call still refreshes the view.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }

}
