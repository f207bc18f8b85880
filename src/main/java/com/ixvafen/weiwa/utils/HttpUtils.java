/*
 * Builds and sends requests to one backend. A set of static base addresses is derived once from
 * the weiwa.server system property, and a single shared AsyncHttpClient is configured in a static
 * block. Most methods take a route name and a caller-supplied JSON string, build a request address
 * from them, hand it to ToolsUtil.print and return it, leaving the caller to send it, for example
 * through getClient(). A few methods take a response handler and send a GET or POST at once. Every
 * request sent through this client shares its timeouts, retries and cookie store, and initClient
 * must run before the first request whose cookies should be kept in the persistent store.
 */
package com.ixvafen.weiwa.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.ixvafen.weiwa.global.DataConstants;

/**
 * All members are static, so there is no instance to create. The only object with changing state
 * is the shared client, which the static block configures and initClient gives a cookie store.
 */
public class HttpUtils {

	/** 服务器地址：系统属性 weiwa.server，默认 http://app.example/ */
	public static final String server = System.getProperty("weiwa.server", "http://app.example/");

	// ==================联网接口==================
	public static final String base_url = server + "index.php" + "?r=api/";
	/**
	 * The bare server root, without the index.php entry point and without the r route parameter
	 * that base_url carries.
	 */
	public static final String base_url1 = server;

	// ==================图片接口==================
	public static final String img_url = server + "uploads/member/";
	/**
	 * Each image prefix ends in a slash so that a file name can be appended directly.
	 * img_default_url and img_theme_url resolve to the same folder.
	 */
	public static final String img_default_url = server + "themes/default/images/";
	public static final String img_theme_url = server + "themes/default/images/";
	public static final String img_coupon_url = server + "uploads/coupon/";
	public static final String img_neighboorurl = server + "uploads/neighbourhood/";
	public static final String img_artical_url = server + "uploads/article/";
	/**
	 * Resolves to the talk upload folder, the same one as img_linliquan_url. The product upload
	 * folder is held in img_product_url1.
	 */
	public static final String img_product_url = server + "uploads/talk/";
	public static final String img_product_url1 = server + "uploads/product/";
	public static final String img_shop_url = server + "uploads/shop/";
	public static final String img_linliquan_url = server + "uploads/talk/";
	public static final String img_exchange_url = server + "uploads/exchangeProduct/";
	public static final String img_slide_url = server + "uploads/slide/";
	public static final String img_productcomment_url = server + "uploads/productComment/";
	public static final String img_activity_url = server + "uploads/activity/";
	/**
	 * Same folder as img_coupon_url.
	 */
	public static final String img_coupon = server + "uploads/coupon/";

	/**
	 * One client serves every request sent here and every caller of getClient(), so a change to
	 * its settings affects all of them.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	static {
		// On the loopj client this sets the connect and response timeouts to 5000 ms.
		client.setTimeout(5000);
		// Allows up to 3 retries with a 5000 ms pause between tries. If every attempt times out on
		// connect, a request runs four 5000 ms attempts plus three 5000 ms pauses, about 35
		// seconds, before the handler's failure callback fires.
		client.setMaxRetriesAndTimeout(3, 5000);
	}

	/**
	 * Attaches a cookie store kept in the context's shared preferences, so cookies the server sets
	 * are stored across app restarts. Requests sent before this call don't use the persistent
	 * store, and calling it again replaces the store on the shared client.
	 */
	public static void initClient(Context context) {
		PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
		client.setCookieStore(myCookieStore);
	}

	/**
	 * Lets callers of the URL-building methods send the returned address with the same timeouts,
	 * retries and cookies as the sending methods here.
	 */
	public static AsyncHttpClient getClient() {
		return client;
	}

	/**
	 * Only builds the address; nothing is sent. The route follows r=api/, so extra parameters join
	 * with & rather than ?. With a server value of S/ and json {"a":1}, the result is
	 * S/index.php?r=api/site/login&json={"a":1}, with the JSON inserted as given.
	 */
	public static String url_login(String json) {
		String url = base_url + "site/login&json=" + json;
		return url;
	}

	/**
	 * Queues an asynchronous GET at once. The city list arrives through the callbacks of res, not
	 * as a return value.
	 */
	public static void getCityList(final AsyncHttpResponseHandler res) {
		String url = base_url + "area/getCities";
		client.get(url, res);
	}

	/**
	 * Built the same way as url_login and, like it, not passed to ToolsUtil.print.
	 */
	public static String url_yanzhengma(String json) {

		String url = base_url + "mdata/identifycode&json=" + json;
		return url;
	}

	/**
	 * 根据经纬度定位城市
	 * 
	 * @param res
	 */
	public static void getCityName(AsyncHttpResponseHandler res, double lng, double lat) {
		// The doubles are turned into text by Java's default conversion. For example, lng 120.5
		// and lat 30.25 give ...baidu/getCity&lng=120.5&lat=30.25, and a value as small as 0.0001
		// appears in exponent form as 1.0E-4.
		String url = base_url + "baidu/getCity&lng=" + lng + "&lat=" + lat;
		ToolsUtil.print("----", "dingwei url ======== " + url);
		// The URL is printed before the GET is queued, and the result reaches the caller only
		// through the handler.
		client.get(url, res);
	}

	// 用户设置头像
	public static void postUserAvatar(final AsyncHttpResponseHandler handler, RequestParams params) {
		// Unlike the URL builders, the sending methods hand a route string to DataConstants.getUrl
		// and POST the given params as the request body, so nothing the caller adds is placed in
		// the query string.
		client.post(DataConstants.getUrl("site/UploadHeadPic"), params, handler);
	}

	// 文章图片上传
	public static void postZiXunAvatar(final AsyncHttpResponseHandler handler, RequestParams params) {
		// The route string fixes dirName=article and fileName=article_pic. postLinLiQuanAvatar
		// posts to the same action with only these two values changed, to talk and talk_file.
		client.post(DataConstants.getUrl("upload/uploadImage&dirName=article&fileName=article_pic"), params, handler);
	}

	// 发布文章
	public static void postZiXun(final AsyncHttpResponseHandler handler, RequestParams params) {
		// Same article/create route that createArticle builds into a URL with the JSON in the
		// query. Here the data travels in params and the request is sent immediately.
		client.post(DataConstants.getUrl("article/create"), params, handler);
	}

	// 邻里圈图片上传
	public static void postLinLiQuanAvatar(final AsyncHttpResponseHandler handler, RequestParams params) {
		client.post(DataConstants.getUrl("upload/uploadImage&dirName=talk&fileName=talk_file"), params, handler);
	}

	// 发布邻里圈
	public static void postLinLiQuan(final AsyncHttpResponseHandler handler, RequestParams params) {
		// Same Talk/create route that createLinLiQuan returns as a URL, but sent at once as a POST
		// with params as the body.
		client.post(DataConstants.getUrl("Talk/create"), params, handler);
	}

	// 兑吧
	public static void getLoginUrl(final AsyncHttpResponseHandler handler, RequestParams params) {
		// A GET whose route string already ends in &json= with no value after it. The params are
		// passed to client.get alongside that address.
		client.get(DataConstants.getUrl("Duiba/CreateAutoLoginUrl&json="), params, handler);
	}

	// 首页轮播
	public static String getSlides(String json) {
		// Returns the slide-list address without passing it to ToolsUtil.print.
		String url = base_url + "slide/getSlides&json=" + json;
		return url;

	}

	/**
	 * @param json
	 * @param page
	 *            接口返回数据分页 可有可无
	 * @return
	 */
	public static String getArticleList(String json, String page) {
		// page is appended exactly as passed. A null page yields the text page=null through Java
		// string concatenation, and an empty string yields page= with no value.
		String url = base_url + "article/getArticleList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "首页资讯列表url==" + url);
		return url;

	}

	/**
	 * @param json
	 * @param page
	 *            接口返回数据分页 可有可无
	 * @return
	 */
	public static String searchProduct(String json, String page) {
		// Builds the same product/getProductList route as getProductList, adding a page parameter.
		String url = base_url + "product/getProductList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "产品搜索url==" + url);
		return url;

	}

	/**
	 * @param json
	 *            第三方登录
	 * @return
	 */
	public static String otherLogin(String json) {
		String url = base_url + "site/QQLogin&json=" + json;
		ToolsUtil.print("----", "第三方登录url==" + url);
		return url;

	}

	/**
	 * 商家纠错
	 */
	public static String createShopError(String json) {
		String url = base_url + "ShopError/Create&json=" + json;
		ToolsUtil.print("----", "商家纠错url==" + url);
		return url;

	}

	/**
	 * 关于我们
	 */
	public static String aboutUs(String json) {
		String url = base_url + "menu/getMenu&json=" + json;
		ToolsUtil.print("----", "关于我们url==" + url);
		return url;

	}

	/**
	 * 发布资讯
	 */
	public static String createArticle(String json) {
		String url = base_url + "article/create&json=" + json;
		ToolsUtil.print("----", "发布资讯url==" + url);
		return url;
	}

	/**
	 * 发布邻里圈
	 */
	public static String createLinLiQuan(String json) {
		String url = base_url + "Talk/create&json=" + json;
		ToolsUtil.print("----", "发布邻里圈url==" + url);
		return url;
	}

	// lng:经度
	// lat:纬度
	public static String getArticleCategories(String lng, String lat) {
		// Builds the same baidu/getCity address as getCityName, but lng and lat arrive as strings
		// and are inserted unchanged, and the address is returned instead of sent.
		String url = base_url + "baidu/getCity&lng=" + lng + "&lat=" + lat;
		ToolsUtil.print("----", "获取资讯分类url==" + url);
		return url;
	}

	/**
	 * Overload that takes JSON only and builds the neighbourhood list route. getArticleCategories1
	 * builds the same route with a page parameter added.
	 */
	public static String getArticleCategories(String json) {
		String url = base_url + "neighbourhood/getNeighbourhoodList&json=" + json;
		ToolsUtil.print("----", "获取详细资讯分类url==" + url);
		return url;
	}

	public static String getArticleCategories1(String json, String page) {
		String url = base_url + "neighbourhood/getNeighbourhoodList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "获取详细资讯分类url==" + url);
		return url;
	}

	// 加入社区
	public static String joinNeighbourhood(String json) {
		String url = base_url + "NeighbourhoodJoin/create&json=" + json;
		ToolsUtil.print("----", "加入社区url==" + url);
		return url;
	}

	// 获取资讯分类后的列表
	public static String getArticleLists(String json) {
		// Same article/getArticleList route as getArticleList, but with no page parameter.
		String url = base_url + "article/getArticleList&json=" + json;
		ToolsUtil.print("----", "获取资讯分类后的列表url==" + url);
		return url;
	}

	// 获取资讯详情
	public static String getArticleDetail(String json) {
		String url = base_url + "article/getArticleDetail&json=" + json;
		ToolsUtil.print("----", "资讯详情url==" + url);
		return url;
	}

	// 获取资讯详情评论列表
	public static String getArticleCommentList(String json) {
		String url = base_url + "articleComment/getCommentList&json=" + json;
		ToolsUtil.print("----", "资讯评论列表url==" + url);
		return url;
	}

	// 判断资讯是否被收藏
	public static String isArticleFavorite(String json) {
		String url = base_url + "ArticleFavorite/isFavorite&json=" + json;
		ToolsUtil.print("----", "判断资讯是否被收藏url==" + url);
		return url;
	}

	// 获取邻里圈评论列表
	public static String getDiscussCommentList(String json) {
		String url = base_url + "talkComment/getCommentList&json=" + json;
		ToolsUtil.print("----", "邻里圈评论列表url==" + url);
		return url;
	}

	// 获取店铺评论列表
	public static String getCommentList(String json) {
		String url = base_url + "shopComment/getCommentList&json=" + json;
		ToolsUtil.print("----", "店铺评论列表url==" + url);
		return url;
	}

	// 资讯加入收藏
	public static String createArticleFavorite(String json) {
		String url = base_url + "ArticleFavorite/create&json=" + json;
		ToolsUtil.print("----", "资讯加入收藏url==" + url);
		return url;
	}

	// 发表资讯评论
	public static String createArticleComment(String json) {
		String url = base_url + "articleComment/create&json=" + json;
		ToolsUtil.print("----", "发表资讯评论url==" + url);
		return url;
	}

	/**
	 * Shop, talk and article comments each have their own create route with the same shape: the
	 * route, then &json= and the caller's JSON.
	 */
	public static String createShopComment(String json) {
		String url = base_url + "shopComment/create&json=" + json;
		ToolsUtil.print("----", "发表店铺评论url==" + url);
		return url;
	}

	public static String createTalkComment(String json) {
		String url = base_url + "talkComment/create&json=" + json;
		ToolsUtil.print("----", "发表邻里圈评论url==" + url);
		return url;
	}

	/**
	 * 获取邻里圈列表
	 * 
	 * @param json
	 * @param page
	 * @return
	 */
	public static String getLinLiQuanList(String json, String page) {
		// Route segments keep the casing written here, such as Talk/GetTalkList against
		// talkComment elsewhere, and reach the server unchanged.
		String url = base_url + "Talk/GetTalkList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "邻里圈列表url==" + url);
		return url;
	}

	/**
	 * 邻里圈点赞
	 * 
	 * @param json
	 * @return
	 */
	public static String clickGoodLinLiQuan(String json) {
		String url = base_url + "Talk/ClickGood&json=" + json;
		ToolsUtil.print("----", "邻里圈点赞url==" + url);
		return url;

	}

	/**
	 * 关注邻里圈/用户
	 * 
	 * @param json
	 * @return
	 */
	public static String followMember(String json) {
		String url = base_url + "MemberFollow/create&json=" + json;
		ToolsUtil.print("----", "关注领里圈/用户url==" + url);
		return url;

	}

	/**
	 * 注册修改昵称
	 */
	public static String getNickName(String json) {
		// Builds the site/update address without passing it to ToolsUtil.print.
		String url = base_url + "site/update&json=" + json;
		return url;

	}

	/*
	 * 会员详情
	 */
	public static String getMembers(String json) {
		String url = base_url + "site/GetMembers&json=" + json;
		ToolsUtil.print("----", "会员详情url==" + url);
		return url;
	}

	/**
	 * 获取好友详情
	 * 
	 * @return
	 */
	public static String getMemberOther(String json) {
		String url = base_url + "site/GetMemberDetail&json=" + json;
		ToolsUtil.print("----", "获取好友详情url==" + url);
		return url;
	}

	/**
	 * 搜索好友
	 * 
	 * @return
	 */
	public static String searchFriends(String json, String page) {
		// With json J and page 2, the address ends in site/searchFriends&json=J&page=2.
		String url = base_url + "site/searchFriends&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "搜索好友url==" + url);
		return url;
	}

	/**
	 * 获取好友列表
	 * 
	 * @param json
	 * @param page
	 * @return
	 */
	public static String getFriendsList(String json, String page) {
		String url = base_url + "FriendRelation/FriendList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "获取好友列表url==" + url);
		return url;
	}

	/**
	 * 签到
	 * 
	 * @return
	 */
	public static String sign(String json) {
		String url = base_url + "Signin/Create&json=" + json;
		ToolsUtil.print("----", "签到url==" + url);
		return url;
	}

	/**
	 * 发送好友请求
	 * 
	 * @param json
	 * @return
	 */
	public static String sendQuest(String json) {
		String url = base_url + "FriendNotice/create&json=" + json;
		ToolsUtil.print("----", "发送好友请求url==" + url);
		return url;
	}

	/**
	 * 设置好友备注
	 * 
	 * @param json
	 * @return
	 */
	public static String setRemark(String json) {
		String url = base_url + "FriendRemark/create&json=" + json;
		ToolsUtil.print("----", "设置好友备注url==" + url);
		return url;
	}

	/**
	 * 删除好友
	 * 
	 * @param json
	 * @return
	 */
	public static String deleteFriend(String json) {
		String url = base_url + "FriendRelation/delete&json=" + json;
		ToolsUtil.print("----", "删除好友url==" + url);
		return url;
	}

	/**
	 * 获取请求好友列表
	 * 
	 * @param json
	 * @return
	 */
	public static String getFriendNoticeList(String json, String page) {
		String url = base_url + "FriendNotice/GetFriendNoticeList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "获取请求好友列表url==" + url);
		return url;
	}

	/**
	 * 同意好友请求
	 * 
	 * @param json
	 * @return
	 */
	public static String agreeQuest(String json) {
		// Accepting a request uses FriendRelation/create, while sending one uses
		// FriendNotice/create, and clearing requests uses FriendNotice/empty.
		String url = base_url + "FriendRelation/create&json=" + json;
		ToolsUtil.print("----", "同意好友请求url==" + url);
		return url;
	}

	/**
	 * 清空好友请求
	 * 
	 * @param json
	 * @return
	 */
	public static String cleanQuest(String json) {
		String url = base_url + "FriendNotice/empty&json=" + json;
		ToolsUtil.print("----", "清空好友请求url==" + url);
		return url;
	}
 
	/**
	 * 加入圈子请求
	 * 
	 * @param json
	 * @return
	 */
	public static String sendQuanZiQuest(String json) {
		String url = base_url + "GroupJoin/Create&json=" + json;
		ToolsUtil.print("----", "加入圈子请求url==" + url);
		return url;
	}

	/**
	 * 退出圈子
	 * 
	 * @param json
	 * @return
	 */
	public static String quitQuanZi(String json) {
		String url = base_url + "GroupJoin/delete&json=" + json;
		ToolsUtil.print("----", "退出圈子url==" + url);
		return url;
	}

	/**
	 * 获取圈子成员
	 * 
	 * @param json
	 * @return
	 */
	public static String getMembersInGroup(String json) {
		String url = base_url + "GroupJoin/GetMembersInGroup&json=" + json;
		ToolsUtil.print("----", "获取圈子成员请求url==" + url);
		return url;
	}

	/**
	 * 获取优惠券列表
	 * 
	 * @param json
	 * @return
	 */
	public static String getCouponList(String json, String page) {
		String url = base_url + "coupon/getCouponList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "获取优惠券列表url==" + url);
		return url;
	}

	/**
	 * Overload without paging. It builds the same route as the paged version but sends no page
	 * parameter at all.
	 */
	public static String getCouponList(String json) {
		String url = base_url + "coupon/getCouponList&json=" + json;
		ToolsUtil.print("----", "获取优惠券列表url==" + url);
		return url;
	}

	/**
	 * 获取我的优惠券列表
	 * 
	 * @param json
	 * @return
	 */
	public static String getMyCouponList(String json, String page) {
		String url = base_url + "CouponRecord/GetCouponRecordList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "获取我的优惠券url==" + url);
		return url;
	}

	/**
	 * Unpaged counterpart of the method above, with the same route and no page parameter.
	 */
	public static String getMyCouponList(String json) {
		String url = base_url + "CouponRecord/GetCouponRecordList&json=" + json;
		ToolsUtil.print("----", "获取我的优惠券url==" + url);
		return url;
	}

	/**
	 * 获取优惠券详情
	 * 
	 * @param json
	 * @return
	 */
	public static String getCouponDetail(String json) {
		String url = base_url + "coupon/getCouponDetail&json=" + json;
		ToolsUtil.print("----", "获取优惠券详情url==" + url);
		return url;
	}

	/**
	 * 领取口令优惠券
	 * 
	 * @param json
	 * @return
	 */
	public static String lingQuYouHuiQuan(String json) {
		String url = base_url + "CouponRecord/BindCoupon&json=" + json;
		ToolsUtil.print("----", "领取口令优惠券url==" + url);
		return url;
	}

	/**
	 * 领取密码优惠券
	 * 
	 * @param json
	 * @return
	 */
	public static String lingMiMaQuYouHuiQuan(String json) {
		String url = base_url + "CouponRecord/getCoupon&json=" + json;
		ToolsUtil.print("----", "领取密码优惠券url==" + url);
		return url;
	}

	/**
	 * 获取活动订单
	 * 
	 * @param json
	 * @return
	 */
	public static String getOrderList(String json, String page) {
		String url = base_url + "order/getOrderList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "活动订单列表url==" + url);
		return url;
	}

	/**
	 * 取消订单
	 * 
	 * @param json
	 * @return
	 */
	public static String quxiaodingdan(String json) {
		// The route is the generic order/update action, so anything specific to this call has to
		// be carried in json.
		String url = base_url + "order/update&json=" + json;
		ToolsUtil.print("----", "取消订单url==" + url);
		return url;

	}

	/**
	 * 删除订单
	 */
	public static String shanchudingdan(String json) {

		String url = base_url + "order/delete&json=" + json;
		ToolsUtil.print("----", "删除订单url==" + url);
		return url;

	}

	/**
	 * 订单继续支付
	 * 
	 * @param json
	 * @return
	 */
	public static String payOrder(String json) {
		String url = base_url + "order/payOrder&json=" + json;
		ToolsUtil.print("----", "继续支付url==" + url);
		return url;
	}

	/**
	 * 订单详情
	 * 
	 * @return
	 */
	public static String getOrderDetail(String json) {
		// The label handed to ToolsUtil.print differs in form from the others here, but the
		// address follows the same pattern of route plus &json=.
		String url = base_url + "order/getOrderDetail&json=" + json;
		ToolsUtil.print("----", "商品详情 url + =============" + url);
		return url;
	}

	/**
	 * 获取店铺详情
	 * 
	 * @param json
	 * @return
	 */
	public static String getShopDetail(String json) {
		String url = base_url + "shop/GetShopDetail&json=" + json;
		ToolsUtil.print("----", "获取店铺详情url==" + url);

		return url;
	}

	/**
	 * 获取商家活动列表
	 * 
	 * @param json
	 * @param page
	 * @return
	 */
	public static String getActivityList(String json, String page) {
		String url = base_url + "activity/getActivityList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "商家活动列表url==" + url);
		return url;
	}

	/**
	 * 获取兑换商品列表
	 * 
	 * @return
	 */
	public static String GetExchangeProductList(String json) {
		String url = base_url + "ExchangeProduct/GetProductList&json=" + json;
		ToolsUtil.print("----", "获取金币库列表url==" + url);
		return url;
	}

	/**
	 * 获取小区优惠分类（店铺分类）
	 * 
	 * @param json
	 * @return
	 */
	public static String getClassifyList(String json) {
		String url = base_url + "Classify/GetClassifyList&json=" + json;
		ToolsUtil.print("----", "获取小区优惠分类（店铺分类）url==" + url);
		return url;
	}

	/**
	 * 获取活动详情
	 * 
	 * @param json
	 * @return
	 */
	public static String getActivityDetail(String json) {
		String url = base_url + "activity/getActivityDetail&json=" + json;
		ToolsUtil.print("----", "活动详情url==" + url);

		return url;
	}

	/**
	 * 收藏活动
	 * 
	 * @return
	 */

	public static String createActivityFavorite(String json) {
		String url = base_url + "ActivityFavorite/create&json=" + json;
		ToolsUtil.print("----", "收藏活动url==" + url);
		return url;
	}

	/**
	 * 判断活动是否被收藏
	 * 
	 * @param json
	 * @return
	 */
	public static String isActivityFavorite(String json) {
		String url = base_url + "ActivityFavorite/isFavorite&json=" + json;
		ToolsUtil.print("----", "判断活动是否被收藏url==" + url);
		return url;
	}

	/**
	 * 报名活动
	 * 
	 * @param json
	 * @return
	 */
	public static String createActivity(String json) {
		// Activity sign-up goes to the Signup controller, not the activity one. isHuodongBaoMing
		// and getSignUpList use the same controller.
		String url = base_url + "Signup/create&json=" + json;
		ToolsUtil.print("----", "报名活动url==" + url);
		return url;
	}

	/**
	 * 是否已报名活动
	 * 
	 * @param json
	 * @return
	 */
	public static String isHuodongBaoMing(String json) {
		String url = base_url + "Signup/isSignup&json=" + json;
		ToolsUtil.print("----", "是否已报名活动url==" + url);
		return url;
	}

	/**
	 * 获取已报活动列表
	 * 
	 * @param json
	 * @return
	 */
	public static String getSignUpList(String json, String page) {
		String url = base_url + "Signup/GetSignUpList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "获取已报活动列表url==" + url);
		return url;

	}

	/**
	 * 获取店铺列表
	 * 
	 * @param json
	 * @return
	 */
	public static String getShopList(String json, String page) {
		String url = base_url + "shop/getShopList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "获取店铺列表url==" + url);
		return url;
	}

	/**
	 * 商家服务（产品列表）
	 * 
	 * @param json
	 * @return
	 */
	public static String getProductList(String json) {
		String url = base_url + "product/getProductList&json=" + json;
		ToolsUtil.print("----", "获取服务列表url==" + url);
		return url;
	}

	/**
	 * 获取服务详情
	 * 
	 * @param json
	 * @return
	 */
	public static String getProductDetail(String json) {
		// The detail address uses the product/getProducts action, while the list uses
		// product/getProductList.
		String url = base_url + "product/getProducts&json=" + json;
		ToolsUtil.print("----", "获取服务详情url==" + url);
		return url;
	}

	/**
	 * 获取服务(产品)评价列表
	 * 
	 * @param json
	 * @param page
	 * @return
	 */
	public static String getProductCommentList(String json, String page) {
		String url = base_url + "productComment/getCommentList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "获取服务（产品)评价列表url==" + url);
		return url;
	}

	/**
	 * 获取金币订单列表
	 * 
	 * @return
	 */
	public static String getCoinOrderList(String json, String page) {
		String url = base_url + "ExchangeOrder/GetOrderList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "获取金币订单列表url==" + url);
		return url;
	}

	/**
	 * 获取金币获取和消耗列表
	 * 
	 * @param json
	 * @return
	 */
	public static String getGoldcoinRecordList(String json, String page) {
		String url = base_url + "GoldcoinRecord/GetGoldcoinRecordList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "获取金币获取和消耗列表url==" + url);
		return url;
	}

	/**
	 * 添加订单
	 */
	public static String addOrder(String json) {
		String url = base_url + "order/create&json=" + json;
		ToolsUtil.print("----", "添加订单  url  ====" + url);
		return url;

	}

	/**
	 * 购物车跳转订单
	 * 
	 * @param json
	 * @return
	 */
	public static String getConfirmOrder(String json) {
		String url = base_url + "ShopCart/getConfirmOrder&json=" + json;
		ToolsUtil.print("----", "购物车跳转订单url==" + url);
		return url;
	}

	/**
	 * 获取收货地址
	 */
	public static String getAddresses(String json) {
		String url = base_url + "address/getAddresses&json=" + json;
		ToolsUtil.print("----", "收货地址  url ==== " + url);
		return url;

	}

	/**
	 * 添加地址
	 */
	public static String addAddress(String json) {

		String url = base_url + "address/create&json=" + json;
		ToolsUtil.print("----", "添加地址  url ==== " + url);
		return url;

	}

	/**
	 * 修改地址
	 */
	public static String editAddress(String json) {

		// Uses the same address/update route as AddressMoRen.
		String url = base_url + "address/update&json=" + json;
		ToolsUtil.print("----", "修改地址  url ==== " + url);
		return url;

	}

	/**
	 * 修改默认地址
	 */
	public static String AddressMoRen(String json) {

		// Builds exactly the same address as editAddress, and only the printed label differs, so
		// the JSON alone tells the two requests apart.
		String url = base_url + "address/update&json=" + json;
		ToolsUtil.print("----", "设为默认地址  url ==== " + url);
		return url;

	}

	/**
	 * 删除地址
	 */
	public static String AddressDelete(String json) {

		String url = base_url + "address/delete&json=" + json;
		ToolsUtil.print("----", "删除地址  url ==== " + url);
		return url;

	}

	/**
	 * 加入购物车
	 */
	public static String getAddShopCart(String json) {
		// The cart routes here use the lower-case shopcart controller, while getConfirmOrder uses
		// ShopCart.
		String url = base_url + "shopcart/create&json=" + json;
		ToolsUtil.print("----", "加入购物车url==" + url);
		return url;
	}

	/**
	 * 购物车列表
	 * 
	 * @param json
	 * @return
	 */
	public static String getShopCart(String json) {
		String url = base_url + "shopcart/shopcart&json=" + json;
		ToolsUtil.print("----", "购物车列表url==" + url);
		return url;
	}

	/**
	 * 删除购物车
	 * 
	 * @param json
	 * @return
	 */
	public static String deshopcar(String json) {
		String url = base_url + "shopcart/delete&json=" + json;
		ToolsUtil.print("----", "删除购物车url==" + url);
		return url;
	}

	/**
	 * 发表意见
	 * 
	 * @param json
	 * @return
	 */
	public static String statisticalData(String json) {
		String url = base_url + "suggest/create&json=" + json;
		ToolsUtil.print("----", "发表意见url==" + url);
		return url;
	}

	/**
	 * 店铺收藏
	 * 
	 * @param json
	 * @return
	 */
	public static String createShopFavorite(String json) {
		String url = base_url + "ShopFavorite/create&json=" + json;
		ToolsUtil.print("----", "店铺收藏url==" + url);
		return url;
	}

	/**
	 * 判断店铺是否被收藏
	 * 
	 * @param json
	 * @return
	 */
	public static String isShopFavorite(String json) {
		String url = base_url + "ShopFavorite/isFavorite&json=" + json;
		ToolsUtil.print("----", "判断店铺是否被收藏url==" + url);
		return url;
	}

	/**
	 * 获取店铺收藏列表
	 * 
	 * @param json
	 * @return
	 */
	public static String getShopFavoriteList(String json) {
		String url = base_url + "ShopFavorite/getShopFavoriteList&json=" + json;
		ToolsUtil.print("----", "获取店铺收藏列表url==" + url);
		return url;
	}

	/**
	 * 摇一摇
	 * 
	 * @param json
	 * @return
	 */
	public static String shake(String json) {
		String url = base_url + "Game/Create&json=" + json;
		ToolsUtil.print("----", "摇一摇url==" + url);
		return url;
	}

	/**
	 * 获取资讯收藏列表
	 * 
	 * @param json
	 * @return
	 */
	public static String getArticleFavoriteList(String json) {
		String url = base_url + "ArticleFavorite/getArticleFavoriteList&json=" + json;
		ToolsUtil.print("----", "获取资讯收藏列表url==" + url);
		return url;
	}

	/**
	 * 获取小区活动收藏列表
	 * 
	 * @param json
	 * @return
	 */
	public static String getActivityFavoriteList(String json) {
		String url = base_url + "ActivityFavorite/getActivityFavoriteList&json=" + json;
		ToolsUtil.print("----", "获取小区活动收藏列表url==" + url);
		return url;
	}

	/**
	 * 删除店铺收藏
	 * 
	 * @param json
	 * @return
	 */
	public static String deleteFavoriteList(String json) {
		// Builds the ShopFavorite/delete route. The activity and article favorites have their own
		// delete routes further down.
		String url = base_url + "ShopFavorite/delete&json=" + json;
		ToolsUtil.print("----", "删除店铺收藏url==" + url);
		return url;
	}

	/**
	 * 兑换金币物品
	 * 
	 * @param json
	 * @return
	 */
	public static String createExchangeOrder(String json) {
		String url = base_url + "ExchangeOrder/Create&json=" + json;
		ToolsUtil.print("----", "兑换金币物品url==" + url);
		return url;
	}

	/**
	 * 删除活动收藏
	 * 
	 * @param json
	 * @return
	 */
	public static String deleteActivityFavorite(String json) {
		String url = base_url + "ActivityFavorite/delete&json=" + json;
		ToolsUtil.print("----", "删除活动收藏url==" + url);
		return url;
	}

	/**
	 * 删除优惠券
	 * 
	 * @param json
	 * @return
	 */
	public static String deleteCouponList(String json) {
		String url = base_url + "CouponRecord/delete&json=" + json;
		ToolsUtil.print("----", "删除优惠券url==" + url);
		return url;
	}

	/**
	 * 删除资讯收藏
	 * 
	 * @param json
	 * @return
	 */
	public static String deleteArticleFavoriteList(String json) {
		String url = base_url + "ArticleFavorite/delete&json=" + json;
		ToolsUtil.print("----", "删除资讯收藏url==" + url);
		return url;
	}

	/**
	 * 获取钱包流水记录列表
	 * 
	 * @param json
	 * @param page
	 * @return
	 */
	public static String getCashRecordList(String json, String page) {
		// Paged like the other list builders: with page 3 the address ends in &page=3.
		String url = base_url + "cashRecord/getCashRecordList&json=" + json + "&page=" + page;
		ToolsUtil.print("----", "获取钱包流水记录url==" + url);
		return url;
	}
	
	/**
	 * 钱包提现
	 */
	public static String qianbaotixian(String json) {
		// Withdrawal goes to cashRecord/create, the same controller that getCashRecordList reads
		// from.
		String url=base_url + "cashRecord/create&json=" + json;
		ToolsUtil.print("----", "提现"+url);
		return url;
	}
	/**
	 * 钱包充值
	 */
	public static String qianbaochongzhi(String json) {
		// Recharge uses rechargeRecord/create, a different controller from the cashRecord routes
		// above.
		String url=base_url + "rechargeRecord/create&json=" + json;
		ToolsUtil.print("----", "充值"+url);
		return url;
	}
	/**
	 * 慈善基金会充值
	 */
	public static String cishanjijinhuichongzhi(String json) {
		// Builds the same rechargeRecord/create address as qianbaochongzhi, and only the printed
		// label differs, so any difference between the two requests lies in json.
		String url=base_url + "rechargeRecord/create&json=" + json;
		ToolsUtil.print("----", "tixian"+url);
		return url;
	}

}
