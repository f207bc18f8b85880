/* Stand-in backend routes for members' delivery addresses. */
package stubserver;

import static stubserver.StubServer.array;
import static stubserver.StubServer.data;
import static stubserver.StubServer.get;

import com.google.gson.JsonObject;

/**
 * Serves list, create, update and delete for the address table, keyed by address_id; the list
 * filters by the request's member_id and is_default. Update has two modes, setting the default or
 * editing fields, and create marks a member's first address as the default.
 */
class AddressRoutes {

	/**
	 * Create copies every one of these from the request; update copies only those present in the
	 * request's JSON.
	 */
	static final String[] FIELDS = { "consignee", "mobile", "province", "city", "area", "address", "address_detail" };

	static void register(StubServer s) {
		s.route("address/getAddresses", q -> data("addresslist", array(s.match("address", q, "member_id", "is_default"))));
		s.route("address/create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			JsonObject address = new JsonObject();
			address.addProperty("member_id", q.str("member_id"));
			for (String key : FIELDS) {
				address.addProperty(key, q.str(key));
			}
			// A member's first address is the default.
			address.addProperty("is_default", s.count("address", "member_id", q.str("member_id")) == 0 ? "1" : "0");
			s.insert("address", "address_id", address);
			q.message = "添加成功";
			return null;
		});
		s.route("address/update", q -> {
			JsonObject address = s.need("address", "address_id", q.need("address_id"), "地址不存在");
			// Default mode clears is_default on all the member's addresses, then sets this one,
			// and returns before any field edits, so fields sent alongside is_default "1" are not
			// stored.
			if (q.str("is_default").equals("1")) {
				for (JsonObject other : s.rows("address", r -> get(r, "member_id").equals(get(address, "member_id")))) {
					other.addProperty("is_default", "0");
				}
				address.addProperty("is_default", "1");
				q.message = "设置成功";
				return null;
			}
			for (String key : FIELDS) {
				if (q.json.has(key)) {
					address.addProperty(key, q.str(key));
				}
			}
			q.message = "修改成功";
			return null;
		});
		s.route("address/delete", q -> {
			JsonObject address = s.need("address", "address_id", q.need("address_id"), "地址不存在");
			s.table("address").remove(address);
			q.message = "删除成功";
			return null;
		});
	}
}
