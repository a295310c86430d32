/*
 * Runs the game's analytics calls against the Google Analytics library, with Play services stubbed
 * as available. Each call is checked by the hit it leaves in the library's local database. hits
 * reads that database directly, and waitForHit polls it while running the main looper, because the
 * library creates its table and stores hits on its own thread.
 */
package com.galtatra.analytics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.galtatra.analytics.GaltaTraApplication.TrackerName;
import com.galtatra.stubs.ShadowGooglePlayServicesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Google Analytics keeps one instance per JVM, so the calls of one game session share a test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtil.class)
public class AnalyticsModuleTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void grantNetwork() {
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
	}

	/** The hits that Google Analytics stored before dispatching them. */
	public static List<String> hits(Application app) {
		List<String> hits = new ArrayList<>();
		// This is the database file the library writes; until it exists there is nothing to read,
		// so an empty list is returned.
		File db = app.getDatabasePath("google_analytics_v4.db");
		if (!db.exists()) return hits;
		// Opened read-only, so the test only reads what the library holds.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor cursor = database.rawQuery("SELECT hit_string FROM hits2", null)) {
			while (cursor.moveToNext()) hits.add(cursor.getString(0));
		} catch (SQLiteException notCreatedYet) {
			// Google Analytics creates the table on its own thread.
		} finally {
			// Closed on every path, including when the table does not exist yet.
			database.close();
		}
		return hits;
	}

	private void waitForHit(String... parts) throws InterruptedException {
		// Up to 200 rounds of 50 ms, about 10 s; each round runs pending main-looper tasks and
		// scans every hit again.
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			for (String hit : hits(app)) {
				// A hit matches when it contains every given fragment, such as t=event and ea=Won,
				// in its URL-encoded form.
				if (Arrays.stream(parts).allMatch(hit::contains)) return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no hit with " + Arrays.toString(parts) + " in " + hits(app));
	}

	@Test
	public void theGamesCallsBecomeHits() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		AnalyticsModule.createAnalytics(activity);
		// Creating analytics on its own must produce a screen view named LS%20GL.
		waitForHit("t=screenview", "cd=LS%20GL", "tid=UA-00000000-0");

		AnalyticsModule.sendEvent("Level", "Won", "Forest");
		waitForHit("t=event", "ec=Level", "ea=Won", "el=Forest");

		AnalyticsModule.setScreen("Menu");
		waitForHit("t=screenview", "cd=Menu");

		Robolectric.buildActivity(Activity.class).setup();
		// A second activity taken through setup() is reported by its class name, which shows that
		// activity tracking is on.
		waitForHit("t=screenview", "cd=android.app.Activity");

		assertNotNull(AnalyticsModule.getInstance());
		assertSame(AnalyticsModule.getInstance(), AnalyticsModule.getInstance());
		assertSame(activity, AnalyticsModule.getActivity());

		GaltaTraApplication application = (GaltaTraApplication) activity.getApplication();
		assertSame(application.getTracker(TrackerName.APP_TRACKER), application.getTracker(TrackerName.APP_TRACKER));
		// Only the app tracker is ever made; the global tracker stays null.
		assertNull(application.getTracker(TrackerName.GLOBAL_TRACKER));
	}
}
