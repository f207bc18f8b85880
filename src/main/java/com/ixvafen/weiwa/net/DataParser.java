/*
 * Sends the app's HTTP requests through Volley and turns each reply into an android.os.Message for
 * the caller's Handler. A reply goes through removeBOM, then jsonPart or the same slicing written
 * inline, and is read as an org.json object whose status.succeed equal to "1" picks the success
 * branch. On success the data member, or one key inside it, is mapped into entities by Gson or
 * read as plain strings. Most methods send a fixed what code with arg1 1 and the result in obj on
 * success, and arg1 2 with status.message on refusal, so a handler should check arg1 before
 * casting obj. Every request method stores the one shared RequestQueue and tags its request with
 * the calling Context, which is what cancel(Context) later matches.
 */
package com.ixvafen.weiwa.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.weiwa.entities.A1_1_1_ShangPinXiangQing;
import com.ixvafen.weiwa.entities.A1_QianDao;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunEntity;
import com.ixvafen.weiwa.entities.A5_SheQuZiXunFenLeiEntity;
import com.ixvafen.weiwa.entities.A6_1_LinLiQuanWenZhangEntity;
import com.ixvafen.weiwa.entities.A6_LinLiQuanEntity;
import com.ixvafen.weiwa.entities.A8_ClassifyList;
import com.ixvafen.weiwa.entities.A9_3_JinBiHuoQuJiLuEntity;
import com.ixvafen.weiwa.entities.A9_5_JinBiDuiHuanJiLuEntity;
import com.ixvafen.weiwa.entities.A9_JinBiShangChengGridViewEntity;
import com.ixvafen.weiwa.entities.B1_ShangChengFragment_ListViewEntity;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQingEntity;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_FuWuEntity;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_PingLunEntity;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;
import com.ixvafen.weiwa.entities.B5_YouHuiQuanEntity;
import com.ixvafen.weiwa.entities.C2_XiaoXiTongZhiEntity;
import com.ixvafen.weiwa.entities.C3_3_QuanZiChengYuanEntity;
import com.ixvafen.weiwa.entities.C4_TongXunLuEntity;
import com.ixvafen.weiwa.entities.D1_GouWuCheList;
import com.ixvafen.weiwa.entities.D2_GouWuCheQueRenDingDan;
import com.ixvafen.weiwa.entities.E2_1_ShouHuoDiZhi;
import com.ixvafen.weiwa.entities.E3_WoDeQianBaoEntity;
import com.ixvafen.weiwa.entities.E8_ShangChengDingDan;
import com.ixvafen.weiwa.entities.HuiYuanXiangQing;
import com.ixvafen.weiwa.entities.LunBoTu;
import com.ixvafen.weiwa.entities.ProvinceBean;
import com.ixvafen.weiwa.entities.UserInfo;
import com.ixvafen.weiwa.utils.ToolsUtil;
import com.loopj.android.http.AsyncHttpClient;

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
     * Every member is static, so the private constructor stops anyone from creating an instance;
     * callers use DataParser.getSlides(...) and the other methods directly.
     */
    private DataParser() {
    }

    /**
     * The one queue that every request method below goes through, made by the first of them. Each
     * request is tagged with the context that sent it and, as when every call had a queue of its
     * own, is not held back behind an identical one still on its way.
     */
    private static RequestQueue mRequestQueue;

    /**
     * Returns the stored queue when there is one; otherwise it builds a new Volley queue from the
     * application context rather than from the Activity or Service that called first. It does not
     * store the queue itself, so each request method assigns the result to mRequestQueue. On the
     * first call that assignment creates the shared queue, and on later calls it reassigns the
     * same instance.
     */
    private static RequestQueue queue(Context mContext) {
        return mRequestQueue != null ? mRequestQueue : Volley.newRequestQueue(mContext.getApplicationContext());
    }

    /**
     * Cancels the requests that the context sent and that have not been answered yet.
     */
    public static void cancel(Context mContext) {
        // Before any request method has run there is no queue, and nothing can be pending, so the
        // call does nothing. Volley's cancelAll(Object) compares tags by identity. Only requests
        // tagged with this exact Context object are dropped, and a dropped request's listeners are
        // not called afterwards.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(mContext);
        }
    }




    /**
     * Fetches data.slidelist and sends it as an ArrayList of LunBoTu under what 1, with arg1 left
     * at 0. Unlike most methods here it has no refusal message. When status.succeed is not "1",
     * status.message is shown as a toast and the handler gets nothing. A handler for this method
     * should therefore expect a message only on success.
     */
    public static void getSlides(final Context mContext, int method, String url,
                                 JsonObject json, final Handler handler) {
        // Every request method begins with this assignment. The first call anywhere in the app
        // creates the queue here, and later calls store the same instance again, so
        // cancel(Context) always sees the queue that holds the request.
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                // Removes one leading U+FEFF byte order mark, if there is one. An empty reply
                // comes back unchanged and then fails to parse below.
                arg0 = removeBOM(arg0);
                // Keeps everything from the first '{' to the last '}' inclusive and drops any text
                // around the JSON object. For example, in "ab{\"x\":1}cd" the '{' is at index 2
                // and the '}' at index 8, so jsonPart gives {"x":1}. A reply without them is kept
                // whole, and the JSONException catch below takes it.
                arg0 = jsonPart(arg0);

                try {
                    // JSONObject throws JSONException when the text is not one JSON object, and
                    // the getJSONObject and getString calls after it throw when status, succeed or
                    // message is missing. Each case lands in the catch at the end, which only
                    // prints the stack trace, so the handler gets no message.
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = jsonobject.getJSONObject("status");
                    // Android's org.json getString coerces non-string values. A numeric
                    // "succeed":1 reads as "1" and takes the success branch, while "succeed":"0"
                    // or 0 takes the refusal branch. A value such as 1.0 would read as "1.0" and
                    // not match.
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        // getJSONObject and getJSONArray both throw if data is missing or
                        // slidelist is not an array. Gson then maps the array text; an empty array
                        // [] gives an empty list, which is still sent as a success.
                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("slidelist");
                        ArrayList<LunBoTu> list = new ArrayList<LunBoTu>();
                        list.addAll(new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<LunBoTu>>() {
                                }.getType()));
                        // what 1 is this method's only code; obj holds the slide list, and arg1
                        // stays 0 because this method never sends a refusal message.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    } else {
                        String errdesc = status.getString("message");
                        // Volley delivers listener callbacks on the main thread, so the toast can
                        // be shown here without posting to another thread.
                        Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley calls this for timeouts, connection failures and HTTP statuses outside
                // 200 to 299. Here it passes the error text to ToolsUtil.print and shows a fixed
                // toast, and the handler receives nothing.
                ToolsUtil.print("----", "ErrorResponse=" + volleyError.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        // setShouldCache(false) keeps Volley from storing this reply in its disk cache or
        // answering from it, so each call reaches the server. The tag is the caller's own Context,
        // the object cancel(Context) compares against.
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }



    /**
     * Loads data.articlelist into A5_SheQuZiXunEntity items and reports under what 4097: arg1 1
     * with the list in obj, or arg1 2 with status.message. getArticleFavoriteList and getArticle
     * send the same what code, and getArticle puts a single entity in obj. A handler that serves
     * more than one of them has to know which request it made before casting obj.
     */
    public static void getArticleList(final Context mContext, int method, String url,
                                      JsonObject json, final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = jsonPart(arg0);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        // A missing data object or articlelist array throws JSONException, and the
                        // catch below swallows it, so no 4097 message is sent at all for that
                        // reply.
                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("articlelist");
                        ArrayList<A5_SheQuZiXunEntity> list = new ArrayList<A5_SheQuZiXunEntity>();
                        list.addAll(new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A5_SheQuZiXunEntity>>() {
                                }.getType()));
                        Message msg = new Message();
                        // This what is shared with getArticleFavoriteList, which has the same list
                        // type, and with getArticle, which sends one entity.
                        msg.what = 4097;
                        msg.obj = list;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {

                        // On refusal obj is a String, not a list, so arg1 2 is the signal to read
                        // it as text.
                        Message msg = new Message();
                        msg.what = 4097;
                        msg.obj = message;
                        msg.arg1 = 2;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // Only the stack trace is printed. A caller waiting for 4097 after a malformed
                    // reply gets no message.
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
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }

    /**
     * Reads data.favoritelist into B3_ShangJiaHuoDongEntity items under what 20502: arg1 1 with
     * the list, arg1 2 with status.message. getArticleFavoriteList and getShopFavoriteList read
     * the same key, each into a different entity type and under a different what code, so the URL
     * passed in decides which list arrives.
     */
    public static void getActivityFavoriteList(final Context mContext, int method, String url,
                                      JsonObject json, final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = jsonPart(arg0);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        // If the success reply lacks data or favoritelist, the JSONException is
                        // only printed and the handler hears nothing for this request.
                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("favoritelist");
                        ArrayList<B3_ShangJiaHuoDongEntity> list = new ArrayList<B3_ShangJiaHuoDongEntity>();
                        list.addAll(new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<B3_ShangJiaHuoDongEntity>>() {
                                }.getType()));
                        Message msg = new Message();
                        // 20502 is used only by this method in this class, so a handler can rely
                        // on the list type whenever arg1 is 1.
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
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }

    /**
     * Same favoritelist key as getActivityFavoriteList, but each element is mapped to
     * A5_SheQuZiXunEntity and the result is sent under what 4097, the code getArticleList and
     * getArticle also use. On refusal obj is status.message with arg1 2.
     */
    public static void getArticleFavoriteList(final Context mContext, int method, String url,
                                               JsonObject json, final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = jsonPart(arg0);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        // Gson fills only the fields whose names match keys in each array element.
                        // Unknown keys are ignored, and missing keys leave fields at their Java
                        // defaults, so an element {} still becomes an entity.
                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("favoritelist");
                        ArrayList<A5_SheQuZiXunEntity> list = new ArrayList<A5_SheQuZiXunEntity>();
                        list.addAll(new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A5_SheQuZiXunEntity>>() {
                                }.getType()));
                        Message msg = new Message();
                        // what 4097 carries a list here; getArticle uses the same code with a
                        // single object.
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
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }


    /**
     * Reads data.article as one object and sends a single A5_SheQuZiXunEntity in obj under what
     * 4097 with arg1 1. On refusal obj is status.message with arg1 2. Because getArticleList also
     * uses 4097 with a list, a shared handler must know which request it sent before casting.
     */
    public static void getArticle(final Context mContext, int method, String url,
                                  JsonObject json, final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = jsonPart(arg0);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        // The getJSONObject call requires article to be a JSON object. An array or
                        // JSON null there throws JSONException, which is printed, and no message
                        // follows.
                        JSONObject jsonArray = jsonobject.getJSONObject("data").getJSONObject("article");
                        A5_SheQuZiXunEntity list = new A5_SheQuZiXunEntity();
                        // Gson builds a new entity from the object text and the assignment
                        // replaces the empty one made on the line above; keys with no matching
                        // field are skipped.
                        list = (A5_SheQuZiXunEntity) new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<A5_SheQuZiXunEntity>() {
                                }.getType());
                        Message msg = new Message();
                        // what 4097 with one entity in obj, unlike the list that getArticleList
                        // sends under the same code.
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
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }

    /**
     * Reports only the outcome. Both branches send what 4098 with status.message in obj, and arg1
     * 1 on success or 2 on refusal; the data member is never read. createArticleComment and
     * createTalkComment send the same what in the same shape, so the message text is all a shared
     * handler can show.
     */
    public static void createArticle(final Context mContext, int method, String url,
                                  JsonObject json, final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = jsonPart(arg0);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    // Success is decided only by the string value of succeed; any other value,
                    // including "0", "2" or "true", goes to the arg1 2 branch.
                    if (succeed.equals("1")) { //请求成功
                        Message msg = new Message();
                        // The same what code appears in both branches; arg1 is what separates
                        // success from refusal.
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
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }

    /**
     * Loads data.neighbourhoodlist into A5_SheQuZiXunFenLeiEntity items under what 4101: arg1 1
     * with the list, 2 with status.message. getArticleLists sends 4101 too but with
     * A5_SheQuZiXunEntity items. A handler receiving 4101 from both must track which request it
     * made before casting obj.
     */
    public static void getArticleCategories(final Context mContext, int method, String url,
                                                      JsonObject json, final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = jsonPart(arg0);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) {
                        //请求成功

                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("neighbourhoodlist");
                        // The parsed items are copied into this list with addAll, so obj is this
                        // ArrayList. An empty neighbourhoodlist gives an empty list with arg1 1.
                        ArrayList<A5_SheQuZiXunFenLeiEntity> list = new ArrayList<A5_SheQuZiXunFenLeiEntity>();
                        list.addAll(new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A5_SheQuZiXunFenLeiEntity>>() {
                                }.getType()));
                        Message msg = new Message();
                        // what 4101 is also used by getArticleLists, with a different element type
                        // in the list.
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
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }

    /**
     * Posts the join request and reports what 4103 with status.message in obj, arg1 1 on success
     * and 2 on refusal; nothing under data is read. A reply that cannot be parsed, or a network
     * failure, sends no message, and the failure shows only a toast.
     */
    public static void joinNeighbourhood(final Context mContext, int method, String url,
                                            JsonObject json, final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = jsonPart(arg0);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功
                        Message msg = new Message();
                        // obj is the server's message text in both branches, so a handler can
                        // display it directly and use arg1 to pick the follow-up action.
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
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }




    /**
     * Parses the same way as getArticleList, data.articlelist into A5_SheQuZiXunEntity items, but
     * reports under what 4101 instead of 4097. That code is shared with getArticleCategories,
     * whose list holds A5_SheQuZiXunFenLeiEntity, so the element type depends on which of the two
     * was called.
     */
    public static void getArticleLists(final Context mContext, int method, String url,
                                      JsonObject json, final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = jsonPart(arg0);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        // Missing data or articlelist throws, and the catch only prints it; no
                        // 4101 message is sent.
                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("articlelist");
                        ArrayList<A5_SheQuZiXunEntity> list = new ArrayList<A5_SheQuZiXunEntity>();
                        list.addAll(new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A5_SheQuZiXunEntity>>() {
                                }.getType()));
                        Message msg = new Message();
                        // Same what as getArticleCategories; arg1 1 means obj is a list of
                        // A5_SheQuZiXunEntity for this method.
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
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }



    /**
     * Maps data.commentlist into A6_1_LinLiQuanWenZhangEntity items under what 4099: arg1 1 with
     * the list, 2 with status.message. getDiscussCommentList and getCommentList read the same key
     * into the same type but send 4112, so a screen can run this one alongside either of them and
     * still tell the replies apart.
     */
    public static void getArticleCommentList(final Context mContext, int method, String url,
                                       JsonObject json, final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = jsonPart(arg0);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        // commentlist must be a JSON array; an empty one gives an empty list that
                        // is still sent with arg1 1.
                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("commentlist");
                        ArrayList<A6_1_LinLiQuanWenZhangEntity> list = new ArrayList<A6_1_LinLiQuanWenZhangEntity>();
                        list.addAll(new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A6_1_LinLiQuanWenZhangEntity>>() {
                                }.getType()));
                        Message msg = new Message();

                        // 4099 is used only by this method in this class.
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
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }

    /**
     * Reads data.commentlist into A6_1_LinLiQuanWenZhangEntity items under what 4112, exactly as
     * getCommentList does. The two methods share keys, types and codes, so only the URL passed in
     * decides which comments come back, and a handler cannot tell their replies apart by what.
     */
    public static void getDiscussCommentList(final Context mContext, int method, String url,
                                             JsonObject json, final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = jsonPart(arg0);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        // A missing data object or a non-array commentlist throws JSONException,
                        // and no message is sent.
                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("commentlist");
                        ArrayList<A6_1_LinLiQuanWenZhangEntity> list = new ArrayList<A6_1_LinLiQuanWenZhangEntity>();
                        list.addAll(new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A6_1_LinLiQuanWenZhangEntity>>() {
                                }.getType()));
                        Message msg = new Message();

                        // 4112 is shared with getCommentList; arg1 1 means obj is the comment
                        // list.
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
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }

    /**
     * Same parsing and what 4112 as getDiscussCommentList: obj is the list of
     * A6_1_LinLiQuanWenZhangEntity when arg1 is 1 and the server's message text when arg1 is 2.
     * Network failures only show a toast and send nothing to the handler.
     */
    public static void getCommentList(final Context mContext, int method, String url,
                                            JsonObject json, final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {

                arg0 = removeBOM(arg0);
                arg0 = jsonPart(arg0);
                try {
                    JSONObject jsonobject = new JSONObject(arg0);
                    JSONObject status = jsonobject.getJSONObject("status");
                    String succeed = status.getString("succeed");
                    String message = status.getString("message");
                    if (succeed.equals("1")) { //请求成功

                        // Gson maps each array element by field name; an element that is not an
                        // object makes Gson throw its own exception, which the JSONException catch
                        // below does not take.
                        JSONArray jsonArray = jsonobject.getJSONObject("data").getJSONArray("commentlist");
                        ArrayList<A6_1_LinLiQuanWenZhangEntity> list = new ArrayList<A6_1_LinLiQuanWenZhangEntity>();
                        list.addAll(new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<A6_1_LinLiQuanWenZhangEntity>>() {
                                }.getType()));
                        Message msg = new Message();

                        // Same what code as getDiscussCommentList, so two lists loaded at once on
                        // one handler cannot be told apart by what.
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
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }


	/**
	 * 分享文章开启评论
	 */
	public static void createArticleComment(final Context mContext,
			int method, String url, JsonObject json, final Handler handler) {
		// Posts a comment and reports what 4098 with status.message in obj, and arg1 1 on success
		// or 2 on refusal. The same what and shape come from createArticle and createTalkComment.
		// Because obj is the message String on both branches, a handler can show it without
		// checking arg1 first.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					// There is no @Override annotation, but the signature matches
					// Response.Listener.onResponse, so this still is the callback Volley calls.
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						// The body must hold a '{' with a later '}'. Only the span from the first
						// '{' to the last '}' is parsed, so text around the object is dropped. For
						// example, with "ab{"k":1}z", start is 2 and end is 8, and substring(2, 9)
						// yields {"k":1}. A body without them is parsed whole and fails as a
						// JSONException. The same slicing is repeated in every method below.
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						// When the braces are reversed, as in "}{", start is 1 and end is 0, so
						// end < start and the whole text goes to the parser, which throws.
						String json = start < 0 || end < start ? str : str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							// "1" is the only success value; any other succeed string leads to the
							// arg1 2 branch with the same what.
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
					// A network failure shows only a toast; the handler waiting for 4098 receives
					// nothing.
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
						Toast.makeText(mContext, "网络连接失败，请重试",
								Toast.LENGTH_SHORT).show();
					}
				});
		// As in every method here, the request is tagged with the caller's Context so
		// cancel(Context) can drop it.
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/**
     * 开启评论
     */
    public static void createTalkComment(final Context mContext,
                                             int method, String url, JsonObject json, final Handler handler) {
        // Same reply handling and outcome as createArticleComment: what 4098, status.message in
        // obj, arg1 1 on success or 2 on refusal. Only the url passed in distinguishes the two,
        // and createArticle reports under the same code as well.
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {
                    public void onResponse(String arg0) {
                        String str = removeBOM(arg0);
                        int start = str.indexOf('{');
                        int end = str.lastIndexOf('}');
                        // A body such as "err" has no '{', start is -1, and the text is parsed
                        // whole, which throws and leaves the handler without a message.
                        String json = start < 0 || end < start ? str : str.substring(start, end + 1);
                        try {
                            JSONObject jsonobject = new JSONObject(json);
                            JSONObject newobject = jsonobject
                                    .getJSONObject("status");
                            String code = newobject.getString("succeed");
                            String message = newobject.getString("message");
                            if (code.equals("1")) {
                                Message message2 = new Message();
                                // what 4098 again; a handler serving several comment and article
                                // posts sees the same code for all of them.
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
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

	/**
	 * 分享文章收藏
	 */
	public static void createArticleFavorite(final Context mContext,
			int method, String url, JsonObject json, final Handler handler) {
		// Sends the favourite request and reports what 4100 with status.message, arg1 1 on success
		// or 2 on refusal. createShopFavorite uses the same what and message shape, so a handler
		// that serves both cannot tell them apart by what.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			public void onResponse(String arg0) {
				String str = removeBOM(arg0);
				int start = str.indexOf('{');
				int end = str.lastIndexOf('}');
				String json = start < 0 || end < start ? str : str.substring(start, end + 1);
				try {
					JSONObject jsonobject = new JSONObject(json);
					JSONObject newobject = jsonobject.getJSONObject("status");
					String code = newobject.getString("succeed");
					String message = newobject.getString("message");
					// "1" is the only success value; any other code, such as an already-favourited
					// reply, goes to the arg1 2 branch with the server's text.
					if (code.equals("1")) {
						Message message2 = new Message();
						// 4100 is shared with createShopFavorite.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/**
	 * 邻里圈列表
	 */
	public static void getLinLiQuanList(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// Maps data.talklist into A6_LinLiQuanEntity items under what 4104: arg1 1 with the list,
		// 2 with status.message. Its error listener, unlike the others in this class, only passes
		// the error text to ToolsUtil.print and shows no toast, so a network failure leaves both
		// the user and the handler without word.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = start < 0 || end < start ? str : str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								// getJSONObject("data") and getJSONArray("talklist") both throw
								// when absent, which ends this callback without a message.
								JSONArray data = jsonobject.getJSONObject(
										"data").getJSONArray("talklist");
								ArrayList<A6_LinLiQuanEntity> list = new ArrayList<A6_LinLiQuanEntity>();
								// The list made on the line above is replaced by the ArrayList
								// Gson builds for the TypeToken; that new list is what goes into
								// obj.
								list = new Gson()
										.fromJson(
												data.toString(),
												new TypeToken<ArrayList<A6_LinLiQuanEntity>>() {}.getType());
								Message message2 = new Message();
								// 4104 is used only by this method here.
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
					// No toast here; this is the only error listener in the class that shows
					// nothing to the user.
					public void onErrorResponse(VolleyError arg0) {
						ToolsUtil.print("----",
								"ErrorResponse=" + arg0.getMessage());
					}
				});
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/**
	 * 给邻里圈话题点赞
	 */
	public static void clickGoodLinLiQuan(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// Sends a like request and reports what 4105 with status.message in obj, arg1 1 on success
		// and 2 on refusal; nothing under data is read, so any new like count is not returned by
		// this method.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = start < 0 || end < start ? str : str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								Message message2 = new Message();
								// 4105 is used only here, so a handler can map it straight to the
								// like button's outcome.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/**
	 * 邻里圈关注 取消关注
	 */
	public static void followMember(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// The reply carries no follow state of its own, only what 4113 with status.message in obj
		// and arg1 1 or 2, so whether the call followed or unfollowed is known only to the caller
		// that chose the url.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = start < 0 || end < start ? str : str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								Message message2 = new Message();
								// 4113 is unique to this method within this class.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/**
	 * 好友昵称
	 */
	public static void getNickName(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// Sends status.message under what 20481 with arg1 1 on success or 2 on refusal. Nothing
		// under data is read, so obj never carries anything but that message text.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = start < 0 || end < start ? str : str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								Message message2 = new Message();
								// Both branches put the same kind of value, the message String, in
								// obj; only arg1 differs.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/**
	 * 会员信息列表
	 */
	@SuppressWarnings("unchecked")
	public static void getMembers(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// Maps data.memberlist into HuiYuanXiangQing items under what 20482: arg1 1 with the list,
		// 2 with status.message. getMemberOther sends the same what and element type from
		// data.member, so both arrive in the same form.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = start < 0 || end < start ? str : str.substring(start, end + 1);
						// Passes the cut reply to ToolsUtil.print before parsing, so it is handed
						// over even when parsing fails below.
						ToolsUtil.print("----", "member_  arg0  =====================    " + json);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								// memberlist must be an array; a reply with data but no memberlist
								// throws and sends nothing.
								JSONArray data = jsonobject.getJSONObject(
										"data").getJSONArray("memberlist");
								ArrayList<HuiYuanXiangQing> list = new ArrayList<HuiYuanXiangQing>();
								list = new Gson()
										.fromJson(
												data.toString(),
												new TypeToken<ArrayList<HuiYuanXiangQing>>() {}.getType());
								Message message2 = new Message();
								// 20482 is shared with getMemberOther.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	/**
	 * 获取他人会员信息
	 */
	@SuppressWarnings("unchecked")
	public static void getMemberOther(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// Reads data.member with getJSONArray, so the member record must arrive as an array; a
		// single JSON object there throws JSONException and no 20482 message is sent. On success
		// obj is an ArrayList of HuiYuanXiangQing, as with getMembers, even when the array holds
		// one element.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = start < 0 || end < start ? str : str.substring(start, end + 1);
						ToolsUtil.print("----", "member_  arg0  =====================    " + json);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								// For "member":[{...}] the list gets one element; for
								// "member":{...} getJSONArray throws and the catch only prints it.
								JSONArray data = jsonobject.getJSONObject(
										"data").getJSONArray("member");
								ArrayList<HuiYuanXiangQing> list = new ArrayList<HuiYuanXiangQing>();
								list = new Gson()
										.fromJson(
												data.toString(),
												new TypeToken<ArrayList<HuiYuanXiangQing>>() {}.getType());
								Message message2 = new Message();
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/**
	 * 通讯录 搜索好友
	 */
	@SuppressWarnings("unchecked")
	public static void searchFriends(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// Maps data.friendlist into C4_TongXunLuEntity items under what 12289: arg1 1 with the
		// list, 2 with status.message. getFriendsList reads the same key into the same type but
		// reports 12297, so search results and the full friend list can share one handler.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = start < 0 || end < start ? str : str.substring(start, end + 1);
						ToolsUtil.print("----", "member_  arg0  =====================    " + json);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								// An empty friendlist [] gives an empty list with arg1 1, so no
								// matches is a success, not a refusal.
								JSONArray data = jsonobject.getJSONObject(
										"data").getJSONArray("friendlist");
								ArrayList<C4_TongXunLuEntity> list = new ArrayList<C4_TongXunLuEntity>();
								list = new Gson()
										.fromJson(
												data.toString(),
												new TypeToken<ArrayList<C4_TongXunLuEntity>>() {}.getType());
								Message message2 = new Message();
								// 12289 is used only by this method.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/**
	 * 通讯录发送请求
	 */
	public static void sendQuest(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// Sends a friend request and reports what 12290 with status.message in obj, arg1 1 on
		// success or 2 on refusal; the reply's data member is not read.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = start < 0 || end < start ? str : str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								Message message2 = new Message();
								// obj is the message String in both branches.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/**
	 * 通讯录设置备注
	 */
	public static void setRemark(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// Sets a remark and reports what 12305 with status.message, arg1 1 on success or 2 on
		// refusal. The new remark is not read back from the reply; the caller already holds what
		// it sent.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = start < 0 || end < start ? str : str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								Message message2 = new Message();
								// 12305 is unique to this method in this class.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/**
	 * 删除好友
	 */
	public static void deleteFriend(final Context mContext, int method,
			String url, JsonObject json, final Handler handler) {
		// Deletes a friend and reports what 12304 with status.message in obj, arg1 1 on success or
		// 2 on refusal; a network failure only shows a toast.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						int start = str.indexOf('{');
						int end = str.lastIndexOf('}');
						String json = start < 0 || end < start ? str : str.substring(start, end + 1);
						try {
							JSONObject jsonobject = new JSONObject(json);
							JSONObject newobject = jsonobject
									.getJSONObject("status");
							String code = newobject.getString("succeed");
							String message = newobject.getString("message");
							if (code.equals("1")) {
								Message message2 = new Message();
								// Same message shape as the other plain-result methods: a String
								// in obj either way.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}


	// 获取好友请求
	public static void getFriendNoticeList(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Requests the friend notice list and reports to the Handler under what 12291.
		mRequestQueue = queue(mContext);
		// Parameters here are named dataJson and mHandler, but the flow is the one used by the
		// other list methods: data.noticelist becomes C2_XiaoXiTongZhiEntity items, sent with arg1
		// 1, or status.message is sent with arg1 2.
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						// Keeps only the text from the first '{' to the last '}' inclusive,
						// dropping anything wrapped around the object. For "ab{\"x\":1}c", indexOf
						// is 2 and lastIndexOf is 8, so jsonPart gives "{\"x\":1}". A reply with no
						// '{' is kept whole, and the JSONException catch below takes it.
						str = jsonPart(str);
						// The cut reply is passed to ToolsUtil.print before parsing, whether or
						// not it parses.
						ToolsUtil.print("----", "member_  arg0  =====================    "+str);
						
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								// data must be an object and noticelist an array inside it;
								// otherwise the JSONException ends the callback without a message.
								JSONObject ob3 = ob.getJSONObject("data");
								JSONArray jsonArray = ob3.getJSONArray("noticelist");
								ArrayList<C2_XiaoXiTongZhiEntity> noticelist = new ArrayList<C2_XiaoXiTongZhiEntity>();
								Gson gson = new Gson();
								noticelist = gson
										.fromJson(jsonArray.toString(),
												new TypeToken<ArrayList<C2_XiaoXiTongZhiEntity>>() {
										}.getType());
								Message msg = new Message();
								msg.what = 12291;
								msg.obj = noticelist;
								msg.arg1 = 1;
								mHandler.sendMessage(msg);

							} else {
								// 处理失败,提示message
								Message msg = new Message();
								// On refusal obj is the message String, so arg1 2 tells the
								// handler not to cast it to a list.
								msg.what = 12291;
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

		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	// 同意网络请求
	public static void agreeQuest(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Accepts a friend request and reports what 12292 with status.message in obj, arg1 1 on
		// success or 2 on refusal. Parse failures print a stack trace and send nothing; network
		// failures show a toast.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = jsonPart(str);
						
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								Message msg = new Message();
								// 12292 is used only by this method.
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

		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	// 清空好友申请
	public static void cleanQuest(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Clears friend requests and reports what 12293 with status.message, arg1 1 on success or
		// 2 on refusal; data is not read.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = jsonPart(str);
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								Message msg = new Message();
								// obj is the server's text in both branches.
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

		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	// 发送圈子申请
	public static void sendQuanZiQuest(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Sends a circle request and reports what 12294 with status.message in obj, arg1 1 on
		// success or 2 on refusal.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = jsonPart(str);
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								Message msg = new Message();
								// 12294 is unique to this method in this class.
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

		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	// 退出圈子
	public static void quitQuanZi(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Leaves a circle and reports what 12296 with status.message, arg1 1 on success or 2 on
		// refusal. The neighbouring code 12295 belongs to getMembersInGroup, so the two can share
		// a handler.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = jsonPart(str);
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								Message msg = new Message();
								// obj is a String on both branches.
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

		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	//获取圈子成员
	public static void getMembersInGroup(final Context mContext,int method,String url, JsonObject dataJson, final Handler mHandler ){
		// Maps data.joinlist into C3_3_QuanZiChengYuanEntity items under what 12295: arg1 1 with
		// the list, 2 with status.message. The cut reply is passed to ToolsUtil.print first.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = jsonPart(str);
						ToolsUtil.print("----", "member_  arg0  =====================    "+str);
						
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								JSONObject ob3 = ob.getJSONObject("data");
								// joinlist must be an array; when it is missing, the callback ends
								// in the JSONException catch and the handler gets no 12295
								// message.
								JSONArray jsonArray = ob3.getJSONArray("joinlist");
								ArrayList<C3_3_QuanZiChengYuanEntity> joinlist = new ArrayList<C3_3_QuanZiChengYuanEntity>();
								Gson gson = new Gson();
								joinlist = gson
										.fromJson(jsonArray.toString(),
												new TypeToken<ArrayList<C3_3_QuanZiChengYuanEntity>>() {
										}.getType());
								Message msg = new Message();
								// 12295 is used only by this method.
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

		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));		
	}

	//优惠券列表
	public static void getCouponList(final Context mContext,int method,String url, JsonObject dataJson, final Handler mHandler ){
		// Maps data.couponlist into B5_YouHuiQuanEntity items under what 4102: arg1 1 with the
		// list, 2 with status.message. getMyCouponList is identical, and getCouponDetail and
		// getCashRecordList send 4102 as well, the latter with a list of E3_WoDeQianBaoEntity, so
		// the code alone does not fix the element type.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = jsonPart(str);
						ToolsUtil.print("----", "member_  arg0  =====================    "+str);

						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								JSONObject ob3 = ob.getJSONObject("data");
								// An empty couponlist gives an empty list with arg1 1.
								JSONArray jsonArray = ob3.getJSONArray("couponlist");
								ArrayList<B5_YouHuiQuanEntity> couponlist = new ArrayList<B5_YouHuiQuanEntity>();
								Gson gson = new Gson();
								couponlist = gson
										.fromJson(jsonArray.toString(),
												new TypeToken<ArrayList<B5_YouHuiQuanEntity>>() {
												}.getType());
								Message msg = new Message();
								// Shared with getMyCouponList, getCouponDetail and
								// getCashRecordList.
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

		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	//我的优惠券列表
	public static void getMyCouponList(final Context mContext,int method,String url, JsonObject dataJson, final Handler mHandler ){
		// Same key, entity type and what 4102 as getCouponList; only the url decides whether the
		// list is the user's own coupons. The cut reply is passed to ToolsUtil.print before
		// parsing.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = jsonPart(str);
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
								couponlist = gson
										.fromJson(jsonArray.toString(),
												new TypeToken<ArrayList<B5_YouHuiQuanEntity>>() {
												}.getType());
								Message msg = new Message();
								// Same what as getCouponList, so a screen showing both lists on
								// one handler cannot tell them apart by what.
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

		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	//优惠券详情
	public static void getCouponDetail(final Context mContext,int method,String url, JsonObject dataJson, final Handler mHandler ){
		// Reads data.coupon with getJSONArray, so even one coupon's detail arrives as an ArrayList
		// of B5_YouHuiQuanEntity under what 4102; a coupon sent as a single object throws
		// JSONException and no message is sent.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = jsonPart(str);
						ToolsUtil.print("----", "member_  arg0  =====================    "+str);

						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								JSONObject ob3 = ob.getJSONObject("data");
								// For "coupon":[{...}] obj is a one-element list; callers take the
								// entity from that list.
								JSONArray jsonArray = ob3.getJSONArray("coupon");
								ArrayList<B5_YouHuiQuanEntity> couponlist = new ArrayList<B5_YouHuiQuanEntity>();
								Gson gson = new Gson();
								couponlist = gson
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

		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	
	//领取优惠券
	public static void lingQuYouHuiQuan(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Claims a coupon and reports what 4116 with status.message, arg1 1 on success or 2 on
		// refusal. createActivity reports under the same what with the same shape.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = jsonPart(str);
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								Message msg = new Message();
								// 4116 is shared with createActivity.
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

		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	//领取密码优惠券
	public static void lingMiMaQuYouHuiQuan(final Context mContext, int method, String url,
			JsonObject dataJson, final Handler mHandler) {
		// Claims a coupon with a password. On success obj is data.coupon_no as a String, not the
		// message; on refusal it is status.message. Both are Strings, so arg1 is the only way for
		// the handler to tell a coupon number from an error text. The what code is 4118.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = jsonPart(str);
						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								JSONObject ob3 =  ob.getJSONObject("data");
								// getString coerces, so a numeric coupon_no such as 12 arrives as
								// "12"; a missing data or coupon_no throws and nothing is sent.
								String couponNo = ob3.getString("coupon_no");
								
								Message msg = new Message();
								msg.what = 4118;
								// obj is the coupon number here and the message text on the else
								// branch below.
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

		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	/**
	 * Reads data.shop as one object and maps it to a B1_ShangJiaXiangQingEntity sent under what
	 * 4114 with arg1 1; a refusal sends status.message with arg1 2. The cut reply is passed to
	 * ToolsUtil.print first.
	 */
	public static void getShopDetail(final Context mContext,int method,String url, JsonObject dataJson, final Handler mHandler ){
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						String str = removeBOM(arg0);
						str = jsonPart(str);
						ToolsUtil.print("----", "member_  arg0  =====================    "+str);

						try {
							JSONObject ob = new JSONObject(str);
							JSONObject ob1 = ob.getJSONObject("status");
							String state = ob1.getString("succeed");
							// 提示信息
							String message = ob1.getString("message");
							if (state.equals("1")) {
								JSONObject ob3 = ob.getJSONObject("data");
								// shop must be a JSON object; an array or null there throws and no
								// 4114 message is sent.
								JSONObject jobject = ob3.getJSONObject("shop");
								B1_ShangJiaXiangQingEntity shop = new B1_ShangJiaXiangQingEntity();
								Gson gson = new Gson();
								// The Gson result replaces the empty entity made on the line
								// above.
								shop = gson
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

		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/* 功能描述：		获取活动信息列表
*/
	public  static  void getActivityList(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 // Maps data.activitylist into B3_ShangJiaHuoDongEntity items under what 4115: arg1 1 with
		 // the list, 2 with status.message. getActivityDetail parses the same key the same way,
		 // and GetExchangeProductList also reports 4115, with A9_JinBiShangChengGridViewEntity
		 // items, so the what code does not pin the element type.
		 mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						// Keeps the text from the first '{' through the last '}', so anything
						// around the object is dropped. For example, "ok{\"status\":{}}\n" starts
						// at index 2 and yields "{\"status\":{}}". A body with no '{', or no '}'
						// after it, is kept whole, and the JSONException catch below takes it.
						String clean_json = jsonPart(str);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									
									JSONObject data = jsonobject.getJSONObject("data");
									// activitylist must be an array; an empty one is sent as an
									// empty list with arg1 1.
									JSONArray activitylist= data.getJSONArray("activitylist");
									 ArrayList<B3_ShangJiaHuoDongEntity> list = new ArrayList<B3_ShangJiaHuoDongEntity>();
							                Gson gson = new Gson();
							                list = gson.fromJson(activitylist.toString(),
							                    new TypeToken<ArrayList<B3_ShangJiaHuoDongEntity>>() {
							                    }.getType());
									Message msg = new Message();
									// 4115 is shared with getActivityDetail and
									// GetExchangeProductList.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	/* 功能描述：		获取活动分类列表
*/
	public  static  void getClassifyList(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 // Maps data.classifylist into A8_ClassifyList items under what 4119: arg1 1 with the
		 // list, 2 with status.message. A network failure shows a toast and sends nothing.
		 mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = jsonPart(str);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									JSONObject data = jsonobject.getJSONObject("data");
									// Missing data or classifylist throws, and the catch only
									// prints it.
									JSONArray classifylist= data.getJSONArray("classifylist");
									 ArrayList<A8_ClassifyList> list = new ArrayList<A8_ClassifyList>();
							                Gson gson = new Gson();
							                list = gson.fromJson(classifylist.toString(),
							                    new TypeToken<ArrayList<A8_ClassifyList>>() {
							                    }.getType());
									Message msg = new Message();
									// 4119 is used only by this method.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	/* 功能描述：		获取参与活动列表
*/
		public  static  void getSignUpList(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
			 // Maps data.signuplist into B3_ShangJiaHuoDongEntity items under what 20500, the same
			 // entity type used for activity lists. arg1 is 1 with the list or 2 with
			 // status.message.
			 mRequestQueue = queue(mContext);
			StringRequest sr = new StringRequest(method, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String arg0) {
		 
							String str = removeBOM(arg0);
							String clean_json = jsonPart(str);
							// The cut reply is passed to ToolsUtil.print before it is parsed.
							ToolsUtil.print("----", "member_  arg0  =====================    " + clean_json );
							try {
								
								JSONObject jsonobject = new JSONObject(clean_json);
								
									JSONObject statusjson =	jsonobject.getJSONObject("status");
									String succeed = statusjson.getString("succeed");
									String message =statusjson.getString("message");
									if(succeed.equals("1")){
										JSONObject data = jsonobject.getJSONObject("data");
										// signuplist must be a JSON array inside data; otherwise
										// no 20500 message is sent.
										JSONArray signuplist= data.getJSONArray("signuplist");
										 ArrayList<B3_ShangJiaHuoDongEntity> list = new ArrayList<B3_ShangJiaHuoDongEntity>();
								                Gson gson = new Gson();
								                list = gson.fromJson(signuplist.toString(),
								                    new TypeToken<ArrayList<B3_ShangJiaHuoDongEntity>>() {
								                    }.getType());
										Message msg = new Message();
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
			mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
		}
		
/* 功能描述：		获取活动详情
*/
	public  static  void getActivityDetail(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 // Runs the same code as getActivityList: it reads data.activitylist as an array and sends
		 // a list of B3_ShangJiaHuoDongEntity under what 4115, so callers of this detail request
		 // take the entity from that list. A refusal sends status.message with arg1 2.
		 mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = jsonPart(str);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									
									JSONObject data = jsonobject.getJSONObject("data");
									// A detail sent as a single object rather than an activitylist
									// array throws here, and no message follows.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
/* 功能描述：		收藏活动
*/
public  static  void createActivityFavorite(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
	 // Favourites an activity and reports what 4120 with status.message in obj, arg1 1 on success
	 // or 2 on refusal; the reply's data is not read. isActivityFavorite can be called afterwards
	 // to read the stored state.
	 mRequestQueue = queue(mContext);
	StringRequest sr = new StringRequest(method, url,
			new Response.Listener<String>() {
				@Override
				public void onResponse(String arg0) {

					String str = removeBOM(arg0);
					String clean_json = jsonPart(str);
					try {
						
						JSONObject jsonobject = new JSONObject(clean_json);
						
							JSONObject statusjson =	jsonobject.getJSONObject("status");
							String succeed = statusjson.getString("succeed");
							String message =statusjson.getString("message");
							if(succeed.equals("1")){
								Message msg = new Message();
								// 4120 is used only by this method.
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
	mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
}
/* 功能描述：		获取兑换产品列表
*/
	public  static  void GetExchangeProductList(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 // Maps data.productlist into A9_JinBiShangChengGridViewEntity items under what 4115: arg1
		 // 1 with the list, 2 with status.message. getActivityList and getActivityDetail use the
		 // same what with a different entity type.
		 mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = jsonPart(str);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									
									JSONObject data = jsonobject.getJSONObject("data");
									// The productlist key is also read by searchProduct,
									// getProductList and getProductDetail, which map it to
									// B1_ShangJiaXiangQing_FuWuEntity instead.
									JSONArray productlist= data.getJSONArray("productlist");
									 ArrayList<A9_JinBiShangChengGridViewEntity> list = new ArrayList<A9_JinBiShangChengGridViewEntity>();
							                Gson gson = new Gson();
							                list = gson.fromJson(productlist.toString(),
							                    new TypeToken<ArrayList<A9_JinBiShangChengGridViewEntity>>() {
							                    }.getType());
									Message msg = new Message();
									// Shares 4115 with the activity list methods.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
/* 功能描述：		判断活动是否已经收藏
*/
	public  static  void isActivityFavorite(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 // On success obj is data.is_favorite as a String under what 4121, with arg1 1; on refusal
		 // it is status.message with arg1 2. getString coerces, so a numeric 1 arrives as "1" and
		 // a boolean true as "true", and the handler compares those strings.
		 mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = jsonPart(str);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									JSONObject data = jsonobject.getJSONObject("data");
									// A missing is_favorite throws JSONException, and the handler
									// gets no 4121 message.
									String is_favorite= data.getString("is_favorite");
									Message msg = new Message();
									// 4121 is unique to this method.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
/* 功能描述：		发布活动信息
*/
	public  static  void createActivity(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 // Publishes an activity and reports what 4116 with status.message, arg1 1 on success or 2
		 // on refusal. lingQuYouHuiQuan uses the same what, so a handler shared by both needs to
		 // know which request it sent.
		 mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = jsonPart(str);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									
									Message msg = new Message();
									// obj is the message String in both branches.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	
/* 功能描述：		判断会员是否已报活动
*/
	public  static  void isHuodongBaoMing(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 // On success obj is data.is_signup as a String under what 4117 with arg1 1; on refusal it
		 // is status.message with arg1 2. createExchangeOrder also sends 4117, with the message
		 // text on both branches, so two Strings under one code mean different things depending on
		 // the request.
		 mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = jsonPart(str);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									JSONObject data = jsonobject.getJSONObject("data");
									// getString coerces a numeric is_signup such as 0 to "0"; a
									// missing key ends in the JSONException catch with no message.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
/* 功能描述：		创建兑换订单
*/
	public  static  void createExchangeOrder(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 // Creates an exchange order and reports what 4117 with status.message, arg1 1 on success
		 // or 2 on refusal; no order data is read back.
		 mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = jsonPart(str);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){
									
									Message msg = new Message();
									// Shared with isHuodongBaoMing, which puts is_signup in obj
									// instead.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
/* 功能描述：		获取商家列表
*/
	public  static  void getShopList(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
		 // Maps data.shoplist into B1_ShangChengFragment_ListViewEntity items under what 8193:
		 // arg1 1 with the list, 2 with status.message. getShopFavoriteList sends the same code
		 // and type, and shake also sends 8193 with a gold coin String in obj.
		 mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
	 
						String str = removeBOM(arg0);
						String clean_json = jsonPart(str);
						try {
							
							JSONObject jsonobject = new JSONObject(clean_json);
							
								JSONObject statusjson =	jsonobject.getJSONObject("status");
								String succeed = statusjson.getString("succeed");
								String message =statusjson.getString("message");
								if(succeed.equals("1")){

									JSONObject data = jsonobject.getJSONObject("data");
									// shoplist must be an array inside data; an empty array is
									// sent as an empty list with arg1 1.
									JSONArray shoplist= data.getJSONArray("shoplist");
									 ArrayList<B1_ShangChengFragment_ListViewEntity> list = new ArrayList<B1_ShangChengFragment_ListViewEntity>();
							                Gson gson = new Gson();
							                list = gson.fromJson(shoplist.toString(),
							                    new TypeToken<ArrayList<B1_ShangChengFragment_ListViewEntity>>() {
							                    }.getType());
									Message msg = new Message();
									// 8193 is shared with getShopFavoriteList and shake.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	
	
	
	
	/* 功能描述：		搜索商品列表
	*/
		public  static  void searchProduct(final Context mContext,int method,String url,final JsonObject json,final Handler handler) {
			 // Maps data.productlist into B1_ShangJiaXiangQing_FuWuEntity items under what 8194:
			 // arg1 1 with the list, 2 with status.message. getProductList and getProductDetail do
			 // the same, and getCoinOrderList and getGoldcoinRecordList also send 8194 with other
			 // entity types.
			 mRequestQueue = queue(mContext);
			StringRequest sr = new StringRequest(method, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String arg0) {
		 
							String str = removeBOM(arg0);
							String clean_json = jsonPart(str);
							try {
								
								JSONObject jsonobject = new JSONObject(clean_json);
								
									JSONObject statusjson =	jsonobject.getJSONObject("status");
									String succeed = statusjson.getString("succeed");
									String message =statusjson.getString("message");
									if(succeed.equals("1")){

										JSONObject data = jsonobject.getJSONObject("data");
										// No matches comes back as an empty array and is sent as
										// an empty list with arg1 1.
										JSONArray productlist= data.getJSONArray("productlist");
										 ArrayList<B1_ShangJiaXiangQing_FuWuEntity> list = new ArrayList<B1_ShangJiaXiangQing_FuWuEntity>();
								                Gson gson = new Gson();
								                list = gson.fromJson(productlist.toString(),
								                    new TypeToken<ArrayList<B1_ShangJiaXiangQing_FuWuEntity>>() {
								                    }.getType());
										Message msg = new Message();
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
			mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
		}


    /**
     * Maps the whole data object into one UserInfo and sends it under what 20501 with arg1 1; a
     * refusal sends status.message with arg1 2. The parameters are named methodType and body here,
     * but methodType is passed to StringRequest just as method is in the other methods.
     */
    public static void otherLogin(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                // Keeps only the span from the first '{' to the last '}', dropping any text around
                // the JSON object. For example, "x{\"a\":1}\n" becomes "{\"a\":1}". A body with no
                // '{' is kept whole, and the JSONException catch below takes it.
                data = jsonPart(data);
                try {
                    JSONObject mJsonObject = new JSONObject(data);
                    JSONObject mObject = mJsonObject.getJSONObject("status");
                    String succeed = mObject.getString("succeed");
                    String errdesc = mObject.getString("message");
                    if (succeed.equals("1")) {
                        // mObject is reused: from here on it points at data, not status.
                        mObject = mJsonObject.getJSONObject("data");
                        TypeToken<UserInfo> mTypeToken = new TypeToken<UserInfo>() {
                        };
                        Gson mGson = new Gson();
                        // A data value that is not an object makes getJSONObject throw, so the
                        // handler gets no 20501 message.
                        UserInfo Order = mGson.fromJson(mObject.toString(), mTypeToken.getType());
                        Message msg = new Message();
                        msg.what = 20501;
                        msg.obj = Order;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 20501;
                        msg.obj = errdesc;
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
                ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Maps data.orderlist into A9_5_JinBiDuiHuanJiLuEntity items under what 8194: arg1 1 with the
     * list, 2 with status.message. getOrderList reads the same orderlist key into
     * E8_ShangChengDingDan under 20499, and the product list methods share 8194.
     */
    public static void getCoinOrderList(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = jsonPart(data);
                try {
                    JSONObject mJsonObject = new JSONObject(data);
                    JSONObject mObject = mJsonObject.getJSONObject("status");
                    String succeed = mObject.getString("succeed");
                    String errdesc = mObject.getString("message");
                    if (succeed.equals("1")) {
                        mObject = mJsonObject.getJSONObject("data");
                        // mObject now points at data; orderlist must be an array in it.
                        JSONArray mArray = mObject.getJSONArray("orderlist");
                        ArrayList<A9_5_JinBiDuiHuanJiLuEntity> listOrder = new ArrayList<>();
                        TypeToken<ArrayList<A9_5_JinBiDuiHuanJiLuEntity>> mTypeToken = new TypeToken<ArrayList<A9_5_JinBiDuiHuanJiLuEntity>>() {
                        };
                        Gson mGson = new Gson();
                        listOrder = mGson.fromJson(mArray.toString(),
                                mTypeToken.getType());
                        Message msg = new Message();
                        // 8194 is shared with searchProduct, getGoldcoinRecordList, getProductList
                        // and getProductDetail.
                        msg.what = 8194;
                        msg.obj = listOrder;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 8194;
                        msg.obj = errdesc;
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
                ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Maps data.recordlist into A9_3_JinBiHuoQuJiLuEntity items under what 8194: arg1 1 with the
     * list, 2 with status.message. The same what carries product and coin order lists from other
     * methods.
     */
    public static void getGoldcoinRecordList(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        mRequestQueue = queue(mContext);//创建RequestQueue对象
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = jsonPart(data);
                try {
                    JSONObject data_jsonobject = new JSONObject(data);
                    JSONObject status_jsonobject = data_jsonobject.getJSONObject("status");
                    String succeed = status_jsonobject.getString("succeed");
                    String errdesc = status_jsonobject.getString("message");
                    if (succeed.equals("1")) {
                        // recordlist must be an array inside data; otherwise no message is sent.
                        JSONArray jsonArray_jsonObject = data_jsonobject.getJSONObject("data").getJSONArray("recordlist");
                        ArrayList<A9_3_JinBiHuoQuJiLuEntity> arrayList = new ArrayList<>();
                        TypeToken<ArrayList<A9_3_JinBiHuoQuJiLuEntity>> mTypeToken = new TypeToken<ArrayList<A9_3_JinBiHuoQuJiLuEntity>>() {
                        };
                        Gson mGson = new Gson();
                        arrayList = mGson.fromJson(jsonArray_jsonObject.toString(), mTypeToken.getType());
                        Message msg = new Message();
                        msg.what = 8194;
                        msg.obj = arrayList;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 8194;
                        msg.obj = errdesc;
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
                ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Maps data.productlist into B1_ShangJiaXiangQing_FuWuEntity items under what 8194, exactly as
     * searchProduct and getProductDetail do; arg1 1 with the list, 2 with status.message.
     */
    public static void getProductList(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        mRequestQueue = queue(mContext);//创建RequestQueue对象
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = jsonPart(data);
                try {
                    JSONObject data_jsonobject = new JSONObject(data);
                    JSONObject status_jsonobject = data_jsonobject.getJSONObject("status");
                    String succeed = status_jsonobject.getString("succeed");
                    String errdesc = status_jsonobject.getString("message");
                    if (succeed.equals("1")) {
                        // An empty productlist yields an empty list with arg1 1.
                        JSONArray jsonArray_jsonObject = data_jsonobject.getJSONObject("data").getJSONArray("productlist");
                        ArrayList<B1_ShangJiaXiangQing_FuWuEntity> arrayList = new ArrayList<>();
                        TypeToken<ArrayList<B1_ShangJiaXiangQing_FuWuEntity>> mTypeToken = new TypeToken<ArrayList<B1_ShangJiaXiangQing_FuWuEntity>>() {
                        };
                        Gson mGson = new Gson();
                        arrayList = mGson.fromJson(jsonArray_jsonObject.toString(), mTypeToken.getType());
                        Message msg = new Message();
                        msg.what = 8194;
                        msg.obj = arrayList;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 8194;
                        msg.obj = errdesc;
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
                ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }


    //获取商品详细信息
    public static void getOrderDetail(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = queue(mContext);
        // Reads data.orderdetail into one A1_1_1_ShangPinXiangQing and sends it under what 16388
        // with arg1 left at 0. On refusal it toasts status.message and still sends 16388, with obj
        // null. A handler tells the outcomes apart by checking obj for null, not by arg1.
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = jsonPart(data);
                try {
                    JSONObject mJsonObject = new JSONObject(data);
                    JSONObject mObject = mJsonObject.getJSONObject("status");
                    String succeed = mObject.getString("succeed");
                    String errdesc = mObject.getString("message");
                    if (succeed.equals("1")) {
                        mObject = mJsonObject.getJSONObject("data");
                        // mObject first moves to data and then to data.orderdetail; either one
                        // missing or not an object throws and nothing is sent.
                        mObject = mObject.getJSONObject("orderdetail");
                        TypeToken<A1_1_1_ShangPinXiangQing> mTypeToken = new TypeToken<A1_1_1_ShangPinXiangQing>() {
                        };
                        Gson mGson = new Gson();
                        // Passes the order detail text to ToolsUtil.print before Gson maps it.
                        ToolsUtil.print("----", "orderdetail  JSON ====================== " + mObject.toString());
                        A1_1_1_ShangPinXiangQing Order = mGson.fromJson(mObject.toString(), mTypeToken.getType());
                        Message msg = new Message();
                        msg.what = 16388;
                        msg.obj = Order;
                        handler.sendMessage(msg);
                    } else {
                        Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
                        // An empty message: obj stays null and arg1 stays 0, which is the only
                        // sign of refusal here.
                        Message msg = new Message();
                        msg.what = 16388;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Pays an order. On success it sends data.charge as a String under what 8216 with arg1 1. On
     * refusal it shows a fixed toast and sends no message, so the handler hears only about
     * success; a network failure also shows only a toast.
     */
    public static void payOrder(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = jsonPart(data);
                // The cut reply is passed to ToolsUtil.print before parsing.
                ToolsUtil.print("----", "arg0 ==========" + data);
                try {
                    JSONObject jsonObject_data = new JSONObject(data);
                    JSONObject statusObject = jsonObject_data.getJSONObject("status");
                    String succeed = statusObject.getString("succeed");
                    String errdesc = statusObject.getString("message");
                    if (succeed.equals("1")) {
                        statusObject = jsonObject_data.getJSONObject("data");
                        // statusObject is reused to point at data. getString on charge returns a
                        // string value as it is; if charge is a JSON object, Android's org.json
                        // returns that object's JSON text.
                        String charge = statusObject.getString("charge");
                        ToolsUtil.print("----", "charge =============   " + charge);
                        Message msg = new Message();
                        msg.what = 8216;
                        msg.obj = charge;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {
                        // The server's status.message is not shown here; the toast text is fixed.
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    //获取商品详细信息
    public static void getProductDetail(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = queue(mContext);
        // Parses exactly like getProductList: data.productlist becomes
        // B1_ShangJiaXiangQing_FuWuEntity items under what 8194, with arg1 1 and the list, or arg1
        // 2 and status.message. A single product's details therefore also arrive as a list.
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = jsonPart(data);
                try {
                    JSONObject data_jsonobject = new JSONObject(data);
                    JSONObject status_jsonobject = data_jsonobject.getJSONObject("status");
                    String succeed = status_jsonobject.getString("succeed");
                    String errdesc = status_jsonobject.getString("message");
                    if (succeed.equals("1")) {
                        // productlist must be an array; a one-product reply gives a one-element
                        // list.
                        JSONArray jsonArray_jsonObject = data_jsonobject.getJSONObject("data").getJSONArray("productlist");
                        ArrayList<B1_ShangJiaXiangQing_FuWuEntity> arrayList = new ArrayList<>();
                        TypeToken<ArrayList<B1_ShangJiaXiangQing_FuWuEntity>> mTypeToken = new TypeToken<ArrayList<B1_ShangJiaXiangQing_FuWuEntity>>() {
                        };
                        Gson mGson = new Gson();
                        arrayList = mGson.fromJson(jsonArray_jsonObject.toString(), mTypeToken.getType());
                        Message msg = new Message();
                        msg.what = 8194;
                        msg.obj = arrayList;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 8194;
                        msg.obj = errdesc;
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
                ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Maps data.commentlist into B1_ShangJiaXiangQing_PingLunEntity items under what 8196: arg1 1
     * with the list, 2 with status.message. The same commentlist key is read into
     * A6_1_LinLiQuanWenZhangEntity by the article and discussion comment methods.
     */
    public static void getProductCommentList(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        mRequestQueue = queue(mContext);//创建RequestQueue对象
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = jsonPart(data);
                try {
                    JSONObject data_jsonobject = new JSONObject(data);
                    JSONObject status_jsonobject = data_jsonobject.getJSONObject("status");
                    String succeed = status_jsonobject.getString("succeed");
                    String errdesc = status_jsonobject.getString("message");
                    if (succeed.equals("1")) {
                        // An empty commentlist is sent as an empty list with arg1 1.
                        JSONArray jsonArray_jsonObject = data_jsonobject.getJSONObject("data").getJSONArray("commentlist");
                        ArrayList<B1_ShangJiaXiangQing_PingLunEntity> arrayList = new ArrayList<>();
                        TypeToken<ArrayList<B1_ShangJiaXiangQing_PingLunEntity>> mTypeToken = new TypeToken<ArrayList<B1_ShangJiaXiangQing_PingLunEntity>>() {
                        };
                        Gson mGson = new Gson();
                        arrayList = mGson.fromJson(jsonArray_jsonObject.toString(), mTypeToken.getType());
                        Message msg = new Message();
                        msg.what = 8196;
                        msg.obj = arrayList;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 8196;
                        msg.obj = errdesc;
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
                ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Maps data.friendlist into C4_TongXunLuEntity items under what 12297: arg1 1 with the list, 2
     * with status.message. searchFriends reads the same key and type under 12289.
     */
    public static void getFriendsList(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        mRequestQueue = queue(mContext);//创建RequestQueue对象
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = jsonPart(data);
                try {
                    JSONObject data_jsonobject = new JSONObject(data);
                    JSONObject status_jsonobject = data_jsonobject.getJSONObject("status");
                    String succeed = status_jsonobject.getString("succeed");
                    String errdesc = status_jsonobject.getString("message");
                    if (succeed.equals("1")) {
                        // friendlist must be an array inside data; otherwise the handler gets no
                        // 12297 message.
                        JSONArray jsonArray_jsonObject = data_jsonobject.getJSONObject("data").getJSONArray("friendlist");
                        ArrayList<C4_TongXunLuEntity> arrayList = new ArrayList<>();
                        TypeToken<ArrayList<C4_TongXunLuEntity>> mTypeToken = new TypeToken<ArrayList<C4_TongXunLuEntity>>() {
                        };
                        Gson mGson = new Gson();
                        arrayList = mGson.fromJson(jsonArray_jsonObject.toString(), mTypeToken.getType());
                        Message msg = new Message();
                        msg.what = 12297;
                        msg.obj = arrayList;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 12297;
                        msg.obj = errdesc;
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
                ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Builds an A1_QianDao by hand rather than with Gson. It copies data.gold_coin and
     * data.signin_order through getInt and sends the object under what 4096 with arg1 1; a refusal
     * sends status.message with arg1 2. createShopError also uses 4096, with a String in obj.
     */
    public static void sign(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = jsonPart(data);
                try {
                    JSONObject data_jsonObject = new JSONObject(data);
                    JSONObject status_jsonObject = data_jsonObject.getJSONObject("status");
                    String succeed = status_jsonObject.getString("succeed");
                    String errdesc = status_jsonObject.getString("message");
                    if (succeed.equals("1")) {  //返回成功
                        JSONObject jsonObject_data = data_jsonObject.getJSONObject("data");
                        A1_QianDao a1_qianDao = new A1_QianDao();
                        // getInt coerces numeric strings, so "gold_coin":"5" gives 5 and 5.9 gives
                        // 5. A missing key or text such as "" throws, and then no 4096 message is
                        // sent.
                        a1_qianDao.setGold_coin(jsonObject_data.getInt("gold_coin"));
                        // signin_order follows the same getInt rules; both values must be present
                        // for the message to be sent.
                        a1_qianDao.setSignin_order(jsonObject_data.getInt("signin_order"));
                        Message msg = new Message();
                        msg.what = 4096;
                        msg.obj = a1_qianDao;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else { //else 失败
                        Message msg = new Message();
                        msg.what = 4096;
                        msg.obj = errdesc;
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
                ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Reports what 4096 with status.message in obj, arg1 1 on success or 2 on refusal. sign uses
     * 4096 with an A1_QianDao in obj, so a handler shared by both must know which request it sent
     * before casting.
     */
    public static void createShopError(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = jsonPart(data);
                try {
                    JSONObject data_jsonObject = new JSONObject(data);
                    JSONObject status_jsonObject = data_jsonObject.getJSONObject("status");
                    String succeed = status_jsonObject.getString("succeed");
                    String errdesc = status_jsonObject.getString("message");
                    if (succeed.equals("1")) {  //返回成功
                        // obj is the message String on both branches.
                        Message msg = new Message();
                        msg.what = 4096;
                        msg.obj = errdesc;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else { //else 失败
                        Message msg = new Message();
                        msg.what = 4096;
                        msg.obj = errdesc;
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
                ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * 取出回复中第一个 '{' 到最后一个 '}' 的部分；没有时原样返回，由 JSON 解析报错
     */
    public static String jsonPart(String data) {
        // indexOf finds the first '{' and lastIndexOf the last '}', so nested objects stay whole:
        // in x{"a":{"b":1}}y, start is 1 and end is 13, and the slice is the whole outer object.
        // An empty string has no '{', so start is -1 and it is returned unchanged. A null data
        // throws NullPointerException on the first call.
        int start = data.indexOf('{'), end = data.lastIndexOf('}');
        // The slice is start through end + 1 because substring's end index is exclusive. For "}x{"
        // start is 2 and end is 0, so end < start and the text is returned as is.
        return start < 0 || end < start ? data : data.substring(start, end + 1);
    }

    /**
     * 删除字符串中的字节码标记位
     */
    public static final String removeBOM(String data) {
        // TextUtils.isEmpty is true for both null and "", so either one comes back unchanged
        // before startsWith runs.
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        if (data.startsWith("\ufeff")) {
            return data.substring(1);
        } else {
            return data;
        }
    }


    /**
     * Maps data.addresslist into E2_1_ShouHuoDiZhi items and sends them under what 20483, with
     * arg1 left at 0. A refusal only toasts status.message and sends nothing, so the handler
     * receives 20483 only on success.
     */
    public static void getAddresses(final Context mContext, int method, String url, JsonObject json,
                                              final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        // The reply is cut from the first '{' to the last '}', so xx{"a":1}yy
                        // gives {"a":1}. A reply with no '{' is kept whole, and the JSONException
                        // catch below takes it.
                        String resp = removeBOM(response);
                        // keep only the JSON object part of the reply
                        String JSON = jsonPart(resp);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {
                                // addresslist must be an array; an empty one is sent as an empty
                                // list, which the handler sees as a success with no addresses.
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("addresslist");
                                ArrayList<E2_1_ShouHuoDiZhi> arrayList = new ArrayList<E2_1_ShouHuoDiZhi>();
                                Gson gson = new Gson();

                                arrayList = gson.fromJson(jsonArray.toString(),
                                        new TypeToken<ArrayList<E2_1_ShouHuoDiZhi>>() {
                                        }.getType());

                                Message msg = new Message();
                                // 20483 carries only the list; no arg1 is set.
                                msg.what = 20483;
                                msg.obj = arrayList;
                                handler.sendMessage(msg);

                            } else {
                                // Same text as message above, shown as a toast instead of being
                                // sent.
                                String errdesc = statusObj.getString("message");
                                Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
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

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Adds to the cart and reports what 16385 with status.message, arg1 1 on success or 2 on
     * refusal. getXiuGaiNum and getAddOrder send 16385 too, with a count or a charge string in
     * obj, so a handler serving several of them must know which request it sent.
     */
    public static void getAddShopCart(final Context mContext, int method, String url, JsonObject json,
                                 final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
                                // obj is the message String in both branches.
                                msg.what = 16385;
                                msg.obj = message;
                                msg.arg1 = 1;
                                handler.sendMessage(msg);

                            } else {
                                Message msg = new Message();
                                msg.what = 16385;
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
            public void onErrorResponse(VolleyError error) {
                ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

            }
        });
        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * num is only echoed back. The handler gets what 16385 with num as text, for example 3
     * becomes "3", with arg1 left at 0 on success and 2 when the server refused or could not be
     * reached, after a toast.
     */
    public static void getXiuGaiNum(final Context mContext, int method, String url, JsonObject json,
                                 final Handler handler, final int num) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
                                msg.what = 16385;
                                // ""+num turns the int into its decimal text, for example 3
                                // becomes "3" and -1 becomes "-1".
                                msg.obj = ""+num;
                                handler.sendMessage(msg);

                            } else {
                                String errdesc = statusObj.getString("message");
                                Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
                                // obtainMessage(16385, 2, 0, obj) sets what, arg1 = 2, arg2 = 0
                                // and obj in one call and ties the message to this handler, so
                                // sendMessage delivers it there.
                                handler.sendMessage(handler.obtainMessage(16385, 2, 0, "" + num));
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
                // Unlike most methods here, a network failure also reaches the handler, with the
                // same arg1 2 as a refusal, after the toast.
                handler.sendMessage(handler.obtainMessage(16385, 2, 0, "" + num));

            }
        });

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Maps data.confirmorder into D2_GouWuCheQueRenDingDan items and sends them under what 16388
     * with arg1 left at 0. A refusal only toasts status.message. getOrderDetail also uses 16388
     * but with a single entity, or null, in obj.
     */
    public static void getConfirmOrder(final Context mContext, int method, String url, JsonObject json,
                                    final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);
                        // The cut reply is passed to ToolsUtil.print with its own label before
                        // parsing.
                        ToolsUtil.print("----", "ShangPin JSON = " + JSON);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                // confirmorder must be an array inside data; a single object there
                                // throws and no message is sent.
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("confirmorder");
                                ArrayList<D2_GouWuCheQueRenDingDan> arrayList = new ArrayList<D2_GouWuCheQueRenDingDan>();
                                Gson gson = new Gson();

                                arrayList = gson.fromJson(jsonArray.toString(),
                                        new TypeToken<ArrayList<D2_GouWuCheQueRenDingDan>>() {
                                        }.getType());

                                Message msg = new Message();
                                // No arg1 here; a handler receives 16388 from this method only on
                                // success.
                                msg.what = 16388;
                                msg.obj = arrayList;
                                handler.sendMessage(msg);

                            } else {
                                String errdesc = statusObj.getString("message");
                                Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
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

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));

    }

    /**
     * On success this sends what 16385, arg1 1 and data.charge as a String. On failure it sends
     * the same what with the server message and arg1 2.
     */
    public static void getAddOrder(final Context mContext, int method, String url, JsonObject json,
                                    final Handler handler) {
        // The reply is cut and passed to ToolsUtil.print before parsing, so it is handed over even
        // if parsing then fails and no message is sent.
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);
                        ToolsUtil.print("----", "添加订单  json =  =============   " + JSON);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                // getString returns a string charge as it is; if charge is a JSON
                                // object, Android's org.json hands back its JSON text, so obj can
                                // be a whole JSON document in string form.
                                String charge= jsonObject.getJSONObject("data").getString("charge");

                                Message msg = new Message();
                                msg.what = 16385;
                                msg.obj = charge;
                                msg.arg1 = 1;
                                handler.sendMessage(msg);

                            } else {
                                // The same text as message read above.
                                String errdesc = statusObj.getString("message");

                                Message msg = new Message();
                                msg.what = 16385;
                                msg.obj = errdesc;
                                msg.arg1 = 2;
                                handler.sendMessage(msg);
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

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Maps data.orderlist into E8_ShangChengDingDan items under what 20499: arg1 1 with the list,
     * 2 with status.message. getCoinOrderList reads the same key into A9_5_JinBiDuiHuanJiLuEntity
     * under 8194.
     */
    public static void getOrderList(final Context mContext, int method, String url, JsonObject json,
                                           final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                // orderlist must be an array inside data; otherwise the
                                // JSONException is printed and nothing is sent.
                                JSONArray jsonArray = jsonObject.getJSONObject("data")
                                        .getJSONArray("orderlist");
                                ArrayList<E8_ShangChengDingDan> arrayList = new ArrayList<E8_ShangChengDingDan>();
                                Gson gson = new Gson();

                                arrayList = gson.fromJson(jsonArray.toString(),
                                        new TypeToken<ArrayList<E8_ShangChengDingDan>>() {
                                        }.getType());

                                Message msg = new Message();
                                msg.what = 20499;
                                msg.obj = arrayList;
                                msg.arg1 = 1;
                                handler.sendMessage(msg);

                            } else {

                                Message msg = new Message();
                                msg.what = 20499;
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
            public void onErrorResponse(VolleyError error) {
                ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

            }
        });

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Cancels an order and reports what 20519 with status.message in obj, arg1 1 on success or 2
     * on refusal. querenshouhuo and shanchudingdan use the nearby codes 20521 and 20520, so all
     * three can share one handler.
     */
    public static void quxiaodingdan(final Context mContext, int method, String url, JsonObject json,
                                      final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
                                // obj is the message String on both branches.
                                msg.what = 20519;
                                msg.obj = message;
                                msg.arg1 = 1;
                                handler.sendMessage(msg);

                            } else {

                                Message msg = new Message();
                                msg.what = 20519;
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
            public void onErrorResponse(VolleyError error) {
                ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

            }
        });

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Confirms receipt and reports what 20521 with status.message, arg1 1 on success or 2 on
     * refusal; no order data is read back.
     */
    public static void querenshouhuo(final Context mContext, int method, String url, JsonObject json,
                                     final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
                                // 20521 is used only by this method.
                                msg.what = 20521;
                                msg.obj = message;
                                msg.arg1 = 1;
                                handler.sendMessage(msg);

                            } else {

                                Message msg = new Message();
                                msg.what = 20521;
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
            public void onErrorResponse(VolleyError error) {
                ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

            }
        });

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Deletes an order and reports what 20520 with status.message in obj, arg1 1 on success or 2
     * on refusal.
     */
    public static void shanchudingdan(final Context mContext, int method, String url, JsonObject json,
                                      final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
                                // 20520 is used only by this method.
                                msg.what = 20520;
                                msg.obj = message;
                                msg.arg1 = 1;
                                handler.sendMessage(msg);

                            } else {

                                Message msg = new Message();
                                msg.what = 20520;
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
            public void onErrorResponse(VolleyError error) {
                ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

            }
        });

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Maps data.arealist into ProvinceBean items for every level; i only picks the what code and
     * is not sent with the request. For example i = 2 sends the list under 20485. Any i other than
     * 1, 2 or 3 leaves what at 0, the default of a new Message. A refusal only toasts
     * status.message.
     */
    public static void getAreas(final Context mContext, int method, String url, JsonObject json,
                                final Handler handler, final int i) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);
                        ToolsUtil.print("----", "province = " + JSON);
                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                // arealist must be an array inside data; the same ProvinceBean
                                // type is used whichever level i names.
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("arealist");
                                ArrayList<ProvinceBean> arrayList = new ArrayList<ProvinceBean>();
                                Gson gson = new Gson();

                                arrayList = gson.fromJson(jsonArray.toString(),
                                        new TypeToken<ArrayList<ProvinceBean>>() {
                                        }.getType());

                                // arg1 is not set, so the handler gets only what and the list.
                                Message msg = new Message();
                                // level 1 = province, 2 = city, 3 = district
                                if (i == 1) {
                                    msg.what = 20484;
                                } else if (i == 2) {
                                    msg.what = 20485;
                                } else if (i == 3) {
                                    msg.what = 20486;
                                }
                                msg.obj = arrayList;
                                handler.sendMessage(msg);

                            } else {
                                String errdesc = statusObj.getString("message");
                                Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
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

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Adds an address and reports what 20487 with status.message, arg1 1 on success or 2 on
     * refusal. setWalletPassword sends the same what and shape, so one handler cannot tell the two
     * apart by what.
     */
    public static void addAddress(final Context mContext, int method, String url, JsonObject json,
                                         final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
                                // 20487 is shared with setWalletPassword.
                                msg.what = 20487;
                                msg.obj = message;
                                msg.arg1 = 1;
                                handler.sendMessage(msg);

                            } else {

                                Message msg = new Message();
                                msg.what = 20487;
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
            public void onErrorResponse(VolleyError error) {
                ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

            }
        });

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Sets the wallet password and reports what 20487 with status.message, arg1 1 on success or 2
     * on refusal, the same code as addAddress.
     */
    public static void setWalletPassword(final Context mContext, int method, String url, JsonObject json,
                                  final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
                                // Same what as addAddress; obj is the message String on both
                                // branches.
                                msg.what = 20487;
                                msg.obj = message;
                                msg.arg1 = 1;
                                handler.sendMessage(msg);

                            } else {
                                Message msg = new Message();
                                msg.what = 20487;
                                msg.arg1 = 2;
                                msg.obj = message;
                                handler.sendMessage(msg);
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

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Edits an address and sends status.message under what 20488 with arg1 left at 0, only on
     * success. A refusal toasts status.message and sends nothing, so the handler receives 20488
     * only when the edit succeeded.
     */
    public static void editAddress(final Context mContext, int method, String url, JsonObject json,
                                         final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
                                // No arg1: receiving this what is itself the success signal.
                                msg.what = 20488;
                                msg.obj = message;
                                handler.sendMessage(msg);

                            } else {
                                // The same text as message, shown as a toast instead of being
                                // sent.
                                String errdesc = statusObj.getString("message");
                                Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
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

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }

    /**
     * Sets an address as the default and reports what 20489 with status.message, arg1 1 on success
     * or 2 on refusal.
     */
    public static void AddressMoRen(final Context mContext, int method, String url, JsonObject json,
                                   final Handler handler) {
        mRequestQueue = queue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = jsonPart(resp);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
                                // 20489 is used only by this method.
                                msg.what = 20489;
                                msg.obj = message;
                                msg.arg1 = 1;
                                handler.sendMessage(msg);

                            } else {

                                Message msg = new Message();
                                msg.what = 20489;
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
            public void onErrorResponse(VolleyError error) {
                ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

            }
        });

        mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
    }



	/**
	 * 获取购物车列表
	 */
	public static void ShopCart(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// Maps data.shopcartlist into D1_GouWuCheList items under what 16789505: arg1 1 with the
		// list, 2 with status.message. A network failure shows a toast and sends nothing.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				// This keeps the text from the first '{' through the last '}', so "xx{"a":1}yy"
				// becomes "{"a":1}". If the response has no '{' or '}', it is kept whole, and
				// the JSONException catch below takes it.
				String json=jsonPart(arg0);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						// shopcartlist must be an array inside data; an empty cart comes back as
						// an empty list with arg1 1.
						JSONArray jsonArray=jsonobject.getJSONObject("data").getJSONArray("shopcartlist");
						ArrayList<D1_GouWuCheList> arrlList=new ArrayList<D1_GouWuCheList>();
						Gson gson=new Gson();
						arrlList=gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<D1_GouWuCheList>>() {}.getType());
						Message msgs = new Message();
						// 16789505 is used only by this method; it fits in what's int range like
						// the others.
						msgs.what = 16789505;
						msgs.obj = arrlList;
						msgs.arg1 = 1;
						handler.sendMessage(msgs);
					}else {
						Message msgs = new Message();
						msgs.what = 16789505;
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/**
	 * 删除地址
	 */
	public static void AddressDelete(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// Deletes an address and reports what 20496 with status.message in obj, arg1 1 on success
		// or 2 on refusal.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						// obj is the message String on both branches.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}

	/**
	 * 删除购物车
	 */
	public static void deshopcart(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// Deletes cart items and sends what 16387 with status.message in obj for both outcomes,
		// with arg1 left at 0, so only the message text differs between success and refusal.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				// System.out.print writes the raw reply, byte order mark and any surrounding text
				// included, before any cleanup.
				System.out.print(""+arg0);
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						// Both branches build the same message shape; no arg1 is set in either.
						msgs.what = 16387;
						msgs.obj = errdesc;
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	

	/**
	 * 添加购物车/浏览统计
	 */
	public static void statisticalData(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// Sends a statistics request and reports what 20517 with status.message, arg1 1 on success
		// or 2 on refusal; the data member is not read.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						// 20517 is used only by this method.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	/**
	 * 添加商家收藏
	 */
	public static void createShopFavorite(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// Favourites a shop and reports what 4100 with status.message, arg1 1 on success or 2 on
		// refusal, the same what and shape as createArticleFavorite.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						// 4100 is shared with createArticleFavorite.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	/**
	 * 判断商家是否被收藏
	 */
	public static void isShopFavorite(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// On success obj is data.is_favorite as a String under what 8195 with arg1 1; on refusal
		// it is status.message with arg1 2. isActivityFavorite reads the same key for activities
		// under 4121.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						JSONObject jsonData=jsonobject.getJSONObject("data");
						// getString coerces, so a numeric 1 becomes "1"; a missing key throws and
						// no message is sent.
						String is_favorite=jsonData.getString("is_favorite");
						Message msgs = new Message();
						// 8195 is used only by this method.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	


	/**
	 * 获取商家收藏夹列表
	 */
	public static void getShopFavoriteList(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// Maps data.favoritelist into B1_ShangChengFragment_ListViewEntity items under what 8193,
		// the same code and type as getShopList. arg1 is 1 with the list or 2 with status.message.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						// The same favoritelist key is mapped to other types by
						// getActivityFavoriteList and getArticleFavoriteList.
						JSONArray jsonArray=jsonobject.getJSONObject("data").getJSONArray("favoritelist");
						ArrayList<B1_ShangChengFragment_ListViewEntity> arrlList=new ArrayList<B1_ShangChengFragment_ListViewEntity>();
						Gson gson=new Gson();
						arrlList=gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<B1_ShangChengFragment_ListViewEntity>>() {}.getType());
						Message msgs = new Message();
						// 8193 is shared with getShopList and shake.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	
	
	
	/**
	 * 摇一摇获得金币
	 * */
	public static void shake(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// On success obj is data.gold_coin as a String under what 8193 with arg1 1; on refusal it
		// is status.message with arg1 2. getShopList and getShopFavoriteList also send 8193 with
		// lists, so a handler shared with them must know which request it sent before casting obj.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						//获取金币
						JSONObject jsonDate=jsonobject.getJSONObject("data");
						// getString coerces a numeric gold_coin, so 10 arrives as "10"; a missing
						// key throws and nothing is sent.
						String gold_coin=jsonDate.getString("gold_coin");
						Message msgs = new Message();
						// obj is a String here, not a list as with the shop methods that use 8193.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	/**
	 * 删除收藏的商家
	 */
	public static void deleteFavoriteList(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// Removes favourited shops and reports what 20497 with status.message, arg1 1 on success
		// or 2 on refusal.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						// 20497 is used only by this method.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	/**
	 * 删除收藏的活动
	 */
	public static void deleteActivityFavorite(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// Removes a favourited activity and reports what 20503 with status.message, arg1 1 on
		// success or 2 on refusal.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						// 20503 is used only by this method.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	
	/**
	 * 删除收藏的文章
	 */
	public static void deleteArticleFavoriteList(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// Removes favourited articles and reports what 20498 with status.message, arg1 1 on
		// success or 2 on refusal.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						Message msgs = new Message();
						// 20498 is used only by this method.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	/**
	 * 获取提现记录列表
	 */
	public static void getCashRecordList(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// Maps data.cashRecordlist, with a capital R in the key, into E3_WoDeQianBaoEntity items
		// under what 4102: arg1 1 with the list, 2 with status.message. The coupon list methods
		// also send 4102, with B5_YouHuiQuanEntity lists.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
				// The cut reply is passed to ToolsUtil.print before parsing.
				ToolsUtil.print("----","member_  arg0  =====================    " + json);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					String errdesc=jsonStatus.getString("message");
					// The key lookup is case-sensitive, so a reply using cashrecordlist would
					// throw and send nothing.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	/**
	 *提现
	 */
	public static void qianbaotixian(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// Requests a withdrawal and reports what 20514 with status.message in obj, arg1 1 on
		// success or 2 on refusal. qianbaochongzhi also uses 20514, with a charge string in obj on
		// success.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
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
						// Reads status.message again; it is the same text as errdesc above.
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
	/**
	 *充值
	 */
	public static void qianbaochongzhi(final Context mContext,int method,String url , final JsonObject json, final Handler handler) {
		// On success obj is data.charge as a String under what 20514 with arg1 1; on refusal it is
		// status.message with arg1 2. The same what is used by qianbaotixian with a message String
		// on success, so a handler shared by both must track which request it sent.
		mRequestQueue = queue(mContext);
		StringRequest sr = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				arg0=removeBOM(arg0);
				String json=jsonPart(arg0);
				try {
					JSONObject jsonobject=new JSONObject(json);
					JSONObject jsonStatus=jsonobject.getJSONObject("status");
					String succeed=jsonStatus.getString("succeed");
					// The message is read and not kept; a missing status.message still throws
					// JSONException here, before succeed is checked.
					jsonStatus.getString("message");
					if (succeed.equals("1")) {//请求成功
						JSONObject data = jsonobject.getJSONObject("data");
						// A string charge is kept as it is; an object value comes back as its JSON
						// text from Android's org.json getString.
						String charge = data.getString("charge");
						Message msgs = new Message();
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
		mRequestQueue.add(sr.setTag(mContext).setShouldCache(false));
	}
}
