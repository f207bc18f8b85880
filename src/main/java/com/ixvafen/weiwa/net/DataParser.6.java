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
import com.ixvafen.weiwa.entities.D2_GouWuCheQueRenDingDan;
import com.ixvafen.weiwa.entities.E2_1_ShouHuoDiZhi;
import com.ixvafen.weiwa.entities.E8_ShangChengDingDan;
import com.ixvafen.weiwa.entities.ProvinceBean;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that each send one Volley string request and pass the parsed reply to the
 * caller's Handler. Every reply is expected to hold a "status" object with "succeed" and
 * "message", and "succeed" equal to "1" is the only success case. The what code names the request
 * type, and arg1, where it is set, is 1 for success and 2 for failure.
 */
public class DataParser {

    /**
     * Every call replaces this with a brand-new queue, so it only refers to the queue of the
     * latest request. Earlier queues are not stopped here.
     */
    private static RequestQueue mRequestQueue;

    /**
     * Fetches the address list. On success the handler gets what 20483 with an ArrayList of
     * E2_1_ShouHuoDiZhi from data.addresslist. On failure only a toast with the server message
     * appears, and the handler gets nothing.
     */
    public static void getAddresses(final Context mContext, int method, String url, JsonObject json,
                                              final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        // Volley delivers both listeners on the main thread, which is why they can show toasts and
        // post to the handler directly.
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        // The reply is cut from the first '{' to the last '}', so xx{"a":1}yy
                        // gives substring(2, 9), which is {"a":1}. A reply with no '{' makes
                        // indexOf return -1, and substring then throws
                        // StringIndexOutOfBoundsException, which the JSONException catch below
                        // does not cover.
                        String resp = removeBOM(response);
                        // keep only the JSON object part of the reply
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));

                        // getJSONObject and getString throw JSONException when a key is missing or
                        // has the wrong type. The catch only prints the trace, so neither the
                        // handler nor a toast reports it.
                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            // org.json's getString coerces a numeric 1 to "1", so both forms count
                            // as success. Any other value goes to the failure branch.
                            if (succeed.equals("1")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("addresslist");
                                ArrayList<E2_1_ShouHuoDiZhi> arrayList = new ArrayList<E2_1_ShouHuoDiZhi>();
                                Gson gson = new Gson();

                                // Element parse errors come from Gson, not org.json, so the
                                // JSONException catch does not handle them.
                                arrayList = gson.fromJson(jsonArray.toString(),
                                        new TypeToken<ArrayList<E2_1_ShouHuoDiZhi>>() {
                                        }.getType());

                                // The what code is the whole contract with the caller's handler.
                                // Changing 20483 means changing every handler that switches on it.
                                Message msg = new Message();
                                msg.what = 20483;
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
                // error.getMessage() can be null, and concatenation then prints "null". On a
                // network failure the handler gets no message, only this toast.
                ToolsUtil.print("----", "ErrorResponse=" + error.getMessage());
                Toast.makeText(mContext, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();

            }
        });

        // The request starts once it is added, and this method returns at once. Results arrive
        // later, through the handler or a toast.
        mRequestQueue.add(sr);
    }

    /**
     * Always sends what 16385 with the server message, arg1 1 on success and 2 on failure.
     * getXiuGaiNum and getAddOrder use the same 16385, so a handler shared with them cannot tell
     * the replies apart by what alone.
     */
    public static void getAddShopCart(final Context mContext, int method, String url, JsonObject json,
                                 final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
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
        mRequestQueue.add(sr);
    }

    /**
     * num is only echoed back. On success the handler gets what 16385 with num as text, for
     * example 3 becomes "3", and arg1 left at 0. On failure only a toast appears.
     */
    public static void getXiuGaiNum(final Context mContext, int method, String url, JsonObject json,
                                 final Handler handler, final int num) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
                                msg.what = 16385;
                                msg.obj = ""+num;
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

        mRequestQueue.add(sr);
    }

    /**
     * On success sends what 16388 with an ArrayList of D2_GouWuCheQueRenDingDan from
     * data.confirmorder. On failure only a toast appears.
     */
    public static void getConfirmOrder(final Context mContext, int method, String url, JsonObject json,
                                    final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));
                        ToolsUtil.print("----", "ShangPin JSON = " + JSON);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("confirmorder");
                                ArrayList<D2_GouWuCheQueRenDingDan> arrayList = new ArrayList<D2_GouWuCheQueRenDingDan>();
                                Gson gson = new Gson();

                                arrayList = gson.fromJson(jsonArray.toString(),
                                        new TypeToken<ArrayList<D2_GouWuCheQueRenDingDan>>() {
                                        }.getType());

                                Message msg = new Message();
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

        mRequestQueue.add(sr);

    }

    /**
     * On success this sends what 16385, arg1 1 and data.charge as a String. On failure it sends
     * the same what with the server message, and arg1 stays at its default 0, not 2. A handler
     * must therefore test arg1 == 1 for this request.
     */
    public static void getAddOrder(final Context mContext, int method, String url, JsonObject json,
                                    final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));
                        ToolsUtil.print("----", "添加订单  json =  =============   " + JSON);

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                // getString turns a number or nested value under charge into its
                                // text. A missing data or charge key throws, and then no message
                                // is sent.
                                String charge= jsonObject.getJSONObject("data").getString("charge");

                                Message msg = new Message();
                                msg.what = 16385;
                                msg.obj = charge;
                                msg.arg1 = 1;
                                handler.sendMessage(msg);

                            } else {
                                String errdesc = statusObj.getString("message");

                                // arg1 is not set here, so it stays 0.
                                Message msg = new Message();
                                msg.what = 16385;
                                msg.obj = errdesc;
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

        mRequestQueue.add(sr);
    }

    /**
     * Sends what 20499 in both cases. With arg1 1, obj is an ArrayList of E8_ShangChengDingDan
     * from data.orderlist. With arg1 2, obj is the server message String, so the handler must
     * check arg1 before casting obj.
     */
    public static void getOrderList(final Context mContext, int method, String url, JsonObject json,
                                           final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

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

        mRequestQueue.add(sr);
    }

    /**
     * Sends what 20519 with the server message, arg1 1 on success and 2 on failure.
     */
    public static void quxiaodingdan(final Context mContext, int method, String url, JsonObject json,
                                      final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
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

        mRequestQueue.add(sr);
    }

    /**
     * Same reply shape as quxiaodingdan, but with what 20521, so one handler can serve both and
     * tell them apart.
     */
    public static void quxiaodingdan1(final Context mContext, int method, String url, JsonObject json,
                                     final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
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

        mRequestQueue.add(sr);
    }

    /**
     * Sends what 20520 with the server message, arg1 1 on success and 2 on failure.
     */
    public static void shanchudingdan(final Context mContext, int method, String url, JsonObject json,
                                      final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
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

        mRequestQueue.add(sr);
    }

    /**
     * Every level parses data.arealist into an ArrayList of ProvinceBean, and i only picks the
     * what code. On failure only a toast appears.
     */
    public static void getAreas(final Context mContext, int method, String url, JsonObject json,
                                final Handler handler, final int i) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));
                        ToolsUtil.print("----", "province = " + JSON);
                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("arealist");
                                ArrayList<ProvinceBean> arrayList = new ArrayList<ProvinceBean>();
                                Gson gson = new Gson();

                                arrayList = gson.fromJson(jsonArray.toString(),
                                        new TypeToken<ArrayList<ProvinceBean>>() {
                                        }.getType());

                                // If i is outside 1 to 3, what stays at its default 0 and the list
                                // is still sent.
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

        mRequestQueue.add(sr);
    }

    /**
     * Sends what 20487 with the server message, arg1 1 on success and 2 on failure.
     * setWalletPassword sends the same what and arg1 values, so a handler used for both must know
     * which request it made.
     */
    public static void addAddress(final Context mContext, int method, String url, JsonObject json,
                                         final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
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

        mRequestQueue.add(sr);
    }

    /**
     * Replies have exactly the same shape as addAddress, including what 20487.
     */
    public static void setWalletPassword(final Context mContext, int method, String url, JsonObject json,
                                  final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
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

        mRequestQueue.add(sr);
    }

    /**
     * Success sends what 20488 with the server message and arg1 left at 0. Failure only shows a
     * toast, so the handler hears nothing then.
     */
    public static void editAddress(final Context mContext, int method, String url, JsonObject json,
                                         final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
                                msg.what = 20488;
                                msg.obj = message;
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

        mRequestQueue.add(sr);
    }

    /**
     * Sends what 20489 with the server message, arg1 1 on success and 2 on failure.
     */
    public static void AddressMoRen(final Context mContext, int method, String url, JsonObject json,
                                   final Handler handler) {
        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest sr = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(String response) {
                        String resp = removeBOM(response);
                        String JSON = resp.substring(resp.indexOf('{'),
                                (resp.lastIndexOf('}') + 1));

                        try {
                            JSONObject jsonObject = new JSONObject(JSON);
                            JSONObject statusObj = jsonObject.getJSONObject("status");
                            String succeed = statusObj.getString("succeed");
                            String message = statusObj.getString("message");

                            if (succeed.equals("1")) {

                                Message msg = new Message();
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

        mRequestQueue.add(sr);
    }

}
