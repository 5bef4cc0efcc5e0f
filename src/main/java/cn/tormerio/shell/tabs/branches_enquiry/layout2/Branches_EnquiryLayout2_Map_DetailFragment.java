/*
 * Shows one branch on a Baidu map with a clickable bubble. onCreate starts the map engine if
 * needed, prepares the marker and reads the branch from mShowBranchesInfors. onCreateView derives
 * point from the branch, adds the overlay built by markerOverlay and centres the map. A bubble
 * click pushes the route subclass with the same arguments, and the map view follows resume, pause
 * and destroy.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 分店的详细位置：地图上标出分店，泡泡显示店名和地址；点泡泡看从用户位置到分店的路线
 */
public class Branches_EnquiryLayout2_Map_DetailFragment extends AppsNormalFragment implements View.OnClickListener {
	Context context;
	MapView mapView;
	Drawable marker;
	BranchesInfors branch;
	GeoPoint point;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		AppsMapApplication app = (AppsMapApplication) context.getApplicationContext();
		if (app.mapManager == null) {
			app.initEngineManager(context);
		}
		marker = getResources().getDrawable(R.drawable.icon_location);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		// The arguments must hold the branch, because onCreateView and onResume dereference it
		// without checks.
		branch = (BranchesInfors) getArguments().get("mShowBranchesInfors");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout1_view, container, false);
		view.findViewById(R.id.map_emptyview_base).setVisibility(View.GONE);
		mapView = (MapView) view.findViewById(R.id.my_maps_view);
		// objToFloat turns the stored degrees into a float before scaling to microdegrees, so 22.5
		// becomes 22500000.
		point = new GeoPoint((int) (CommonUtils.objToFloat(branch.getLatitude()) * 1E6), (int) (CommonUtils.objToFloat(branch.getLongitude()) * 1E6));
		OverlayItem item = new OverlayItem(point, branch.getBranchName(), branch.getAddress());
		item.setMarker(marker);
		mapView.getOverlays().add(markerOverlay(item));
		mapView.getController().setCenter(point);
		mapView.getController().setZoom(15);
		mapView.refresh();

		View popView = inflater.inflate(R.layout.base_branches_enquiry_may_layout1, null);
		((TextView) popView.findViewById(R.id.map_title)).setText(branch.getBranchName());
		((TextView) popView.findViewById(R.id.map_bubbleText)).setText(branch.getAddress());
		// The bubble's bottom centre is anchored on the point, shifted left by 3 and up by the
		// marker's width so it sits above the pin.
		mapView.addView(popView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, -3, -marker.getIntrinsicWidth(), MapView.LayoutParams.BOTTOM_CENTER));
		popView.setOnClickListener(this);
		return view;
	}

	/** 分店标注的图层 */
	ItemizedOverlay<OverlayItem> markerOverlay(OverlayItem item) {
		DetailMarkerOverlay overlay = new DetailMarkerOverlay(this, marker, mapView);
		overlay.items.add(item);
		overlay.addItem(item);
		return overlay;
	}

	@Override
	public void onClick(View v) {
		Branches_EnquiryLayout2_LocationMapFragment location = new Branches_EnquiryLayout2_LocationMapFragment();
		location.setArguments(getArguments());
		// The same arguments are reused, so the route screen reads the same branch.
		navigationFragment.push(location, true);
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
		setTitle(branch.getBranchName());
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// mapView is still null if the view was never created.
		if (mapView != null) {
			mapView.destroy();
		}
		super.onDestroy();
	}
}
