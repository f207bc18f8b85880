/*
 * Lets a signed-in member publish an article with a title, body and category. Tapping the category
 * text opens the category picker with request code 1, and onActivityResult keeps the returned
 * category_id and shows its name. The right text button checks login first, then that all three
 * fields are filled, then sends the fields as JSON through DataParser.createArticle. mHandler
 * shows the server's message and closes the page on success.
 */
package com.ixvafen.weiwa.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

/** 发布文章：标题、内容和所属分类（小区） */
@SuppressLint("HandlerLeak")
public class A5_1_1_SheQuWenZhangFaBuActivity extends BaseActivity {

	private Context mContext = this;
	private EditText et_title, et_content;
	private TextView txt_fenlei;
	/** 选中的分类（小区）id */
	private String category_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a5_1_1_activity_shequwenzhangfabu);
		setTitleContent(R.drawable.fanhuijiantou, R.string.fabu, R.string.fabuwenzhang, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
		et_title = (EditText) findViewById(R.id.a5_1_1_activity_shequwenzhangfabu_ettitle);
		et_content = (EditText) findViewById(R.id.a5_1_1_activity_shequwenzhangfabu_etcontent);
		txt_fenlei = (TextView) findViewById(R.id.a5_1_1_activity_shequwenzhangfabu_txtfenlei);
		setListener(txt_fenlei);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.a5_1_1_activity_shequwenzhangfabu_txtfenlei:
			Intent it = new Intent(mContext, A5_1_2_WenZhangFenLeiActivity.class);
			// Sends the label shown now under the extra name; the picker's reply comes back with
			// request code 1, which onActivityResult matches.
			it.putExtra("name", txt_fenlei.getText().toString());
			startActivityForResult(it, 1);
			break;
		case R.id.right_text_btn:
			// Login is checked before the fields, so a signed-out member goes to the login page
			// even with an empty form; a member_id that was never saved reads back as an empty
			// string, which TextUtils.isEmpty counts as missing.
			if (TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
				startActivity(new Intent(mContext, E00_LoginActivity.class));
				return;
			}
			String title = et_title.getText().toString().trim();
			String content = et_content.getText().toString().trim();
			// category_id stays null until a category is picked, so the form cannot be sent
			// without one.
			if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(category_id)) {
				Toast.makeText(mContext, "请填写标题、内容并选择分类", Toast.LENGTH_SHORT).show();
				return;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_id", getSharedPreferenceValue("member_id"));
			map.put("city_id", getSharedPreferenceValue("city_id"));
			map.put("neighbourhood_id", category_id);
			// Only the free text typed by the user passes through ToolsUtil.mURLEncoder; the
			// member, city and category ids go into the map as stored.
			map.put("article_title", ToolsUtil.mURLEncoder(title));
			map.put("article_content", ToolsUtil.mURLEncoder(content));
			DataParser.createArticle(mContext, Request.Method.GET, HttpUtils.createArticle(JsonUtils.toJson(map)), null, mHandler);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the picker returns no intent or no category_id, the earlier choice and its label
		// stay in place.
		if (requestCode == 1 && data != null && data.getStringExtra("category_id") != null) {
			category_id = data.getStringExtra("category_id");
			txt_fenlei.setText(data.getStringExtra("name"));
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 4098 is handled. Its text is always shown, and the page closes only
			// when arg1 is 1, so on any other arg1 the form stays open for another try.
			if (msg.what == 4098) {
				Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
				if (msg.arg1 == 1) {
					finish();
				}
			}
		}
	};
}
