/*
 * Tests cover the main screen's "me" tab and each screen it leads to: the member header, entry
 * routing, profile and avatar edits, wallet balance, withdrawal and top-up, settings, feedback,
 * logout, sharing, scanning, the distribution centre and list paging. Data flows through the test
 * server's tables, preferences and Robolectric shadows. Started intents are read back with
 * shadowOf, results are fed in with result or receiveResult, and toasts and dialogs come from
 * their shadows. wallet() signs in member 1 and waits for the ￥50 balance, so the withdrawal and
 * top-up tests start from a known amount.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.example.qr_codescan.MipcaActivityCapture;
import com.google.gson.JsonObject;
import com.ixvafen.weiwa.activity.E00_LoginActivity;
import com.ixvafen.weiwa.activity.E00_RegisterActivity;
import com.ixvafen.weiwa.activity.E01_BianJiZiLiaoActivity;
import com.ixvafen.weiwa.activity.E1_WoDeDingDanActivity;
import com.ixvafen.weiwa.activity.E2_WoDeShouCangActivity1;
import com.ixvafen.weiwa.activity.E3_1_QianBaoChongZhiActivity;
import com.ixvafen.weiwa.activity.E3_2_QianBaoTiXianActivity;
import com.ixvafen.weiwa.activity.E3_WoDeQianBaoActivity;
import com.ixvafen.weiwa.activity.E4_WoDeYouHuiQuanActivity;
import com.ixvafen.weiwa.activity.E5_YiBaoHuoDongActivity;
import com.ixvafen.weiwa.activity.E6_1_YiJiHuiYuanActivity;
import com.ixvafen.weiwa.activity.E6_1_YongJinActivity;
import com.ixvafen.weiwa.activity.E6_2_ErJiHuiYuanActivity;
import com.ixvafen.weiwa.activity.E6_FenXiaoZhongXinActivity;
import com.ixvafen.weiwa.activity.E7_WoDeShouHuoDiZhiActivity;
import com.ixvafen.weiwa.activity.E8_2_GuanYuWoMenActivity;
import com.ixvafen.weiwa.activity.E8_3_YiJianFanKuiActivity;
import com.ixvafen.weiwa.activity.E8_SheZhiActivity;
import com.ixvafen.weiwa.activity.MainActivity;
import com.pingplusplus.android.PaymentActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeTabTest extends ScreenBase {

	/**
	 * True only for VISIBLE, so INVISIBLE and GONE both count as not shown.
	 */
	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void showsTheSignedInMemberOrTheLoginAndRegisterEntries() {
		// Signed out, the header shows the login block. Login, register and a member-only entry
		// such as the wallet each lead to the login or register screen.
		MainActivity main = meTab();
		assertTrue(shown(main, R.id.e1_fragment_user_rlunlogin));
		click(main, R.id.e1_fragment_user_login);
		next(main, E00_LoginActivity.class);
		click(main, R.id.e1_fragment_user_register);
		next(main, E00_RegisterActivity.class);
		click(main, R.id.e1_fragment_llwodeqianbao);
		next(main, E00_LoginActivity.class);

		signIn("1");
		// Resuming makes the tab reload after sign-in. The phone number is then shown with its
		// middle digits masked.
		resume(main);
		waitFor(() -> text(main, R.id.e1_fragment_user_jinbishuliang).equals("金币数量：100个"));
		assertTrue(shown(main, R.id.e1_fragment_user_rllogin));
		assertEquals("小王", text(main, R.id.e1_fragment_user_name));
		assertEquals("138****0001", text(main, R.id.e1_fragment_user_phone));
		assertEquals("阳光小区", prefs().getString("xiaoqu_Name", ""));
	}

	@Test
	public void eachEntryOpensItsScreen() {
		signIn("1");
		MainActivity main = meTab();
		// Each row holds the view to click, the screen it must start and the "position" extra it
		// must carry. -1 means no position, because -1 is also the default passed to getIntExtra
		// below.
		Object[][] entries = {
				{ R.id.e1_fragment_llwodedingdan, E1_WoDeDingDanActivity.class, 1 },
				{ R.id.e1_fragment_wo_wodedingdan_lldaifahuo, E1_WoDeDingDanActivity.class, 2 },
				{ R.id.e1_fragment_wo_wodedingdan_lldaishouhuo, E1_WoDeDingDanActivity.class, 3 },
				{ R.id.e1_fragment_wo_wodedingdan_llyishouhuo, E1_WoDeDingDanActivity.class, 4 },
				{ R.id.e1_fragment_wodeshoucang, E2_WoDeShouCangActivity1.class, 1 },
				{ R.id.e1_fragment_wo_wodeshoucang_llqu, E2_WoDeShouCangActivity1.class, 2 },
				{ R.id.e1_fragment_wo_wodeshoucang_llhui, E2_WoDeShouCangActivity1.class, 3 },
				{ R.id.e1_fragment_llwodeqianbao, E3_WoDeQianBaoActivity.class, -1 },
				{ R.id.e1_fragment_llwodeyouhuiquan, E4_WoDeYouHuiQuanActivity.class, -1 },
				{ R.id.e1_fragment_llyibaohuodong, E5_YiBaoHuoDongActivity.class, -1 },
				{ R.id.e1_fragment_lldizhiguanli, E7_WoDeShouHuoDiZhiActivity.class, -1 },
				{ R.id.e1_fragment_llshezhi, E8_SheZhiActivity.class, -1 } };
		for (Object[] entry : entries) {
			click(main, (Integer) entry[0]);
			// getNextStartedActivity removes the intent it returns, so each pass of the loop reads
			// only the intent its own click started.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
			assertEquals(entry[2], started.getIntExtra("position", -1));
		}
	}

	@Test
	public void editsTheNicknameAndTheAvatar() throws Exception {
		signIn("1");
		MainActivity main = meTab();
		click(main, R.id.e1_fragment_user_icon1);
		E01_BianJiZiLiaoActivity edit = next(main, E01_BianJiZiLiaoActivity.class);

		click(edit, R.id.e01_activity_bianjiziliao_imghead);
		// The avatar pick is a GET_CONTENT intent started for a result. The test answers it with
		// the Uri of a temporary file.
		Intent pick = startedForResult(edit);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File picture = File.createTempFile("picked", ".jpg");
		byte[] bytes = { (byte) 0xFF, (byte) 0xD8, 1, 2, 13, 10, 45, 45, 3, (byte) 0xFF, (byte) 0xD9 };
		Files.write(picture.toPath(), bytes);
		result(edit, pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		waitForToast("上传成功");
		String name = field("member", "member_id", "1", "member_headpic");
		// The stored head picture name must match the "img" preference, and server.files must hold
		// exactly the bytes that were written under that name.
		assertEquals(name, prefs().getString("img", ""));
		assertArrayEquals(bytes, server.files.get(name));

		// The "+" signs check that the nickname is sent and stored unchanged.
		type(edit, R.id.e01_activity_bianjiziliao_etnickname, "C++程序员");
		click(edit, R.id.right_text_btn);
		waitForToast("修改成功");
		assertEquals("C++程序员", field("member", "member_id", "1", "member_nickname"));
		assertTrue(edit.isFinishing());
		resume(main);
		waitFor(() -> text(main, R.id.e1_fragment_user_name).equals("C++程序员"));
	}

	private E3_WoDeQianBaoActivity wallet() {
		signIn("1");
		E3_WoDeQianBaoActivity wallet = fromMeTab(R.id.e1_fragment_llwodeqianbao, E3_WoDeQianBaoActivity.class);
		waitFor(() -> text(wallet, R.id.e3_activity_wodeqianbao_txtyue).equals("￥50"));
		return wallet;
	}

	@Test
	public void walletShowsTheBalanceAndListsRecords() {
		E3_WoDeQianBaoActivity wallet = wallet();
		assertEquals("小王", text(wallet, R.id.e3_activity_wodeqianbao_txtname));
		ListView records = rowsOf(wallet.findViewById(R.id.e3_activity_wodeqianbao_listview));
		// The expected count is two records plus whatever header and footer rows the list adds.
		waitFor(() -> records.getCount() == 2 + records.getHeaderViewsCount() + records.getFooterViewsCount());
		clickItem(records, "+80");
		clickItem(records, "-30");
	}

	@Test
	public void withdrawBeforeTheBalanceHasComeDoesNothing() {
		signIn("1");
		// With the server answering with an HTML page, the balance never arrives, so pressing
		// withdraw must start no screen.
		server.page = "<html>维护中</html>";
		E3_WoDeQianBaoActivity wallet = start(E3_WoDeQianBaoActivity.class);
		idle(500);
		click(wallet, R.id.e3_activity_wodeqianbao_txttixian);
		assertNull(shadowOf(wallet).getNextStartedActivity());
	}

	@Test
	public void withdrawsWithinTheBalanceAndIsRefusedPastIt() {
		E3_WoDeQianBaoActivity wallet = wallet();
		click(wallet, R.id.e3_activity_wodeqianbao_txttixian);
		E3_2_QianBaoTiXianActivity withdraw = next(wallet, E3_2_QianBaoTiXianActivity.class);
		assertEquals("可提现金额50元", text(withdraw, R.id.e3_2_activity_qianbaotixian_txtyue));
		type(withdraw, R.id.e3_2_activity_qianbaotixian_etzhifubao, "xiaowang@example.com");
		// 60 exceeds the balance of 50 and is refused locally, while "." gives no amount at all.
		type(withdraw, R.id.e3_2_activity_qianbaotixian_etjine, "60");
		click(withdraw, R.id.e3_2_activity_qianbaotixian_txtqueren);
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		type(withdraw, R.id.e3_2_activity_qianbaotixian_etjine, ".");
		click(withdraw, R.id.e3_2_activity_qianbaotixian_txtqueren);
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

		type(withdraw, R.id.e3_2_activity_qianbaotixian_etjine, "20");
		click(withdraw, R.id.e3_2_activity_qianbaotixian_txtqueren);
		waitForToast("提现申请已提交");
		// 50 − 20 leaves 30 in the wallet, and the withdrawal is stored as cash_record 3.
		assertEquals("30", field("member", "member_id", "1", "member_wallet"));
		assertEquals("20", field("cash_record", "record_id", "3", "change_amount"));
		Dialog done = waitForDialog("提现申请已提交，请等待处理");
		done.findViewById(R.id.dialog_openorcloseaddfans_txtjihuo).performClick();
		assertTrue(withdraw.isFinishing());

		// A screen opened with the old balance is refused by the server, and shows no success.
		E3_2_QianBaoTiXianActivity stale = start(E3_2_QianBaoTiXianActivity.class,
				new Intent(wallet, E3_2_QianBaoTiXianActivity.class).putExtra("amount", "50"));
		// This screen is given a balance of "50" although the real one is now 30. Its 40 passes
		// the local check but is refused by the server, so the wallet stays at 30.
		type(stale, R.id.e3_2_activity_qianbaotixian_etzhifubao, "xiaowang@example.com");
		type(stale, R.id.e3_2_activity_qianbaotixian_etjine, "40");
		click(stale, R.id.e3_2_activity_qianbaotixian_txtqueren);
		waitForToast("余额不足");
		assertEquals("30", field("member", "member_id", "1", "member_wallet"));
		// Only one dialog with a message view exists: the success dialog from the first
		// withdrawal.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_message_txt) != null).count());
	}

	@Test
	public void topUpIsAnsweredUnpaidAndTheBalanceStays() {
		E3_WoDeQianBaoActivity wallet = wallet();
		click(wallet, R.id.e3_activity_wodeqianbao_txtchongzhi);
		E3_1_QianBaoChongZhiActivity topUp = next(wallet, E3_1_QianBaoChongZhiActivity.class);
		click(topUp, R.id.e3_1_activity_qianbaochongzhi_txtqueren);
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

		// An amount of 100 is sent in the charge as 10000, in hundredths.
		type(topUp, R.id.e3_1_activity_qianbaochongzhi_et, "100");
		click(topUp, R.id.e3_1_activity_qianbaochongzhi_etalipay);
		click(topUp, R.id.e3_1_activity_qianbaochongzhi_txtqueren);
		Intent charge = startedForResult(topUp);
		String sent = charge.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
		assertTrue(sent.contains("\"amount\":10000") && sent.contains("alipay"));
		// The payment activity runs with the charge, and its result code and intent are handed
		// back to the top-up screen. That screen reports failure, the wallet stays at 50 and
		// recharge 1 keeps pay_status 0.
		PaymentActivity payment = start(PaymentActivity.class, charge);
		result(topUp, charge, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
		assertEquals("50", field("member", "member_id", "1", "member_wallet"));
		assertEquals("0", field("recharge_record", "recharge_id", "1", "pay_status"));
	}

	@Test
	public void settingsKeepThePushAndSoundToggles() {
		E8_SheZhiActivity settings = fromMeTab(R.id.e1_fragment_llshezhi, E8_SheZhiActivity.class);
		click(settings, R.id.e8_activity_shezhi_togtuisong);
		click(settings, R.id.e8_activity_shezhi_togshengyin);
		click(settings, R.id.e8_activity_shezhi_togshengyin);
		// After these clicks the stored values are push "1" and sound "0", and a fresh settings
		// screen shows them as on and off.
		assertEquals("1", prefs().getString("push", ""));
		assertEquals("0", prefs().getString("push_sound", ""));
		close(settings);

		E8_SheZhiActivity again = start(E8_SheZhiActivity.class);
		assertEquals("开", text(again, R.id.e8_activity_shezhi_togtuisong));
		assertEquals("关", text(again, R.id.e8_activity_shezhi_togshengyin));
	}

	@Test
	public void aboutUsShowsTheServersContent() {
		E8_SheZhiActivity settings = fromMeTab(R.id.e1_fragment_llshezhi, E8_SheZhiActivity.class);
		click(settings, R.id.e8_activity_shezhi_llguanyuwomen);
		E8_2_GuanYuWoMenActivity about = next(settings, E8_2_GuanYuWoMenActivity.class);
		// The text shown must equal menu 1's content on the server.
		String content = field("menu", "menu_id", "1", "menu_content");
		waitFor(() -> text(about, R.id.e8_2_activity_guanyuwomen_txt).equals(content));
	}

	@Test
	public void sendsFeedbackAndRefusesAnEmptyOne() {
		E8_SheZhiActivity settings = fromMeTab(R.id.e1_fragment_llshezhi, E8_SheZhiActivity.class);
		click(settings, R.id.e8_activity_shezhi_llyijianfankui);
		// Feedback needs a signed-in member, so signed out it leads to login.
		next(settings, E00_LoginActivity.class);

		signIn("1");
		click(settings, R.id.e8_activity_shezhi_llyijianfankui);
		E8_3_YiJianFanKuiActivity feedback = next(settings, E8_3_YiJianFanKuiActivity.class);
		click(feedback, R.id.right_text_btn);
		assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
		// Empty feedback stores no suggest row.
		assertNull(row("suggest", "member_id", "1"));

		// The "#" and "%" characters must be stored exactly as typed.
		type(feedback, R.id.e8_3_activity_yijianfankui_et, "3#楼电梯有50%的时间停用");
		click(feedback, R.id.right_text_btn);
		waitForToast("提交成功，感谢您的反馈");
		assertEquals("3#楼电梯有50%的时间停用", field("suggest", "member_id", "1", "suggest_content"));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void logsOutAndTheTabShowsLogin() {
		signIn("1");
		MainActivity main = meTab();
		assertTrue(shown(main, R.id.e1_fragment_user_rllogin));
		click(main, R.id.e1_fragment_llshezhi);
		E8_SheZhiActivity settings = next(main, E8_SheZhiActivity.class);
		click(settings, R.id.e8_activity_shezhi_txttuichudenglu);
		latestDialog().findViewById(R.id.dialog_notic_confirm).performClick();
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		// Logout leaves member_id as an empty string. Because the default here is null, a removed
		// key would fail this check.
		assertEquals("", prefs().getString("member_id", null));
		// A second logout while signed out is refused with its own toast.
		click(settings, R.id.e8_activity_shezhi_txttuichudenglu);
		assertEquals("退出前请先登录", ShadowToast.getTextOfLatestToast());

		close(settings);
		resume(main);
		// After the settings screen closes and the tab resumes, only the login block is visible.
		assertTrue(shown(main, R.id.e1_fragment_user_rlunlogin));
		assertTrue(!shown(main, R.id.e1_fragment_user_rllogin));
	}

	@Test
	public void sharesThroughTheShareSheet() {
		MainActivity main = meTab();
		click(main, R.id.e1_fragment_wo_txtshare);
		// The chooser is read from the application's shadow, not from the activity's.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("快来下载微娃社区"));
	}

	@Test
	public void scanningGoesToTheScannerWhichAnswersCancelled() {
		MainActivity main = meTab();
		click(main, R.id.e1_fragment_wo_imgscan);
		next(main, E00_LoginActivity.class);

		signIn("1");
		click(main, R.id.e1_fragment_wo_imgscan);
		// Signed in, the scan button starts the scanner for a result.
		ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
		// This drops the scanner start from the plain list of started activities, so the read at
		// the end sees only what happens after the result comes back.
		shadowOf(main).getNextStartedActivity();
		MipcaActivityCapture scanner = start(MipcaActivityCapture.class, scan.intent);
		// The scanner answers RESULT_CANCELED. After receiving that, the main screen must not
		// start a VIEW intent.
		shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
		Intent after = shadowOf(main).getNextStartedActivity();
		assertTrue(after == null || !Intent.ACTION_VIEW.equals(after.getAction()));
	}

	@Test
	public void distributionCentreOpensItsMemberAndCommissionScreens() {
		MainActivity main = start(MainActivity.class);
		// The centre is opened from the home grid without signing in, and the paid-orders screen
		// then shows member level 0.
		clickItem((android.widget.GridView) main.findViewById(R.id.main_gridview), "分销中心");
		E6_FenXiaoZhongXinActivity centre = next(main, E6_FenXiaoZhongXinActivity.class);
		click(centre, R.id.e6_activity_fenxiaozhongxin_llyijihuiyuan);
		assertEquals("一级会员", text(next(centre, E6_1_YiJiHuiYuanActivity.class), R.id.title_txt));
		click(centre, R.id.e6_activity_fenxiaozhongxin_llerjihuiyuan);
		assertEquals("二级会员", text(next(centre, E6_2_ErJiHuiYuanActivity.class), R.id.title_txt));
		click(centre, R.id.e6_activity_fenxiaozhongxin_llyifukuan);
		E6_1_YongJinActivity paid = next(centre, E6_1_YongJinActivity.class);
		assertEquals("已付款订单", text(paid, R.id.title_txt));
		assertEquals("会员级别：0", text(paid, R.id.e6_1_activity_huiyuan_txt));
	}

	@Test
	public void walletCouponsAndSignUpsRefreshAndLoadTenMoreWithEachPullUp() {
		signIn("1");
		// Each of the three lists gets 30 copied rows before its screen starts. The signup copies
		// are moved to activity 2 first.
		copies("cash_record", "record_id", row("cash_record", "record_id", "1"), 30);
		E3_WoDeQianBaoActivity wallet = start(E3_WoDeQianBaoActivity.class);
		refreshesAndLoadsMore(wallet.findViewById(R.id.e3_activity_wodeqianbao_listview), 15, 32);
		copies("coupon_record", "record_id", row("coupon_record", "record_id", "1"), 30);
		E4_WoDeYouHuiQuanActivity coupons = start(E4_WoDeYouHuiQuanActivity.class);
		refreshesAndLoadsMore(coupons.findViewById(R.id.e4_activity_wodeyouhuiquan_listview), 15, 31);
		JsonObject signup = row("signup", "signup_id", "1").deepCopy();
		signup.addProperty("activity_id", "2");
		copies("signup", "signup_id", signup, 30);
		E5_YiBaoHuoDongActivity signUps = start(E5_YiBaoHuoDongActivity.class);
		refreshesAndLoadsMore(signUps.findViewById(R.id.e5_activity_yibaohuodong_listview), 15, 30);
	}

	@Test
	public void leavingBeforeTheMemberHasComeCrashesNothing() {
		signIn("1");
		com.ixvafen.weiwa.activity.MainActivity main = meTab();
		// The "img" preference is set before resuming, and the screen is closed at once. The
		// one-second idle lets pending answers arrive after the screen is gone, and the test
		// passes if nothing throws.
		prefs().edit().putString("img", "1.png").commit();
		resume(main);
		close(main);
		idle(1000);
	}
}
