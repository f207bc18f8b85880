/*
 * Shows one tab of a post list in a pull-to-refresh list, fetching entries from the server sorted
 * according to the tab's title and opening a post's article screen when a row is tapped. onResume
 * sends the first request for page 1 with 15 rows and installs the pull listeners. Each pull waits
 * 300 ms on a worker thread, then posts a RefredshDataRunnable back to mHandler, which builds the
 * same request again. Replies reach mHandler as message 4104 and replace the contents of the
 * shared list that the adapter displays. The progress dialog is created in onResume, so the
 * refresh path, which shows it, depends on onResume having run first.
 */
package com.ixvafen.weiwa.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.activity.A6_1_LinLiQuanWenZhangActivity;
import com.ixvafen.weiwa.adapters.A6_LinLiQuanAdapter;
import com.ixvafen.weiwa.entities.A6_LinLiQuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class A6_1_LingLiQuanItemFragment extends BaseFragment{

    private View view = null;
    private PullToRefreshListView listview;
    private ProgressDialog progressDialog;
    /**
     * The list the adapter is built on; it is cleared and refilled in place, never replaced, so
     * the adapter keeps showing the same object.
     */
    private ArrayList<A6_LinLiQuanEntity> list;
    /**
     * Passed to each RefredshDataRunnable, whose constructor does not keep it, and cleared by
     * initAdd; nothing in this class adds to it.
     */
    ArrayList<A6_LinLiQuanEntity> list1;
    private A6_LinLiQuanAdapter adapter;
    private int i=-1;
    /**
     * Tab label read from the "arg" argument; onResume and RefredshDataRunnable compare it with
     * three fixed strings to pick the sort key, and any other value sends no request.
     */
    String title;
    /**
     * Taken from the host activity's intent extra "id" and sent as my_member_id with every
     * request.
     */
    private String id;

    /**
     * Created on the thread that builds the fragment, so handleMessage and every posted runnable
     * run on that thread; DataParser is handed this handler to deliver its replies.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 4104:
                    progressDialog.dismiss();
                    // arg1 1 carries the parsed entries in obj, and arg1 2 carries a text message
                    // to show as a toast. The dialog is dismissed in either case, including after
                    // a load-more that never showed it.
                    if(msg.arg1==1){
                        ArrayList<A6_LinLiQuanEntity> listLinLi= (ArrayList<A6_LinLiQuanEntity>) msg.obj;
                        list.clear();
                        list.addAll(listLinLi);
                        adapter.notifyDataSetChanged();
                        // The click listener is set again on every successful reply; each one
                        // replaces the last and reads list only when clicked, so it sees the
                        // current entries.
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                Intent it=new Intent();
                                // The position passed in is one higher than the entry's index in
                                // list, so position 1 opens entry 0.
                                it.putExtra("id", list.get(arg2-1).getTalk_id());
                                it.setClass(getActivity().getApplicationContext(),A6_1_LinLiQuanWenZhangActivity.class);
                                startActivity(it);

                            }
                        });
                    }else if(msg.arg1==2){
                        String message=(String) msg.obj;
                        Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        };
    };

    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Both values are read each time the view is created; title must be non-null because later
        // code calls title.equals on it.
        title = getArguments().getString("arg");
        Intent it2=getActivity().getIntent();
        id=it2.getStringExtra("id");
        view = inflater.inflate(R.layout.a6_itemfragment_linliquan , container,false);
        listview=(PullToRefreshListView) view.findViewById(R.id.a6_itemfragment_linliquan_listview);
        list1=new ArrayList<>();
        list=new ArrayList<>();
        // The adapter also receives the stored member_id, read from shared preferences.
        adapter=new A6_LinLiQuanAdapter(getActivity().getApplicationContext(), list,getSharedPreferenceValue("member_id"));
        listview.setAdapter(adapter);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    /**
     * Sets the labels and spinner drawable for both pull ends; the last-updated text is stamped
     * with the date at the moment onResume calls this, not at each refresh.
     */
    private void setPullDownLayout() {
        ILoadingLayout proxy = listview.getLoadingLayoutProxy(true, true);
        proxy.setPullLabel("使劲拉");
        proxy.setReleaseLabel("可以放开我了");
        proxy.setRefreshingLabel("玩命加载中....");
        proxy.setLastUpdatedLabel("最后的更新时间:"
                + DateFormat.getDateFormat(getActivity().getApplicationContext()).format(
                new Date()));
        Drawable drawable = getResources().getDrawable(R.drawable.default_ptr_rotate);
        proxy.setLoadingDrawable(drawable);
    }
    private void initPTR2() {
        // BOTH enables pull-down, which restarts at 15 rows, and pull-up, which asks for 10 more
        // rows.
        listview.setMode(PullToRefreshBase.Mode.BOTH);

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Only the short sleep runs off the main thread; the work is posted back to
                // mHandler so list, adapter and dialog are touched only on the handler's thread.
                // An interrupted sleep is printed and the refresh still goes ahead.
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mHandler.post(new RefredshDataRunnable(list1, false));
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
                        mHandler.post(new RefredshDataRunnable(list1, true));
                    }
                }.start();
            }
        });
    }

    private int pageSize = 15; // 上拉加载时从第一页取的条数，每次多取 10 条

    /**
     * Rebuilds the list for one pull. Both branches clear the visible list first and request page
     * 1, so the reply replaces everything; they differ only in pageSize and in whether the
     * progress dialog is shown.
     */
    class RefredshDataRunnable implements Runnable {

        private boolean isLoadMore;
        public RefredshDataRunnable( ArrayList<A6_LinLiQuanEntity> list,boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void run() {

            // Pull-down resets pageSize to 15, so the next pull-up asks for 25. Showing
            // progressDialog requires that onResume has already created it.
            if (isLoadMore == false) {
                // 刷新
                list.clear();
                adapter.notifyDataSetChanged();
                pageSize = 15;
                progressDialog.show();
                if(title.equals("时间")){
                    // otherParam and pageParam are JSON strings that HttpUtils.getLinLiQuanList
                    // places into the GET request; DataParser parses the reply and sends it to
                    // mHandler.
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("city_id", ""+getSharedPreferenceValue("city_id"));
                    map2.put("sort", "talk_id");
                    map2.put("my_member_id", id);
                    String otherParam = JsonUtils.toJson(map2);
                    Map<String, String> map3 = new HashMap<String, String>();
                    map3.put("pagenumber", "1");
                    map3.put("pagesize", "15");
                    String pageParam = JsonUtils.toJson(map3);
                    DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET, HttpUtils.getLinLiQuanList(otherParam,pageParam), null, mHandler);
                }else if(title.equals("置顶")){
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("city_id", ""+getSharedPreferenceValue("city_id"));
                    map2.put("sort", "is_top");
                    map2.put("my_member_id", id);
                    String otherParam = JsonUtils.toJson(map2);
                    Map<String, String> map3 = new HashMap<String, String>();
                    map3.put("pagenumber", "1");
                    map3.put("pagesize", "15");
                    String pageParam = JsonUtils.toJson(map3);
                    DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET, HttpUtils.getLinLiQuanList(otherParam,pageParam), null, mHandler);
                }else if(title.equals("加精")){
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("city_id", ""+getSharedPreferenceValue("city_id"));
                    map2.put("sort", "is_essence");
                    map2.put("my_member_id", id);
                    String otherParam = JsonUtils.toJson(map2);
                    Map<String, String> map3 = new HashMap<String, String>();
                    map3.put("pagenumber", "1");
                    map3.put("pagesize", "15");
                    String pageParam = JsonUtils.toJson(map3);
                    DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET, HttpUtils.getLinLiQuanList(otherParam,pageParam), null, mHandler);
                }

            } else {

                list.clear();
                adapter.notifyDataSetChanged();
                // Load more asks again for page 1, ten rows more than the last time (the count
                // starts over on a pull-down), so the reply replaces the list rather than appending
                // to it.
                pageSize += 10;

                // Example: after two pull-ups since the last pull-down, pagesize is sent as 35. No
                // progress dialog is shown on this path.
                if(title.equals("时间")){
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("city_id", ""+getSharedPreferenceValue("city_id"));
                    map2.put("sort", "talk_id");
                    map2.put("my_member_id", id);
                    String otherParam = JsonUtils.toJson(map2);
                    Map<String, String> map3 = new HashMap<String, String>();
                    map3.put("pagenumber", "1");
                    map3.put("pagesize", ""+pageSize);
                    String pageParam = JsonUtils.toJson(map3);
                    DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET, HttpUtils.getLinLiQuanList(otherParam,pageParam), null, mHandler);
                }else if(title.equals("置顶")){
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("city_id", ""+getSharedPreferenceValue("city_id"));
                    map2.put("sort", "is_top");
                    map2.put("my_member_id", id);
                    String otherParam = JsonUtils.toJson(map2);
                    Map<String, String> map3 = new HashMap<String, String>();
                    map3.put("pagenumber", "1");
                    map3.put("pagesize", ""+pageSize);
                    String pageParam = JsonUtils.toJson(map3);
                    DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET, HttpUtils.getLinLiQuanList(otherParam,pageParam), null, mHandler);
                }else if(title.equals("加精")){
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("city_id", ""+getSharedPreferenceValue("city_id"));
                    map2.put("sort", "is_essence");
                    map2.put("my_member_id", id);
                    String otherParam = JsonUtils.toJson(map2);
                    Map<String, String> map3 = new HashMap<String, String>();
                    map3.put("pagenumber", "1");
                    map3.put("pagesize", ""+pageSize);
                    String pageParam = JsonUtils.toJson(map3);
                    DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET, HttpUtils.getLinLiQuanList(otherParam,pageParam), null, mHandler);
                }
            }

            // Called as soon as the request is sent, not when the reply arrives, so the pull
            // indicator closes before the data is back; it also runs when title matched none of
            // the three cases.
            listview.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new cancelable dialog is created on every resume, and the first 15 rows are requested
        // again each time, such as on returning from an article screen.
        progressDialog=ProgressDialog.show(getActivity(), "", "请稍后...");
        progressDialog.setCancelable(true);
        if(title.equals("时间")){
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("city_id", ""+getSharedPreferenceValue("city_id"));
            map2.put("sort", "talk_id");
            map2.put("my_member_id", id);
            String otherParam = JsonUtils.toJson(map2);
            Map<String, String> map3 = new HashMap<String, String>();
            map3.put("pagenumber", "1");
            map3.put("pagesize", "15");
            String pageParam = JsonUtils.toJson(map3);
            DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET, HttpUtils.getLinLiQuanList(otherParam,pageParam), null, mHandler);
        }else if(title.equals("置顶")){
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("city_id", ""+getSharedPreferenceValue("city_id"));
            map2.put("sort", "is_top");
            map2.put("my_member_id", id);
            String otherParam = JsonUtils.toJson(map2);
            Map<String, String> map3 = new HashMap<String, String>();
            map3.put("pagenumber", "1");
            map3.put("pagesize", "15");
            String pageParam = JsonUtils.toJson(map3);
            DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET, HttpUtils.getLinLiQuanList(otherParam,pageParam), null, mHandler);
        }else if(title.equals("加精")){
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("city_id", ""+getSharedPreferenceValue("city_id"));
            map2.put("sort", "is_essence");
            map2.put("my_member_id", id);
            String otherParam = JsonUtils.toJson(map2);
            Map<String, String> map3 = new HashMap<String, String>();
            map3.put("pagenumber", "1");
            map3.put("pagesize", "15");
            String pageParam = JsonUtils.toJson(map3);
            DataParser.getLinLiQuanList(getActivity().getApplicationContext(), Request.Method.GET, HttpUtils.getLinLiQuanList(otherParam,pageParam), null, mHandler);
        }
        // The pull listeners and labels are installed after the first request is sent, and
        // installed again on each resume.
        initPTR2();
        setPullDownLayout();
    }

    /**
     * Clears list1, logs the sizes of both lists and redraws the adapter; list itself is left
     * unchanged.
     */
    public void initAdd(int i) {
        list1.clear();
        ToolsUtil.print("----", "list545645 size"+list.size());
        for (A6_LinLiQuanEntity car : list) {
        }
        ToolsUtil.print("----", "list1 size"+list1.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Requests a garbage collection on stop, as onPause also does; the runtime is free to
        // ignore the request.
        System.gc();
    }
    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }
}
