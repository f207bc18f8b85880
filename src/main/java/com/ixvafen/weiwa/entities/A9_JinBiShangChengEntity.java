/*
 * Groups an image string with a list of grid entries; both are private and start null.
 */
package com.ixvafen.weiwa.entities;

import java.util.ArrayList;

public class A9_JinBiShangChengEntity {
	private String img;
	private ArrayList<A9_JinBiShangChengGridViewEntity> list;
}
