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
import com.ixvafen.weiwa.entities.A6_LinLiQuanEntity;
import com.ixvafen.weiwa.entities.C4_TongXunLuEntity;
import com.ixvafen.weiwa.entities.HuiYuanXiangQing;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析volley请求返回的数据
 */
public class DataParser {
	/**
	 * This one static field is replaced on every call, so it only ever refers to the queue built
	 * by the most recent call. Each method builds its own queue from the caller's context before
	 * adding its request.
	 */
	private static RequestQueue mRequestQueue;

	/**
	 * 分享文章开启评论
	 */
	public static void createArticleComment(final Context mContext,
			int method, String url, JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						// The body must hold a '{' with a later '}'. Only the span from the first
						// '{' to the last '}' is parsed, so text around the object is dropped. For
						// example, with "ab{"k":1}z", start is 2 and end is 8, and substring(2, 9)
						// yields {"k":1}. The same slicing is repeated in every method below.
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							// The value under "succeed" is read with getString, so a numeric 1
							// also matches "1". Any other value takes the failure branch and still
							// sends a message.
							if (code.equals("1")) {
								Message message2 = new Message();
								// The handler gets what 4098 from both createArticleComment and
								// createTalkComment. arg1 is 1 on success and 2 otherwise, and obj
								// is the server's "message" string in both cases.
								message2.what = 4098;
								message2.obj = message;
								message2.arg1 = 1;
								handler.sendMessage(message2);
							} else {
								Message message2 = new Message();
								message2.what = 4098;
								message2.obj = message;
								message2.arg1 = 2;
								handler.sendMessage(message2);
							}
						} catch (JSONException e) {
							// A malformed body, or a missing "status", "succeed" or "message" key,
							// ends here. In that case the handler receives no message, so callers
							// waiting on it get no reply.
							e.printStackTrace();
						}

					}

				}, new Response.ErrorListener() {
					// A network or HTTP failure never reaches the handler. The user only sees the
					// toast, and the log gets the error text.
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});
		// Adding the request starts it in the background. The listeners run later, after this
		// method has returned.
		mRequestQueue.add(sr);
	}

	/**
     * 开启评论
     */
    public static void createTalkComment(final Context mContext,
                                             int method, String url, JsonObject json, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {
                    public void onResponse(String arg0) {
                        String str = removeBOM(arg0);
                        int start = str.indexOf('{');
                        int end = str.lastIndexOf('}');
                        String json = str.substring(start, end + 1);
                        try {
                            JSONObject jsonobject = new JSONObject(json);
                            JSONObject newobject = jsonobject
                                    .getJSONObject("status");
                            String code = newobject.getString("succeed");
                            String message = newobject.getString("message");
                            if (code.equals("1")) {
                                Message message2 = new Message();
                                message2.what = 4098;
                                message2.obj = message;
                                message2.arg1 = 1;
                                handler.sendMessage(message2);
                            } else {
                                Message message2 = new Message();
                                message2.what = 4098;
                                message2.obj = message;
                                message2.arg1 = 2;
                                handler.sendMessage(message2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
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
	 * 分享文章收藏
	 */
	public static void createArticleFavorite(final Context mContext,
			int method, String url, JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			public void onResponse(String arg0) {
				String str = removeBOM(arg0);
				int start = str.indexOf('{');
				int end = str.lastIndexOf('}');
				String json = str.substring(start, end + 1);
				try {
					JSONObject jsonobject = new JSONObject(json);
					JSONObject newobject = jsonobject.getJSONObject("status");
					String code = newobject.getString("succeed");
					String message = newobject.getString("message");
					if (code.equals("1")) {
						Message message2 = new Message();
						// The result of a favorite request is reported under what 4100. arg1 is 1
						// or 2 and obj is the message String.
						message2.what = 4100;
						message2.obj = message;
						message2.arg1 = 1;
						handler.sendMessage(message2);
					} else {
						Message message2 = new Message();
						message2.what = 4100;
						message2.obj = message;
						message2.arg1 = 2;
						handler.sendMessage(message2);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError arg0) {
				ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
				Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mRequestQueue.add(sr);
	}

	/**
	 * 邻里圈列表
	 */
	public static void getLinLiQuanList(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								// On success obj is an ArrayList of A6_LinLiQuanEntity parsed from
								// data.talklist. On failure obj is the message String. The
								// receiver must check arg1 before casting obj.
								JSONArray data = jsonobject.getJSONObject(
										"data").getJSONArray("talklist");
								ArrayList<A6_LinLiQuanEntity> list = new ArrayList<A6_LinLiQuanEntity>();
								// The TypeToken keeps the element type at runtime. Without it Gson
								// would build a list of generic maps, and casts in the handler
								// would fail.
								list = new Gson()
										.fromJson(
												data.toString(),
												new TypeToken<ArrayList<A6_LinLiQuanEntity>>() {}.getType());
								Message message2 = new Message();
								message2.what = 4104;
								message2.obj = list;
								message2.arg1 = 1;
								handler.sendMessage(message2);
							} else {
								Message message2 = new Message();
								message2.what = 4104;
								message2.obj = message;
								message2.arg1 = 2;
								handler.sendMessage(message2);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					// Unlike the other methods, a failed list request shows no toast and only
					// logs.
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
					}
				});
		mRequestQueue.add(sr);
	}

	/**
	 * 给邻里圈话题点赞
	 */
	public static void clickGoodLinLiQuan(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								Message message2 = new Message();
								// A like on a topic reports under what 4105 with the message
								// String. arg1 2 covers any "succeed" value other than "1".
								message2.what = 4105;
								message2.obj = message;
								message2.arg1 = 1;
								handler.sendMessage(message2);
							} else {
								Message message2 = new Message();
								message2.what = 4105;
								message2.obj = message;
								message2.arg1 = 2;
								handler.sendMessage(message2);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				}, new Response.ErrorListener() {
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
	 * 邻里圈关注 取消关注
	 */
	public static void followMember(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								Message message2 = new Message();
								// Follow and unfollow share this one method and report under what
								// 4113. The handler cannot tell which action was taken except from
								// the message text.
								message2.what = 4113;
								message2.obj = message;
								message2.arg1 = 1;
								handler.sendMessage(message2);
							} else {
								Message message2 = new Message();
								message2.what = 4113;
								message2.obj = message;
								message2.arg1 = 2;
								handler.sendMessage(message2);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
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
	 * 好友昵称
	 */
	public static void getNickName(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								Message message2 = new Message();
								// Only the server's message String is delivered under what 20481,
								// never a parsed name field. arg1 marks success as 1 and failure
								// as 2.
								message2.what = 20481;
								message2.obj = message;
								message2.arg1 = 1;
								handler.sendMessage(message2);
							} else {
								Message message2 = new Message();
								message2.what = 20481;
								message2.obj = message;
								message2.arg1 = 2;
								handler.sendMessage(message2);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				}, new Response.ErrorListener() {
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
	 * 会员信息列表
	 */
	@SuppressWarnings("unchecked")
	public static void getMembers(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = str.substring(start, end + 1);
						// This logs the whole sliced body before it is parsed, so a body that
						// fails to parse can still be seen in the log.
						ToolsUtil.print("----", "member_  arg0  =====================    " + json);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								// The success path needs "data" to be an object holding the array
								// "memberlist". If either is missing, the JSONException branch is
								// taken and no message is sent.
								JSONArray data = jsonobject.getJSONObject(
										"data").getJSONArray("memberlist");
								ArrayList<HuiYuanXiangQing> list = new ArrayList<HuiYuanXiangQing>();
								list = new Gson()
										.fromJson(
												data.toString(),
												new TypeToken<ArrayList<HuiYuanXiangQing>>() {}.getType());
								Message message2 = new Message();
								// getMemberOther sends this same what 20482, so a handler shared
								// by both calls can tell them apart only by its own state, not by
								// what.
								message2.what = 20482;
								message2.obj = list;
								message2.arg1 = 1;
								handler.sendMessage(message2);
							} else {
								Message message2 = new Message();
								message2.what = 20482;
								message2.obj = message;
								message2.arg1 = 2;
								handler.sendMessage(message2);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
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
	 * 获取他人会员信息
	 */
	@SuppressWarnings("unchecked")
	public static void getMemberOther(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = str.substring(start, end + 1);
						ToolsUtil.print("----", "member_  arg0  =====================    " + json);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								// Here "member" under "data" must be a JSON array, not a single
								// object. It is parsed into a list even when only one member is
								// expected.
								JSONArray data = jsonobject.getJSONObject(
										"data").getJSONArray("member");
								ArrayList<HuiYuanXiangQing> list = new ArrayList<HuiYuanXiangQing>();
								list = new Gson()
										.fromJson(
												data.toString(),
												new TypeToken<ArrayList<HuiYuanXiangQing>>() {}.getType());
								Message message2 = new Message();
								// This is the same what as getMembers. On success obj holds an
								// ArrayList of HuiYuanXiangQing, and on failure it holds the
								// message String.
								message2.what = 20482;
								message2.obj = list;
								message2.arg1 = 1;
								handler.sendMessage(message2);
							} else {
								Message message2 = new Message();
								message2.what = 20482;
								message2.obj = message;
								message2.arg1 = 2;
								handler.sendMessage(message2);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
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
	 * 通讯录 搜索好友
	 */
	@SuppressWarnings("unchecked")
	public static void searchFriends(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = str.substring(start, end + 1);
						ToolsUtil.print("----", "member_  arg0  =====================    " + json);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								// The success path reads the array "friendlist" under "data" and
								// passes it to the handler as an ArrayList of C4_TongXunLuEntity
								// under what 12289.
								JSONArray data = jsonobject.getJSONObject(
										"data").getJSONArray("friendlist");
								ArrayList<C4_TongXunLuEntity> list = new ArrayList<C4_TongXunLuEntity>();
								list = new Gson()
										.fromJson(
												data.toString(),
												new TypeToken<ArrayList<C4_TongXunLuEntity>>() {}.getType());
								Message message2 = new Message();
								message2.what = 12289;
								message2.obj = list;
								message2.arg1 = 1;
								handler.sendMessage(message2);
							} else {
								Message message2 = new Message();
								message2.what = 12289;
								message2.obj = message;
								message2.arg1 = 2;
								handler.sendMessage(message2);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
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
	 * 通讯录发送请求
	 */
	public static void sendQuest(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								Message message2 = new Message();
								// The result of a contact request is reported under what 12290,
								// with obj as the message String.
								message2.what = 12290;
								message2.obj = message;
								message2.arg1 = 1;
								handler.sendMessage(message2);
							} else {
								Message message2 = new Message();
								message2.what = 12290;
								message2.obj = message;
								message2.arg1 = 2;
								handler.sendMessage(message2);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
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
	 * 通讯录设置备注
	 */
	public static void setRemark(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								Message message2 = new Message();
								// A remark update reports under what 12305, with the message
								// String in obj.
								message2.what = 12305;
								message2.obj = message;
								message2.arg1 = 1;
								handler.sendMessage(message2);
							} else {
								Message message2 = new Message();
								message2.what = 12305;
								message2.obj = message;
								message2.arg1 = 2;
								handler.sendMessage(message2);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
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
	 * 删除好友
	 */
	public static void deleteFriend(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								Message message2 = new Message();
								// A friend deletion reports under what 12304. This is adjacent to
								// the remark code 12305, so the handler must compare what exactly.
								message2.what = 12304;
								message2.obj = message;
								message2.arg1 = 1;
								handler.sendMessage(message2);
							} else {
								Message message2 = new Message();
								message2.what = 12304;
								message2.obj = message;
								message2.arg1 = 2;
								handler.sendMessage(message2);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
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
