/*
 * Runnable that, when run, centers the host fragment's map controller on the given point and then
 * zooms to fit the given latitude and longitude spans; the controller is read at run time, not at
 * construction.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import com.baidu.platform.comapi.basestruct.GeoPoint;

final class CenterAndZoomTask implements Runnable {
	CenterAndZoomTask(Branches_EnquiryLayout3Fragment hostFragment, GeoPoint center, int latitudeSpan, int longitudeSpan) {
		fragment = hostFragment;
		point = center;
		latSpan = latitudeSpan;
		lonSpan = longitudeSpan;
	}

	@Override
	public final void run() {
		fragment.mMapController.setCenter(point);
		fragment.mMapController.zoomToSpan(latSpan, lonSpan);
	}

	final Branches_EnquiryLayout3Fragment fragment;
	final int latSpan;
	final int lonSpan;
	final GeoPoint point;
}
