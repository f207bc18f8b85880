/*
 * Reuses the gold-coin row, layout and entity of A9_3 unchanged; only the sign() hook differs.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;

import com.ixvafen.weiwa.entities.A9_3_JinBiHuoQuJiLuEntity;

import java.util.ArrayList;

/** 金币消耗记录：与获取记录相同，金币数前为 - */
public class A9_4_JinBiXiaoHaoJiLuAdapter extends A9_3_JinBiHuoQuJiLuAdapter {

	public A9_4_JinBiXiaoHaoJiLuAdapter(Context mContext, ArrayList<A9_3_JinBiHuoQuJiLuEntity> list) {
		super(mContext, list);
	}

	@Override
	protected String sign() {
		// E.g. 30 coins shows as -30.
		return "-";
	}
}
