package cn.tormerio.base.product_level3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.time.Duration;
import java.util.List;

/**
 * Walks the Product_Level3 tab (data.info 1101) as a user does.
 */
public final class Level3Run {

	private Level3Run() {
	}

	/** The texts on screen once the list views are laid out. */
	public static List<String> shown(View view) {
		// Idling the main looper for 100 ms lets adapters lay out their rows, so the row texts are
		// included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return AppRun.texts(view);
	}

	/** The fragment the home page shows now. */
	public static Fragment current(Activity home) {
		// Only the fragment in R.id.fragment_content counts as the current screen.
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/** Waits for a screen of that type showing that text. */
	public static <T extends Fragment> T waitFor(Activity home, Class<T> type, String text) throws Exception {
		// current(home) is read again on every check because the screen can change while waiting.
		// On timeout the message names the type and the text.
		assertTrue(type + " showing " + text, AppRun.waitFor(() -> type.isInstance(current(home))
				&& current(home).getView() != null && shown(current(home).getView()).contains(text)));
		return type.cast(current(home));
	}

	/** A tap on the text, as on the row or button that holds it. */
	public static void tap(View root, String text) throws Exception {
		// The text must be on screen; find returns null otherwise.
		View view = find(root, text);
		// The climb stops at the nearest clickable ancestor or at a list row. A row is clicked
		// through its AdapterView so that item listeners fire.
		while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (view.hasOnClickListeners()) {
			view.performClick();
		} else {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			list.performItemClick(view, list.getPositionForView(view), 0);
		}
		AppRun.settle();
	}

	private static View find(View view, String text) {
		// Only an exact match of the whole text counts. The search is depth first and the first
		// match wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A tap on a view of the current screen. */
	public static void tap(Activity home, int id) throws Exception {
		current(home).getView().findViewById(id).performClick();
		AppRun.settle();
	}

	/** A member signed in, as the member tab leaves it. */
	public static void login(Activity home) {
		// Login is written straight to prefs. Other tests expect memberId 9002 and the name 阿明 on
		// screen.
		AppsUtils.setLogin(true, home);
		PrefsConfig.saveConfig(home, "loginFile", "memberId", "9002", 5, true);
		PrefsConfig.saveConfig(home, "loginFile", "loginName", "阿明", 5, true);
	}

	/** From the start: the tab, its search for the keyword, the shop of the first result. */
	public static Product_Level3Layout1ShopDetailFragment openShop(Activity home, String keyword, String shop) throws Exception {
		AppRun.openTab(home, "1101");
		tap(home, R.id.group_buying_btn_search);
		((EditText) current(home).getView().findViewById(R.id.et_homepage_search)).setText(keyword);
		tap(home, R.id.img_search_homepage);
		// Search results can be any fragment type, so the wait is only for the shop's name.
		waitFor(home, Fragment.class, shop);
		tap(current(home).getView(), shop);
		return waitFor(home, Product_Level3Layout1ShopDetailFragment.class, shop);
	}

	/** From the start: the tab, then a group buying product under its shop. */
	public static Product_Level3Layout1GroupDetailFragment openGroup(Activity home, String product) throws Exception {
		View tab = AppRun.openTab(home, "1101").getView();
		// The tab loads its list asynchronously; the tap happens only once the product is shown.
		assertTrue(AppRun.waitFor(() -> shown(tab).contains(product)));
		tap(tab, product);
		return waitFor(home, Product_Level3Layout1GroupDetailFragment.class, product);
	}
}
