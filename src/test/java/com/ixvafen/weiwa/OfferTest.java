/*
 * Checks the offer list opened from the main grid, an offer's detail, a shop's activity list and
 * detail with favouriting and sign-up, the member's signed-up activities, and the coupon list, all
 * against the shared server. Each test stores city 1 and a location of 30.27, 120.15, from which
 * the app measures distances. offers() and first() read the list inside a pull-to-refresh view,
 * where row 0 is a pull label. shopActivity() is the shared route into an activity's detail: it
 * opens shop 1's list, taps the title and waits until the detail has loaded its sign-up label.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixvafen.weiwa.activity.A7_2_YouHuiQuanXiangQingActivity;
import com.ixvafen.weiwa.activity.A8_1_XiaoQuYouHuiXiangQingActivity;
import com.ixvafen.weiwa.activity.A8_XiaoQuYouHuiActivity;
import com.ixvafen.weiwa.activity.B3_2_HuoDongDetailActivity;
import com.ixvafen.weiwa.activity.B3_ShangJiaHuoDongActivity;
import com.ixvafen.weiwa.activity.B5_YouHuiQuanActivity;
import com.ixvafen.weiwa.activity.E5_YiBaoHuoDongActivity;
import com.ixvafen.weiwa.activity.MainActivity;
import com.ixvafen.weiwa.entities.B3_ShangJiaHuoDongEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OfferTest extends ScreenBase {

	@Before
	public void nearTheBakery() {
		// opensAnOffersDetail later removes lat and lon to cover the case where no location is
		// stored.
		prefs().edit().putString("city_id", "1").putString("lat", "30.27").putString("lon", "120.15").commit();
	}

	private static ListView offers(A8_XiaoQuYouHuiActivity a) {
		return rowsOf(a.findViewById(R.id.a8_activity_xiaoquyouhui_listview));
	}

	private static String first(ListView list) {
		// Position 0 is the pull label, so position 1 is the first offer.
		return ((B3_ShangJiaHuoDongEntity) list.getItemAtPosition(1)).getActivity_title();
	}

	/** Picks the category in the dialog that the 默认 tab opens, and returns that dialog's list. */
	private static ListView pick(A8_XiaoQuYouHuiActivity a, String category) {
		click(a, R.id.a8_activity_xiaoquyouhui_rlmoren);
		// The dialog the tap just opened is the latest one. Its list is returned so callers can
		// read which category is marked.
		ListView categories = (ListView) latestDialog().findViewById(R.id.dialog_xiaoqufenlei_listview);
		clickItem(categories, category);
		return categories;
	}

	private static boolean checked(ListView categories, int position) {
		// A category row counts as chosen when its tick image is visible in a freshly built row
		// view.
		return categories.getAdapter().getView(position, null, categories).findViewById(R.id.a5_1_2_item_imgselected)
				.getVisibility() == View.VISIBLE;
	}

	@Test
	public void browsesOffersByCategoryDistanceAndTime() {
		MainActivity main = start(MainActivity.class);
		clickItem((GridView) main.findViewById(R.id.main_gridview), "小区优惠");
		A8_XiaoQuYouHuiActivity a = next(main, A8_XiaoQuYouHuiActivity.class);
		// A count of 5 is three offers plus the two pull labels.
		waitFor(() -> offers(a).getCount() == 5);
		assertEquals("洗衣第二件半价", first(offers(a)));

		pick(a, "生活服务");
		// The category leaves one offer, and the 默认 tab's label shows the chosen category.
		waitFor(() -> offers(a).getCount() == 3);
		assertEquals("洗衣第二件半价", first(offers(a)));
		assertEquals("生活服务", text(a, R.id.a8_activity_xiaoquyouhui_txtmoren));
		clickItem(offers(a), "洗衣第二件半价");
		next(a, A8_1_XiaoQuYouHuiXiangQingActivity.class);
		// Pausing and resuming reloads the list; a count of 3 again shows the category survives
		// the return from the detail.
		resume(a);
		waitFor(() -> offers(a).getCount() == 3);
		ListView categories = pick(a, "全部");
		// Choosing 全部 marks its row at position 0 and leaves row 2 unmarked.
		assertTrue(checked(categories, 0));
		assertFalse(checked(categories, 2));
		waitFor(() -> offers(a).getCount() == 5);

		click(a, R.id.a8_activity_xiaoquyouhui_rljuli);
		waitFor(() -> first(offers(a)).equals("面包品鉴会"));
		// After the 距离 sort, the laundry offer is the third and last offer, at position 3.
		B3_ShangJiaHuoDongEntity far = (B3_ShangJiaHuoDongEntity) offers(a).getItemAtPosition(3);
		assertEquals("洗衣第二件半价", far.getActivity_title());
		View row = offers(a).getAdapter().getView(3, null, offers(a));
		// The row shows metres divided by 1000, joined as a plain double, so a distance of "6234"
		// shows as 距离6.234km.
		assertEquals("距离" + Double.parseDouble(far.getDistance()) / 1000.0 + "km",
				text(row, R.id.a8_activity_xiaoquyouhui_listview_item_txtdistance));
		// Over 5000 metres means this offer lies more than 5 km from the stored point.
		assertTrue(Double.parseDouble(far.getDistance()) > 5000);

		click(a, R.id.a8_activity_xiaoquyouhui_rlshijian);
		// The 时间 sort puts the laundry offer back in front.
		waitFor(() -> first(offers(a)).equals("洗衣第二件半价"));
	}

	private static String text(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void opensAnOffersDetail() {
		A8_XiaoQuYouHuiActivity a = start(A8_XiaoQuYouHuiActivity.class);
		waitFor(() -> offers(a).getCount() == 5);
		clickItem(offers(a), "面包品鉴会");
		A8_1_XiaoQuYouHuiXiangQingActivity detail = next(a, A8_1_XiaoQuYouHuiXiangQingActivity.class);
		waitFor(() -> text(detail, R.id.a8_1_activity_xiaoquyouhuixiangqing_txttilte).equals("面包品鉴会"));
		assertEquals("麦香面包店", text(detail, R.id.a8_1_activity_xiaoquyouhuixiangqing_txtnamehead));
		// A text starting with 距离0. means the distance is under 1 km.
		assertTrue(text(detail, R.id.a8_1_activity_xiaoquyouhuixiangqing_txtdistance).startsWith("距离0."));

		// With no stored location the distances count from 0,0, and both the detail and the 距离 sort still work.
		prefs().edit().remove("lat").remove("lon").commit();
		clickItem(offers(a), "面包品鉴会");
		A8_1_XiaoQuYouHuiXiangQingActivity far = next(a, A8_1_XiaoQuYouHuiXiangQingActivity.class);
		// Measured from 0,0, the shop lies between 10000 and 19999 km away, which is what the
		// pattern allows: a 1, four more digits, a decimal point and decimals.
		waitFor(() -> text(far, R.id.a8_1_activity_xiaoquyouhuixiangqing_txtdistance).matches("距离1[0-9]{4}\\.[0-9]+km"));
		click(a, R.id.a8_activity_xiaoquyouhui_rljuli);
		waitFor(() -> first(offers(a)).equals("面包品鉴会"));
	}

	private B3_2_HuoDongDetailActivity shopActivity(String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), B3_ShangJiaHuoDongActivity.class).putExtra("id", "1");
		B3_ShangJiaHuoDongActivity shop = start(B3_ShangJiaHuoDongActivity.class, intent);
		ListView list = rowsOf(shop.findViewById(R.id.b3_activity_shangjiahuodong_listview));
		// 4 is shop 1's two activities plus the pull labels.
		waitFor(() -> list.getCount() == 4);
		clickItem(list, title);
		B3_2_HuoDongDetailActivity detail = next(shop, B3_2_HuoDongDetailActivity.class);
		// The sign-up label fills in only after the detail loads, so an empty label means the
		// screen is not ready to tap.
		waitFor(() -> text(detail, R.id.b3_2_activity_huodongdetail_txtname).equals(title)
				&& !text(detail, R.id.b3_2_activity_huodongdetail_txtbaoming).isEmpty());
		return detail;
	}

	@Test
	public void listsAShopsActivitiesAndFavouritesOne() {
		signIn("2");
		B3_2_HuoDongDetailActivity detail = shopActivity("面包品鉴会");
		// Member 2 opens an activity that nobody has signed up for yet.
		assertEquals("0人报名", text(detail, R.id.b3_2_activity_huodongdetail_txtbaomingrenshu));
		click(detail, R.id.b3_2_activity_huodongdetail_llshoucang);
		waitForToast("收藏成功");
		// Once the request succeeds, the favourite icon turns red, and a favourite row for member
		// 2 is stored.
		waitFor(() -> shadowOf(((ImageView) detail.findViewById(R.id.b3_2_activity_huodongdetail_imgshoucang)).getDrawable())
				.getCreatedFromResId() == R.drawable.hongseshoucang);
		assertNotNull(server.find("activity_favorite", "member_id", "2"));
	}

	private void signUp(B3_2_HuoDongDetailActivity detail, String name, String phone) {
		click(detail, R.id.b3_2_activity_huodongdetail_txtbaoming);
		// The sign-up button opens the form as the newest dialog.
		Dialog form = latestDialog();
		((EditText) form.findViewById(R.id.dialog_huodongtianxieziliao_etname)).setText(name);
		((EditText) form.findViewById(R.id.dialog_huodongtianxieziliao_etphone)).setText(phone);
		form.findViewById(R.id.dialog_huodongtianxieziliao_txtqueding).performClick();
	}

	@Test
	public void signsUpOnceWithNameAndPhone() {
		signIn("2");
		// Both screens load before any sign-up, so other still offers sign-up and its later
		// attempt is refused by the server.
		B3_2_HuoDongDetailActivity other = shopActivity("面包品鉴会");
		B3_2_HuoDongDetailActivity detail = shopActivity("面包品鉴会");
		assertEquals("参加活动", text(detail, R.id.b3_2_activity_huodongdetail_txtbaoming));
		signUp(detail, "李二", "12345");
		// A phone with too few digits is refused with a toast shown at once, so no wait is needed.
		assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());
		signUp(detail, "李二", "13800000002");
		// A valid name and phone turn the label to 已报名, show a 报名成功 dialog and store the real
		// name.
		waitFor(() -> text(detail, R.id.b3_2_activity_huodongdetail_txtbaoming).equals("已报名"));
		waitForDialog("报名成功");
		assertEquals("李二", field("signup", "member_id", "2", "member_truename"));

		// The stale screen's attempt is refused with 您已报名该活动, and one sign-up row for member 2
		// remains.
		signUp(other, "李二", "13800000002");
		waitForToast("您已报名该活动");
		assertEquals(1, server.count("signup", "member_id", "2"));
	}

	@Test
	public void listsMySignedUpActivitiesOngoingAndEnded() {
		signIn("1");
		// Adds member 1's sign-up to activity 2 before the screen loads.
		JsonObject signup = new JsonObject();
		signup.addProperty("activity_id", "2");
		signup.addProperty("member_id", "1");
		server.insert("signup", "signup_id", signup);
		E5_YiBaoHuoDongActivity mine = fromMeTab(R.id.e1_fragment_llyibaohuodong, E5_YiBaoHuoDongActivity.class);
		ListView list = rowsOf(mine.findViewById(R.id.e5_activity_yibaohuodong_listview));
		// 3 is one ongoing activity plus the pull labels.
		waitFor(() -> list.getCount() == 3);
		assertEquals("面包品鉴会", first(list));
		click(mine, R.id.e5_activity_yibaohuodong_txtyijieshu);
		// The 已结束 tab also holds one activity. Waiting on its title as well tells the reloaded
		// list apart from the old one, which has the same count.
		waitFor(() -> list.getCount() == 3 && first(list).equals("国庆面包节"));
		clickItem(list, "国庆面包节");
		B3_2_HuoDongDetailActivity detail = next(mine, B3_2_HuoDongDetailActivity.class);
		// An ended activity's detail shows 已结束 on its sign-up button.
		waitFor(() -> text(detail, R.id.b3_2_activity_huodongdetail_txtbaoming).equals("已结束"));
	}

	@Test
	public void listsCouponsAndOpensOne() {
		B5_YouHuiQuanActivity coupons = start(B5_YouHuiQuanActivity.class);
		ListView list = rowsOf(coupons.findViewById(R.id.b5_activity_youhuiquan_listview));
		// Five rows are three coupons plus the labels.
		waitFor(() -> list.getCount() == 5);
		clickItem(list, "新邻居口令券");
		A7_2_YouHuiQuanXiangQingActivity detail = next(coupons, A7_2_YouHuiQuanXiangQingActivity.class);
		waitFor(() -> text(detail, R.id.a7_2_activity_youhuiquanxiangqing_txtname).equals("【口令优惠券】新邻居口令券"));
	}

	@Test
	public void shopActivitiesAndOffersRefreshAndLoadTenMoreWithEachPullUp() {
		// row finds shop 1's first activity, and its 30 copies join both shop 1's list and the
		// offer list.
		copies("activity", "activity_id", row("activity", "shop_id", "1"), 30);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), B3_ShangJiaHuoDongActivity.class).putExtra("id", "1");
		B3_ShangJiaHuoDongActivity shop = start(B3_ShangJiaHuoDongActivity.class, intent);
		// Shop 1 shows 2 + 30 = 32 activities, loaded in steps of 15, 25 and 32.
		refreshesAndLoadsMore(shop.findViewById(R.id.b3_activity_shangjiahuodong_listview), 15, 32);
		A8_XiaoQuYouHuiActivity offers = start(A8_XiaoQuYouHuiActivity.class);
		// The offer list holds its three offers plus the 30 copies, 33 in all.
		refreshesAndLoadsMore(offers.findViewById(R.id.a8_activity_xiaoquyouhui_listview), 15, 33);
	}
}
