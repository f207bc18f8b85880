/*
 * Holds two int values, a sign-in order and a gold coin amount, with plain accessors; both start
 * at 0 until set.
 */
package com.ixvafen.weiwa.entities;

public class A1_QianDao {
	private int signin_order;
	private int gold_coin;

	public int getSignin_order() {
		return signin_order;
	}

	public void setSignin_order(int signin_order) {
		this.signin_order = signin_order;
	}

	public int getGold_coin() {
		return gold_coin;
	}

	public void setGold_coin(int gold_coin) {
		this.gold_coin = gold_coin;
	}

}
