/*
 * Id and name pair set once by the constructor; only the name can be read back.
 */
package com.ixvafen.weiwa.entities;

/** 商家列表排序、筛选对话框里的一项 */
public class XiaoQuFenLeiEntity {
	private String id;
	private String name;

	public XiaoQuFenLeiEntity(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
