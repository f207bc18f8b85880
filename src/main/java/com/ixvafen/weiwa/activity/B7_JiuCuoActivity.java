/*
 * Lets the user send a text correction for a shop whose id arrives as the "id" intent extra.
 * Tapping the title bar's right button sends shop_id, member_id from shared preferences and the
 * URL-encoded text through DataParser.createShopError. mHandler's 4096 case then either builds a
 * success dialog whose button closes the activity or toasts the returned message.
 */
package com.ixvafen.weiwa.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.JiuCuoCherngGongDialog;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 纠错Activiy
 *
 */
public class B7_JiuCuoActivity extends BaseActivity {
    private Context mContext = this;
    private EditText et;
    /**
     * Shop id from the launching intent; it is null if the extra was not supplied.
     */
    private String id;
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4096:
                    // obj is read as a String for both outcomes, but it is shown only when arg1 is
                    // not 1.
                    String errormessage = (String) msg.obj;
                    if (msg.arg1 == 1) {
                        JiuCuoCherngGongDialog dialog = new JiuCuoCherngGongDialog(mContext);
                        // Only the dialog's txt_jihuo view gets a listener; tapping it finishes
                        // this activity.
                        dialog.txt_jihuo.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    } else {
                        Toast.makeText(mContext, errormessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b7_activity_jiucuo);
        id = getIntent().getStringExtra("id");
        initTitleData();
        initData();
    }

    private void initData() {
        et = (EditText) findViewById(R.id.b7_activity_jiucuo_et);
    }

    /**
     * Title
     */
    private void initTitleData() {
        setTitleContent(R.drawable.fanhuijiantou, R.string.queding,
                R.string.jiuzhengshangjia, 1);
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
            case R.id.left_btn:
                finish();
                break;
            case R.id.right_text_btn:
                // Empty text stops the request and shows a prompt instead; text made only of
                // spaces is not empty and is sent.
                if (!TextUtils.isEmpty(et.getText().toString())) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("shop_id", id);
                    map.put("member_id", getSharedPreferenceValue("member_id"));
                    try {
                        // The text is percent-encoded as UTF-8 before JSON serialization; Java
                        // always supports UTF-8, so the catch does not run in practice, and if it
                        // did the map would have no error_content.
                        map.put("error_content", URLEncoder.encode(et.getText()
                                .toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String data = JsonUtils.toJson(map);
                    DataParser.createShopError(mContext, Request.Method.GET, HttpUtils.createShopError(data), null, mHandler);
                } else {
                    Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
