/*
 * Holds one image path for a neighbourhood post; read-only, and null unless filled.
 */
package com.ixvafen.weiwa.entities;

/** 邻里圈图片 */
public class A6_1_LinLiQuanGridViewEntity {
	private String file_path;

	public String getFile_path() {
		return file_path;
	}
}
