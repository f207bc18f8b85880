/*
 * Shows a commission order page whose title depends on the order_status extra, with a member level
 * line built from the member_level extra.
 */
package com.ixvafen.weiwa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

/** 分销中心的佣金订单：按 order_status 显示标题（1 未付款、2 已付款、4 已完成）和会员级别 */
public class E6_1_YongJinActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e6_1_activity_huiyuan);
		String status = getIntent().getStringExtra("order_status");
		// Only 1 and 2 are matched, so any other value, including 4 or a missing extra, gets the
		// completed title.
		setTitleContent(R.drawable.fanhuijiantou, 0, "1".equals(status) ? R.string.weifukuan : "2".equals(status) ? R.string.yifukuan : R.string.yiwancheng);
		mLeftBtn.setOnClickListener(this);
		((TextView) findViewById(R.id.e6_1_activity_huiyuan_txt)).setText("会员级别：" + getIntent().getStringExtra("member_level"));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}
}
