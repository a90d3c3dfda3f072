/* Stand-in for the StartApp SDK, which no registry here serves: it logs the call. */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {
	/**
	 * Sets nothing up, whereas the SDK's init registers the app for ads.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
		Log.d("StartAppSDK", "init " + developerId + " " + appId + " " + returnAds);
	}
}
