/*
 * Shows the signed-in member's favorites in three tabs: shops, community offers and articles. Each
 * tab has its own ListView, backing list, adapter and progress dialog, and the int position (1, 2
 * or 3) records which tab is active. Choosing a tab recolors the tab texts, shows one underline
 * and one list, and asks DataParser for that tab's favorites using the stored member_id. The reply
 * reaches mHandler, which refills the list and wires up its item taps. The manage button takes two
 * presses: the first marks the tab's rows as editable, and the second sends the checked rows'
 * favorite ids for deletion; a successful delete ends edit mode and reloads the tab, while back
 * first leaves edit mode before it finishes the activity.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A8_XiaoQuYouHuiAdapter;
import com.ixvafen.weiwa.adapters.B2_1_ShangJiaLieBiaoAdapter;
import com.ixvafen.weiwa.adapters.E2_ShouCangZiXunLieBiaoAdapter;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunEntity;
import com.ixvafen.weiwa.entities.B1_ShangChengFragment_ListViewEntity;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏页面
 *
 */
public class E2_WoDeShouCangActivity1 extends BaseActivity {

    /**
     * The activity itself is the context for dialogs, toasts, adapters, color lookups and the
     * intents that open detail pages.
     */
    private Context mContext = this;

    /**
     * Tab widgets, one of each per kind. The RelativeLayouts take the taps, and the TextViews get
     * title_txtcolor when their tab is active and black otherwise. Only the active tab's underline
     * View is visible. initData looks them up, and it must run before initListView reads them.
     */
    private RelativeLayout rl_shanghu, rl_xiaoqu, rl_youhui;
    private TextView txt_shanghu, txt_xiaoqu, txt_youhui;
    private View view_shanghu, view_xiaoqu, view_youhui;
    /**
     * Only one of these lists is visible at a time. The article list is bound to the id ending in
     * listviewyouhui, so it pairs with the rl_youhui and txt_youhui tab.
     */
    private ListView listview_shanghu, listview_xiaoqu, listview_zixun;
    /**
     * Each of the three lists is replaced by a new empty one on every resume. The matching
     * mHandler branch refills it in place by clearing it and adding the reply's rows before it
     * notifies that list's adapter.
     */
    public ArrayList<B1_ShangChengFragment_ListViewEntity> list_shanghu;
    private ArrayList<A5_SheQuZiXunEntity> list_zixun;
    private ArrayList<B3_ShangJiaHuoDongEntity> list_xiaoqu;
    private E2_ShouCangZiXunLieBiaoAdapter adapter_zixun;

    public B2_1_ShangJiaLieBiaoAdapter adapter_shanghu;

    private A8_XiaoQuYouHuiAdapter adapter_xiaoqu;
    /**
     * There is one dialog per tab: progressDialog for shops, progressDialog1 for offers and
     * progressDialog2 for articles. Each is created when its tab's list is requested, shown again
     * by a delete from that tab, and dismissed by the matching mHandler branch. For that reason a
     * tab's reply or delete branch expects that tab to have loaded at least once.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;
    private ProgressDialog progressDialog2;

    String title;
    /**
     * Active tab: 1 is shops, 2 is offers, 3 is articles. It is read from the launching intent's
     * "position" extra with -1 as the default. -1 or any other value matches no case, so nothing
     * is loaded or highlighted until a tab is tapped.
     */
    private int position;

    /**
     * 判断标志位
     */
    public boolean isDelete = false;

    /**
     * 判断是不是退出编辑状态
     */
    public boolean tuichubianji = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_activity_wodeshoucang);

        // The position decides the tab that initListView opens on each resume and the list that
        // the manage and back handling act on.
        position = getIntent().getIntExtra("position", -1);
        initTitleData();
        // initData has to run before the first onResume, because initListView recolors the txt_
        // fields and toggles the view_ fields that initData looks up.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume means that coming back from a detail page fetches the active
        // tab again. The new rows start with no edit or check marks.
        initListView();

    }
    /**
     * 初始化三个listview
     */
    private void initListView() {

        /**
         * 商户信息
         */
        listview_shanghu = (ListView) findViewById(R.id.e2_activity_wodeshoucang_listviewshanghu);
        list_shanghu = new ArrayList<>();
        adapter_shanghu = new B2_1_ShangJiaLieBiaoAdapter(mContext,

                list_shanghu);
        listview_shanghu.setAdapter(adapter_shanghu);

        /**
         * 小区优惠
         */
        listview_xiaoqu = (ListView) findViewById(R.id.e2_activity_wodeshoucang_listviewxiaoqu);
        list_xiaoqu = new ArrayList<>();
        adapter_xiaoqu = new A8_XiaoQuYouHuiAdapter(mContext, list_xiaoqu);
        listview_xiaoqu.setAdapter(adapter_xiaoqu);

        /**
         * 资讯信息
         */
        listview_zixun = (ListView) findViewById(R.id.e2_activity_wodeshoucang_listviewyouhui);
        list_zixun = new ArrayList<>();
        adapter_zixun = new E2_ShouCangZiXunLieBiaoAdapter(mContext, list_zixun);
        listview_zixun.setAdapter(adapter_zixun);

        // Applies the active tab in a fixed order: one visible list, one highlighted text, one
        // underline, then a request for that tab's favorites. The same steps are repeated in the
        // tab cases of onClick, so the two copies must stay in step.
        switch (position) {
            case 1:// 商户
                listview_shanghu.setVisibility(View.VISIBLE);
                listview_xiaoqu.setVisibility(View.GONE);
                listview_zixun.setVisibility(View.GONE);

                txt_shanghu.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
                txt_xiaoqu.setTextColor(mContext.getResources().getColor(R.color.black));
                txt_youhui.setTextColor(mContext.getResources().getColor(R.color.black));

                view_shanghu.setVisibility(View.VISIBLE);
                view_xiaoqu.setVisibility(View.GONE);
                view_youhui.setVisibility(View.GONE);


                // The dialog is cancelable, so the user can close it with back while the request
                // runs. Otherwise the shop branch in mHandler dismisses it when the reply arrives.
                progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
                progressDialog.setCancelable(true);
                // The request carries a JSON object whose single key is member_id, taken from
                // shared preferences. HttpUtils builds the request argument from that JSON string,
                // and mHandler is passed so the reply comes back to this activity.
                Map<String, String> map = new HashMap<>();
                map.put("member_id", getSharedPreferenceValue("member_id"));

                String content = JsonUtils.toJson(map);
                DataParser.getShopFavoriteList(mContext, Request.Method.GET,
                        HttpUtils.getShopFavoriteList(content), null, mHandler);
                break;

            case 2:// 小区
                listview_shanghu.setVisibility(View.GONE);
                listview_xiaoqu.setVisibility(View.VISIBLE);
                listview_zixun.setVisibility(View.GONE);

                txt_shanghu.setTextColor(mContext.getResources().getColor(R.color.black));
                txt_xiaoqu.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
                txt_youhui.setTextColor(mContext.getResources().getColor(R.color.black));

                view_shanghu.setVisibility(View.GONE);
                view_xiaoqu.setVisibility(View.VISIBLE);
                view_youhui.setVisibility(View.GONE);


                progressDialog1 = ProgressDialog.show(mContext, "", "请稍后...");
                progressDialog1.setCancelable(true);
                Map<String, String> map1 = new HashMap<>();
                map1.put("member_id", getSharedPreferenceValue("member_id"));

                String content1 = JsonUtils.toJson(map1);
                DataParser.getActivityFavoriteList(mContext, Request.Method.GET,
                        HttpUtils.getActivityFavoriteList(content1), null,
                        mHandler);
                // At this point list_xiaoqu is still the empty list created above, so this notify
                // only redraws an empty list. The offers branch in mHandler notifies again once
                // rows arrive.
                adapter_xiaoqu.notifyDataSetChanged();
                break;

            case 3:// 资讯
                listview_shanghu.setVisibility(View.GONE);
                listview_xiaoqu.setVisibility(View.GONE);
                listview_zixun.setVisibility(View.VISIBLE);

                txt_shanghu.setTextColor(mContext.getResources().getColor(R.color.black));
                txt_xiaoqu.setTextColor(mContext.getResources().getColor(R.color.black));
                txt_youhui.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));

                view_shanghu.setVisibility(View.GONE);
                view_xiaoqu.setVisibility(View.GONE);
                view_youhui.setVisibility(View.VISIBLE);


                progressDialog2 = ProgressDialog.show(mContext, "", "请稍后...");
                progressDialog2.setCancelable(true);
                Map<String, String> map3 = new HashMap<>();
                map3.put("member_id", getSharedPreferenceValue("member_id"));

                String content3 = JsonUtils.toJson(map3);
                DataParser.getArticleFavoriteList(mContext, Request.Method.GET,
                        HttpUtils.getArticleFavoriteList(content3), null,
                        mHandler);
                break;
        }
    }

    /**
     * 初始化三个布局
     */
    private void initData() {
        rl_shanghu = (RelativeLayout) findViewById(R.id.e2_activity_wodeshoucang_rlshanghu);
        rl_xiaoqu = (RelativeLayout) findViewById(R.id.e2_activity_wodeshoucang_rlxiaoqu);
        rl_youhui = (RelativeLayout) findViewById(R.id.e2_activity_wodeshoucang_rlyouhui);

        txt_shanghu = (TextView) findViewById(R.id.e2_activity_wodeshoucang_txtshanghu);
        txt_xiaoqu = (TextView) findViewById(R.id.e2_activity_wodeshoucang_txtxiaoqu);
        txt_youhui = (TextView) findViewById(R.id.e2_activity_wodeshoucang_txtyouhui);

        view_shanghu = findViewById(R.id.e2_activity_wodeshoucang_viewshanghu);
        view_xiaoqu = findViewById(R.id.e2_activity_wodeshoucang_viewxiaoqu);
        view_youhui = findViewById(R.id.e2_activity_wodeshoucang_viewyouhui);

        // The three tab layouts are handed to setListener, and onClick below has a case for each
        // of their ids.
        setListener(rl_shanghu, rl_xiaoqu, rl_youhui);
    }

    /**
     * 设置标题栏
     */
    public void initTitleData() {
        setTitleContent(R.drawable.fanhuijiantou, R.string.guanli, R.string.wodeshoucang, 1);
        // Both title buttons report to this activity's onClick. There, left_btn acts as back and
        // right_text_btn acts as the manage and delete button.
        mLeftBtn.setOnClickListener(this);
        mRightTextBtn.setOnClickListener(this);
    }

    /**
     * Built with the no-argument constructor while the activity is created, so messages are
     * handled on the UI thread. That lets the branches change views, dialogs and adapters
     * directly. msg.what selects the branch, and msg.arg1 == 1 marks a successful reply.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 8193:// 获取商户方法
                    // This branch fills the shop tab and dismisses the dialog that the shop tab or
                    // a shop delete created.
                    progressDialog.dismiss();
                    // On success, obj holds the shop rows. Any other arg1 means obj is a message
                    // string, which is shown as a toast.
                    if (msg.arg1 == 1) {
                        @SuppressWarnings("unchecked")
                        ArrayList<B1_ShangChengFragment_ListViewEntity> shops = (ArrayList<B1_ShangChengFragment_ListViewEntity>) msg.obj;
                        list_shanghu.clear();
                        list_shanghu.addAll(shops);
                        adapter_shanghu.notifyDataSetChanged();

                        // The listener is set again after each successful load and replaces the
                        // previous one. arg2 is the tapped row's index into list_shanghu.
                        listview_shanghu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                // In edit mode a tap flips the row's check mark instead of opening
                                // it, and the manage button later collects the checked rows.
                                // Outside edit mode, the row's shop id goes to the shop detail
                                // page under the "id" extra.
                                if (isDelete) {
                                    list_shanghu.get(arg2).setCheck(
                                            !(list_shanghu.get(arg2).isCheck()));

                                    adapter_shanghu.notifyDataSetChanged();
                                } else {
                                    Intent it = new Intent();
                                    it.putExtra("id", list_shanghu.get(arg2).getShop_id());
                                    it.setClass(mContext, B1_ShangJiaXiangQingActivity.class);
                                    startActivity(it);
                                }
                            }
                        });
                    } else {
                        String message = (String) msg.obj;
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;

                case 20502:// 获取小区优惠方法
                    progressDialog1.dismiss();
                    // Unlike the shop branch, only arg1 == 2 shows the message as a toast. Any
                    // other non-success value just dismisses the dialog and leaves the list as it
                    // was.
                    if (msg.arg1 == 1) {
                        @SuppressWarnings("unchecked")
                        ArrayList<B3_ShangJiaHuoDongEntity> offers = (ArrayList<B3_ShangJiaHuoDongEntity>) msg.obj;
                        list_xiaoqu.clear();
                        list_xiaoqu.addAll(offers);
                        adapter_xiaoqu.notifyDataSetChanged();

                        // Taps follow the same rule as the shop list. In edit mode they toggle the
                        // row's check mark; otherwise they open the offer detail page with the
                        // row's activity id as "id".
                        listview_xiaoqu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                if (isDelete) {
                                    list_xiaoqu.get(arg2).setCheck(
                                            !(list_xiaoqu.get(arg2).isCheck()));
                                    adapter_xiaoqu.notifyDataSetChanged();
                                } else {
                                    Intent it = new Intent();
                                    it.putExtra("id", list_xiaoqu.get(arg2).getActivity_id());
                                    it.setClass(mContext, A8_1_XiaoQuYouHuiXiangQingActivity.class);
                                    startActivity(it);
                                }
                            }
                        });

                    } else if (msg.arg1 == 2) {
                        String message = (String) msg.obj;
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;

                case 4097:// 获取资讯方法
                    progressDialog2.dismiss();
                    // On success, obj holds the article rows. arg1 == 2 carries a message string,
                    // and other values only dismiss the dialog.
                    if (msg.arg1 == 1) {
                        @SuppressWarnings("unchecked")
                        ArrayList<A5_SheQuZiXunEntity> articles = (ArrayList<A5_SheQuZiXunEntity>) msg.obj;
                        list_zixun.clear();
                        list_zixun.addAll(articles);
                        adapter_zixun.notifyDataSetChanged();

                        listview_zixun.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                // In edit mode the tap flips the check mark and logs its new
                                // state. Otherwise the row's article id opens the article detail
                                // page.
                                if (isDelete) {
                                    list_zixun.get(arg2).setCheck(
                                            !(list_zixun.get(arg2).isCheck()));

                                    adapter_zixun.notifyDataSetChanged();

                                    ToolsUtil.print("----", "是否选中" + list_zixun.get(arg2).isCheck());
                                } else {
                                    Intent it = new Intent();
                                    it.putExtra("id", list_zixun.get(arg2).getArticle_id());
                                    it.setClass(mContext,
                                            A5_1_SheQuZiXunXiangQingActivity.class);
                                    startActivity(it);
                                }
                            }
                        });
                    } else if (msg.arg1 == 2) {
                        String message = (String) msg.obj;
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;

                // Delete replies always toast the server message, whether they succeed or not. On
                // success manage mode ends and the same tab's list is requested again, and the
                // refreshed data comes back through the list branch above.
                case 20497://删除商铺收藏
                    // This is the dialog that the delete press in onClick showed for the shop tab.
                    progressDialog.dismiss();
                    String message = (String) msg.obj;
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
                            .show();
                    if (msg.arg1 == 1) {
                        // The reloaded rows carry no edit marks, so manage mode ends.
                        isDelete = false;
                        tuichubianji = false;
                        mRightTextBtn.setText("管理");
                        // A new dialog replaces the dismissed one for the reload, and the shop
                        // list branch dismisses it when the fresh rows arrive. The reload's clear
                        // and addAll drop the deleted rows together with their check marks.
                        progressDialog = ProgressDialog.show(mContext, "",
                                "请稍后...");
                        progressDialog.setCancelable(true);
                        // 通过Map来构建一个json对象
                        Map<String, String> map = new HashMap<>();
                        map.put("member_id", getSharedPreferenceValue("member_id"));

                        String content = JsonUtils.toJson(map);
                        DataParser.getShopFavoriteList(mContext, Request.Method.GET,
                                HttpUtils.getShopFavoriteList(content), null, mHandler);
                    }
                    break;

                case 20503:// 删除小区优惠收藏
                    // Offer deletes follow the same pattern as shop deletes: dismiss the dialog,
                    // toast the server message, and on success leave edit mode and reload the
                    // offers tab with a new progressDialog1.
                    progressDialog1.dismiss();
                    String message1 = (String) msg.obj;
                    Toast.makeText(mContext, message1, Toast.LENGTH_SHORT)
                            .show();
                    if (msg.arg1 == 1) {
                        isDelete = false;
                        tuichubianji = false;
                        mRightTextBtn.setText("管理");
                        progressDialog1 = ProgressDialog.show(mContext, "",
                                "请稍后...");
                        progressDialog1.setCancelable(true);
                        // 通过Map来构建一个json对象
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("member_id", getSharedPreferenceValue("member_id"));

                        String content1 = JsonUtils.toJson(map1);

                        DataParser.getActivityFavoriteList(mContext, Request.Method.GET,
                                HttpUtils.getActivityFavoriteList(content1),
                                null, mHandler);
                    }
                    break;

                case 20498:// 删除资讯收藏
                    // Article deletes follow the same pattern, reloading the articles tab through
                    // getArticleFavoriteList with a new progressDialog2.
                    progressDialog2.dismiss();
                    String message2 = (String) msg.obj;
                    Toast.makeText(mContext, message2, Toast.LENGTH_SHORT)
                            .show();
                    if (msg.arg1 == 1) {
                        isDelete = false;
                        tuichubianji = false;
                        mRightTextBtn.setText("管理");
                        progressDialog2 = ProgressDialog.show(mContext, "",
                                "请稍后...");
                        progressDialog2.setCancelable(true);
                        // 通过Map来构建一个json对象
                        Map<String, String> map3 = new HashMap<>();
                        map3.put("member_id", getSharedPreferenceValue("member_id"));

                        String content3 = JsonUtils.toJson(map3);
                        DataParser.getArticleFavoriteList(mContext, Request.Method.GET,
                                HttpUtils.getArticleFavoriteList(content3),
                                null, mHandler);
                    }
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only asks the VM for a collection, and nothing in this class depends on it
        // running.
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is handled on the press, not the release. Both paths return true, so the default
        // back handling never runs for this key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // tuichubianji is true only while edit mode is on. Leaving edit mode resets the button
            // text and clears every row's edit flag on the active tab. Only bianji is cleared, so
            // the rows' check marks stay set until the next reload replaces the rows.
            if (tuichubianji) {
                tuichubianji = false;
                mRightTextBtn.setText("管理");
                switch (position) {
                    case 1:// 商户
                        for (int i = 0; i < list_shanghu.size(); i++) {

                            list_shanghu.get(i).setBianji(false);
                            adapter_shanghu.notifyDataSetChanged();
                            isDelete = false;
                        }
                        break;

                    case 2:// 小区
                        for (int i = 0; i < list_xiaoqu.size(); i++) {
                            list_xiaoqu.get(i).setBianji(false);
                            adapter_xiaoqu.notifyDataSetChanged();
                            isDelete = false;
                        }
                        break;

                    case 3:// 资讯
                        for (int i = 0; i < list_zixun.size(); i++) {
                            list_zixun.get(i).setBianji(false);
                            adapter_zixun.notifyDataSetChanged();
                            isDelete = false;
                        }
                        break;
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:// 返回

                // Mirrors the back key. A tap while editing only leaves edit mode for the active
                // tab; otherwise it closes the activity.
                if (tuichubianji) {
                    tuichubianji = false;
                    mRightTextBtn.setText("管理");
                    switch (position) {
                        case 1:// 商户
                            for (int i = 0; i < list_shanghu.size(); i++) {

                                list_shanghu.get(i).setBianji(false);
                                adapter_shanghu.notifyDataSetChanged();
                                isDelete = false;
                            }
                            break;

                        case 2:// 小区
                            for (int i = 0; i < list_xiaoqu.size(); i++) {
                                list_xiaoqu.get(i).setBianji(false);
                                adapter_xiaoqu.notifyDataSetChanged();
                                isDelete = false;
                            }
                            break;

                        case 3:// 资讯
                            for (int i = 0; i < list_zixun.size(); i++) {
                                list_zixun.get(i).setBianji(false);
                                adapter_zixun.notifyDataSetChanged();
                                isDelete = false;
                            }
                            break;
                    }

                } else {
                    finish();
                }

                break;

            case R.id.right_text_btn:// 管理

                // The first press enters edit mode: every row of the active tab is marked editable
                // and the button text becomes 删除. isDelete is set inside the loop, so on an empty
                // list it stays false. The next press then repeats this branch instead of
                // deleting, even though tuichubianji is true and the button reads 删除.
                if (isDelete == false) {
                    tuichubianji = true;
                    if (position == 1) {
                        for (int i = 0; i < list_shanghu.size(); i++) {

                            list_shanghu.get(i).setBianji(true);
                            adapter_shanghu.notifyDataSetChanged();
                            isDelete = true;
                        }
                    } else if (position == 2) {
                        for (int i = 0; i < list_xiaoqu.size(); i++) {
                            list_xiaoqu.get(i).setBianji(true);
                            adapter_xiaoqu.notifyDataSetChanged();
                            isDelete = true;
                        }
                    } else if (position == 3) {
                        for (int i = 0; i < list_zixun.size(); i++) {
                            list_zixun.get(i).setBianji(true);
                            adapter_zixun.notifyDataSetChanged();
                            isDelete = true;
                        }
                    }

                    mRightTextBtn.setText("删除");
                } else {

                    // The second press deletes the checked rows of the active tab. Each tab sends
                    // its rows' favorite ids, not their shop, activity or article ids.
                    switch (position) {
                        case 1:// 商户
                            // The checked rows' favorite ids are joined, each followed by a comma,
                            // and the trailing comma is then cut off. For example, checking rows
                            // with favorite ids 12 and 15 gives "12,15," and then "12,15", which
                            // is sent as the favorite_id value of a JSON object.
                            StringBuilder shopIds = new StringBuilder();
                            for (int i = 0; i < list_shanghu.size(); i++) {

                                if (list_shanghu.get(i).isCheck()) {
                                    shopIds.append(list_shanghu.get(i).getFavorite_id() + ",");
                                }
                            }
                            String shopIdString = shopIds.toString();
                            // With no checked row the string stays empty, so no request is sent
                            // and only a toast is shown. Edit mode stays on in that case.
                            if (shopIdString.length() != 0) {
                                shopIdString = shopIdString.substring(0, shopIdString.length() - 1);
                                // 通过Map来构建一个json对象
                                Map<String, String> map = new HashMap<>();
                                map.put("favorite_id", shopIdString);

                                String content = JsonUtils.toJson(map);
                                // Shows again the shop dialog created when this tab was loaded,
                                // and the shop delete branch in mHandler dismisses it.
                                progressDialog.show();

                                // The 0 here is Volley's value for Request.Method.GET, which the
                                // other two tabs pass by name.
                                DataParser
                                        .deleteFavoriteList(
                                                mContext,
                                                0,
                                                HttpUtils
                                                    .deleteFavoriteList(content),
                                                null, mHandler);
                            } else {
                                Toast.makeText(mContext, "没有任何选中项，不能执行删除操作",
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case 2:// 小区
                            StringBuilder offerIds = new StringBuilder();
                            for (int i = 0; i < list_xiaoqu.size(); i++) {

                                // Each tab sends its rows' favorite ids.
                                if (list_xiaoqu.get(i).isCheck()) {
                                    offerIds.append(list_xiaoqu.get(i).getFavorite_id() + ",");
                                }
                            }
                            String offerIdString = offerIds.toString();
                            if (offerIdString.length() != 0) {
                                offerIdString = offerIdString.substring(0, offerIdString.length() - 1);
                                // 通过Map来构建一个json对象
                                Map<String, String> map = new HashMap<>();
                                map.put("favorite_id", offerIdString);

                                String content = JsonUtils.toJson(map);
                                // Shows again the offers dialog from the last offers load, which
                                // the offers delete branch dismisses.
                                progressDialog1.show();

                                DataParser.deleteActivityFavorite(mContext, Request.Method.GET,
                                        HttpUtils.deleteActivityFavorite(content),
                                        null, mHandler);
                            } else {
                                Toast.makeText(mContext, "没有任何选中项，不能执行删除操作",
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case 3:// 资讯
                            StringBuilder articleIds = new StringBuilder();
                            for (int i = 0; i < list_zixun.size(); i++) {

                                if (list_zixun.get(i).isCheck()) {
                                    articleIds.append(list_zixun.get(i).getFavorite_id() + ",");
                                }
                            }
                            String articleIdString = articleIds.toString();

                            if (articleIdString.length() != 0) {
                                articleIdString = articleIdString.substring(0, articleIdString.length() - 1);
                                // 通过Map来构建一个json对象
                                Map<String, String> map = new HashMap<>();
                                map.put("favorite_id", articleIdString);

                                String content = JsonUtils.toJson(map);
                                // Shows again the articles dialog from the last articles load,
                                // which the articles delete branch dismisses.
                                progressDialog2.show();

                                DataParser.deleteArticleFavoriteList(mContext,
                                        Request.Method.GET,
                                        HttpUtils.deleteArticleFavoriteList(content),
                                        null, mHandler);
                            } else {
                                Toast.makeText(mContext, "没有任何选中项，不能执行删除操作",
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }

                break;

            case R.id.e2_activity_wodeshoucang_rlshanghu:
                // Switching to the shop tab ends edit mode and clears the edit flags on the other
                // two tabs' rows. The shop rows need no reset, because the reload below replaces
                // them through clear and addAll.
                tuichubianji = false;
                isDelete = false;
                mRightTextBtn.setText("管理");

                for (int i = 0; i < list_xiaoqu.size(); i++) {
                    list_xiaoqu.get(i).setBianji(false);
                    adapter_xiaoqu.notifyDataSetChanged();
                    isDelete = false;
                }

                for (int i = 0; i < list_zixun.size(); i++) {
                    list_zixun.get(i).setBianji(false);
                    adapter_zixun.notifyDataSetChanged();
                    isDelete = false;
                }

                // position must change here, because the manage button, the back handling and
                // later deletes all act on the tab it names.
                position = 1;
                txt_shanghu.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
                txt_xiaoqu.setTextColor(mContext.getResources().getColor(R.color.black));
                txt_youhui.setTextColor(mContext.getResources().getColor(R.color.black));

                view_shanghu.setVisibility(View.VISIBLE);
                view_xiaoqu.setVisibility(View.GONE);
                view_youhui.setVisibility(View.GONE);

                listview_shanghu.setVisibility(View.VISIBLE);
                listview_xiaoqu.setVisibility(View.GONE);
                listview_zixun.setVisibility(View.GONE);


                // This creates the progressDialog that later shop deletes show again, as well as
                // the one the shop reply branch dismisses.
                progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
                progressDialog.setCancelable(true);
                Map<String, String> map = new HashMap<>();
                map.put("member_id", getSharedPreferenceValue("member_id"));

                String content = JsonUtils.toJson(map);
                DataParser.getShopFavoriteList(mContext, Request.Method.GET,
                        HttpUtils.getShopFavoriteList(content), null, mHandler);
                break;

            case R.id.e2_activity_wodeshoucang_rlxiaoqu:
                // Switching to the offers tab clears edit mode and the edit flags on the shop and
                // article rows, then loads offers with a new progressDialog1.
                tuichubianji = false;
                isDelete = false;
                mRightTextBtn.setText("管理");

                for (int i = 0; i < list_shanghu.size(); i++) {
                    list_shanghu.get(i).setBianji(false);
                    adapter_shanghu.notifyDataSetChanged();
                    isDelete = false;
                }
                for (int i = 0; i < list_zixun.size(); i++) {
                    list_zixun.get(i).setBianji(false);
                    adapter_zixun.notifyDataSetChanged();
                    isDelete = false;
                }

                position = 2;
                txt_shanghu.setTextColor(mContext.getResources().getColor(R.color.black));
                txt_xiaoqu.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));
                txt_youhui.setTextColor(mContext.getResources().getColor(R.color.black));

                view_shanghu.setVisibility(View.GONE);
                view_xiaoqu.setVisibility(View.VISIBLE);
                view_youhui.setVisibility(View.GONE);

                listview_shanghu.setVisibility(View.GONE);
                listview_xiaoqu.setVisibility(View.VISIBLE);
                listview_zixun.setVisibility(View.GONE);


                progressDialog1 = ProgressDialog.show(mContext, "", "请稍后...");
                progressDialog1.setCancelable(true);
                // 通过Map来构建一个json对象
                Map<String, String> map1 = new HashMap<>();
                map1.put("member_id", getSharedPreferenceValue("member_id"));

                String content1 = JsonUtils.toJson(map1);

                DataParser.getActivityFavoriteList(mContext, Request.Method.GET,
                        HttpUtils.getActivityFavoriteList(content1), null,
                        mHandler);
                break;

            case R.id.e2_activity_wodeshoucang_rlyouhui:
                // Switching to the articles tab clears edit mode and the edit flags on the offer
                // and shop rows, then loads articles with a new progressDialog2.
                tuichubianji = false;
                isDelete = false;
                mRightTextBtn.setText("管理");

                for (int i = 0; i < list_xiaoqu.size(); i++) {
                    list_xiaoqu.get(i).setBianji(false);
                    adapter_xiaoqu.notifyDataSetChanged();
                    isDelete = false;
                }

                for (int i = 0; i < list_shanghu.size(); i++) {

                    list_shanghu.get(i).setBianji(false);
                    adapter_shanghu.notifyDataSetChanged();
                    isDelete = false;
                }

                position = 3;
                txt_shanghu.setTextColor(mContext.getResources().getColor(R.color.black));
                txt_xiaoqu.setTextColor(mContext.getResources().getColor(R.color.black));
                txt_youhui.setTextColor(mContext.getResources().getColor(R.color.title_txtcolor));

                view_shanghu.setVisibility(View.GONE);
                view_xiaoqu.setVisibility(View.GONE);
                view_youhui.setVisibility(View.VISIBLE);

                listview_shanghu.setVisibility(View.GONE);
                listview_xiaoqu.setVisibility(View.GONE);
                listview_zixun.setVisibility(View.VISIBLE);


                progressDialog2 = ProgressDialog.show(mContext, "", "请稍后...");
                progressDialog2.setCancelable(true);
                // 通过Map来构建一个json对象
                Map<String, String> map3 = new HashMap<>();
                map3.put("member_id", getSharedPreferenceValue("member_id"));

                String content3 = JsonUtils.toJson(map3);
                DataParser.getArticleFavoriteList(mContext, Request.Method.GET,
                        HttpUtils.getArticleFavoriteList(content3), null,
                        mHandler);
                break;

            default:
                break;
        }

    }

}
