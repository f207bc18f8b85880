/*
 * Holds one comment image path; read-only, and null unless filled from outside.
 */
package com.ixvafen.weiwa.entities;

/** 评论图片 */
public class B1_ShangJiaXiangQingPingLunTuPian {
	private String file_path;

	public String getFile_path() {
		return file_path;
	}
}
