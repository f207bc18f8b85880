/*
 * Edits the member's profile. The nickname field starts from the saved nickname. Saving sends
 * member_id and the URL-encoded nickname through DataParser, and on success mHandler stores the
 * new nickname and closes the page. Tapping the avatar opens an image picker; the chosen image is
 * copied to a cache file and posted with HttpUtils.postUserAvatar. On success the returned picture
 * address is saved under img and the picked image is shown.
 */
package com.ixvafen.weiwa.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.custome.CustomImageView;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/** 编辑资料：点头像选图上传，改昵称后保存 */
@SuppressLint("HandlerLeak")
public class E01_BianJiZiLiaoActivity extends BaseActivity {

	private Context mContext = this;
	private CustomImageView img_head;
	private EditText et_nickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e01_activity_bianjiziliao);
		setTitleContent(R.drawable.fanhuijiantou, R.string.baocun, R.string.bianjiziliao, 1);
		img_head = (CustomImageView) findViewById(R.id.e01_activity_bianjiziliao_imghead);
		et_nickname = (EditText) findViewById(R.id.e01_activity_bianjiziliao_etnickname);
		et_nickname.setText(getSharedPreferenceValue("nickname"));
		setListener(mLeftBtn, mRightTextBtn, img_head);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_text_btn:
			// Only an empty field is refused; the nickname is not trimmed here, so a value made
			// only of spaces passes.
			if (TextUtils.isEmpty(et_nickname.getText().toString())) {
				Toast.makeText(mContext, "请输入昵称", Toast.LENGTH_SHORT).show();
				break;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_id", getSharedPreferenceValue("member_id"));
			map.put("member_nickname", ToolsUtil.mURLEncoder(et_nickname.getText().toString()));
			DataParser.getNickName(mContext, Request.Method.GET, HttpUtils.getNickName(JsonUtils.toJson(map)), null, mHandler);
			break;
		case R.id.e01_activity_bianjiziliao_imghead:
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns a result other than RESULT_OK and uploads nothing.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			upload(data.getData());
		}
	}

	/** 把选中的图片复制到缓存后上传为头像 */
	private void upload(final Uri uri) {
		// Every pick reuses the same cache file name, so each copy overwrites the last one.
		File file = new File(getCacheDir(), "head.jpg");
		RequestParams params = new RequestParams();
		// try-with-resources closes both streams even when the copy throws.
		try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// Copies 8192-byte chunks until read reports the end of the stream with -1.
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			// The params are filled only after the copy has worked, so a failed read returns
			// before any upload starts.
			params.put("member_id", getSharedPreferenceValue("member_id"));
			params.put("member_headpic", file);
		} catch (IOException e) {
			Toast.makeText(mContext, "读取图片失败", Toast.LENGTH_SHORT).show();
			return;
		}
		HttpUtils.postUserAvatar(new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// The reply is decoded as UTF-8 and passed through DataParser.removeBOM before
					// parsing, and it must hold a status object with succeed and message. The
					// server message is toasted whether the upload worked or not, and a reply that
					// is not the expected JSON only prints a stack trace.
					JSONObject object = new JSONObject(DataParser.removeBOM(new String(responseBody, "UTF-8")));
					JSONObject status = object.getJSONObject("status");
					if (status.getString("succeed").equals("1")) {
						// On success the address from data.member_headpic is saved under img, and
						// the view loads the local uri instead of fetching the new picture back.
						putSharedPreferenceValue("img", object.getJSONObject("data").getString("member_headpic"));
						Glide.with(mContext).load(uri).into(img_head);
					}
					Toast.makeText(mContext, status.getString("message"), Toast.LENGTH_SHORT).show();
				} catch (JSONException | java.io.UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A network failure shows a fixed toast; the cache file stays until the next pick
				// overwrites it.
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}, params);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Saving the nickname reports through message 20481. When arg1 is 1, the text now in
			// the field is stored locally so that later pages read the new name, and then the page
			// closes.
			if (msg.what == 20481) {
				Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
				if (msg.arg1 == 1) {
					putSharedPreferenceValue("nickname", et_nickname.getText().toString());
					finish();
				}
			}
		}
	};
}
