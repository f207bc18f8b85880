/* Stand-in backend routes for members, sign-up, the city, slides, sign-in, shake, the about page and feedback. */
package stubserver;

import static stubserver.StubServer.add;
import static stubserver.StubServer.array;
import static stubserver.StubServer.data;
import static stubserver.StubServer.get;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Fail;

class SiteRoutes {

	static void register(StubServer s) {
		s.route("site/login", q -> {
			JsonObject member = s.find("member", "member_username", q.need("member_username"));
			if (member == null || !get(member, "member_password").equals(q.str("member_password"))) {
				throw new Fail("用户名或密码错误");
			}
			q.message = "登录成功";
			return session(member);
		});
		s.route("site/QQLogin", q -> {
			JsonObject member = s.find("member", "openid", q.need("openid"));
			if (member == null) {
				member = new JsonObject();
				member.addProperty("openid", q.str("openid"));
				member.addProperty("member_username", q.str("openid"));
				member.addProperty("member_phone", "");
				member.addProperty("member_type", "1");
				member.addProperty("member_goldcoin", "0");
				member.addProperty("member_wallet", "0");
				s.insert("member", "member_id", member);
			}
			member.addProperty("member_nickname", q.str("member_nickname"));
			member.addProperty("member_headpic", q.str("member_headpic"));
			q.message = "登录成功";
			return session(member);
		});
		s.route("mdata/identifycode", q -> {
			String phone = q.need("member_phone");
			String code = String.format("%06d", s.random.nextInt(1000000));
			s.codes.put(phone, code);
			System.out.println("[stub server] text message to " + phone + ": code " + code);
			q.message = "验证码已发送";
			return null;
		});
		s.route("site/update", q -> {
			if (!q.has("code")) {
				JsonObject member = s.need("member", "member_id", q.need("member_id"), "会员不存在");
				for (String key : q.json.keySet()) {
					member.addProperty(key, q.str(key));
				}
				q.message = "修改成功";
				return null;
			}
			String phone = q.need("member_phone");
			if (!q.str("code").equals(s.codes.get(phone))) {
				throw new Fail("验证码错误");
			}
			JsonObject member = s.find("member", "member_phone", phone);
			if (q.has("member_nickname")) {
				if (member != null) {
					throw new Fail("该手机号已注册");
				}
				member = new JsonObject();
				member.addProperty("member_username", phone);
				member.addProperty("member_phone", phone);
				member.addProperty("member_nickname", q.str("member_nickname"));
				member.addProperty("member_headpic", "");
				member.addProperty("member_type", "1");
				member.addProperty("member_goldcoin", "0");
				member.addProperty("member_wallet", "0");
				s.insert("member", "member_id", member);
				q.message = "注册成功";
			} else {
				if (member == null) {
					throw new Fail("该手机号未注册");
				}
				q.message = "密码已重置";
			}
			member.addProperty("member_password", q.need("member_password"));
			s.codes.remove(phone);
			return null;
		});
		s.route("site/UploadHeadPic", q -> {
			Map<String, String> parts = parts(q.params.get("body"));
			JsonObject member = s.need("member", "member_id", parts.getOrDefault("member_id", ""), "会员不存在");
			if (!parts.containsKey("member_headpic")) {
				throw new Fail("请选择头像");
			}
			String name = "head_" + get(member, "member_id") + "_" + System.currentTimeMillis() + ".jpg";
			s.files.put(name, parts.get("member_headpic").getBytes(StandardCharsets.ISO_8859_1));
			member.addProperty("member_headpic", name);
			q.message = "上传成功";
			return data("member_headpic", name);
		});
		s.route("menu/getMenu", q -> s.need("menu", "menu_id", q.need("menu_id"), "没有该页面").deepCopy());
		s.route("suggest/create", q -> {
			s.need("member", "member_id", q.need("member_id"), "请先登录");
			JsonObject suggest = new JsonObject();
			suggest.addProperty("member_id", q.str("member_id"));
			suggest.addProperty("suggest_content", q.need("suggest_content"));
			suggest.addProperty("create_time", now());
			s.insert("suggest", "suggest_id", suggest);
			q.message = "提交成功，感谢您的反馈";
			return null;
		});
		s.route("baidu/getCity", q -> {
			double lat = Double.parseDouble(q.params.get("lat"));
			double lng = Double.parseDouble(q.params.get("lng"));
			JsonObject nearest = null;
			double best = Double.MAX_VALUE;
			for (JsonObject city : s.table("city")) {
				double d = Math.pow(Double.parseDouble(get(city, "lat")) - lat, 2)
						+ Math.pow(Double.parseDouble(get(city, "lng")) - lng, 2);
				if (d < best) {
					best = d;
					nearest = city;
				}
			}
			if (nearest == null) {
				throw new Fail("定位失败");
			}
			return nearest.deepCopy();
		});
		s.route("slide/getSlides", q -> data("slidelist",
				array(s.rows("slide", r -> !q.has("slide_type") || get(r, "slide_type").equals(q.str("slide_type"))))));
		s.route("Signin/Create", q -> {
			JsonObject member = s.need("member", "member_id", q.need("member_id"), "会员不存在");
			String today = LocalDate.now().toString();
			String yesterday = LocalDate.now().minusDays(1).toString();
			int order = 1;
			for (JsonObject sign : s.rows("signin", r -> get(r, "member_id").equals(q.str("member_id")))) {
				if (get(sign, "signin_date").equals(today)) {
					throw new Fail("今天已经签到过了");
				}
				if (get(sign, "signin_date").equals(yesterday)) {
					order = Integer.parseInt(get(sign, "signin_order")) + 1;
				}
			}
			int coins = Math.min(order, 7) * 5;
			JsonObject sign = new JsonObject();
			sign.addProperty("member_id", q.str("member_id"));
			sign.addProperty("signin_date", today);
			sign.addProperty("signin_order", String.valueOf(order));
			s.insert("signin", "signin_id", sign);
			earn(s, member, coins, "签到");
			q.message = "签到成功";
			JsonObject data = new JsonObject();
			data.addProperty("gold_coin", coins);
			data.addProperty("signin_order", order);
			return data;
		});
		s.route("Game/Create", q -> {
			JsonObject member = s.need("member", "member_id", q.need("member_id"), "会员不存在");
			int coins = 1 + s.random.nextInt(10);
			earn(s, member, coins, "摇一摇");
			q.message = "恭喜获得金币";
			return data("gold_coin", String.valueOf(coins));
		});
	}

	/** What a login answers: the member without the password, and a new token. */
	private static JsonObject session(JsonObject member) {
		JsonObject data = member.deepCopy();
		data.remove("member_password");
		data.addProperty("token", UUID.randomUUID().toString());
		return data;
	}

	/** Credits coins to the member and records them as earned (record_type 1), or spent (2) when negative. */
	static void earn(StubServer s, JsonObject member, double coins, String content) {
		add(member, "member_goldcoin", coins);
		JsonObject record = new JsonObject();
		record.addProperty("member_id", get(member, "member_id"));
		record.addProperty("record_type", coins >= 0 ? "1" : "2");
		record.addProperty("record_content", content);
		record.addProperty("goldcoin", String.valueOf((long) Math.abs(coins)));
		record.addProperty("create_time", now());
		s.insert("goldcoin_record", "record_id", record);
	}

	/** The fields of a multipart/form-data body (read as ISO-8859-1) by name; a file field holds the file's bytes. */
	static Map<String, String> parts(String body) {
		Map<String, String> parts = new HashMap<>();
		if (!body.startsWith("--")) {
			return parts;
		}
		String boundary = body.substring(0, body.indexOf("\r\n"));
		for (String part : body.split(Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (head >= 0 && name.find() && name.start() < head) {
				parts.put(name.group(1), part.substring(head + 4, part.length() - 2));
			}
		}
		return parts;
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}
}
