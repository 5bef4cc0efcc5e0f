/*
 * Receives Baidu map search callbacks for the merchant map fragment and turns route results into
 * drawn overlays. For driving, transit and walking routes, a nonzero error code or null result
 * shows a short "not found" toast. Otherwise every overlay on the fragment's map view is replaced
 * by one built from the first plan, the map is refreshed and the camera is moved. Driving results
 * with error code 4 are ignored without a toast. Address, POI, bus line, suggestion and share-URL
 * callbacks do nothing. The fragment's context, mapView and activity are read when a result
 * arrives.
 */
package cn.tormerio.shell.tabs.about_merchant.layout5;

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

/**
 * 地图搜索结果响应类
 */
final class SearchResultListener implements MKSearchListener {
	final About_MerchantLayout5MapFragment fragment;

	SearchResultListener(About_MerchantLayout5MapFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 根据经纬度搜索地址信息结果
	 * 
	 * @param result
	 *            搜索结果
	 * @param iError
	 *            错误号（0表示正确返回）
	 */
	@Override
	public final void onGetAddrResult(MKAddrInfo result, int iError) {

	}

	/**
	 * 驾车路线搜索结果
	 * 
	 * @param result
	 *            搜索结果
	 * @param iError
	 *            错误号（0表示正确返回）
	 */
	@Override
	public final void onGetDrivingRouteResult(MKDrivingRouteResult result,
			int iError) {
		// 错误号可参考MKEvent中的定义，错误号4时不作任何处理
		if (iError == 4) {

		} else if (iError != 0 || result == null) {
			// Reached for any nonzero code other than 4, or for code 0 with a null result.
			Toast.makeText(fragment.context, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			try {
				// Without a map view or overlay list the route is not drawn; other nulls met while
				// reading the result are caught below, where only the stack trace is printed.
				if (fragment.mapView == null
						|| fragment.mapView.getOverlays() == null) {
					return;
				}
				RouteOverlay routeOverlay = new RouteOverlay(
						fragment.getActivity(), fragment.mapView);
				// Only the first route of the first plan is drawn.
				routeOverlay.setData(result.getPlan(0).getRoute(0));
				// Clearing first leaves the new route as the only overlay, so earlier routes and
				// any other overlays disappear.
				fragment.mapView.getOverlays().clear();
				fragment.mapView.getOverlays().add(routeOverlay);
				fragment.mapView.refresh();

				// The span is in E6 units, millionths of a degree, so a latitude span of 10000
				// covers about 0.01 degree; the zoom fits the whole route, then the camera centres
				// on the destination.
				fragment.mapView.getController().zoomToSpan(
						routeOverlay.getLatSpanE6(),
						routeOverlay.getLonSpanE6());
				fragment.mapView.getController().animateTo(
						result.getEnd().pt);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * POI详情搜索结果
	 * 
	 * @param result
	 *            搜索结果
	 * @param iError
	 *            错误号（0表示正确返回）
	 */
	@Override
	public final void onGetPoiDetailSearchResult(int result, int iError) {

	}

	/**
	 * POI搜索结果（范围检索、城市POI检索、周边检索）
	 * 
	 * @param result
	 *            搜索结果
	 * @param iError
	 *            错误号（0表示正确返回）
	 */
	@Override
	public final void onGetPoiResult(MKPoiResult result, int type, int iError) {

	}

	/**
	 * 公交换乘路线搜索结果
	 * 
	 * @param result
	 *            搜索结果
	 * @param iError
	 *            错误号（0表示正确返回）
	 */
	@Override
	public final void onGetTransitRouteResult(MKTransitRouteResult result,
			int iError) {
		if (iError != 0 || result == null) {
			Toast.makeText(fragment.context, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
		} else {
			TransitOverlay transitOverlay = new TransitOverlay(fragment.getActivity(),
					fragment.mapView);
			// Transit takes the whole first plan rather than a single route, and the camera only
			// pans to the start point without zooming.
			transitOverlay.setData(result.getPlan(0)); // 设置路线数据源
			fragment.mapView.getOverlays().clear();
			fragment.mapView.getOverlays().add(transitOverlay); // 添加transitOverlay
			fragment.mapView.refresh(); // 刷新地图
			fragment.mapView.getController().animateTo(
					result.getStart().pt);
		}
	}

	/**
	 * 步行路线搜索结果
	 * 
	 * @param result
	 *            搜索结果
	 * @param iError
	 *            错误号（0表示正确返回）
	 */
	@Override
	public final void onGetWalkingRouteResult(MKWalkingRouteResult result,
			int iError) {
		if (iError != 0 || result == null) {
			Toast.makeText(fragment.context, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
		} else {
			RouteOverlay walkingRouteOverlay = new RouteOverlay(fragment.getActivity(),
					fragment.mapView);
			// Same steps as the driving case, except the camera ends on the start point instead of
			// the destination.
			walkingRouteOverlay.setData(result.getPlan(0).getRoute(0));
			fragment.mapView.getOverlays().clear();
			fragment.mapView.getOverlays().add(walkingRouteOverlay); // 添加walkingRouteOverlay
			fragment.mapView.refresh();
			fragment.mapView.getController().zoomToSpan(
					walkingRouteOverlay.getLatSpanE6(),
					walkingRouteOverlay.getLonSpanE6());
			fragment.mapView.getController().animateTo(
					result.getStart().pt);
		}
	}

	/**
	 * 公交换乘路线详情检索结果
	 * 
	 * @param result
	 *            搜索结果
	 * @param iError
	 *            错误号（0表示正确返回）
	 */
	@Override
	public final void onGetBusDetailResult(MKBusLineResult result, int iError) {

	}

	/**
	 * 地点联想词检索结果
	 * 
	 * @param result
	 *            搜索结果
	 * @param iError
	 *            错误号（0表示正确返回）
	 */
	@Override
	public final void onGetSuggestionResult(MKSuggestionResult result,
			int iError) {

	}

	/**
	 * 短串分享检索结果
	 * 
	 * @param url
	 *            分享地址
	 * @param iError
	 *            错误号（0表示正确返回）
	 */
	public final void onGetRGCShareUrlResult(String url, int iError) {

	}
}
