/*
 * Builds the account tab: it inflates one layout, and on every resume re-binds its views, shows
 * the logged-in or logged-out panel depending on whether a member id is stored, and requests that
 * member's details. The reply arrives on mHandler, which fills in the name, coin count, masked
 * phone and avatar, and copies several profile fields into shared preferences. Taps go through
 * onClick. Most entries there open their screen only when logged in and otherwise open the login
 * screen, and the order and favourite entries pass a "position" extra. A scan result comes back
 * through onActivityResult and is opened in a browser when it is a URL.
 */
package com.ixvafen.weiwa.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.example.qr_codescan.MipcaActivityCapture;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.activity.E00_LoginActivity;
import com.ixvafen.weiwa.activity.E00_RegisterActivity;
import com.ixvafen.weiwa.activity.E01_BianJiZiLiaoActivity;
import com.ixvafen.weiwa.activity.E1_WoDeDingDanActivity;
import com.ixvafen.weiwa.activity.E2_WoDeShouCangActivity1;
import com.ixvafen.weiwa.activity.E3_WoDeQianBaoActivity;
import com.ixvafen.weiwa.activity.E4_WoDeYouHuiQuanActivity;
import com.ixvafen.weiwa.activity.E5_YiBaoHuoDongActivity;
import com.ixvafen.weiwa.activity.E7_WoDeShouHuoDiZhiActivity;
import com.ixvafen.weiwa.activity.E8_SheZhiActivity;
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.entities.HuiYuanXiangQing;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;
import com.ixvafen.weiwa.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class E1_WoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set once in onCreateView and read by initData, so initData can only run after the view
     * exists; calling it from onResume keeps that order.
     */
    View view = null;
    private TextView txt_share;
    private ImageView img_scan;
    private RelativeLayout rl_unlogin;
    private RelativeLayout rl_login;
    private CustomImageView img_head;
    private TextView txt_name;
    private TextView txt_phone;
    private TextView txt_jinbi;
    private TextView txt_login;
    private TextView txt_register;
    private LinearLayout ll_wodedingdan,ll_daifukuan, ll_daifahuo, ll_daishouhuo, ll_yishouhuo, ll_wodeshoucang;
    private LinearLayout ll_shang, ll_qu, ll_hui, ll_wodeqianbao, ll_wodeyouhuiquan, ll_yibaohuodong, ll_dizhiguanli, ll_shezhi;
    private CustomImageView img_head2;
    /**
     * Holds the first member record from the latest details reply; it stays null until a reply
     * with at least one record arrives.
     */
    HuiYuanXiangQing xiangqing;
    private ProgressDialog progressDialog;

    /**
     * Written from two places: the member details reply, and any cancelled activity result that
     * carries an intent with a "member_type" extra.
     */
    private String member_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.e1_fragment_wo, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new dialog is shown on every resume; setCancelable lets the back key close it before
        // the timed dismissal below.
        progressDialog = ProgressDialog.show(getActivity(), "", "正在加载...");
        progressDialog.setCancelable(true);
        initData();
    }

    public void initData() {

        // These lookups run again on every resume because initData is called from onResume; they
        // search the same retained view each time.
        txt_share = (TextView) view.findViewById(R.id.e1_fragment_wo_txtshare);
        img_scan = (ImageView) view.findViewById(R.id.e1_fragment_wo_imgscan);

        rl_unlogin = (RelativeLayout) view.findViewById(R.id.e1_fragment_user_rlunlogin);
        rl_login = (RelativeLayout) view.findViewById(R.id.e1_fragment_user_rllogin);

        img_head = (CustomImageView) view.findViewById(R.id.e1_fragment_user_icon);
        img_head2 = (CustomImageView) view.findViewById(R.id.e1_fragment_user_icon1);
        txt_name = (TextView) view.findViewById(R.id.e1_fragment_user_name);
        txt_phone = (TextView) view.findViewById(R.id.e1_fragment_user_phone);
        txt_jinbi = (TextView) view.findViewById(R.id.e1_fragment_user_jinbishuliang);
        // Masks the phone number already in the layout by keeping characters 0–2 and 7–10, so
        // "12345678901" becomes "123****8901". The text must have at least 11 characters, or
        // substring throws.
        txt_phone.setText(txt_phone.getText().toString().substring(0, 3) + "****" + txt_phone.getText().toString().substring(7, 11));

        txt_login = (TextView) view.findViewById(R.id.e1_fragment_user_login);
        txt_register = (TextView) view.findViewById(R.id.e1_fragment_user_register);

        ll_wodedingdan = (LinearLayout) view.findViewById(R.id.e1_fragment_llwodedingdan);
        ll_daifukuan = (LinearLayout) view.findViewById(R.id.e1_fragment_wo_wodedingdan_lldaifukuan);
        ll_daifahuo = (LinearLayout) view.findViewById(R.id.e1_fragment_wo_wodedingdan_lldaifahuo);
        ll_daishouhuo = (LinearLayout) view.findViewById(R.id.e1_fragment_wo_wodedingdan_lldaishouhuo);
        ll_yishouhuo = (LinearLayout) view.findViewById(R.id.e1_fragment_wo_wodedingdan_llyishouhuo);

        ll_wodeshoucang = (LinearLayout) view.findViewById(R.id.e1_fragment_wodeshoucang);
        ll_shang = (LinearLayout) view.findViewById(R.id.e1_fragment_wo_wodeshoucang_llshang);
        ll_qu = (LinearLayout) view.findViewById(R.id.e1_fragment_wo_wodeshoucang_llqu);
        ll_hui = (LinearLayout) view.findViewById(R.id.e1_fragment_wo_wodeshoucang_llhui);

        ll_wodeqianbao = (LinearLayout) view.findViewById(R.id.e1_fragment_llwodeqianbao);
        ll_wodeyouhuiquan = (LinearLayout) view.findViewById(R.id.e1_fragment_llwodeyouhuiquan);
        ll_yibaohuodong = (LinearLayout) view.findViewById(R.id.e1_fragment_llyibaohuodong);
        ll_dizhiguanli = (LinearLayout) view.findViewById(R.id.e1_fragment_lldizhiguanli);
        ll_shezhi = (LinearLayout) view.findViewById(R.id.e1_fragment_llshezhi);

        // Each id that onClick switches on belongs to one of the nineteen views passed here.
        setListener(txt_share, img_scan, txt_login, txt_register, img_head2,
                ll_wodedingdan, ll_daifukuan, ll_daifahuo, ll_daishouhuo, ll_yishouhuo,
                ll_wodeshoucang, ll_shang, ll_qu, ll_hui,
                ll_wodeqianbao, ll_wodeyouhuiquan, ll_yibaohuodong, ll_dizhiguanli, ll_shezhi);

        // Picks the panel from stored state straight away, so the right panel shows before the
        // network reply; the handler sets the same visibility again when the reply arrives.
        if (isLoged()) {
            rl_login.setVisibility(View.VISIBLE);
            rl_unlogin.setVisibility(View.GONE);
            // Same three-plus-four masking, applied to the stored "mobile" value, which also needs
            // at least 11 characters.
            txt_phone.setText(getSharedPreferenceValue("mobile").substring(0, 3) + "****" + getSharedPreferenceValue("mobile").substring(7, 11));
        } else {
            rl_login.setVisibility(View.GONE);
            rl_unlogin.setVisibility(View.VISIBLE);
        }
        // The request is sent only when a member id is stored. Both keys carry that same id, and
        // the parsed reply is delivered to mHandler.
        if (!getSharedPreferenceValue("member_id").equals("")) {
            Map<String, String> map = new HashMap<>();
            map.put("member_id", getSharedPreferenceValue("member_id"));
            map.put("my_member_id", getSharedPreferenceValue("member_id"));
            String json = JsonUtils.toJson(map);
            DataParser.getMemberOther(getActivity().getApplicationContext(), Request.Method.GET, HttpUtils.getMemberOther(json), null, mHandler);
        }

        // Closes the dialog after a fixed one-second wait on a separate thread, whether or not the
        // member request has finished. The dialog is therefore visible for about a second unless
        // the user cancels it first.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }


        }.start();


    }

    /**
     * Created when the fragment is constructed and tied to that thread's looper, so handleMessage
     * runs on that thread and can touch the views directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the fragment has been detached are ignored, because the
            // code below needs getActivity() for preferences and Glide.
            if (getActivity() == null) return; // 已离开页面
            switch (msg.what) {
                // member details loaded
                case 20482:
                    @SuppressWarnings("unchecked")
                    ArrayList<HuiYuanXiangQing> list = (ArrayList<HuiYuanXiangQing>) msg.obj;
                    // Only the first record is used. An empty list leaves the screen as initData
                    // set it.
                    if (list.size() > 0) {
                        xiangqing = list.get(0);
                        if (isLoged()) {
                            // The nickname is shown only when it is non-null and non-empty; in
                            // both other cases the username is shown instead.
                            if (xiangqing.getMember_nickname() != null) {
                                if (!xiangqing.getMember_nickname().equals("")) {
                                    txt_name.setText(xiangqing.getMember_nickname());
                                } else {
                                    txt_name.setText(xiangqing.getMember_username());
                                }
                            } else {
                                txt_name.setText(xiangqing.getMember_username());
                            }

                            // The coin count is shown as returned, between a fixed label and a
                            // unit suffix.
                            txt_jinbi.setText("金币数量：" + xiangqing.getMember_goldcoin() + "个");
                            // Copies the server's profile fields into shared preferences, so later
                            // reads of these keys get the values from this reply.
                            putSharedPreferenceValue("member_type", xiangqing.getMember_type());
                            putSharedPreferenceValue("member_username",xiangqing.getMember_username());
                            putSharedPreferenceValue("xiaoqu_Name",xiangqing.getNeighbourhood_name());
                            putSharedPreferenceValue("xiaoqu_Id",xiangqing.getNeighbourhood_id());
                            putSharedPreferenceValue("detailaddress",xiangqing.getDetail_address());
                            rl_login.setVisibility(View.VISIBLE);
                            rl_unlogin.setVisibility(View.GONE);
                            txt_phone.setText(getSharedPreferenceValue("mobile").substring(0, 3) + "****" + getSharedPreferenceValue("mobile").substring(7, 11));
                            member_type = xiangqing.getMember_type();
                            putSharedPreferenceValue("member_type", member_type);

                            ToolsUtil.print("----", "member_type  =====================    " + member_type);

                        } else {
                            rl_login.setVisibility(View.GONE);
                            rl_unlogin.setVisibility(View.VISIBLE);
                        }

                        // When no image name is stored yet, a logged-in user's name is only saved
                        // and not loaded, so the avatar first appears on a later resume. Otherwise
                        // the picture is loaded and the stored name is refreshed.
                        if (getSharedPreferenceValue("img").equals("")) {
                            if (isLoged()) {

                                putSharedPreferenceValue("img", xiangqing.getMember_headpic());
                            }
                        } else {
                            // The image address is a fixed upload path followed by the
                            // head-picture file name. The default head drawable is used both while
                            // loading and when loading fails.
                            Glide.with(getActivity()).load("http://weiwa.example/uploads/member/" + xiangqing.getMember_headpic()).placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead).into(img_head2);
                            putSharedPreferenceValue("img", xiangqing.getMember_headpic());
                        }

                    }

                    break;

                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.e1_fragment_wo_txtshare:
                showShare();

                break;
            case R.id.e1_fragment_wo_imgscan:
                // Scanning requires login; otherwise the login screen opens instead.
                if (isLoged()) {
                    // 打开扫描界面扫描条形码或二维码

                    Intent openCameraIntent = new Intent();
                    openCameraIntent.setClass(getActivity().getApplicationContext(), MipcaActivityCapture.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing capture
                    // screen instead of stacking a second one.
                    openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The request code is what onActivityResult matches to recognise a scan
                    // result.
                    startActivityForResult(openCameraIntent, SCANNIN_GREQUEST_CODE);
                } else {
                    Intent it = new Intent();
                    intentJump(it,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_user_login:

                Intent itlogin = new Intent();
                // Login and register open without any check on the current login state.
                itlogin.setClass(getActivity().getApplicationContext(), E00_LoginActivity.class);
                startActivity(itlogin);

                break;
            case R.id.e1_fragment_user_register:

                Intent itregister = new Intent();
                itregister.setClass(getActivity().getApplicationContext(), E00_RegisterActivity.class);
                startActivity(itregister);

                break;
            case R.id.e1_fragment_user_icon1:
                // Opening the profile editor is not gated on login.
                Intent it = new Intent();
                intentJump(it,E01_BianJiZiLiaoActivity.class);
                break;
            case R.id.e1_fragment_llwodedingdan:
                Intent itwddd = new Intent();
                if (isLoged()) {
                    // The overall order entry and the first order sub-entry both pass position 1.
                    // The other three sub-entries pass 2, 3 and 4.
                    itwddd.putExtra("position", 1);
                    intentJump(itwddd,E1_WoDeDingDanActivity.class);
                } else {
                    intentJump(itwddd,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_wo_wodedingdan_lldaifukuan:
                Intent itwddddfk = new Intent();
                if (isLoged()) {
                    itwddddfk.putExtra("position", 1);
                    intentJump(itwddddfk,E1_WoDeDingDanActivity.class);
                } else {
                    intentJump(itwddddfk,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_wo_wodedingdan_lldaifahuo:
                Intent itwddddfh = new Intent();
                if (isLoged()) {
                    itwddddfh.putExtra("position", 2);
                    intentJump(itwddddfh, E1_WoDeDingDanActivity.class);
                } else {
                    intentJump(itwddddfh,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_wo_wodedingdan_lldaishouhuo:
                Intent itwddddsh = new Intent();
                if (isLoged()) {
                    itwddddsh.putExtra("position", 3);
                    intentJump(itwddddsh, E1_WoDeDingDanActivity.class);
                } else {
                    intentJump(itwddddsh,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_wo_wodedingdan_llyishouhuo:
                Intent itwdddysh = new Intent();
                if (isLoged()) {
                    itwdddysh.putExtra("position", 4);
                    intentJump(itwdddysh, E1_WoDeDingDanActivity.class);
                } else {
                    intentJump(itwdddysh,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_wodeshoucang:
                Intent itsc = new Intent();
                if (isLoged()) {
                    // The favourites entry and its first sub-entry both pass position 1. The other
                    // two sub-entries pass 2 and 3.
                    itsc.putExtra("position", 1);
                    intentJump(itsc,E2_WoDeShouCangActivity1.class);
                } else {
                    intentJump(itsc,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_wo_wodeshoucang_llshang:
                Intent itsh = new Intent();
                if (isLoged()) {
                    itsh.putExtra("position", 1);
                    intentJump(itsh,E2_WoDeShouCangActivity1.class);
                } else {
                    intentJump(itsh,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_wo_wodeshoucang_llqu:
                Intent itxq = new Intent();
                if (isLoged()) {
                    itxq.putExtra("position", 2);
                    intentJump(itxq,E2_WoDeShouCangActivity1.class);
                } else {
                    intentJump(itxq,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_wo_wodeshoucang_llhui:
                Intent ityh = new Intent();
                if (isLoged()) {
                    ityh.putExtra("position", 3);
                    intentJump(ityh,E2_WoDeShouCangActivity1.class);
                } else {
                    intentJump(ityh,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_llwodeqianbao:
                Intent itqb = new Intent();
                if (isLoged()) {
                    intentJump(itqb,E3_WoDeQianBaoActivity.class);
                } else {
                    intentJump(itqb,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_llwodeyouhuiquan:
                Intent ityhq = new Intent();
                if (isLoged()) {
                    intentJump(ityhq,E4_WoDeYouHuiQuanActivity.class);
                } else {
                    intentJump(ityhq,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_llyibaohuodong:
                Intent itybhd = new Intent();
                if (isLoged()) {
                    intentJump(itybhd,E5_YiBaoHuoDongActivity.class);
                } else {
                    intentJump(itybhd,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_lldizhiguanli:
                Intent itdzgl = new Intent();
                if (isLoged()) {
                    intentJump(itdzgl, E7_WoDeShouHuoDiZhiActivity.class);
                } else {
                    intentJump(itdzgl,E00_LoginActivity.class);
                }
                break;
            case R.id.e1_fragment_llshezhi:
                Intent itsz = new Intent();
                // Settings is the one list entry that opens regardless of login state.
                intentJump(itsz,E8_SheZhiActivity.class);

                break;
        }
    }

    /**
     * 分享
     */
    private void showShare() {
        // The share SDK is initialised on every share before the one-key share dialog is built.
        ShareSDK.initSDK(getActivity().getApplicationContext());
        OnekeyShare oks = new OnekeyShare();
        // Turns off single sign-on through installed client apps during authorisation, so the SDK
        // uses its own authorisation flow.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.share));
        oks.setImageUrl("http://weiwa.example/themes/default/images/ic_launcher.png");
        oks.setTitleUrl("https://www.pgyer.com/eCHJ");
        oks.setText("快来下载微娃社区");
        oks.setUrl("https://www.pgyer.com/eCHJ");
        oks.setComment("快来下载微娃社区");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("https://www.pgyer.com/eCHJ");
        // The result of each share is reported to callback, which shows one toast per outcome.
        oks.setCallback(callback);
        // 启动分享GUI
        oks.show(getActivity().getApplicationContext());

    }

    /**
     * Each callback calls getActivity(), so it relies on the fragment still being attached when
     * the SDK reports the outcome.
     */
    PlatformActionListener callback = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Toast.makeText(getActivity().getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Toast.makeText(getActivity().getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Toast.makeText(getActivity().getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    private String applyagent_status = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This check runs for every request code: any cancelled result that carries data replaces
        // member_type with its extra.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                if (data != null) {
                    member_type = data.getStringExtra("member_type");
                }
                break;

            default:
                break;
        }

        switch (requestCode) {
            // 处理二维码扫描结果
            case SCANNIN_GREQUEST_CODE:

                // Only a successful scan is handled. The scanned text is read from the "result"
                // extra of the returned intent.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    ToolsUtil.print("----", "result ================ " + result);
                    // Text recognised as a URL is opened with ACTION_VIEW. Any other text is kept
                    // in ErweimaUrl and put into a map as "couponid", together with the stored
                    // "merchantid".
                    if (UrlUtils.isURL(result)) {
                        // 如果是url形式，则跳转至浏览器
                        ErweimaUrl = result;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(ErweimaUrl);
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        ErweimaUrl = result;
                        Map<String, String> map = new HashMap<>();
                        map.put("couponid", result);
                        map.put("merchantid", getSharedPreferenceValue("merchantid"));
                        JsonUtils.toJson(map);
                    }
                }
                break;
        }
    }

    // 二维码扫描的返回值
    public String ErweimaUrl = null;
    /**
     * Must match the code used when starting the capture activity in onClick.
     */
    private static final int SCANNIN_GREQUEST_CODE = 101;

    public boolean isLoged() {
        // Logged in means a non-empty stored member id; TextUtils.isEmpty treats a null value as
        // logged out too.
        return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only asks the runtime for a collection; it does not force one.
        System.gc();
        applyagent_status = "";
    }

    public void intentJump(Intent intent, Class targetClass) {
        // Sets the target on the caller's intent, so extras such as "position" put in earlier are
        // kept. The activity is used as the context.
        intent.setClass(getActivity(), targetClass);
        startActivity(intent);
    }

}
