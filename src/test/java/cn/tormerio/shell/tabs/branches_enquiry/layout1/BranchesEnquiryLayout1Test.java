/*
 * Opens 分店查询 layout1 (tab 1405) and checks the bubble, first for the first branch and then for a
 * tapped marker. Clicking the bubble must open that branch's detail.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout1;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 分店查询 layout1: the branches on the map, a tapped one in the bubble, its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchesEnquiryLayout1Test {

	@Test
	public void showsTheBranchesOnTheMapAndOpensOne() throws Exception {
		Activity home = AppRun.startApp();
		Branches_EnquiryLayout1Fragment tab = (Branches_EnquiryLayout1Fragment) AppRun.openTab(home, "1405");
		// The bubble first shows 天河店, once the branches arrive from the server.
		AppRun.waitFor(() -> AppRun.texts(tab.popView).contains("天河店"));
		assertTrue(AppRun.texts(tab.popView).contains("广州市天河区体育西路1号"));
		// 点第二个标注，气泡换成越秀店
		BranchOverlay overlay = (BranchOverlay) tab.mapView.getOverlays().get(tab.mapView.getOverlays().size() - 1);
		// The branch overlay is the last overlay on the map; index 1 is the second branch, 越秀店.
		overlay.onTap(1);
		assertTrue(AppRun.texts(tab.popView).contains("越秀店"));
		// The bubble now belongs to 越秀店, so its detail is the one that opens.
		tab.popView.performClick();
		AppRun.settle();
		Fragment detail = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		assertTrue(detail instanceof BranchesDetailFragment);
		assertTrue(AppRun.texts(detail.getView()).containsAll(java.util.Arrays.asList("越秀店", "电话：020-88880002")));
	}
}
