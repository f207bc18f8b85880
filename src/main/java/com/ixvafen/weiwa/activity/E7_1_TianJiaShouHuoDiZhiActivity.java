/*
 * Collects a new shipping address (consignee name, mobile, community and detail), checks it and
 * sends it through DataParser.addAddress. A confirm tap on the title's right button validates the
 * fields in a fixed order. It then URL-encodes the text values, packs them with member_id and zero
 * province, city and area ids into JSON and issues a GET. mHandler acts only on message 20487: it
 * always toasts that message's text and closes the screen when arg1 is 1. The location icon opens
 * E7_3_DiZhiDingWeiActivity for a result that fills both the community field and the shared title
 * value.
 */
package com.ixvafen.weiwa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *e2_1_1_activity_tianjiashouhuodizhi.xml
 * 新增收货地址界面
 */

public class E7_1_TianJiaShouHuoDiZhiActivity extends BaseActivity {
    private Context mContext = this;
    private EditText et_name,et_mobile,et_dizhi,et_xiaoqu;//收货人姓名  收货人手机号  收货人地址  小区
    private ImageView img_dingwei;//定位
    private String shouhuodizhi = "";
    /**
     * obj is the server message, shown in every case; arg1 1 closes the form, while any other arg1
     * leaves it open so the user can edit and confirm again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20487:
                    String message = (String) msg.obj;
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    if (msg.arg1 == 1) {
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_1_1_activity_tianjiashouhuodizhi);
        initTitleData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views are looked up and the location icon registered on every resume rather than once in
        // onCreate; repeating this binds the same views again.
        initData();
    }

    public void initData() {
        et_name = (EditText) findViewById(R.id.e2_1_1_activity_tianjiashouhuodizhi_etname);
        et_mobile = (EditText) findViewById(R.id.e2_1_1_activity_tianjiashouhuodizhi_etmobile);
        et_dizhi = (EditText) findViewById(R.id.e2_1_1_activity_tianjiashouhuodizhi_etdizhi);
        img_dingwei = (ImageView) findViewById(R.id.e2_1_1_activity_tianjiashouhuodizhi_imgdingwei);
        et_xiaoqu = (EditText) findViewById(R.id.e2_1_1_activity_tianjiashouhuodizhi_etxiaoqu);
        setListener(img_dingwei);
    }

    public void initTitleData() {
        // The four-argument form adds a right text button labelled with queding; both it and the
        // back button are routed to onClick.
        setTitleContent(R.drawable.fanhuijiantou,R.string.queding,R.string.xinjianshouhuodizhi,1);
        setListener(mLeftBtn,mRightTextBtn);
    }
    /**
     * The whole input must match: 11 digits, a 1 first, then 3, 5 or 8, then nine more digits.
     * Example: 13812345678 passes, 17012345678 fails on its second digit, and a 10-digit number
     * fails on length.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("[1][358]\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Community text shared by two paths: confirm sends it as the address, and the location screen
     * receives it as an extra and can replace it.
     */
    String title = "";

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.e2_1_1_activity_tianjiashouhuodizhi_imgdingwei:
                Intent it = new Intent();
                // Passes the last stored title, which changes only on a confirm tap or a location
                // result, not while the community field is being typed.
                it.putExtra("title",title);
                it.setClass(mContext, E7_3_DiZhiDingWeiActivity.class);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(it, 1);
                break;
            case R.id.right_text_btn:
                // Read before validation, so even a rejected confirm updates title.
                title = et_xiaoqu.getText().toString();
                // Checks stop at the first failure, each with its own toast: empty name, empty
                // mobile, empty community, then mobile format; the detail field may be empty.
                if(TextUtils.isEmpty(et_name.getText().toString())){
                    Toast.makeText(mContext,"收货人姓名不能为空",Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_mobile.getText().toString())){
                    Toast.makeText(mContext,"收货人手机号码不能为空",Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(title)){
                    Toast.makeText(mContext,"收货人地址不能为空",Toast.LENGTH_SHORT).show();
                } else if (!isMobileNO(et_mobile.getText().toString())){
                    Toast.makeText(mContext,"手机号码格式不正确，请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> searchMap = new HashMap<String, String>();
                    searchMap.put("member_id", getSharedPreferenceValue("member_id"));
                    // Region ids are fixed at "0" for every request.
                    searchMap.put("province", "0");//省份id
                    searchMap.put("city", "0");//城市id
                    searchMap.put("area", "0");//地区id
                    // Encoding happens before JSON serialization, so the JSON carries
                    // percent-encoded text; a space, for example, becomes "+". UTF-8 is a charset
                    // every Java platform must support, so this catch is not expected to run.
                    try {
                        searchMap.put("consignee", URLEncoder.encode(et_name.getText().toString(), "UTF-8"));
                        searchMap.put("mobile", URLEncoder.encode(et_mobile.getText().toString(), "UTF-8"));//手机号
                        searchMap.put("address", URLEncoder.encode(title, "UTF-8"));//地址校区
                        searchMap.put("address_detail", URLEncoder.encode(et_dizhi.getText().toString(), "UTF-8"));//楼栋号
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String search = JsonUtils.toJson(searchMap);
                    // The reply is handled by the 20487 case of mHandler.
                    DataParser.addAddress(mContext, Request.Method.GET, HttpUtils.addAddress(search), null, mHandler);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // no data when the location screen was left without a result
        if (requestCode == 1 && data != null) {
            // Any returned intent with data replaces both the stored title and the visible
            // community text.
            title = data.getStringExtra("title");
            et_xiaoqu.setText(title);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // System.gc() is only a request to the runtime, made here on every stop.
        System.gc();
    }
}
