/*
 * Lets the user top up a wallet: the typed amount and the chosen pay method go to the server, and
 * the charge that comes back is handed to the payment library's PaymentActivity. Pressing confirm
 * builds a map of member_id, pay_total and pay_method, turns it into JSON and passes it with
 * mHandler to DataParser.qianbaochongzhi. mHandler opens a waiting dialog and starts
 * PaymentActivity with request code 1 when arg1 is 1, or shows the message text otherwise.
 * onActivityResult then closes that dialog and turns the pay_result string into a toast. The two
 * check boxes behave as a pair of radio buttons kept in step by onClick.
 */
package com.ixvafen.weiwa.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pingplusplus.android.PaymentActivity;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

/** 类描述：钱包充值 */
public class E3_1_QianBaoChongZhiActivity extends BaseActivity {

    private Context mContext = this;
    private EditText et;
    private CheckBox chk_wechat, chk_alipay;
    private TextView txt_queren;
    /** 充值使用的支付方式，默认微信支付 */
    private String pay_channel = "3";
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e3_1_activity_qianbaochongzhi);
        initTitleData();
        initData();
    }

    private void initData() {
        et = (EditText) findViewById(R.id.e3_1_activity_qianbaochongzhi_et);
        // The phone input type brings up a digit keypad; the text is still sent unchanged as
        // pay_total.
        et.setInputType(InputType.TYPE_CLASS_PHONE);// 数字键盘
        chk_wechat = (CheckBox) findViewById(R.id.e3_1_activity_qianbaochongzhi_etwechat);
        chk_alipay = (CheckBox) findViewById(R.id.e3_1_activity_qianbaochongzhi_etalipay);
        txt_queren = (TextView) findViewById(R.id.e3_1_activity_qianbaochongzhi_txtqueren);

        // onClick handles these three views by their ids; the back button is wired separately in
        // initTitleData.
        setListener(txt_queren, chk_wechat, chk_alipay);
    }

    /** 初始化标题栏 */
    private void initTitleData() {
        setTitleContent(R.drawable.fanhuijiantou, 0, R.string.chongzhi);
        mLeftBtn.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /** 支付页面返回处理 */
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            progressDialog.dismiss();

            String result = data.getExtras().getString("pay_result");
            /* 处理返回值
             * "success" - 支付成功
             * "fail"    - 支付失败
             * "cancel"  - 取消支付
             * "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
             */
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
            // error_msg and extra_msg are only logged; the user sees just the toast chosen from
            // pay_result.
            ToolsUtil.print("----", "支付错误:" + errorMsg);
            ToolsUtil.print("----", "支付详细错误:" + extraMsg);
            if (result.equals("success")) {
                Toast.makeText(mContext, "充值成功", Toast.LENGTH_SHORT).show();
                // Only success closes this screen; fail, cancel and invalid leave it open.
                finish();
            } else if (result.equals("fail")) {
                Toast.makeText(mContext, "充值失败", Toast.LENGTH_SHORT).show();
            } else if (result.equals("cancel")) {
                Toast.makeText(mContext, "取消充值", Toast.LENGTH_SHORT).show();
            } else if (result.equals("invalid")) {
                Toast.makeText(mContext, "未安装客户端", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.e3_1_activity_qianbaochongzhi_etwechat:
                chk_alipay.setChecked(false);
                chk_wechat.setChecked(true);
                break;
            case R.id.e3_1_activity_qianbaochongzhi_etalipay:
                chk_wechat.setChecked(false);
                chk_alipay.setChecked(true);
                break;
            case R.id.e3_1_activity_qianbaochongzhi_txtqueren:
                // Alipay wins when checked, otherwise WeChat if checked.
                if (chk_alipay.isChecked()) {
                    // 支付宝支付
                    pay_channel = "2";
                } else if (chk_wechat.isChecked()) {
                    // 微信支付
                    pay_channel = "3";
                }

                // Only empty text is refused here; any other text, such as "0", is sent as
                // pay_total.
                if (!TextUtils.isEmpty(et.getText().toString())) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("member_id", getSharedPreferenceValue("member_id"));
                    map.put("pay_total", et.getText().toString());
                    map.put("pay_method", pay_channel + "");
                    String json = JsonUtils.toJson(map);
                    // mHandler goes along with the request; its handleMessage expects what 20514
                    // with the charge or a message text in obj.
                    DataParser.qianbaochongzhi(mContext, Request.Method.GET, HttpUtils.qianbaochongzhi(json), null, mHandler);
                } else {
                    Toast.makeText(mContext, "请输入充值金额", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.left_btn:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * A Handler built with no arguments binds to the looper of the creating thread; fields are set
     * while the activity is constructed on the main thread, so handleMessage runs there and may
     * touch views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 20514:
                    String charge = (String) msg.obj;

                    // arg1 of 1 marks a usable charge, passed unchanged as the CHARGE extra; any
                    // other value means obj holds text to show.
                    if (msg.arg1 == 1) {
                        // This dialog is closed in onActivityResult once the payment screen
                        // returns RESULT_OK.
                        progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
                        progressDialog.setCancelable(true);

                        Intent intent = new Intent(E3_1_QianBaoChongZhiActivity.this, PaymentActivity.class);
                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                        startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(mContext, charge, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

    };

}
