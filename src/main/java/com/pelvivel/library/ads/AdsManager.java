/*
 * Shows a banner from one of two ad networks, AdMob or StartApp, chosen by the AdsType given to
 * the constructor, and shows StartApp interstitials. Either banner is added once as a top-centered
 * overlay through addContentView, so the Context must be an Activity. The lifecycle methods
 * forward to whichever ad objects exist. Once a StartApp interstitial has been created, resume and
 * pause go to it and not to the AdMob view.
 */
package com.pelvivel.library.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class AdsManager {
	public enum AdsType {
		AdsTypeAdmob,
		AdsTypeStartApp
	}
	
	private final String DEVELOPER_ID = "YOUR_STARTAPP_DEVELOPER_ID";
	private final String APP_ID = "YOUR_STARTAPP_APP_ID";
	private AdsType mAdType;
	private Context mContext;
	private Banner mSTABanner;
	private StartAppAd mStartAppAd;
	private AdView mAdView;
	private final int WC = FrameLayout.LayoutParams.WRAP_CONTENT;
	private static final String AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
	
	public AdsManager(Context ctx) {
		this.mContext = ctx;
	}
	
	public AdsManager(Context ctx, AdsType adType) {
		this.mContext = ctx;
		this.mAdType = adType;
		
		// StartApp needs its SDK initialized with these IDs before showBannerAd builds a Banner.
		if (adType == AdsType.AdsTypeStartApp) {
			StartAppSDK.init(mContext, DEVELOPER_ID, APP_ID, false);
		}
	}
	
	public static void showAds(Context ctx, AdsType adType) {
		new AdsManager(ctx, adType).showBannerAd();
	}
	
	/**
	 * Requires mAdType to be set, since switching on a null enum throws, and the one-argument
	 * constructor leaves it null. Repeated calls add no second banner, because each branch creates
	 * its view only while the field is null.
	 */
	public void showBannerAd() {
		switch (mAdType) {
		case AdsTypeAdmob:
			// This branch touches views directly, so the caller must already be on the UI thread,
			// as KingCrab's onPostExecute is.
			if (mAdView == null) {
				// 1. Create ad view.
				mAdView = new AdView(mContext);
				mAdView.setAdSize(AdSize.SMART_BANNER);
				mAdView.setAdUnitId(AD_UNIT_ID);
				// 2. Add the AdView to the view hierarchy. The view will have no size until the ad is loaded.
				FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(WC, WC);
				adParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				((Activity) mContext).addContentView(mAdView, adParams);
				// 3. Load an ad into the AdView.
				AdRequest adRequest = new AdRequest.Builder()
		        .addTestDevice("061447D140F22412AED44C1F23CC60D6")
		        .addTestDevice("67DE8AB81E3FA9CF04AB88D176305640")
		        .addTestDevice("22B2A373026ACBE499D85C7CC149A068")
		        .build();
				mAdView.loadAd(adRequest);
			}
			break;
		// Unlike the AdMob branch, this case posts its work to the UI thread, so it may be called
		// from any thread.
		case AdsTypeStartApp:
			((Activity)mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mSTABanner == null) {
						mSTABanner = new Banner(mContext);
						FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(WC, WC);
						adParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
						((Activity) mContext).addContentView(mSTABanner, adParams);
					}
				}
			});
			break;
		default:
			break;
		}
	}
	
	public void showInterstitialAd() {
		((Activity)mContext).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The ad is created once; every call shows it and loads the next one.
				if (mStartAppAd == null) {
					mStartAppAd = new StartAppAd(mContext);
				}
				mStartAppAd.showAd();
				mStartAppAd.loadAd();
			}
		});
	}
    
    public void onResume() {
    	if (mStartAppAd != null) {
    		mStartAppAd.onResume();
    	} else if (mAdView != null) {
    		// Resume any paused AdMob ad.
    		mAdView.resume();
		}
    }
	
	public void onBackPressed() {
    	if (mStartAppAd != null) {
    		mStartAppAd.onBackPressed();
    	}
    }
	
	public void onPause() {
    	if (mStartAppAd != null) {
    		mStartAppAd.onPause();
    	} else if (mAdView != null) {
    		// Pause the AdMob ad.
    		mAdView.pause();
		}
    }
	
	public void onDestroy() {
    	// Destroy any AdMob ad.
    	if (mAdView != null) {
    		mAdView.destroy();
    	}
    }
}
