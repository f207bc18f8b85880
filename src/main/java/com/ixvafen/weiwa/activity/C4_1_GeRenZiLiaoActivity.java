/*
 * Shows one member's profile. onCreate reads the "tag" and "id" extras, then initData binds the
 * views and sends two requests through DataParser: the member's details and the first four
 * neighbourhood-circle posts. Both replies come back to mHandler, which switches on msg.what. The
 * remark, follow and unfollow clicks send more requests to the same handler; it toggles the
 * follow, unfollow and message buttons and updates the remark text. RongIM calls clear this
 * member's private conversation or open a chat with them, titled by remark or name.
 */
package com.ixvafen.weiwa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.adapters.C4_1_GeRenZiLiaoAdapter;
import com.ixvafen.weiwa.custome.AddHaoYouDialog;
import com.ixvafen.weiwa.custome.DeleteHaoYouDialog;
import com.ixvafen.weiwa.custome.SheZhiBeiZhuDialog;
import com.ixvafen.weiwa.entities.A6_LinLiQuanEntity;
import com.ixvafen.weiwa.entities.HuiYuanXiangQing;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * C 4_1 个人资料
 */
public class C4_1_GeRenZiLiaoActivity extends BaseActivity 
{
	/**
	 * tag and remark start as "" so the equals calls in initData and the chat-title choice in
	 * onClick work when no value was set. newRemark holds the last remark typed and is copied into
	 * remark only once the server confirms it.
	 */
	private Context mContext = this;
	private GridView gridview;
	private C4_1_GeRenZiLiaoAdapter adapter;
	private ArrayList<A6_LinLiQuanEntity> list;
	private ImageView img;
	private TextView txt_name, txt_phone,txt_beizhu,txt_quanzi;
	private RelativeLayout rl_linliquan,rl_shanchujilu;
	private TextView txt_guanzhu,txt_quxiaoguanzhu,txt_faxiaoxi;
	String id,tag = "",remark = "",name,newRemark,isFriend;
	ProgressDialog progressDialog;
	
	/**
	 * The extras are read before initData runs because initData uses tag to set visibility and id
	 * in both request maps. An empty or absent extra leaves tag as "" (matching neither branch)
	 * and leaves id null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c4_1_activity_gerenziliao);
		if(!TextUtils.isEmpty(getIntent().getStringExtra("tag"))){
			tag = getIntent().getStringExtra("tag");
		}
		if(!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
			id = getIntent().getStringExtra("id");
		}
		initTitleData();
		initData();
		initGridView();
	}

	/**
	 * The handler's 4104 case fills this list in place and notifies this adapter, so both objects
	 * are kept for the activity's lifetime.
	 */
	private void initGridView() 
	{
		gridview = (GridView)findViewById(R.id.c4_1_activity_gerenziliao_gridview);
		list = new ArrayList<>();
		adapter = new C4_1_GeRenZiLiaoAdapter(mContext, list);
		gridview.setAdapter(adapter);
	}

	private void initData() 
	{
		img = (ImageView)findViewById(R.id.c4_1_activity_gerenziliao_imghead);
		txt_name = (TextView)findViewById(R.id.c4_1_activity_gerenziliao_txtname);
		txt_phone = (TextView)findViewById(R.id.c4_1_activity_gerenziliao_txtphone);
		txt_beizhu = (TextView)findViewById(R.id.c4_1_activity_gerenziliao_txtbeizhu);
		rl_linliquan = (RelativeLayout)findViewById(R.id.c4_1_activity_gerenziliao_rllinliquan);
		rl_shanchujilu = (RelativeLayout)findViewById(R.id.c4_1_activity_gerenziliao_rlshanchujilu);
		txt_guanzhu = (TextView)findViewById(R.id.c4_1_activity_gerenziliao_txtguanzhuhaoyou);
		txt_quxiaoguanzhu = (TextView)findViewById(R.id.c4_1_activity_gerenziliao_txtquxiaoguanzhu);
		txt_faxiaoxi = (TextView)findViewById(R.id.c4_1_activity_gerenziliao_txtfaxiaoxi);
		txt_quanzi = (TextView)findViewById(R.id.c3_1_activity_quanziziliao_txtquanziname);
		// "other" shows the remark, clear-history and follow views, and "me" hides them. Any other
		// tag leaves the layout's own visibility.
		if(tag.equals("other")){
			txt_beizhu.setVisibility(View.VISIBLE);
			rl_shanchujilu.setVisibility(View.VISIBLE);
			txt_guanzhu.setVisibility(View.VISIBLE);
		}else if(tag.equals("me")){
			txt_beizhu.setVisibility(View.GONE);
			rl_shanchujilu.setVisibility(View.GONE);
			txt_guanzhu.setVisibility(View.GONE);
		}
		setListener(txt_beizhu,rl_linliquan,rl_shanchujilu,
				txt_guanzhu,txt_quxiaoguanzhu,txt_faxiaoxi);
		
		// This is the only place the dialog is created. The follow and unfollow clicks call show()
		// on the same instance again, and handler cases 20482, 12290 and 12304 dismiss it.
		progressDialog = ProgressDialog.show(mContext,"","请稍后...");
		progressDialog.setCancelable(true);
		// 查看会员信息接口
		Map<String, String> map = new HashMap<>();
		// member_id is the profile being viewed; my_member_id is the logged-in user read from
		// shared preferences.
		map.put("member_id", id);
		map.put("my_member_id", getSharedPreferenceValue("member_id"));
		String json = JsonUtils.toJson(map);
		DataParser.getMemberOther(mContext, Request.Method.GET, HttpUtils.getMemberOther(json), null, mHandler);
		
		// 邻里圈接口
		Map<String, String> map1 = new HashMap<>();
		map1.put("city_id",getSharedPreferenceValue("city_id")+"");
		map1.put("sort", "talk_id");
		// The post query passes the profile owner's id as my_member_id, so the grid shows that
		// member's posts, not the viewer's.
		map1.put("my_member_id", id);
		String json1 = JsonUtils.toJson(map1);
		
		Map<String, String> map2 = new HashMap<>();
		// Page 1 with size 4 fetches just enough posts for the small preview grid.
		map2.put("pagenumber", "1");
		map2.put("pagesize", "4");
		String json2 = JsonUtils.toJson(map2);
		DataParser.getLinLiQuanList(mContext, Request.Method.GET, HttpUtils.getLinLiQuanList(json1,json2), null, mHandler);
	}

	/**
	 * For each reply, arg1 == 1 means success with the parsed payload in obj. Otherwise obj is a
	 * message string, shown as a toast in the cases that handle it.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() 
	{
		
		@Override
		public boolean handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			case 20482:// 会员信息
				progressDialog.dismiss();
				if(msg.arg1 == 1){
					ArrayList<HuiYuanXiangQing> members = (ArrayList<HuiYuanXiangQing>) msg.obj;
					// Only the first entry of the returned list is used.
					HuiYuanXiangQing hy = members.get(0);
					// name
					name = hy.getMember_nickname();
					String phone = hy.getMember_username();
					if(TextUtils.isEmpty(name)){
						// With no nickname, the username is masked by keeping characters 0–2 and
						// 7–10, e.g. "13812345678" becomes "138****5678". This relies on an
						// 11-character username.
						name = phone.substring(0, 3)+"****"+phone.substring(7, 11);
					}
					isFriend = hy.getIs_friend();
					// A friend gets unfollow and message buttons and loses the follow button. A
					// non-friend loses the unfollow and message buttons, and the follow button's
					// visibility then depends on tag.
					if(isFriend.equals("1")){
						txt_quxiaoguanzhu.setVisibility(View.VISIBLE);
						txt_faxiaoxi.setVisibility(View.VISIBLE);
						txt_guanzhu.setVisibility(View.GONE);
					}else{
						txt_quxiaoguanzhu.setVisibility(View.GONE);
						txt_faxiaoxi.setVisibility(View.GONE);
						if(tag.equals("me")){
							txt_guanzhu.setVisibility(View.GONE);
						}else if(tag.equals("ohter")){
							txt_guanzhu.setVisibility(View.VISIBLE);
						}
					}
					if(!TextUtils.isEmpty(hy.getRemark())){
						// The remark is stored as well as shown, because onClick uses it as the
						// chat title.
						remark = hy.getRemark();
						txt_beizhu.setText("备注："+remark);
					}else{
						txt_beizhu.setText("设置备注和标签");
					}
					if(!TextUtils.isEmpty(hy.getNeighbourhood_name())){
						if(!TextUtils.isEmpty(hy.getDetail_address())){
							// The neighbourhood name and detail address are joined with no
							// separator.
							txt_quanzi.setText(hy.getNeighbourhood_name()+hy.getDetail_address());
						}else{
							txt_quanzi.setText(hy.getNeighbourhood_name());
						}
					}else{
						txt_quanzi.setText("未设置");
					}
					txt_name.setText(name);
					txt_phone.setText(hy.getMember_username());
					// The head-picture file name is appended to a fixed upload path. The default
					// head image is shown while loading and on error.
					Glide.with(mContext).load("http://images.example/uploads/member/"+hy.getMember_headpic()).placeholder(R.drawable.wo_defaulthead)
					.error(R.drawable.wo_defaulthead).into(img);
				}else if(msg.arg1 == 2){
					String info = (String) msg.obj;
					Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
				}
				break;
			case 12290:// 关注好友
				progressDialog.dismiss();
				String data1 = (String) msg.obj;
				if(msg.arg1 == 1){
					// On success the buttons switch to the friend state, the same as an is_friend
					// of "1" in case 20482.
					new AddHaoYouDialog(mContext);
					txt_quxiaoguanzhu.setVisibility(View.VISIBLE);
					txt_faxiaoxi.setVisibility(View.VISIBLE);
					txt_guanzhu.setVisibility(View.GONE);
				}else{
					Toast.makeText(mContext, data1, Toast.LENGTH_SHORT).show();
				}
				break;
			case 12304:// 取消关注
				progressDialog.dismiss();
				String data2 = (String) msg.obj;
				// The toast is shown for both outcomes. On success the buttons return to the
				// non-friend state and the local private conversation with id is cleared, with
				// both callbacks doing nothing.
				Toast.makeText(mContext, data2, Toast.LENGTH_SHORT).show();
				if(msg.arg1 == 1){
					txt_quxiaoguanzhu.setVisibility(View.GONE);
					txt_faxiaoxi.setVisibility(View.GONE);
					txt_guanzhu.setVisibility(View.VISIBLE);
					RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Boolean>() {
						@Override
						public void onSuccess(Boolean aBoolean) {
                        }

						@Override
						public void onError(RongIMClient.ErrorCode errorCode) {

						}
					});
				}
				break;
			case 4104:// 邻里圈
				// The progress dialog is not dismissed here; on failure the grid keeps its
				// previous contents.
				if(msg.arg1 == 1){
					list.clear();
					list.addAll((ArrayList<A6_LinLiQuanEntity>) msg.obj);
					adapter.notifyDataSetChanged();
				}
				break;
			case 12305:// 设置备注
				String data3 = (String) msg.obj;
				Toast.makeText(mContext, data3, Toast.LENGTH_SHORT).show();
				// remark takes the typed value only after the server confirms it, so a failed
				// request leaves the old chat title.
				if(msg.arg1 == 1){
					remark = newRemark;
					txt_beizhu.setText("备注："+newRemark);
				}
				break;
			default:
				break;
			}
			// Returning false lets the Handler also run its own handleMessage, which for this
			// plain Handler is the default no-op.
			return false;
		}
	});
	
	private void initTitleData() 
	{
		// The left button is wired to this activity's onClick, where the left_btn case finishes
		// it.
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.gerenziliao);
		mLeftBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
		switch (v.getId()) 
		{
		case R.id.c4_1_activity_gerenziliao_txtbeizhu:// 设置备注
			final SheZhiBeiZhuDialog dialog = new SheZhiBeiZhuDialog(mContext);
			dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				// The value is kept in newRemark so that handler case 12305 can commit it once the
				// server replies.
				newRemark = dialog.et.getText().toString();
				ToolsUtil.print("----","备注:"+newRemark);
				dialog.dismiss();
				// Empty input sends nothing. Otherwise the text is URL-encoded as UTF-8 before it
				// goes into the JSON parameters.
				if(!TextUtils.isEmpty(newRemark)){
					Map<String, String> map = new HashMap<>();
					map.put("from_member", getSharedPreferenceValue("member_id"));
					map.put("to_member", id);
					try {
						map.put("remark", URLEncoder.encode(newRemark, "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String json = JsonUtils.toJson(map);
					DataParser.setRemark(mContext, Request.Method.GET, HttpUtils.setRemark(json), null, mHandler);
				}
				}
			});
			break;
		case R.id.c4_1_activity_gerenziliao_rllinliquan://邻里圈
			Intent it = new Intent();
			it.putExtra("id", id);
			// Opens the full neighbourhood-circle list, passing this member's id.
			it.setClass(mContext, A6_1_LingLiQuanActivity.class);
			startActivity(it);
			break;
		case R.id.c4_1_activity_gerenziliao_rlshanchujilu:// 删除聊天记录
			// Clears only the local Rong private conversation with this member and reports the
			// result in a toast; no server request is made.
			RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Boolean>() {
				@Override
				public void onSuccess(Boolean aBoolean) {
					Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
				}
			});
			break;
		case R.id.c4_1_activity_gerenziliao_txtguanzhuhaoyou://关注好友
			// Reopens the dialog created in initData; handler case 12290 closes it.
			progressDialog.show();
			Map<String, String> map2 = new HashMap<>();
			map2.put("from_member", getSharedPreferenceValue("member_id"));
			map2.put("to_member", id);
			String json2 = JsonUtils.toJson(map2);
			DataParser.sendQuest(mContext, Request.Method.GET, HttpUtils.sendQuest(json2), null, mHandler);
			break;
		case R.id.c4_1_activity_gerenziliao_txtquxiaoguanzhu:// 取消关注
			// The unfollow request is sent only when the confirm button in this dialog is tapped.
			final DeleteHaoYouDialog deleteDialog = new DeleteHaoYouDialog(mContext);
			deleteDialog.txt_queding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					progressDialog.show();
					deleteDialog.dismiss();
					Map<String, String> map1 = new HashMap<>();
					map1.put("from_member",getSharedPreferenceValue("member_id"));
					map1.put("to_member", id);
					String json1 = JsonUtils.toJson(map1);
					DataParser.deleteFriend(mContext, Request.Method.GET, HttpUtils.deleteFriend(json1), null, mHandler);
				}
			});
			break;
		case R.id.c4_1_activity_gerenziliao_txtfaxiaoxi:// 发消息
			// The chat title is the remark when one is set, otherwise the name (nickname or masked
			// phone). name stays null until the member-info reply arrives.
			RongIM.getInstance().startPrivateChat(mContext,id+"",remark.equals("")?name:remark);
			break;
		case R.id.left_btn:
			finish();
			break;

		default:
			break;
		}		
	}
	
}
