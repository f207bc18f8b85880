/* Stand-in backend routes for the shopping cart, order confirmation and orders. */
package stubserver;

import static stubserver.StubServer.add;
import static stubserver.StubServer.array;
import static stubserver.StubServer.data;
import static stubserver.StubServer.get;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;

class OrderRoutes {

	static void register(StubServer s) {
		// Adds the number to the member's row of the product and spec, or makes the row.
		s.route("shopcart/create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			JsonObject specs = s.need("specs", "specs_id", q.need("specs_id"), "请选择规格");
			int number = Integer.parseInt(q.need("number"));
			List<JsonObject> rows = s.rows("shopcart", r -> get(r, "member_id").equals(q.str("member_id"))
					&& get(r, "specs_id").equals(q.str("specs_id")));
			if (!rows.isEmpty()) {
				if (Integer.parseInt(get(rows.get(0), "number")) + number < 1) {
					throw new Fail("数量不能少于1");
				}
				add(rows.get(0), "number", number);
				q.message = "修改成功";
				return null;
			}
			JsonObject row = new JsonObject();
			row.addProperty("member_id", q.str("member_id"));
			row.addProperty("product_id", get(specs, "product_id"));
			row.addProperty("specs_id", q.str("specs_id"));
			row.addProperty("number", String.valueOf(number));
			s.insert("shopcart", "shopcart_id", row);
			q.message = "加入购物车成功";
			return null;
		});
		s.route("shopcart/shopcart", q -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject row : s.match("shopcart", q, "member_id")) {
				list.add(line(s, row));
			}
			return data("shopcartlist", array(list));
		});
		s.route("shopcart/delete", q -> {
			List<String> ids = Arrays.asList(q.need("shopcart_id").split(","));
			s.table("shopcart").removeIf(r -> ids.contains(get(r, "shopcart_id")));
			q.message = "删除成功";
			return null;
		});
		// The cart rows asked for, grouped by shop.
		s.route("ShopCart/getConfirmOrder", q -> {
			Map<String, JsonObject> shops = new LinkedHashMap<>();
			for (String id : q.need("shopcart_id").split(",")) {
				JsonObject line = line(s, s.need("shopcart", "shopcart_id", id, "购物车商品不存在"));
				JsonObject shop = shops.computeIfAbsent(get(line, "shop_id"), k -> {
					JsonObject row = new JsonObject();
					row.addProperty("shop_id", k);
					row.addProperty("shop_name", get(s.find("shop", "shop_id", k), "shop_name"));
					row.add("productlist", new JsonArray());
					return row;
				});
				shop.getAsJsonArray("productlist").add(line);
			}
			return data("confirmorder", array(new ArrayList<>(shops.values())));
		});
		// One order per entry of orderlist. Wallet payment (pay_method 1) pays at once; other
		// methods leave the orders unpaid and answer a charge for the payment screen.
		s.route("order/create", q -> {
			JsonObject member = s.need("member", "member_id", q.need("member_id"), "请先登录");
			List<JsonObject> orders = new ArrayList<>();
			double total = 0;
			for (JsonElement entry : q.json.getAsJsonArray("orderlist")) {
				JsonObject order = order(s, member, entry.getAsJsonObject());
				orders.add(order);
				total += Double.parseDouble(get(order, "order_total"));
			}
			JsonObject record = null;
			// coupon_id "0" means no coupon.
			if (q.has("coupon_id") && !q.str("coupon_id").equals("0") && !orders.isEmpty()) {
				record = coupon(s, q.str("coupon_id"), get(member, "member_id"), orders.get(0));
				total -= Double.parseDouble(get(s.find("coupon", "coupon_id", q.str("coupon_id")), "coupon_amount"));
			}
			boolean wallet = q.str("pay_method").equals("1");
			if (wallet && Double.parseDouble(get(member, "member_wallet")) < total) {
				throw new Fail("钱包余额不足");
			}
			StringBuilder numbers = new StringBuilder();
			for (JsonObject order : orders) {
				order.addProperty("pay_method", q.str("pay_method"));
				order.addProperty("pay_status", wallet ? "1" : "0");
				order.addProperty("order_status", wallet ? "2" : "1");
				s.insert("order", "order_id", order);
				order.addProperty("order_number", "WW" + (100000 + Integer.parseInt(get(order, "order_id"))));
				numbers.append(numbers.length() == 0 ? "" : ",").append(get(order, "order_number"));
				for (JsonElement product : order.getAsJsonArray("product_info")) {
					String specs = get(product.getAsJsonObject(), "specs_id");
					s.table("shopcart").removeIf(r -> get(r, "member_id").equals(get(member, "member_id")) && get(r, "specs_id").equals(specs));
				}
			}
			if (record != null) {
				record.addProperty("is_used", "1");
				record.addProperty("order_id", get(orders.get(0), "order_id"));
			}
			q.message = "下单成功";
			if (wallet) {
				add(member, "member_wallet", -total);
				return data("charge", new JsonArray());
			}
			return data("charge", charge(numbers.toString(), total, q.str("pay_method")));
		});
		s.route("order/getOrderList", q -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject order : q.page(StubServer.newest(s.match("order", q, "member_id", "order_status"), "order_id"))) {
				list.add(view(s, order));
			}
			return data("orderlist", array(list));
		});
		s.route("order/getOrderDetail", q -> {
			JsonObject order = view(s, s.need("order", "order_id", q.need("order_id"), "订单不存在"));
			JsonObject address = s.find("address", "address_id", get(order, "address_id"));
			order.add("address_info", address == null ? new JsonObject() : address);
			return data("orderdetail", order);
		});
		// order_status 5 cancels an unpaid or paid order (a wallet payment goes back); 4 confirms
		// receipt of a shipped one.
		s.route("order/update", q -> {
			JsonObject order = s.need("order", "order_id", q.need("order_id"), "订单不存在");
			String from = get(order, "order_status"), to = q.need("order_status");
			if (to.equals("5") && (from.equals("1") || from.equals("2"))) {
				if (get(order, "pay_status").equals("1") && get(order, "pay_method").equals("1")) {
					add(s.find("member", "member_id", get(order, "member_id")), "member_wallet", Double.parseDouble(get(order, "order_total")));
				}
				q.message = "订单已取消";
			} else if (to.equals("4") && from.equals("3")) {
				q.message = "已确认收货";
			} else {
				throw new Fail("订单当前状态不能这样操作");
			}
			order.addProperty("order_status", to);
			return null;
		});
		s.route("order/delete", q -> {
			s.table("order").remove(s.need("order", "order_id", q.need("order_id"), "订单不存在"));
			q.message = "订单已删除";
			return null;
		});
		s.route("order/payOrder", q -> {
			JsonObject order = s.need("order", "order_id", q.need("order_id"), "订单不存在");
			if (get(order, "pay_status").equals("1")) {
				throw new Fail("订单已支付");
			}
			return data("charge", charge(get(order, "order_number"), Double.parseDouble(get(order, "order_total")), q.str("pay_method")));
		});
	}

	/** An order as the lists show it, with its shop's name. */
	static JsonObject view(StubServer s, JsonObject order) {
		JsonObject row = order.deepCopy();
		row.addProperty("shop_name", get(s.find("shop", "shop_id", get(order, "shop_id")), "shop_name"));
		return row;
	}

	/** A cart row as the app shows it: the product, its spec and price. */
	static JsonObject line(StubServer s, JsonObject row) {
		JsonObject line = row.deepCopy();
		JsonObject product = s.find("product", "product_id", get(row, "product_id"));
		JsonObject specs = s.find("specs", "specs_id", get(row, "specs_id"));
		for (String key : new String[] { "product_name", "shop_id", "list_img", "logistics_freight" }) {
			line.addProperty(key, get(product, key));
		}
		line.addProperty("image", get(product, "list_img"));
		line.addProperty("specs_name", get(specs, "specs_name"));
		line.addProperty("price", get(specs, "sell_price"));
		return line;
	}

	/** An order of one shop, priced from its specs, with freight when it is delivered. */
	private static JsonObject order(StubServer s, JsonObject member, JsonObject entry) {
		JsonObject order = new JsonObject();
		for (String key : new String[] { "shop_id", "address_id", "leave_word", "shipping_method" }) {
			order.addProperty(key, get(entry, key));
		}
		order.addProperty("member_id", get(member, "member_id"));
		JsonArray products = new JsonArray();
		double goods = 0, freight = 0;
		for (JsonElement item : entry.getAsJsonArray("product_info")) {
			JsonObject specs = s.need("specs", "specs_id", get(item.getAsJsonObject(), "specs_id"), "规格不存在");
			JsonObject product = s.find("product", "product_id", get(specs, "product_id"));
			int count = Integer.parseInt(get(item.getAsJsonObject(), "product_count"));
			JsonObject line = new JsonObject();
			line.addProperty("product_id", get(product, "product_id"));
			line.addProperty("specs_id", get(specs, "specs_id"));
			line.addProperty("product_count", String.valueOf(count));
			line.addProperty("product_name", get(product, "product_name"));
			line.addProperty("specs_name", get(specs, "specs_name"));
			line.addProperty("sell_price", get(specs, "sell_price"));
			line.addProperty("list_img", get(product, "list_img"));
			products.add(line);
			goods += Double.parseDouble(get(specs, "sell_price")) * count;
			if (!get(entry, "shipping_method").equals("2")) {
				freight = Math.max(freight, Double.parseDouble(get(product, "logistics_freight")));
			}
		}
		order.add("product_info", products);
		order.addProperty("freight_total", String.valueOf(freight));
		order.addProperty("order_total", String.valueOf(goods + freight));
		order.addProperty("create_time", SiteRoutes.now());
		return order;
	}

	/** The member's unused record of the coupon, if the order reaches its limit; takes its amount off the order. */
	private static JsonObject coupon(StubServer s, String couponId, String memberId, JsonObject order) {
		JsonObject coupon = s.need("coupon", "coupon_id", couponId, "优惠券不存在");
		List<JsonObject> records = s.rows("coupon_record", r -> get(r, "coupon_id").equals(couponId)
				&& get(r, "member_id").equals(memberId) && get(r, "is_used").equals("0"));
		if (records.isEmpty() || Double.parseDouble(get(coupon, "coupon_limit")) > Double.parseDouble(get(order, "order_total"))) {
			throw new Fail("优惠券不可用");
		}
		add(order, "order_total", -Double.parseDouble(get(coupon, "coupon_amount")));
		return records.get(0);
	}

	/** What the payment screen is handed for an unpaid order. */
	static JsonObject charge(String orderNumbers, double amount, String payMethod) {
		JsonObject charge = new JsonObject();
		charge.addProperty("object", "charge");
		charge.addProperty("order_no", orderNumbers);
		charge.addProperty("amount", Math.round(amount * 100));
		charge.addProperty("channel", payMethod.equals("3") ? "wx" : "alipay");
		charge.addProperty("paid", false);
		return charge;
	}
}
