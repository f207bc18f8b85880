/*
 * Shows one post, picked by the "id" intent extra, with its images and comments, and lets the user
 * comment on it, like it and follow its author. onCreate sends two requests: initData fetches the
 * post and initListView fetches its comments. Every reply comes back to mHandler, keyed by
 * msg.what, with arg1 1 meaning success and obj holding either parsed entities or a message
 * string. Later replies (4098, 4105, 4113), on success, fetch the comments or the post again, so
 * the screen is always redrawn from server data and never patched locally.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.A6_1_LinLiQuanGridViewAdapter;
import com.ixvafen.weiwa.adapters.A6_1_LinLiQuanWenZhangAdapter;
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.custome.GridViewForListView;
import com.ixvafen.weiwa.custome.ListViewForScrollView;
import com.ixvafen.weiwa.entities.A6_1_LinLiQuanGridViewEntity;
import com.ixvafen.weiwa.entities.A6_1_LinLiQuanWenZhangEntity;
import com.ixvafen.weiwa.entities.A6_LinLiQuanEntity;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:邻里圈文章
 */
public class A6_1_LinLiQuanWenZhangActivity extends BaseActivity {
	private Context mContext = this;
	private ImageView img_zan;
	private CustomImageView imghead;
	private TextView txt_name, txt_content, txt_date, txt_pinglun, txt_zan, txt_guanzhu;
	private LinearLayout ll_wupinglun, ll_zan;
	private ListViewForScrollView listview;
	private GridViewForListView gridview;
	private EditText et;
	
	private ArrayList<A6_1_LinLiQuanWenZhangEntity> list_listview;
	private A6_1_LinLiQuanWenZhangAdapter adapter_listview;
	
	private ArrayList<A6_1_LinLiQuanGridViewEntity> list_gridview;
	private A6_1_LinLiQuanGridViewAdapter adapter_gridview;
	
	private String id;
	
	/**
	 * Takes every network reply for this screen and runs it on the thread that built the activity,
	 * so it can touch views directly; codes it does not list are ignored.
	 */
	private Handler mHandler = new Handler() {
		
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Reply to the post request: it dismisses the dialog opened by initData, or opened by
			// the send action if that is the current one, then fills the header from the first
			// post.
			case 4104:
				progressDialog.dismiss();
				if (msg.arg1 == 1) {
					ArrayList<A6_LinLiQuanEntity> listLinLi=(ArrayList<A6_LinLiQuanEntity>) msg.obj;
					// An empty list (a post that is gone) shows nothing. Only the first entry is
					// shown, and it is kept in item for the follow click.
					if (listLinLi.isEmpty()) break;
					item=listLinLi.get(0);
					// 图片显示
					Glide.with(mContext)
							.load("http://app.example/uploads/member/"+
											 item.getMember_headpic())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).into(imghead);
					if (!TextUtils.isEmpty(item.getMember_nickname())) {
						txt_name.setText(item.getMember_nickname());
					} else {
						// Masks a username of at least 11 characters; a shorter one shows as it is.
						// Characters 0–2 and 7–10 are kept, so "abcdefghijk" becomes "abc****hijk".
						String username = item.getMember_username();
						txt_name.setText(username.length() < 11 ? username : username.substring(0, 3) + "****"
								+ username.substring(7, 11));
					}
					
					txt_content.setText(item.getTalk_content());
					txt_date.setText(item.getTalk_time());
					txt_pinglun.setText(item.getTalk_reply());
					txt_zan.setText(item.getTalk_good());
					// "0" means the current member has not liked the post (grey text and icon);
					// any other value is drawn as liked (red icon).
					if (item.getIs_clickgood().equals("0")) {
						txt_zan.setTextColor(mContext.getResources().getColor(
								R.color.text_gray));
						img_zan.setImageResource(R.drawable.dianzan);
					} else {
						txt_zan.setTextColor(mContext.getResources().getColor(
								R.color.title_txtcolor));
						img_zan.setImageResource(R.drawable.hongsedianzan);
					}
					// "0" makes the button tappable; "1" disables it as already followed; any
					// other value leaves the button as it was.
					if (item.getIs_follow().equals("0")) {
						txt_guanzhu.setText("关注邻里");
						txt_guanzhu.setEnabled(true);
						txt_guanzhu.setTextColor(mContext.getResources().getColor(R.color.xx2));
						txt_guanzhu.setBackgroundResource(R.color.xx);
					}else if (item.getIs_follow().equals("1")) {
						txt_guanzhu.setText("已关注");
						txt_guanzhu.setTextColor(mContext.getResources().getColor(R.color.white));
						txt_guanzhu.setBackgroundResource(R.drawable.border_gray);
						txt_guanzhu.setEnabled(false);
					}
					
					// The image grid is replaced, not appended, so re-fetching the post after a
					// like or follow never doubles the pictures.
					list_gridview.clear();
					list_gridview.addAll(item.getFilelist());
					adapter_gridview.notifyDataSetChanged();
				} else {
					// On failure obj is the message string.
					if (msg.arg1 == 2) {
						String message = (String) msg.obj;
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
								.show();
					}
				}
				break;
			// Comment list reply: the list is replaced wholesale, and the "no comments" block
			// shows instead of the list when it comes back empty.
			case 4112:
				if (msg.arg1 == 1) {
					ArrayList<A6_1_LinLiQuanWenZhangEntity> datas = (ArrayList<A6_1_LinLiQuanWenZhangEntity>) msg.obj;
					list_listview.clear();
					list_listview.addAll(datas);
					adapter_listview.notifyDataSetChanged();
					
					if(list_listview.size()>0){
						listview.setVisibility(View.VISIBLE);
						ll_wupinglun.setVisibility(View.GONE);
					}else{
						listview.setVisibility(View.GONE);
						ll_wupinglun.setVisibility(View.VISIBLE);
					}
					if(!TextUtils.isEmpty(list_listview.size()+"")){
						// The comment counter is set to the number of comments loaded, overwriting
						// the talk_reply value set from the post.
						txt_pinglun.setText(list_listview.size()+"");
					}
				} else {
					// On any non-success reply, obj is taken as a message string and shown.
					String message = (String) msg.obj;
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}
				break;
			// Reply to posting a comment: it always shows the server message, and on success it
			// reloads comments with the same talk_id and reply_id 0 that initListView uses.
			case 4098:
				progressDialog.dismiss();
				String message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				if(msg.arg1==1){
					Map<String, String> data=new HashMap<>();
					data.put("talk_id", id+"");
					data.put("reply_id", 0+"");
					String json=JsonUtils.toJson(data);
					DataParser.getDiscussCommentList(mContext, Request.Method.GET,
							HttpUtils.getDiscussCommentList(json), null, mHandler);
				}
				break;
			// On success the post is fetched again with the same parameters as initData (page 1 of
			// 15), which redraws the counts and the like and follow states.
			case 4105:
				String mesg= (String) msg.obj;
				Toast.makeText(mContext, mesg, Toast.LENGTH_SHORT).show();
				if(msg.arg1==1){
					Map<String, String> data=new HashMap<>();
					data.put("talk_id", id+"");
					data.put("sort", "talk_id");
					data.put("my_member_id", getSharedPreferenceValue("member_id"));
					String json=JsonUtils.toJson(data);
					Map<String, String> pageinfo=new HashMap<>();
					pageinfo.put("pagenumber", "1");
					pageinfo.put("pagesize", "15");
					String jsonpage=JsonUtils.toJson(pageinfo);
					DataParser.getLinLiQuanList(mContext, Request.Method.GET,
							HttpUtils.getLinLiQuanList(json, jsonpage), null, mHandler);
				}
				break;
			// Handled exactly like 4105: a toast, then a reload of the post on success.
			case 4113:
				String tip= (String) msg.obj;
				Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
				if(msg.arg1==1){
					Map<String, String> data=new HashMap<>();
					data.put("talk_id", id+"");
					data.put("sort", "talk_id");
					data.put("my_member_id", getSharedPreferenceValue("member_id"));
					String json=JsonUtils.toJson(data);
					Map<String, String> pageinfo=new HashMap<>();
					pageinfo.put("pagenumber", "1");
					pageinfo.put("pagesize", "15");
					String jsonpage=JsonUtils.toJson(pageinfo);
					DataParser.getLinLiQuanList(mContext, Request.Method.GET,
							HttpUtils.getLinLiQuanList(json, jsonpage), null, mHandler);
				}
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * The post currently shown; null until the first successful 4104 reply, which is why the
	 * follow click checks it.
	 */
	A6_LinLiQuanEntity item;
	/**
	 * Shared by the initial load and the send action; each assignment replaces the reference, so
	 * only the latest dialog is dismissed by a reply.
	 */
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a6_1_activity_linliquanwenzhang);
		Intent intent=getIntent();
		// If the extra is missing, id is null and every id+"" below sends the text "null" as
		// talk_id.
		id=intent.getStringExtra("id");
		// initData issues the post request before initGridView creates list_gridview; the 4104
		// handler relies on that list existing when the reply is handled.
		initTitleData();
		initData();
		initGridView();
		initListView();
	}
	
	private void initListView() {
		listview = (ListViewForScrollView) findViewById(R.id.a6_1_activity_linliquanwenzhang_listview);
		list_listview=new ArrayList<A6_1_LinLiQuanWenZhangEntity>();
		adapter_listview=new A6_1_LinLiQuanWenZhangAdapter(mContext, list_listview);
		listview.setAdapter(adapter_listview);
		
		Map<String, String> data=new HashMap<>();
		data.put("talk_id", id+"");
		data.put("reply_id", 0+"");
		String json=JsonUtils.toJson(data);
		DataParser.getDiscussCommentList(mContext, Request.Method.GET,
				HttpUtils.getDiscussCommentList(json), null, mHandler);
	}
	
	private void initGridView() {
		gridview = (GridViewForListView) findViewById(R.id.a6_1_activity_linliquanwenzhang_gridview);
		list_gridview = new ArrayList<A6_1_LinLiQuanGridViewEntity>();
		adapter_gridview = new A6_1_LinLiQuanGridViewAdapter(mContext,
				list_gridview);
		gridview.setAdapter(adapter_gridview);
	}
	
	private void initData() {
		imghead = (CustomImageView) findViewById(R.id.a6_1_activity_linliquanwenzhang_imghead);
		txt_name = (TextView) findViewById(R.id.a6_1_activity_linliquanwenzhang_txtname);
		txt_content = (TextView) findViewById(R.id.a6_1_activity_linliquanwenzhang_txtcontent);
		txt_date = (TextView) findViewById(R.id.a6_1_activity_linliquanwenzhang_txtdate);
		txt_pinglun = (TextView) findViewById(R.id.a6_1_activity_linliquanwenzhang_txtpinglun);
		txt_zan = (TextView) findViewById(R.id.a6_1_activity_linliquanwenzhang_txtzan);
		img_zan = (ImageView) findViewById(R.id.a6_1_activity_linliquanwenzhang_imgzan);
		txt_guanzhu = (TextView) findViewById(R.id.a6_1_activity_linliquanwenzhang_txtguanzhu);
		ll_zan = (LinearLayout) findViewById(R.id.a6_1_activity_linliquanwenzhang_llzan);
		ll_wupinglun = (LinearLayout) findViewById(R.id.a6_1_activity_linliquanwenzhang_nopinglun);
		et = (EditText) findViewById(R.id.a6_1_activity_linliquanwenzhang_et);
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(actionId==EditorInfo.IME_ACTION_SEND){
					progressDialog=ProgressDialog.show(mContext, "", "请稍后......");
					progressDialog.setCancelable(true);
					Map<String, String> data=new HashMap<>();
					data.put("talk_id", id+"");
					data.put("reply_id", 0+"");
					try {
						// The text is URL-encoded before being put into JSON, e.g. "a b" becomes
						// "a+b"; UTF-8 is always available in Java, so the catch is not reached in
						// practice.
						data.put("comment_content",URLEncoder.encode(et.getText().toString(), "UTF-8"));
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					data.put("member_id", getSharedPreferenceValue("member_id"));
					String json=JsonUtils.toJson(data);
					DataParser.createTalkComment(A6_1_LinLiQuanWenZhangActivity.this, Request.Method.GET, HttpUtils.createTalkComment(json), null, mHandler);
					// The field is cleared and the keyboard hidden right away, before the server
					// replies; on failure the typed text is gone.
					et.setText("");
					//关闭软键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
					handled=true;
				}
				return handled;
			}
			
		});
		
		// This dialog is dismissed only by the 4104 reply; being cancelable lets the user close it
		// if no reply comes.
		progressDialog=ProgressDialog.show(mContext, "", "请稍后...");
		progressDialog.setCancelable(true);
		Map<String, String> data=new HashMap<>();
		data.put("talk_id", id+"");
		// These same four values are rebuilt in the 4105 and 4113 handlers; a change here must be
		// mirrored there to keep refreshes consistent.
		data.put("sort", "talk_id");
		data.put("my_member_id", getSharedPreferenceValue("member_id"));
		String json=JsonUtils.toJson(data);
		Map<String, String> pageinfo=new HashMap<>();
		pageinfo.put("pagenumber", "1");
		pageinfo.put("pagesize", "15");
		String jsonpage=JsonUtils.toJson(pageinfo);
		DataParser.getLinLiQuanList(mContext, Request.Method.GET,
				HttpUtils.getLinLiQuanList(json, jsonpage), null, mHandler);
		setListener(ll_zan, txt_guanzhu);
	}
	
	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.linliquanwenzhang);
		mLeftBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.a6_1_activity_linliquanwenzhang_txtguanzhu:
			// Following needs a stored member_id; without one the login screen opens instead and
			// no request is sent.
			if(isLoged()){
				Map<String, String> data=new HashMap<>();
				data.put("from_member", getSharedPreferenceValue("member_id"));
				// Before the post has come the tap does nothing. to_member is left out when the
				// author id is empty.
				if (item == null) break;
				if(!TextUtils.isEmpty(item.getMember_id())){
					data.put("to_member", item.getMember_id());
				}
				String json=JsonUtils.toJson(data);
				DataParser.followMember(mContext, Request.Method.GET, HttpUtils.followMember(json), null, mHandler);
			}else{
				Intent it=new Intent();
				it.setClass(mContext, E00_LoginActivity.class);
				startActivity(it);
			}
			break;
		case R.id.a6_1_activity_linliquanwenzhang_llzan:
			// Liking sends the stored member_id without a login check, so a logged-out user sends
			// an empty or missing member_id.
			Map<String, String> data2=new HashMap<>();
			data2.put("talk_id", id+"");
			data2.put("member_id", getSharedPreferenceValue("member_id"));
			String json2=JsonUtils.toJson(data2);
			DataParser.clickGoodLinLiQuan(mContext, Request.Method.GET, HttpUtils.clickGoodLinLiQuan(json2), null, mHandler);
			
			break;
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Treats the user as logged in exactly when a non-empty member_id is stored in shared
	 * preferences.
	 */
	public boolean isLoged() {
		return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
	}
	
}
