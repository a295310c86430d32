/*
 * Builds and caches Google Analytics trackers per tracker kind for the application, handing them
 * to callers such as AnalyticsModule.
 */
package com.galtatra.analytics;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.galtatra.R;

import java.util.HashMap;

public class GaltaTraApplication extends Application {

	private static final String PROPERTY_ID = "UA-00000000-0";

	private static final String TAG = "MyApp";
	public static int GENERAL_TRACKER = 0;
	

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized so that concurrent callers create each kind at most once; the first call for a
	 * kind also turns dry run off and sets the library log level to INFO. A null result is cached
	 * too, so later calls for GLOBAL_TRACKER or ECOMMERCE_TRACKER return null without retrying.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		Log.d(TAG, "getTracker()");
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			analytics.setDryRun(false);
			analytics.getLogger().setLogLevel(Logger.LogLevel.INFO);

			// Only the app tracker is configured; other tracker kinds stay null
			Tracker t;
			if (trackerId == TrackerName.APP_TRACKER) {
				t = analytics.newTracker(R.xml.app_tracker);
			} else if (trackerId == TrackerName.GLOBAL_TRACKER) {
				t = null;
			}

			else {
				t = null;
			}
			
			if(t != null)
				t.enableAdvertisingIdCollection(true);
			
			mTrackers.put(trackerId, t);
			Log.d(TAG, "getTracker() DONE");
		}
		return mTrackers.get(trackerId);
	}

}
