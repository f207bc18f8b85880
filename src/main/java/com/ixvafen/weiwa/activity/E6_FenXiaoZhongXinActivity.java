/*
 * The shown logic is navigation: each of five rows opens another screen, and the title's left
 * button closes this one. The two member rows open E6_1_YiJiHuiYuanActivity and
 * E6_2_ErJiHuiYuanActivity with no extras. The three order rows all open E6_1_YongJinActivity with
 * member_level "0" and differ only in order_status. Views are looked up once in onCreate, and taps
 * reach onClick because initData passes the rows to setListener.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.CustomImageView;

/**
 * e6_activity_fenxiaozhongxin.xml
 */

public class E6_FenXiaoZhongXinActivity extends BaseActivity {
    private Context mContext = this;
    private TextView txt_consume;//累计消费
    private TextView txt_brokerage;//累计佣金
    private TextView txt_yijihuiyuan;//一级会员
    private TextView txt_erjihuiyuam;//二级会员
    private TextView txt_nopay;//未付款订单
    private TextView txt_paid;//已付款订单
    private TextView txt_shouhuo;//收货订单
    private TextView txt_yue;//余额
    private TextView txt_tuiguangid;//推广ID
    private LinearLayout ll_yijihuiyuan, ll_erjihuiyuan, ll_weifukuan, ll_yifukuan, ll_yiwancheng;//一级会员,二级会员，未付款，已付款，已完成
    private ProgressDialog progressDialog;
    private CustomImageView img_head;//用户头像
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e6_activity_fenxiaozhongxin);
        initTitleData();
        initData();
    }

    /**
     * Looks up the summary views and the five clickable rows; only the rows are registered for
     * taps, and no text view is filled in this method.
     */
    public void initData() {
        ll_yijihuiyuan = (LinearLayout) findViewById(R.id.e6_activity_fenxiaozhongxin_llyijihuiyuan);
        ll_erjihuiyuan = (LinearLayout) findViewById(R.id.e6_activity_fenxiaozhongxin_llerjihuiyuan);
        txt_consume = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtconsume);
        txt_brokerage = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtbrokerage);
        txt_yijihuiyuan = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtyijihuiyuan);
        txt_erjihuiyuam = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txterjihuiyuan);
        txt_nopay = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtnopay);
        txt_paid = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtpaid);
        txt_shouhuo = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtshouhuo);
        txt_yue = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtyue);
        txt_tuiguangid = (TextView) findViewById(R.id.e5_activity_cishanjijinhui_txtid);
        img_head = (CustomImageView) findViewById(R.id.e6_activity_cishanjijinhui_imghead);
        ll_weifukuan = (LinearLayout) findViewById(R.id.e6_activity_fenxiaozhongxin_llweifukuan);
        ll_yifukuan = (LinearLayout) findViewById(R.id.e6_activity_fenxiaozhongxin_llyifukuan);
        ll_yiwancheng = (LinearLayout) findViewById(R.id.e6_activity_fenxiaozhongxin_llyiwancheng);
        // Rows passed here are the ones whose taps reach onClick below; a row left out of this
        // call would not react.
        setListener(ll_yijihuiyuan, ll_erjihuiyuan, ll_weifukuan, ll_yifukuan, ll_yiwancheng);
    }

    public void initTitleData() {
        // Gives the title a back arrow and a title string, with no right button; the left button
        // is routed to onClick, where it finishes the screen.
        setTitleContent(R.drawable.fanhuijiantou, 0, R.string.fenxiaozhongxin);
        mLeftBtn.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // System.gc() is only a request to the runtime, made here on every pause.
        System.gc();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, then the id picks the target screen; ids not
        // listed fall to default and do nothing more here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.e6_activity_fenxiaozhongxin_llyijihuiyuan:
                // The member-list rows start their screens without extras.
                Intent ityj = new Intent();
                ityj.setClass(mContext, E6_1_YiJiHuiYuanActivity.class);
                startActivity(ityj);
                break;
            case R.id.e6_activity_fenxiaozhongxin_llerjihuiyuan:
                Intent itej = new Intent();
                itej.setClass(mContext, E6_2_ErJiHuiYuanActivity.class);
                startActivity(itej);
                break;
            case R.id.e6_activity_fenxiaozhongxin_llweifukuan:
                Intent itwfk = new Intent();
                // The three order rows share member_level "0" and differ only in order_status: "1"
                // for unpaid, "2" for paid and "4" for completed, following the row field
                // comments.
                itwfk.putExtra("member_level", "0");
                itwfk.putExtra("order_status", "1");
                itwfk.setClass(mContext, E6_1_YongJinActivity.class);
                startActivity(itwfk);
                break;
            case R.id.e6_activity_fenxiaozhongxin_llyifukuan:
                Intent ityfk = new Intent();
                ityfk.putExtra("member_level", "0");
                ityfk.putExtra("order_status", "2");
                ityfk.setClass(mContext, E6_1_YongJinActivity.class);
                startActivity(ityfk);
                break;
            case R.id.e6_activity_fenxiaozhongxin_llyiwancheng:
                Intent itywc = new Intent();
                itywc.putExtra("member_level", "0");
                itywc.putExtra("order_status", "4");
                itywc.setClass(mContext, E6_1_YongJinActivity.class);
                startActivity(itywc);
                break;
            default:
                break;
        }
    }
}
