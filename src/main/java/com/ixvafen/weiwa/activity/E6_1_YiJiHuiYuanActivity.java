/*
 * Shows a first-level member page that holds only a title bar whose back button closes it, using
 * the e6_1_activity_huiyuan layout that the commission and second-level pages also use.
 */
package com.ixvafen.weiwa.activity;

import android.os.Bundle;
import android.view.View;

import com.ixvafen.weiwa.R;

/** 分销中心的一级会员：只显示标题，不载入数据 */
public class E6_1_YiJiHuiYuanActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e6_1_activity_huiyuan);
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.yijihuiyuan);
		mLeftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}
}
