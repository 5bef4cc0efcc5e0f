/*
 * Shows one company on the map. onCreate makes sure the map engine is running and reads the
 * CompanyInfors argument. onCreateView adds a single-item overlay at the company's coordinates,
 * centers and zooms there, and writes the address under the map. The layout is shared with the
 * shop list map, so its name, detail and navigation views are hidden here. The MapView follows the
 * fragment's lifecycle through onResume, onPause and destroy.
 */
package cn.tormerio.base.product_level3;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 商家详情的地址：在地图上标出商家，下方显示地址
 */
public class Product_Level3Layout1ShopDetailMapFragment extends AppsNormalFragment {
	private CompanyInfors companyInfors;
	private Drawable marker;
	private MapView mapView;
	private ShopMapOverlay overlay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppsMapApplication app = (AppsMapApplication) getActivity().getApplicationContext();
		// The engine is application-wide and starts only when no manager exists yet, so it is
		// ready before onCreateView inflates the MapView.
		if (app.mapManager == null) {
			app.initEngineManager(getActivity());
		}
		marker = getResources().getDrawable(R.drawable.icon_location);
		// Without arguments companyInfors stays null, and onCreateView then shows the map with no
		// marker and no address.
		companyInfors = getArguments() != null ? (CompanyInfors) getArguments().getSerializable("companyInfors") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base_product_level3_layout1_shop_map, container, false);
		mapView = (MapView) view.findViewById(R.id.shop_map_view);
		overlay = new ShopMapOverlay(this, marker, mapView);
		mapView.getOverlays().add(overlay);
		view.findViewById(R.id.shop_map_name).setVisibility(View.GONE);
		view.findViewById(R.id.shop_map_detail).setVisibility(View.GONE);
		view.findViewById(R.id.shop_map_navi).setVisibility(View.GONE);
		if (companyInfors != null) {
			// Stays at 0,0 when latitude or longitude is missing or not a number, so the marker
			// still appears and the view does not fail.
			GeoPoint point = new GeoPoint(0, 0);
			try {
				// Degrees are turned into integer microdegrees and any fraction is cut off: 31.5
				// becomes 31500000.
				point = new GeoPoint((int) (Double.parseDouble(companyInfors.getLatitude()) * 1e6),
						(int) (Double.parseDouble(companyInfors.getLongitude()) * 1e6));
			} catch (Exception e) {
				e.printStackTrace();
			}
			OverlayItem item = new OverlayItem(point, companyInfors.getAddress(), null);
			item.setMarker(marker);
			overlay.items.add(item);
			mapView.getController().setCenter(point);
			mapView.getController().setZoom(16);
			((TextView) view.findViewById(R.id.shop_map_address)).setText(companyInfors.getAddress());
		}
		return view;
	}

	@Override
	public void onResume() {
		// The map is resumed and paused along with the fragment, so it does not keep rendering
		// while hidden.
		mapView.onResume();
		super.onResume();
		setTitle(getString(R.string.shop_map));
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Null if onCreateView never ran, hence the check before destroy.
		if (mapView != null) {
			mapView.destroy();
		}
		super.onDestroy();
	}
}
