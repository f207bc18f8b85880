/*
 * Gives fragments a shared click hook and string read and write access to the app's private
 * preferences file, named by BaseActivity.PREFERENCES.
 */
package com.ixvafen.weiwa.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixvafen.weiwa.activity.BaseActivity;

/** 所有 Fragment 的基类：点击监听和本地保存的会员信息 */
public class BaseFragment extends Fragment implements View.OnClickListener {

	/**
	 * Each view passed in sends its clicks to onClick, which subclasses override.
	 */
	public void setListener(View... views) {
		for (View view : views) {
			view.setOnClickListener(this);
		}
	}

	public String getSharedPreferenceValue(String key) {
		// A missing key gives an empty string; the fragment must be attached to an activity.
		return getActivity().getSharedPreferences(BaseActivity.PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
	}

	public void putSharedPreferenceValue(String key, String value) {
		SharedPreferences.Editor editor = getActivity()
				.getSharedPreferences(BaseActivity.PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously before returning.
		editor.commit();
	}

	@Override
	public void onClick(View v) {
	}
}
