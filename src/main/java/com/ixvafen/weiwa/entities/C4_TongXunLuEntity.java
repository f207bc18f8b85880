/*
 * Read-only friend or member entry: id, username, nickname, avatar and an is_friend marker kept as
 * a string. All fields are null unless filled from outside.
 */
package com.ixvafen.weiwa.entities;

/** 好友 / 会员 */
public class C4_TongXunLuEntity {
	private String member_id;
	private String member_username;
	private String member_nickname;
	private String member_headpic;
	private String is_friend;

	public String getMember_id() {
		return member_id;
	}

	public String getMember_username() {
		return member_username;
	}

	public String getMember_nickname() {
		return member_nickname;
	}

	public String getMember_headpic() {
		return member_headpic;
	}

	public String getIs_friend() {
		return is_friend;
	}
}
