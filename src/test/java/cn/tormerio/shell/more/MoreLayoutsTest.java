/*
 * Runs the four "more" layouts through one scenario. Home page layout 2 gets 7 tabs, so the fifth
 * navigation cell becomes "更多". That cell opens the more fragment, and the test clicks 标签6 there
 * and checks that tab 606 is shown. The after-hook resets data info, because HomePageForTests
 * changes it for each run.
 */
package cn.tormerio.shell.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.vo.DataInfoForTests;
import cn.tormerio.base.vo.HomePageForTests;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each "more" layout that data.info names lists the tabs the home page has no room for, and opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreLayoutsTest {

	@After
	public void forgetDataInfo() throws Exception {
		DataInfoForTests.reset();
	}

	/**
	 * Returns the fragment now in the fragment_content container, which is the page on screen.
	 */
	static Fragment current(Activity home) {
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/**
	 * Depth-first search for the first TextView whose whole text equals the given text; returns
	 * null if there is none.
	 */
	static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Home page layout2 shows 标签1-4 and "更多"; the more page lists 标签5-7 and opens 标签6. */
	static void openFromMore(String moreLayout) throws Exception {
		// Home page layout2 with the given more layout and 7 tabs: 4 fit on the home page, and
		// 标签5-7 go to the more page.
		HomePageForTests.use(RuntimeEnvironment.getApplication(), "layout2", moreLayout, 7);
		Activity home = AppRun.startApp();
		home.findViewById(R.id.homepage2_nar5).performClick();
		AppRun.settle();

		Fragment more = current(home);
		// The class name is built from the layout name; for example, "layout3" gives
		// cn.tormerio.shell.more.layout3.MoreL3Fragment.
		assertEquals("cn.tormerio.shell.more." + moreLayout + ".MoreL" + moreLayout.substring(1) + "Fragment", more.getClass().getName());
		List<String> texts = AppRun.texts(more.getView());
		assertTrue(texts.toString(), texts.contains("标签5") && texts.contains("标签7"));
		// 标签4 is already on the home page, so the more page must not list it.
		assertFalse(texts.toString(), texts.contains("标签4"));

		View row = find(more.getView(), "标签6");
		// Climbs from the label to the row: it stops at the first view with a click listener, or
		// at a direct child of an AdapterView.
		while (!row.hasOnClickListeners() && !(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		// performClick returns false when the row has no listener; the row is then a list item and
		// is clicked through its AdapterView with its position and id.
		if (!row.performClick()) {
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		}
		AppRun.settle();
		// 标签6 is the tab whose customize id is 606.
		assertEquals("606", ((AppsFragment) current(home)).fragmentInfo.getCustomizeTabId());
		assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains("标签6"));
	}

	@Test
	public void layout1() throws Exception {
		openFromMore("layout1");
	}

	@Test
	public void layout2() throws Exception {
		openFromMore("layout2");
	}

	@Test
	public void layout3() throws Exception {
		openFromMore("layout3");
	}

	@Test
	public void layout4() throws Exception {
		openFromMore("layout4");
	}
}
