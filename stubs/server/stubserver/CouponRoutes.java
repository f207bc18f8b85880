/* Stand-in backend routes for coupons and the coupon records that members hold. */
package stubserver;

import static stubserver.StubServer.add;
import static stubserver.StubServer.array;
import static stubserver.StubServer.data;
import static stubserver.StubServer.get;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

class CouponRoutes {

	static void register(StubServer s) {
		s.route("coupon/getCouponList", q -> data("couponlist",
				array(q.page(s.match("coupon", q, "coupon_type", "shop_id")))));
		s.route("coupon/getCouponDetail", q -> {
			JsonObject coupon = s.need("coupon", "coupon_id", q.need("coupon_id"), "优惠券不存在").deepCopy();
			coupon.remove("coupon_no");
			coupon.addProperty("is_get", record(s, q) == null ? "0" : "1");
			List<JsonObject> one = new ArrayList<>();
			one.add(coupon);
			return data("coupon", array(one));
		});
		// A password coupon: the member gets a record with a password of its own.
		s.route("CouponRecord/getCoupon", q -> {
			JsonObject coupon = take(s, q);
			String password = String.format("%08d", s.random.nextInt(100000000));
			give(s, coupon, q.str("member_id"), password);
			q.message = "领取成功";
			return data("coupon_no", password);
		});
		// A code coupon: the member gets it by sending its code.
		s.route("CouponRecord/BindCoupon", q -> {
			JsonObject coupon = s.need("coupon", "coupon_id", q.need("coupon_id"), "优惠券不存在");
			if (!get(coupon, "coupon_no").equals(q.str("coupon_no"))) {
				throw new Fail("口令错误");
			}
			give(s, take(s, q), q.str("member_id"), q.str("coupon_no"));
			q.message = "领取成功";
			return null;
		});
		s.route("CouponRecord/GetCouponRecordList", q -> {
			List<JsonObject> records = new ArrayList<>();
			for (JsonObject record : q.page(s.match("coupon_record", q, "member_id", "is_used", "record_id"))) {
				JsonObject row = s.find("coupon", "coupon_id", get(record, "coupon_id")).deepCopy();
				for (String key : record.keySet()) {
					row.add(key, record.get(key));
				}
				records.add(row);
			}
			return data("couponlist", array(records));
		});
		s.route("CouponRecord/delete", q -> {
			List<String> ids = Arrays.asList(q.need("record_id").split(","));
			s.table("coupon_record").removeIf(r -> ids.contains(get(r, "record_id")));
			q.message = "删除成功";
			return null;
		});
	}

	/** The member's record of the coupon the request names, or null. */
	private static JsonObject record(StubServer s, Req q) {
		List<JsonObject> found = s.rows("coupon_record",
				r -> get(r, "coupon_id").equals(q.str("coupon_id")) && get(r, "member_id").equals(q.str("member_id")));
		return found.isEmpty() ? null : found.get(0);
	}

	/** Takes one coupon of the stock for the member: refused when none is left or one is taken. */
	private static JsonObject take(StubServer s, Req q) {
		s.need("member", "member_id", q.need("member_id"), "请先登录");
		JsonObject coupon = s.need("coupon", "coupon_id", q.need("coupon_id"), "优惠券不存在");
		if (record(s, q) != null) {
			throw new Fail("您已领取过该优惠券");
		}
		if (Integer.parseInt(get(coupon, "coupon_remain")) <= 0) {
			throw new Fail("优惠券已领完");
		}
		add(coupon, "coupon_remain", -1);
		return coupon;
	}

	private static void give(StubServer s, JsonObject coupon, String member, String code) {
		JsonObject record = new JsonObject();
		record.addProperty("coupon_id", get(coupon, "coupon_id"));
		record.addProperty("member_id", member);
		record.addProperty("coupon_no", code);
		record.addProperty("is_used", "0");
		record.addProperty("order_id", "0");
		record.addProperty("create_time", SiteRoutes.now());
		s.insert("coupon_record", "record_id", record);
	}
}
