/*
 * Receives the map fragment's MKSearch results. Only the driving, transit and walking callbacks
 * act; the others are empty. On success each clears every overlay on fragment.mapView, adds one
 * route overlay, refreshes the map and moves the camera. Driving and walking take the first route
 * of the first plan; transit takes the first plan. The fragment only issues driving searches.
 */
package cn.tormerio.shell.tabs.about_merchant.layout3;

import android.widget.Toast;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

final class RouteSearchListener implements MKSearchListener {
    final About_MerchantLayout3MapFragment fragment;

    RouteSearchListener(About_MerchantLayout3MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGetAddrResult(MKAddrInfo result, int iError) {
    }

    @Override
    public final void onGetBusDetailResult(MKBusLineResult result, int iError) {

    }

    @Override
    public final void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
        // Error code 4 returns without drawing or a toast. Code 0 with a result draws the route,
        // and any other case shows the toast.
        if (iError == 4){
            return ;
        }
        if(iError == 0 && result != null){
            RouteOverlay routeOverlay = new RouteOverlay(fragment.getActivity(),fragment.mapView);
            routeOverlay.setData(result.getPlan(0).getRoute(0));//此处仅展示一个方案作为示例
            try{
                // Clearing removes the marker overlay too, so the route is the only overlay left.
                fragment.mapView.getOverlays().clear();
                fragment.mapView.getOverlays().add(routeOverlay);
            }catch(NullPointerException e){
                e.printStackTrace();
            }
            if(fragment.mapView!=null){
                try{
                fragment.mapView.refresh(); 
                
                // Zooms to fit the route's latitude and longitude spans, given in microdegrees,
                // then animates to the route end, which is the company point.
                fragment.mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());//设置缩放等级
                fragment.mapView.getController().animateTo(result.getEnd().pt);
                }catch(NullPointerException e){
                e.printStackTrace();
                }
            }
        }
        else {
            // A short toast reports that no result was found.
            Toast.makeText(fragment.context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            }
    }

    @Override
    public final void onGetPoiDetailSearchResult(int type, int iError) {

    }

    @Override
    public final void onGetPoiResult(MKPoiResult result, int type, int iError) {

    }

    public final void onGetRGCShareUrlResult(String url, int iError) { 

    }

    @Override
    public final void onGetSuggestionResult(MKSuggestionResult result, int iError) {

    }

    @Override
    public final void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
        if(iError ==0 && result !=null){  
            
            // The transit result draws the whole first plan and animates to its start point
            // without rezooming.
            TransitOverlay routeOverlay = new TransitOverlay(fragment.getActivity(),fragment.mapView);
            routeOverlay.setData(result.getPlan(0));
            fragment.mapView.getOverlays().clear();
            fragment.mapView.getOverlays().add(routeOverlay);
            fragment.mapView.refresh();
            
            fragment.mapView.getController().animateTo(result.getStart().pt);         
        }else{
            Toast.makeText(fragment.context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
        if(iError ==0 && result !=null){
            
            RouteOverlay routeOverlay = new RouteOverlay(fragment.getActivity(),fragment.mapView);
            routeOverlay.setData(result.getPlan(0).getRoute(0));
            fragment.mapView.getOverlays().clear();
            fragment.mapView.getOverlays().add(routeOverlay);
            fragment.mapView.refresh(); 
            
            // The walking result is fitted like a driving route but centred on the start point
            // rather than the end.
            fragment.mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());//设置缩放等级
            fragment.mapView.getController().animateTo(result.getStart().pt);
        }else{
            // Any error or missing result shows the same no-result toast.
            Toast.makeText(fragment.context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }

    }



}
