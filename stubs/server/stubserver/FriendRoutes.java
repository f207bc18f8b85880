/* Stand-in backend routes for friends (requests, relations, remarks), member search and detail, and circles. */
package stubserver;

import static stubserver.StubServer.array;
import static stubserver.StubServer.data;
import static stubserver.StubServer.get;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Fail;

class FriendRoutes {

	static void register(StubServer s) {
		s.route("FriendNotice/GetFriendNoticeList", q -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject notice : q.page(StubServer.newest(s.match("friend_notice", q, "to_member"), "notice_id"))) {
				JsonObject row = notice.deepCopy();
				JsonObject from = s.find("member", "member_id", get(notice, "from_member"));
				for (String key : new String[] { "username", "nickname", "headpic" }) {
					row.addProperty("from_member_" + key, get(from, "member_" + key));
				}
				list.add(row);
			}
			return data("noticelist", array(list));
		});
		s.route("FriendNotice/create", q -> {
			String from = q.need("from_member"), to = q.need("to_member");
			s.need("member", "member_id", from, "请先登录");
			s.need("member", "member_id", to, "会员不存在");
			if (from.equals(to)) {
				throw new Fail("不能添加自己为好友");
			}
			if (friends(s, from, to)) {
				throw new Fail("你们已经是好友了");
			}
			if (TalkRoutes.pair(s, "friend_notice", "from_member", from, "to_member", to) == null) {
				JsonObject notice = new JsonObject();
				notice.addProperty("from_member", from);
				notice.addProperty("to_member", to);
				notice.addProperty("create_time", SiteRoutes.now());
				s.insert("friend_notice", "notice_id", notice);
			}
			q.message = "好友请求已发送";
			return null;
		});
		// Accepting a request: both become friends and the request goes.
		s.route("FriendRelation/create", q -> {
			String from = q.need("from_member"), to = q.need("to_member");
			JsonObject notice = TalkRoutes.pair(s, "friend_notice", "from_member", from, "to_member", to);
			if (notice == null) {
				throw new Fail("好友请求不存在");
			}
			s.table("friend_notice").remove(notice);
			for (String[] pair : new String[][] { { from, to }, { to, from } }) {
				JsonObject relation = new JsonObject();
				relation.addProperty("from_member", pair[0]);
				relation.addProperty("to_member", pair[1]);
				s.insert("friend_relation", "relation_id", relation);
			}
			q.message = "已添加好友";
			return null;
		});
		s.route("FriendNotice/empty", q -> {
			String to = q.need("to_member");
			s.table("friend_notice").removeIf(r -> get(r, "to_member").equals(to));
			q.message = "已清空";
			return null;
		});
		s.route("FriendRelation/FriendList", q -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject relation : s.rows("friend_relation", r -> get(r, "from_member").equals(q.str("from_member")))) {
				list.add(member(s, s.find("member", "member_id", get(relation, "to_member")), q.str("from_member")));
			}
			return data("friendlist", array(q.page(list)));
		});
		s.route("FriendRelation/delete", q -> {
			String from = q.need("from_member"), to = q.need("to_member");
			if (!friends(s, from, to)) {
				throw new Fail("你们还不是好友");
			}
			s.table("friend_relation").removeIf(r -> get(r, "from_member").equals(from) && get(r, "to_member").equals(to)
					|| get(r, "from_member").equals(to) && get(r, "to_member").equals(from));
			q.message = "已删除好友";
			return null;
		});
		s.route("FriendRemark/create", q -> {
			String from = q.need("from_member"), to = q.need("to_member");
			JsonObject remark = TalkRoutes.pair(s, "friend_remark", "from_member", from, "to_member", to);
			if (remark == null) {
				remark = new JsonObject();
				remark.addProperty("from_member", from);
				remark.addProperty("to_member", to);
				s.insert("friend_remark", "remark_id", remark);
			}
			remark.addProperty("remark", q.need("remark"));
			q.message = "备注成功";
			return null;
		});
		s.route("site/searchFriends", q -> {
			String term = q.need("member_username"), me = q.str("member_id");
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject member : s.rows("member", r -> !get(r, "member_id").equals(me)
					&& (get(r, "member_username").contains(term) || get(r, "member_nickname").contains(term)))) {
				list.add(member(s, member, me));
			}
			return data("friendlist", array(q.page(list)));
		});
		s.route("site/GetMemberDetail", q -> {
			JsonObject member = member(s, s.need("member", "member_id", q.need("member_id"), "会员不存在"), q.str("my_member_id"));
			JsonObject remark = TalkRoutes.pair(s, "friend_remark", "from_member", q.str("my_member_id"), "to_member", q.str("member_id"));
			member.addProperty("remark", remark == null ? "" : get(remark, "remark"));
			List<JsonObject> one = new ArrayList<>();
			one.add(member);
			return data("member", array(one));
		});
		s.route("GroupJoin/Create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			s.need("neighbourhood", "neighbourhood_id", q.need("neighbourhood_id"), "圈子不存在");
			if (ArticleRoutes.joined(s, "group_join", q.str("neighbourhood_id"), q.str("member_id")).equals("1")) {
				throw new Fail("您已加入该圈子");
			}
			JsonObject join = new JsonObject();
			join.addProperty("neighbourhood_id", q.str("neighbourhood_id"));
			join.addProperty("member_id", q.str("member_id"));
			join.addProperty("is_admin", "0");
			join.addProperty("create_time", SiteRoutes.now());
			s.insert("group_join", "join_id", join);
			q.message = "加入成功";
			return null;
		});
		s.route("GroupJoin/delete", q -> {
			String place = q.need("neighbourhood_id"), member = q.need("member_id");
			if (!s.table("group_join").removeIf(r -> get(r, "neighbourhood_id").equals(place) && get(r, "member_id").equals(member))) {
				throw new Fail("不在该圈子中");
			}
			q.message = "已退出圈子";
			return null;
		});
		s.route("GroupJoin/GetMembersInGroup", q -> {
			List<JsonObject> list = new ArrayList<>();
			JsonObject place = s.need("neighbourhood", "neighbourhood_id", q.need("neighbourhood_id"), "圈子不存在");
			for (JsonObject join : s.match("group_join", q, "neighbourhood_id")) {
				JsonObject row = s.withMember(join, "member_id");
				row.addProperty("neighbourhood_name", get(place, "neighbourhood_name"));
				row.addProperty("neighbourhood_image", get(place, "img"));
				list.add(row);
			}
			return data("joinlist", array(list));
		});
	}

	static boolean friends(StubServer s, String a, String b) {
		return TalkRoutes.pair(s, "friend_relation", "from_member", a, "to_member", b) != null;
	}

	/** A member as the friend screens show it, with whether the viewer is a friend. */
	static JsonObject member(StubServer s, JsonObject member, String viewer) {
		JsonObject row = member.deepCopy();
		row.remove("member_password");
		row.addProperty("is_friend", friends(s, viewer, get(member, "member_id")) ? "1" : "0");
		return row;
	}
}
