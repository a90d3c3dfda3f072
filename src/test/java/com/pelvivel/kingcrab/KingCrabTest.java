/*
 * Drives the KingCrab activity under Robolectric and checks, through Robolectric shadows and the
 * stubs' log lines, what the activity starts, which banner the remote config picks, how ads and
 * analytics follow the lifecycle, and which URLs its static helpers open. The static block serves
 * configBody from a loopback server and sends every https URL there, so the config fetch never
 * leaves the machine. setUp queues AsyncTask work instead of running it, so each test chooses when
 * the config task runs by calling finishAdsTask.
 */
package com.pelvivel.kingcrab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.pelvivel.library.ads.AdsManager;
import com.pelvivel.library.ads.AdsManager.AdsType;
import com.pelvivel.sns.SNSTwitter;
import com.startapp.android.publish.banner.Banner;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class KingCrabTest {
	private static final String STORE = "http://play.google.com/store/apps/details?id=com.welnenor.turtleclone";
	/** What this machine serves at KingCrab's config address; null: the host can't be reached. */
	private static volatile String configBody;
	/**
	 * Background halves of AsyncTasks, kept in hand-off order; only finishAdsTask runs them.
	 */
	private final List<Runnable> backgroundTasks = new ArrayList<>();

	static {
		try {
			// Port 0 lets the system pick a free port, which is read back when redirecting; a
			// backlog of 0 takes the system default.
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			// Answers every path with 200 and configBody's bytes; it is reached only while
			// configBody is non-null, because the stream handler below throws first.
			server.createContext("/", exchange -> {
				byte[] body = configBody.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			server.start();
			// A JVM accepts this factory only once, hence the static block; returning null for
			// every other protocol keeps the default handlers, including the http one that the
			// redirect uses.
			URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					// A null body makes the fetch fail as an unreachable host would.
					if (configBody == null) {
						throw new UnknownHostException(url.getHost());
					}
					// Keeps the requested URL's path and query and swaps in the loopback server.
					return new URL("http", "127.0.0.1", server.getAddress().getPort(), url.getFile()).openConnection();
				}
			});
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Before
	public void setUp() throws Exception {
		ShadowLog.stream = System.out;
		// The config fetch now waits in backgroundTasks until finishAdsTask runs it.
		ShadowPausedAsyncTask.overrideExecutor(backgroundTasks::add);
		// The null receiver works because mAdsManager is static, so a manager would outlive its
		// activity; clearing it keeps one test's manager out of the next.
		java.lang.reflect.Field adsManager = KingCrab.class.getDeclaredField("mAdsManager");
		adsManager.setAccessible(true);
		adsManager.set(null, null);
	}

	private ActivityController<KingCrab> start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(KingCrab.class, launcher).setup();
	}

	/** Runs the ad-config task's background part, then hands its result to the UI thread. */
	private void finishAdsTask() {
		// Runs the oldest queued task; with none queued, remove throws IndexOutOfBoundsException.
		backgroundTasks.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ViewGroup content(KingCrab game) {
		return game.findViewById(android.R.id.content);
	}

	private static String opened(KingCrab game) {
		// Consumes the intent, so successive calls give successive launches; with none started,
		// getDataString is called on null and throws.
		return shadowOf(game).getNextStartedActivity().getDataString();
	}

	/** The messages that the stand-in with this tag logged, a line each. */
	private static String logs(String tag) {
		StringBuilder logs = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Ending each message with a newline lets "" mean no calls and lets a test compare an
			// exact call sequence.
			logs.append(item.msg).append('\n');
		}
		return logs.toString();
	}

	@Test
	public void startsTheGame() {
		KingCrab game = start().get();
		assertEquals("com.welnenor.turtleclone", game.getPackageName());
		assertTrue(content(game).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// Red, green and blue 5, 6 and 5, alpha 0, depth 16, stencil 8.
		assertEquals("setEGLConfigChooser 5 6 5 0 16 8\n", logs("Cocos2dxGLSurfaceView"));
		// Only the config fetch is queued at start.
		assertEquals(1, backgroundTasks.size());
	}

	@Test
	public void remoteConfigPicksTheBanner() {
		// Only adType 2 gives a Banner; adType 0, a missing key, unparsable text and an
		// unreachable host (null) all give an AdView.
		String[] bodies = {"{\"adType\":2}", "{\"adType\":0}", "{}", "not json", null};
		for (String body : bodies) {
			// The server reads configBody at request time, so this value decides the fetch of the
			// next launch.
			configBody = body;
			KingCrab game = start().get();
			finishAdsTask();
			View banner = content(game).getChildAt(1);
			assertEquals(body, 2, content(game).getChildCount());
			// This is a reference comparison, so only the first array element expects a Banner.
			assertEquals(body, body == bodies[0] ? Banner.class : AdView.class, banner.getClass());
			assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
					((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		}
		// Logs build up over all five launches, so only their first lines are checked.
		assertTrue(logs("StartAppSDK").startsWith("init"));
		assertTrue(logs("AdView").startsWith("setAdSize SMART_BANNER\nsetAdUnitId YOUR_ADMOB_AD_UNIT_ID\nloadAd testDevices"));
	}

	@Test
	public void analyticsSessionFollowsStartAndStop() {
		start().pause().stop();
		assertEquals("onStartSession YOUR_FLURRY_API_KEY\nonEndSession\n", logs("FlurryAgent"));
	}

	@Test
	public void adsFollowTheActivityOnceTheTaskEnds() {
		configBody = "{}";
		ActivityController<KingCrab> game = start();
		game.pause().resume().get().onBackPressed();
		// Lifecycle calls made before the task ends reach no AdView.
		assertEquals("", logs("AdView"));
		finishAdsTask();
		game.pause().resume().pause().stop().destroy();
		// stop logs nothing; pause, resume and destroy map one to one onto AdView calls.
		assertTrue(logs("AdView").endsWith("\npause\nresume\npause\ndestroy\n"));

		AdsManager manager = new AdsManager(start().get(), AdsType.AdsTypeStartApp);
		manager.showInterstitialAd();
		manager.onResume();
		manager.onPause();
		manager.onBackPressed();
		// showInterstitialAd logs as well, so only the last three lines are checked.
		assertTrue(logs("StartAppAd").endsWith("onResume\nonPause\nonBackPressed\n"));
	}

	@Test
	public void openURLOpensIt() {
		KingCrab game = start().get();
		KingCrab.openURL("https://example.com/news");
		assertEquals("https://example.com/news", opened(game));
	}

	@Test
	public void rateOpensTheMarketOrElseTheWebStore() {
		KingCrab game = start().get();
		KingCrab.rate();
		assertEquals("market://details?id=com.welnenor.turtleclone", opened(game));

		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = browser.activityInfo.name = "browser";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
		// With checks on, startActivity throws when nothing resolves, so the market intent fails
		// and rate falls back to the store page, the only intent given a handler.
		shadowOf(game.getApplication()).checkActivities(true);
		KingCrab.rate();
		assertEquals(STORE, opened(game));
	}

	@Test
	public void shareTwitterTweetsScoreAndStoreLink() {
		KingCrab game = start().get();
		KingCrab.shareTwitter(1234);
		String tweet = opened(game);
		assertTrue(tweet, tweet.startsWith("http://twitter.com/intent/tweet?text=1234 is mine new highscore"));
		assertTrue(tweet, tweet.endsWith("Try it for free! " + STORE));

		new SNSTwitter(game).tweet("#KingCrab");
		// The text is URL-encoded: '#' becomes %23.
		assertEquals("http://twitter.com/intent/tweet?text=%23KingCrab", opened(game));
	}

	@Test
	public void vibrateVibrates() {
		KingCrab game = start().get();
		KingCrab.vibrate();
		assertTrue(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void showAdsShowsOneBannerOfTheType() {
		KingCrab game = start().get();
		AdsManager.showAds(game, AdsType.AdsTypeStartApp);
		assertTrue(content(game).getChildAt(1) instanceof Banner);

		for (AdsType type : AdsType.values()) {
			game = start().get();
			AdsManager manager = new AdsManager(game, type);
			manager.showBannerAd();
			manager.showBannerAd();
			// The second showBannerAd adds nothing, so for every type only the GL view and one
			// banner remain.
			assertEquals(2, content(game).getChildCount());
		}
	}

	@Test
	public void everyInterstitialCallShowsOnTheUIThread() throws InterruptedException {
		AdsManager manager = new AdsManager(start().get(), AdsType.AdsTypeStartApp);
		Thread caller = new Thread(manager::showInterstitialAd);
		caller.start();
		caller.join();
		// Called off the main thread, the show is posted to the UI thread and logs nothing until
		// the looper idles.
		assertEquals("", logs("StartAppAd"));
		shadowOf(Looper.getMainLooper()).idle();
		manager.showInterstitialAd();
		// Each show is followed by a loadAd, and the posted call logs before the direct one.
		assertEquals("showAd\nloadAd\nshowAd\nloadAd\n", logs("StartAppAd"));
	}
}
