/* Stand-in for the StartApp SDK's interstitial, which no registry here serves: it logs each call
 * and fetches and shows no ad. */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	/**
	 * Ignores the context, which the SDK's ad uses to load and show ads.
	 */
	public StartAppAd(Context context) {
	}

	public void showAd() {
		Log.d("StartAppAd", "showAd");
	}

	public void loadAd() {
		Log.d("StartAppAd", "loadAd");
	}

	public void onResume() {
		Log.d("StartAppAd", "onResume");
	}

	public void onPause() {
		Log.d("StartAppAd", "onPause");
	}

	public void onBackPressed() {
		Log.d("StartAppAd", "onBackPressed");
	}
}
