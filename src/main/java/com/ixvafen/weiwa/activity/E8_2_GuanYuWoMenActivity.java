/*
 * Shows the about text. onCreate sends a Volley GET with menu_id 1 as JSON, and when
 * status.succeed is 1 it puts data.menu_content into the text view; otherwise it toasts the
 * server's message.
 */
package com.ixvafen.weiwa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 关于我们：显示服务器给出的介绍 */
public class E8_2_GuanYuWoMenActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e8_2_activity_guanyuwomen);
		setTitleContent(R.drawable.fanhuijiantou, 0, R.string.guanyuwomen);
		mLeftBtn.setOnClickListener(this);
		final TextView txt = (TextView) findViewById(R.id.e8_2_activity_guanyuwomen_txt);
		// A new request queue is made each time the page opens. Volley runs these listeners on the
		// main thread, so they can touch the view directly.
		Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, HttpUtils.aboutUs("{\"menu_id\":\"1\"}"), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject object = new JSONObject(DataParser.removeBOM(response));
					if (object.getJSONObject("status").getString("succeed").equals("1")) {
						txt.setText(object.getJSONObject("data").getString("menu_content"));
					} else {
						Toast.makeText(E8_2_GuanYuWoMenActivity.this, object.getJSONObject("status").getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A reply that is not the expected JSON is only logged, and the text view
					// keeps whatever the layout set.
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Every Volley error, whether a timeout or a server error code, shows the same
				// network toast.
				Toast.makeText(E8_2_GuanYuWoMenActivity.this, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}
}
