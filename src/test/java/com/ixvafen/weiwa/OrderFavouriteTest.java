/*
 * Checks the member's orders on their four status tabs, an order's detail with cancel and pay,
 * confirming receipt and deleting, and the favourites screen with its three kinds and manage-mode
 * delete. Every test runs as member 1 and reaches each screen from the 我 tab. Order widgets are
 * found by name at run time through id(), which joins the shared ITEM prefix with a suffix, so a
 * renamed id breaks a test only when it runs. tab() turns the pager and waits for an exact count
 * of orders plus the two pull labels, so each call both reads a tab and asserts its size.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixvafen.weiwa.activity.A5_1_SheQuZiXunXiangQingActivity;
import com.ixvafen.weiwa.activity.A8_1_XiaoQuYouHuiXiangQingActivity;
import com.ixvafen.weiwa.activity.B1_ShangJiaXiangQingActivity;
import com.ixvafen.weiwa.activity.E1_1_DingDanXiangQingActivity;
import com.ixvafen.weiwa.activity.E1_WoDeDingDanActivity;
import com.ixvafen.weiwa.activity.E2_WoDeShouCangActivity1;
import com.ixvafen.weiwa.activity.E8_ZhiFuActivity;
import com.ixvafen.weiwa.entities.E8_ShangChengDingDan;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OrderFavouriteTest extends ScreenBase {

	/**
	 * Order rows and the order detail share this prefix, so the detail's widgets are looked up
	 * with it too.
	 */
	private static final String ITEM = "e8_itemfragment_shangchengdingdan_listview_item_";

	@Before
	public void member() {
		signIn("1");
		prefs().edit().putString("lat", "30.27").putString("lon", "120.15").commit();
	}

	private E1_WoDeDingDanActivity orders(int position) {
		// The four 我 tab entries are listed in tab order, so orders(3) opens the third one and the
		// pager starts on item 2.
		int[] entries = { R.id.e1_fragment_wo_wodedingdan_lldaifukuan, R.id.e1_fragment_wo_wodedingdan_lldaifahuo,
				R.id.e1_fragment_wo_wodedingdan_lldaishouhuo, R.id.e1_fragment_wo_wodedingdan_llyishouhuo };
		// The position is 1-based: 1 gives entries[0], and 0 or 5 would throw.
		return fromMeTab(entries[position - 1], E1_WoDeDingDanActivity.class);
	}

	/** The orders the tab shows, once loaded. */
	private static ListView tab(E1_WoDeDingDanActivity a, int position, int rows) {
		((ViewPager) a.findViewById(R.id.e1_pager)).setCurrentItem(position);
		Fragment page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.e1_pager + ":" + position);
		// The page has no view until the pager builds it, so the wait checks the view first; rows
		// + 2 counts the pull labels.
		waitFor(() -> page.getView() != null && rowsOf(page.getView()).getAdapter().getCount() == rows + 2);
		return rowsOf(page.getView());
	}

	private static String order(ListView list, int position) {
		return ((E8_ShangChengDingDan) list.getItemAtPosition(position)).getOrder_id();
	}

	private static View button(ListView list, int position, String name) {
		return list.getAdapter().getView(position, null, list).findViewById(id(ITEM + name));
	}

	private static int id(String name) {
		// getIdentifier returns 0 when the package has no id by that name.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.ixvafen.weiwa");
	}

	@Test
	public void listsMyOrdersOnEachStatusTab() {
		E1_WoDeDingDanActivity a = orders(3);
		assertEquals(2, ((ViewPager) a.findViewById(R.id.e1_pager)).getCurrentItem());
		// The tabs read on their white bar, the chosen one in the title colour.
		android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(R.id.e1_indicator)).getChildAt(0);
		// Only the chosen tab, index 2, is drawn in the title colour; the first tab is black.
		assertEquals(a.getResources().getColor(R.color.title_txtcolor), ((android.widget.TextView) tabs.getChildAt(2)).getCurrentTextColor());
		assertEquals(a.getResources().getColor(R.color.black), ((android.widget.TextView) tabs.getChildAt(0)).getCurrentTextColor());
		assertEquals("2", order(tab(a, 2, 1), 1));
		assertEquals("1", order(tab(a, 0, 1), 1));
		// The second tab has no orders, only the two pull labels.
		tab(a, 1, 0);
		assertEquals("3", order(tab(a, 3, 1), 1));
	}

	private E1_1_DingDanXiangQingActivity detail(String orderId) {
		E1_WoDeDingDanActivity a = orders(1);
		ListView list = tab(a, 0, 1);
		// Each order row holds its own product list, and tapping its first product opens the
		// order's detail.
		ListView products = (ListView) list.getAdapter().getView(1, null, list).findViewById(id(ITEM + "listview"));
		products.performItemClick(products.getChildAt(0), 0, 0);
		E1_1_DingDanXiangQingActivity detail = next(a, E1_1_DingDanXiangQingActivity.class);
		// The shown order number is "WW10000" followed by the id, so order 1 shows WW100001.
		waitFor(() -> text(detail, R.id.e1_1_activity_dingdanxiangqing_txtdingdanbianhao).equals("WW10000" + orderId));
		return detail;
	}

	@Test
	public void opensAnOrdersDetailAndCancelsIt() {
		E1_1_DingDanXiangQingActivity detail = detail("1");
		// Order 1 has two items, ships to this address and is unpaid.
		assertEquals("共计2件商品", text(detail, id(ITEM + "txtnum")));
		assertEquals("阳光小区1幢101", text(detail, R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi));
		assertEquals("待付款", text(detail, id(ITEM + "txtpaystate")));
		click(detail, id(ITEM + "imgquxiaodingdan"));
		// Cancelling closes the detail and sets order_status to "5" on the server.
		waitForToast("订单已取消");
		assertTrue(detail.isFinishing());
		assertEquals("5", field("order", "order_id", "1", "order_status"));
	}

	@Test
	public void paysAnUnpaidOrderWhichTheStandInLeavesUnpaid() {
		E1_1_DingDanXiangQingActivity detail = detail("1");
		click(detail, id(ITEM + "imgfukuan"));
		// The pay button opens the pay screen with the order's price of 29.
		E8_ZhiFuActivity pay = next(detail, E8_ZhiFuActivity.class);
		assertEquals("￥29", text(pay, R.id.e8_activity_zhifu_txtprice));
		click(pay, R.id.e8_activity_zhifu_txtwechat);
		// Only starts made for a result count here, and the charge names the order number
		// WW100001.
		Intent charge = startedForResult(pay);
		assertTrue(charge.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("WW100001"));
		PaymentActivity payment = start(PaymentActivity.class, charge);
		// The payment screen's own result code and data are handed back to the pay screen, which
		// shows 支付失败 while pay_status stays "0".
		result(pay, charge, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("0", field("order", "order_id", "1", "pay_status"));

		// A second pay screen, for order 2 at 23, is built straight from an intent.
		Intent paid = new Intent(pay, E8_ZhiFuActivity.class).putExtra("order_id", "2").putExtra("price", "23");
		E8_ZhiFuActivity again = start(E8_ZhiFuActivity.class, paid);
		// Clearing the toast keeps the earlier 支付失败 from passing the wait below.
		ShadowToast.reset();
		click(again, R.id.e8_activity_zhifu_txtalipay);
		waitForToast("支付失败");
	}

	@Test
	public void confirmsReceiptAndDeletesOrders() {
		E1_WoDeDingDanActivity a = orders(3);
		ListView shipped = tab(a, 2, 1);
		// On the shipped tab, this button confirms receipt.
		button(shipped, 1, "imgquerenshouhuo").performClick();
		waitForToast("已确认收货");
		// The confirmed order leaves the tab, which keeps only its pull labels, and order 2's
		// status becomes "4".
		waitFor(() -> shipped.getAdapter().getCount() == 2);
		assertEquals("4", field("order", "order_id", "2", "order_status"));

		ListView received = tab(a, 3, 1);
		// On the received tab, the button with the pay id deletes the order, here order 3.
		button(received, 1, "imgfukuan").performClick();
		waitForToast("订单已删除");
		assertNull(server.find("order", "order_id", "3"));
	}

	private static ListView favourites(E2_WoDeShouCangActivity1 a, String kind, int rows) {
		// The list id is built from the kind. These lists are read without rowsOf and their counts
		// are the favourites alone, with no pull labels.
		ListView list = (ListView) a.findViewById(id("e2_activity_wodeshoucang_listview" + kind));
		waitFor(() -> list.getCount() == rows);
		return list;
	}

	@Test
	public void listsFavouriteShopsActivitiesAndArticlesAndOpensEach() {
		E2_WoDeShouCangActivity1 a = fromMeTab(R.id.e1_fragment_wo_wodeshoucang_llshang, E2_WoDeShouCangActivity1.class);
		// Each kind opens its own screen: a shop, an activity and an article.
		clickItem(favourites(a, "shanghu", 1), "麦香面包店");
		next(a, B1_ShangJiaXiangQingActivity.class);
		click(a, R.id.e2_activity_wodeshoucang_rlxiaoqu);
		clickItem(favourites(a, "xiaoqu", 1), "面包品鉴会");
		next(a, A8_1_XiaoQuYouHuiXiangQingActivity.class);
		click(a, R.id.e2_activity_wodeshoucang_rlyouhui);
		clickItem(favourites(a, "youhui", 1), "停水通知");
		next(a, A5_1_SheQuZiXunXiangQingActivity.class);
	}

	@Test
	public void deletesFavouritesInManageMode() {
		// deepCopy leaves the found favourite 5 as it is while the copy points at shop 2, giving
		// member 1 two favourite shops.
		JsonObject laundry = row("shop_favorite", "favorite_id", "5").deepCopy();
		laundry.addProperty("shop_id", "2");
		server.insert("shop_favorite", "favorite_id", laundry);
		E2_WoDeShouCangActivity1 a = fromMeTab(R.id.e1_fragment_wo_wodeshoucang_llshang, E2_WoDeShouCangActivity1.class);
		ListView shops = favourites(a, "shanghu", 2);
		// The first tap enters manage mode, where tapping a row marks it; the second tap deletes
		// the marked rows.
		click(a, R.id.right_text_btn);
		clickItem(shops, "麦香面包店");
		click(a, R.id.right_text_btn);
		waitForToast("删除成功");
		// Favourite 5 is the 麦香面包店 row, so it is gone from the server.
		assertNull(server.find("shop_favorite", "favorite_id", "5"));
		// The reloaded list is out of manage mode: the shop left opens.
		waitFor(() -> shops.getCount() == 1);
		clickItem(shops, "洁净洗衣");
		next(a, B1_ShangJiaXiangQingActivity.class);
		// Switching tabs leaves manage mode: a row opens.
		click(a, R.id.right_text_btn);
		click(a, R.id.e2_activity_wodeshoucang_rlxiaoqu);
		clickItem(favourites(a, "xiaoqu", 1), "面包品鉴会");
		next(a, A8_1_XiaoQuYouHuiXiangQingActivity.class);
		click(a, R.id.e2_activity_wodeshoucang_rlyouhui);
		ListView articles = favourites(a, "youhui", 1);
		// The article favourite 7 is marked and deleted the same way; the wait ends once its row
		// is gone from the server.
		click(a, R.id.right_text_btn);
		clickItem(articles, "停水通知");
		click(a, R.id.right_text_btn);
		waitFor(() -> server.find("article_favorite", "favorite_id", "7") == null);
	}

	@Test
	public void ordersRefreshAndLoadTenMoreWithEachPullUp() {
		// 30 copies of order 1 give the first tab 31 unpaid orders, loaded as 15, 25 and then 31.
		copies("order", "order_id", row("order", "order_id", "1"), 30);
		refreshesAndLoadsMore(firstTab(start(E1_WoDeDingDanActivity.class)), 15, 31);
		// Leaving within the pull's pause crashes nothing.
		E1_WoDeDingDanActivity again = start(E1_WoDeDingDanActivity.class);
		View page = firstTab(again);
		// 17 rows are the first page of 15 plus the pull labels.
		waitFor(() -> rowsOf(page).getCount() == 17);
		pull(page, true);
		// The screen is closed while the refresh it started is still pending, and idle(600) lets
		// that pending work run after the close.
		close(again);
		idle(600);
	}

	private static View firstTab(E1_WoDeDingDanActivity a) {
		// The first tab's fragment has a view only once the pager has built it, so the wait comes
		// before the view is returned.
		waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.e1_pager + ":0").getView() != null);
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.e1_pager + ":0").getView();
	}
}
