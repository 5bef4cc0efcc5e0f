/*
 * Receives Baidu map search callbacks for the comment fragment and acts only on reverse-geocoding
 * results. A successful result writes the city name into the fragment's address field, which the
 * fragment sends with each new comment. Every other search callback has an empty body.
 */
package cn.tormerio.shell.base.sqphoto_info;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKGeocoderAddressComponent;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

public class MyMKSearchListener
        implements MKSearchListener {
    /**
     * Fragment whose address field this listener overwrites; set once in the constructor.
     */
    final SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment;

    public MyMKSearchListener(SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment photoInfoLevel1LayoutCommentFragment) {
        fragment = photoInfoLevel1LayoutCommentFragment;
    }

    /**
     * Returns early on a nonzero error code or a missing result or address component, so the
     * fragment keeps its earlier address, which starts as the unknown-place string.
     */
    public void onGetAddrResult(MKAddrInfo res, int error) {
        if (error != 0 || res == null || res.addressComponents == null) {
            return;
        }
        //返回地址信息描述美观正式输出成具体地址
        MKGeocoderAddressComponent mkGeocoderAddressComponent = res.addressComponents;
        //获取所在城市
        fragment.address = mkGeocoderAddressComponent.city;
    }

    public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) { }

    public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) { }

    public void onGetPoiDetailSearchResult(int arg0, int arg1) { }

    public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) { }

    public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) { }

    public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) { }

    public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) { }
}
