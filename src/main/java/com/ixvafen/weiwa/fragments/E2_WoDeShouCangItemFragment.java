/*
 * Shows one favourites list, chosen by the "arg" string in the fragment's arguments. Only the "商户"
 * title gets an adapter, backed by list_shanghu, which starts empty; the other titles leave the
 * list view without an adapter. Each resume assembles member and paging parameters as maps.
 */
package com.ixvafen.weiwa.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.B2_1_ShangJiaLieBiaoAdapter;
import com.ixvafen.weiwa.entities.B1_ShangChengFragment_ListViewEntity;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class E2_WoDeShouCangItemFragment extends BaseFragment{

    private View view = null;
    private ProgressDialog progressDialog;

    String title;
    public ArrayList<B1_ShangChengFragment_ListViewEntity> list_shanghu;
    public B2_1_ShangJiaLieBiaoAdapter adapter_shanghu;
    private ListView listview;
    private int index = -1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be set and must contain "arg". A missing bundle or a null title makes
        // the calls below throw.
        Bundle args = getArguments();
        title = args.getString("arg");
        view = inflater.inflate(R.layout.e2_itemfragment_shoucang, container, false);

        ToolsUtil.print("----", "订单标题==" + title);
        listview = (ListView) view.findViewById(R.id.e2_itemfragment_shoucang_listview);
        if (title.equals("商户")) {
            list_shanghu = new ArrayList<>();
            // The adapter and list_shanghu share one list, so items added to that list appear
            // after the adapter is notified.
            adapter_shanghu = new B2_1_ShangJiaLieBiaoAdapter(getActivity().getApplicationContext(), list_shanghu);
            listview.setAdapter(adapter_shanghu);
        } else if (title.equals("小区活动")) {

        } else if (title.equals("优惠活动")) {

        }
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();

        // Uses the stored member id with order status "0", and asks for the first page of fifteen
        // items.
        Map<String, String> map = new HashMap<>();
        map.put("member_id", getSharedPreferenceValue("member_id"));
        map.put("order_status", "0");
        JsonUtils.toJson(map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("pagenumber", "1");
        map1.put("pagesize", "15");
        JsonUtils.toJson(map1);
    }
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {


                default:
                    break;
            }

        }
    };


    @Override
    public void onStop() {
        super.onStop();
        // Requests a collection on both stop and pause; this is only a hint to the runtime.
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }


    @Override
    public void onClick(View v) {
        // BaseFragment handles the click first. No ids are handled here, so the switch always
        // reaches default.
        super.onClick(v);

        switch (v.getId()) {

            default:
                break;
        }
    }

}
