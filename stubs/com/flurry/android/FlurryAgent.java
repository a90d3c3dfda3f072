/* Stand-in for Flurry's analytics SDK, which no registry here serves: it logs each call. */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	/**
	 * Starts no session and sends nothing, whereas Flurry's SDK begins an analytics session here.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.d("FlurryAgent", "onStartSession " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.d("FlurryAgent", "onEndSession");
	}
}
