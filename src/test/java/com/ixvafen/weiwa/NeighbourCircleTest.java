/*
 * Checks the 邻里圈 feed screen and its post screen against the shared server, as member 1 in city 1.
 * Most tests enter through circle(), which starts the main screen, taps the grid entry and starts
 * the screen that tap opened. They then go through feed(), which turns the pager to a tab and
 * waits until that tab's list holds posts. Rows are read from position 1 on, because position 0
 * and the last row are the list's pull labels. Results are checked both on screen and in the
 * server's tables.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixvafen.weiwa.activity.A6_1_LinLiQuanWenZhangActivity;
import com.ixvafen.weiwa.activity.A6_1_LingLiQuanActivity;
import com.ixvafen.weiwa.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NeighbourCircleTest extends ScreenBase {

	@Before
	public void memberInHangzhou() {
		// The city and the signed-in member are both "1"; circle() asserts that "1" reaches the
		// feed screen as its "id" extra.
		prefs().edit().putString("city_id", "1").commit();
		// signIn reads member 1's phone from the server, which the base class has just reset,
		// since JUnit runs a superclass's @Before methods first.
		signIn("1");
	}

	private A6_1_LingLiQuanActivity circle() {
		MainActivity main = start(MainActivity.class);
		clickItem((GridView) main.findViewById(R.id.main_gridview), "邻里圈");
		// Peeking leaves the intent queued, so next() below can still take it and start that
		// screen.
		Intent intent = shadowOf(main).peekNextStartedActivity();
		assertEquals("1", intent.getStringExtra("id"));
		return next(main, A6_1_LingLiQuanActivity.class);
	}

	/** The feed list of the tab at the position, once it shows rows. */
	private static ListView feed(A6_1_LingLiQuanActivity circle, int position) {
		ViewPager pager = (ViewPager) circle.findViewById(R.id.a6_1_pager);
		pager.setCurrentItem(position);
		// The pager makes a tab's fragment only once it is shown or near, so the tab may be null
		// at first. More than 2 rows means at least one post besides the two pull labels.
		waitFor(() -> tab(circle, position) != null && rowsOf(tab(circle, position).getView()).getAdapter().getCount() > 2);
		return rowsOf(tab(circle, position).getView());
	}

	private static Fragment tab(A6_1_LingLiQuanActivity circle, int position) {
		// This is the tag a FragmentPagerAdapter gives the fragment at a position of the pager
		// with that id.
		return circle.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.a6_1_pager + ":" + position);
	}

	private static String firstPost(ListView feed) {
		// Position 0 is the pull label row, so position 1 is the first post shown.
		return ((com.ixvafen.weiwa.entities.A6_LinLiQuanEntity) feed.getItemAtPosition(1)).getTalk_content();
	}

	@Test
	public void showsTheFeedOnEachTab() {
		A6_1_LingLiQuanActivity circle = circle();
		assertEquals("周末一起打羽毛球吗？", firstPost(feed(circle, 0)));
		assertEquals("小区门口新开了一家面包店，推荐！", firstPost(feed(circle, 1)));
		// The third tab holds both posts checked here; position 3 is its third post.
		ListView essence = feed(circle, 2);
		assertEquals("周末一起打羽毛球吗？", firstPost(essence));
		assertEquals("谁家的快递放错到我家门口了？", ((com.ixvafen.weiwa.entities.A6_LinLiQuanEntity) essence.getItemAtPosition(3)).getTalk_content());
	}

	@Test
	public void theFeedAndAPostShowTheServersRefusal() {
		// The server is shared by every test, so the handler that route hands back is kept and put
		// back in the finally block, even if a wait below times out.
		stubserver.StubServer.Route feed = server.route("Talk/GetTalkList", q -> {
			throw new stubserver.StubServer.Fail("服务器繁忙");
		});
		try {
			A6_1_LingLiQuanActivity circle = circle();
			// The feed's first load fails, so the refusal text arrives as a toast.
			waitForToast("服务器繁忙");
			Intent open = new Intent(circle, A6_1_LinLiQuanWenZhangActivity.class).putExtra("id", "2");
			// Clearing the toast keeps the feed's earlier toast from passing the next wait.
			ShadowToast.reset();
			start(A6_1_LinLiQuanWenZhangActivity.class, open);
			waitForToast("服务器繁忙");
		} finally {
			server.route("Talk/GetTalkList", feed);
		}
	}

	@Test
	public void pullDownRefreshesTheFeed() {
		A6_1_LingLiQuanActivity circle = circle();
		ListView feed = feed(circle, 0);
		JsonObject talk = new JsonObject();
		talk.addProperty("city_id", "1");
		talk.addProperty("member_id", "2");
		talk.addProperty("talk_content", "今晚停电吗？");
		talk.addProperty("is_top", "0");
		talk.addProperty("is_essence", "0");
		// The talk is inserted after the feed has loaded, so only the pull-down below can bring it
		// in.
		server.insert("talk", "talk_id", talk);
		pull(tab(circle, 0).getView(), true);
		// 6 rows are four posts plus the two pull labels, and the inserted post comes first.
		waitFor(() -> feed.getAdapter().getCount() == 6);
		assertEquals("今晚停电吗？", firstPost(feed));
	}

	@Test
	public void anAuthorWithoutANicknameShowsAShortUsernameWhole() {
		JsonObject author = row("member", "member_id", "2");
		// With an empty nickname, the row's name falls back to the username, shown in full.
		author.addProperty("member_nickname", "");
		author.addProperty("member_username", "xiaoli");
		ListView feed = feed(circle(), 0);
		// Position 2 is the feed's second post, which the test takes to be by the member 2 row
		// edited above.
		View row = feed.getAdapter().getView(2, null, feed);
		assertEquals("xiaoli", ((android.widget.TextView) row.findViewById(R.id.a6_itemfragment_linliquan_listview_item_txtname)).getText().toString());
	}

	@Test
	public void aPostThatIsGoneShowsNothingAndCannotBeFollowed() {
		// No post is expected to exist for id 99, so the follow tap below must add no follow row
		// for member 1.
		A6_1_LinLiQuanWenZhangActivity post = start(A6_1_LinLiQuanWenZhangActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), A6_1_LinLiQuanWenZhangActivity.class).putExtra("id", "99"));
		// Nothing appears on screen to wait for, so idle lets the failed load and the tap's
		// request run out in real time.
		idle(500);
		click(post, R.id.a6_1_activity_linliquanwenzhang_txtguanzhu);
		idle(500);
		assertEquals(0, server.count("member_follow", "from_member", "1"));
	}

	@Test
	public void followsAnAuthorFromTheFeed() {
		ListView feed = feed(circle(), 0);
		View row = feed.getAdapter().getView(1, null, feed);
		// Following from row 1 follows that post's author, member 3, as the server check below
		// confirms.
		row.findViewById(R.id.a6_itemfragment_linliquan_listview_item_txtguanzhu).performClick();
		waitForToast("关注成功");
		// Rows 1 and 3 share that author, so both switch to 已关注, while row 2 keeps 关注邻里.
		for (int position : new int[] { 1, 3 }) {
			assertEquals("已关注", followText(feed, position));
		}
		assertEquals("关注邻里", followText(feed, 2));
		assertNotNull(server.find("member_follow", "to_member", "3"));
	}

	private static String followText(ListView feed, int position) {
		return ((android.widget.TextView) feed.getAdapter().getView(position, null, feed)
				.findViewById(R.id.a6_itemfragment_linliquan_listview_item_txtguanzhu)).getText().toString();
	}

	@Test
	public void opensAPostLikesItFollowsItsAuthorAndComments() {
		A6_1_LingLiQuanActivity circle = circle();
		ListView feed = feed(circle, 1);
		// Position 1 is the first post of the second tab; this row tap opens the post.
		feed.performItemClick(feed.getAdapter().getView(1, null, feed), 1, 1);
		// The tab's fragment starts the post screen through its host activity, so next() reads the
		// started intent there.
		A6_1_LinLiQuanWenZhangActivity post = next(tab(circle, 1).getActivity(), A6_1_LinLiQuanWenZhangActivity.class);
		ListView comments = (ListView) post.findViewById(R.id.a6_1_activity_linliquanwenzhang_listview);
		// The content and the single existing comment arrive in separate loads, so the wait covers
		// both.
		waitFor(() -> text(post, R.id.a6_1_activity_linliquanwenzhang_txtcontent).startsWith("小区门口") && comments.getCount() == 1);
		assertEquals(1, ((GridView) post.findViewById(R.id.a6_1_activity_linliquanwenzhang_gridview)).getCount());

		click(post, R.id.a6_1_activity_linliquanwenzhang_llzan);
		// A like raises the count from 0 to 1 and swaps in the red like icon.
		waitFor(() -> text(post, R.id.a6_1_activity_linliquanwenzhang_txtzan).equals("1"));
		assertEquals(R.drawable.hongsedianzan, shadowOf(((ImageView) post.findViewById(
				R.id.a6_1_activity_linliquanwenzhang_imgzan)).getDrawable()).getCreatedFromResId());

		click(post, R.id.a6_1_activity_linliquanwenzhang_txtguanzhu);
		waitFor(() -> text(post, R.id.a6_1_activity_linliquanwenzhang_txtguanzhu).equals("已关注"));
		// After the follow succeeds, the button shows 已关注 and is disabled.
		assertFalse(post.findViewById(R.id.a6_1_activity_linliquanwenzhang_txtguanzhu).isEnabled());

		EditText et = (EditText) post.findViewById(R.id.a6_1_activity_linliquanwenzhang_et);
		// Sending with empty text only shows a toast; no comment is added.
		et.onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitForToast("评论内容不能为空");
		et.setText("我也喜欢");
		et.onEditorAction(EditorInfo.IME_ACTION_SEND);
		// The sent comment makes two, and the comment counter shows the same number.
		waitFor(() -> comments.getCount() == 2);
		assertEquals("2", text(post, R.id.a6_1_activity_linliquanwenzhang_txtpinglun));
	}

	@Test
	public void theFeedRefreshesAndLoadsTenMoreWithEachPullUp() {
		// 30 copies of talk 1 give tab 0 a total of 33 posts: the three it shows by default plus
		// the copies.
		copies("talk", "talk_id", row("talk", "talk_id", "1"), 30);
		A6_1_LingLiQuanActivity circle = circle();
		// refreshesAndLoadsMore needs the tab's view, which exists only once the pager has built
		// the fragment.
		waitFor(() -> tab(circle, 0) != null && tab(circle, 0).getView() != null);
		// The first page holds 15 posts; pull-ups then reach 25 and finally 33, the last page
		// holding 8.
		refreshesAndLoadsMore(tab(circle, 0).getView(), 15, 33);
	}
}
