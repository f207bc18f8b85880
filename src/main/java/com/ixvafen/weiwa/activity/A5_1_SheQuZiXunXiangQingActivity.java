/*
 * Shows one community article with its comments and favourite state, and lets the user comment on,
 * favourite and share it. The article id comes from the launching intent, and every request is
 * built from it. All network results come back to one Handler, which routes them by msg.what.
 * Article details fill the header views, and a comment list toggles between the list and an
 * empty-comments placeholder. A successful comment or favourite action triggers a fresh fetch of
 * the comment list or the favourite state, so the screen follows the server rather than local
 * guesses. Each progress dialog is created just before its request, so the handler case that
 * dismisses it finds it set. Sharing goes through ShareSDK's one-key share panel.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A6_1_LinLiQuanWenZhangAdapter;
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.custome.FenXiangZiXunDialog;
import com.ixvafen.weiwa.custome.ListViewForScrollView;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunEntity;
import com.ixvafen.weiwa.entities.A6_1_LinLiQuanWenZhangEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 社区咨询详情页面
 */
public class A5_1_SheQuZiXunXiangQingActivity extends BaseActivity {
    private Context mContext = this;
    private CustomImageView imghead;
    private TextView txt_name, txt_date, txt_from, txt_content, txt_pinglunnum, txt_xiaoxi;
    private ImageView img, img_shoucang, img_fenxiang;
    private ListViewForScrollView listview;
    private A6_1_LinLiQuanWenZhangAdapter adapter_listview;
    private LinearLayout ll_wupinglun;

    ProgressDialog progressDialog;
    /**
     * Article id from the intent extra "id"; requests send it as ""+id, so a missing extra would
     * be sent as the text "null".
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5_1_activity_shequzixunxiangqing);
        id=getIntent().getStringExtra("id");
        initTitleData();
        initData();
        initListView();
    }

    /**
     * Comment input box; its send action posts a new comment.
     */
    private EditText et;

    private void initListView() {
        listview = (ListViewForScrollView) findViewById(R.id.a5_1_activity_shequzixunxiangqing_listview);
        // The adapter keeps this list instance, and the comment-list handler refills it in place.
        list_listview = new ArrayList<A6_1_LinLiQuanWenZhangEntity>();
        adapter_listview = new A6_1_LinLiQuanWenZhangAdapter(mContext, list_listview);
        listview.setAdapter(adapter_listview);


        // This dialog covers both requests below, but only the comment-list case dismisses it; the
        // favourite-state case leaves it open.
        progressDialog=ProgressDialog.show(mContext, "", "请稍后......");
        progressDialog.setCancelable(true);
        Map<String, String> map = new HashMap<String, String>();
        map.put("article_id",""+id);
        map.put("reply_id","0");
        String json = JsonUtils.toJson(map);
        DataParser.getArticleCommentList(mContext, Request.Method.GET,
                HttpUtils.getArticleCommentList(json), null, mHandler);

        // Separate request for whether this member has favourited the article; its string result
        // drives the favourite icon in the handler.
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("article_id","" + id);
        map2.put("member_id",getSharedPreferenceValue("member_id"));
        String json2 = JsonUtils.toJson(map2);
        DataParser.isShopFavorite(mContext, Request.Method.GET,
                HttpUtils.isArticleFavorite(json2), null, mHandler);
    }

    private void initData() {
        imghead = (CustomImageView) findViewById(R.id.a5_1_activity_shequzixunxiangqing_imghead);
        txt_name = (TextView) findViewById(R.id.a5_1_activity_shequzixunxiangqing_txtname);
        txt_date = (TextView) findViewById(R.id.a5_1_activity_shequzixunxiangqing_txtdate);
        txt_from = (TextView) findViewById(R.id.a5_1_activity_shequzixunxiangqing_txtfrom);
        txt_content = (TextView) findViewById(R.id.a5_1_activity_shequzixunxiangqing_txtcontent);
        img = (ImageView) findViewById(R.id.a5_1_activity_shequzixunxiangqing_img);
        txt_pinglunnum = (TextView) findViewById(R.id.a5_1_activity_shequzixunxiangqing_txtpinglun);
        img_shoucang = (ImageView) findViewById(R.id.a5_1_activity_shequzixunxiangqing_imgshoucang);
        img_fenxiang = (ImageView) findViewById(R.id.a5_1_activity_shequzixunxiangqing_imgfenxiang);
        ll_wupinglun = (LinearLayout) findViewById(R.id.a5_1_activity_shequzixunxiangqing_nopinglun);
        et = (EditText) findViewById(R.id.a5_1_activity_shequzixunxiangqing_et);


        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean action = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {//点击发送时提交评论
                    // Empty input sends nothing, yet the code after this branch still clears the
                    // field, hides the keyboard and reports the action as handled.
                    if(TextUtils.isEmpty(et.getText().toString())){

                    }else {
                        progressDialog = ProgressDialog.show(mContext, "", "请稍后......");
                        progressDialog.setCancelable(true);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("article_id", "" + id);
                        map.put("reply_id", "0");
                        try {
                            // The text is URL-encoded as UTF-8 before going into the JSON; Java
                            // requires every platform to support UTF-8, so the catch is not
                            // expected to run.
                            map.put("comment_content", URLEncoder.encode(et.getText().toString(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        map.put("member_id", getSharedPreferenceValue("member_id"));
                        String json = JsonUtils.toJson(map);
                        DataParser.createArticleComment(mContext, Request.Method.GET,
                                HttpUtils.createArticleComment(json), null, mHandler);
                    }
                    // Returning true only for the send action consumes it; any other editor action
                    // keeps its default handling.
                    action = true;
                    et.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                }
                return action;
            }
        });


        // A separate dialog is used for the article-details request so that its dismissal does not
        // interfere with progressDialog, which the comment requests reuse.
        progressDialog1=ProgressDialog.show(mContext, "", "请稍后......");
        progressDialog1.setCancelable(true);
        Map<String, String> map = new HashMap<String, String>();
        map.put("article_id",""+id);
        String json = JsonUtils.toJson(map);
        DataParser.getArticle(mContext, Request.Method.GET,
                HttpUtils.getArticleDetail(json), null, mHandler);

        //监听
        setListener(img_shoucang, img_fenxiang);
    }

    private void initTitleData() {
        setTitleContent(R.drawable.fanhuijiantou, 0,
                R.string.shequzixunwenzhang);
        mLeftBtn.setOnClickListener(this);
    }

    private ArrayList<A6_1_LinLiQuanWenZhangEntity> list_listview;

    ProgressDialog progressDialog1;
    /**
     * Single callback target for every request in this activity; each case reads msg.obj according
     * to what it expects, and arg1 == 1 marks success.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x1001:
                    // On success obj is the article entity; otherwise it is an error string shown
                    // as a toast. Both images use the launcher icon as placeholder and as error
                    // image.
                    progressDialog1.dismiss();
                    if (msg.arg1 == 1) {
                        final A5_SheQuZiXunEntity item = (A5_SheQuZiXunEntity) msg.obj;
                        //图片
                        Glide.with(mContext)
                                .load("http://app.example/uploads/article/" + item.getArticle_pic())
                                .placeholder(
                                        R.drawable.ic_launcher)
                                .error(R.drawable.ic_launcher)
                                .into(img);
                        //头像
                        Glide.with(mContext)
                                .load("http://app.example/uploads/member/"
                                        + item.getMember_headpic())
                                .placeholder(
                                        R.drawable.ic_launcher)
                                .error(R.drawable.ic_launcher)
                                .into(imghead);

                        txt_name.setText(item.getMember_username());
                        txt_from.setText("来源：" + item.getNeighbourhood_name());
                        txt_date.setText(item.getArticle_time());
                        txt_content.setText(item.getArticle_content());
                        txt_pinglunnum.setText(item.getComment_count());
                    } else {
                        String errdesc = (String) msg.obj;
                        Toast.makeText(mContext, errdesc
                                , Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 0x1002:
                    // Shows the server's message either way. On success it reopens the dialog and
                    // reloads the comment list so the new comment appears; the next comment-list
                    // result dismisses the dialog again.
                    progressDialog.dismiss();
                    String message=(String)msg.obj;
                    Toast.makeText(mContext,
                            message, Toast.LENGTH_SHORT).show();
                    if(msg.arg1==1){
                        progressDialog = ProgressDialog.show(mContext, "", "请稍后......");
                        progressDialog.setCancelable(true);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("article_id",""+id);
                        map.put("reply_id","0");
                        String json = JsonUtils.toJson(map);
                        DataParser.getArticleCommentList(mContext, Request.Method.GET,
                                HttpUtils.getArticleCommentList(json), null, mHandler);
                    }
                    break;

                case 0x1003:
                    progressDialog.dismiss();
                    ArrayList<A6_1_LinLiQuanWenZhangEntity> list2 = (ArrayList<A6_1_LinLiQuanWenZhangEntity>) msg.obj;
                    // Clears before adding, so a reload after posting does not duplicate old
                    // comments. An empty result hides the list and shows the no-comments layout
                    // instead.
                    list_listview.clear();
                    list_listview.addAll(list2);
                    adapter_listview.notifyDataSetChanged();
                    if (list_listview.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        ll_wupinglun.setVisibility(View.GONE);
                    } else {
                        listview.setVisibility(View.GONE);
                        ll_wupinglun.setVisibility(View.VISIBLE);
                    }
                    break;

                case 0x1004:
                    String message2=(String)msg.obj;
                    Toast.makeText(mContext,
                            message2, Toast.LENGTH_SHORT).show();
                    // On success the favourite state is fetched again rather than flipped locally,
                    // so the icon always reflects what the server reports.
                    if (msg.arg1 == 1) {
                        Map<String, String> map2 = new HashMap<String, String>();
                        map2.put("article_id","" + id);
                        map2.put("member_id",getSharedPreferenceValue("member_id"));
                        String json2 = JsonUtils.toJson(map2);
                        DataParser.isShopFavorite(mContext, Request.Method.GET,
                                HttpUtils.isArticleFavorite(json2), null, mHandler);
                    }
                    break;

                case 0x2003:
                    String favorite = (String) msg.obj;
                    if (msg.arg1 == 1) {
                        // Only "0" (plain icon) and "1" (red icon) change the image; any other
                        // value or a failed lookup leaves the current icon as it is.
                        if (favorite.equals("0")) {
                            img_shoucang.setImageResource(R.drawable.shoucang);
                        } else if (favorite.equals("1")) {
                            img_shoucang.setImageResource(R.drawable.hongseshoucang);
                        }
                    }
                    break;
            }
        }

        ;
    };

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a5_1_activity_shequzixunxiangqing_imgshoucang:
                // Logged-out users are sent to the login screen instead, and the favourite request
                // is not sent.
                if (isLoged()) {
                    // 收藏文章
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("article_id", "" + id);
                    map.put("member_id", ""+getSharedPreferenceValue("member_id"));
                    String json = JsonUtils.toJson(map);
                    DataParser.createArticleFavorite(mContext, Request.Method.GET,
                            HttpUtils.createArticleFavorite(json), null, mHandler);
                } else {
                    Intent it = new Intent();
                    it.setClass(mContext, E00_LoginActivity.class);
                    startActivity(it);
                }

                break;
            case R.id.a5_1_activity_shequzixunxiangqing_imgfenxiang:
                showShare();
                break;
            case R.id.left_btn:
                finish();
                break;
        }
    }

    /**
     * 判断是否登录
     *
     * @return boolean
     */
    public boolean isLoged() {
        // A stored member_id that is null or empty counts as logged out; TextUtils.isEmpty treats
        // both the same.
        if (TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Result listener for the share panel; a failure or a cancel each shows a short toast.
     */
    PlatformActionListener callback = new PlatformActionListener() {
        // 分享失败
        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();

        }

        // 分享成功
        @Override
        public void onComplete(Platform arg0, int arg1,
                               HashMap<String, Object> arg2) {
            FenXiangZiXunDialog customDialog = new FenXiangZiXunDialog(
                    mContext);

        }

        @Override
        public void onCancel(Platform arg0, int arg1) {
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * ShareSDK分享
     */
    private void showShare() {
        // The SDK is initialised on every share, before the panel is configured.
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.share));
        //imageUrl ：网络路径
        oks.setImageUrl("http://app.example/themes/default/images/ic_launcher.png");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("https://www.pgyer.com/YOUR_APP_ID");
        // The share text and the comment use the same invitation string.
        oks.setText("快来下载微娃社区");
        oks.setUrl("https://www.pgyer.com/YOUR_APP_ID");
        oks.setComment("快来下载微娃社区");

        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("https://www.pgyer.com/YOUR_APP_ID");
        oks.setCallback(callback);
        // 启动分享GUI
        oks.show(mContext);
    }


}
