/*
 * Measures the distance in metres between two coordinates. GetDistance applies the haversine
 * formula to Baidu GeoPoints in micro-degrees on a sphere with the equatorial radius. getDistance
 * passes plain degrees to Android's Location.distanceBetween and returns 0 when any coordinate is
 * 0.
 */
package cn.tormerio.shell.tabs.lbs_coupon.layout1;

import android.location.Location;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 计算两个经纬度之间的距离
 */
public final class GeoDistance {

	/**
	 * 得到经纬度之间的距离
	 */
	public static double GetDistance(GeoPoint gp1, GeoPoint gp2) {
		// E6 values are micro-degrees: 31200000 becomes 31.2 degrees before conversion to radians.
		double lat1 = toRadians(gp1.getLatitudeE6() / 1E6);
		double lat2 = toRadians(gp2.getLatitudeE6() / 1E6);
		double lng1 = toRadians(gp1.getLongitudeE6() / 1E6);
		double lng2 = toRadians(gp2.getLongitudeE6() / 1E6);
		double a = lat1 - lat2;
		double b = lng1 - lng2;

		double sa2, sb2;
		// Half-angle sines of the latitude and longitude differences feed the haversine term,
		// which asin turns back into a central angle.
		sa2 = Math.sin(a / 2.0);
		sb2 = Math.sin(b / 2.0);
		// 6378137.0 为地球赤道半径(m)
		double d = 2 * 6378137.0 * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1) * Math.cos(lat2) * sb2 * sb2));
		return Math.round(d * 10000) / 10000;
	}

	private static double toRadians(double d) {
		return d * Math.PI / 180.0;
	}
	
	/**
	 * 输入两点的经纬度，返回距离(m) 当输入的经纬度为0，返回距离也是0，表示定位失败
	 */
	public static double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
		// distanceBetween writes the distance into element 0 of this array.
		float[] result = new float[1];
		// Any coordinate equal to 0 is taken as no location and gives 0, so a 0 result cannot tell
		// a missing location from the same point.
		if (latitude1 != 0 && longitude1 != 0 && latitude2 != 0 && longitude2 != 0)
			Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, result);
		else
			result[0] = 0;
		return result[0];
	}
}
