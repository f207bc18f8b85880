/*
 * Fills a gold-coin record row with its description, time and signed coin amount; the sign comes
 * from the overridable sign() hook, which is how A9_4 reuses this whole row for spending records.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.A9_3_JinBiHuoQuJiLuEntity;

import java.util.ArrayList;

/** 金币获取记录：来源、时间和获得的金币 */
public class A9_3_JinBiHuoQuJiLuAdapter extends RowAdapter<A9_3_JinBiHuoQuJiLuEntity> {

	public A9_3_JinBiHuoQuJiLuAdapter(Context mContext, ArrayList<A9_3_JinBiHuoQuJiLuEntity> list) {
		super(mContext, list);
	}

	/** 金币数前的符号：获取为 +，消耗为 - */
	protected String sign() {
		// Called once per row from getView; in this class every amount is shown as a gain.
		return "+";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.a9_3_jinbijilu_item, parent, false);
		}
		// Example: goldcoin 20 displays as +20 here and as -20 in the subclass.
		A9_3_JinBiHuoQuJiLuEntity item = list.get(position);
		((TextView) convertView.findViewById(R.id.a9_3_item_txtcontent)).setText(item.getRecord_content());
		((TextView) convertView.findViewById(R.id.a9_3_item_txtdate)).setText(item.getCreate_time());
		((TextView) convertView.findViewById(R.id.a9_3_item_txtcoin)).setText(sign() + item.getGoldcoin());
		return convertView;
	}
}
