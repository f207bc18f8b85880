/*
 * Read-only wallet entry: amount, time, change type and processing status, all strings that are
 * null unless filled from outside.
 */
package com.ixvafen.weiwa.entities;

/** 钱包收支记录 */
public class E3_WoDeQianBaoEntity {
	private String change_amount;
	private String change_time;
	private String change_type;
	private String treatment_status;

	public String getChange_amount() {
		return change_amount;
	}

	public String getChange_time() {
		return change_time;
	}

	public String getChange_type() {
		return change_type;
	}

	public String getTreatment_status() {
		return treatment_status;
	}
}
