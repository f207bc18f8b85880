/*
 * Holds one category entry: id, name, parent id, path and status code as text, plus a boolean
 * check flag.
 */
package com.ixvafen.weiwa.entities;

public class A8_ClassifyList {
	/**
	 * Defaults to false under Java field rules, so a newly constructed entry starts unchecked.
	 */
	private boolean check;// 是否选中
	private String classify_id;
	private String classify_name;
	private String classify_parent_id;
	private String classify_path;
	private String status_code;
	
	/**
	 * The only constructor sets just the name; id, parent id, path and status stay null until set,
	 * so code that reads them on a name-only entry must handle null.
	 */
	public A8_ClassifyList(String name) {
		this.classify_name = name;
	}
	
	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public String getClassify_id() {
		return classify_id;
	}

	public void setClassify_id(String classify_id) {
		this.classify_id = classify_id;
	}

	public String getClassify_name() {
		return classify_name;
	}

	public void setClassify_name(String classify_name) {
		this.classify_name = classify_name;
	}

	public String getClassify_parent_id() {
		return classify_parent_id;
	}

	public void setClassify_parent_id(String classify_parent_id) {
		this.classify_parent_id = classify_parent_id;
	}

	public String getClassify_path() {
		return classify_path;
	}

	public void setClassify_path(String classify_path) {
		this.classify_path = classify_path;
	}

	public String getStatus_code() {
		return status_code;
	}

	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}
}
