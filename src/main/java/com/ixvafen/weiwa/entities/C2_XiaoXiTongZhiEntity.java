/*
 * Holds one notice between two members: the notice id, sender and receiver ids, creation time, and
 * the sender's username, nickname and picture. All seven fields are Strings with plain accessors
 * and there is no constructor, so each starts null and is filled through setters.
 */
package com.ixvafen.weiwa.entities;

public class C2_XiaoXiTongZhiEntity {
	private String notice_id;
	private String from_member;
	private String to_member;
	private String create_time;
	/**
	 * The sender's profile text is stored alongside from_member; this class does not check that
	 * both describe the same member.
	 */
	private String from_member_username;
	private String from_member_nickname;
	private String from_member_headpic;

	public String getNotice_id() {
		return notice_id;
	}

	public void setNotice_id(String notice_id) {
		this.notice_id = notice_id;
	}

	public String getFrom_member() {
		return from_member;
	}

	public void setFrom_member(String from_member) {
		this.from_member = from_member;
	}

	public String getTo_member() {
		return to_member;
	}

	public void setTo_member(String to_member) {
		this.to_member = to_member;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getFrom_member_username() {
		return from_member_username;
	}

	public void setFrom_member_username(String from_member_username) {
		this.from_member_username = from_member_username;
	}

	public String getFrom_member_nickname() {
		return from_member_nickname;
	}

	public void setFrom_member_nickname(String from_member_nickname) {
		this.from_member_nickname = from_member_nickname;
	}

	public String getFrom_member_headpic() {
		return from_member_headpic;
	}

	public void setFrom_member_headpic(String from_member_headpic) {
		this.from_member_headpic = from_member_headpic;
	}

}
