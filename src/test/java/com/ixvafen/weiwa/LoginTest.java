/*
 * Tests drive the login, register and reset-password screens against the test server and the app's
 * shared preferences. login() fills the two fields and presses the button. submit() asks for a
 * code, reads the code the server issued for that phone from server.codes, completes the form and
 * waits for the screen to finish. A successful login is recognised by member_id being written to
 * preferences. The maintenance-page test also counts Volley dispatcher threads, to show that
 * repeated requests reuse one queue.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.ixvafen.weiwa.activity.E00_LoginActivity;
import com.ixvafen.weiwa.activity.E00_RegisterActivity;
import com.ixvafen.weiwa.activity.E00_ResetPWDActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ScreenBase {

	/**
	 * Does not wait. Locally checked errors are read from the toast right away, while server
	 * answers need waitForToast or a wait for the screen to finish.
	 */
	private void login(E00_LoginActivity login, String name, String password) {
		type(login, R.id.et_login_name, name);
		type(login, R.id.et_passWord, password);
		click(login, R.id.btn_login);
	}

	@Test
	public void loginChecksFieldsAndPasswordAndRemembersIt() {
		E00_LoginActivity login = start(E00_LoginActivity.class);
		// An empty name or an empty password is refused without a request, so the toast is already
		// there after the click.
		login(login, "", "123456");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		login(login, "13800000001", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

		// A wrong password must leave member_id unset.
		login(login, "13800000001", "bad");
		waitForToast("用户名或密码错误");
		assertEquals("", prefs().getString("member_id", ""));

		((CheckBox) login.findViewById(R.id.e00_activity_login_imgrememberpwd)).setChecked(true);
		// With the remember box ticked, the login stores member_id and mobile and closes the
		// screen. A new login screen then fills in the saved password.
		login(login, "13800000001", "123456");
		waitFor(login::isFinishing);
		assertEquals("1", prefs().getString("member_id", ""));
		assertEquals("13800000001", prefs().getString("mobile", ""));

		E00_LoginActivity again = start(E00_LoginActivity.class);
		assertEquals("123456", text(again, R.id.et_passWord));
	}

	@Test
	public void qqAndWechatLoginAreCancelledByTheStandIn() {
		E00_LoginActivity login = start(E00_LoginActivity.class);
		click(login, R.id.e00_activity_login_llqq);
		assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
		click(login, R.id.e00_activity_login_llwechat);
		assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
		assertEquals("", prefs().getString("member_id", ""));
	}

	/**
	 * Counts live threads that are Volley NetworkDispatcher instances. Starting a new request
	 * queue adds dispatcher threads, so an unchanged count means the request used a queue that
	 * already existed.
	 */
	private static long volleyThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
	}

	@Test
	public void aMaintenancePageCrashesNothingAndRequestsShareOneQueue() {
		E00_RegisterActivity register = start(E00_RegisterActivity.class);
		type(register, R.id.e00_activity_register_etphone, "13900000009");
		// With server.page set, the server answers with this HTML page instead of data. Neither
		// login nor the code request may crash, show a toast or close the login screen.
		server.page = "<html>系统维护中</html>";
		E00_LoginActivity login = start(E00_LoginActivity.class);
		login(login, "13800000001", "123456");
		click(register, R.id.e00_activity_register_txtcode);
		// Threads are counted after the first code request, and the second request must not raise
		// the count.
		long threads = volleyThreads();
		click(register, R.id.e00_activity_register_txtcode);
		idle(1000);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertEquals(threads, volleyThreads());
		// Clearing server.page restores normal answers, so the same button then sends a code.
		server.page = null;
		click(register, R.id.e00_activity_register_txtcode);
		waitForToast("验证码已发送");
	}

	/** Asks for a code, then submits the form with the code the server sent to the phone. */
	private void submit(E00_RegisterActivity form, String phone, String password, String nickname) {
		// Reset screens are passed here too, which the parameter type allows only because
		// E00_ResetPWDActivity is an E00_RegisterActivity. For a reset, the nickname is empty.
		type(form, R.id.e00_activity_register_etphone, phone);
		click(form, R.id.e00_activity_register_txtcode);
		waitForToast("验证码已发送");
		type(form, R.id.e00_activity_register_etcode, server.codes.get(phone));
		type(form, R.id.e00_activity_register_etpassword, password);
		type(form, R.id.e00_activity_register_etnickname, nickname);
		click(form, R.id.e00_activity_register_btn);
		waitFor(form::isFinishing);
	}

	@Test
	public void registerThenLogInWithTheNewMember() {
		E00_LoginActivity login = start(E00_LoginActivity.class);
		click(login, R.id.right_text_btn);
		E00_RegisterActivity register = next(login, E00_RegisterActivity.class);
		// An empty form is refused locally, before any request.
		click(register, R.id.e00_activity_register_btn);
		assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());

		submit(register, "13900000009", "pass99", "新邻居");
		assertEquals("新邻居", field("member", "member_phone", "13900000009", "member_nickname"));
		login(login, "13900000009", "pass99");
		waitFor(login::isFinishing);
		// The newly registered member is stored as id 4, and logging in stores that id.
		assertEquals("4", prefs().getString("member_id", ""));
	}

	@Test
	public void registeringAPhoneTwiceOrWithAWrongCodeIsRefused() {
		E00_RegisterActivity register = start(E00_RegisterActivity.class);
		type(register, R.id.e00_activity_register_etphone, "13800000002");
		click(register, R.id.e00_activity_register_txtcode);
		waitForToast("验证码已发送");
		// Adding a digit makes the code wrong. The code is checked first, and only the right code
		// reaches the "该手机号已注册" refusal for a phone that is already a member's. The screen stays
		// open after both errors.
		type(register, R.id.e00_activity_register_etcode, server.codes.get("13800000002") + "9");
		type(register, R.id.e00_activity_register_etpassword, "x");
		type(register, R.id.e00_activity_register_etnickname, "x");
		click(register, R.id.e00_activity_register_btn);
		waitForToast("验证码错误");
		type(register, R.id.e00_activity_register_etcode, server.codes.get("13800000002"));
		click(register, R.id.e00_activity_register_btn);
		waitForToast("该手机号已注册");
		assertFalse(register.isFinishing());
	}

	@Test
	public void resetPasswordThenLogInWithTheNewOne() {
		E00_LoginActivity login = start(E00_LoginActivity.class);
		click(login, R.id.e3_activity_login_imgforgetmima);
		E00_ResetPWDActivity reset = next(login, E00_ResetPWDActivity.class);
		// After the reset, the old password 654321 fails and the new one logs in member 2.
		submit(reset, "13800000002", "newpass", "");
		login(login, "13800000002", "654321");
		waitForToast("用户名或密码错误");
		login(login, "13800000002", "newpass");
		waitFor(login::isFinishing);
		assertTrue(prefs().getString("member_id", "").equals("2"));
	}
}
