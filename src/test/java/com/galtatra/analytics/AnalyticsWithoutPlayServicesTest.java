/*
 * Without the Play services shadow, Robolectric has no Play services app, so createAnalytics must
 * leave no stored hit while Adjust still logs its setup.
 */
package com.galtatra.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsWithoutPlayServicesTest {

	@Test
	public void noTrackerNoHitButAdjustIsSetUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		AnalyticsModule.createAnalytics(Robolectric.buildActivity(Activity.class).create().get());
		// About one second of idling the main looper gives any hit time to be stored before the
		// empty list is checked.
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertEquals(Collections.emptyList(), AnalyticsModuleTest.hits(app));
		assertFalse(ShadowLog.getLogsForTag("Adjust").isEmpty());
	}
}
