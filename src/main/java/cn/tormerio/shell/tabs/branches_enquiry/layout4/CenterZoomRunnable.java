/*
 * Re-centers the fragment's map on a stored point and zooms it to fit the given latitude and
 * longitude spans.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout4;

import com.baidu.platform.comapi.basestruct.GeoPoint;

final class CenterZoomRunnable implements Runnable {
	final Branches_EnquiryLayout4Fragment fragment;
	final GeoPoint point;
	final int latSpan;
	final int lonSpan;

	CenterZoomRunnable(Branches_EnquiryLayout4Fragment fragment, GeoPoint point, int latSpan, int lonSpan) {
		this.fragment = fragment;
		this.point = point;
		this.latSpan = latSpan;
		this.lonSpan = lonSpan;
	}

	@Override
	public final void run() {
		// Centers the map before zooming, so the zoom is applied around the new point.
		fragment.mMapController.setCenter(point);
		fragment.mMapController.zoomToSpan(latSpan, lonSpan);
	}
}
