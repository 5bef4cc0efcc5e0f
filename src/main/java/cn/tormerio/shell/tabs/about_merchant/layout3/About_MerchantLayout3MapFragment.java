/*
 * Shows the merchant on a full-screen map with an optional driving route. onCreateView reads the
 * company info, tab id and title from its arguments, converts the company coordinates into a
 * GeoPoint, and centres on it, or on the user's last stored location if the company point cannot
 * be built. On each resume, init redraws a single marker, anchors an address popup above it and,
 * when a user location is stored, requests a driving route from user to company.
 * RouteSearchListener then draws that route on mapView.
 */
package cn.tormerio.shell.tabs.about_merchant.layout3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class About_MerchantLayout3MapFragment extends AppsNormalFragment {

    MapView mapView;
    
    MerchantMapOverlay overlay;
    Drawable marker;
    Context context;
    private MapController mapController = null;
    private String mapKey = "YOUR_BAIDU_MAP_KEY"; // 用户申请的API Key
    private String defaultLatitude = "37.553407";
    private String defaultLongitude = "121.387871";
    View fullMapView;
    private TextView addressView;
    // 路线规划
    private MKSearch routeSearch;

    /**
     * Built only when both stored coordinates differ from "0".
     */
    private BranchesInfors userLocation;
    private CompanyInfors companyInfors; //商家基本信息
    private GeoPoint companyPoint; //商家地理坐标
    private GeoPoint userPoint;   //用户地理位置
    
    private Resources resources;

    private String customizeTabId;
    private String title;
    
    
    public void init() {
        // Sets the marker's bounds to its intrinsic size so it draws at natural size.
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
        if(companyInfors != null) {
            if (mapView != null) {
                // Clears the old item so repeated resumes leave one marker.
                overlay.removeAll();
                OverlayItem item = new OverlayItem(companyPoint, null, null);
                item.setMarker(marker);
                overlay.addItem(item);
                mapView.refresh();
            }

            fullMapView.getLayoutParams();
            // The address popup is anchored to the company point, 35 px off on the y axis, with
            // bottom-centre alignment.
            mapView.updateViewLayout(fullMapView,
                    new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, companyPoint,
                            0, -35, MapView.LayoutParams.BOTTOM_CENTER));
            addressView = (TextView) fullMapView.findViewById(R.id.full_map_company_name);
            addressView.setText(companyInfors.getAddress());
            fullMapView.setVisibility(View.VISIBLE);
            // The route request goes out on every resume while a user point exists. A successful
            // result clears all overlays in RouteSearchListener, so the route replaces the marker.
            if (userPoint!=null) {
                if (userPoint != null && companyPoint != null) {
                    MKPlanNode node1 = new MKPlanNode();
                    node1.pt = userPoint;
                    MKPlanNode node2 = new MKPlanNode();
                    node2.pt = companyPoint;
                    routeSearch.setDrivingPolicy(MKSearch.ECAR_TIME_FIRST);
                    // The city arguments are null; each plan node carries only its GeoPoint.
                    routeSearch.drivingSearch(null, node1, null, node2);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        resources=getResources();
        AppsMapApplication app = (AppsMapApplication)context.getApplicationContext();
        // Same one-time shared manager setup as in the profile fragment. MKSearch.init below needs
        // app.mapManager set.
        if (app.mapManager == null) {
        	app.mapManager = new BMapManager(context);
            app.mapManager.init(mapKey, new AppsMapApplication.MyGeneralListener());
        }
        marker = getResources().getDrawable(R.drawable.icon_location);
        routeSearch = new MKSearch();
        // The listener keeps this fragment to reach mapView and context.
        routeSearch.init(app.mapManager, new RouteSearchListener(this));
    }

   
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_about_merchant_layout3_mapview, container, false);
        // These keys match the ones the profile fragment puts in its Bundle before pushing this
        // fragment.
        title = (String) getArguments().get("title");
        customizeTabId = (String)getArguments().get("customizetabId");
        companyInfors = (CompanyInfors) getArguments().get("companyInfors");
        mapView = (MapView) view.findViewById(R.id.my_maps_view);
        overlay = new MerchantMapOverlay(this, marker, mapView);
        // 向地图添加图层
        mapView.getOverlays().add(overlay);

        // 得到控制
        this.mapController = mapView.getController();

        // Any failure, including missing arguments, is caught and leaves companyPoint null.
        try {
            companyPoint = new GeoPoint((int) (Float.valueOf(companyInfors.getLatitude()) * 1e6), (int) (Float.valueOf(companyInfors.getLongitude()) * 1e6));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // A missing value reads as "0", and "0" in either field means no user location; for
        // example latitude "31.5" with longitude "0" gives no user point.
        String latitude =(String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLatitude", "0", 5);
        String longitude =(String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLongitude", "0", 5);
        
        if (!latitude.equals("0") && !longitude.equals("0")) {
            userLocation = new BranchesInfors();
            userLocation.setLatitude(latitude);
            userLocation.setLongitude(longitude);

            userPoint = new GeoPoint((int) (Float.parseFloat(latitude) * 1e6), (int) (Float.parseFloat(longitude) * 1e6));
        }

        // Both cases use zoom 12. With neither point, the centre and zoom are left unchanged.
        if (companyPoint != null) {
            mapController.setCenter(companyPoint);
            mapController.setZoom(12);
        } else if (userPoint != null) {
            mapController.setCenter(userPoint);
            mapController.setZoom(12);
        }

        mapView.setBuiltInZoomControls(false);
        // 详细地址弹出框
        fullMapView = getActivity().getLayoutInflater().inflate(R.layout.activity_tabs_about_merchant_layout3_fullmap, null);
        mapView.addView(fullMapView, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT));
        fullMapView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the superclass teardown.
        if (mapView != null) {
            mapView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Relies on onCreateView having set mapView. The title and redraw happen only once company
        // info is present.
        mapView.onResume();
        super.onResume();
        if(companyInfors != null) {
            setTitle(companyInfors.getName());
        }
        if (companyInfors != null) {
            init();
        }
    }

}
