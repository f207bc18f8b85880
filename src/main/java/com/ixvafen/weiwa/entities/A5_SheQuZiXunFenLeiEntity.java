/*
 * Holds one neighbourhood record as text fields plus a local selection flag. Every count and every
 * is_ value is a String, so callers must parse or compare the text themselves, and unset fields
 * stay null. The hasSelected flag is the only non-text state, and it starts false.
 */
package com.ixvafen.weiwa.entities;

public class A5_SheQuZiXunFenLeiEntity {
	private String img;
	private String neighbourhood_name;
	private String neighbourhood_address;
	private String neighbourhood_id;
	private String group_count;
	private String is_joingroup;
	private String article_count;
	private String join_count;
	/**
	 * Starts false explicitly, so a new entity reads as unselected until setHasSelected(true) is
	 * called; unlike the other fields it is never null.
	 */
	private boolean hasSelected = false;

	public String getJoin_count() {
		return join_count;
	}

	public void setJoin_count(String join_count) {
		this.join_count = join_count;
	}

	public String getArticle_count() {
		return article_count;
	}

	public void setArticle_count(String article_count) {
		this.article_count = article_count;
	}

	/**
	 * Declared among the accessors rather than with the other fields; it is a separate value from
	 * is_joingroup, and this class does not keep the two in step.
	 */
	private String is_join;

	public String getIs_join() {
		return is_join;
	}

	public void setIs_join(String is_join) {
		this.is_join = is_join;
	}

	public boolean isHasSelected() {
		return hasSelected;
	}

	public void setHasSelected(boolean hasSelected) {
		this.hasSelected = hasSelected;
	}

	public String getGroup_count() {
		return group_count;
	}

	public void setGroup_count(String group_count) {
		this.group_count = group_count;
	}

	public String getIs_joingroup() {
		return is_joingroup;
	}

	public void setIs_joingroup(String is_joingroup) {
		this.is_joingroup = is_joingroup;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getNeighbourhood_name() {
		return neighbourhood_name;
	}

	public void setNeighbourhood_name(String neighbourhood_name) {
		this.neighbourhood_name = neighbourhood_name;
	}

	public String getNeighbourhood_address() {
		return neighbourhood_address;
	}

	public void setNeighbourhood_address(String neighbourhood_address) {
		this.neighbourhood_address = neighbourhood_address;
	}

	public String getNeighbourhood_id() {
		return neighbourhood_id;
	}

	public void setNeighbourhood_id(String neighbourhood_id) {
		this.neighbourhood_id = neighbourhood_id;
	}
}
