/*
 * Runnable that, when run, centers the host fragment's map controller on the given point; the
 * controller is looked up only at run time.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import com.baidu.platform.comapi.basestruct.GeoPoint;

final class CenterMapTask implements Runnable {
	CenterMapTask(Branches_EnquiryLayout3Fragment hostFragment, GeoPoint center) {
		fragment = hostFragment;
		point = center;
	}

	@Override
	public final void run() {
		fragment.mMapController.setCenter(point);
	}

	final Branches_EnquiryLayout3Fragment fragment;
	final GeoPoint point;
}
