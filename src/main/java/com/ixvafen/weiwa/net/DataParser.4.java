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
import com.ixvafen.weiwa.entities.A8_ClassifyList;
import com.ixvafen.weiwa.entities.A9_JinBiShangChengGridViewEntity;
import com.ixvafen.weiwa.entities.B1_ShangChengFragment_ListViewEntity;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_FuWuEntity;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that each send one Volley string request and report the outcome to a Handler.
 * Every reply must be a JSON object with status.succeed and status.message. List calls also read
 * an array under data. Results arrive as a Message whose arg1 is 1 for success and 2 for a failure
 * reported by the server.
 */
public class DataParser {

	private static   RequestQueue mRequestQueue;
	/* 功能描述：		获取活动信息列表
*/
	public  static  void getActivityList(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 // Each call builds a new RequestQueue and overwrites the static field, so the field
		 // refers only to the queue of the latest call.
		 mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						// Keeps the text from the first '{' through the last '}', so anything
						// around the object is dropped. For example, "ok{\"status\":{}}\n" starts
						// at index 2 and yields "{\"status\":{}}". A body with no '{', or no '}'
						// after it, makes substring throw StringIndexOutOfBoundsException, and the
						// JSONException catch below does not take that.
						String clean_json = str.substring(str.indexOf('{'),str.lastIndexOf('}')+1);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								// message is read before succeed is checked. A reply without
								// status.message therefore throws here even when succeed is "1",
								// and nothing is sent to the handler.
								String message =statusjson.getString("message");
								// succeed is compared as text. getString also turns a numeric 1
								// into "1", so both forms count as success. Any other value,
								// including "0", takes the failure branch.
								if(succeed.equals("1")){
									
									JSONObject data = jsonobject.getJSONObject("data");
									JSONArray activitylist= data.getJSONArray("activitylist");
									 ArrayList<B3_ShangJiaHuoDongEntity> list = new ArrayList<B3_ShangJiaHuoDongEntity>();
							                Gson gson = new Gson();
							                // The anonymous TypeToken subclass keeps the generic
							                // element type at runtime, so Gson builds
							                // B3_ShangJiaHuoDongEntity objects rather than maps.
							                // The JSONArray is turned back into text because Gson
							                // reads strings, not org.json objects. An empty array
							                // gives an empty list.
							                list = gson.fromJson(activitylist.toString(),
							                    new TypeToken<ArrayList<B3_ShangJiaHuoDongEntity>>() {
							                    }.getType());
									// Reply protocol: with arg1 1, obj holds the parsed list. In
									// the else branch arg1 is 2 and obj holds the server's message
									// string. The same what 4115 is also sent by getActivityDetail
									// and GetExchangeProductList, so a handler serving more than
									// one of them must tell the replies apart some other way.
									Message msg = new Message();
									msg.what =4115;
									msg.obj = list;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}else{
									Message msg = new Message();
									msg.what =4115;
									msg.obj = message;
									msg.arg1 = 2;
									handler.sendMessage(msg);
								}
								
							
						} catch (JSONException e) {
							// A parse error or a missing key only prints the stack trace. The
							// handler then receives no message at all, so callers cannot count on
							// a reply for every request.
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="
								+ arg0.getMessage());
						// A network failure ends at this toast. The handler gets no message, so a
						// screen waiting for what 4115 receives no reply. Volley delivers its
						// callbacks on the main thread, which the Toast needs.
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

				}) ;
		mRequestQueue.add(sr);
	}
	/* 功能描述：		获取活动分类列表
*/
	public  static  void getClassifyList(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = str.substring(str.indexOf('{'),str.lastIndexOf('}')+1);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									JSONObject data = jsonobject.getJSONObject("data");
									JSONArray classifylist= data.getJSONArray("classifylist");
									 ArrayList<A8_ClassifyList> list = new ArrayList<A8_ClassifyList>();
							                Gson gson = new Gson();
							                list = gson.fromJson(classifylist.toString(),
							                    new TypeToken<ArrayList<A8_ClassifyList>>() {
							                    }.getType());
									Message msg = new Message();
									// 4119 is used only by this method, so a handler can rely on
									// obj being a list of A8_ClassifyList when arg1 is 1.
									msg.what =4119;
									msg.obj = list;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}else{
									Message msg = new Message();
									msg.what =4119;
									msg.obj = message;
									msg.arg1 = 2;
									handler.sendMessage(msg);
								}
								
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="
								+ arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

				}) ;
		mRequestQueue.add(sr);
	}
	
	/* 功能描述：		获取参与活动列表
*/
		public  static  void getSignUpList(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
			 mRequestQueue = Volley.newRequestQueue(mContext);
			StringRequest sr = new StringRequest(method, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String arg0) {
		 
							String str = removeBOM(arg0);
							String clean_json = str.substring(str.indexOf('{'),str.lastIndexOf('}')+1);
							// Logs the trimmed body before parsing, so it appears in the log even
							// when parsing then fails.
							ToolsUtil.print("----", "member_  arg0  =====================    " + clean_json );
							try {
								
								JSONObject jsonobject = new JSONObject(clean_json);
								
									JSONObject statusjson =	jsonobject.getJSONObject("status");
									String succeed = statusjson.getString("succeed");
									String message =statusjson.getString("message");
									if(succeed.equals("1")){
										JSONObject data = jsonobject.getJSONObject("data");
										JSONArray signuplist= data.getJSONArray("signuplist");
										 ArrayList<B3_ShangJiaHuoDongEntity> list = new ArrayList<B3_ShangJiaHuoDongEntity>();
								                Gson gson = new Gson();
								                list = gson.fromJson(signuplist.toString(),
								                    new TypeToken<ArrayList<B3_ShangJiaHuoDongEntity>>() {
								                    }.getType());
										Message msg = new Message();
										// 20500 marks sign-up list replies. On success obj is a
										// list of B3_ShangJiaHuoDongEntity, the same element type
										// as the activity list.
										msg.what =20500;
										msg.obj = list;
										msg.arg1 = 1;
										handler.sendMessage(msg);
									}else{
										Message msg = new Message();
										msg.what =20500;
										msg.obj = message;
										msg.arg1 = 2;
										handler.sendMessage(msg);
									}
									
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							ToolsUtil.print("----", "ErrorResponse="
									+ arg0.getMessage());
							Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
						}

					}) ;
			mRequestQueue.add(sr);
		}
		
/* 功能描述：		获取活动详情
*/
	public  static  void getActivityDetail(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = str.substring(str.indexOf('{'),str.lastIndexOf('}')+1);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									
									JSONObject data = jsonobject.getJSONObject("data");
									// This reads the same activitylist array as getActivityList
									// and sends the same what, so the handler cannot tell a detail
									// reply from a list reply by what alone.
									JSONArray activitylist= data.getJSONArray("activitylist");
									 ArrayList<B3_ShangJiaHuoDongEntity> list = new ArrayList<B3_ShangJiaHuoDongEntity>();
							                Gson gson = new Gson();
							                list = gson.fromJson(activitylist.toString(),
							                    new TypeToken<ArrayList<B3_ShangJiaHuoDongEntity>>() {
							                    }.getType());
									Message msg = new Message();
									msg.what =4115;
									msg.obj = list;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}else{
									Message msg = new Message();
									msg.what =4115;
									msg.obj = message;
									msg.arg1 = 2;
									handler.sendMessage(msg);
								}
								
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="
								+ arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

				}) ;
		mRequestQueue.add(sr);
	}
/* 功能描述：		收藏活动
*/
public  static  void createActivityFavorite(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
	 mRequestQueue = Volley.newRequestQueue(mContext);
	StringRequest sr = new StringRequest(method, url,
			new Response.Listener<String>() {
				@Override
				public void onResponse(String arg0) {

					String str = removeBOM(arg0);
					String clean_json = str.substring(str.indexOf('{'),str.lastIndexOf('}')+1);
					try {
						
						JSONObject jsonobject = new JSONObject(clean_json);
						
							JSONObject statusjson =	jsonobject.getJSONObject("status");
							String succeed = statusjson.getString("succeed");
							String message =statusjson.getString("message");
							if(succeed.equals("1")){
								// Both branches carry the server's message string, and only arg1
								// tells success (1) from failure (2).
								Message msg = new Message();
								msg.what =4120;
								msg.obj = message;
								msg.arg1 = 1;
								handler.sendMessage(msg);
							}else{
								Message msg = new Message();
								msg.what =4120;
								msg.obj = message;
								msg.arg1 = 2;
								handler.sendMessage(msg);
							}
							
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError arg0) {
					ToolsUtil.print("----", "ErrorResponse="
							+ arg0.getMessage());
					Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
				}

			}) ;
	mRequestQueue.add(sr);
}
/* 功能描述：		获取兑换产品列表
*/
	public  static  void GetExchangeProductList(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = str.substring(str.indexOf('{'),str.lastIndexOf('}')+1);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									
									JSONObject data = jsonobject.getJSONObject("data");
									JSONArray productlist= data.getJSONArray("productlist");
									 ArrayList<A9_JinBiShangChengGridViewEntity> list = new ArrayList<A9_JinBiShangChengGridViewEntity>();
							                Gson gson = new Gson();
							                list = gson.fromJson(productlist.toString(),
							                    new TypeToken<ArrayList<A9_JinBiShangChengGridViewEntity>>() {
							                    }.getType());
									Message msg = new Message();
									// This shares what 4115 with getActivityList and
									// getActivityDetail, but here obj is a list of
									// A9_JinBiShangChengGridViewEntity. A handler that casts 4115
									// replies to the activity entity list will fail on this one.
									msg.what =4115;
									msg.obj = list;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}else{
									Message msg = new Message();
									msg.what =4115;
									msg.obj = message;
									msg.arg1 = 2;
									handler.sendMessage(msg);
								}
								
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="
								+ arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

				}) ;
		mRequestQueue.add(sr);
	}
/* 功能描述：		判断活动是否已经收藏
*/
	public  static  void isActivityFavorite(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = str.substring(str.indexOf('{'),str.lastIndexOf('}')+1);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									JSONObject data = jsonobject.getJSONObject("data");
									// is_favorite is passed on as the string the server sent. If
									// the key is absent, getString throws, the catch takes it, and
									// nothing is sent.
									String is_favorite= data.getString("is_favorite");
									Message msg = new Message();
									msg.what =4121;
									msg.obj = is_favorite;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}else{
									Message msg = new Message();
									msg.what =4121;
									msg.obj = message;
									msg.arg1 = 2;
									handler.sendMessage(msg);
								}
								
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="
								+ arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

				}) ;
		mRequestQueue.add(sr);
	}
/* 功能描述：		发布活动信息
*/
	public  static  void createActivity(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = str.substring(str.indexOf('{'),str.lastIndexOf('}')+1);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									
									// On success obj is the server's message string, not created
									// data. arg1 is the only success signal.
									Message msg = new Message();
									msg.what =4116;
									msg.obj = message;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}else{
									Message msg = new Message();
									msg.what =4116;
									msg.obj = message;
									msg.arg1 = 2;
									handler.sendMessage(msg);
								}
								
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="
								+ arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

				}) ;
		mRequestQueue.add(sr);
	}

	
/* 功能描述：		判断会员是否已报活动
*/
	public  static  void isHuodongBaoMing(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = str.substring(str.indexOf('{'),str.lastIndexOf('}')+1);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									JSONObject data = jsonobject.getJSONObject("data");
									// On success obj is the is_signup string as sent. The same
									// what 4117 also comes from createExchangeOrder, where obj is
									// the message string instead, so obj alone does not say which
									// call replied.
									String is_signup= data.getString("is_signup");
									
									Message msg = new Message();
									msg.what =4117;
									msg.obj = is_signup;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}else{
									Message msg = new Message();
									msg.what =4117;
									msg.obj = message;
									msg.arg1 = 2;
									handler.sendMessage(msg);
								}
								
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="
								+ arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

				}) ;
		mRequestQueue.add(sr);
	}
/* 功能描述：		创建兑换订单
*/
	public  static  void createExchangeOrder(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = str.substring(str.indexOf('{'),str.lastIndexOf('}')+1);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									
									Message msg = new Message();
									// This shares what 4117 with isHuodongBaoMing. Here obj is
									// always the message string, even on success.
									msg.what =4117;
									msg.obj = message;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}else{
									Message msg = new Message();
									msg.what =4117;
									msg.obj = message;
									msg.arg1 = 2;
									handler.sendMessage(msg);
								}
						
							
						} catch (JSONException e) { 
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="
								+ arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

				}) ;
		mRequestQueue.add(sr);
	}
/* 功能描述：		获取商家列表
*/
	public  static  void getShopList(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = str.substring(str.indexOf('{'),str.lastIndexOf('}')+1);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){

									JSONObject data = jsonobject.getJSONObject("data");
									JSONArray shoplist= data.getJSONArray("shoplist");
									 ArrayList<B1_ShangChengFragment_ListViewEntity> list = new ArrayList<B1_ShangChengFragment_ListViewEntity>();
							                Gson gson = new Gson();
							                list = gson.fromJson(shoplist.toString(),
							                    new TypeToken<ArrayList<B1_ShangChengFragment_ListViewEntity>>() {
							                    }.getType());
									Message msg = new Message();
									// 8193 marks shop list replies. On success obj is a list of
									// B1_ShangChengFragment_ListViewEntity.
									msg.what =8193;
									msg.obj = list;
									msg.arg1 = 1;
									handler.sendMessage(msg);
								}else{
									Message msg = new Message();
									msg.what =8193;
									msg.obj = message;
									msg.arg1 = 2;
									handler.sendMessage(msg);
								}
								
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----", "ErrorResponse="
								+ arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

				}) ;
		mRequestQueue.add(sr);
	}
	
	
	
	
	
	/* 功能描述：		搜索商品列表
	*/
		public  static  void searchProduct(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
			 mRequestQueue = Volley.newRequestQueue(mContext);
			StringRequest sr = new StringRequest(method, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String arg0) {
		 
							String str = removeBOM(arg0);
							String clean_json = str.substring(str.indexOf('{'),str.lastIndexOf('}')+1);
							try {
								
								JSONObject jsonobject = new JSONObject(clean_json);
								
									JSONObject statusjson =	jsonobject.getJSONObject("status");
									String succeed = statusjson.getString("succeed");
									String message =statusjson.getString("message");
									if(succeed.equals("1")){

										JSONObject data = jsonobject.getJSONObject("data");
										JSONArray productlist= data.getJSONArray("productlist");
										 ArrayList<B1_ShangJiaXiangQing_FuWuEntity> list = new ArrayList<B1_ShangJiaXiangQing_FuWuEntity>();
								                Gson gson = new Gson();
								                list = gson.fromJson(productlist.toString(),
								                    new TypeToken<ArrayList<B1_ShangJiaXiangQing_FuWuEntity>>() {
								                    }.getType());
										Message msg = new Message();
										// 8194 marks product search replies. On success obj is a
										// list of B1_ShangJiaXiangQing_FuWuEntity read from
										// data.productlist, the same key GetExchangeProductList
										// reads into a different element type.
										msg.what =8194;
										msg.obj = list;
										msg.arg1 = 1;
										handler.sendMessage(msg);
									}else{
										Message msg = new Message();
										msg.what =8194;
										msg.obj = message;
										msg.arg1 = 2;
										handler.sendMessage(msg);
									}
									
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							ToolsUtil.print("----", "ErrorResponse="
									+ arg0.getMessage());
							Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
						}

					}) ;
			mRequestQueue.add(sr);
		}
		
		
		
		
}
