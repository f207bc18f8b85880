/*
 * Holds one gold coin record: record and member ids, type, content text, creation time and coin
 * amount, all as Strings with plain accessors. Nothing is parsed or checked here, so each field
 * keeps whatever text was set and stays null until then.
 */
package com.ixvafen.weiwa.entities;

public class A9_3_JinBiHuoQuJiLuEntity {
	private String record_id;
	private String member_id;
	private String record_type;
	private String record_content;
	private String create_time;
	/**
	 * Kept as text, unlike gold_coin in A1_QianDao, which is an int; convert it before any
	 * arithmetic.
	 */
	private String goldcoin;

	public String getRecord_id() {
		return record_id;
	}

	public void setRecord_id(String record_id) {
		this.record_id = record_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getRecord_type() {
		return record_type;
	}

	public void setRecord_type(String record_type) {
		this.record_type = record_type;
	}

	public String getRecord_content() {
		return record_content;
	}

	public void setRecord_content(String record_content) {
		this.record_content = record_content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getGoldcoin() {
		return goldcoin;
	}

	public void setGoldcoin(String goldcoin) {
		this.goldcoin = goldcoin;
	}

}
