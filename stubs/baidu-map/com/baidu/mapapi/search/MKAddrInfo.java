/* Stand-in for the Baidu map SDK 2.x (百度地图SDK 2.x 的替身): no map renderer and no search server here. */
package com.baidu.mapapi.search;

/**
 * 地理编码/逆地理编码的结果
 */
public class MKAddrInfo {
	public MKGeocoderAddressComponent addressComponents;
}
