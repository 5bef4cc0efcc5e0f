/* Stand-in for the Baidu map SDK 2.x (百度地图SDK 2.x 的替身): no map renderer and no search server here. */
package com.baidu.mapapi;

/**
 * 地图引擎的网络状态与授权结果回调
 */
public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
