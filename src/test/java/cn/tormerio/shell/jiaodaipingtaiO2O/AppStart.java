package cn.tormerio.shell.jiaodaipingtaiO2O;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (no test): starts the backend stand-in and the app from
 * AppsSplashActivity under Robolectric, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Prints only; nothing is asserted.
		Activity home = AppRun.startApp();
		show(home);
	}

	static void show(Activity activity) {
		System.out.println("==== screen ====");
		System.out.println("activity: " + activity.getClass().getName());
		if (activity instanceof FragmentActivity) {
			// Printed as "-" when fragment_content holds no fragment.
			Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
			System.out.println("fragment: " + (fragment == null ? "-" : fragment.getClass().getName()));
		}
		System.out.println("title: " + activity.getTitle());
		// Only visible, non-empty texts are printed.
		for (String text : AppRun.texts(activity.getWindow().getDecorView())) {
			System.out.println("text: " + text);
		}
		System.out.println("================");
	}
}
