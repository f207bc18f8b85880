/*
 * Holds a single private image string with no accessors; it starts null.
 */
package com.ixvafen.weiwa.entities;

public class C4_1_GeRenZiLiaoEntity {
	private String img;
}
