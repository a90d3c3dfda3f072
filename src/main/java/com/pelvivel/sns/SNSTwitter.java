/*
 * Opens a prefilled tweet-compose page through an ACTION_VIEW intent.
 */
package com.pelvivel.sns;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SNSTwitter {
	private Context mContext;
	
	public SNSTwitter(Context context) {
		this.mContext = context;
	}
	
	public void tweet(String tweetText) {
		String tweetUrl = String.format("http://twitter.com/intent/tweet?text=%s", tweetText);
		// Turns '#' into %23 so hashtags stay in the text instead of starting a URL fragment.
		tweetUrl = tweetUrl.replaceAll("#", "%23");
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl)));
	}
}
