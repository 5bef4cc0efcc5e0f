/*
 * Route screen built on the branch detail map. It swaps in a BranchMarkerOverlay for the marker
 * and, once the activity exists, starts a driving search from the cached user location to the
 * branch point, which RouteSearchListener draws. Its onClick is empty, so tapping the bubble does
 * not open another route screen.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout2;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.utilities.PrefsConfig;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 到分店的路线：与分店位置页相同的地图，另检索从用户位置到分店的驾车路线（结果由RouteSearchListener画出）
 */
public class Branches_EnquiryLayout2_LocationMapFragment extends Branches_EnquiryLayout2_Map_DetailFragment {

	@Override
	ItemizedOverlay<OverlayItem> markerOverlay(OverlayItem item) {
		BranchMarkerOverlay overlay = new BranchMarkerOverlay(this, marker, mapView);
		overlay.items.add(item);
		overlay.addItem(item);
		return overlay;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView, so point has already been set by the parent. The "0" defaults
		// make the start 0,0 when no fix is cached, and a non-numeric value throws here.
		super.onActivityCreated(savedInstanceState);
		String latitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLatitude", "0", 5);
		String longitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLongitude", "0", 5);
		MKPlanNode start = new MKPlanNode();
		start.pt = new GeoPoint((int) (Float.parseFloat(latitude) * 1E6), (int) (Float.parseFloat(longitude) * 1E6));
		MKPlanNode end = new MKPlanNode();
		end.pt = point;
		MKSearch routeSearch = new MKSearch();
		routeSearch.init(((AppsMapApplication) context.getApplicationContext()).mapManager, new RouteSearchListener(this));
		routeSearch.drivingSearch(null, start, null, end);
	}

	/** 已在路线页：泡泡不再跳转 */
	@Override
	public void onClick(View v) {
	}
}
