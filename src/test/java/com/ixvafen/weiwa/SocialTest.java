/*
 * Exercises the social screens: searching for and requesting a friend, accepting through the
 * notice list, remarks and deleting a friend, joining and leaving circles from the list and from a
 * circle's page, a circle admin removing a member, and paging of notices and circles. Screens are
 * reached from the main grid by item label, and results are checked both on views and in rows of
 * the shared server, which some tests seed directly. Switching members with signIn partway through
 * lets one test play both sides of a request. Before each test only a city id is stored.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixvafen.weiwa.activity.A6_1_LingLiQuanActivity;
import com.ixvafen.weiwa.activity.C2_XiaoXiTongZhiActivity;
import com.ixvafen.weiwa.activity.C3_2_QuanZiZiLiaoActivity;
import com.ixvafen.weiwa.activity.C3_3_QuanZiChengYuanActivity;
import com.ixvafen.weiwa.activity.C3_QuanZiLieBiaoActivity;
import com.ixvafen.weiwa.activity.C4_1_GeRenZiLiaoActivity;
import com.ixvafen.weiwa.activity.C5_AddHaoYouSouSuoActivity;
import com.ixvafen.weiwa.activity.C5_WoDeHaoYouActivity;
import com.ixvafen.weiwa.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SocialTest extends ScreenBase {

	@Before
	public void inHangzhou() {
		// commit() stores the city id synchronously, before the first activity reads it.
		prefs().edit().putString("city_id", "1").commit();
	}

	/** Opens a 首页 item of MainActivity. */
	private static <T extends android.app.Activity> T home(String item, Class<T> type) {
		MainActivity main = start(MainActivity.class);
		clickItem((GridView) main.findViewById(R.id.main_gridview), item);
		return next(main, type);
	}

	/**
	 * Waits for an exact row count, not a minimum, then returns the list.
	 */
	private static ListView list(android.app.Activity a, int id, int rows) {
		ListView list = rowsOf(a.findViewById(id));
		waitFor(() -> list.getCount() == rows);
		return list;
	}

	/**
	 * Asks the adapter for a fresh view at the position, with nothing to recycle, so a row's
	 * buttons can be found and clicked without depending on which rows the list has laid out.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void requestAcceptAndSeeEachOtherAsFriends() {
		signIn("2");
		C5_WoDeHaoYouActivity friends = home("好友", C5_WoDeHaoYouActivity.class);
		click(friends, R.id.right_text_btn);
		C5_AddHaoYouSouSuoActivity search = next(friends, C5_AddHaoYouSouSuoActivity.class);
		EditText et = (EditText) search.findViewById(R.id.et_sousuo);
		et.setText("13800000001");
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView found = list(search, R.id.c5_activity_addhaoyousousuo_listview, 1);
		// The state button on the only search result sends the request. A friend_notice row from
		// member 2 has to appear.
		row(found, 0).findViewById(R.id.c4_activity_tongxunlu_listview_item_txtstate).performClick();
		waitForDialog("好友请求已发送");
		assertNotNull(server.find("friend_notice", "from_member", "2"));

		signIn("1");
		C2_XiaoXiTongZhiActivity notices = home("消息", C2_XiaoXiTongZhiActivity.class);
		// Member 1 sees three notices, the new request among them.
		ListView rows = list(notices, R.id.c2_activity_xiaoxitongzhi_listview, 3);
		clickItem(rows, "小李");
		C4_1_GeRenZiLiaoActivity requester = next(notices, C4_1_GeRenZiLiaoActivity.class);
		waitFor(() -> text(requester, R.id.c4_1_activity_gerenziliao_txtname).equals("小李"));
		// Row 1's state button accepts, which has to remove member 2's notice from the server.
		row(rows, 1).findViewById(R.id.c2_activity_xiaoxitongzhi_listview_item_txtstate).performClick();
		waitForToast("已添加好友");
		assertNull(server.find("friend_notice", "from_member", "2"));

		// Both sides now list each other: member 1 sees 小李 and member 2 sees 小王.
		ListView mine = (ListView) home("好友", C5_WoDeHaoYouActivity.class).findViewById(R.id.c5_activity_addhaoyousousuo_listview);
		waitFor(() -> mine.getCount() == 1);
		clickItem(mine, "小李");
		signIn("2");
		ListView theirs = (ListView) home("好友", C5_WoDeHaoYouActivity.class).findViewById(R.id.c5_activity_addhaoyousousuo_listview);
		waitFor(() -> theirs.getCount() == 1);
		clickItem(theirs, "小王");
	}

	@Test
	public void clearsNotices() {
		// The extra notice to member 1 is one of the three rows shown. After clearing, no
		// friend_notice to member 1 is left on the server, yet the list must still hold two rows.
		server.insert("friend_notice", "notice_id", notice("3", "1"));
		signIn("1");
		C2_XiaoXiTongZhiActivity notices = home("消息", C2_XiaoXiTongZhiActivity.class);
		ListView rows = list(notices, R.id.c2_activity_xiaoxitongzhi_listview, 3);
		click(notices, R.id.right_text_btn);
		latestDialog().findViewById(R.id.dialog_notic_confirm).performClick();
		waitForToast("已清空");
		waitFor(() -> rows.getCount() == 2);
		assertNull(server.find("friend_notice", "to_member", "1"));

		// server.route hands back the previous route, which the finally block restores even if the
		// expected toast never arrives.
		stubserver.StubServer.Route list = server.route("FriendNotice/GetFriendNoticeList", q -> {
			throw new stubserver.StubServer.Fail("服务器繁忙");
		});
		try {
			home("消息", C2_XiaoXiTongZhiActivity.class);
			// The Fail message has to reach the user as a toast.
			waitForToast("服务器繁忙");
		} finally {
			server.route("FriendNotice/GetFriendNoticeList", list);
		}
	}

	/**
	 * Builds a row holding only the two member ids.
	 */
	private static com.google.gson.JsonObject notice(String from, String to) {
		com.google.gson.JsonObject notice = new com.google.gson.JsonObject();
		notice.addProperty("from_member", from);
		notice.addProperty("to_member", to);
		return notice;
	}

	/**
	 * Inserts the reverse relation at once and returns the forward one for the caller to insert.
	 * For example, friendship("1", "3") stores 3→1 and returns 1→3.
	 */
	private static com.google.gson.JsonObject friendship(String from, String to) {
		com.google.gson.JsonObject relation = notice(from, to);
		server.insert("friend_relation", "relation_id", notice(to, from));
		return relation;
	}

	@Test
	public void remarksAFriendOpensTheirPostsChatsAndDeletesThem() {
		server.insert("friend_relation", "relation_id", friendship("1", "3"));
		signIn("1");
		C5_WoDeHaoYouActivity friends = home("好友", C5_WoDeHaoYouActivity.class);
		ListView mine = (ListView) friends.findViewById(R.id.c5_activity_addhaoyousousuo_listview);
		waitFor(() -> mine.getCount() == 1);
		clickItem(mine, "老张");
		C4_1_GeRenZiLiaoActivity profile = next(friends, C4_1_GeRenZiLiaoActivity.class);
		GridView posts = (GridView) profile.findViewById(R.id.c4_1_activity_gerenziliao_gridview);
		// The profile counts as loaded only when the unfollow button shows and the posts grid has
		// items.
		waitFor(() -> profile.findViewById(R.id.c4_1_activity_gerenziliao_txtquxiaoguanzhu).getVisibility() == View.VISIBLE
				&& posts.getCount() > 0);

		click(profile, R.id.c4_1_activity_gerenziliao_txtbeizhu);
		Dialog remark = latestDialog();
		((EditText) remark.findViewById(R.id.dialog_shezhibeizhu_et)).setText("楼下张叔");
		remark.findViewById(R.id.dialog_notic_confirm).performClick();
		waitFor(() -> text(profile, R.id.c4_1_activity_gerenziliao_txtbeizhu).equals("备注：楼下张叔"));
		// The remark is stored in the friend_remark row for member 3.
		assertEquals("楼下张叔", field("friend_remark", "to_member", "3", "remark"));

		click(profile, R.id.c4_1_activity_gerenziliao_rllinliquan);
		// peek leaves the intent in place, so next() can still take the same started activity.
		Intent circle = shadowOf(profile).peekNextStartedActivity();
		assertEquals("3", circle.getStringExtra("id"));
		next(profile, A6_1_LingLiQuanActivity.class);
		click(profile, R.id.c4_1_activity_gerenziliao_txtfaxiaoxi);
		click(profile, R.id.c4_1_activity_gerenziliao_rlshanchujilu);
		// Deleting the chat history shows its toast synchronously.
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

		click(profile, R.id.c4_1_activity_gerenziliao_txtquxiaoguanzhu);
		latestDialog().findViewById(R.id.dialog_notic_confirm).performClick();
		waitForToast("已删除好友");
		// No relation from member 1 remains, and the follow button comes back.
		assertEquals(0, server.count("friend_relation", "from_member", "1"));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.c4_1_activity_gerenziliao_txtguanzhuhaoyou).getVisibility());
	}

	/**
	 * Returns the resource id of the drawable that the row's join icon was created from.
	 */
	private static int icon(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.c1_1_activity_quanziliebiao_listview_item_imgadd)).getDrawable())
				.getCreatedFromResId();
	}

	@Test
	public void joinsAndQuitsCirclesFromTheListAndFromAProfile() {
		signIn("2");
		C3_QuanZiLieBiaoActivity circles = home("圈子", C3_QuanZiLieBiaoActivity.class);
		ListView list = list(circles, R.id.c1_1_activity_quanziliebiao_listview, 4);
		assertEquals(R.drawable.quanzijiaru, icon(row(list, 2)));
		row(list, 2).findViewById(R.id.c1_1_activity_quanziliebiao_listview_item_imgadd).performClick();
		waitFor(() -> server.find("group_join", "member_id", "2") != null);
		// After joining, row 2's icon switches from the join icon to the remove icon. The second
		// tap asks for confirmation before the membership row is deleted.
		waitFor(() -> icon(row(list, 2)) == R.drawable.shanchuquanzihaoyou);
		row(list, 2).findViewById(R.id.c1_1_activity_quanziliebiao_listview_item_imgadd).performClick();
		latestDialog().findViewById(R.id.dialog_notic_confirm).performClick();
		waitFor(() -> server.find("group_join", "member_id", "2") == null);

		resume(circles);
		// After resume the list must again reach four rows before a circle is opened.
		ListView again = list(circles, R.id.c1_1_activity_quanziliebiao_listview, 4);
		clickItem(again, "绿地花园");
		C3_2_QuanZiZiLiaoActivity profile = next(circles, C3_2_QuanZiZiLiaoActivity.class);
		waitFor(() -> text(profile, R.id.c3_1_activity_quanziziliao_txtquanziname).equals("绿地花园"));
		click(profile, R.id.c3_1_activity_quanziziliao_txtguanzhuhaoyou);
		waitFor(() -> profile.findViewById(R.id.c3_1_activity_quanziziliao_txtquxiaoguanzhu).getVisibility() == View.VISIBLE);
		assertNotNull(server.find("group_join", "member_id", "2"));
		click(profile, R.id.c3_1_activity_quanziziliao_txtfaxiaoxi);
		click(profile, R.id.c3_1_activity_quanziziliao_txtquxiaoguanzhu);
		latestDialog().findViewById(R.id.dialog_notic_confirm).performClick();
		// Leaving from the circle's page asks for confirmation, then shows the follow button
		// again.
		waitFor(() -> profile.findViewById(R.id.c3_1_activity_quanziziliao_txtguanzhuhaoyou).getVisibility() == View.VISIBLE);
		assertNull(server.find("group_join", "member_id", "2"));
	}

	@Test
	public void theAdminRemovesAMemberFromTheCircle() {
		// Member 3 leads this circle, so it can remove members.
		signIn("3");
		C3_QuanZiLieBiaoActivity circles = home("圈子", C3_QuanZiLieBiaoActivity.class);
		clickItem(list(circles, R.id.c1_1_activity_quanziliebiao_listview, 4), "阳光小区");
		C3_2_QuanZiZiLiaoActivity profile = next(circles, C3_2_QuanZiZiLiaoActivity.class);
		GridView avatars = (GridView) profile.findViewById(R.id.c3_1_activity_quanziziliao_gridview);
		waitFor(() -> avatars.getCount() == 2);
		click(profile, R.id.c3_1_activity_quanziziliao_rlquanzichengyuan);
		C3_3_QuanZiChengYuanActivity members = next(profile, C3_3_QuanZiChengYuanActivity.class);
		ListView list = (ListView) members.findViewById(R.id.c3_3_activity_quanzichengyuan_listview);
		waitFor(() -> list.getCount() == 2);
		clickItem(list, "小王");
		C4_1_GeRenZiLiaoActivity member = next(members, C4_1_GeRenZiLiaoActivity.class);
		waitFor(() -> text(member, R.id.c4_1_activity_gerenziliao_txtname).equals("小王"));

		// The right button switches the member list into delete mode.
		click(members, R.id.right_text_btn);
		// A plain member's row, recycled for the leader's, shows no delete button.
		View plain = row(list, 1);
		assertEquals(View.VISIBLE, plain.findViewById(R.id.c3_3_activity_quanzichengyuan_listview_item_imgshanchu).getVisibility());
		// Passing the plain row as the view to recycle checks that the adapter hides the button
		// for the leader instead of keeping the VISIBLE state left from reuse.
		View leader = list.getAdapter().getView(0, plain, list);
		assertEquals(View.GONE, leader.findViewById(R.id.c3_3_activity_quanzichengyuan_listview_item_imgshanchu).getVisibility());
		row(list, 1).findViewById(R.id.c3_3_activity_quanzichengyuan_listview_item_imgshanchu).performClick();
		latestDialog().findViewById(R.id.dialog_notic_confirm).performClick();
		waitFor(() -> list.getCount() == 1);
		// Member 1 has been removed, and the leader's own membership stays.
		assertNull(server.find("group_join", "member_id", "1"));
		assertTrue(server.find("group_join", "member_id", "3") != null);
	}

	@Test
	public void noticesAndCirclesRefreshAndLoadTenMoreWithEachPullUp() {
		signIn("1");
		copies("friend_notice", "notice_id", notice("3", "1"), 30);
		C2_XiaoXiTongZhiActivity notices = start(C2_XiaoXiTongZhiActivity.class);
		// The 30 copied notices give a first page of 15 and a final count of 30. The 30 copied
		// circles give 15 and 32.
		refreshesAndLoadsMore(notices.findViewById(R.id.c2_activity_xiaoxitongzhi_listview), 15, 30);
		copies("neighbourhood", "neighbourhood_id", row("neighbourhood", "neighbourhood_id", "1"), 30);
		C3_QuanZiLieBiaoActivity circles = start(C3_QuanZiLieBiaoActivity.class);
		refreshesAndLoadsMore(circles.findViewById(R.id.c1_1_activity_quanziliebiao_listview), 15, 32);
	}
}
