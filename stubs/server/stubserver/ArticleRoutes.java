/* Stand-in backend routes for community articles, their comments and favourites, and neighbourhoods. */
package stubserver;

import static stubserver.StubServer.array;
import static stubserver.StubServer.data;
import static stubserver.StubServer.get;
import static stubserver.StubServer.newest;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Registers routes for articles, their comments and favourites, and neighbourhoods with join
 * state, all against the stub server's tables. Create routes and the favourite toggle write; reads
 * decorate stored rows at request time, article() adding author, neighbourhood name and counts,
 * and the neighbourhood list adding the asking member's join flags and counts. As the counts come
 * from the comment, favourite and join tables on each call, a write shows in the next read.
 */
class ArticleRoutes {

	static void register(StubServer s) {
		// q.page runs on the filtered, newest-first rows before articles() decorates them.
		s.route("article/getArticleList", q -> data("articlelist",
				array(articles(s, q.page(newest(s.match("article", q, "city_id", "neighbourhood_id", "status_code"), "article_id"))))));
		s.route("article/getArticleDetail", q -> data("article",
				article(s, s.need("article", "article_id", q.need("article_id"), "文章不存在"))));
		s.route("article/create", q -> {
			JsonObject member = s.need("member", "member_id", q.need("member_id"), "请先登录");
			JsonObject place = s.need("neighbourhood", "neighbourhood_id", q.need("neighbourhood_id"), "请选择分类");
			String content = q.need("article_content");
			JsonObject article = new JsonObject();
			// city_id and neighbourhood_id come from the stored neighbourhood row, not the
			// request.
			article.addProperty("city_id", get(place, "city_id"));
			article.addProperty("neighbourhood_id", get(place, "neighbourhood_id"));
			article.addProperty("member_id", get(member, "member_id"));
			article.addProperty("article_title", q.need("article_title"));
			// Description is the content's first 40 chars: 100-char content gives 40, 12-char
			// content gives all 12; substring counts UTF-16 units.
			article.addProperty("article_description", content.substring(0, Math.min(40, content.length())));
			article.addProperty("article_content", content);
			article.addProperty("article_pic", "");
			article.addProperty("article_time", SiteRoutes.now());
			article.addProperty("status_code", "1");
			s.insert("article", "article_id", article);
			q.message = "发布成功";
			return null;
		});
		s.route("articleComment/getCommentList", q -> {
			List<JsonObject> comments = new ArrayList<>();
			// Filters by article_id and reply_id as sent; each comment goes through s.withMember
			// with its member_id key.
			for (JsonObject comment : s.match("article_comment", q, "article_id", "reply_id")) {
				comments.add(s.withMember(comment, "member_id"));
			}
			return data("commentlist", array(comments));
		});
		s.route("articleComment/create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			s.need("article", "article_id", q.need("article_id"), "文章不存在");
			JsonObject comment = new JsonObject();
			comment.addProperty("article_id", q.str("article_id"));
			comment.addProperty("member_id", q.str("member_id"));
			// An absent reply_id is stored as "0", so a list request with reply_id "0" matches
			// comments created without one.
			comment.addProperty("reply_id", q.has("reply_id") ? q.str("reply_id") : "0");
			comment.addProperty("comment_content", q.need("comment_content"));
			comment.addProperty("comment_time", SiteRoutes.now());
			s.insert("article_comment", "comment_id", comment);
			q.message = "评论成功";
			return null;
		});
		s.route("ArticleFavorite/isFavorite", q -> data("is_favorite", favorite(s, q) == null ? "0" : "1"));
		// Toggle like the activity one: an existing favourite for this article and member is
		// removed, otherwise one is added.
		s.route("ArticleFavorite/create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			JsonObject favorite = favorite(s, q);
			if (favorite != null) {
				s.table("article_favorite").remove(favorite);
				q.message = "已取消收藏";
				return null;
			}
			favorite = new JsonObject();
			favorite.addProperty("article_id", q.need("article_id"));
			favorite.addProperty("member_id", q.str("member_id"));
			s.insert("article_favorite", "favorite_id", favorite);
			q.message = "收藏成功";
			return null;
		});
		// Each favourite row becomes its article through article(), so it carries the same counts
		// as the article list.
		s.favorites("ArticleFavorite", "ArticleFavoriteList", "article_favorite",
				(f, q) -> article(s, s.find("article", "article_id", get(f, "article_id"))));
		s.route("neighbourhood/getNeighbourhoodList", q -> {
			List<JsonObject> places = new ArrayList<>();
			// Each row is a deep copy, so the stored neighbourhood keeps none of the derived
			// fields added below.
			for (JsonObject place : q.page(s.match("neighbourhood", q, "city_id", "neighbourhood_id"))) {
				String id = get(place, "neighbourhood_id");
				JsonObject row = place.deepCopy();
				// Both flags are for the request's member_id, as "1" or "0" strings from joined().
				row.addProperty("is_join", joined(s, "neighbourhood_join", id, q.str("member_id")));
				row.addProperty("is_joingroup", joined(s, "group_join", id, q.str("member_id")));
				row.addProperty("article_count", String.valueOf(s.count("article", "neighbourhood_id", id)));
				row.addProperty("join_count", String.valueOf(s.count("neighbourhood_join", "neighbourhood_id", id)));
				row.addProperty("group_count", String.valueOf(s.count("group_join", "neighbourhood_id", id)));
				places.add(row);
			}
			return data("neighbourhoodlist", array(places));
		});
		s.route("NeighbourhoodJoin/create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			s.need("neighbourhood", "neighbourhood_id", q.need("neighbourhood_id"), "小区不存在");
			// A member can join a neighbourhood only once; the second request fails with a message
			// before any insert.
			if (joined(s, "neighbourhood_join", q.str("neighbourhood_id"), q.str("member_id")).equals("1")) {
				throw new Fail("您已加入该小区");
			}
			JsonObject join = new JsonObject();
			join.addProperty("neighbourhood_id", q.str("neighbourhood_id"));
			join.addProperty("member_id", q.str("member_id"));
			join.addProperty("create_time", SiteRoutes.now());
			s.insert("neighbourhood_join", "join_id", join);
			q.message = "加入成功";
			return null;
		});
	}

	/** "1" when the member is in the neighbourhood's join table, else "0". */
	static String joined(StubServer s, String table, String neighbourhood, String member) {
		// Serves both neighbourhood_join and group_join, which share the neighbourhood_id and
		// member_id columns.
		return s.rows(table, r -> get(r, "neighbourhood_id").equals(neighbourhood) && get(r, "member_id").equals(member))
				.isEmpty() ? "0" : "1";
	}

	private static JsonObject favorite(StubServer s, Req q) {
		List<JsonObject> found = s.rows("article_favorite",
				r -> get(r, "article_id").equals(q.str("article_id")) && get(r, "member_id").equals(q.str("member_id")));
		// The first matching favourite, or null when none; isFavorite and the toggle rely on null.
		return found.isEmpty() ? null : found.get(0);
	}

	/** An article as the app shows it: author, neighbourhood and counts. */
	static JsonObject article(StubServer s, JsonObject article) {
		JsonObject row = s.withMember(article, "member_id");
		String id = get(article, "article_id");
		JsonObject place = s.find("neighbourhood", "neighbourhood_id", get(article, "neighbourhood_id"));
		// A missing neighbourhood gives an empty name rather than a failure.
		row.addProperty("neighbourhood_name", place == null ? "" : get(place, "neighbourhood_name"));
		row.addProperty("comment_count", String.valueOf(s.count("article_comment", "article_id", id)));
		row.addProperty("collect_count", String.valueOf(s.count("article_favorite", "article_id", id)));
		return row;
	}

	/**
	 * Decorates each row with article(), keeping input order.
	 */
	static List<JsonObject> articles(StubServer s, List<JsonObject> rows) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject row : rows) {
			list.add(article(s, row));
		}
		return list;
	}
}
