/*
 * Immutable name and content pair for a home navigation entry, both set once by the constructor.
 */
package com.ixvafen.weiwa.entities;

/** 首页导航 */
public class B1_ShangChengFragment_DaoHangGridViewEntity {
	private String name;
	private String content;

	public B1_ShangChengFragment_DaoHangGridViewEntity(String name, String content) {
		this.name = name;
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}
}
