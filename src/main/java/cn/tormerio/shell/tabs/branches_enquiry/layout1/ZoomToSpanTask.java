/*
 * Runnable that recentres the fragment's map on a given point and zooms so the given latitude and
 * longitude spans, in microdegrees, fit the view; selectAnnotations posts it after computing the
 * branches' bounding box.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout1;

import com.baidu.platform.comapi.basestruct.GeoPoint;

final class ZoomToSpanTask implements Runnable {
	
	private final GeoPoint center;
	private final int latSpan;
	private final int lonSpan;
	
	final Branches_EnquiryLayout1Fragment fragment;
	
	ZoomToSpanTask(Branches_EnquiryLayout1Fragment fragment, GeoPoint center, int latSpan, int lonSpan) {
		super();
		this.fragment = fragment;
		this.center = center;
		this.latSpan = latSpan;
		this.lonSpan = lonSpan;
	}

	public final void run() {
		fragment.mMapController.setCenter(center);
		fragment.mMapController.zoomToSpan(this.latSpan, this.lonSpan);
	}
}
