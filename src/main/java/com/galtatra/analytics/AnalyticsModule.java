/*
 * Sends app-usage analytics to Google Analytics and Adjust through static methods that share one
 * stored activity and one tracker. createAnalytics must run first: it stores the activity and,
 * only when Google Play services report success, fetches the app tracker from the application,
 * sends an initial screen view and turns on automatic activity reports; it then starts Adjust in
 * production mode either way. The lifecycle methods forward start/stop and resume/pause to the two
 * libraries. sendEvent and setScreen send hits through the shared tracker and so depend on it
 * having been set.
 */
package com.galtatra.analytics;

import android.app.Activity;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class AnalyticsModule {
	private static AnalyticsModule _instance = new AnalyticsModule();
	private static Activity _activity;
	
	private static String TAG =  "AnalyticsModule";
	private static Tracker tracker;
	
	
	public static AnalyticsModule getInstance() {
		return _instance;
	}
	
	public static Activity getActivity() {
		return _activity;
	}
	
	public static void setActivity(Activity a) {
		_activity = a;
	}
	
	
	public static void createAnalytics(Activity a) {
		_activity = a;
		// The app's Application class must be GaltaTraApplication, or this cast throws
		// ClassCastException.
		GaltaTraApplication application = (GaltaTraApplication) a.getApplication();
		// When Play services are missing or out of date, the whole Google Analytics setup is
		// skipped and tracker stays unset, while Adjust below is still started.
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(_activity) == ConnectionResult.SUCCESS) 
		{
		    // Get tracker.
			GoogleAnalytics.getInstance(_activity);
		    tracker = null;
		    tracker = application.getTracker(GaltaTraApplication.TrackerName.APP_TRACKER);
		    tracker.setScreenName("LS GL");
		    tracker.send(new HitBuilders.AppViewBuilder().build());
		    tracker.enableAdvertisingIdCollection(true);
		    GoogleAnalytics.getInstance(_activity).enableAutoActivityReports(application);
		    Log.d(TAG, String.valueOf(GoogleAnalytics.getInstance(_activity).isDryRunEnabled()));
		    // This runs after getTracker has set the log level to INFO, so VERBOSE is the one that
		    // stays.
		    GoogleAnalytics.getInstance(_activity).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		}
		
		String appToken = "ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(_activity, appToken, environment);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        
	}
	
	/**
	 * Uses the activity stored by createAnalytics or setActivity, so one of those must have run
	 * before this.
	 */
	public static void startActivityTracking() {
		GoogleAnalytics.getInstance(_activity).reportActivityStart(_activity);
	}
	
	public static void stopActivityTracking() {
		GoogleAnalytics.getInstance(_activity).reportActivityStop(_activity);
	}
	
	public static void adjust_onResume() {
		Adjust.onResume();
	}
	
	public static void adjust_onPause() {
		Adjust.onPause();
	}
	
	/**
	 * Each call sends one Google Analytics event and also one Adjust event under a single fixed
	 * token, so every category, action and label maps to the same Adjust event.
	 */
	public static void sendEvent(String category, String action, String label) {
		tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
		
		Log.d(TAG, category + ", " + action + ", " + label);
		
		String eventToken = "ADJUST_EVENT_TOKEN";
        AdjustEvent adj = new AdjustEvent(eventToken);
		Log.d(TAG, String.valueOf(adj.isValid()));
		Adjust.trackEvent(adj); 
		
	}
	
	public static void setScreen(String s) {
		tracker.setScreenName(s);
		tracker.send(new HitBuilders.AppViewBuilder().build());
		Log.d(TAG, "Screen name: " + s);
	}
	
}
