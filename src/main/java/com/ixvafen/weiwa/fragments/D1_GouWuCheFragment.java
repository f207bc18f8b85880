/*
 * Shows the signed-in member's shopping cart in an AutoListView and lets the user select rows,
 * delete them or send them to checkout. Each onResume opens a loading dialog, resets the totals
 * and calls initData. initData builds a fresh adapter over an empty list and, when a member_id is
 * stored, requests the cart. Replies arrive on mHandler, which fills the shared list in place.
 * Selection state lives on the row objects, and the adapter reports row-level changes back through
 * refreshShopCarDate, while onClick reads the same list to total prices, collect shopcart ids for
 * deletion or pass them to the order screen.
 */
package com.ixvafen.weiwa.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.activity.B4_2_ShangPinDingDanActivity;
import com.ixvafen.weiwa.activity.E00_LoginActivity;
import com.ixvafen.weiwa.adapters.D1_GouWuCheFragmentAdapter;
import com.ixvafen.weiwa.custome.AutoListView;
import com.ixvafen.weiwa.entities.D1_GouWuCheList;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the adapter's RefreshExpandableList callback so that checkbox changes inside rows
 * update the totals and the select-all image.
 */
public class D1_GouWuCheFragment extends BaseFragment implements View.OnClickListener,
        D1_GouWuCheFragmentAdapter.RefreshExpandableList {

    View view = null;
    private AutoListView list_shoppingcar;
    private ProgressDialog progressDialog;
    private ArrayList<D1_GouWuCheList> list;
    private ImageView im_checkall;
    private TextView tv_sumgoods;
    private LinearLayout ll_jiesuan;
    private TextView tv_jiesuan;
    private D1_GouWuCheFragmentAdapter adapter;
    private TextView txt_jiesuanzongjia;
    private TextView d1_fragment_shanchu;

    /**
     * Select-all flag handed to the adapter constructor: 1 when refreshShopCarDate last saw every
     * row checked, else 0. Being an int, it reaches the adapter only when initData builds a new
     * adapter.
     */
    int ischeck = 0;
    /**
     * Running total of price times number for the select-all path; it is reset to 0 on resume and
     * when select-all is turned off.
     */
    private float allprice = 0;
    private int anyChecked = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.d1_fragment_gouwuche,container,false);
        initView();
        return view;
    }

    public void initView() {

        list_shoppingcar = (AutoListView) view.findViewById(R.id.list_shoppingcar);
        im_checkall = (ImageView) view.findViewById(R.id.im_checkall);
        tv_sumgoods = (TextView) view.findViewById(R.id.tv_sumgoods);
        ll_jiesuan = (LinearLayout) view.findViewById(R.id.d1_fragment_gouwuche_lljiesuan);
        tv_jiesuan = (TextView) view.findViewById(R.id.tv_jiesuan);
        txt_jiesuanzongjia = (TextView) view.findViewById(R.id.tv_jiesuanzongjia);
        d1_fragment_shanchu = (TextView) view.findViewById(R.id.d1_fragment_shanchu);

        // Passes the three views that onClick tells apart by id.
        setListener(im_checkall, ll_jiesuan, d1_fragment_shanchu);

    }

    public void initData() {

        // A new list and adapter are made on every resume, so rows from an earlier visit are gone
        // before the cart reply arrives.
        list = new ArrayList<D1_GouWuCheList>();

        adapter = new D1_GouWuCheFragmentAdapter(getActivity(), list, ischeck, D1_GouWuCheFragment.this);
        list_shoppingcar.setAdapter(adapter);

        // With no member_id stored, no request is sent and the list stays empty.
        if (isLoged()) {//已经登录
            //获取购物车的数据
            Map<String, String> map = new HashMap<String, String>();
            String member_id = getSharedPreferenceValue("member_id");
            map.put("member_id", member_id);
            String json = JsonUtils.toJson(map);
            DataParser.ShopCart(getActivity().getApplicationContext(), Request.Method.GET,
                    HttpUtils.getShopCart(json), null,mHandler);
        }

        // Closes the loading dialog after a fixed one second, whether or not the cart reply has
        // come. progressDialog must already exist, which onResume ensures by creating it before it
        // calls initData.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }

            ;
        }.start();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.d1_fragment_shanchu:
                // Deleting does nothing unless logged in; unlike checkout, it does not open the
                // login screen.
                if (isLoged()) {
                    ArrayList<String> checkedIds = new ArrayList<String>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isChecked()) {
                            checkedIds.add(list.get(i).getShopcart_id());
                            // anyChecked is a field, not a local. Both the delete and checkout paths
                            // reset it to 0 after acting, so here it becomes 1 only if this scan
                            // finds a checked row.
                            anyChecked = 1;
                        }
                        ToolsUtil.print("----", "isChecked =======" + list.get(i).isChecked());
                    }
                    if (anyChecked == 1) {
                        // The list is emptied at once, before the server answers; rows come back
                        // only when a later cart reply refills it through mHandler.
                        list.clear();
                        adapter.notifyDataSetChanged();

                        StringBuilder cartIdBuilder = new StringBuilder();
                        for (int i = 0; i < checkedIds.size(); i++) {
                            cartIdBuilder.append(checkedIds.get(i) + ",");
                        }
                        String cartIds = cartIdBuilder.toString();
                        // Drops the trailing comma, so ids "3" and "7" become "3,7". anyChecked == 1
                        // means at least one id was appended, so a comma is always found.
                        cartIds = cartIds.substring(0, cartIds.lastIndexOf(","));

                        Map<String, String> map = new HashMap<String, String>();
                        map.put("shopcart_id", cartIds);
                        String json = JsonUtils.toJson(map);

                        // Uses the same mHandler as the cart fetch, so any reply it posts is
                        // handled there.
                        DataParser.deshopcart(getActivity(), Request.Method.GET,
                                HttpUtils.deshopcar(json), null,mHandler);

                        adapter.notifyDataSetChanged();
                        // Resets the totals and the select-all image, since no row is left
                        // selected.
                        anyChecked = 0;
                        tv_sumgoods.setText("￥0.00");
                        txt_jiesuanzongjia.setText("(0.00)");
                        im_checkall.setSelected(false);
                    } else {
                        Toast.makeText(getActivity(), "\u8bf7\u9009\u62e9\u5546\u54c1", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.im_checkall:
                // Does nothing on an empty cart, which also keeps list.get(0) below in range.
                if (list.size() > 0) {

                    if (im_checkall.isSelected()) {
                        im_checkall.setSelected(false);
                        tv_sumgoods.setText("￥0.00");
                        txt_jiesuanzongjia.setText("(0.00)");
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setChecked(false);
                        }
                        allprice = 0;
                        // In both branches the running total is stored on the first row.
                        list.get(0).setAllprice(0 + allprice);
                        adapter.notifyDataSetChanged();
                    } else {
                        im_checkall.setSelected(true);
                        allprice = 0;
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setChecked(true);
                            // price and number arrive as strings, and parseFloat throws on
                            // non-numeric text. Price "12.5" with number "2" adds 25.0.
                            allprice = allprice + Float.parseFloat(list.get(i).getPrice()) * Float.parseFloat(list.get(i).getNumber());
                        }
                        list.get(0).setAllprice(0 + allprice);
                        // The float is printed unformatted, so a total of 25.0 shows as ￥25.0, not
                        // ￥25.00.
                        tv_sumgoods.setText("￥" + allprice);
                        txt_jiesuanzongjia.setText("(" + allprice + ")");
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.d1_fragment_gouwuche_lljiesuan:
                if (isLoged()) {
                    ArrayList<String> checkedIds = new ArrayList<String>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isChecked()) {
                            checkedIds.add(list.get(i).getShopcart_id());
                            anyChecked = 1;
                        }
                    }

                    // Checkout passes the selected shopcart ids as a string list under
                    // shopcart_id, with tag many.
                    if (anyChecked == 1) {
                        Intent itgm = new Intent();
                        itgm.putStringArrayListExtra("shopcart_id", checkedIds);
                        itgm.putExtra("tag", "many");
                        itgm.setClass(getActivity(), B4_2_ShangPinDingDanActivity.class);
                        startActivity(itgm);
                        anyChecked = 0;
                    } else {
                        Toast.makeText(getActivity(), "\u8bf7\u9009\u62e9\u5546\u54c1", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Not logged in: opens the login screen instead of checking out.
                    Intent it = new Intent();
                    it.setClass(getActivity().getApplicationContext(), E00_LoginActivity.class);
                    startActivity(it);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Logged in means a non-empty member_id preference; null or empty counts as logged out.
     */
    public boolean isLoged() {
        return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Replies can arrive after the fragment is detached. getActivity() is then null and
            // the message is dropped.
            if (getActivity() == null) return; // 已离开页面
            switch (msg.what) {
                case 16789505://获取购物车
                    // arg1 1 carries the cart rows in obj and replaces the list contents in place,
                    // so the adapter's reference to the list stays valid. arg1 2 only shows a
                    // toast and leaves the list as it is.
                    if (msg.arg1 == 1) {
                        list.clear();
                        ArrayList<D1_GouWuCheList> list2 = (ArrayList<D1_GouWuCheList>) msg.obj;
                        list.addAll(list2);
                        adapter.notifyDataSetChanged();
                    } else if (msg.arg1 == 2) {
                        Toast.makeText(getActivity().getApplicationContext(), "您的网络环境不佳", Toast.LENGTH_SHORT).show();
                    }

                    break;
                // Carries a String in obj: shows it, then requests the cart again for the stored
                // member_id so the list is reloaded.
                case 16387:
                    String message = (String) msg.obj;
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    Map<String, String> map = new HashMap<String, String>();
                    String member_id = getSharedPreferenceValue("member_id");
                    map.put("member_id", member_id);
                    String json = JsonUtils.toJson(map);
                    DataParser.ShopCart(getActivity().getApplicationContext(), Request.Method.GET,
                            HttpUtils.getShopCart(json), null,mHandler);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the dialog, the totals, the select-all state and the cart data from
        // scratch.
        progressDialog = ProgressDialog.show(getActivity(), "", "正在加载...");
        progressDialog.setCancelable(true);
        im_checkall.setSelected(false);
        tv_sumgoods.setText("0.00");
        txt_jiesuanzongjia.setText("(0.00)");
        allprice = 0;

        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }

    @Override
    public void refreshShopCarDate(float totalprice, boolean allcheck) {
        tv_sumgoods.setText(Float.toString(totalprice));
        if (allcheck == true) {
            ischeck = 1;
            im_checkall.setSelected(true);
        } else {
            ischeck = 0;
            im_checkall.setSelected(false);
        }
        txt_jiesuanzongjia.setText("(" + totalprice + ")");
    }

}
