/*
 * Holds one member's place in a neighbourhood group: join and member ids, the neighbourhood's id,
 * name and image, join time, status, an admin flag, and the member's names and picture. Two
 * booleans, isme and bianji, are local flags kept apart from the text values, and both default to
 * false. The text fields start null and are filled by setters.
 */
package com.ixvafen.weiwa.entities;

public class C3_3_QuanZiChengYuanEntity {
	private String join_id;
	private String member_id;
	private String neighbourhood_id;
	private String create_time;
	private String status_code;
	private String member_username;
	private String member_nickname;
	private String member_headpic;
	/**
	 * Java gives false by default, so a fresh entry does not count as the current member until
	 * setIsme(true) runs.
	 */
	private boolean isme;
	/**
	 * Like isme, starts false and changes only through setBianji.
	 */
	private boolean bianji;
	/**
	 * Kept as a String flag, unlike the booleans isme and bianji, so callers compare its text
	 * rather than test it directly.
	 */
	private String is_admin;
	private String neighbourhood_name;
	private String neighbourhood_image;

	public String getNeighbourhood_name() {
		return neighbourhood_name;
	}

	public void setNeighbourhood_name(String neighbourhood_name) {
		this.neighbourhood_name = neighbourhood_name;
	}

	public String getNeighbourhood_image() {
		return neighbourhood_image;
	}

	public void setNeighbourhood_image(String neighbourhood_image) {
		this.neighbourhood_image = neighbourhood_image;
	}

	public String getIs_admin() {
		return is_admin;
	}

	public void setIs_admin(String is_admin) {
		this.is_admin = is_admin;
	}

	public String getJoin_id() {
		return join_id;
	}

	public void setJoin_id(String join_id) {
		this.join_id = join_id;
	}

	public String getNeighbourhood_id() {
		return neighbourhood_id;
	}

	public void setNeighbourhood_id(String neighbourhood_id) {
		this.neighbourhood_id = neighbourhood_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getStatus_code() {
		return status_code;
	}

	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}

	public String getMember_username() {
		return member_username;
	}

	public void setMember_username(String member_username) {
		this.member_username = member_username;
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

	/**
	 * Callers read the flag through this exact name, isme().
	 */
	public boolean isme() {
		return isme;
	}

	public void setIsme(boolean isme) {
		this.isme = isme;
	}

	public boolean isBianji() {
		return bianji;
	}

	public void setBianji(boolean bianji) {
		this.bianji = bianji;
	}

}
