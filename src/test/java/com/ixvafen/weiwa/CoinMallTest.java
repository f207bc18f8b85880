/*
 * Robolectric tests of the gold-coin mall against the stub server. The mall opens from the home
 * grid with two virtual products listed, and its physical tab lists one, the 环保购物袋 bag, which
 * costs 40 coins with 20 in stock. Member 1 can afford an exchange and member 2 holds only 10
 * coins. After each exchange the tests check the coin balance, the stock shown and the
 * exchange_order row, and the record screens' lists and paging are checked against seeded rows.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixvafen.weiwa.activity.A9_1_1_DuiHuanActivity;
import com.ixvafen.weiwa.activity.A9_1_ShangChengDetailActivity;
import com.ixvafen.weiwa.activity.A9_2_ShangChengShiWuActivity;
import com.ixvafen.weiwa.activity.A9_3_JinBiHuoQuJiluActivity;
import com.ixvafen.weiwa.activity.A9_4_JinBiXiaoHaoJiluActivity;
import com.ixvafen.weiwa.activity.A9_5_JinBiDuiHuanJiluActivity;
import com.ixvafen.weiwa.activity.A9_JinBiShangChengActivity;
import com.ixvafen.weiwa.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CoinMallTest extends ScreenBase {

	private static GridView products(A9_JinBiShangChengActivity mall) {
		return (GridView) mall.findViewById(R.id.a9_activity_jinbishangcheng_gridview);
	}

	private A9_JinBiShangChengActivity mall() {
		MainActivity main = start(MainActivity.class);
		clickItem((GridView) main.findViewById(R.id.main_gridview), "金币商城");
		A9_JinBiShangChengActivity mall = next(main, A9_JinBiShangChengActivity.class);
		// Two virtual products are listed until the physical tab is chosen.
		waitFor(() -> products(mall).getCount() == 2);
		return mall;
	}

	@Test
	public void browsesVirtualAndPhysicalProductsUnderTheBanner() {
		A9_JinBiShangChengActivity mall = mall();
		ImageView banner = (ImageView) ((ViewGroup) mall.findViewById(R.id.ad_view)).getChildAt(0);
		// The banner's first child gets its drawable only after the ad image loads.
		waitFor(() -> banner.getDrawable() != null);
		click(mall, R.id.a9_activity_jinbishangcheng_txtduihuanshiwu);
		waitFor(() -> products(mall).getCount() == 1);
		clickItem(products(mall), "环保购物袋");
		A9_2_ShangChengShiWuActivity bag = next(mall, A9_2_ShangChengShiWuActivity.class);
		waitFor(() -> text(bag, R.id.a9_1_activity_shangchengdetail_txtname).equals("环保购物袋"));
		// The physical product's detail screen shows its price as 40金币.
		assertEquals("40金币", text(bag, R.id.a9_1_activity_shangchengdetail_txtprice));
	}

	@Test
	public void exchangesAVirtualProductForAPhoneNumber() {
		signIn("1");
		A9_JinBiShangChengActivity mall = mall();
		clickItem(products(mall), "10元话费");
		A9_1_ShangChengDetailActivity detail = next(mall, A9_1_ShangChengDetailActivity.class);
		// The remaining-stock label shows that the virtual product's detail has loaded.
		waitFor(() -> text(detail, R.id.a9_1_activity_shangchengdetail_txtshengyu).equals("剩余50件"));
		click(detail, R.id.a9_1_activity_shangchengdetail_txtduihuan);
		A9_1_1_DuiHuanActivity exchange = next(detail, A9_1_1_DuiHuanActivity.class);
		type(exchange, R.id.a9_1_1_activity_duihuan_etphone, "123");
		click(exchange, R.id.a9_1_1_activity_duihuan_txtduihuan);
		// 123 is not a valid mobile number, so the exchange is refused before any request.
		assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
		type(exchange, R.id.a9_1_1_activity_duihuan_etphone, "13800000001");
		click(exchange, R.id.a9_1_1_activity_duihuan_txtduihuan);
		Dialog done = waitForDialog("兑换成功");
		// Member 1's coins drop to 40, and the order row stores the phone number typed in.
		assertEquals("40", field("member", "member_id", "1", "member_goldcoin"));
		assertEquals("13800000001", field("exchange_order", "member_id", "1", "consignee_mobile"));
		done.findViewById(R.id.dialog_openorcloseaddfans_txtjihuo).performClick();
		// The success dialog's button closes the exchange screen.
		assertTrue(exchange.isFinishing());
	}

	private Dialog exchangeBag(A9_2_ShangChengShiWuActivity bag, String name, String phone, String address) {
		click(bag, R.id.a9_1_activity_shangchengdetail_txtduihuan);
		// The physical exchange asks for the name, phone and address in a dialog, not on a new
		// screen.
		Dialog form = latestDialog();
		((EditText) form.findViewById(R.id.dialog_jinbishiwu_etname)).setText(name);
		((EditText) form.findViewById(R.id.dialog_jinbishiwu_etphone)).setText(phone);
		((EditText) form.findViewById(R.id.dialog_jinbishiwu_etaddress)).setText(address);
		form.findViewById(R.id.dialog_jinbishiwu_txtqueding).performClick();
		// The form is returned so that callers can check whether it closed.
		return form;
	}

	private A9_2_ShangChengShiWuActivity bag() {
		A9_JinBiShangChengActivity mall = mall();
		click(mall, R.id.a9_activity_jinbishangcheng_txtduihuanshiwu);
		waitFor(() -> products(mall).getCount() == 1);
		clickItem(products(mall), "环保购物袋");
		A9_2_ShangChengShiWuActivity bag = next(mall, A9_2_ShangChengShiWuActivity.class);
		// Waits for the starting stock of 20 before any exchange.
		waitFor(() -> text(bag, R.id.a9_1_activity_shangchengdetail_txtshengyu).equals("剩余20件"));
		return bag;
	}

	@Test
	public void exchangesAPhysicalProductWithAnAddress() {
		signIn("1");
		A9_2_ShangChengShiWuActivity bag = bag();
		exchangeBag(bag, "王一", "13800000001", "");
		// An empty address leaves the form incomplete, so the exchange is refused with a toast.
		assertEquals("请填写资料", ShadowToast.getTextOfLatestToast());
		Dialog form = exchangeBag(bag, "王一", "13800000001", "阳光路1号");
		// Stock goes from 20 to 19, the form closes and member 1's coins fall by the bag's 40 to
		// 60.
		waitFor(() -> text(bag, R.id.a9_1_activity_shangchengdetail_txtshengyu).equals("剩余19件"));
		assertFalse(form.isShowing());
		assertEquals("60", field("member", "member_id", "1", "member_goldcoin"));
		assertEquals("阳光路1号", field("exchange_order", "member_id", "1", "detail_address"));
	}

	@Test
	public void tooFewCoinsAreRefused() {
		signIn("2");
		A9_2_ShangChengShiWuActivity bag = bag();
		exchangeBag(bag, "李二", "13800000002", "阳光路2号");
		waitForToast("金币不足");
		// Member 2 holds 10 coins, below the bag's price of 40, so the exchange is refused and the
		// balance stays at 10.
		assertEquals("10", field("member", "member_id", "2", "member_goldcoin"));
	}

	@Test
	public void listsCoinsEarnedSpentAndExchangeOrders() {
		signIn("1");
		A9_2_ShangChengShiWuActivity bag = bag();
		exchangeBag(bag, "王一", "13800000001", "阳光路1号");
		waitFor(() -> text(bag, R.id.a9_1_activity_shangchengdetail_txtshengyu).equals("剩余19件"));

		A9_3_JinBiHuoQuJiluActivity earned = start(A9_3_JinBiHuoQuJiluActivity.class);
		ListView list = rowsOf(earned.findViewById(R.id.a9_3_activity_jinbihuoqujilu_listview));
		// Member 1's earned records include a +100 row.
		waitFor(() -> list.getCount() == 3);
		clickItem(list, "+100");
		A9_4_JinBiXiaoHaoJiluActivity spent = start(A9_4_JinBiXiaoHaoJiluActivity.class);
		ListView out = rowsOf(spent.findViewById(R.id.a9_4_activity_jinbihuoqujilu_listview));
		waitFor(() -> out.getCount() == 3);
		clickItem(out, "兑换环保购物袋");
		// The exchange adds a spent record with its title and a -40 amount.
		clickItem(out, "-40");
		A9_5_JinBiDuiHuanJiluActivity orders = start(A9_5_JinBiDuiHuanJiluActivity.class);
		ListView rows = rowsOf(orders.findViewById(R.id.a9_5_activity_jinbiduihuanjilu_listview));
		waitFor(() -> rows.getCount() == 3);
		// The new exchange order row shows the delivery address typed in the form.
		clickItem(rows, "收货地址：阳光路1号");
		// A record of type 2 must exist after the exchange.
		assertNotNull(server.find("goldcoin_record", "record_type", "2"));
	}

	@Test
	public void coinRecordsAndExchangeOrdersRefreshAndLoadTenMoreWithEachPullUp() {
		signIn("1");
		JsonObject earned = row("goldcoin_record", "record_id", "1");
		copies("goldcoin_record", "record_id", earned, 30);
		// A deep copy keeps the earned template's record_type when the spent copy is switched to
		// 2.
		JsonObject spent = earned.deepCopy();
		spent.addProperty("record_type", "2");
		copies("goldcoin_record", "record_id", spent, 31);
		JsonObject order = new JsonObject();
		for (String[] field : new String[][] { { "member_id", "1" }, { "product_id", "1" }, { "order_status", "1" }, { "product_count", "1" },
				{ "pay_goldcoin", "30" }, { "consignee_name", "王一" }, { "consignee_mobile", "13800000001" }, { "detail_address", "阳光路1号" } }) {
			order.addProperty(field[0], field[1]);
		}
		// Builds a full exchange_order row field by field and seeds 31 copies of it.
		copies("exchange_order", "order_id", order, 31);
		// Each record screen is opened in turn and checked with the same paging arguments.
		refreshesAndLoadsMore(start(A9_3_JinBiHuoQuJiluActivity.class).findViewById(R.id.a9_3_activity_jinbihuoqujilu_listview), 10, 31);
		refreshesAndLoadsMore(start(A9_4_JinBiXiaoHaoJiluActivity.class).findViewById(R.id.a9_4_activity_jinbihuoqujilu_listview), 10, 31);
		refreshesAndLoadsMore(start(A9_5_JinBiDuiHuanJiluActivity.class).findViewById(R.id.a9_5_activity_jinbiduihuanjilu_listview), 10, 31);
	}
}
