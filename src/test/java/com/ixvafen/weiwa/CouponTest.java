/*
 * Tests drive the coupon screens against the test server: the public coupon list with its two
 * tabs, the detail screen's claim flow for plain and code-protected coupons, and the member's own
 * coupon list with its used and unused tabs, manage-mode delete and paging. The private helpers
 * chain the screens. coupons() reaches the list from the home grid, open() moves from a row to the
 * detail screen and waits until the name shows, and claimWithCode() drives the code dialog.
 * Assertions read both screen text and the server's tables through field, find and count, so each
 * test checks that what is shown matches what was stored.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ixvafen.weiwa.activity.A7_1_ChaKanWoDeYouHuiQuanActivity;
import com.ixvafen.weiwa.activity.A7_2_YouHuiQuanXiangQingActivity;
import com.ixvafen.weiwa.activity.A7_YouHuiQuanActivity;
import com.ixvafen.weiwa.activity.E4_WoDeYouHuiQuanActivity;
import com.ixvafen.weiwa.activity.MainActivity;

import org.junit.Test;

public class CouponTest extends ScreenBase {

	/**
	 * Reaches the list through the home grid's "优惠券" item instead of starting it directly, and
	 * returns only once the first tab holds its four rows, so callers can click rows straight
	 * away.
	 */
	private A7_YouHuiQuanActivity coupons() {
		MainActivity main = start(MainActivity.class);
		clickItem((GridView) main.findViewById(R.id.main_gridview), "优惠券");
		A7_YouHuiQuanActivity coupons = next(main, A7_YouHuiQuanActivity.class);
		waitFor(() -> rows(coupons).getCount() == 4);
		return coupons;
	}

	/**
	 * Calls findViewById again on every call instead of keeping the view, so a lambda passed to
	 * waitFor reads the list as it is after each reload.
	 */
	private static ListView rows(android.app.Activity a) {
		return rowsOf(a.findViewById(R.id.a7_activity_youhuiquan_listview));
	}

	private A7_2_YouHuiQuanXiangQingActivity open(A7_YouHuiQuanActivity coupons, String name) {
		clickItem(rows(coupons), name);
		A7_2_YouHuiQuanXiangQingActivity detail = next(coupons, A7_2_YouHuiQuanXiangQingActivity.class);
		// The name view is matched with endsWith because the detail screen puts a type label in
		// front of the name, for example "【口令优惠券】新邻居口令券".
		waitFor(() -> text(detail, R.id.a7_2_activity_youhuiquanxiangqing_txtname).endsWith(name));
		return detail;
	}

	@Test
	public void browsesBothTabsAndOpensACoupon() {
		A7_YouHuiQuanActivity coupons = coupons();
		// A first-tab row is clicked before the switch to the code-coupon tab. That tab reloads
		// the list to three rows, which must happen before open() looks for its row.
		clickItem(rows(coupons), "洗衣店8折券");
		click(coupons, R.id.a7_activity_youhuiquan_txtkouling);
		waitFor(() -> rows(coupons).getCount() == 3);
		A7_2_YouHuiQuanXiangQingActivity detail = open(coupons, "新邻居口令券");
		assertEquals("【口令优惠券】新邻居口令券", text(detail, R.id.a7_2_activity_youhuiquanxiangqing_txtname));
		assertEquals("满20才可使用", text(detail, R.id.a7_2_activity_youhuiquanxiangqing_txttitlecontent));
		// After coming back from the detail screen, the list must still show the code tab's three
		// rows, and its row must still respond to a click.
		resume(coupons);
		waitFor(() -> rows(coupons).getCount() == 3);
		clickItem(rows(coupons), "新邻居口令券");
	}

	@Test
	public void claimsAPasswordCouponAndSeesItsPassword() {
		// Member 2 is signed in because the claim is stored under member_id 2, and the assertions
		// below read that record back.
		signIn("2");
		A7_YouHuiQuanActivity coupons = coupons();
		A7_2_YouHuiQuanXiangQingActivity detail = open(coupons, "面包店满30减5");
		assertEquals("限领10张,剩余3张", text(detail, R.id.a7_2_activity_youhuiquanxiangqing_txtcontent));
		click(detail, R.id.a7_2_activity_youhuiquanxiangqing_txtlingqu);
		waitFor(() -> text(detail, R.id.a7_2_activity_youhuiquanxiangqing_txtlingqu).equals("已领取"));
		// This coupon shows a dialog with its password. The password must equal the coupon_no on
		// member 2's new coupon_record row.
		Dialog dialog = latestDialog();
		assertEquals(field("coupon_record", "member_id", "2", "coupon_no"), text(dialog, R.id.dialog_mimayouhuiquan_txtpwd));
		// One claim lowers the remaining count from 3 to 2. The button then reads "已领取" and is
		// disabled, so this screen cannot claim twice.
		assertEquals("限领10张,剩余2张", text(detail, R.id.a7_2_activity_youhuiquanxiangqing_txtcontent));
		assertFalse(detail.findViewById(R.id.a7_2_activity_youhuiquanxiangqing_txtlingqu).isEnabled());

		// Another coupon opened from the same list checks the sold-out state: its button settles
		// on "已领完".
		A7_2_YouHuiQuanXiangQingActivity gone = open(coupons, "洗衣店8折券");
		waitFor(() -> text(gone, R.id.a7_2_activity_youhuiquanxiangqing_txtlingqu).equals("已领完"));
	}

	/**
	 * Presses the claim button, types the code into the dialog that opens, and confirms. It does
	 * not wait, so callers wait for a toast or for the button text.
	 */
	private void claimWithCode(A7_2_YouHuiQuanXiangQingActivity detail, String code) {
		click(detail, R.id.a7_2_activity_youhuiquanxiangqing_txtlingqu);
		Dialog dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.dialog_koulingyouhuiquan_et)).setText(code);
		dialog.findViewById(R.id.dialog_openorcloseaddfans_txtjihuo).performClick();
	}

	@Test
	public void claimsACodeCouponOnlyWithItsCode() {
		signIn("2");
		A7_YouHuiQuanActivity coupons = coupons();
		click(coupons, R.id.a7_activity_youhuiquan_txtkouling);
		waitFor(() -> rows(coupons).getCount() == 3);
		A7_2_YouHuiQuanXiangQingActivity detail = open(coupons, "新邻居口令券");
		// A wrong code must give the "口令错误" toast and leave member 2 with no coupon_record row.
		claimWithCode(detail, "GUESS");
		waitForToast("口令错误");
		assertNull(server.find("coupon_record", "member_id", "2"));
		// The right code then stores a record that points at coupon 3.
		claimWithCode(detail, "LINJU2027");
		waitFor(() -> text(detail, R.id.a7_2_activity_youhuiquanxiangqing_txtlingqu).equals("已领取"));
		assertEquals("3", field("coupon_record", "member_id", "2", "coupon_id"));
	}

	/**
	 * Looks up the member's own list again on each call, for the same reason as rows.
	 */
	private static ListView mine(E4_WoDeYouHuiQuanActivity a) {
		return rowsOf(a.findViewById(R.id.e4_activity_wodeyouhuiquan_listview));
	}

	@Test
	public void listsMyUnusedAndUsedCouponsAndOpensOne() {
		signIn("1");
		// Member 1 has three unused coupons. The used tab also shows three rows, recognised by
		// "已使用" in the second row.
		E4_WoDeYouHuiQuanActivity my = fromMeTab(R.id.e1_fragment_llwodeyouhuiquan, E4_WoDeYouHuiQuanActivity.class);
		waitFor(() -> mine(my).getCount() == 3);
		click(my, R.id.e4_activity_wodeyouhuiquan_txtyishiyong);
		waitFor(() -> mine(my).getCount() == 3 && itemTextOf(mine(my)).contains("已使用"));
		click(my, R.id.e4_activity_wodeyouhuiquan_txtweishiyong);
		// Back on the unused tab, the second row must carry the redemption code, and clicking it
		// opens the single-coupon screen.
		waitFor(() -> itemTextOf(mine(my)).contains("兑换码：LINJU2027"));
		clickItem(mine(my), "新邻居口令券");
		A7_1_ChaKanWoDeYouHuiQuanActivity one = next(my, A7_1_ChaKanWoDeYouHuiQuanActivity.class);
		ListView rows = rowsOf(one.findViewById(R.id.a7_1_activity_chakanwodeyouhuiquan_listview));
		waitFor(() -> rows.getCount() == 3);
		// Row index 1 of that screen's list holds the code. getView is given no view to reuse, so
		// it builds a fresh row.
		assertEquals("兑换码：LINJU2027", text(rows.getAdapter().getView(1, null, rows), R.id.a7_1_item_txtno));

		// The title bar's right button shares the coupon through the system chooser.
		click(one, R.id.right_text_btn);
		Intent chooser = shadowOf(one).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
	}

	/**
	 * Builds row 1 through the adapter once for each of the two views and joins the date text and
	 * code text, so one contains check can match either.
	 */
	private static String itemTextOf(ListView list) {
		return text(list.getAdapter().getView(1, null, list), R.id.e4_activity_wodeyouhuiquan_listview_item_txtdate)
				+ text(list.getAdapter().getView(1, null, list), R.id.e4_activity_wodeyouhuiquan_listview_item_txtno);
	}

	/**
	 * Throws ClassCastException if the id names a view that is not a TextView, and
	 * NullPointerException if the view is missing.
	 */
	private static String text(android.view.View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void deletesACouponInManageMode() {
		signIn("1");
		// One extra copy of record 1 gives member 1 four coupons, so deleting one leaves three.
		copies("coupon_record", "record_id", row("coupon_record", "record_id", "1"), 1);
		E4_WoDeYouHuiQuanActivity my = fromMeTab(R.id.e1_fragment_llwodeyouhuiquan, E4_WoDeYouHuiQuanActivity.class);
		waitFor(() -> mine(my).getCount() == 4);
		// The first press enters manage mode. The second press, with nothing selected, only raises
		// the toast checked below.
		click(my, R.id.right_text_btn);
		click(my, R.id.right_text_btn);
		assertEquals("没有任何选中项，不能执行删除操作", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// In manage mode a row click selects the row instead of opening it, and the next press
		// deletes the selection.
		clickItem(mine(my), "新邻居口令券");
		click(my, R.id.right_text_btn);
		waitForToast("删除成功");
		waitFor(() -> mine(my).getCount() == 3);
		// After the delete, one coupon_record row with is_used "0" remains on the server.
		assertEquals(1, server.count("coupon_record", "is_used", "0"));
		// The reloaded list is out of manage mode: the coupon left opens.
		assertEquals("管理", text(my, R.id.right_text_btn));
		clickItem(mine(my), "新邻居口令券");
		next(my, A7_1_ChaKanWoDeYouHuiQuanActivity.class);
	}

	@Test
	public void couponsRefreshAndLoadTenMoreWithEachPullUp() {
		// The list screen is started directly, without the home grid, once the 30 copies of coupon
		// 1 are on the server.
		copies("coupon", "coupon_id", row("coupon", "coupon_id", "1"), 30);
		A7_YouHuiQuanActivity coupons = start(A7_YouHuiQuanActivity.class);
		refreshesAndLoadsMore(coupons.findViewById(R.id.a7_activity_youhuiquan_listview), 15, 32);
	}
}
