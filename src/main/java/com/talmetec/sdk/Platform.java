package com.talmetec.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Ties the SDK to the app: opens the datastore and follows the activities, so a session ends when
 * the app goes to the background and a new one starts when it comes back.
 */
final class Platform {

	private static Application application;

	private Platform() {
	}

	static synchronized void initializeWithActivity(Activity activity) {
		Datastore.initialize();
		Application app = activity.getApplication();
		if (app != application) {
			app.registerActivityLifecycleCallbacks(new SessionTracker());
			application = app;
		}
	}

	static synchronized boolean isInitialized() {
		return application != null;
	}

	private static final class SessionTracker implements Application.ActivityLifecycleCallbacks {

		@Override
		public void onActivityResumed(Activity activity) {
			if (SdkState.isInitialized())
				AnalyticsFacade.startSession();
		}

		@Override
		public void onActivityPaused(Activity activity) {
			if (SdkState.isInitialized())
				AnalyticsFacade.endSession();
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	}
}
