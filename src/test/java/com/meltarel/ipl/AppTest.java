package com.meltarel.ipl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.view.Menu;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.SimpleDbServer;
import stubs.StubServers;

/**
 * Base of the app's tests: starts the app from its launcher activity as Android does and follows
 * the activities it starts. Background tasks run at once on the calling thread.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {
	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The stand-ins run once per JVM; each test starts with the app's empty domains and the real clock. */
	@Before
	public void emptyStandIns() {
		StubServers.startAll();
		StubServers.sdb.clear();
		for (String domain : new String[] { "ipl_user", "ipl_group", "ipl_member", "ipl_prediction", "ipl_result" }) {
			StubServers.sdb.createDomain(domain);
		}
		StubServers.ntp.setTime(null);
	}

	public static SimpleDbServer cloud() {
		return StubServers.sdb;
	}

	/** Registered users, password "pw", each with a mobile and an e-mail of its own. */
	public static void users(String... names) {
		for (int i = 0; i < names.length; i++) {
			cloud().put("ipl_user", names[i], "usr_password", "pw", "usr_mobile", "984500000" + i,
					"usr_email", names[i] + "@mail.example", "unlocked", "N");
		}
	}

	/** A group with its owner and the other members active in it. */
	public static void group(String group, String owner, String... members) {
		cloud().put("ipl_group", group, "grp_owner", owner);
		member(group, owner, "active", owner);
		for (String member : members) {
			member(group, member, "active", owner);
		}
	}

	public static void member(String group, String user, String status, String by) {
		cloud().put("ipl_member", group + "#" + user, "grp_name", group, "usr_name", user, "mem_status", status,
				"invited_by", by);
	}

	/** A saved prediction: winner, man of the match, most sixes, most wickets. */
	public static void predict(String group, String user, String match, String... picks) {
		cloud().put("ipl_prediction", group + "#" + user + "#" + match, "grp_name", group, "usr_name", user,
				"mtch_id", match, "prd_winner", picks[0], "prd_mom", picks[1], "prd_sixes", picks[2],
				"prd_wickets", picks[3], "prd_changes", "1");
	}

	/** A later start: the EULA was accepted before, so the app opens Dashboard. */
	public static Activity dashboard() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
				.putBoolean("isFirstTime", false).commit();
		return start();
	}

	/** Starts the app past its first run and opens a Dashboard button's screen. */
	public static Activity open(int dashboardButton) throws Exception {
		Activity dashboard = dashboard();
		click(dashboard, dashboardButton);
		return next(dashboard);
	}

	/** Logs a user of the SimpleDB stand-in in through My Profile's login popup. */
	public static Profile login(String user, String password) throws Exception {
		Profile profile = (Profile) open(R.id.imgBtnMainProfile);
		click(profile, R.id.imgBtnMPLogin);
		((EditText) lastDialog().findViewById(R.id.eTxtLoginPlayerNameVal)).setText(user);
		((EditText) lastDialog().findViewById(R.id.eTxtLoginPasswordVal)).setText(password);
		click(profile, R.id.imgBtnLogin);
		return profile;
	}

	/** Logs a user in, the NTP stand-in serving {@code time}, and presses Play Game on the Dashboard. */
	public static Game game(String user, String time) throws Exception {
		StubServers.ntp.setTime(time);
		Profile profile = login(user, "pw");
		click(profile, R.id.imgBtnMPDashboard);
		Activity dashboard = next(profile);
		click(dashboard, R.id.imgBtnMainPlayGame);
		return (Game) next(dashboard);
	}

	/** Creates the manifest's launcher activity and returns the screen it routes to. */
	public static Activity start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, main).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return next(splash);
	}

	/** Creates the activity that {@code from} started last, the way Android would. */
	public static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a view of the activity or, when not there, of the dialog shown last. */
	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (view == null) {
			view = lastDialog().findViewById(id);
		}
		view.performClick();
		idle();
	}

	public static Dialog lastDialog() {
		return ShadowDialog.getLatestDialog();
	}

	public static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	public static void assertToast(String text) {
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** Every text shown in a view tree, in order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE
				&& ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** Asserts a user sees the view whole: scrolled to, with a size, inside the screen, its text on one line. */
	public static void assertShown(View view) {
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		DisplayMetrics screen = view.getResources().getDisplayMetrics();
		assertTrue(view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
				&& at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels);
		assertTrue(!(view instanceof TextView) || ((TextView) view).getLineCount() == 1);
	}

	/** Asserts the activity {@code from} started last: its class and extras given as key, value, ... */
	public static void assertStarted(Activity from, Class<?> cls, String... extras) {
		Intent intent = started(from);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
		}
	}

	/** The intent offered by the chooser {@code from} started last. */
	public static Intent chosen(Activity from) {
		Intent chooser = started(from);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	public static String loadedUrl(Activity web) {
		assertEquals(MyWebView.class, web.getClass());
		return shadowOf((WebView) web.findViewById(R.id.webVwMyWebView)).getLastLoadedUrl();
	}

	/** Picks the item titled {@code title} of the menu the activity makes. */
	public static void select(Activity activity, String title) {
		Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().equals(title)) {
				activity.onOptionsItemSelected(menu.getItem(i));
			}
		}
		idle();
	}
}
