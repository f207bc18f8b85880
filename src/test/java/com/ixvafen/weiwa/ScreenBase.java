package com.ixvafen.weiwa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Drives screens as a user does, against one stub server that the app is pointed at. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenBase {

	/** Started before HttpUtils first loads, so that weiwa.server points the app at it. */
	public static final StubServer server = startServer();

	private static StubServer startServer() {
		try {
			StubServer s = new StubServer(System.getProperty("weiwa.basedir", ".") + "/stubs/server/seed.json");
			s.start(0);
			System.setProperty("weiwa.server", s.url());
			return s;
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Before
	public void resetServer() {
		server.reset();
	}

	/** Lets the main screen's tabs close their loading dialogs, as their own timers do, before the next test. */
	@After
	public void letTabsFinishLoading() {
		waitFor(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d.isShowing() && d.getOwnerActivity() instanceof com.ixvafen.weiwa.activity.MainActivity));
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void waitFor(BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 10_000;
		while (true) {
			// Lets the clock run on, so that layout and other timed work happen as on a device.
			shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Lets the app run on for the given real time, as a user waits. */
	public static void idle(long millis) {
		long until = System.currentTimeMillis() + millis;
		waitFor(() -> System.currentTimeMillis() >= until);
	}

	public static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("weiwa", Context.MODE_PRIVATE);
	}

	/** Stores what a login stores: the member's id and phone number. */
	public static void signIn(String memberId) {
		prefs().edit().putString("member_id", memberId).putString("mobile", field("member", "member_id", memberId, "member_phone")).commit();
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

	/** The user comes back to the screen: it pauses and resumes. */
	public static void resume(Activity a) {
		controllers.get(a).pause().resume();
	}

	/** The user leaves the screen: it is destroyed. */
	public static void close(Activity a) {
		controllers.get(a).pause().stop().destroy();
	}

	/** The next activity the screen started for a result (plain starts are passed over), once it has. */
	public static Intent startedForResult(Activity a) {
		java.util.concurrent.atomic.AtomicReference<Intent> started = new java.util.concurrent.atomic.AtomicReference<>();
		waitFor(() -> {
			ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
			if (next != null && next.requestCode >= 0) {
				started.set(next.intent);
			}
			return started.get() != null;
		});
		return started.get();
	}

	/** Hands the screen the result of the activity it started for one. */
	public static void result(Activity a, Intent started, int code, Intent data) {
		shadowOf(a).receiveResult(started, code, data);
	}

	/** The activity that the screen started last, started in turn. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	/** The main screen on its 我 tab, once the tab shows. */
	public static com.ixvafen.weiwa.activity.MainActivity meTab() {
		com.ixvafen.weiwa.activity.MainActivity main = start(com.ixvafen.weiwa.activity.MainActivity.class);
		click(main, R.id.main_tab_me);
		waitFor(() -> main.findViewById(R.id.e1_fragment_llshezhi) != null);
		return main;
	}

	/** Taps an entry of the 我 tab and starts the screen it opens. */
	public static <T extends Activity> T fromMeTab(int entry, Class<T> type) {
		com.ixvafen.weiwa.activity.MainActivity main = meTab();
		click(main, entry);
		return next(main, type);
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
	}

	/** Taps the row or cell that shows the text: one showing exactly it, else one containing it. */
	public static void clickItem(AdapterView<?> list, String text) {
		for (String wanted : new String[] { "|" + text + "|", text }) {
			for (int i = 0; i < list.getCount(); i++) {
				if (("|" + itemText(list, i)).contains(wanted)) {
					list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
					return;
				}
			}
		}
		throw new AssertionError("no item " + text);
	}

	private static String itemText(AdapterView<?> list, int i) {
		StringBuilder text = new StringBuilder();
		collect(list.getAdapter().getView(i, null, list), text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		if (view instanceof TextView) {
			text.append(((TextView) view).getText()).append('|');
		} else if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), text);
			}
		}
	}

	/** The list inside a view, such as a pull-to-refresh view or a fragment's. */
	public static android.widget.ListView rowsOf(View view) {
		while (!(view instanceof android.widget.ListView)) {
			view = ((android.view.ViewGroup) view).getChildAt(0);
		}
		return (android.widget.ListView) view;
	}

	/** A finger pulls the pull-to-refresh view down (or up) and lets go. */
	public static void pull(View pullToRefresh, boolean down) {
		float from = down ? 10 : pullToRefresh.getHeight() - 10, to = down ? 400 : 10;
		long t = android.os.SystemClock.uptimeMillis();
		pullToRefresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, from, 0));
		pullToRefresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
		pullToRefresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 50, to, 0));
		pullToRefresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, 50, to, 0));
	}

	/** Adds the given number of copies of the row to the table. */
	public static void copies(String table, String idKey, JsonObject row, int count) {
		for (int i = 0; i < count; i++) {
			server.insert(table, idKey, row.deepCopy());
		}
	}

	/** Waits for the list's first page, pulls it down, then up from its end until it shows all the rows (the pull labels aside). */
	public static void refreshesAndLoadsMore(View pullToRefresh, int firstPage, int rows) {
		android.widget.ListView list = rowsOf(pullToRefresh);
		waitFor(() -> list.getCount() - 2 == firstPage);
		pull(pullToRefresh, true);
		waitFor(() -> list.getCount() - 2 == firstPage);
		while (list.getCount() - 2 < rows) {
			int shown = list.getCount();
			pullUp(pullToRefresh);
			waitFor(() -> list.getCount() > shown);
		}
	}

	/** Scrolls the list to its end and pulls it up. */
	public static void pullUp(View pullToRefresh) {
		android.widget.ListView list = rowsOf(pullToRefresh);
		waitFor(() -> {
			list.scrollListBy(list.getHeight());
			return list.getLastVisiblePosition() == list.getCount() - 1
					&& list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight();
		});
		pull(pullToRefresh, false);
	}

	public static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Waits for the message dialog that says the text, and returns it. */
	public static Dialog waitForDialog(String message) {
		waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> isMessage(d, message)));
		return ShadowDialog.getShownDialogs().stream().filter(d -> isMessage(d, message)).reduce((a, b) -> b).get();
	}

	private static boolean isMessage(Dialog d, String message) {
		return d.isShowing() && d.findViewById(R.id.dialog_message_txt) != null && message.equals(text(d, R.id.dialog_message_txt));
	}

	public static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static JsonObject row(String table, String key, String value) {
		return server.find(table, key, value);
	}

	public static String field(String table, String key, String value, String field) {
		return StubServer.get(row(table, key, value), field);
	}
}
