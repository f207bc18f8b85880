/* Stand-in backend routes for shops, their products, comments, favourites and error reports. */
package stubserver;

import static stubserver.StubServer.array;
import static stubserver.StubServer.data;
import static stubserver.StubServer.get;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Req;

class ShopRoutes {

	static final String[] FILTERS = { "is_have_delivery", "is_have_activity", "is_have_meituan", "is_have_qingzhen" };

	static void register(StubServer s) {
		s.route("shop/getShopList", q -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject shop : s.match("shop", q, "city_id")) {
				boolean keep = true;
				for (String filter : FILTERS) {
					keep &= !q.has(filter) || get(shop, filter).equals(q.str(filter));
				}
				if (keep) {
					list.add(shop(s, shop, q));
				}
			}
			String sort = q.has("sort") ? q.str("sort") : "shop_id";
			Comparator<JsonObject> order = Comparator.comparingDouble(r -> Double.parseDouble(get(r, sort)));
			list.sort(sort.equals("distance") || sort.equals("shop_id") ? order : order.reversed());
			return data("shoplist", array(q.page(list)));
		});
		s.route("shop/GetShopDetail", q -> {
			JsonObject shop = shop(s, s.need("shop", "shop_id", q.need("shop_id"), "商家不存在"), q);
			String id = get(shop, "shop_id");
			shop.add("productlist", array(products(s, s.rows("product", r -> get(r, "shop_id").equals(id)))));
			shop.add("couponlist", array(s.rows("coupon", r -> get(r, "shop_id").equals(id))));
			List<JsonObject> activities = new ArrayList<>();
			for (JsonObject activity : s.rows("activity", r -> get(r, "shop_id").equals(id))) {
				activities.add(ActivityRoutes.activity(s, activity, q));
			}
			shop.add("activitylist", array(activities));
			return data("shop", shop);
		});
		s.route("ShopFavorite/isFavorite", q -> data("is_favorite", favorite(s, q) == null ? "0" : "1"));
		s.route("ShopFavorite/create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			JsonObject favorite = favorite(s, q);
			if (favorite != null) {
				s.table("shop_favorite").remove(favorite);
				q.message = "已取消收藏";
				return null;
			}
			favorite = new JsonObject();
			favorite.addProperty("shop_id", q.need("shop_id"));
			favorite.addProperty("member_id", q.str("member_id"));
			s.insert("shop_favorite", "favorite_id", favorite);
			q.message = "收藏成功";
			return null;
		});
		s.favorites("ShopFavorite", "ShopFavoriteList", "shop_favorite", (f, q) -> shop(s, s.find("shop", "shop_id", get(f, "shop_id")), q));
		s.route("shopComment/getCommentList", q -> data("commentlist", array(comments(s, "shop_comment", q, "shop_id"))));
		s.route("shopComment/create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			s.need("shop", "shop_id", q.need("shop_id"), "商家不存在");
			JsonObject comment = new JsonObject();
			comment.addProperty("shop_id", q.str("shop_id"));
			comment.addProperty("member_id", q.str("member_id"));
			comment.addProperty("reply_id", q.has("reply_id") ? q.str("reply_id") : "0");
			comment.addProperty("comment_content", q.need("comment_content"));
			comment.addProperty("comment_time", SiteRoutes.now());
			s.insert("shop_comment", "comment_id", comment);
			q.message = "评论成功";
			return null;
		});
		s.route("ShopError/Create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			JsonObject error = new JsonObject();
			error.addProperty("shop_id", q.need("shop_id"));
			error.addProperty("member_id", q.str("member_id"));
			error.addProperty("error_content", q.need("error_content"));
			error.addProperty("create_time", SiteRoutes.now());
			s.insert("shop_error", "error_id", error);
			q.message = "提交成功";
			return null;
		});
		s.route("product/getProductList", q -> data("productlist", array(products(s, s.match("product", q, "shop_id", "is_sell")))));
		s.route("product/getProducts", q -> {
			s.need("product", "product_id", q.need("product_id"), "商品不存在");
			return data("productlist", array(products(s, s.match("product", q, "product_id"))));
		});
		s.route("productComment/getCommentList", q -> data("commentlist",
				array(q.page(comments(s, "product_comment", q, "product_id", "shop_id")))));
	}

	/** A shop as the lists show it: counts, category, banners and, with a position sent, its distance. */
	static JsonObject shop(StubServer s, JsonObject shop, Req q) {
		JsonObject row = shop.deepCopy();
		String id = get(shop, "shop_id");
		row.addProperty("comment_count", String.valueOf(s.count("shop_comment", "shop_id", id)));
		row.addProperty("collect_count", String.valueOf(s.count("shop_favorite", "shop_id", id)));
		row.addProperty("click_count", get(shop, "click"));
		JsonObject classify = s.find("classify", "classify_id", get(shop, "classify_id"));
		row.addProperty("classify_name", classify == null ? "" : get(classify, "classify_name"));
		if (!row.has("bannerlist")) {
			row.add("bannerlist", new JsonArray());
		}
		row.addProperty("distance", String.valueOf(Math.round(ActivityRoutes.metres(q.str("latitude"), q.str("longitude"), get(shop, "lat"), get(shop, "lng")))));
		return row;
	}

	/** Products with their specs and their shop's name. */
	static List<JsonObject> products(StubServer s, List<JsonObject> rows) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject product : rows) {
			JsonObject row = product.deepCopy();
			row.add("specslist", array(s.rows("specs", r -> get(r, "product_id").equals(get(product, "product_id")))));
			row.addProperty("shop_name", get(s.find("shop", "shop_id", get(product, "shop_id")), "shop_name"));
			if (!row.has("imglist")) {
				row.add("imglist", new JsonArray());
			}
			list.add(row);
		}
		return list;
	}

	static List<JsonObject> comments(StubServer s, String table, Req q, String... keys) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject comment : s.match(table, q, keys)) {
			if (!q.has("reply_id") || get(comment, "reply_id").equals(q.str("reply_id"))) {
				list.add(s.withMember(comment, "member_id"));
			}
		}
		return list;
	}

	private static JsonObject favorite(StubServer s, Req q) {
		return TalkRoutes.pair(s, "shop_favorite", "shop_id", q.str("shop_id"), "member_id", q.str("member_id"));
	}
}
