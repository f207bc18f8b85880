/*
 * Lets the user withdraw from a wallet balance to an Alipay account. The balance arrives as the
 * "amount" string extra and is shown on screen. Pressing confirm checks that an account is
 * entered, that the sum is a plain number and that it does not exceed the balance, then shows a
 * waiting dialog and passes member_id, record_type, change_type, alipay_account and change_amount
 * as JSON with mHandler to DataParser.qianbaotixian. mHandler closes the dialog, shows the
 * returned text, and when arg1 is 1 builds a success dialog whose txt_jihuo button closes the
 * screen.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.QianBaoTiXianChengGongDialog;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/** 类描述： 钱包提现 */
public class E3_2_QianBaoTiXianActivity extends BaseActivity {

    private Context mContext = this;
    private TextView txt_yue, txt_queren;
    private EditText et_zhifubao, et_jine;

    /**
     * The balance text from the intent, used both for display and, parsed as a double, as the
     * upper limit of a withdrawal.
     */
    private String amount;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e3_2_activity_qianbaotixian);
        amount = getIntent().getStringExtra("amount");
        initTitleData();
        initData();
    }

    private void initData() {
        txt_yue = (TextView) findViewById(R.id.e3_2_activity_qianbaotixian_txtyue);
        et_zhifubao = (EditText) findViewById(R.id.e3_2_activity_qianbaotixian_etzhifubao);
        et_jine = (EditText) findViewById(R.id.e3_2_activity_qianbaotixian_etjine);
        txt_queren = (TextView) findViewById(R.id.e3_2_activity_qianbaotixian_txtqueren);
        txt_queren.setOnClickListener(this);

        txt_yue.setText("可提现金额" + amount + "元");
    }

    /** 初始化标题栏 */
    private void initTitleData() {
        setTitleContent(R.drawable.fanhuijiantou, 0, R.string.tixian);
        mLeftBtn.setOnClickListener(this);
    }

    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.e3_2_activity_qianbaotixian_txtqueren:
                String zhifubao = et_zhifubao.getText().toString();
                String jine = et_jine.getText().toString();
                // Checks run in order: account, then amount format, then balance; each failure
                // shows its own toast and sends nothing.
                if (!TextUtils.isEmpty(zhifubao)) {
                    // For example "12.5" and "50" pass, while "12.", ".5" and "-3" fail.
                    if (jine.matches("\\d+(\\.\\d+)?")) {
                        // Only a plain number is taken as the amount; anything else asks for one.
                        // The balance must parse too. Equal values pass, e.g. 50 against a
                        // balance of 50.
                        if (Double.parseDouble(jine) <= Double.parseDouble(amount)) {
                            progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
                            progressDialog.setCancelable(true);

                            Map<String, String> map = new HashMap<String, String>();
                            map.put("member_id", getSharedPreferenceValue("member_id"));
                            // record_type "1" and change_type "2" are sent as fixed values with
                            // every withdrawal.
                            map.put("record_type", "1");
                            map.put("change_type", "2");// 提现
                            map.put("alipay_account", et_zhifubao.getText() + "");// 收款支付宝帐户
                            map.put("change_amount", et_jine.getText() + "");// 金额
                            String json = JsonUtils.toJson(map);
                            DataParser.qianbaotixian(mContext, Request.Method.GET, HttpUtils.qianbaotixian(json), null, mHandler);
                        } else {
                            Toast.makeText(mContext, "余额不足", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请输入支付宝账号", Toast.LENGTH_SHORT).show();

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
     * Bound to the main thread's looper, since it is created while the activity is constructed, so
     * it can update views directly.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 20514:
                    // The dialog shown before the request is closed for both outcomes, and the
                    // server text is shown in either case.
                    progressDialog.dismiss();

                    String result = (String) msg.obj;
                    Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();

                    // Only arg1 of 1 builds the success dialog; the screen closes only when its
                    // txt_jihuo is tapped.
                    if (msg.arg1 == 1) {
                        QianBaoTiXianChengGongDialog dialog = new QianBaoTiXianChengGongDialog(mContext);
                        dialog.txt_jihuo.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }

    };

}
