/*
 * Holds one comment entry: the author's picture and names, a comment time and content, and a
 * second time and content pair named discuss. The only constructor takes four values, so
 * member_nickname, discuss_time and discuss_content stay null until their setters run.
 */
package com.ixvafen.weiwa.entities;

public class A6_1_LinLiQuanWenZhangEntity {
	private String member_headpic;
	private String comment_time;
	private String member_username;
	private String member_nickname;
	private String comment_content;
	/**
	 * Independent of comment_time; nothing here sets one from the other, so each must be filled on
	 * its own.
	 */
	private String discuss_time;
	private String discuss_content;

	public String getDiscuss_content() {
		return discuss_content;
	}

	public void setDiscuss_content(String discuss_content) {
		this.discuss_content = discuss_content;
	}

	public String getDiscuss_time() {
		return discuss_time;
	}

	public void setDiscuss_time(String discuss_time) {
		this.discuss_time = discuss_time;
	}

	/**
	 * Maps its arguments by position: img to member_headpic, pinglunshijian to comment_time,
	 * pinglunren to member_username and pinglunneirong to comment_content. Because all four are
	 * Strings, swapping two arguments still compiles but stores values in the wrong fields.
	 */
	public A6_1_LinLiQuanWenZhangEntity(String img, String pinglunshijian,
			String pinglunren, String pinglunneirong) {
		this.member_headpic = img;
		this.comment_time = pinglunshijian;
		this.member_username = pinglunren;
		this.comment_content = pinglunneirong;
	}

	public String getMember_headpic() {
		return member_headpic;
	}

	public void setMember_headpic(String member_headpic) {
		this.member_headpic = member_headpic;
	}

	public String getComment_time() {
		return comment_time;
	}

	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}

	public String getMember_username() {
		return member_username;
	}

	public void setMember_username(String member_username) {
		this.member_username = member_username;
	}

	public String getMember_nickname() {
		return member_nickname;
	}

	public void setMember_nickname(String member_nickname) {
		this.member_nickname = member_nickname;
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

}
