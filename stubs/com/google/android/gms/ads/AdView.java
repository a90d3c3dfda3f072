/* Stand-in for Google Mobile Ads' banner view, which no registry here serves: an empty view that
 * logs each call and fetches no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Extends View, whereas the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		Log.d("AdView", "setAdSize " + adSize);
	}

	public void setAdUnitId(String adUnitId) {
		Log.d("AdView", "setAdUnitId " + adUnitId);
	}

	public void loadAd(AdRequest request) {
		Log.d("AdView", "loadAd " + request);
	}

	public void resume() {
		Log.d("AdView", "resume");
	}

	public void pause() {
		Log.d("AdView", "pause");
	}

	public void destroy() {
		Log.d("AdView", "destroy");
	}
}
