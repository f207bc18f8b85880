/*
 * Lets the user edit a place name passed in the title extra and returns it to the caller through
 * setResult.
 */
package com.ixvafen.weiwa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixvafen.weiwa.R;

/** 地址定位：显示并可修改传入的地点（extra "title"），确定后把它交回 */
public class E7_3_DiZhiDingWeiActivity extends BaseActivity {

	private EditText et_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e7_3_activity_dizhidingwei);
		setTitleContent(R.drawable.fanhuijiantou, R.string.queding, R.string.dizhidingwei, 1);
		setListener(mLeftBtn, mRightTextBtn);
		et_title = (EditText) findViewById(R.id.e7_3_activity_dizhidingwei_ettitle);
		// A missing title extra leaves the field empty, because setText with null shows nothing.
		et_title.setText(getIntent().getStringExtra("title"));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_text_btn:
			Intent data = new Intent();
			// The trimmed text goes back under the same extra name with RESULT_OK. The back button
			// finishes without setting a result, so the caller sees RESULT_CANCELED.
			data.putExtra("title", et_title.getText().toString().trim());
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.left_btn:
			finish();
			break;
		}
	}
}
