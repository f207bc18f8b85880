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
import com.ixvafen.weiwa.entities.A9_3_JinBiHuoQuJiLuEntity;
import com.ixvafen.weiwa.entities.A9_5_JinBiDuiHuanJiLuEntity;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_FuWuEntity;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_PingLunEntity;
import com.ixvafen.weiwa.entities.C4_TongXunLuEntity;
import com.ixvafen.weiwa.entities.UserInfo;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method sends one Volley request and expects a reply shaped as
 * {"status":{"succeed","message"},"data":{...}}. The result goes to the given Handler as a
 * Message. Where arg1 is set, 1 means obj holds parsed data and 2 means obj holds the server's
 * message text.
 */
public class DataParser {
    /**
     * This is replaced on every call, so it refers only to the queue of the most recent request.
     */
    private static RequestQueue mRequestQueue;

    /**
     * Posts what=20501. On success, obj is the UserInfo mapped from the whole "data" object.
     */
    public static void otherLogin(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = Volley.newRequestQueue(mContext);
        // Volley delivers both listeners on the main thread, which is why they can show a Toast
        // directly.
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                // Keeps only the span from the first '{' to the last '}', dropping any text around
                // the JSON object. For example, "x{\"a\":1}\n" becomes "{\"a\":1}". A body with no
                // '{' makes substring throw StringIndexOutOfBoundsException, which the
                // JSONException catch below does not handle.
                data = data.substring(data.indexOf('{'), data.lastIndexOf('}') + 1);
                try {
                    JSONObject mJsonObject = new JSONObject(data);
                    JSONObject mObject = mJsonObject.getJSONObject("status");
                    String succeed = mObject.getString("succeed");
                    // "message" is read before the branch, so it must be present even on success.
                    // Without it, getString throws and no Message is sent.
                    String errdesc = mObject.getString("message");
                    // The flag is compared as text. org.json's getString also returns "1" when the
                    // server sends a numeric 1.
                    if (succeed.equals("1")) {
                        mObject = mJsonObject.getJSONObject("data");
                        // The anonymous subclass captures the generic type so Gson knows what to
                        // build.
                        TypeToken<UserInfo> mTypeToken = new TypeToken<UserInfo>() {
                        };
                        Gson mGson = new Gson();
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
                    // A malformed reply or a missing key ends here. The handler receives nothing,
                    // so a screen waiting on it gets no callback.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                ToolsUtil.print("----", "ErrorResponse=" + arg0.getMessage());
                // On a network or HTTP failure only a Toast is shown, and the handler is not
                // notified.
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(sr);
    }

    /**
     * Posts what=8194, with obj an ArrayList of A9_5_JinBiDuiHuanJiLuEntity from data.orderlist.
     * getGoldcoinRecordList, getProductList and getProductDetail use the same what. A handler
     * cannot tell them apart by what alone and must know which request it sent.
     */
    public static void getCoinOrderList(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = data.substring(data.indexOf('{'), data.lastIndexOf('}') + 1);
                try {
                    JSONObject mJsonObject = new JSONObject(data);
                    JSONObject mObject = mJsonObject.getJSONObject("status");
                    String succeed = mObject.getString("succeed");
                    String errdesc = mObject.getString("message");
                    if (succeed.equals("1")) {
                        mObject = mJsonObject.getJSONObject("data");
                        JSONArray mArray = mObject.getJSONArray("orderlist");
                        ArrayList<A9_5_JinBiDuiHuanJiLuEntity> listOrder = new ArrayList<>();
                        TypeToken<ArrayList<A9_5_JinBiDuiHuanJiLuEntity>> mTypeToken = new TypeToken<ArrayList<A9_5_JinBiDuiHuanJiLuEntity>>() {
                        };
                        Gson mGson = new Gson();
                        // An empty "orderlist" array yields an empty list, not null.
                        listOrder = mGson.fromJson(mArray.toString(),
                                mTypeToken.getType());
                        Message msg = new Message();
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
        mRequestQueue.add(sr);
    }

    /**
     * Posts what=8194, with obj an ArrayList of A9_3_JinBiHuoQuJiLuEntity from data.recordlist.
     */
    public static void getGoldcoinRecordList(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // Each call builds and starts a new queue instead of reusing the one held before.
        mRequestQueue = Volley.newRequestQueue(mContext);//创建RequestQueue对象
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = data.substring(data.indexOf('{'), data.lastIndexOf('}') + 1);
                try {
                    JSONObject data_jsonobject = new JSONObject(data);
                    JSONObject status_jsonobject = data_jsonobject.getJSONObject("status");
                    String succeed = status_jsonobject.getString("succeed");
                    String errdesc = status_jsonobject.getString("message");
                    if (succeed.equals("1")) {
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
        mRequestQueue.add(sr);
    }

    /**
     * Posts what=8194, with obj an ArrayList of B1_ShangJiaXiangQing_FuWuEntity from
     * data.productlist.
     */
    public static void getProductList(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);//创建RequestQueue对象
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = data.substring(data.indexOf('{'), data.lastIndexOf('}') + 1);
                try {
                    JSONObject data_jsonobject = new JSONObject(data);
                    JSONObject status_jsonobject = data_jsonobject.getJSONObject("status");
                    String succeed = status_jsonobject.getString("succeed");
                    String errdesc = status_jsonobject.getString("message");
                    if (succeed.equals("1")) {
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
        mRequestQueue.add(sr);
    }


    //获取商品详细信息
    public static void getShangPinDetail(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = Volley.newRequestQueue(mContext);
        // Posts what=16388 without setting arg1, so arg1 stays 0 in both branches. On success, obj
        // is the A1_1_1_ShangPinXiangQing mapped from data.orderdetail. On failure the message
        // text is shown as a Toast and obj is left null, so the handler must check obj for null to
        // tell the outcomes apart.
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = data.substring(data.indexOf('{'), data.lastIndexOf('}') + 1);
                try {
                    JSONObject mJsonObject = new JSONObject(data);
                    JSONObject mObject = mJsonObject.getJSONObject("status");
                    String succeed = mObject.getString("succeed");
                    String errdesc = mObject.getString("message");
                    if (succeed.equals("1")) {
                        mObject = mJsonObject.getJSONObject("data");
                        // The entity comes from the nested "orderdetail" object, not from "data"
                        // itself.
                        mObject = mObject.getJSONObject("orderdetail");
                        TypeToken<A1_1_1_ShangPinXiangQing> mTypeToken = new TypeToken<A1_1_1_ShangPinXiangQing>() {
                        };
                        Gson mGson = new Gson();
                        ToolsUtil.print("----", "orderdetail  JSON ====================== " + mObject.toString());
                        A1_1_1_ShangPinXiangQing Order = mGson.fromJson(mObject.toString(), mTypeToken.getType());
                        Message msg = new Message();
                        msg.what = 16388;
                        msg.obj = Order;
                        handler.sendMessage(msg);
                    } else {
                        Toast.makeText(mContext, errdesc, Toast.LENGTH_SHORT).show();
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
        mRequestQueue.add(sr);
    }

    /**
     * On success, posts what=8216 with arg1=1 and obj the "charge" field as a String. On failure
     * only a Toast is shown and no Message is sent.
     */
    public static void getCoursePay1(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = data.substring(data.indexOf('{'), data.lastIndexOf('}') + 1);
                ToolsUtil.print("----", "arg0 ==========" + data);
                try {
                    JSONObject jsonbject_data = new JSONObject(data);
                    JSONObject statusObject = jsonbject_data.getJSONObject("status");
                    String succeed = statusObject.getString("succeed");
                    String errdesc = statusObject.getString("message");
                    if (succeed.equals("1")) {
                        statusObject = jsonbject_data.getJSONObject("data");
                        String charge = statusObject.getString("charge");
                        ToolsUtil.print("----", "charge =============   " + charge);
                        Message msg = new Message();
                        msg.what = 8216;
                        msg.obj = charge;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {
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
        mRequestQueue.add(sr);
    }

    //获取商品详细信息
    public static void getProductDetail(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = Volley.newRequestQueue(mContext);
        // Parses exactly like getProductList: what=8194, with a list from data.productlist.
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = data.substring(data.indexOf('{'), data.lastIndexOf('}') + 1);
                try {
                    JSONObject data_jsonobject = new JSONObject(data);
                    JSONObject status_jsonobject = data_jsonobject.getJSONObject("status");
                    String succeed = status_jsonobject.getString("succeed");
                    String errdesc = status_jsonobject.getString("message");
                    if (succeed.equals("1")) {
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
        mRequestQueue.add(sr);
    }

    /**
     * Posts what=8196, with obj an ArrayList of B1_ShangJiaXiangQing_PingLunEntity from
     * data.commentlist.
     */
    public static void getproductCommentList(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);//创建RequestQueue对象
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = data.substring(data.indexOf('{'), data.lastIndexOf('}') + 1);
                try {
                    JSONObject data_jsonobject = new JSONObject(data);
                    JSONObject status_jsonobject = data_jsonobject.getJSONObject("status");
                    String succeed = status_jsonobject.getString("succeed");
                    String errdesc = status_jsonobject.getString("message");
                    if (succeed.equals("1")) {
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
        mRequestQueue.add(sr);
    }

    /**
     * Posts what=12297, with obj an ArrayList of C4_TongXunLuEntity from data.friendlist.
     */
    public static void getFriendsList(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);//创建RequestQueue对象
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = data.substring(data.indexOf('{'), data.lastIndexOf('}') + 1);
                try {
                    JSONObject data_jsonobject = new JSONObject(data);
                    JSONObject status_jsonobject = data_jsonobject.getJSONObject("status");
                    String succeed = status_jsonobject.getString("succeed");
                    String errdesc = status_jsonobject.getString("message");
                    if (succeed.equals("1")) {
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
        mRequestQueue.add(sr);
    }

    /**
     * Posts what=4096. On success, obj is an A1_QianDao filled field by field rather than through
     * Gson.
     */
    public static void sign(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = data.substring(data.indexOf('{'), data.lastIndexOf('}') + 1);
                try {
                    JSONObject data_jsonObject = new JSONObject(data);
                    JSONObject status_jsonObject = data_jsonObject.getJSONObject("status");
                    String succeed = status_jsonObject.getString("succeed");
                    String errdesc = status_jsonObject.getString("message");
                    if (succeed.equals("1")) {  //返回成功
                        JSONObject jsonObject_data = data_jsonObject.getJSONObject("data");
                        A1_QianDao a1_qianDao = new A1_QianDao();
                        // getInt needs both fields to be numbers or numeric strings. A missing or
                        // non-numeric value throws JSONException and nothing is posted.
                        a1_qianDao.setGold_coin(jsonObject_data.getInt("gold_coin"));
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
        mRequestQueue.add(sr);
    }

    /**
     * Also uses what=4096, the same as sign. There is no data to parse: in both outcomes obj is
     * the server's message text, and only arg1 tells success (1) from failure (2).
     */
    public static void createShopError(final Context mContext, int methodType, String url, final JsonObject body, final Handler handler) {
        // 创建RequestQueue对象
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                String data = removeBOM(arg0);
                data = data.substring(data.indexOf('{'), data.lastIndexOf('}') + 1);
                try {
                    JSONObject data_jsonObject = new JSONObject(data);
                    JSONObject status_jsonObject = data_jsonObject.getJSONObject("status");
                    String succeed = status_jsonObject.getString("succeed");
                    String errdesc = status_jsonObject.getString("message");
                    if (succeed.equals("1")) {  //返回成功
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
        mRequestQueue.add(sr);
    }

    /**
     * 删除字符串中的字节码标记位
     */
    public static final String removeBOM(String data) {
        // Null and "" are returned unchanged.
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        // Only one leading U+FEFF is removed; any U+FEFF later in the string is kept.
        if (data.startsWith("\ufeff")) {
            return data.substring(1);
        } else {
            return data;
        }
    }

}
