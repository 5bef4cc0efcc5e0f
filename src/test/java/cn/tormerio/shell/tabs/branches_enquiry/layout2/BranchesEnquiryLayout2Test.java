/*
 * Lists the branches of 分店查询 layout2 (tab 1411), opens the second one on a map with one marker,
 * then opens its location map. The route search there yields no result, so the "not found" toast
 * is expected. The user's position is written to cache.data before the tab opens.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 分店查询 layout2: the branches listed; a branch on the map; the route to it (no route: the stand-in has no search server).
 */
@RunWith(RobolectricTestRunner.class)
public class BranchesEnquiryLayout2Test {

	/**
	 * Returns the fragment in fragment_content, which is the page on screen.
	 */
	static Fragment current(Activity home) {
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	@Test
	public void listsTheBranchesAndShowsOneOnTheMapWithItsRoute() throws Exception {
		Activity home = AppRun.startApp();
		home.getSharedPreferences("cache.data", Context.MODE_PRIVATE).edit().putString("UserLocationLatitude", "23.1")
				.putString("UserLocationLongitude", "113.2").commit();
		AppsFragment tab = AppRun.openTab(home, "1411");
		ListView list = (ListView) tab.getView().findViewById(R.id.listView);
		// The branches load on worker threads; the test fails if 越秀店 never appears.
		assertTrue(AppRun.waitFor(() -> AppRun.texts(list).contains("越秀店")));
		assertTrue(AppRun.texts(list).contains("广州市天河区体育西路1号"));

		// The position counts the header views, so 1 + headers is the second branch row (越秀店); the
		// view passed is null and the id is 0.
		list.performItemClick(null, 1 + list.getHeaderViewsCount(), 0);
		AppRun.settle();
		Fragment detail = current(home);
		assertTrue(detail instanceof Branches_EnquiryLayout2_Map_DetailFragment);
		assertTrue(AppRun.texts(detail.getView()).contains("广州市越秀区北京路2号"));
		// The detail map holds one overlay, for the chosen branch only.
		assertEquals(1, ((MapView) detail.getView().findViewById(R.id.my_maps_view)).getOverlays().size());

		// The bubble opens the location map, which searches the driving route from the stored
		// position.
		detail.getView().findViewById(R.id.popview).performClick();
		AppRun.settle();
		assertTrue(current(home) instanceof Branches_EnquiryLayout2_LocationMapFragment);
		// 驾车路线检索没有结果，照代码所写提示
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
	}
}
