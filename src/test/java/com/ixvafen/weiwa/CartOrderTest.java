/*
 * Robolectric tests of the cart, the order confirmation screen, the payment hand-off and the
 * coupon picker, all against the stub server. Products are opened by id on the detail screen, and
 * specs are chosen through ShopTest.pickSpec in the spec dialog. Screens reached through
 * startActivityForResult are started by hand with the captured intent, and their result is passed
 * back to the caller. The order table starts with three rows, so each test counts new orders from
 * index 3 and checks the stored fields: pay status, address, note, total, wallet balance and
 * coupon use.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixvafen.weiwa.activity.B4_1_ShangPinFuWuXiangQingActivity;
import com.ixvafen.weiwa.activity.B4_2_1_BianJiShouHuoDiZhiActivity;
import com.ixvafen.weiwa.activity.B4_2_2_WoDeYouHuiQuanActivity;
import com.ixvafen.weiwa.activity.B4_2_ShangPinDingDanActivity;
import com.ixvafen.weiwa.activity.E7_1_TianJiaShouHuoDiZhiActivity;
import com.ixvafen.weiwa.activity.MainActivity;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CartOrderTest extends ScreenBase {

	private B4_1_ShangPinFuWuXiangQingActivity product(String id) {
		// The detail screen reads the product id from the "id" extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), B4_1_ShangPinFuWuXiangQingActivity.class).putExtra("id", id);
		B4_1_ShangPinFuWuXiangQingActivity product = start(B4_1_ShangPinFuWuXiangQingActivity.class, intent);
		// A non-empty name shows that the product detail has loaded from the server.
		waitFor(() -> !text(product, R.id.b4_1_activity_shangpinfuwuxiangqing_txtname).isEmpty());
		return product;
	}

	private static ListView cart(MainActivity main) {
		return (ListView) main.findViewById(R.id.list_shoppingcar);
	}

	private MainActivity cartTab(int rows) {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.main_tab_cart);
		// The cart list may not be inflated until the tab is shown, hence the null check before
		// counting.
		waitFor(() -> cart(main) != null && cart(main).getCount() == rows);
		return main;
	}

	private static View row(ListView list, int position) {
		// A freshly built row gives a view whose buttons act on the live adapter even if that row
		// is not laid out.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void addsToTheCartThenChecksChangesAndDeletesRows() {
		signIn("2");
		B4_1_ShangPinFuWuXiangQingActivity product = product("1");
		click(product, R.id.b4_1_activity_shangpinfuwuxiangqing_llgouwuche);
		// Adds product 1 with one spec choice and waits for the success toast before opening the
		// next product.
		ShopTest.pickSpec(latestDialog(), 0, 1);
		waitForToast("加入购物车成功");
		product = product("2");
		click(product, R.id.b4_1_activity_shangpinfuwuxiangqing_llgouwuche);
		ShopTest.pickSpec(latestDialog(), 0, 3);
		waitForToast("加入购物车成功");

		MainActivity main = cartTab(2);
		row(cart(main), 0).findViewById(R.id.children_cb).performClick();
		// Checking only row 0 gives 12.0. Its + button then sets the quantity to 2, and the total
		// becomes 24.0.
		assertEquals("12.0", text(main, R.id.tv_sumgoods));
		row(cart(main), 0).findViewById(R.id.jiabt).performClick();
		waitFor(() -> "2".equals(field("shopcart", "specs_id", "1", "number")));
		assertEquals("24.0", text(main, R.id.tv_sumgoods));
		// A shopcart/create that fails with 库存不足 should leave both the total and the row's count
		// unchanged.
		stubserver.StubServer.Route create = server.route("shopcart/create", q -> {
			throw new stubserver.StubServer.Fail("库存不足");
		});
		row(cart(main), 0).findViewById(R.id.jiabt).performClick();
		waitForToast("库存不足");
		waitFor(() -> "24.0".equals(text(main, R.id.tv_sumgoods)));
		assertEquals("2", ((android.widget.TextView) row(cart(main), 0).findViewById(R.id.editconunt)).getText().toString());
		// The saved route is put back so that later steps talk to the normal handler.
		server.route("shopcart/create", create);

		click(main, R.id.im_checkall);
		// Checking all adds the second row's 24.0 to row 0's 24.0, which gives 48.0.
		assertEquals("￥48.0", text(main, R.id.tv_sumgoods));
		row(cart(main), 1).findViewById(R.id.children_cb).performClick();
		// Unchecking row 1 drops its share and leaves row 0's 24.0.
		assertEquals("24.0", text(main, R.id.tv_sumgoods));
		click(main, R.id.im_checkall);
		assertEquals("￥48.0", text(main, R.id.tv_sumgoods));

		row(cart(main), 0).findViewById(R.id.children_cb).performClick();
		click(main, R.id.d1_fragment_shanchu);
		waitForToast("删除成功");
		waitFor(() -> cart(main).getCount() == 1);
		// Only the checked row is removed: specs_id 3 is gone, and member 2 keeps one cart row.
		assertNull(server.find("shopcart", "specs_id", "3"));
		assertEquals(1, server.count("shopcart", "member_id", "2"));

		row(cart(main), 0).findViewById(R.id.children_cb).performClick();
		click(main, R.id.d1_fragment_shanchu);
		// The screen is closed right after the last delete. The pause lets that delete reach the
		// server anyway, leaving member 2 with no cart rows.
		close(main);
		idle(1000);
		assertEquals(0, server.count("shopcart", "member_id", "2"));
	}

	/** Picks the delivery method in the order row's dialog. */
	private static void deliver(View row, int id, int method) {
		// Clicking the delivery field opens a list dialog. The chosen item is then confirmed with
		// the positive button, and the test waits for the dialog to close.
		row.findViewById(id).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(method);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !dialog.isShowing());
	}

	@Test
	public void checksOutFromTheCartOneOrderPerShop() {
		signIn("1");
		MainActivity main = cartTab(2);
		click(main, R.id.d1_fragment_gouwuche_lljiesuan);
		// Checking out with nothing checked is refused with a toast.
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		click(main, R.id.im_checkall);
		click(main, R.id.d1_fragment_gouwuche_lljiesuan);
		B4_2_ShangPinDingDanActivity order = next(main, B4_2_ShangPinDingDanActivity.class);
		ListView shops = (ListView) order.findViewById(R.id.d2_activity_querendingdan_listview);
		// Two rows are expected because member 1's cart spans two shops. The address name shows
		// once the default address has loaded.
		waitFor(() -> shops.getCount() == 2 && !text(order, R.id.e2_1_activity_shuoshuodizhi_listview_item_txtname).isEmpty());
		click(order, R.id.b4_2_activity_shangpindingdan_txttijiao);
		// Every shop needs a delivery method before the order can be submitted.
		assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 2; i++) {
			// The laid-out children are used, not fresh views, so each choice lands on the row the
			// screen will read.
			deliver(shops.getChildAt(i), R.id.d2_activity_querendingdan_listview_item_txtpeisongfangshi, 0);
		}
		// Only the first shop's shown note is typed in; the list has measured its rows through recycled views.
		EditText note = (EditText) shops.getChildAt(0).findViewById(R.id.d2_activity_querendingdan_listview_item_et);
		note.setText("多");
		// The note is built in two steps and contains quotes, so the test sees whether the exact
		// text reaches the server.
		note.append("放点\"辣\"");
		click(order, R.id.b4_2_activity_shangpindingdan_txttijiao);
		Intent pay = startedForResult(order);
		assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
		// The charge handed to the payment screen must name the wx channel.
		assertTrue(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("\"channel\":\"wx\""));
		PaymentActivity payment = start(PaymentActivity.class, pay);
		result(order, pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		// The payment screen's result is treated as a failure, so the orders stay unpaid.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		// Three seeded orders plus one per shop: index 3 is the bakery order and index 4 the
		// laundry one, five rows in all.
		JsonObject bakery = server.table("order").get(3);
		JsonObject laundry = server.table("order").get(4);
		assertEquals("多放点\"辣\"", StubServer(bakery, "leave_word"));
		// The note typed for the first shop must not leak into the second shop's order.
		assertEquals("", StubServer(laundry, "leave_word"));
		assertEquals("1", bakery.getAsJsonArray("product_info").get(0).getAsJsonObject().get("product_id").getAsString());
		assertEquals("3", laundry.getAsJsonArray("product_info").get(0).getAsJsonObject().get("product_id").getAsString());
		assertEquals("0", StubServer(bakery, "pay_status"));
		assertEquals(5, server.table("order").size());
		close(order);
	}

	private static String StubServer(JsonObject row, String key) {
		// Reads one field of a stored order row as a string.
		return stubserver.StubServer.get(row, key);
	}

	@Test
	public void buysNowWithAddressCouponDeliveryNoteAndWallet() {
		signIn("1");
		B4_1_ShangPinFuWuXiangQingActivity product = product("1");
		click(product, R.id.b4_1_activity_shangpinfuwuxiangqing_txtgoumai);
		ShopTest.pickSpec(latestDialog(), 1, 1);
		// The first buy click opens the spec dialog. The second, made after a spec is picked,
		// opens the order screen.
		click(product, R.id.b4_1_activity_shangpinfuwuxiangqing_txtgoumai);
		B4_2_ShangPinDingDanActivity order = next(product, B4_2_ShangPinDingDanActivity.class);
		ListView items = (ListView) order.findViewById(R.id.d2_activity_querendingdan_listview);
		// Member 1's default address 阳光小区1幢101 must be filled in before the test continues.
		waitFor(() -> items.getCount() == 1 && text(order, R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi).equals("阳光小区1幢101"));
		assertEquals("￥20.0", text(order, R.id.b4_2_activity_shangpindingdan_txtzongjia));

		click(order, R.id.b4_2_activity_shangpindingdan_txttijiao);
		assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
		View item = row(items, 0);
		deliver(item, R.id.d2_singlequerendingdan_listview_item_txtpeisongfangshi, 0);
		((EditText) item.findViewById(R.id.d2_singlequerendingdan_listview_item_et)).setText("不要切片[整个]\\");

		click(order, R.id.e2_1_activity_shuoshuodizhi_listview_item_rl);
		Intent pick = startedForResult(order);
		B4_2_1_BianJiShouHuoDiZhiActivity addresses = start(B4_2_1_BianJiShouHuoDiZhiActivity.class, pick);
		ListView list = (ListView) addresses.findViewById(R.id.e2_1_activity_shouhuodizhi_listview);
		waitFor(() -> list.getCount() == 2);
		// A new address can be added from inside the picker, which grows the list from 2 rows to
		// 3.
		click(addresses, R.id.e7_wodeshouhuodizhi_txttianjia);
		E7_1_TianJiaShouHuoDiZhiActivity add = next(addresses, E7_1_TianJiaShouHuoDiZhiActivity.class);
		type(add, R.id.e2_1_1_activity_tianjiashouhuodizhi_etname, "李二");
		type(add, R.id.e2_1_1_activity_tianjiashouhuodizhi_etmobile, "13800000002");
		type(add, R.id.e2_1_1_activity_tianjiashouhuodizhi_etxiaoqu, "浦江苑");
		type(add, R.id.e2_1_1_activity_tianjiashouhuodizhi_etdizhi, "2幢 201");
		click(add, R.id.right_text_btn);
		waitFor(add::isFinishing);
		resume(addresses);
		waitFor(() -> list.getCount() == 3);
		// The test picks 绿地花园, not the new address, so the order should carry address_id 2.
		clickItem(list, "绿地花园");
		result(order, pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
		assertEquals("绿地花园5幢502", text(order, R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi));

		click(order, R.id.b4_2_activity_shangpindingdan_rlyouhuiquan);
		Intent choose = startedForResult(order);
		B4_2_2_WoDeYouHuiQuanActivity coupons = start(B4_2_2_WoDeYouHuiQuanActivity.class, choose);
		ListView mine = rowsOf(coupons.findViewById(R.id.e4_activity_wodeyouhuiquan_listview));
		waitFor(() -> mine.getCount() == 3);
		clickItem(mine, "新邻居口令券");
		result(order, choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		// 新邻居口令券 is worth 8, and the label reports both its name and the amount.
		assertEquals("已使用优惠券：新邻居口令券,金额：8", text(order, R.id.b4_2_activity_shangpindingdan_txtyouhuiquan));

		// Selects wallet payment before submitting.
		click(order, R.id.e3_1_activity_qianbaochongzhi_etqianbao);
		click(order, R.id.b4_2_activity_shangpindingdan_txttijiao);
		waitForToast("支付成功");
		// Paying from the wallet succeeds without the payment screen and closes the order screen.
		assertTrue(order.isFinishing());
		JsonObject paid = server.table("order").get(3);
		assertEquals("1", StubServer(paid, "pay_status"));
		assertEquals("2", StubServer(paid, "address_id"));
		assertEquals("不要切片[整个]\\", StubServer(paid, "leave_word"));
		// The stored total, the member's wallet, and coupon record 1 marked as used are the
		// lasting effects of a wallet payment with the coupon.
		assertEquals("17", StubServer(paid, "order_total"));
		assertEquals("33", field("member", "member_id", "1", "member_wallet"));
		assertEquals("1", field("coupon_record", "record_id", "1", "is_used"));
		close(order);
	}

	@Test
	public void refusesAnOrderWithoutAddressOrPastTheWalletBalance() {
		signIn("2");
		B4_1_ShangPinFuWuXiangQingActivity product = product("3");
		click(product, R.id.b4_1_activity_shangpinfuwuxiangqing_txtgoumai);
		ShopTest.pickSpec(latestDialog(), 0, 1);
		click(product, R.id.b4_1_activity_shangpinfuwuxiangqing_txtgoumai);
		B4_2_ShangPinDingDanActivity order = next(product, B4_2_ShangPinDingDanActivity.class);
		ListView items = (ListView) order.findViewById(R.id.d2_activity_querendingdan_listview);
		waitFor(() -> items.getCount() == 1);
		// Member 2 buys product 3 with delivery method 1 but has not picked an address yet.
		deliver(row(items, 0), R.id.d2_singlequerendingdan_listview_item_txtpeisongfangshi, 1);
		click(order, R.id.b4_2_activity_shangpindingdan_txttijiao);
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

		click(order, R.id.d2_activity_querendingdan_xuanzeshouhuodizhi);
		// A result code of 1 with address_id and dizhi extras stands for a picked address.
		result(order, startedForResult(order), 1, new Intent().putExtra("address_id", "1").putExtra("dizhi", "阳光小区1幢101"));
		click(order, R.id.e3_1_activity_qianbaochongzhi_etqianbao);
		click(order, R.id.b4_2_activity_shangpindingdan_txttijiao);
		// A wallet payment that exceeds member 2's balance is refused.
		waitForToast("钱包余额不足");
		click(order, R.id.b4_2_activity_shangpindingdan_rlyouhuiquan);
		// A result code of 2 with id, name and price extras stands for a chosen coupon. Here it is
		// the bakery coupon, used on product 3, which the checkout test places in the laundry
		// order.
		result(order, startedForResult(order), 2, new Intent().putExtra("id", "1").putExtra("name", "面包店满30减5").putExtra("price", "5"));
		// Switches to alipay, so the remaining refusal can only come from the coupon.
		click(order, R.id.e3_1_activity_qianbaochongzhi_etalipay);
		click(order, R.id.b4_2_activity_shangpindingdan_txttijiao);
		waitForToast("优惠券不可用");
		// Drains every activity started for a result and makes sure none was the payment screen.
		for (org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(order).getNextStartedActivityForResult(); started != null;
				started = shadowOf(order).getNextStartedActivityForResult()) {
			assertTrue(!started.intent.getComponent().getClassName().equals(PaymentActivity.class.getName()));
		}
		// Neither refused attempt may add to the three seeded orders.
		assertEquals(3, server.table("order").size());
		close(order);
	}

	@Test
	public void theCouponPickerRefreshesAndLoadsTenMoreWithEachPullUp() {
		signIn("1");
		// Seeds 30 more copies of coupon record 1 so the picker has several pages to load.
		copies("coupon_record", "record_id", row("coupon_record", "record_id", "1"), 30);
		B4_2_2_WoDeYouHuiQuanActivity coupons = start(B4_2_2_WoDeYouHuiQuanActivity.class);
		refreshesAndLoadsMore(coupons.findViewById(R.id.e4_activity_wodeyouhuiquan_listview), 15, 31);
	}
}
