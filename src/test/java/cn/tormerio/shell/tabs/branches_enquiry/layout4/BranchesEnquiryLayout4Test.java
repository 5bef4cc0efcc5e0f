/*
 * Opens 分店查询 layout4 (tab 1408), taps the second marker, opens that branch's detail from the
 * bubble and checks that its call button dials the branch.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 分店查询 layout4: the branches on the map, a tapped one's detail and its call.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchesEnquiryLayout4Test {

	@Test
	public void opensATappedBranchAndCallsIt() throws Exception {
		Activity home = AppRun.startApp();
		Branches_EnquiryLayout4Fragment tab = (Branches_EnquiryLayout4Fragment) AppRun.openTab(home, "1408");
		AppRun.waitFor(() -> AppRun.texts(tab.popView).contains("天河店"));
		((BranchesOverlay) tab.mapView.getOverlays().get(0)).onTap(1);
		// The tap on index 1 moved the bubble to the second branch, whose address is in 越秀区.
		assertTrue(AppRun.texts(tab.popView).contains("广州市越秀区北京路2号"));
		tab.popView.performClick();
		AppRun.settle();
		Fragment detail = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		assertTrue(detail instanceof Branches_Enquiry_layout4DetailFragment);
		assertTrue(AppRun.texts(detail.getView()).contains("越秀店"));
		// The call button starts an activity whose data is the branch's number as a tel: URI.
		detail.getView().findViewById(R.id.branches_enquiry_call).performClick();
		assertEquals("tel:020-88880002", shadowOf(home).getNextStartedActivity().getDataString());
	}
}
