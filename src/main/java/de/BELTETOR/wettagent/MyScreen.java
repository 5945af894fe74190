/*
 * Caches the screen size class read from the first activity passed in. Later calls ignore their
 * argument and return the same instance.
 */
package de.BELTETOR.wettagent;

import android.app.Activity;
import android.content.res.Configuration;

public class MyScreen {
	private static MyScreen mInstance;

	private final MyScreenSize mScreen;

	private MyScreen(Activity activity) {
		// The masked value indexes the enum directly, so a NORMAL layout (value 2) gives NORMAL.
		mScreen = MyScreenSize.values()[activity.getResources()
				.getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK];
	}

	public static MyScreen getInstance(Activity activity) {
		if (mInstance == null) {
			mInstance = new MyScreen(activity);
		}
		return mInstance;
	}

	public MyScreenSize getScreen() {
		return mScreen;
	}
}
