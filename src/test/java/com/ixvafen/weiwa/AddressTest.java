/*
 * Robolectric tests of the shipping-address screens against the stub server. Member 2 starts with
 * no addresses. Member 1 starts with two: 阳光小区 as the default and 绿地花园. Each test signs in, opens
 * the list from the Me tab and waits for the expected row count. It then checks both what the
 * screens show or toast and what the server's address rows hold afterwards.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixvafen.weiwa.activity.E7_1_TianJiaShouHuoDiZhiActivity;
import com.ixvafen.weiwa.activity.E7_2_BianJiShouHuoDiZhiActivity;
import com.ixvafen.weiwa.activity.E7_3_DiZhiDingWeiActivity;
import com.ixvafen.weiwa.activity.E7_WoDeShouHuoDiZhiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends ScreenBase {

	private static ListView rows(E7_WoDeShouHuoDiZhiActivity a) {
		// The same list id is looked up on every call, so a freshly reloaded list is always read.
		return (ListView) a.findViewById(R.id.e2_1_activity_shouhuodizhi_listview);
	}

	private E7_WoDeShouHuoDiZhiActivity addresses(String member, int count) {
		signIn(member);
		E7_WoDeShouHuoDiZhiActivity a = fromMeTab(R.id.e1_fragment_lldizhiguanli, E7_WoDeShouHuoDiZhiActivity.class);
		// Waiting for the exact count makes sure the server load has landed before the test starts
		// acting.
		waitFor(() -> rows(a).getCount() == count);
		return a;
	}

	/**
	 * The add and edit screens share these field ids, so NAME and PLACE also serve the edit test.
	 */
	private static final int NAME = R.id.e2_1_1_activity_tianjiashouhuodizhi_etname;
	private static final int MOBILE = R.id.e2_1_1_activity_tianjiashouhuodizhi_etmobile;
	private static final int PLACE = R.id.e2_1_1_activity_tianjiashouhuodizhi_etxiaoqu;

	@Test
	public void addsAnAddressWithThePlaceFromTheLocationScreen() {
		// Member 2 has no addresses, so the new one is the only row.
		E7_WoDeShouHuoDiZhiActivity a = addresses("2", 0);
		click(a, R.id.e7_wodeshouhuodizhi_txttianjia);
		E7_1_TianJiaShouHuoDiZhiActivity add = next(a, E7_1_TianJiaShouHuoDiZhiActivity.class);
		type(add, NAME, "李二");
		type(add, MOBILE, "13800000002");
		click(add, R.id.e2_1_1_activity_tianjiashouhuodizhi_imgdingwei);
		// The location screen is run by hand with the captured intent, and its result is fed back
		// to the add screen.
		Intent locate = startedForResult(add);
		E7_3_DiZhiDingWeiActivity place = start(E7_3_DiZhiDingWeiActivity.class, locate);
		type(place, R.id.e7_3_activity_dizhidingwei_ettitle, "浦江苑");
		click(place, R.id.right_text_btn);
		result(add, locate, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
		// The place name typed on the location screen must come back into the add form's place
		// field.
		assertEquals("浦江苑", text(add, PLACE));
		type(add, R.id.e2_1_1_activity_tianjiashouhuodizhi_etdizhi, "2幢 201");
		click(add, R.id.right_text_btn);
		waitFor(add::isFinishing);
		// The list reloads on resume, so it must be resumed before it can show the saved row.
		resume(a);
		waitFor(() -> rows(a).getCount() == 1);
		clickItem(rows(a), "浦江苑");
		assertEquals("2幢 201", field("address", "member_id", "2", "address_detail"));
		// Member 2's first address is expected to become the default.
		assertEquals("1", field("address", "member_id", "2", "is_default"));
	}

	@Test
	public void refusesAnEmptyFieldOrABadNumber() {
		E7_WoDeShouHuoDiZhiActivity a = addresses("2", 0);
		click(a, R.id.e7_wodeshouhuodizhi_txttianjia);
		E7_1_TianJiaShouHuoDiZhiActivity add = next(a, E7_1_TianJiaShouHuoDiZhiActivity.class);
		type(add, MOBILE, "13800000002");
		type(add, PLACE, "浦江苑");
		// The name is empty here while the phone and place are filled, so only the name check can
		// fire.
		click(add, R.id.right_text_btn);
		assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
		type(add, NAME, "李二");
		type(add, MOBILE, "12345");
		click(add, R.id.right_text_btn);
		// 12345 does not have eleven digits, so the number format check fires once a name is
		// present.
		assertEquals("手机号码格式不正确，请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		// Neither refused attempt may create a server row.
		assertEquals(0, server.count("address", "member_id", "2"));
	}

	@Test
	public void setsAnotherAddressAsDefault() {
		E7_WoDeShouHuoDiZhiActivity a = addresses("1", 2);
		// 阳光小区 is already member 1's default, so tapping it only toasts and opens no dialog.
		clickItem(rows(a), "阳光小区");
		assertEquals("已经是默认地址", ShadowToast.getTextOfLatestToast());
		clickItem(rows(a), "绿地花园");
		// Tapping 绿地花园 opens a confirm dialog, and its confirm button performs the switch.
		latestDialog().findViewById(R.id.dialog_notic_confirm).performClick();
		waitForToast("设置成功");
		assertEquals("1", field("address", "address_id", "2", "is_default"));
		// Exactly one of member 1's two addresses is the default after the switch.
		assertEquals("0", field("address", "address_id", "1", "is_default"));
		// A fresh row view for position 1 (绿地花园) must show the default marker once the list
		// refreshes.
		waitFor(() -> rows(a).getAdapter().getView(1, null, rows(a))
				.findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_imgisDefault).getVisibility() == View.VISIBLE);
	}

	private static View manage(E7_WoDeShouHuoDiZhiActivity a, int position, int icon) {
		// The title bar's right button must be clicked first; the edit and delete icons are then
		// read from a freshly built row view.
		click(a, R.id.right_text_btn);
		View row = rows(a).getAdapter().getView(position, null, rows(a));
		return row.findViewById(icon);
	}

	@Test
	public void editsAnAddress() {
		E7_WoDeShouHuoDiZhiActivity a = addresses("1", 2);
		manage(a, 1, R.id.e2_1_activity_shuoshuodizhi_listview_item_imgbianji).performClick();
		E7_2_BianJiShouHuoDiZhiActivity edit = next(a, E7_2_BianJiShouHuoDiZhiActivity.class);
		// The edit screen opens pre-filled with the chosen address.
		assertEquals("绿地花园", text(edit, PLACE));
		type(edit, NAME, "王小一");
		click(edit, R.id.right_text_btn);
		waitFor(edit::isFinishing);
		assertEquals("王小一", field("address", "address_id", "2", "consignee"));
		// Only the name was changed, so the stored address detail keeps its old value 5幢502.
		assertEquals("5幢502", field("address", "address_id", "2", "address_detail"));
	}

	@Test
	public void deletesAnAddress() {
		E7_WoDeShouHuoDiZhiActivity a = addresses("1", 2);
		manage(a, 1, R.id.e2_1_activity_shuoshuodizhi_listview_item_imgshanchu).performClick();
		waitForToast("删除成功");
		// One of member 1's two rows is left, and address 2 is gone from the server.
		assertEquals(1, rows(a).getCount());
		assertNull(server.find("address", "address_id", "2"));
	}
}
