/* Stand-in backend routes for the coin mall: products, exchange orders and coin records. */
package stubserver;

import static stubserver.StubServer.add;
import static stubserver.StubServer.array;
import static stubserver.StubServer.data;
import static stubserver.StubServer.get;
import static stubserver.StubServer.newest;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Fail;

class CoinRoutes {

	static void register(StubServer s) {
		s.route("ExchangeProduct/GetProductList", q -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject product : s.match("exchange_product", q, "product_type", "product_id")) {
				JsonObject row = product.deepCopy();
				row.addProperty("exchange_count", String.valueOf(s.count("exchange_order", "product_id", get(product, "product_id"))));
				list.add(row);
			}
			return data("productlist", array(list));
		});
		s.route("ExchangeOrder/Create", q -> {
			JsonObject member = s.need("member", "member_id", q.need("member_id"), "请先登录");
			JsonObject product = s.need("exchange_product", "product_id", q.need("product_id"), "商品不存在");
			int count = Integer.parseInt(q.has("product_count") ? q.str("product_count") : "1");
			double coins = Double.parseDouble(get(product, "exchange_goldcoin")) * count;
			if (Integer.parseInt(get(product, "product_inventory")) < count) {
				throw new Fail("库存不足");
			}
			if (Double.parseDouble(get(member, "member_goldcoin")) < coins) {
				throw new Fail("金币不足");
			}
			add(product, "product_inventory", -count);
			SiteRoutes.earn(s, member, -coins, "兑换" + get(product, "product_name"));
			JsonObject order = new JsonObject();
			for (String key : new String[] { "member_id", "product_id", "consignee_name", "consignee_mobile", "detail_address" }) {
				order.addProperty(key, q.str(key));
			}
			if (q.has("detail_address")) {
				// A physical exchange's delivery address is kept as a record of its own, under an address_id.
				order.addProperty("address_id", get(s.insert("exchange_address", "address_id", order.deepCopy()), "address_id"));
			}
			order.addProperty("product_count", String.valueOf(count));
			order.addProperty("pay_goldcoin", String.valueOf((long) coins));
			order.addProperty("order_status", "1");
			order.addProperty("create_time", SiteRoutes.now());
			s.insert("exchange_order", "order_id", order);
			q.message = "兑换成功";
			return null;
		});
		s.route("ExchangeOrder/GetOrderList", q -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject order : q.page(newest(s.match("exchange_order", q, "member_id", "order_status"), "order_id"))) {
				JsonObject row = order.deepCopy();
				JsonObject product = s.find("exchange_product", "product_id", get(order, "product_id"));
				row.addProperty("product_name", get(product, "product_name"));
				row.addProperty("product_image", get(product, "product_image"));
				list.add(row);
			}
			return data("orderlist", array(list));
		});
		s.route("GoldcoinRecord/GetGoldcoinRecordList", q -> data("recordlist",
				array(q.page(newest(s.match("goldcoin_record", q, "member_id", "record_type"), "record_id")))));
	}
}
