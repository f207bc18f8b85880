/* Stand-in backend routes for the wallet: its records, withdrawals and top-ups. */
package stubserver;

import static stubserver.StubServer.add;
import static stubserver.StubServer.array;
import static stubserver.StubServer.data;
import static stubserver.StubServer.get;

import com.google.gson.JsonObject;

import stubserver.StubServer.Fail;

class WalletRoutes {

	static void register(StubServer s) {
		s.route("cashRecord/getCashRecordList", q -> data("cashRecordlist",
				array(q.page(StubServer.newest(s.match("cash_record", q, "member_id", "record_type"), "record_id")))));
		// A withdrawal (change_type 2) takes the amount from the wallet at once and waits to be paid out.
		s.route("cashRecord/create", q -> {
			JsonObject member = s.need("member", "member_id", q.need("member_id"), "请先登录");
			double amount = amount(q.need("change_amount"));
			if (amount > Double.parseDouble(get(member, "member_wallet"))) {
				throw new Fail("余额不足");
			}
			add(member, "member_wallet", -amount);
			JsonObject record = new JsonObject();
			for (String key : new String[] { "member_id", "record_type", "change_type", "change_amount", "alipay_account" }) {
				record.addProperty(key, q.str(key));
			}
			record.addProperty("change_time", SiteRoutes.now());
			record.addProperty("treatment_status", "0");
			s.insert("cash_record", "record_id", record);
			q.message = "提现申请已提交";
			return null;
		});
		// A top-up stays unpaid until the payment service confirms it, so the wallet does not change here.
		s.route("rechargeRecord/create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			double amount = amount(q.need("pay_total"));
			JsonObject record = new JsonObject();
			record.addProperty("member_id", q.str("member_id"));
			record.addProperty("pay_total", q.str("pay_total"));
			record.addProperty("pay_method", q.str("pay_method"));
			record.addProperty("pay_status", "0");
			record.addProperty("create_time", SiteRoutes.now());
			s.insert("recharge_record", "recharge_id", record);
			return data("charge", OrderRoutes.charge("R" + get(record, "recharge_id"), amount, q.str("pay_method")));
		});
	}

	/** A positive amount of money, or a refusal. */
	private static double amount(String text) {
		try {
			double amount = Double.parseDouble(text);
			if (amount > 0) {
				return amount;
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new Fail("请输入正确的金额");
	}
}
