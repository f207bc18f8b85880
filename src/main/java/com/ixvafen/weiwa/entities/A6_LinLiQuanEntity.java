/*
 * Holds one post in a feed: author fields, follow and like flags, counts held as text, and a list
 * of attached grid entries. The constructor fills most display fields at once, while member_id,
 * member_username, is_clickgood and talk_id are left null for setters. The list is stored by
 * reference, so the caller and this entity share it.
 */
package com.ixvafen.weiwa.entities;

import java.util.ArrayList;

public class A6_LinLiQuanEntity {
	private String member_id;
	private String is_clickgood;
	private String talk_id;
	private String is_follow;
	private String member_headpic;
	private String member_nickname;
	private String member_username;
	private String talk_time;
	private String talk_content;
	private String talk_reply;
	private String talk_good;

	/**
	 * Maps its arguments by position: name fills member_nickname (not member_username), state
	 * fills is_follow, pinglunnum fills talk_reply and zannum fills talk_good. All of these are
	 * Strings, so reordering them still compiles but mislabels the values.
	 */
	public A6_LinLiQuanEntity(String img, String name, String date,
			String state, String content, String pinglunnum, String zannum,
			String liulannum,
			ArrayList<A6_1_LinLiQuanGridViewEntity> filelist2) {
		this.member_headpic = img;
		this.member_nickname = name;
		this.talk_time = date;
		this.is_follow = state;
		this.talk_content = content;
		this.talk_reply = pinglunnum;
		this.talk_good = zannum;
		// Assigns the caller's list itself, not a copy; adding or removing items through either
		// reference changes what getFilelist returns.
		this.filelist = filelist2;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getIs_clickgood() {
		return is_clickgood;
	}

	public void setIs_clickgood(String is_clickgood) {
		this.is_clickgood = is_clickgood;
	}

	public String getTalk_id() {
		return talk_id;
	}

	public void setTalk_id(String talk_id) {
		this.talk_id = talk_id;
	}

	public String getMember_headpic() {
		return member_headpic;
	}

	public void setMember_headpic(String member_headpic) {
		this.member_headpic = member_headpic;
	}

	public String getMember_nickname() {
		return member_nickname;
	}

	public void setMember_nickname(String member_nickname) {
		this.member_nickname = member_nickname;
	}

	public String getMember_username() {
		return member_username;
	}

	public void setMember_username(String member_username) {
		this.member_username = member_username;
	}

	public String getTalk_time() {
		return talk_time;
	}

	public void setTalk_time(String talk_time) {
		this.talk_time = talk_time;
	}

	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}

	public String getTalk_content() {
		return talk_content;
	}

	public void setTalk_content(String talk_content) {
		this.talk_content = talk_content;
	}

	public String getTalk_reply() {
		return talk_reply;
	}

	public void setTalk_reply(String talk_reply) {
		this.talk_reply = talk_reply;
	}

	public String getTalk_good() {
		return talk_good;
	}

	public void setTalk_good(String talk_good) {
		this.talk_good = talk_good;
	}

	/**
	 * Declared after the accessors yet set by the constructor; it is null only if the constructor
	 * was given null or setFilelist(null) ran.
	 */
	private ArrayList<A6_1_LinLiQuanGridViewEntity> filelist;

	public ArrayList<A6_1_LinLiQuanGridViewEntity> getFilelist() {
		return filelist;
	}

	public void setFilelist(
			ArrayList<A6_1_LinLiQuanGridViewEntity> filelist) {
		this.filelist = filelist;
	}

}
