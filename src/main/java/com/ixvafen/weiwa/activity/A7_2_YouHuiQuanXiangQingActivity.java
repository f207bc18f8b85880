/*
 * Shows one coupon's details and lets a logged-in member claim it. The coupon comes from the "id"
 * intent extra, and the "tag" extra picks the 密码 (1) or 口令 (2) flavour. onCreate binds the views,
 * opens a progress dialog and requests the detail through DataParser, which is given mHandler. The
 * handler fills the views and enables or disables the claim button. A claim request goes out
 * straight away for tag 1, or after the user types a code into a dialog for tag 2. A successful
 * claim reply re-requests the detail so the button shows the new state. The share icon opens a
 * one-key share panel whose outcome is shown as a toast.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.KouLingYouHuiQuanDialog;
import com.ixvafen.weiwa.custome.MiMaYouHuiQuanDialog;
import com.ixvafen.weiwa.entities.B5_YouHuiQuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券详情
 */
public class A7_2_YouHuiQuanXiangQingActivity extends BaseActivity {
    private Context mContext = this;
    private ImageView img, img_share;
    private TextView txt_name, txt_price, txt_date, txt_content, txt_titlecontent, txt_lingqu;
    /**
     * Coupon id taken from the launching intent; it is sent as "coupon_id" in every detail and
     * claim request.
     */
    String id;
    private ProgressBar progressBar;
    /**
     * Defaults to -1 when the extra is absent; any value other than 1 or 2 leaves the name prefix
     * unset and makes the claim button do nothing for a logged-in user.
     */
    int tag;  //1代表密码优惠券详情，2代表口令优惠券详情

    ProgressDialog progressDialog;
    /**
     * Code typed into the 口令 dialog, kept so the last entered value stays available after the
     * dialog closes.
     */
    String couponNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a7_2_activity_youhuiquanxiangqing);
        // The intent values must be read before initData, because initData sends the detail
        // request using id and the handler branches on tag.
        id = getIntent().getStringExtra("id");
        if (getIntent() != null) {
            tag = getIntent().getIntExtra("tag", -1);
        }
        initTitleData();
        initData();
    }

    private void initData() {
        img = (ImageView) findViewById(R.id.a7_2_activity_youhuiquanxiangqing_img);
        txt_titlecontent = (TextView) findViewById(R.id.a7_2_activity_youhuiquanxiangqing_txttitlecontent);
        txt_name = (TextView) findViewById(R.id.a7_2_activity_youhuiquanxiangqing_txtname);
        txt_content = (TextView) findViewById(R.id.a7_2_activity_youhuiquanxiangqing_txtcontent);
        txt_price = (TextView) findViewById(R.id.a7_2_activity_youhuiquanxiangqing_txtprice);
        txt_date = (TextView) findViewById(R.id.a7_2_activity_youhuiquanxiangqing_txtdate);
        // Colours characters 0–5 of the name text from the layout, so that placeholder text must
        // be at least six characters long.
        SpannableStringBuilder style = new SpannableStringBuilder(txt_name.getText().toString());
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.title_txtcolor)), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txt_name.setText(style);
        img_share = (ImageView) findViewById(R.id.a7_2_activity_youhuiquanxiangqing_imgtitleshare);

        progressBar = (ProgressBar) findViewById(R.id.a7_2_activity_youhuiquanxiangqing_progressbar);
        txt_lingqu = (TextView) findViewById(R.id.a7_2_activity_youhuiquanxiangqing_txtlingqu);

        // Stays open until the first 4102 reply dismisses it; because it is cancelable, the user
        // can also close it with back.
        progressDialog = ProgressDialog.show(mContext, "", "请稍后...");
        progressDialog.setCancelable(true);

        //优惠券详情
        Map<String, String> map1 = new HashMap<>();
        // The member id is read from shared preferences; a guest sends an empty value, and the
        // server reply decides what is_get means for them.
        map1.put("coupon_id", id);
        map1.put("member_id", getSharedPreferenceValue("member_id"));
        final String json1 = JsonUtils.toJson(map1);
        DataParser.getCouponDetail(mContext,Request.Method.GET, HttpUtils.getCouponDetail(json1), null, mHandler);

        // Routes both the share icon and the claim button to onClick below.
        setListener(img_share, txt_lingqu);
    }

    private void initTitleData() {
        setTitleContent(R.drawable.fanhuijiantou, 0, R.string.youhuiquanxiangqing);
        // The title bar's back button also goes through onClick, where left_btn finishes the
        // activity.
        mLeftBtn.setOnClickListener(this);
    }

    //优惠券数据
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 4102://优惠券详情
                    // The dialog is dismissed before arg1 is checked, so it closes on success, on
                    // a server error, and also on later refetches after a claim.
                    progressDialog.dismiss();
                    if (msg.arg1 == 1) {
                        ArrayList<B5_YouHuiQuanEntity> list = (ArrayList<B5_YouHuiQuanEntity>) msg.obj;
                        // Only the first entity of the returned list is used; the detail reply is
                        // expected to hold exactly one coupon.
                        final B5_YouHuiQuanEntity entity = list.get(0);
                        if (tag == 1) {//密码优惠券详情
                            txt_name.setText("【密码优惠券】" + entity.getCoupon_name());
                        } else if (tag == 2) {//口令优惠券详情
                            txt_name.setText("【口令优惠券】" + entity.getCoupon_name());
                        }
                        // The image URL is the fixed upload path plus the entity's file name; the
                        // placeholder drawable is shown while loading and also if loading fails.
                        Glide.with(mContext)
                                .load("http://weiwa.example/uploads/coupon/" + entity.getCoupon_image())
                                .placeholder(R.drawable.youhuiquanback)//加载中占位图
                                .error(R.drawable.youhuiquanback)//可选
                                .into(img);
                        txt_titlecontent.setText("满" + entity.getCoupon_limit() + "才可使用");
                        txt_content.setText("限领" + entity.getCoupon_count() + "张,剩余"+entity.getCoupon_remain()+"张");
                        // The bar is scaled by the total count and filled by the remaining count.
                        // For example, a count of 50 with 20 remaining fills the bar to 40%, which
                        // shows what is left rather than what was claimed.
                        progressBar.setMax(Integer.parseInt(entity.getCoupon_count()));//设置进度条总长度
                        progressBar.setProgress(Integer.parseInt(entity.getCoupon_remain()));//设置默认进度
                        txt_price.setText("￥" + entity.getCoupon_amount());
                        txt_date.setText(entity.getEnd_time());
                        // is_get "1" takes priority over stock, so a coupon already claimed shows
                        // as claimed even when some remain.
                        if (entity.getIs_get().equals("1")) {//已领取
                            txt_lingqu.setText("已领取");
                            txt_lingqu.setTextColor(mContext.getResources().getColor(R.color.grey));
                            txt_lingqu.setBackgroundColor(mContext.getResources().getColor(R.color.darkgray));
                            txt_lingqu.setEnabled(false);
                        } else {
                            // Not yet claimed: the button is enabled only while coupon_remain is
                            // above zero. A remaining count of 0 shows the sold-out label in grey
                            // and disables the button.
                            if (Integer.parseInt(entity.getCoupon_remain()) > 0) {
                                txt_lingqu.setText("立即领取");
                                txt_lingqu.setTextColor(mContext.getResources().getColor(R.color.white));
                                txt_lingqu.setBackgroundColor(mContext.getResources().getColor(R.color.title_txtcolor));
                                txt_lingqu.setEnabled(true);
                            } else {
                                txt_lingqu.setText("已领完");
                                txt_lingqu.setTextColor(mContext.getResources().getColor(R.color.grey));
                                txt_lingqu.setBackgroundColor(mContext.getResources().getColor(R.color.darkgray));
                                txt_lingqu.setEnabled(false);
                            }
                        }
                    } else if (msg.arg1 == 2) {
                        // For arg1 2 the obj is a message string and not a list, so the views keep
                        // their previous contents.
                        String result = (String) msg.obj;
                        Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Claim reply for which the server message is always toasted; on success the
                // detail is requested again so the button can switch to its claimed state.
                case 4116:
                    String result3 = (String) msg.obj;
                    Toast.makeText(mContext, result3, Toast.LENGTH_SHORT).show();
                    if (msg.arg1 == 1) {
                        //优惠券详情
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("coupon_id", id);
                        map1.put("member_id", getSharedPreferenceValue("member_id"));
                        final String json1 = JsonUtils.toJson(map1);
                        DataParser.getCouponDetail(mContext,Request.Method.GET, HttpUtils.getCouponDetail(json1), null, mHandler);
                    }
                    break;

                // Claim reply whose success obj is the issued code string, which is written into
                // the 密码 coupon dialog.
                case 4118:
                    String result2 = (String) msg.obj;
                    if (msg.arg1 == 1) {
                        //优惠券详情
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("coupon_id", id);
                        map1.put("member_id", getSharedPreferenceValue("member_id"));
                        final String json1 = JsonUtils.toJson(map1);
                        // The refetch runs before the dialog is built; its 4102 reply arrives
                        // later on this same handler and updates the button.
                        DataParser.getCouponDetail(mContext,Request.Method.GET, HttpUtils.getCouponDetail(json1), null, mHandler);
                        //颁发下来的密码优惠券对话框
                        final MiMaYouHuiQuanDialog dialog = new MiMaYouHuiQuanDialog(mContext);
                        dialog.txt_pwd.setText(result2);
                        // The dialog's activate button only closes it; it sends no further
                        // request.
                        dialog.txt_jihuo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else if (msg.arg1 == 2) {
                        Toast.makeText(mContext, result2, Toast.LENGTH_SHORT).show();

                    }

                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The base class sees the click first, and then the ids below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.a7_2_activity_youhuiquanxiangqing_imgtitleshare:
                showShare();
                break;

            case R.id.a7_2_activity_youhuiquanxiangqing_txtlingqu:
                // Logged in is judged only by a non-empty stored member_id; a guest is sent to the
                // login screen instead of making a request.
                if (isLoged()){
                    if (tag == 1) {//密码优惠券
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("coupon_id", id);
                        map1.put("member_id", getSharedPreferenceValue("member_id"));
                        final String json1 = JsonUtils.toJson(map1);
                        DataParser.lingMiMaQuYouHuiQuan(mContext,Request.Method.GET, HttpUtils.lingMiMaQuYouHuiQuan(json1), null, mHandler);
                    } else if (tag == 2) {//口令优惠券
                        // The request is sent only when the dialog's activate button is pressed;
                        // closing the dialog any other way sends nothing.
                        final KouLingYouHuiQuanDialog dialog = new KouLingYouHuiQuanDialog(mContext);
                        dialog.txt_jihuo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The typed text is sent as-is, so an empty field still produces a
                                // request with an empty coupon_no.
                                couponNo = dialog.et.getText().toString();
                                Map<String, String> map1 = new HashMap<>();
                                map1.put("coupon_id", id);
                                map1.put("coupon_no", couponNo);
                                map1.put("member_id", getSharedPreferenceValue("member_id"));
                                final String json1 = JsonUtils.toJson(map1);
                                DataParser.lingQuYouHuiQuan(mContext,Request.Method.GET, HttpUtils.lingQuYouHuiQuan(json1), null, mHandler);
                                // The dialog closes right after the request is queued, without
                                // waiting for the reply.
                                dialog.dismiss();
                            }
                        });
                    }
                }else {
                    Intent it = new Intent();
                    it.setClass(mContext,E00_LoginActivity.class);
                    startActivity(it);
                }
                break;
        }
    }

    /**
     * True when member_id in shared preferences is neither null nor empty.
     */
    public boolean isLoged() {
        return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
    }
    //分享
    private void showShare() {
        // The share SDK is initialised on every share tap before the OnekeyShare panel is built.
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();//取消SSO授权
        // Title, text and links are fixed app-download content; none of the coupon's own data goes
        // into the share.
        oks.setTitle(getString(R.string.share));//标题
        oks.setImageUrl("http://weiwa.example/themes/default/images/ic_launcher.png");//图片
        oks.setTitleUrl("https://www.pgyer.com/eCHJ");   //标题链接
        oks.setText("快来下载微娃社区");    //分享内容
        oks.setUrl("https://www.pgyer.com/eCHJ");//链接
        oks.setComment("快来下载微娃社区");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("https://www.pgyer.com/eCHJ");
        //分享结果回调
        oks.setCallback(callback);
        oks.show(mContext);
    }

    //分享结果回调
    PlatformActionListener callback = new PlatformActionListener() {
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}
