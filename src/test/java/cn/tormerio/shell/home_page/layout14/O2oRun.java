package cn.tormerio.shell.home_page.layout14;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import java.time.Duration;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.DataInfoForTests;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsLocationService;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * Runs the O2O home pages (layouts 14 and 26) as their users start them: a position from the location
 * service, the splash, the home page of data.info's layout, the city chosen on first start.
 */
public final class O2oRun {

	/**
	 * Static helpers only.
	 */
	private O2oRun() {
	}

	/** Feeds Android's location service a position and runs AppsLocationService, as the splash starts it. */
	public static void feedPosition(double latitude, double longitude) {
		Application app = RuntimeEnvironment.getApplication();
		LocationManager manager = app.getSystemService(LocationManager.class);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// The GPS provider is enabled before the position is simulated on it.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).simulateLocation(location);
		// Creates and starts the service as the splash would, after the position is in place.
		Robolectric.setupService(AppsLocationService.class);
	}

	/**
	 * Starts the app with a home page layout of data.info and returns the activity that shows the home page
	 * fragment: layout14's first tab (the activity its TabHost runs inside it), layout26 itself.
	 */
	public static AppsFragmentActivity start(String layout) throws Exception {
		// Chosen before the app starts, so the splash opens this layout's home page.
		DataInfoForTests.useHomePageLayout(RuntimeEnvironment.getApplication(), layout);
		Activity home = AppRun.startApp();
		TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
		// Only layouts with a TabHost, such as layout14, take this branch; layout26 is returned as
		// started.
		if (tabs != null) {
			// the TabHost's content: the tab's activity runs inside the home page, which is its parent (Robolectric
			// can't run the LocalActivityManager that does it in the program)
			Intent intent = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
			ActivityController<? extends Activity> tab = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			// The parent is set before setup, so the tab's activity already has the home page as
			// parent while it is created.
			shadowOf(tab.get()).setParent(home);
			// From here on, home is the tab's activity, which holds the fragments.
			home = tab.setup().get();
			AppRun.settle();
		}
		return (AppsFragmentActivity) home;
	}

	/** Starts layout14's home page and chooses a city in the list it opens on first start. */
	public static AppsFragmentActivity startWithCity(int city) throws Exception {
		// The same position as Layout14Test feeds; without one the distances stay blank.
		feedPosition(23.13, 113.26);
		AppsFragmentActivity activity = start("layout14");
		chooseCity(activity, city);
		return activity;
	}

	public static AppsFragment current(AppsFragmentActivity activity) {
		return activity.GetCurrentFragment();
	}

	/** Taps a city of the open city list; the list goes back to the home page 200 ms later. */
	public static void chooseCity(AppsFragmentActivity activity, int city) throws Exception {
		ListView list = (ListView) current(activity).getView().findViewById(R.id.oto_listView_city);
		// The position counts header rows, so city 0 is the first city below any headers.
		list.performItemClick(null, city + list.getHeaderViewsCount(), 0);
		// 500 ms covers the list's 200 ms delay with margin.
		later(500);
		AppRun.settle();
	}

	/** Lets the delayed tasks of the next milliseconds run. */
	public static void later(long millis) {
		// Advances the paused main looper's clock and runs every task due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Pulls a pull-to-refresh view down far enough and lets go. */
	public static void pullDown(View view) {
		// All events share one timestamp, so the view gets one gesture with no elapsed time.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// Down at y 10, then moves at 60, 160 … 1160, then up at 1200: a drag of 1190 px.
		for (int y = 60; y <= 1200; y += 100) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
	}

	/** The backend stand-in's O2O content (changes show in the next answers). */
	public static JSONObject store() throws Exception {
		// Changes made here stay for later tests unless a test undoes them.
		return BackendServer.start().store().part("o2o");
	}
}
