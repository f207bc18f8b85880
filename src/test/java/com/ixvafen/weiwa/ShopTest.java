/*
 * Drives the shop screens end to end: the shop list with its sort and filter dialogs, a shop's
 * detail page (favourite, comment, error report, dialling, chat), product pages with spec picking
 * and comments, and paging of the list. Each test opens activities through the ScreenBase helpers,
 * acts on views by resource id, and checks both the screen and the rows held by the shared server
 * object. Tests that act as a member call signIn first. The shop helper opens a detail page for a
 * shop id and returns only once that page shows its data.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixvafen.weiwa.activity.B1_ShangJiaXiangQingActivity;
import com.ixvafen.weiwa.activity.B2_1_ShangJiaLieBiaoActivity;
import com.ixvafen.weiwa.activity.B4_1_ShangPinFuWuXiangQingActivity;
import com.ixvafen.weiwa.activity.B4_1_ShangPinFuWuXiangQingPingLunActivity;
import com.ixvafen.weiwa.activity.B4_ShangPinFuWuActivity;
import com.ixvafen.weiwa.activity.B7_JiuCuoActivity;
import com.ixvafen.weiwa.activity.MainActivity;
import com.ixvafen.weiwa.entities.B1_ShangChengFragment_ListViewEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends ScreenBase {

	@Before
	public void nearTheLaundry() {
		// commit() writes synchronously, unlike apply(), so the city id and the coordinates are
		// stored before any activity in the test reads them.
		prefs().edit().putString("city_id", "1").putString("lat", "30.30").putString("lon", "120.20").commit();
	}

	private static ListView shops(B2_1_ShangJiaLieBiaoActivity a) {
		return rowsOf(a.findViewById(R.id.b2_1_activity_shangjialiebiao_listview));
	}

	private static String first(ListView list) {
		// Reads position 1 as the first shop, so position 0 of this list is not a shop row; any
		// row there that is not a shop entity would fail the cast.
		return ((B1_ShangChengFragment_ListViewEntity) list.getItemAtPosition(1)).getShop_name();
	}

	/** Opens the tab's dialog and picks the option. */
	private static void choose(B2_1_ShangJiaLieBiaoActivity a, int tab, String option) {
		click(a, tab);
		// Every tab's dialog uses the same list id, so one helper serves all three tabs.
		// latestDialog() has to be the dialog that the tab click just opened.
		clickItem((ListView) latestDialog().findViewById(R.id.dialog_xiaoqufenlei_listview), option);
	}

	@Test
	public void listsShopsSortsAndFiltersThem() {
		MainActivity main = start(MainActivity.class);
		clickItem((GridView) main.findViewById(R.id.main_gridview), "商家");
		B2_1_ShangJiaLieBiaoActivity a = next(main, B2_1_ShangJiaLieBiaoActivity.class);
		// The wait is for exactly four rows, and the default order puts the bakery first. Each
		// choice below re-sorts or filters the same list, so every check waits on the new first
		// row instead of asserting at once.
		waitFor(() -> shops(a).getCount() == 4);
		assertEquals("麦香面包店", first(shops(a)));
		choose(a, R.id.b2_1_activity_shangjialiebiao_rllbs, "离我最近");
		waitFor(() -> first(shops(a)).equals("洁净洗衣"));
		choose(a, R.id.b2_1_activity_shangjialiebiao_rlredu, "评论最多");
		waitFor(() -> first(shops(a)).equals("麦香面包店"));
		// The service filter in the shop tab cuts the list from four shops to three, and the
		// laundry then leads.
		choose(a, R.id.b2_1_activity_shangjialiebiao_rlshangjia, "有美团服务");
		waitFor(() -> shops(a).getCount() == 3);
		assertEquals("洁净洗衣", first(shops(a)));
		clickItem(shops(a), "洁净洗衣");
		// Only checks that tapping a row starts the shop detail activity.
		next(a, B1_ShangJiaXiangQingActivity.class);
	}

	/**
	 * Builds the intent with the shop id as the "id" extra. It returns only when the name text is
	 * non-empty and the comment list has at least one row, so later clicks act on a loaded page.
	 */
	private B1_ShangJiaXiangQingActivity shop(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), B1_ShangJiaXiangQingActivity.class).putExtra("id", id);
		B1_ShangJiaXiangQingActivity shop = start(B1_ShangJiaXiangQingActivity.class, intent);
		waitFor(() -> text(shop, R.id.b1_activity_shangjiaxiangqing_txtname).length() > 0
				&& ((ListView) shop.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewpinglun)).getCount() > 0);
		return shop;
	}

	@Test
	public void favouritesCommentsOnAndReportsAShop() {
		signIn("2");
		B1_ShangJiaXiangQingActivity shop = shop("1");
		assertEquals("阳光路3号", text(shop, R.id.b1_activity_shangjiaxiangqing_txtaddress));
		click(shop, R.id.b1_activity_shangjiaxiangqing_llshoucang);
		waitForToast("收藏成功");
		// The ImageView exposes no state for "favourited", so the test compares the resource id
		// that Robolectric's shadow records for the drawable now shown.
		waitFor(() -> shadowOf(((ImageView) shop.findViewById(R.id.b1_activity_shangjiaxiangqing_imgshoucang)).getDrawable())
				.getCreatedFromResId() == R.drawable.hongseshoucang);
		assertNotNull(server.find("shop_favorite", "member_id", "2"));

		click(shop, R.id.b1_activity_shangjiaxiangqing_llpinglun);
		EditText et = (EditText) shop.findViewById(R.id.b1_activity_shangjiaxiangqing_etpinglun);
		et.setText("面包很香");
		// The comment is sent through the keyboard's send action, not a button. The shop starts
		// with one comment, so the list must reach exactly two.
		et.onEditorAction(EditorInfo.IME_ACTION_SEND);
		ListView comments = (ListView) shop.findViewById(R.id.b1_activity_shangjiaxiangqing_listviewpinglun);
		waitFor(() -> comments.getCount() == 2);
		clickItem(comments, "面包很香");

		click(shop, R.id.b1_activity_shangjiaxiangqing_lljiucuo);
		B7_JiuCuoActivity report = next(shop, B7_JiuCuoActivity.class);
		// A submit with the field still empty must raise only the prompt toast, read at once
		// without waiting.
		click(report, R.id.right_text_btn);
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		type(report, R.id.b7_activity_jiucuo_et, "电话已更换");
		click(report, R.id.right_text_btn);
		// Confirming the success dialog has to finish the report screen.
		waitForDialog("提交成功，感谢您的纠错").findViewById(R.id.dialog_openorcloseaddfans_txtjihuo).performClick();
		assertTrue(report.isFinishing());
		// Reads error_content from the shop_error row whose member_id is 2, the member signed in
		// at the start.
		assertEquals("电话已更换", field("shop_error", "member_id", "2", "error_content"));
	}

	@Test
	public void dialsTheShopAndChatsThroughTheStandIn() {
		signIn("3");
		B1_ShangJiaXiangQingActivity shop = shop("1");
		// Dialling starts ACTION_DIAL with the shop's phone number as a tel: URI, so the activity
		// is only asked for and nothing is called.
		click(shop, R.id.b1_activity_shangjiaxiangqing_imgbohao);
		Intent dial = shadowOf(shop).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-88880001", dial.getDataString());
		click(shop, R.id.b1_activity_shangjiaxiangqing_llduihua);
		// Member 3 is refused chat with the own-shop toast.
		assertEquals("这是您自己的店铺", ShadowToast.getTextOfLatestToast());
		signIn("2");
		click(shop, R.id.b1_activity_shangjiaxiangqing_llduihua);
		// After the switch to member 2 on the same page, the chat tap still records no started
		// activity.
		assertEquals(null, shadowOf(shop).getNextStartedActivity());
	}

	@Test
	public void tapsBeforeAShopOrProductHasLoadedDoNothing() {
		signIn("2");
		// Every request now gets an HTML page instead of data, so neither the shop page nor the
		// product page fills in. The clicks that follow must not crash on the missing data.
		server.page = "<html>维护中</html>";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), B1_ShangJiaXiangQingActivity.class).putExtra("id", "1");
		B1_ShangJiaXiangQingActivity shop = start(B1_ShangJiaXiangQingActivity.class, intent);
		intent = new Intent(RuntimeEnvironment.getApplication(), B4_1_ShangPinFuWuXiangQingActivity.class).putExtra("id", "1");
		B4_1_ShangPinFuWuXiangQingActivity product = start(B4_1_ShangPinFuWuXiangQingActivity.class, intent);
		idle(500);
		click(shop, R.id.b1_activity_shangjiaxiangqing_imgbohao);
		click(shop, R.id.b1_activity_shangjiaxiangqing_llduihua);
		click(shop, R.id.b1_activity_shangjiaxiangqing_llhuodongquanbu);
		// Of the three shop taps, only the events list starts an activity, and it carries the id
		// taken from the intent, not from the data that failed to load.
		assertEquals("1", shadowOf(shop).getNextStartedActivity().getStringExtra("id"));
		for (int id : new int[] { R.id.b4_1_activity_shangpinfuwuxiangqing_rlguige, R.id.b4_1_activity_shangpinfuwuxiangqing_llshangpu,
				R.id.b4_1_activity_shangpinfuwuxiangqing_llgouwuche, R.id.b4_1_activity_shangpinfuwuxiangqing_txtgoumai }) {
			click(product, id);
		}
		// None of the spec, shop, cart or buy taps on the unloaded product page may start an
		// activity.
		assertNull(shadowOf(product).getNextStartedActivity());
	}

	@Test
	public void opensProductsPicksASpecAndReadsComments() {
		B1_ShangJiaXiangQingActivity shop = shop("1");
		click(shop, R.id.b1_activity_shangjiaxiangqing_llfuwuquanbu);
		B4_ShangPinFuWuActivity products = next(shop, B4_ShangPinFuWuActivity.class);
		GridView grid = (GridView) products.findViewById(R.id.b4_activity_shangpinfuwu_gridview);
		waitFor(() -> grid.getCount() == 2);
		clickItem(grid, "全麦吐司");
		B4_1_ShangPinFuWuXiangQingActivity product = next(products, B4_1_ShangPinFuWuXiangQingActivity.class);
		waitFor(() -> text(product, R.id.b4_1_activity_shangpinfuwuxiangqing_txtprice).equals("￥12"));

		click(product, R.id.b4_1_activity_shangpinfuwuxiangqing_rlguige);
		android.view.View picker = latestDialog().getWindow().getDecorView();
		// The spec picker is used only once its window is as wide as the product page's window.
		waitFor(() -> picker.getWidth() == product.getWindow().getDecorView().getWidth());
		pickSpec(latestDialog(), 1, 2);
		assertEquals("型号：大份 数量：2", text(product, R.id.b4_1_activity_shangpinfuwuxiangqing_txtguige));
		// After the spec is picked, the price shows 20 in place of the base 12.
		assertEquals("￥20", text(product, R.id.b4_1_activity_shangpinfuwuxiangqing_txtprice));

		ListView comments = (ListView) product.findViewById(R.id.b4_1_activity_shangpinfuwuxiangqing_listviewpinglun);
		waitFor(() -> comments.getCount() == 1);
		click(product, R.id.b4_1_activity_shangpinfuwuxiangqing_llpinglunquanbu);
		B4_1_ShangPinFuWuXiangQingPingLunActivity all = next(product, B4_1_ShangPinFuWuXiangQingPingLunActivity.class);
		ListView list = (ListView) all.findViewById(R.id.b4_1_activity_shangpinfuwuxiangqingpinglun_listview);
		waitFor(() -> list.getCount() == 1);
		clickItem(list, "松软好吃");

		// A second product page is opened for id 99, which the server does not have, and must
		// answer with a toast.
		start(B4_1_ShangPinFuWuXiangQingActivity.class, new Intent(product, B4_1_ShangPinFuWuXiangQingActivity.class).putExtra("id", "99"));
		waitForToast("商品不存在");

		// The shop page from the start of the test is still usable, and its all-comments link
		// opens the same comments activity with the shop's single comment.
		click(shop, R.id.b1_activity_shangjiaxiangqing_llpinglunquanbu);
		B4_1_ShangPinFuWuXiangQingPingLunActivity shopComments = next(shop, B4_1_ShangPinFuWuXiangQingPingLunActivity.class);
		ListView shopList = (ListView) shopComments.findViewById(R.id.b4_1_activity_shangpinfuwuxiangqingpinglun_listview);
		waitFor(() -> shopList.getCount() == 1);
	}

	/** In RentDialog: taps the spec at the position, raises the number to the count and confirms. */
	static void pickSpec(Dialog dialog, int spec, int count) {
		ViewGroup tags = (ViewGroup) dialog.findViewById(R.id.main_rl2);
		tags.getChildAt(spec).performClick();
		assertTrue(tags.getChildAt(spec).isSelected());
		for (int i = 1; i < count; i++) {
			dialog.findViewById(R.id.rent_dialog2_txtjia).performClick();
		}
		dialog.findViewById(R.id.rent_dialog2_txtqueding).performClick();
	}

	@Test
	public void theShopListRefreshesAndLoadsTenMoreWithEachPullUp() {
		// Adds 30 copies of shop 1. refreshesAndLoadsMore is given 15 as the first page size and
		// 32 as the size the list must reach.
		copies("shop", "shop_id", row("shop", "shop_id", "1"), 30);
		B2_1_ShangJiaLieBiaoActivity a = start(B2_1_ShangJiaLieBiaoActivity.class);
		refreshesAndLoadsMore(a.findViewById(R.id.b2_1_activity_shangjialiebiao_listview), 15, 32);
	}
}
