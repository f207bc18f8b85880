/*
 * Lets the user pick one article category from a list fetched from the server and hands the choice
 * back to the calling screen. onCreate reads the caller's current category name and sets up the
 * title bar. It then binds an empty list to the adapter and requests the categories with the
 * stored city and member ids. The handler appends the response to that same list and only then
 * enables row taps, which keep at most one row selected. Both title-bar buttons finish with result
 * code 1, carrying either the original name or the picked category.
 */
package com.ixvafen.weiwa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A5_1_2_WenZhangFenLeiAdapter;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunFenLeiEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 文章分类页面
 */
public class A5_1_2_WenZhangFenLeiActivity extends BaseActivity {
    private Context mContext = this;
    private ListView listview;
    private A5_1_2_WenZhangFenLeiAdapter adapter;
    private ArrayList<A5_SheQuZiXunFenLeiEntity> list;
    /**
     * Category name passed in under "name"; it is returned untouched when the user leaves with the
     * back button, so the caller keeps its previous choice.
     */
    private String fenlei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5_1_2_activity_wenzhangfenlei);
        fenlei = getIntent().getStringExtra("name");
        initTitleData();
        initListView();
    }

    private void initListView() {
        listview = (ListView) findViewById(R.id.a5_1_2_activity_wenzhangfenlei_listview);
        // The adapter holds this same list instance, so the handler can add to it and call
        // notifyDataSetChanged without rebinding.
        list = new ArrayList<A5_SheQuZiXunFenLeiEntity>();
        adapter = new A5_1_2_WenZhangFenLeiAdapter(mContext, list);
        listview.setAdapter(adapter);

        Map<String, String> map = new HashMap<String, String>();
        map.put("city_id", getSharedPreferenceValue("city_id"));
        map.put("member_id", getSharedPreferenceValue("member_id"));
        String json = JsonUtils.toJson(map);
        DataParser.getArticleCategories(mContext, Request.Method.GET,
                HttpUtils.getArticleCategories(json), null, mHandler);
    }

    private void initTitleData() {

        setTitleContent(R.drawable.fanhuijiantou, R.string.queding, R.string.fenleixuanze, 1);
        mLeftBtn.setOnClickListener(this);
        mRightTextBtn.setOnClickListener(this);

    }

    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x1005:
                    ArrayList<A5_SheQuZiXunFenLeiEntity> listEntity = (ArrayList<A5_SheQuZiXunFenLeiEntity>) msg.obj;
                    // Appends rather than replaces, so a second response would list the same
                    // categories twice.
                    list.addAll(listEntity);
                    adapter.notifyDataSetChanged();

                    // Taps are wired only after data has arrived, so a tap can never index into an
                    // empty list.
                    listview.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // Flips the tapped row and clears every other row. For example, with
                            // row 1 selected, tapping row 2 leaves only row 2 selected, and
                            // tapping row 2 again leaves none selected.
                            list.get(position).setHasSelected(!list.get(position).isHasSelected());
                            for (int i = 0; i < list.size(); i++) {
                                if (i != position) {
                                    list.get(i).setHasSelected(false);
                                }
                            }

                            adapter.notifyDataSetChanged();
                        }
                    });
                    break;
            }
        }

        ;
    };

    private boolean isSelect = false;

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                Intent it2 = new Intent();
                it2.putExtra("name", fenlei);
                setResult(1, it2);
                finish();
                break;
            case R.id.right_text_btn:
                Intent it = new Intent();
                int size = list.size();
                // Scans every row; because the click handler allows at most one selected row, the
                // extras hold that row's name and its neighbourhood id under "category_id".
                for (int j = 0; j < size; j++) {
                    if (list.get(j).isHasSelected()) {
                        isSelect = true;
                        it.putExtra("name", list.get(j).getNeighbourhood_name());
                        it.putExtra("category_id", list.get(j).getNeighbourhood_id());
                    }
                }
                // With nothing picked, the activity stays open and a toast asks the user to choose
                // a category.
                if (isSelect) {

                    setResult(1, it);
                    finish();
                } else {
                    Toast.makeText(mContext, "请选择分类", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
