/* Stand-in for the Baidu map SDK 2.x (百度地图SDK 2.x 的替身): no map renderer and no search server here. */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

/**
 * 显示一条路线的图层：保存给它的路线
 */
public class RouteOverlay extends Overlay {
	private final Activity activity;
	private final MapView mapView;
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
		this.activity = activity;
		this.mapView = mapView;
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	/** 路线的纬度跨度（微度）：没有渲染器算路线的点，为 0 */
	public int getLatSpanE6() {
		return 0;
	}

	/** 路线的经度跨度（微度）：没有渲染器算路线的点，为 0 */
	public int getLonSpanE6() {
		return 0;
	}
}
