/*
 * Hosts the cocos2d-x game in an Android activity and offers static helpers for opening links,
 * rating, sharing a score and vibrating. On create it keeps itself in a static context. An
 * AsyncTask then fetches a remote JSON config off the main thread to pick the ad network, and
 * builds the shared AdsManager back on the UI thread. Lifecycle callbacks forward to Flurry
 * sessions and to that manager. The manager exists only after the download finishes, so each
 * forward first checks it for null.
 */
package com.pelvivel.kingcrab;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.pelvivel.library.ads.AdsManager;
import com.pelvivel.library.ads.AdsManager.AdsType;
import com.pelvivel.sns.SNSTwitter;
import com.pelvivel.util.JSONDownloader;
import com.pelvivel.util.Utils;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class KingCrab extends Cocos2dxActivity {
    private final String AD_CONFIG_URL = "https://kingcrab.example/king_crab_config.json";
    private final String KEY_AD_TYPE = "adType";
    private static Context mContext;
	private static AdsManager mAdsManager;
	private final String API_KEY = "YOUR_FLURRY_API_KEY";

    static {
        System.loadLibrary("cocos2dcpp");
    }
    
    /**
     * Blocks on a network download, so it runs only from AdsManagerTask's background thread. A
     * config of {"adType":1} gives StartApp. AdMob results from a value of 0, a missing or
     * non-integer key (the JSONException leaves type at 0), or a failed download.
     */
    public AdsType getAdType() {
    	AdsType adType = AdsType.AdsTypeAdmob;
    	int type = 0;
    	JSONObject jsonObject = JSONDownloader.downloadJSONFromURL(AD_CONFIG_URL);
    	if (jsonObject != null) {
    		try {
				type = jsonObject.getInt(KEY_AD_TYPE);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		if (type != 0) {
    			adType = AdsType.AdsTypeStartApp;
    		}
    	}
    	
    	return adType;
    }
    
    @Override
	protected void onStart()
	{
	     super.onStart();
	     FlurryAgent.onStartSession(mContext, API_KEY);
	}
    
    @Override
    protected void onStop()
    {
       super.onStop();
       FlurryAgent.onEndSession(mContext);
    }
    
	@Override
	protected void onResume()
	{
	    super.onResume();
	    
	    if (mAdsManager != null) {
			mAdsManager.onResume();
		}
	}    
    
    @Override
	protected void onPause() {
    	super.onPause();
    	if (mAdsManager != null) {
			mAdsManager.onPause();
		}
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if (mAdsManager != null) {
			mAdsManager.onDestroy();
		}
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	if (mAdsManager != null) {
			mAdsManager.onBackPressed();
		}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Set before the task starts, because onPostExecute and the static helpers all read
    	// mContext.
    	mContext = this;
    	new AdsManagerTask().execute();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB565 with a 16-bit depth and 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
        return glSurfaceView;
    }
    
    public static void openURL(String url) {
		new Utils(mContext).openURL(url);
	}

	public static void rate() {
		Utils ut = new Utils(mContext);
		try {
			// Tries the Play Store app link first and falls back to the web page if that attempt
			// throws.
			ut.openURL("market://details?id=" + mContext.getPackageName());
		} catch (Exception e) {
			ut.openURL("http://play.google.com/store/apps/details?id=" + mContext.getPackageName());
		}
	}
	
	public static void shareTwitter(int score) {
		String shareText = String.format(Locale.getDefault(), 
				Constants.SHARE_TEXT, score, 
				"http://play.google.com/store/apps/details?id=" + mContext.getPackageName());
		
		new SNSTwitter(mContext).tweet(shareText);
	}
	
	public static void vibrate() {
		try {
			new Utils(mContext).vibrate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    private class AdsManagerTask extends AsyncTask<Void, Void, AdsType>{
    	@Override
    	protected AdsType doInBackground(Void... params) {
    		return getAdType();
    	}

		@Override
		protected void onPostExecute(AdsType result) {
			mAdsManager = new AdsManager(mContext, result);
	    	mAdsManager.showBannerAd();
		}
    }
}
