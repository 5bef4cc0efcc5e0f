/*
 * Extends the layout3 merchant map with a navigation button. onCreate prepares a driving-route
 * search bound to the shared map manager with a SearchResultListener, and onCreateView adds the
 * button to the parent's view. A click reaches NaviButton, which searches from the cached user
 * location to the company's coordinates.
 */
package cn.tormerio.shell.tabs.about_merchant.layout5;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.about_merchant.layout3.About_MerchantLayout3MapFragment;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 商家地图（layout5）：与layout3的地图页相同（同样读取companyInfors、customizetabId、title参数），
 * 另有“导航”按钮：检索从用户位置到商家的驾车路线
 */
public class About_MerchantLayout5MapFragment extends About_MerchantLayout3MapFragment {
	Context context;
	MapView mapView;
	private MKSearch naviSearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		naviSearch = new MKSearch();
		// super.onCreate runs first, so any map engine setup done there happens before this search
		// is initialised.
		naviSearch.init(((AppsMapApplication) context.getApplicationContext()).mapManager, new SearchResultListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		mapView = (MapView) view.findViewById(R.id.my_maps_view);
		Button naviButton = new Button(context);
		naviButton.setId(R.id.shop_map_navi);
		naviButton.setText(R.string.shop_map_navi);
		naviButton.setOnClickListener(new NaviClickListener(this));
		((ViewGroup) view).addView(naviButton, 0);
		return view;
	}

	/** 导航：从用户位置到商家的驾车路线，结果由SearchResultListener画到地图上 */
	void NaviButton() {
		CompanyInfors companyInfors = (CompanyInfors) getArguments().get("companyInfors");
		// With no cached fix the "0" defaults put the start at 0,0; "39.9" scales to about
		// 39900000 microdegrees, with float rounding in the low digits.
		String latitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLatitude", "0", 5);
		String longitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLongitude", "0", 5);
		MKPlanNode start = new MKPlanNode();
		MKPlanNode end = new MKPlanNode();
		try {
			start.pt = new GeoPoint((int) (Float.parseFloat(latitude) * 1e6), (int) (Float.parseFloat(longitude) * 1e6));
			end.pt = new GeoPoint((int) (Float.parseFloat(companyInfors.getLatitude()) * 1e6), (int) (Float.parseFloat(companyInfors.getLongitude()) * 1e6));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Asks for the fastest route by time.
		naviSearch.setDrivingPolicy(MKSearch.ECAR_TIME_FIRST);
		naviSearch.drivingSearch(null, start, null, end);
	}
}
