/* Stand-in backend routes for the neighbour circle: posts, likes, comments and following members. */
package stubserver;

import static stubserver.StubServer.array;
import static stubserver.StubServer.data;
import static stubserver.StubServer.get;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Fail;

class TalkRoutes {

	static void register(StubServer s) {
		s.route("Talk/GetTalkList", q -> {
			List<JsonObject> talks = s.match("talk", q, "city_id", "talk_id", "member_id");
			// Newest first; sort "is_top" or "is_essence" puts those posts ahead.
			String sort = q.has("sort") ? q.str("sort") : "talk_id";
			talks.sort((a, b) -> {
				int first = sort.equals("talk_id") ? 0 : get(b, sort).compareTo(get(a, sort));
				return first != 0 ? first : Integer.parseInt(get(b, "talk_id")) - Integer.parseInt(get(a, "talk_id"));
			});
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject talk : q.page(talks)) {
				JsonObject row = s.withMember(talk, "member_id");
				String id = get(talk, "talk_id");
				String me = q.str("my_member_id");
				row.addProperty("talk_reply", String.valueOf(s.count("talk_comment", "talk_id", id)));
				row.addProperty("talk_good", String.valueOf(s.count("talk_good", "talk_id", id)));
				row.addProperty("is_clickgood", pair(s, "talk_good", "talk_id", id, "member_id", me) == null ? "0" : "1");
				row.addProperty("is_follow", follows(s, me, get(talk, "member_id")) ? "1" : "0");
				if (!row.has("filelist")) {
					row.add("filelist", new JsonArray());
				}
				list.add(row);
			}
			return data("talklist", array(list));
		});
		s.route("Talk/ClickGood", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			s.need("talk", "talk_id", q.need("talk_id"), "帖子不存在");
			JsonObject good = pair(s, "talk_good", "talk_id", q.str("talk_id"), "member_id", q.str("member_id"));
			if (good != null) {
				s.table("talk_good").remove(good);
				q.message = "已取消点赞";
				return null;
			}
			good = new JsonObject();
			good.addProperty("talk_id", q.str("talk_id"));
			good.addProperty("member_id", q.str("member_id"));
			s.insert("talk_good", "good_id", good);
			q.message = "点赞成功";
			return null;
		});
		s.route("MemberFollow/create", q -> {
			s.need("member", "member_id", q.need("from_member"), "请先登录");
			s.need("member", "member_id", q.need("to_member"), "会员不存在");
			if (q.str("from_member").equals(q.str("to_member"))) {
				throw new Fail("不能关注自己");
			}
			JsonObject follow = pair(s, "member_follow", "from_member", q.str("from_member"), "to_member", q.str("to_member"));
			if (follow != null) {
				s.table("member_follow").remove(follow);
				q.message = "取消关注成功";
				return null;
			}
			follow = new JsonObject();
			follow.addProperty("from_member", q.str("from_member"));
			follow.addProperty("to_member", q.str("to_member"));
			s.insert("member_follow", "follow_id", follow);
			q.message = "关注成功";
			return null;
		});
		s.route("talkComment/getCommentList", q -> {
			List<JsonObject> comments = new ArrayList<>();
			for (JsonObject comment : s.match("talk_comment", q, "talk_id", "reply_id")) {
				comments.add(s.withMember(comment, "member_id"));
			}
			return data("commentlist", array(comments));
		});
		s.route("talkComment/create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			s.need("talk", "talk_id", q.need("talk_id"), "帖子不存在");
			if (!q.has("comment_content")) {
				throw new Fail("评论内容不能为空");
			}
			JsonObject comment = new JsonObject();
			comment.addProperty("talk_id", q.str("talk_id"));
			comment.addProperty("member_id", q.str("member_id"));
			comment.addProperty("reply_id", q.has("reply_id") ? q.str("reply_id") : "0");
			comment.addProperty("comment_content", q.str("comment_content"));
			comment.addProperty("comment_time", SiteRoutes.now());
			s.insert("talk_comment", "comment_id", comment);
			q.message = "评论成功";
			return null;
		});
	}

	static boolean follows(StubServer s, String from, String to) {
		return pair(s, "member_follow", "from_member", from, "to_member", to) != null;
	}

	/** The row of the table whose two keys hold the two values, or null. */
	static JsonObject pair(StubServer s, String table, String key1, String value1, String key2, String value2) {
		List<JsonObject> found = s.rows(table, r -> get(r, key1).equals(value1) && get(r, key2).equals(value2));
		return found.isEmpty() ? null : found.get(0);
	}
}
