/*
 * Robolectric tests of community news, its comments, favourites and sharing, article publishing,
 * and joining or choosing a neighbourhood, all against the stub server. News screens open from the
 * home grid entry 社区资讯 and wait until the list and any article detail have loaded. Actions that
 * need a member open the login screen when nobody is signed in. After signing in, the same click
 * is repeated and the server rows and prefs are checked.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ixvafen.weiwa.activity.A5_1_1_SheQuWenZhangFaBuActivity;
import com.ixvafen.weiwa.activity.A5_1_2_WenZhangFenLeiActivity;
import com.ixvafen.weiwa.activity.A5_1_SheQuZiXunXiangQingActivity;
import com.ixvafen.weiwa.activity.A5_2_SheQuZiXunFenLeiActivity;
import com.ixvafen.weiwa.activity.A5_3_SheQuXiangQingActivity;
import com.ixvafen.weiwa.activity.A5_SheQuZiXunActivity;
import com.ixvafen.weiwa.activity.E00_LoginActivity;
import com.ixvafen.weiwa.activity.E02_XuanZeXiaoQuActivity;
import com.ixvafen.weiwa.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CommunityNewsTest extends ScreenBase {

	@Before
	public void inHangzhou() {
		// Every test starts with city_id "1" in prefs, which picks the city whose two articles
		// these tests expect.
		prefs().edit().putString("city_id", "1").commit();
	}

	private A5_SheQuZiXunActivity news() {
		MainActivity main = start(MainActivity.class);
		clickItem((GridView) main.findViewById(R.id.main_gridview), "社区资讯");
		A5_SheQuZiXunActivity news = next(main, A5_SheQuZiXunActivity.class);
		// Waits for at least one article, because the list is filled from the server after the
		// screen opens.
		waitFor(() -> list(news).getCount() > 0);
		return news;
	}

	private static ListView list(android.app.Activity a) {
		return (ListView) a.findViewById(R.id.a5_activity_shequzixun_listview);
	}

	private A5_1_SheQuZiXunXiangQingActivity article(String title) {
		A5_SheQuZiXunActivity news = news();
		clickItem(list(news), title);
		A5_1_SheQuZiXunXiangQingActivity article = next(news, A5_1_SheQuZiXunXiangQingActivity.class);
		// The article is only usable once both its body text and at least one comment have loaded.
		waitFor(() -> !text(article, R.id.a5_1_activity_shequzixunxiangqing_txtcontent).isEmpty()
				&& comments(article).getCount() > 0);
		return article;
	}

	private static ListView comments(A5_1_SheQuZiXunXiangQingActivity a) {
		return (ListView) a.findViewById(R.id.a5_1_activity_shequzixunxiangqing_listview);
	}

	@Test
	public void browsesTheCitysNewsAndOpensAnArticle() {
		A5_SheQuZiXunActivity news = news();
		assertEquals(2, list(news).getCount());
		A5_1_SheQuZiXunXiangQingActivity article = article("周末跳蚤市场");
		// The article opened is the one whose content begins 本周六上午, from 阳光小区, with a single
		// comment.
		assertTrue(text(article, R.id.a5_1_activity_shequzixunxiangqing_txtcontent).startsWith("本周六上午"));
		assertEquals("来源：阳光小区", text(article, R.id.a5_1_activity_shequzixunxiangqing_txtfrom));
		assertEquals(1, comments(article).getCount());
		clickItem(comments(article), "一定去！");
	}

	private void send(A5_1_SheQuZiXunXiangQingActivity article, String comment) {
		EditText et = (EditText) article.findViewById(R.id.a5_1_activity_shequzixunxiangqing_et);
		et.setText(comment);
		// The send action on the keyboard, not a button, submits the comment.
		et.onEditorAction(EditorInfo.IME_ACTION_SEND);
	}

	@Test
	public void postsACommentThatThenShows() {
		signIn("2");
		A5_1_SheQuZiXunXiangQingActivity article = article("周末跳蚤市场");
		send(article, "");
		// An empty comment is not posted, so article 1 keeps its one comment.
		assertEquals(1, server.count("article_comment", "article_id", "1"));
		send(article, "我带旧书 & 玩具");
		// A comment containing & must be stored and listed, which makes two rows.
		waitFor(() -> comments(article).getCount() == 2);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		clickItem(comments(article), "我带旧书 & 玩具");
	}

	@Test
	public void favouritesAndUnfavouritesAnArticle() {
		A5_1_SheQuZiXunXiangQingActivity article = article("周末跳蚤市场");
		click(article, R.id.a5_1_activity_shequzixunxiangqing_imgshoucang);
		// Not signed in, the favourite button opens the login screen.
		next(article, E00_LoginActivity.class);

		signIn("1");
		click(article, R.id.a5_1_activity_shequzixunxiangqing_imgshoucang);
		// The icon switches to the red drawable once the favourite is stored.
		waitFor(() -> shadowOf(((android.widget.ImageView) article.findViewById(
				R.id.a5_1_activity_shequzixunxiangqing_imgshoucang)).getDrawable()).getCreatedFromResId() == R.drawable.hongseshoucang);
		assertNotNull(server.find("article_favorite", "article_id", "1"));
		click(article, R.id.a5_1_activity_shequzixunxiangqing_imgshoucang);
		waitForToast("已取消收藏");
		waitFor(() -> shadowOf(((android.widget.ImageView) article.findViewById(
				R.id.a5_1_activity_shequzixunxiangqing_imgshoucang)).getDrawable()).getCreatedFromResId() == R.drawable.shoucang);
		// A second click removes the favourite, restores the plain icon and deletes the server
		// row.
		assertNull(server.find("article_favorite", "article_id", "1"));
	}

	@Test
	public void sharesThroughTheShareSheet() {
		A5_1_SheQuZiXunXiangQingActivity article = article("周末跳蚤市场");
		click(article, R.id.a5_1_activity_shequzixunxiangqing_imgfenxiang);
		Intent chooser = shadowOf(article).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Sharing goes through the system chooser, which wraps a send intent whose text contains
		// 快来下载.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("快来下载"));
	}

	@Test
	public void publishesAnArticleUnderAPickedNeighbourhood() {
		signIn("2");
		A5_SheQuZiXunActivity news = news();
		click(news, R.id.right_text_btn);
		A5_1_1_SheQuWenZhangFaBuActivity publish = next(news, A5_1_1_SheQuWenZhangFaBuActivity.class);
		type(publish, R.id.a5_1_1_activity_shequwenzhangfabu_ettitle, "丢失小猫");
		type(publish, R.id.a5_1_1_activity_shequwenzhangfabu_etcontent, "橘色小猫，见到请联系");
		click(publish, R.id.right_text_btn);
		// Publishing is refused while no category has been chosen.
		assertEquals("请填写标题、内容并选择分类", ShadowToast.getTextOfLatestToast());

		click(publish, R.id.a5_1_1_activity_shequwenzhangfabu_txtfenlei);
		Intent pick = startedForResult(publish);
		A5_1_2_WenZhangFenLeiActivity categories = start(A5_1_2_WenZhangFenLeiActivity.class, pick);
		ListView rows = (ListView) categories.findViewById(R.id.a5_1_2_activity_wenzhangfenlei_listview);
		waitFor(() -> rows.getCount() == 2);
		click(categories, R.id.right_text_btn);
		// The category screen refuses to confirm until a row is picked.
		assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
		clickItem(rows, "绿地花园");
		click(categories, R.id.right_text_btn);
		result(publish, pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
		// The chosen neighbourhood name comes back into the publish screen's category field.
		assertEquals("绿地花园", text(publish, R.id.a5_1_1_activity_shequwenzhangfabu_txtfenlei));

		click(publish, R.id.right_text_btn);
		waitFor(publish::isFinishing);
		resume(news);
		// The new article shows after the list reloads on resume, making three rows.
		waitFor(() -> list(news).getCount() == 3);
		clickItem(list(news), "丢失小猫");
		// The stored article carries the picked neighbourhood's id, 2.
		assertEquals("2", field("article", "article_title", "丢失小猫", "neighbourhood_id"));
	}

	private static GridView grid(A5_2_SheQuZiXunFenLeiActivity a) {
		return (GridView) a.findViewById(R.id.a5_2_activity_shequzixunfenlei_gridview);
	}

	private A5_2_SheQuZiXunFenLeiActivity neighbourhoods() {
		A5_SheQuZiXunActivity news = news();
		click(news, R.id.a5_activity_shequzixun_llquanbu);
		A5_2_SheQuZiXunFenLeiActivity places = next(news, A5_2_SheQuZiXunFenLeiActivity.class);
		// The neighbourhood grid is reached from the news screen's 全部 entry and shows two cells.
		waitFor(() -> grid(places).getCount() == 2);
		return places;
	}

	@Test
	public void joinsANeighbourhoodFromTheGrid() {
		signIn("1");
		A5_2_SheQuZiXunFenLeiActivity places = neighbourhoods();
		GridView grid = grid(places);
		View green = grid.getAdapter().getView(1, null, grid);
		// A cell of a joined neighbourhood, recycled from the green one, joins nothing.
		View sun = grid.getAdapter().getView(0, green, grid);
		sun.findViewById(R.id.a5_2_activity_shequzixunfenlei_gridview_item_lljiaru).performClick();
		// An always-true wait only lets pending work run before the server is checked.
		waitFor(() -> true);
		// Member 1 has already joined one neighbourhood, and the recycled cell's click adds none.
		assertEquals(1, server.count("neighbourhood_join", "member_id", "1"));

		green = grid.getAdapter().getView(1, null, grid);
		assertEquals("加入", text(green));
		green.findViewById(R.id.a5_2_activity_shequzixunfenlei_gridview_item_lljiaru).performClick();
		// A fresh cell for 绿地花园 reads 加入 and joins on click, which makes member 1's second join.
		waitForToast("加入成功");
		assertEquals("已加入", text(grid.getAdapter().getView(1, null, grid)));
		assertEquals(2, server.count("neighbourhood_join", "member_id", "1"));
	}

	private static String text(View cell) {
		// Reads the join label of one grid cell.
		return ((android.widget.TextView) cell.findViewById(R.id.a5_2_activity_shequzixunfenlei_gridview_item_txtjiaru))
				.getText().toString();
	}

	@Test
	public void opensANeighbourhoodPageAndJoinsFromIt() {
		A5_2_SheQuZiXunFenLeiActivity places = neighbourhoods();
		clickItem(grid(places), "绿地花园");
		A5_3_SheQuXiangQingActivity page = next(places, A5_3_SheQuXiangQingActivity.class);
		// The neighbourhood page shows its address and its one article.
		assertEquals("绿地路8号", text(page, R.id.a5_3_activity_shequxiangqing_txtcontent));
		ListView articles = (ListView) page.findViewById(R.id.a5_activity_shequzixun_listview);
		waitFor(() -> articles.getCount() == 1);
		click(page, R.id.a5_3_activity_shequxiangqing_txtjiaru);
		// Joining while nobody is signed in opens the login screen.
		next(page, E00_LoginActivity.class);

		signIn("2");
		click(page, R.id.a5_3_activity_shequxiangqing_txtjiaru);
		waitForToast("加入成功");
		assertEquals("已加入", text(page, R.id.a5_3_activity_shequxiangqing_txtjiaru));
		// After signing in as member 2, the same button joins, and its label changes to 已加入.
		assertEquals(1, server.count("neighbourhood_join", "member_id", "2"));
	}

	@Test
	public void choosesMyCommunity() {
		signIn("1");
		MainActivity main = start(MainActivity.class);
		clickItem((GridView) main.findViewById(R.id.main_gridview), "选择小区");
		E02_XuanZeXiaoQuActivity choose = next(main, E02_XuanZeXiaoQuActivity.class);
		// The list sits as the first child inside the container with this id.
		ListView rows = (ListView) ((android.view.ViewGroup) choose.findViewById(R.id.c1_1_activity_quanziliebiao_listview))
				.getChildAt(0);
		waitFor(() -> rows.getAdapter().getCount() == 4);
		clickItem(rows, "绿地花园");
		assertTrue(choose.isFinishing());
		assertEquals("绿地花园", prefs().getString("xiaoqu_Name", ""));
		// Picking a community closes the screen and stores its name and id in prefs.
		assertEquals("2", prefs().getString("xiaoqu_Id", ""));
	}

	@Test
	public void theCommunityListRefreshesAndLoadsTenMoreWithEachPullUp() {
		signIn("1");
		// Seeds 30 more copies of neighbourhood 1 so the list has several pages to load.
		copies("neighbourhood", "neighbourhood_id", row("neighbourhood", "neighbourhood_id", "1"), 30);
		E02_XuanZeXiaoQuActivity choose = start(E02_XuanZeXiaoQuActivity.class);
		refreshesAndLoadsMore(choose.findViewById(R.id.c1_1_activity_quanziliebiao_listview), 15, 32);
	}
}
