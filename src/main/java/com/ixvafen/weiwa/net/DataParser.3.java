package com.ixvafen.weiwa.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQingEntity;
import com.ixvafen.weiwa.entities.B5_YouHuiQuanEntity;
import com.ixvafen.weiwa.entities.C2_XiaoXiTongZhiEntity;
import com.ixvafen.weiwa.entities.C3_3_QuanZiChengYuanEntity;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network request methods that send a Volley string request, parse the JSON reply
 * and pass the result to a Handler.
 */
public class DataParser {

	/**
	 * Holds only the queue made by the most recent call of any method here, because every call
	 * replaces it.
	 */
	private static RequestQueue mRequestQueue;

	// 获取好友请求
	public static void getFriendNoticeList(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Requests the friend notice list and reports to the Handler under what 12291. Each call
		// builds its own request queue.
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						// Keeps only the text from the first '{' to the last '}' inclusive,
						// dropping anything wrapped around the object. For "ab{\"x\":1}c", indexOf
						// is 2 and lastIndexOf is 8, so substring(2, 9) gives "{\"x\":1}". A reply
						// with no '{' makes indexOf return -1, and substring then throws
						// StringIndexOutOfBoundsException. That exception is not a JSONException,
						// so the catch below does not handle it.
						str = str.substring(str.indexOf('{'),
								str.lastIndexOf('}') + 1);
						ToolsUtil.print("----", "member_  arg0  =====================    "+str);
						
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							// getString turns a JSON number into text, so a "succeed" of 1 or "1"
							// both pass equals("1"). "message" is read before the branch, so a
							// reply without it throws JSONException even on success, and no
							// Message is sent.
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								JSONObject ob3 = ob.getJSONObject("data");
								JSONArray jsonArray = ob3.getJSONArray("noticelist");
								ArrayList<C2_XiaoXiTongZhiEntity> noticelist = new ArrayList<C2_XiaoXiTongZhiEntity>();
								Gson gson = new Gson();
								// The TypeToken keeps the element type through erasure. Without
								// it, Gson would fill the list with maps instead of
								// C2_XiaoXiTongZhiEntity objects. The empty list built above is
								// replaced here. A Gson parse error is a runtime exception, not a
								// JSONException, so the catch below does not handle it.
								noticelist = (ArrayList<C2_XiaoXiTongZhiEntity>) gson
										.fromJson(jsonArray.toString(),
												new TypeToken<ArrayList<C2_XiaoXiTongZhiEntity>>() {
										}.getType());
								Message msg = new Message();
								// Success puts the parsed list in obj with arg1 1. Failure puts
								// the server message string in obj with arg1 2, under the same
								// what. Receivers must check arg1 before casting obj.
								msg.what = 12291;
								msg.obj = noticelist;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								msg.what = 12291;
								msg.obj = message;
								msg.arg1 = 2;
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							// A malformed reply or a missing key ends here. It is only printed,
							// and the Handler receives nothing for this request.
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Network and HTTP errors only log and show a toast. The Handler receives
						// no message for them. Volley delivers this callback on the main thread,
						// which the Toast needs.
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});

		mRequestQueue.add(sr);
	}

	// 同意网络请求
	public static void agreeQuest(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Reports under what 12292. Both branches send the server message as obj, so only arg1 (1
		// success, 2 failure) separates them.
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = str.substring(str.indexOf('{'),str.lastIndexOf('}') + 1);
						
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								Message msg = new Message();
								msg.what = 12292;
								msg.obj = message;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								msg.what = 12292;
								msg.obj = message;
								msg.arg1 = 2;
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});

		mRequestQueue.add(sr);
	}
	
	// 清空好友申请
	public static void cleanQuest(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Reports under what 12293. Both branches send the server message as obj, so only arg1
		// separates success from failure.
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = str.substring(str.indexOf('{'),str.lastIndexOf('}') + 1);
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								Message msg = new Message();
								msg.what = 12293;
								msg.obj = message;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								msg.what = 12293;
								msg.obj = message;
								msg.arg1 = 2;
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});

		mRequestQueue.add(sr);
	}
	
	// 发送圈子申请
	public static void sendQuanZiQuest(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Reports under what 12294. Both branches carry the server message string, told apart only
		// by arg1.
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = str.substring(str.indexOf('{'),str.lastIndexOf('}') + 1);
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								Message msg = new Message();
								msg.what = 12294;
								msg.obj = message;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								msg.what = 12294;
								msg.obj = message;
								msg.arg1 = 2;
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});

		mRequestQueue.add(sr);
	}
	
	// 退出圈子
	public static void quitQuanZi(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Reports under what 12296. Both branches carry the server message string, told apart only
		// by arg1.
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = str.substring(str.indexOf('{'),str.lastIndexOf('}') + 1);
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								Message msg = new Message();
								msg.what = 12296;
								msg.obj = message;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								msg.what = 12296;
								msg.obj = message;
								msg.arg1 = 2;
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});

		mRequestQueue.add(sr);
	}
	
	//获取圈子成员
	public static void getMembersInGroup(final Context mContext,int method,String url, JsonObject dataJson, final Handler mHandler ){
		// Requests the member list from data.joinlist and reports under what 12295. Success
		// carries a list of C3_3_QuanZiChengYuanEntity, and failure carries the message string.
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = str.substring(str.indexOf('{'),str.lastIndexOf('}') + 1);
						ToolsUtil.print("----", "member_  arg0  =====================    "+str);
						
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								JSONObject ob3 = ob.getJSONObject("data");
								JSONArray jsonArray = ob3.getJSONArray("joinlist");
								ArrayList<C3_3_QuanZiChengYuanEntity> joinlist = new ArrayList<C3_3_QuanZiChengYuanEntity>();
								Gson gson = new Gson();
								// The TypeToken keeps C3_3_QuanZiChengYuanEntity as the element
								// type. A plain ArrayList type would yield maps.
								joinlist = (ArrayList<C3_3_QuanZiChengYuanEntity>) gson
										.fromJson(jsonArray.toString(),
												new TypeToken<ArrayList<C3_3_QuanZiChengYuanEntity>>() {
										}.getType());
								Message msg = new Message();
								msg.what = 12295;
								msg.obj = joinlist;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								msg.what = 12295;
								msg.obj = message;
								msg.arg1 = 2;
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});

		mRequestQueue.add(sr);		
	}

	//优惠券列表
	public static void getCouponList(final Context mContext,int method,String url, JsonObject dataJson, final Handler mHandler ){
		// Reads data.couponlist into B5_YouHuiQuanEntity objects. Success carries the list with
		// arg1 1, and failure carries the message with arg1 2.
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = str.substring(str.indexOf('{'),str.lastIndexOf('}') + 1);
						ToolsUtil.print("----", "member_  arg0  =====================    "+str);

						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								JSONObject ob3 = ob.getJSONObject("data");
								JSONArray jsonArray = ob3.getJSONArray("couponlist");
								ArrayList<B5_YouHuiQuanEntity> couponlist = new ArrayList<B5_YouHuiQuanEntity>();
								Gson gson = new Gson();
								couponlist = (ArrayList<B5_YouHuiQuanEntity>) gson
										.fromJson(jsonArray.toString(),
												new TypeToken<ArrayList<B5_YouHuiQuanEntity>>() {
												}.getType());
								Message msg = new Message();
								// getCouponList, getMyCouponList and getCouponDetail all send what
								// 4102, so a Handler cannot tell their replies apart by what
								// alone.
								msg.what = 4102;
								msg.obj = couponlist;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								msg.what = 4102;
								msg.obj = message;
								msg.arg1 = 2;
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});

		mRequestQueue.add(sr);
	}
	
	//我的优惠券列表
	public static void getMyCouponList(final Context mContext,int method,String url, JsonObject dataJson, final Handler mHandler ){
		// Reads the same data.couponlist shape as getCouponList and sends the same what, so only
		// the caller's own state can tell which list arrived.
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = str.substring(str.indexOf('{'),str.lastIndexOf('}') + 1);
						ToolsUtil.print("----", "member_  arg0  =====================    "+str);

						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								JSONObject ob3 = ob.getJSONObject("data");
								JSONArray jsonArray = ob3.getJSONArray("couponlist");
								ArrayList<B5_YouHuiQuanEntity> couponlist = new ArrayList<B5_YouHuiQuanEntity>();
								Gson gson = new Gson();
								couponlist = (ArrayList<B5_YouHuiQuanEntity>) gson
										.fromJson(jsonArray.toString(),
												new TypeToken<ArrayList<B5_YouHuiQuanEntity>>() {
												}.getType());
								Message msg = new Message();
								msg.what = 4102;
								msg.obj = couponlist;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								msg.what = 4102;
								msg.obj = message;
								msg.arg1 = 2;
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});

		mRequestQueue.add(sr);
	}
	
	//优惠券详情
	public static void getCouponDetail(final Context mContext,int method,String url, JsonObject dataJson, final Handler mHandler ){
		// Expects data.coupon to be a JSON array of coupon entries.
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = str.substring(str.indexOf('{'),str.lastIndexOf('}') + 1);
						ToolsUtil.print("----", "member_  arg0  =====================    "+str);

						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								JSONObject ob3 = ob.getJSONObject("data");
								// The detail reply is read as an array under "coupon", so the
								// Handler receives a list, not a single entity. A JSON object
								// there makes getJSONArray throw JSONException, and no message is
								// sent.
								JSONArray jsonArray = ob3.getJSONArray("coupon");
								ArrayList<B5_YouHuiQuanEntity> couponlist = new ArrayList<B5_YouHuiQuanEntity>();
								Gson gson = new Gson();
								couponlist = (ArrayList<B5_YouHuiQuanEntity>) gson
										.fromJson(jsonArray.toString(),
												new TypeToken<ArrayList<B5_YouHuiQuanEntity>>() {
												}.getType());
								Message msg = new Message();
								msg.what = 4102;
								msg.obj = couponlist;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								msg.what = 4102;
								msg.obj = message;
								msg.arg1 = 2;
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});

		mRequestQueue.add(sr);
	}
	
	
	//领取优惠券
	public static void lingQuYouHuiQuan(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Reports under what 4116. Both branches send the server message as obj, told apart only
		// by arg1.
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = str.substring(str.indexOf('{'),str.lastIndexOf('}') + 1);
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								Message msg = new Message();
								msg.what = 4116;
								msg.obj = message;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								msg.what = 4116;
								msg.obj = message;
								msg.arg1 = 2;
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});

		mRequestQueue.add(sr);
	}
	
	//领取密码优惠券
	public static void lingMiMaQuYouHuiQuan(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Reports under what 4118. The success payload comes from data.coupon_no, so a success
		// reply without "data" or "coupon_no" throws JSONException and sends nothing.
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = str.substring(str.indexOf('{'),str.lastIndexOf('}') + 1);
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								JSONObject ob3 =  ob.getJSONObject("data");
								// On success obj is the "coupon_no" string rather than the server
								// message. Both branches send a String, so only arg1 (1 or 2)
								// tells a coupon number from an error text.
								String couponNo = ob3.getString("coupon_no");
								
								Message msg = new Message();
								msg.what = 4118;
								msg.obj = couponNo;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								msg.what = 4118;
								msg.obj = message;
								msg.arg1 = 2;
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});

		mRequestQueue.add(sr);
	}
	
	/**
	 * Requests one shop's detail. On success obj is a single B1_ShangJiaXiangQingEntity read from
	 * data.shop, under what 4114.
	 */
	public static void getShopDetail(final Context mContext,int method,String url, JsonObject dataJson, final Handler mHandler ){
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = str.substring(str.indexOf('{'),str.lastIndexOf('}') + 1);
						ToolsUtil.print("----", "member_  arg0  =====================    "+str);

						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								JSONObject ob3 = ob.getJSONObject("data");
								// "shop" must be a JSON object, or getJSONObject throws
								// JSONException and the Handler receives nothing.
								JSONObject jobject = ob3.getJSONObject("shop");
								B1_ShangJiaXiangQingEntity shop = new B1_ShangJiaXiangQingEntity();
								Gson gson = new Gson();
								shop = (B1_ShangJiaXiangQingEntity) gson
										.fromJson(jobject.toString(),
												new TypeToken<B1_ShangJiaXiangQingEntity>() {
												}.getType());
								Message msg = new Message();
								msg.what = 4114;
								msg.obj = shop;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								msg.what = 4114;
								msg.obj = message;
								msg.arg1 = 2;
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});

		mRequestQueue.add(sr);
	}

}
