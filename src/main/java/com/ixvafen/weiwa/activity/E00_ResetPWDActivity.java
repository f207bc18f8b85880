/*
 * Reuses the register page without the nickname, which changes its title, hides the field and
 * leaves member_nickname out of the request.
 */
package com.ixvafen.weiwa.activity;

/** 找回密码：手机号、验证码和新密码 */
public class E00_ResetPWDActivity extends E00_RegisterActivity {

	@Override
	protected boolean withNickname() {
		return false;
	}
}
