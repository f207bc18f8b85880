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
import com.ixvafen.weiwa.entities.B1_ShangChengFragment_ListViewEntity;
import com.ixvafen.weiwa.entities.D1_GouWuCheList;
import com.ixvafen.weiwa.entities.E3_WoDeQianBaoEntity;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Network request methods for shopping cart, favorites and wallet operations, each sending a request
// and passing the parsed result to a handler.
public class DataParser {

	/**
	 * Every method overwrites this field with a freshly created queue. It only ever refers to the
	 * queue of the most recent call, and earlier queues keep running their own requests.
	 */
	private static RequestQueue mRequestQueue; // 请求队列


	/**
	 * 获取购物车列表
	 */
	public static void ShopCart(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// The context is also captured by the error listener for the toast, so it must still be
		// usable when the response arrives.
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				// This keeps the text from the first '{' through the last '}', so "xx{"a":1}yy"
				// becomes "{"a":1}". If the response has no '{' or '}', indexOf returns -1 and
				// substring throws StringIndexOutOfBoundsException. That is not a JSONException,
				// so the catch below does not handle it.
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					// The message is read before the branch. If the server omits "message", a
					// JSONException is thrown and the handler gets nothing, even on success.
					String errdesc=jsonStatus.getString("message");
					// The check is a string comparison. Android's getString turns a numeric 1 into
					// "1", so both forms pass, but "true" or " 1" do not.
					if (succeed.equals("1")) {//请求成功
						// Success requires "data" to be an object containing the "shopcartlist"
						// array. If either is absent, no message is sent.
						JSONArray jsonArray=jsonobject.getJSONObject("data").getJSONArray("shopcartlist");
						ArrayList<D1_GouWuCheList> arrlList=new ArrayList<D1_GouWuCheList>();
						Gson gson=new Gson();
						// Gson replaces the empty list created above. An empty JSON array yields
						// an empty list, and a missing "shopcartlist" throws JSONException first.
						arrlList=gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<D1_GouWuCheList>>() {}.getType());
						Message msgs = new Message();
						msgs.what = 16789505;
						msgs.obj = arrlList;
						msgs.arg1 = 1;
						// arg1 is 1 for success and 2 for failure. what identifies the operation,
						// and obj carries either the parsed result or the server's message text.
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 16789505;
						msgs.obj = errdesc;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					// Any missing key or bad JSON ends here. Only a stack trace is printed and no
					// message reaches the handler, so the caller may wait for a reply that never
					// comes.
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				// Network and HTTP errors only log and show a toast. The handler is never told, so
				// screens waiting on it must not depend on a reply arriving.
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		// The method returns right after queuing. Both listeners run later, on the thread where
		// Volley delivers responses, which is the main thread by default.
		mRequestQueue.add(sr);
	}

	/**
	 * 删除地址
	 */
	public static void AddressDelete(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					// Both branches send what=20496 with the server's message text. Only arg1
					// distinguishes success from failure.
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						msgs.what = 20496;
						msgs.obj = errdesc;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 20496;
						msgs.obj = errdesc;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}

	/**
	 * 删除购物车
	 */
	public static void deshopcart(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				// The raw response is printed before BOM removal, so its output may still start
				// with the byte-order mark.
				System.out.print(""+arg0);
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						msgs.what = 16387;
						msgs.obj = errdesc;
						// Neither branch sets arg1, so it stays 0 for success and failure alike.
						// Only the obj text tells the handler which case happened.
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 16387;
						msgs.obj = errdesc;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}
	
	

	/**
	 * 添加购物车/浏览统计
	 */
	public static void statisticalData(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						msgs.what = 20517;
						msgs.obj = errdesc;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 20517;
						msgs.obj = errdesc;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}
	/**
	 * 添加商家收藏
	 */
	public static void createShopFavorite(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						msgs.what = 4100;
						msgs.obj = errdesc;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 4100;
						msgs.obj = errdesc;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}
	
	/**
	 * 判断商家是否被收藏
	 */
	public static void isShopFavorite(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						JSONObject jsonData=jsonobject.getJSONObject("data");
						// is_favorite is passed on as the server's string, and no conversion to
						// boolean happens here.
						String is_favorite=jsonData.getString("is_favorite");
						Message msgs = new Message();
						msgs.what = 8195;
						msgs.obj = is_favorite;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 8195;
						msgs.obj = errdesc;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}
	


	/**
	 * 获取商家收藏夹列表
	 */
	public static void getShopFavoriteList(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						// The favorites list is read from data.favoritelist. An empty array gives
						// an empty list that is still reported with arg1=1.
						JSONArray jsonArray=jsonobject.getJSONObject("data").getJSONArray("favoritelist");
						ArrayList<B1_ShangChengFragment_ListViewEntity> arrlList=new ArrayList<B1_ShangChengFragment_ListViewEntity>();
						Gson gson=new Gson();
						arrlList=gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<B1_ShangChengFragment_ListViewEntity>>() {}.getType());
						Message msgs = new Message();
						msgs.what = 8193;
						msgs.obj = arrlList;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 8193;
						msgs.obj = errdesc;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}
	
	
	
	
	/**
	 * 摇一摇获得金币
	 * */
	public static void shake(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						//获取金币
						JSONObject jsonDate=jsonobject.getJSONObject("data");
						// gold_coin stays a string exactly as sent, so any numeric parsing is left
						// to the handler.
						String gold_coin=jsonDate.getString("gold_coin");
						Message msgs = new Message();
						// This reuses what=8193, the same code getShopFavoriteList uses. Here obj
						// is a String holding gold_coin, not a list. A handler serving both must
						// check the type of obj before casting.
						msgs.what = 8193;
						msgs.obj = gold_coin;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 8193;
						msgs.obj = errdesc;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}
	/**
	 * 删除收藏的商家
	 */
	public static void deleteFavoriteList(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						msgs.what = 20497;
						msgs.obj = errdesc;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 20497;
						msgs.obj = errdesc;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}
	/**
	 * 删除收藏的活动
	 */
	public static void deleteActivityFavorite(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						msgs.what = 20503;
						msgs.obj = errdesc;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 20503;
						msgs.obj = errdesc;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}
	
	/**
	 * 删除收藏的文章
	 */
	public static void deleteArticleFavoriteList(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						msgs.what = 20498;
						msgs.obj = errdesc;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 20498;
						msgs.obj = errdesc;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}
	/**
	 * 获取提现记录列表
	 */
	public static void getCashRecordList(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				// The trimmed JSON is logged before parsing, so the log shows exactly what the
				// parser receives.
				ToolsUtil.print("----","member_  arg0  =====================    " + json);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						//获取条目list
						JSONArray jsonArray=jsonobject.getJSONObject("data").getJSONArray("cashRecordlist");
						ArrayList<E3_WoDeQianBaoEntity> arrlList=new ArrayList<E3_WoDeQianBaoEntity>();
						Gson gson=new Gson();
						arrlList=gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<E3_WoDeQianBaoEntity>>() {}.getType());
						Message msgs = new Message();
						msgs.what = 4102;
						msgs.obj = arrlList;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 4102;
						msgs.obj = errdesc;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}
	/**
	 *提现
	 */
	public static void qianbaotixian(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String  errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						msgs.what = 20514;
						msgs.obj = errdesc;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						// This is the same "message" value already read into errdesc, read a
						// second time.
						String reason=jsonStatus.getString("message");
						Message msgs = new Message();
						msgs.what = 20514;
						msgs.obj = reason;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}
	/**
	 *充值
	 */
	public static void qianbaochongzhi(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}')+1);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					// The value is thrown away, but the read still throws if "message" is absent.
					// In that case no message is sent even when succeed is "1".
					jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						JSONObject data = jsonobject.getJSONObject("data");
						String charge = data.getString("charge");
						Message msgs = new Message();
						// This reuses what=20514, the same code qianbaotixian uses. On success obj
						// is the "charge" string rather than a status message, so a handler shared
						// by both must know which request it sent.
						msgs.what = 20514;
						msgs.obj = charge;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						String reason=jsonStatus.getString("message");
						Message msgs = new Message();
						msgs.what = 20514;
						msgs.obj = reason;
						msgs.arg1 = 2;
						handler.sendMessage(msgs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}

}
