/*
 * Receives route search results for the location map fragment and draws the first plan on its map
 * view. Transit, walking and driving results each turn away a non-zero error code or a null result
 * with a short toast. Otherwise they replace every overlay with one route overlay, refresh the map
 * and move it to a point. Walking and driving also zoom to fit the route. The other search
 * callbacks do nothing.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout2;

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
 * 路由规划的监听器
 */
final class RouteSearchListener implements MKSearchListener {
	final Branches_EnquiryLayout2_LocationMapFragment fragment;

	/**
	 * The fragment supplies the context for toasts, the activity for new overlays, and the map
	 * view that each route handler redraws.
	 */
	RouteSearchListener(
			Branches_EnquiryLayout2_LocationMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onGetTransitRouteResult(MKTransitRouteResult res, // 公交路线
																int error) {
		// Any non-zero error code or a null result shows the toast and leaves the map unchanged.
		if (error != 0 || res == null) {
			Toast.makeText(fragment.context, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
			return;
		}
		TransitOverlay routeOverlay = new TransitOverlay(fragment.getActivity(),
				fragment.mapView);
		// 此处仅展示一个方案作为示例
		routeOverlay.setData(res.getPlan(0));
		// Clearing removes every overlay on the map, not just an earlier route, so the new route
		// is the only one shown.
		fragment.mapView.getOverlays().clear();// 清楚原来的mark
		fragment.mapView.getOverlays().add(routeOverlay);
		fragment.mapView.refresh();
		// Transit only animates to the start point. Unlike walking and driving, no zoomToSpan is
		// applied, so the zoom level stays as it was.
		fragment.mapView.getController().animateTo(res.getStart().pt);
	}

	@Override
	public final void onGetWalkingRouteResult(MKWalkingRouteResult res, // 步行线路结果
																int error) {
		if (error != 0 || res == null) {
			Toast.makeText(fragment.context, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// 创建RouteOverlay实例
		RouteOverlay routeOverlay = new RouteOverlay(fragment.getActivity(),
				fragment.mapView);
		// 此处仅展示一个方案作为示例
		routeOverlay.setData(res.getPlan(0).getRoute(0));
		// 清除其他图层
		fragment.mapView.getOverlays().clear();
		// 添加路线图层
		fragment.mapView.getOverlays().add(routeOverlay);
		// 执行刷新使生效
		fragment.mapView.refresh();
		// 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
		fragment.mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(),
				routeOverlay.getLonSpanE6());
		// 移动地图到起点
		fragment.mapView.getController().animateTo(res.getStart().pt);
	}

	@Override
	public final void onGetDrivingRouteResult(MKDrivingRouteResult res, // 驾车线路结果
																int error) {
		// 起点或终点有歧义，需要选择具体的城市列表或地址列表
		if (error == 4) {
			// Code 4 returns with no toast and no map change.
			return;
		}
		// 错误号可参考MKEvent中的定义
		if (error != 0 || res == null) {
			Toast.makeText(fragment.context, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// If the map view or its overlay list is null, the result is dropped silently.
			if (fragment.mapView != null && fragment.mapView.getOverlays() != null) {
		        RouteOverlay routeOverlay = new RouteOverlay(fragment.getActivity(), fragment.mapView);
		        // 此处仅展示一个方案作为示例
		        routeOverlay.setData(res.getPlan(0).getRoute(0));
		        // 清楚已添加的overlay
		        fragment.mapView.getOverlays().clear();
		        // 添加路线layer
		        fragment.mapView.getOverlays().add(routeOverlay);
		        // 执行刷新
		        fragment.mapView.refresh();
		        // 使用zoomToSpan()绽放地图，使路线能完全显示在地图上
			    fragment.mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
			    // 移动地图到终点
			    fragment.mapView.getController().animateTo(res.getEnd().pt);
		    }
		} catch (NullPointerException e) {
			// A NullPointerException from these calls, such as a missing plan or end point, is
			// only logged. If it comes after the clear, the map is left with no overlays.
			e.printStackTrace();
		}
	}

	@Override
	public final void onGetPoiResult(MKPoiResult result, int type, int error) {
	}

	@Override
	public final void onGetAddrResult(MKAddrInfo result, int error) {
	}

	@Override
	public final void onGetBusDetailResult(MKBusLineResult result, int error) {
	}

	@Override
	public final void onGetSuggestionResult(MKSuggestionResult result, int error) {
	}

	@Override
	public final void onGetPoiDetailSearchResult(int type, int error) {
	}

	public final void onGetRGCShareUrlResult(String url, int error) {
	}

}
