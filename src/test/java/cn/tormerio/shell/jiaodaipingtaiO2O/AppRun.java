package cn.tormerio.shell.jiaodaipingtaiO2O;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;

/**
 * Runs the app as its users start it: the backend stand-in, then AppsSplashActivity, then the home page
 * activity that the splash starts. Robolectric's main looper is paused: the app's worker threads answer,
 * then the looper is idled.
 */
public final class AppRun {

	/**
	 * Static helpers only.
	 */
	private AppRun() {
	}

	/** Starts the backend stand-in and the splash, and returns the home page activity it opens. */
	public static Activity startApp() throws Exception {
		// The server is started before the splash, which asks it for data.
		BackendServer.start();
		// a new process: no login screen that a page opened is waiting
		AppsUtils.loginRedirectPending = false;
		// a phone's storage is mounted (the message database lives there)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity splash = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		// Two seconds of looper time let the splash's delayed start of the home page run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Robolectric only records the intent; startNext builds its activity.
		Intent next = shadowOf(splash).getNextStartedActivity();
		return startNext(next);
	}

	/** Starts the activity of an intent that the app sent. */
	@SuppressWarnings("unchecked")
	public static Activity startNext(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/**
	 * Opens a tab of data.info from the home page the way the home page does (its root fragment pushes the
	 * tab's fragment class with the tab's bundle), and returns the tab's fragment once it settled.
	 */
	public static AppsFragment openTab(Activity home, String customizeTabId) throws Exception {
		// The list is copied, so adding the special tabs leaves data.info's own list unchanged.
		List<AppsFragmentInfo> tabs = new ArrayList<AppsFragmentInfo>(AppsDataInfo.getInstance(home).getAllTabList());
		tabs.addAll(AppsDataInfo.getInstance(home).getSpecialAllListTab());
		for (AppsFragmentInfo info : tabs) {
			// The first tab with that id wins; an unknown id throws below.
			if (info.getCustomizeTabId().equals(customizeTabId)) {
				Bundle bundle = new Bundle();
				bundle.putString("fragment", info.getClassName());
				bundle.putString("customizedTabId", info.getCustomizeTabId());
				bundle.putString("sysTabName", info.getSysTabName());
				bundle.putString("homePage", info.getHomePage());
				bundle.putString("title", info.getTitle());
				bundle.putInt("index", info.getIndex());
				bundle.putBoolean("isFromCardNo", info.isFromCardNo());
				AppsFragment tab = ((AppsFragmentActivity) home).rootFragment.pushNext(info.getClassName(), true, bundle);
				settle();
				return tab;
			}
		}
		throw new IllegalArgumentException("no tab " + customizeTabId + " in data.info");
	}

	/** Idles the main looper until the condition holds (the server answers on worker threads), 10 s at most. */
	public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 50 ms make the 10 s. The looper is idled before each check, so a condition
		// that already holds returns without sleeping.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** Lets the requests that are under way answer. */
	public static void settle() throws InterruptedException {
		// Always about 500 ms, pending or not. The final idle runs what arrived during the last
		// sleep.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the visible text views under a view. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Hidden subtrees, whether GONE or INVISIBLE, are skipped whole, so their texts never
		// count.
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, so blank views add nothing to the list.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
