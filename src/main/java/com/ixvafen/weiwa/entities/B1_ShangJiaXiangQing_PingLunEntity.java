/*
 * Holds one review: the reviewer's picture and names, a level, a time and content, a second date,
 * the chosen specification name, and a list of attached picture entries. The class declares no
 * constructor, so setters fill it after the implicit no-argument one, and every field starts null.
 */
package com.ixvafen.weiwa.entities;

import java.util.ArrayList;

public class B1_ShangJiaXiangQing_PingLunEntity {
	private String member_headpic;
	private String member_username;
	private String member_nickname;
	private String comment_level;
	private String comment_time;
	private String comment_content;

	public String getMember_headpic() {
		return member_headpic;
	}

	public void setMember_headpic(String member_headpic) {
		this.member_headpic = member_headpic;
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

	public String getComment_level() {
		return comment_level;
	}

	public void setComment_level(String comment_level) {
		this.comment_level = comment_level;
	}

	public String getComment_time() {
		return comment_time;
	}

	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public String getDate2() {
		return date2;
	}

	public void setDate2(String date2) {
		this.date2 = date2;
	}

	public String getSpecs_name() {
		return specs_name;
	}

	public void setSpecs_name(String specs_name) {
		this.specs_name = specs_name;
	}

	public ArrayList<B1_ShangJiaXiangQingPingLunTuPian> getFilelist() {
		return filelist;
	}

	/**
	 * Stores the list reference as given, so the caller and this object see the same picture
	 * entries.
	 */
	public void setFilelist(
			ArrayList<B1_ShangJiaXiangQingPingLunTuPian> filelist) {
		this.filelist = filelist;
	}

	/**
	 * Declared below the accessors that use them; Java allows this, and these fields behave the
	 * same as the ones at the top.
	 */
	private String date2;
	private String specs_name;
	private ArrayList<B1_ShangJiaXiangQingPingLunTuPian> filelist;
}
