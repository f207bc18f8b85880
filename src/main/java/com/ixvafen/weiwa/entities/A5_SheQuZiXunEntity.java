/*
 * Holds one community article with its author, neighbourhood and counts, all as read-only strings.
 * Two client-side flags have setters and can change after loading, unlike the other fields.
 */
package com.ixvafen.weiwa.entities;

/** 社区资讯文章 */
public class A5_SheQuZiXunEntity {
	private String article_id;
	private String article_title;
	private String article_description;
	private String article_content;
	private String article_pic;
	private String article_time;
	/**
	 * The collect and comment counts are strings, so parse them before doing arithmetic.
	 */
	private String collect_count;
	private String comment_count;
	private String member_headpic;
	private String member_nickname;
	private String member_username;
	private String neighbourhood_name;
	/**
	 * Null when there is no favorite id in the source data.
	 */
	private String favorite_id;
	/**
	 * Defaults to false; apart from bianji it is the only state that can change on this object.
	 */
	private boolean check;
	/**
	 * Defaults to false and changes only through setBianji.
	 */
	private boolean bianji;

	public String getArticle_id() {
		return article_id;
	}

	public String getArticle_title() {
		return article_title;
	}

	public String getArticle_description() {
		return article_description;
	}

	public String getArticle_content() {
		return article_content;
	}

	public String getArticle_pic() {
		return article_pic;
	}

	public String getArticle_time() {
		return article_time;
	}

	public String getCollect_count() {
		return collect_count;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getMember_headpic() {
		return member_headpic;
	}

	public String getMember_nickname() {
		return member_nickname;
	}

	public String getMember_username() {
		return member_username;
	}

	public String getNeighbourhood_name() {
		return neighbourhood_name;
	}

	public String getFavorite_id() {
		return favorite_id;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public boolean isBianji() {
		return bianji;
	}

	public void setBianji(boolean bianji) {
		this.bianji = bianji;
	}
}
