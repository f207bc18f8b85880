/*
 * Settings screen with two notification toggles and links to other screens. The push and sound
 * toggles read their first state from shared preferences ("1" is on) and write "1" or "0" back
 * when changed. The push toggle resumes or stops JPush. The sound toggle sets notificationDefaults
 * on the builder field and installs that builder as JPush's default. The about row always opens
 * its screen, and the feedback row first requires a non-empty member_id. Logout asks for
 * confirmation through a dialog, then clears member_id and token.
 */
package com.ixvafen.weiwa.activity;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.QuitDialog;
import com.ixvafen.weiwa.zcw.togglebutton.ToggleButton;

/**
 *设置 
 */
public class E8_SheZhiActivity extends BaseActivity{
	private Context mContext=this;
	private LinearLayout ll_banbenjiance,ll_guanyuwomen,ll_yijianfankui;
	private TextView txt_banbenhao,txt_tuichu;
	private ToggleButton tog_tuisong,tog_shengyin;
	private Boolean tuisong,shengyin;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e8_activity_shezhi);
		initTitleData();
		initData();
	}
	private void initData() {
		ll_banbenjiance=(LinearLayout) findViewById(R.id.e8_activity_shezhi_llbanbenjiance);
		txt_banbenhao=(TextView) findViewById(R.id.e8_activity_shezhi_txtbanben);
		ll_guanyuwomen=(LinearLayout) findViewById(R.id.e8_activity_shezhi_llguanyuwomen);
		ll_yijianfankui=(LinearLayout) findViewById(R.id.e8_activity_shezhi_llyijianfankui);

		tog_tuisong=(ToggleButton) findViewById(R.id.e8_activity_shezhi_togtuisong);
		// A missing or empty preference leaves the toggle in the state it has from the layout.
		if(!TextUtils.isEmpty(getSharedPreferenceValue("push"))){
			if(getSharedPreferenceValue("push").equals("1")){
				tog_tuisong.setToggleOn();
			}else{
				tog_tuisong.setToggleOff();
			}
		}
		tog_tuisong.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				tuisong=on;
				if(on){//开启推送
					// JPushInterface.resumePush and stopPush turn push delivery for this app on
					// and off. The saved "push" value restores the toggle's position next time.
					JPushInterface.resumePush(mContext);
					 putSharedPreferenceValue("push", "1");
				}else{
					JPushInterface.stopPush(mContext);
					 putSharedPreferenceValue("push", "0");
				}
			}
		});
		
		//----------------------设置自定义的通知样式---------------------//
        builder.statusBarDrawable = R.drawable.ic_launcher28;
        // These icons take effect only when the builder is passed to JPush, which happens only
        // when the sound toggle changes.
        builder.layoutIconDrawable=R.drawable.ic_launcher;
		//----------------------------------------------------------------------------//
		tog_shengyin=(ToggleButton) findViewById(R.id.e8_activity_shezhi_togshengyin);
		// This works like the push preference above: "1" shows the toggle on, any other non-empty
		// value shows it off.
		if(!TextUtils.isEmpty(getSharedPreferenceValue("push_sound"))){
			if(getSharedPreferenceValue("push_sound").equals("1")){
				tog_shengyin.setToggleOn();
			}else{
				tog_shengyin.setToggleOff();
			}
		}
		tog_shengyin.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				shengyin=on;
				if(on){
					//打开 声音和振动默认
					builder.notificationDefaults = Notification.DEFAULT_ALL;
					putSharedPreferenceValue("push_sound", "1");
				}else{
					//只打开振动
					builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
					putSharedPreferenceValue("push_sound", "0");
				}
				// The same builder instance is installed each time, so the latest
				// notificationDefaults and the icons set in initData apply together.
				JPushInterface.setDefaultPushNotificationBuilder(builder);
			}
		});
		txt_tuichu=(TextView) findViewById(R.id.e8_activity_shezhi_txttuichudenglu);
		setListener(ll_banbenjiance,ll_guanyuwomen,ll_yijianfankui,txt_tuichu);
		
		
	}
	private void initTitleData() {
		setTitleContent(R.drawable.fanhuijiantou, 0,R.string.shezhi);
		mLeftBtn.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.e8_activity_shezhi_llguanyuwomen://点击关于我们
				Intent itgywm=new Intent();
				itgywm.setClass(mContext, E8_2_GuanYuWoMenActivity.class);
				startActivity(itgywm);
				break;
			case R.id.e8_activity_shezhi_llyijianfankui://点击意见反馈
				// Without a stored member_id the user is sent to the login screen instead of
				// feedback.
				if(isLoged()){
					Intent ityjfk=new Intent();
					ityjfk.setClass(mContext, E8_3_YiJianFanKuiActivity.class);
					startActivity(ityjfk);
				}else{
					Intent it=new Intent();
					it.setClass(mContext, E00_LoginActivity.class);
					startActivity(it);
				}
				break;
		
			case R.id.e8_activity_shezhi_txttuichudenglu://点击退出登录
				if(isLoged()){
					final QuitDialog dialog=new QuitDialog(mContext);
					dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							//清除登陆哪个
							putSharedPreferenceValue("member_id", "");
							putSharedPreferenceValue("token", "");
							Toast.makeText(mContext, "退出成功", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});
				}else{
					Toast.makeText(mContext, "退出前请先登录", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.left_btn://点击返回
				finish();
				break;
			default:
				break;
		}
	}
	public boolean isLoged(){
		// TextUtils.isEmpty is true for both null and "", so an absent member_id also counts as
		// logged out.
		return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
	}
	
	/**
	 * Field initializers run in textual order, so mContext already refers to this activity here.
	 * The layout and the three view ids define the custom notification view.
	 */
	CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(mContext,
            R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
	
}
