/* Stand-in backend routes for shop activities (offers): lists, favourites, sign-ups and categories. */
package stubserver;

import static stubserver.StubServer.array;
import static stubserver.StubServer.data;
import static stubserver.StubServer.get;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Registers the activity routes on the stub server; each handler reads a request q and either
 * returns data or sets q.message, and only the favourite toggle and sign-up write, to the
 * activity_favorite and signup tables. The list, detail, favourites and sign-up list routes all
 * build their rows with activity(), so they carry the same shop fields, counts, ended flag and
 * distance, computed from current table contents on every request.
 */
class ActivityRoutes {

	static void register(StubServer s) {
		s.route("activity/getActivityList", q -> data("activitylist", array(q.page(activities(s, q)))));
		// Runs the same activities() filter without q.page, so the activity_id sent narrows it
		// through the same match call.
		s.route("activity/getActivityDetail", q -> data("activitylist", array(activities(s, q))));
		s.route("Classify/GetClassifyList", q -> data("classifylist", array(s.match("classify", q, "classify_parent_id"))));
		s.route("ActivityFavorite/isFavorite", q -> data("is_favorite", favorite(s, q) == null ? "0" : "1"));
		// Toggle: a second call for the same activity and member deletes the favourite the first
		// call made.
		s.route("ActivityFavorite/create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			JsonObject favorite = favorite(s, q);
			if (favorite != null) {
				s.table("activity_favorite").remove(favorite);
				q.message = "已取消收藏";
				return null;
			}
			favorite = new JsonObject();
			favorite.addProperty("activity_id", q.need("activity_id"));
			favorite.addProperty("member_id", q.str("member_id"));
			s.insert("activity_favorite", "favorite_id", favorite);
			q.message = "收藏成功";
			return null;
		});
		s.favorites("ActivityFavorite", "ActivityFavoriteList", "activity_favorite",
				(f, q) -> activity(s, s.find("activity", "activity_id", get(f, "activity_id")), q));
		s.route("Signup/isSignup", q -> data("is_signup", signup(s, q) == null ? "0" : "1"));
		s.route("Signup/create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			s.need("activity", "activity_id", q.need("activity_id"), "活动不存在");
			// A repeat sign-up by the same member for the same activity fails with a message, so
			// this route never adds a second signup row for one pair.
			if (signup(s, q) != null) {
				throw new Fail("您已报名该活动");
			}
			JsonObject signup = new JsonObject();
			signup.addProperty("activity_id", q.str("activity_id"));
			signup.addProperty("member_id", q.str("member_id"));
			signup.addProperty("member_truename", q.need("member_truename"));
			signup.addProperty("member_mobile", q.need("member_mobile"));
			signup.addProperty("create_time", SiteRoutes.now());
			s.insert("signup", "signup_id", signup);
			q.message = "报名成功";
			return null;
		});
		// activity_status 1: activities not yet ended; 0: ended ones.
		s.route("Signup/GetSignUpList", q -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject signup : s.match("signup", q, "member_id")) {
				JsonObject activity = activity(s, s.find("activity", "activity_id", get(signup, "activity_id")), q);
				// Example: activity_status "1" keeps activities whose is_expire is "0", any other
				// given value keeps those with "1", and with no activity_status every signed-up
				// activity is kept.
				if (!q.has("activity_status") || get(activity, "is_expire").equals(q.str("activity_status").equals("1") ? "0" : "1")) {
					list.add(activity);
				}
			}
			return data("signuplist", array(q.page(list)));
		});
	}

	/** The activities the request filters, newest first, or nearest first for sort "distance". */
	static List<JsonObject> activities(StubServer s, Req q) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject row : StubServer.newest(s.match("activity", q, "city_id", "classify_id", "shop_id", "activity_id"), "activity_id")) {
			list.add(activity(s, row, q));
		}
		// List.sort is stable, so activities at the same rounded distance keep their newest-first
		// order; parseDouble reads the whole-metre string activity() wrote.
		if (q.str("sort").equals("distance")) {
			list.sort(Comparator.comparingDouble(a -> Double.parseDouble(get(a, "distance"))));
		}
		return list;
	}

	/** An activity as the app shows it: its shop, counts, whether it has ended and how far it is. */
	static JsonObject activity(StubServer s, JsonObject activity, Req q) {
		// The stored row is deep-copied, so the added fields never reach the table and the counts
		// are recomputed on each request.
		JsonObject row = activity.deepCopy();
		JsonObject shop = s.find("shop", "shop_id", get(activity, "shop_id"));
		for (String key : new String[] { "shop_name", "shop_address", "shop_logo" }) {
			row.addProperty(key, get(shop, key));
		}
		String id = get(activity, "activity_id");
		row.addProperty("applicant_count", String.valueOf(s.count("signup", "activity_id", id)));
		row.addProperty("collect_count", String.valueOf(s.count("activity_favorite", "activity_id", id)));
		// end_time must be in yyyy-MM-dd form or LocalDate.parse throws; an activity ending today
		// is not yet expired, since isBefore is false for the same day.
		row.addProperty("is_expire", LocalDate.parse(get(activity, "end_time")).isBefore(LocalDate.now()) ? "1" : "0");
		// Example: a request at latitude 0, longitude 0 and a shop at 0, 1 give about 111195
		// metres, sent as "111195".
		row.addProperty("distance", String.valueOf(Math.round(metres(q.str("latitude"), q.str("longitude"), get(shop, "lat"), get(shop, "lng")))));
		return row;
	}

	/** Distance on the earth between two points, in metres; a missing coordinate reads as 0. */
	static double metres(String lat1, String lng1, String lat2, String lng2) {
		double a = Math.toRadians(degrees(lat1)), b = Math.toRadians(degrees(lat2));
		double dLat = b - a, dLng = Math.toRadians(degrees(lng2) - degrees(lng1));
		// Haversine formula on a sphere of radius 6371000 metres: h is the squared sine of half
		// the central angle, so 2·asin(√h) is that angle in radians.
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static double degrees(String value) {
		return value.isEmpty() ? 0 : Double.parseDouble(value);
	}

	/**
	 * The favourite pairing this request's activity and member, found through TalkRoutes.pair;
	 * isFavorite and the toggle read null as not yet favourited.
	 */
	private static JsonObject favorite(StubServer s, Req q) {
		return TalkRoutes.pair(s, "activity_favorite", "activity_id", q.str("activity_id"), "member_id", q.str("member_id"));
	}

	/**
	 * The member's sign-up row for the activity, found the same way; null means not signed up,
	 * which isSignup and the duplicate check rely on.
	 */
	private static JsonObject signup(StubServer s, Req q) {
		return TalkRoutes.pair(s, "signup", "activity_id", q.str("activity_id"), "member_id", q.str("member_id"));
	}
}
