/*
 * Receives results of MKSearch calls started by CircleLayout1Fragment. Only the reverse-geocode
 * callback acts: it stores the resolved city in the static AppsUtils.locatedCity. The other
 * callbacks are empty.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import cn.tormerio.base.utilities.AppsUtils;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

/**
 * 百度地图工具
 */
public class MyMKSearchListener implements MKSearchListener {

    final CircleLayout1Fragment fragment;

    public MyMKSearchListener(CircleLayout1Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onGetPoiDetailSearchResult(int arg0, int arg1) {

    }

    @Override
    public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {

    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {

    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

    }

    @Override
    public void onGetAddrResult(MKAddrInfo result, int iError) {
        // Only a zero error code with a non-null result and non-null address components updates
        // the city. Any other outcome leaves locatedCity at its previous value.
        if (iError != 0 || result == null || result.addressComponents == null) {
            return;
        }
        // Written to a static field, so the city outlives this listener and its fragment.
        AppsUtils.locatedCity = result.addressComponents.city;
    }

    @Override
    public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

    }

}
