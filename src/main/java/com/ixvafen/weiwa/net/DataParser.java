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
import com.loopj.android.http.AsyncHttpClient;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunEntity;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunFenLeiEntity;
import com.ixvafen.weiwa.entities.A6_1_LinLiQuanWenZhangEntity;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;
import com.ixvafen.weiwa.entities.LunBoTu;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network helpers that send requests and parse the JSON replies for lists,
 * articles and comments, passing the results to a Handler.
 */
public class DataParser {


    private static AsyncHttpClient client = new AsyncHttpClient();

    static {


        client.setTimeout(15);
        client.setConnectTimeout(15);
        client.setMaxConnections(20);
        client.setResponseTimeout(20);
    }



    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private DataParser() {
    }

    /**
     * Every request method below assigns a fresh queue here. It keeps only the queue from the most
     * recent call, and earlier queues are no longer reachable through this field.
     */
    private static RequestQueue mRequestQueue;

    /**
     * This reaches only the queue from the latest request. If no request method has run yet,
     * mRequestQueue is still null and this call throws NullPointerException.
     */
    public static void cancel(Context mContext) {
        mRequestQueue.cancelAll(mContext);
    }




    /**
     * Fetches the slide list and sends it with what = 1 and no arg1. Unlike the other methods, a
     * server-side failure shows a Toast here instead of sending a Message, so the handler only
     * ever sees success.
     */
    public static void getSlides(final Context mContext, int method, String url,
                                 JsonObject json, final Handler handler) {
        // Volley delivers responses on the main thread by default, so the listeners below can show
        // Toasts and call the handler directly.
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                // The reply is passed through removeBOM before the brace search, so the trimming
                // below works on the returned text.
                arg0 = removeBOM(arg0);
                // Keeps everything from the first '{' to the last '}' inclusive and drops any text
                // around the JSON object. For example, in "ab{\"x\":1}cd" the '{' is at index 2
                // and the '}' at index 8, so substring(2, 9) gives {"x":1}. The reply must contain
                // a '{'. Otherwise indexOf returns -1 and substring throws
                // StringIndexOutOfBoundsException, which the JSONException catch below does not
                // handle.
                arg0 = arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}') + 1);

                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = null;
                    status = jsonobject.getJSONObject("status");
                    // Android's JSONObject.getString converts non-string values, so a numeric 1 in
                    // "succeed" also reads as "1" and passes the check.
                    String succeed = status.getString("succeed");
                    // "message" is read before branching, so a status without it throws
                    // JSONException even when the request succeeded.
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("slidelist");
                        ArrayList<LunBoTu> list = new ArrayList<LunBoTu>();
                        // Gson builds an ArrayList of the TypeToken's element type. An empty JSON
                        // array gives an empty list, and the message is still sent.
                        list.addAll((ArrayList<LunBoTu>) new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<LunBoTu>>() {
                                }.getType()));
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    } else {
                        String errdesc = status.getString("message");
                        Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // On a parse failure the trace is only printed. The handler receives no
                    // Message and no Toast appears.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                // On a network or HTTP error the handler is never called. Only this Toast tells
                // the user.
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);

    }



    /**
     * Fetches data.articlelist. Success sends what = 4097 with arg1 = 1 and the list in obj.
     * Failure sends the same what with arg1 = 2 and the server message String in obj.
     */
    public static void getArticleList(final Context mContext, int method, String url,
                                      JsonObject json, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}') + 1);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = null;
                    status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("articlelist");
                        ArrayList<A5_SheQuZiXunEntity> list = new ArrayList<A5_SheQuZiXunEntity>();
                        list.addAll((ArrayList<A5_SheQuZiXunEntity>) new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A5_SheQuZiXunEntity>>() {
                                }.getType()));
                        Message msg = new Message();
                        // getArticleFavoriteList and getArticle send the same what = 4097. The
                        // handler must use arg1, and for arg1 = 1 the type of obj, to tell them
                        // apart.
                        msg.what = 4097;
                        msg.obj = list;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {

                        // With arg1 = 2, obj holds the server's message String rather than a list.
                        Message msg = new Message();
                        msg.what = 4097;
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
            public void onErrorResponse(VolleyError volleyError) {
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);

    }

    /**
     * Fetches data.favoritelist as activity entities. Both branches use what = 20502, and arg1 is
     * 1 for success or 2 for failure.
     */
    public static void getActivityFavoriteList(final Context mContext, int method, String url,
                                      JsonObject json, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}') + 1);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = null;
                    status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("favoritelist");
                        ArrayList<B3_ShangJiaHuoDongEntity> list = new ArrayList<B3_ShangJiaHuoDongEntity>();
                        list.addAll((ArrayList<B3_ShangJiaHuoDongEntity>) new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<B3_ShangJiaHuoDongEntity>>() {
                                }.getType()));
                        Message msg = new Message();
                        msg.what = 20502;
                        msg.obj = list;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {

                        Message msg = new Message();
                        msg.what = 20502;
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
            public void onErrorResponse(VolleyError volleyError) {
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);

    }

    /**
     * Reads the same "favoritelist" key as getActivityFavoriteList but maps it to article entities
     * and reports under what = 4097.
     */
    public static void getArticleFavoriteList(final Context mContext, int method, String url,
                                               JsonObject json, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}') + 1);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = null;
                    status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("favoritelist");
                        ArrayList<A5_SheQuZiXunEntity> list = new ArrayList<A5_SheQuZiXunEntity>();
                        list.addAll((ArrayList<A5_SheQuZiXunEntity>) new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A5_SheQuZiXunEntity>>() {
                                }.getType()));
                        Message msg = new Message();
                        msg.what = 4097;
                        msg.obj = list;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {

                        Message msg = new Message();
                        msg.what = 4097;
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
            public void onErrorResponse(VolleyError volleyError) {
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);

    }


    /**
     * Fetches one article. data.article is a JSON object, not an array. On success obj is a single
     * A5_SheQuZiXunEntity, not a list, even though the what code is shared with the list methods.
     */
    public static void getArticle(final Context mContext, int method, String url,
                                  JsonObject json, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}') + 1);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = null;
                    status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        JSONObject jsonArray = jsonobject.getJSONObject("data").getJSONObject("article");
                        A5_SheQuZiXunEntity list = new A5_SheQuZiXunEntity();
                        // The instance created on the line above is replaced by Gson's result.
                        list = (A5_SheQuZiXunEntity) new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<A5_SheQuZiXunEntity>() {
                                }.getType());
                        Message msg = new Message();
                        msg.what = 4097;
                        msg.obj = list;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {

                        Message msg = new Message();
                        msg.what = 4097;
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
            public void onErrorResponse(VolleyError volleyError) {
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);

    }

    /**
     * Both branches put the server message String in obj under what = 4098. Only arg1 (1 or 2)
     * shows whether creation succeeded, and no data from the reply is read.
     */
    public static void createArticle(final Context mContext, int method, String url,
                                  JsonObject json, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}') + 1);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = null;
                    status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功
                        Message msg = new Message();
                        msg.what = 4098;
                        msg.obj = message;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {

                        Message msg = new Message();
                        msg.what = 4098;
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
            public void onErrorResponse(VolleyError volleyError) {
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);

    }

    /**
     * Fetches data.neighbourhoodlist as category entities under what = 4101. getArticleLists sends
     * the same what with article entities, so a handler receiving both cannot tell them apart by
     * what alone.
     */
    public static void getArticleCategories(final Context mContext, int method, String url,
                                                      JsonObject json, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}') + 1);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = null;
                    status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) {
                        //请求成功

                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("neighbourhoodlist");
                        ArrayList<A5_SheQuZiXunFenLeiEntity> list = new ArrayList<A5_SheQuZiXunFenLeiEntity>();
                        list.addAll((ArrayList<A5_SheQuZiXunFenLeiEntity>) new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A5_SheQuZiXunFenLeiEntity>>() {
                                }.getType()));
                        Message msg = new Message();
                        msg.what = 4101;
                        msg.obj = list;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {

                        Message msg = new Message();
                        msg.what = 4101;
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
            public void onErrorResponse(VolleyError volleyError) {
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);

    }

    /**
     * Like createArticle, this reports only the server message, with what = 4103 and arg1 = 1 or
     * 2.
     */
    public static void joinNeighbourhood(final Context mContext, int method, String url,
                                            JsonObject json, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}') + 1);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = null;
                    status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功
                        Message msg = new Message();
                        msg.what = 4103;
                        msg.obj = message;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {

                        Message msg = new Message();
                        msg.what = 4103;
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
            public void onErrorResponse(VolleyError volleyError) {
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);

    }




    /**
     * Parses data.articlelist exactly as getArticleList does, but reports under what = 4101
     * instead of 4097.
     */
    public static void getArticleLists(final Context mContext, int method, String url,
                                      JsonObject json, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}') + 1);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = null;
                    status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("articlelist");
                        ArrayList<A5_SheQuZiXunEntity> list = new ArrayList<A5_SheQuZiXunEntity>();
                        list.addAll((ArrayList<A5_SheQuZiXunEntity>) new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A5_SheQuZiXunEntity>>() {
                                }.getType()));
                        Message msg = new Message();
                        msg.what = 4101;
                        msg.obj = list;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {

                        Message msg = new Message();
                        msg.what = 4101;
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
            public void onErrorResponse(VolleyError volleyError) {
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);

    }



    /**
     * Fetches data.commentlist with arg1 = 1 or 2. It reports under what = 4099, while
     * getDiscussCommentList and getCommentList send the same shape under 4112.
     */
    public static void getArticleCommentList(final Context mContext, int method, String url,
                                       JsonObject json, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}') + 1);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = null;
                    status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("commentlist");
                        ArrayList<A6_1_LinLiQuanWenZhangEntity> list = new ArrayList<A6_1_LinLiQuanWenZhangEntity>();
                        list.addAll((ArrayList<A6_1_LinLiQuanWenZhangEntity>) new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A6_1_LinLiQuanWenZhangEntity>>() {
                                }.getType()));
                        Message msg = new Message();

                        msg.what = 4099;
                        msg.obj = list;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {

                        Message msg = new Message();
                        msg.what = 4099;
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
            public void onErrorResponse(VolleyError volleyError) {
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);

    }

    /**
     * Identical in parsing and message codes to getCommentList, and both use what = 4112.
     */
    public static void getDiscussCommentList(final Context mContext, int method, String url,
                                             JsonObject json, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}') + 1);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = null;
                    status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("commentlist");
                        ArrayList<A6_1_LinLiQuanWenZhangEntity> list = new ArrayList<A6_1_LinLiQuanWenZhangEntity>();
                        list.addAll((ArrayList<A6_1_LinLiQuanWenZhangEntity>) new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A6_1_LinLiQuanWenZhangEntity>>() {
                                }.getType()));
                        Message msg = new Message();

                        msg.what = 4112;
                        msg.obj = list;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {

                        Message msg = new Message();
                        msg.what = 4112;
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
            public void onErrorResponse(VolleyError volleyError) {
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);

    }

    /**
     * Same "commentlist" parsing and what = 4112 as getDiscussCommentList. Only the URL passed in
     * differs between the two.
     */
    public static void getCommentList(final Context mContext, int method, String url,
                                            JsonObject json, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = arg0.substring(arg0.indexOf('{'), arg0.lastIndexOf('}') + 1);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = null;
                    status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("commentlist");
                        ArrayList<A6_1_LinLiQuanWenZhangEntity> list = new ArrayList<A6_1_LinLiQuanWenZhangEntity>();
                        list.addAll((ArrayList<A6_1_LinLiQuanWenZhangEntity>) new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A6_1_LinLiQuanWenZhangEntity>>() {
                                }.getType()));
                        Message msg = new Message();

                        msg.what = 4112;
                        msg.obj = list;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {

                        Message msg = new Message();
                        msg.what = 4112;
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
            public void onErrorResponse(VolleyError volleyError) {
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);

    }



}
