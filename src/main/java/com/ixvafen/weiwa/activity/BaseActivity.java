/*
 * Base for every page here. setContentView looks up the shared title-bar views, the
 * setTitleContent overloads fill them, and setListener routes clicks to the subclass's onClick.
 * setPages builds tabbed pagers, and two helpers read and write strings in the private preferences
 * file weiwa. A subclass must call setContentView before setTitleContent or any use of mLeftBtn,
 * because the title-bar fields are null until then.
 */
package com.ixvafen.weiwa.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.weiwa.R;

/** 所有页面的基类：标题栏、点击监听和本地保存的会员信息 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Name of the preferences file shared by every page; member_id, city_id, nickname, img, lat
	 * and lon are all kept here.
	 */
	public static final String PREFERENCES = "weiwa";

	protected ImageView mLeftBtn;
	protected ImageView mRightBtn;
	protected TextView mRightTextBtn;
	protected TextView mTitle;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// findViewById returns null for any of these views that the layout lacks, so a page must
		// only use the title-bar fields its layout provides.
		mLeftBtn = (ImageView) findViewById(R.id.left_btn);
		mRightBtn = (ImageView) findViewById(R.id.right_btn);
		mRightTextBtn = (TextView) findViewById(R.id.right_text_btn);
		mTitle = (TextView) findViewById(R.id.title_txt);
	}

	/** 左侧图标、右侧图标（0 为无）和标题 */
	public void setTitleContent(int leftRes, int rightRes, int titleRes) {
		mLeftBtn.setImageResource(leftRes);
		if (rightRes != 0) {
			mRightBtn.setImageResource(rightRes);
			mRightBtn.setVisibility(View.VISIBLE);
		}
		mTitle.setText(titleRes);
	}

	/** 左侧图标、右侧文字（0 为无）和标题 */
	public void setTitleContent(int leftRes, int rightTextRes, int titleRes, int textRight) {
		mLeftBtn.setImageResource(leftRes);
		if (rightTextRes != 0) {
			mRightTextBtn.setText(rightTextRes);
			mRightTextBtn.setVisibility(View.VISIBLE);
		}
		mTitle.setText(titleRes);
	}

	/**
	 * Makes this activity the click listener for each given view, so the clicks arrive in the
	 * subclass's onClick override.
	 */
	public void setListener(View... views) {
		for (View view : views) {
			view.setOnClickListener(this);
		}
	}

	/** 分页：每个标题一页，页面为 type 的 Fragment，参数 "arg" 为标题 */
	public void setPages(ViewPager pager, final String[] titles, final Class<? extends Fragment> type) {
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls getItem only for a page it does not already hold. The
				// fragment is created from its class name, so the type needs a public no-argument
				// constructor.
				Bundle args = new Bundle();
				args.putString("arg", titles[position]);
				return Fragment.instantiate(BaseActivity.this, type.getName(), args);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}

			@Override
			public int getCount() {
				return titles.length;
			}
		});
	}

	public String getSharedPreferenceValue(String key) {
		// A missing key comes back as an empty string, which is why callers test the result with
		// TextUtils.isEmpty.
		return getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
	}

	public void putSharedPreferenceValue(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes the file before it returns.
		editor.commit();
	}

	@Override
	public void onClick(View v) {
	}
}
