/*
 * Holds a Context so that it can open a URL in whatever app handles ACTION_VIEW, and run the
 * device vibrator for 100 milliseconds.
 */
package com.pelvivel.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

public class Utils {
	private Context mContext;
	
	public Utils(Context context) {
		this.mContext = context;
	}
	
	/**
	 * Throws ActivityNotFoundException when no app takes the URL; KingCrab.rate relies on it.
	 */
	public void openURL(String url) {
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	public void vibrate() {
		// The vibrator is looked up again on each call rather than kept in a field.
		Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(100);
	}
}
