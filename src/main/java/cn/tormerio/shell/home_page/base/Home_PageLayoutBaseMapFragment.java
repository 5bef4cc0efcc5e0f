/*
 * Shows one merchant marker and an address bubble on a Baidu map. The HomePageinfor comes from the
 * mHomePageinfor argument or, when that is absent, from a tabs_getHomePage request whose callback
 * fills homePageinfor and calls the same showLocation. The overlay and the bubble are created in
 * onCreateView and must exist before showLocation runs. The map view follows the fragment's
 * resume, pause and destroy.
 */
package cn.tormerio.shell.home_page.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页的商家位置：在地图上标出首页信息中的商家坐标，泡泡里显示地址和电话。
 * 参数mHomePageinfor为首页已取得的信息，还没有时按customizetabId向tabs_getHomePage取一次。
 */
public class Home_PageLayoutBaseMapFragment extends AppsNormalFragment implements HttpRequestListener {

	MapView mapView;
	private HomePageMapOverlay overlay;
	private Drawable marker;
	/** 地址泡泡 */
	private View popView;
	private HomePageinfor homePageinfor;
	private HttpRequester request;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context must be an AppsMapApplication; the map engine is started here
		// only if no earlier screen did so, before any MapView is inflated.
		AppsMapApplication app = (AppsMapApplication) getActivity().getApplicationContext();
		if (app.mapManager == null) {
			app.initEngineManager(getActivity());
		}
		marker = getResources().getDrawable(R.drawable.icon_location);
		// Bounds are set once, so the same drawable can serve as each item's marker.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		HomePageButtonBar.remove(navigationFragment);
		View view = inflater.inflate(R.layout.fragment_home_page_base_map, container, false);
		mapView = (MapView) view.findViewById(R.id.home_page_base_map_view);
		mapView.setBuiltInZoomControls(false);
		overlay = new HomePageMapOverlay(marker, mapView);
		mapView.getOverlays().add(overlay);
		// The bubble is added hidden at the top-left with no geo point; it is positioned and shown
		// only once a location is known.
		popView = inflater.inflate(R.layout.fragment_home_page_base_map_pop, null);
		mapView.addView(popView, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT));
		popView.setVisibility(View.GONE);

		homePageinfor = (HomePageinfor) getArguments().getSerializable("mHomePageinfor");
		if (homePageinfor != null) {
			showLocation();
		} else {
			initData(getArguments().getString("customizetabId"));
		}
		return view;
	}

	/** 首页信息还没取到：取一次 */
	void initData(String customizetabId) {
		// The requester is created once and reused by later calls.
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizetabId", customizetabId);
		// The response to this wrapped request is read through AppsUtils.subStringToJSONObject in
		// httpRequestDidFinish.
		params.put("jsoncallback", "apps123callback");
		request.post(this, AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/tabs_getHomePage.action",
				params);
	}

	/** 标出商家位置并把地图移过去；没有坐标时地图不动 */
	void showLocation() {
		GeoPoint point;
		try {
			// Coordinates are strings in degrees, scaled to the integer microdegrees that GeoPoint
			// takes, so a latitude of "31.2" gives 31200000. A null or unparsable value throws,
			// and the method returns before touching the overlay.
			point = new GeoPoint((int) (Double.parseDouble(homePageinfor.getLatitude()) * 1e6),
					(int) (Double.parseDouble(homePageinfor.getLongitude()) * 1e6));
		} catch (Exception e) {
			return;
		}
		// Clearing first keeps a single marker when showLocation runs more than once.
		overlay.removeAll();
		OverlayItem item = new OverlayItem(point, homePageinfor.getAddress(), homePageinfor.getPhone());
		item.setMarker(marker);
		overlay.addItem(item);
		mapView.getController().setCenter(point);
		mapView.getController().setZoom(15);
		mapView.refresh();

		((TextView) popView.findViewById(R.id.home_page_base_map_address)).setText(homePageinfor.getAddress());
		((TextView) popView.findViewById(R.id.home_page_base_map_phone)).setText(homePageinfor.getPhone());
		// Anchors the bubble's bottom centre on the point, raised by 35 so it sits above the pin.
		mapView.updateViewLayout(popView, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, point, 0, -35, MapView.LayoutParams.BOTTOM_CENTER));
		popView.setVisibility(View.VISIBLE);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester requester, String tag, String result) {
		JSONObject json = AppsUtils.subStringToJSONObject(result);
		// isDestroyed stops drawing onto the map of a fragment that is already gone; a null JSON
		// leaves the map without a marker.
		if (json != null && !isDestroyed) {
			homePageinfor = AppsUtils.jsonPasonHomePage(json);
			showLocation();
		}
	}

	/**
	 * Failures are ignored, so the map stays without a marker and the bubble stays hidden.
	 */
	@Override
	public void httpRequestDidFail(HttpRequester requester, String tag) {
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
		setTitle(getString(R.string.home_page_base_map_title));
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// mapView is still null if onCreateView never ran.
		if (mapView != null) {
			mapView.destroy();
		}
		super.onDestroy();
	}
}
