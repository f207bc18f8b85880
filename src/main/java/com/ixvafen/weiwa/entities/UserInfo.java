/*
 * Read-only member record with id, names, avatar, phone and token, all strings left null unless
 * filled from outside.
 */
package com.ixvafen.weiwa.entities;

/** 第三方登录返回的会员 */
public class UserInfo {
	private String member_id;
	private String member_username;
	private String member_nickname;
	private String member_headpic;
	private String member_phone;
	/**
	 * There are only getters, so the token cannot be replaced on this object.
	 */
	private String token;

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

	public String getMember_phone() {
		return member_phone;
	}

	public String getToken() {
		return token;
	}
}
