/* Stand-in for the Baidu map SDK 2.x (百度地图SDK 2.x 的替身): no map renderer and no search server here. */
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线检索的结果：终点和各个方案
 */
public class MKDrivingRouteResult {
	private MKPlanNode end;
	private final List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	public MKPlanNode getEnd() {
		return end;
	}

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
