/*
 * Tests cover the home screen. One checks that it stores the last known network location and a
 * city id in preferences. The others check that the daily sign-in and the shake dialogs show the
 * coins the server actually credited. The location is set on Robolectric's location manager shadow
 * before the activity starts, so the screen finds it on creation.
 */
package com.ixvafen.weiwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;

import com.ixvafen.weiwa.activity.E00_LoginActivity;
import com.ixvafen.weiwa.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends ScreenBase {

	private GridView grid(MainActivity main) {
		return (GridView) main.findViewById(R.id.main_gridview);
	}

	@Test
	public void startsOnTheHomeGridAndStoresLocationAndCity() {
		// Permission and location must be in place before start, because lat and lon are asserted
		// right after it without waiting.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(31.2);
		here.setLongitude(121.4);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

		MainActivity main = start(MainActivity.class);
		assertTrue(grid(main).getCount() >= 2);
		assertEquals("31.2", prefs().getString("lat", ""));
		assertEquals("121.4", prefs().getString("lon", ""));
		// city_id arrives later, from the server, so the test waits for it. These coordinates
		// resolve to city 2.
		waitFor(() -> !prefs().getString("city_id", "").isEmpty());
		assertEquals("2", prefs().getString("city_id", ""));
	}

	@Test
	public void signInCreditsTheDaysCoinsOnceADay() {
		MainActivity main = start(MainActivity.class);
		// Signed out, the sign-in item leads to the login screen instead.
		clickItem(grid(main), "签到");
		next(main, E00_LoginActivity.class);

		signIn("1");
		clickItem(grid(main), "签到");
		waitFor(() -> latestDialog() != null);
		Dialog dialog = latestDialog();
		assertEquals("已连续签到1天", text(dialog, R.id.dialog_sign_txtday));
		assertEquals("+5金币", text(dialog, R.id.dialog_sign_txtcoin));
		// The first sign-in of the day adds 5 coins, taking member 1 from 100 to 105.
		assertEquals("105", field("member", "member_id", "1", "member_goldcoin"));

		dialog.findViewById(R.id.dialog_openorcloseaddfans_txtjihuo).performClick();
		clickItem(grid(main), "签到");
		// A second sign-in opens a different dialog saying it was already done, and the balance
		// stays at 105.
		waitFor(() -> latestDialog() != dialog);
		assertEquals("今天已经签到过了", text(latestDialog(), R.id.dialog_signed_txtprice));
		assertEquals("105", field("member", "member_id", "1", "member_goldcoin"));
	}

	@Test
	public void shakeShowsTheCoinsTheServerCredited() {
		signIn("2");
		MainActivity main = start(MainActivity.class);
		clickItem(grid(main), "摇一摇");
		waitFor(() -> latestDialog() != null);
		String shown = text(latestDialog(), R.id.dialog_shake_txt);
		// The amount is not fixed, so it is worked out: member 2's balance after the shake minus
		// the starting 10 must be at least 1 and equal the number shown.
		int credited = Integer.parseInt(field("member", "member_id", "2", "member_goldcoin")) - 10;
		assertTrue(credited >= 1);
		assertEquals("恭喜获得" + credited + "金币", shown);
	}
}
