/*
 * Receives Baidu map search results for the host fragment and draws route results on its map view.
 * Only the driving, transit and walking callbacks act; the rest are empty. Each of these three
 * draws the first plan of a successful result after removing all existing overlays, and otherwise
 * shows a short not-found toast.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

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

final class RouteResultListener implements MKSearchListener {
	final Branches_EnquiryLayout3Fragment fragment;

	RouteResultListener(Branches_EnquiryLayout3Fragment hostFragment) {
		fragment = hostFragment;
	}

	@Override
	public final void onGetAddrResult(MKAddrInfo addrInfo, int iError) {
	}

	@Override
	public final void onGetBusDetailResult(MKBusLineResult busLineResult, int iError) {
	}

	@Override
	public final void onGetDrivingRouteResult(MKDrivingRouteResult result,
			int iError) {
		// A driving result with error code 4 is dropped without a toast; the walking and transit
		// callbacks have no such case.
		if (iError == 4) {
			return;
		}
		if (iError == 0 && result != null) {
			RouteOverlay routeOverlay = new RouteOverlay(
					fragment.getActivity(), fragment.mapView);

			// Only the first route of the first plan is drawn, even when the result holds more.
			routeOverlay.setData(result.getPlan(0).getRoute(0));
			// 清除其他图层
			fragment.mapView.getOverlays().clear();
			// 添加路线图层
			fragment.mapView.getOverlays().add(routeOverlay);
			// 执行刷新使生效
			fragment.mapView.refresh();
			// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
			fragment.mapView.getController().zoomToSpan(
					routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
			// 移动到规划后的终点
			fragment.mapView.getController().animateTo(
					result.getEnd().pt);
		} else {
			// Any other error code, or a null result, ends here with the toast.
			Toast.makeText(fragment.mContext, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public final void onGetPoiDetailSearchResult(int type, int iError) {
	}

	@Override
	public final void onGetPoiResult(MKPoiResult poiResult,
			int type, int iError) {
	}

	public final void onGetRGCShareUrlResult(String shareUrl, int iError) {
	}

	@Override
	public final void onGetSuggestionResult(MKSuggestionResult suggestionResult, int iError) {
	}

	@Override
	public final void onGetTransitRouteResult(MKTransitRouteResult result,
			int iError) {
		if (iError == 0 && result != null) {
			TransitOverlay routeOverlay = new TransitOverlay(
					fragment.getActivity(), fragment.mapView);
			// A transit plan is drawn whole through TransitOverlay. Unlike the other two callbacks
			// there is no zoomToSpan, so the current zoom level is kept while the map animates to
			// the start.
			routeOverlay.setData(result.getPlan(0));
			// 清除其他图层
			fragment.mapView.getOverlays().clear();
			// 添加路线图层
			fragment.mapView.getOverlays().add(routeOverlay);
			// 执行刷新使生效
			fragment.mapView.refresh();
			// 移动到规划后的起点
			fragment.mapView.getController().animateTo(result.getStart().pt);
		} else {
			Toast.makeText(fragment.mContext, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onGetWalkingRouteResult(MKWalkingRouteResult result,
			int iError) {
		// 步行路线规划
		if (iError == 0 && result != null) {
			// Walking follows the driving steps, but the map ends centered on the start point
			// instead of the end.
			RouteOverlay routeOverlay = new RouteOverlay(
					fragment.getActivity(), fragment.mapView);
			routeOverlay.setData(result.getPlan(0).getRoute(0));
			// 清除其他图层
			fragment.mapView.getOverlays().clear();
			// 添加路线图层
			fragment.mapView.getOverlays().add(routeOverlay);
			// 执行刷新使生效
			fragment.mapView.refresh();
			// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
			fragment.mapView.getController().zoomToSpan(
					routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
			// 移动到规划后的起点
			fragment.mapView.getController().animateTo(
					result.getStart().pt);
		} else {
			Toast.makeText(fragment.mContext, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
		}
	}
}
