/*
 * Keeps one shared latitude and longitude pair as strings. The setter stores both values in static
 * fields, and the getter reads them back in that order.
 */
package cn.tormerio.base;

/**
 * 用户位置模型管理
 *
 */
public final class AppsLocation {

	/**
	 * 单例静态变量
	 */
	private static AppsLocation instance = null;

	/**
	 * 用户纬度
	 */
	private static String userLatitude;

	/**
	 * 用户经度
	 */
	private static String userLongitude;

	private AppsLocation() {
	}

	/**
	 * 单例
	 * 
	 * @return
	 */
	public static AppsLocation defaultLocation() {
		// The instance is created at most once, under a lock on a string literal.
		synchronized ("AppsLocation") {
			if (instance == null)
				instance = new AppsLocation();
		}
		return instance;
	}

	public final String[] getUserLocation() {
		// Returns a new array each call: index 0 is latitude and index 1 is longitude; both are
		// null until setUserLocation runs.
		return new String[] { userLatitude, userLongitude };
	}

	public final void setUserLocation(String Latitude, String Longitude) {
		userLatitude = Latitude;
		userLongitude = Longitude;
	}

}
