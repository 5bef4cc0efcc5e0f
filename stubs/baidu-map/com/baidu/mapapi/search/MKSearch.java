/* Stand-in for the Baidu map SDK 2.x (百度地图SDK 2.x 的替身): no map renderer and no search server here. */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 检索服务。这里没有检索服务器：路线检索在主线程上回答“网络错误”（结果为 null），
 * 逆地理编码发不出去（返回 -1），不回答
 */
public class MKSearch {
	/** 驾车策略：时间优先 */
	public static final int ECAR_TIME_FIRST = 0;

	/** 错误号：网络错误（没有检索服务器） */
	private static final int ERROR_NETWORK = 2;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private BMapManager manager;
	private MKSearchListener listener;
	private int drivingPolicy = ECAR_TIME_FIRST;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
		return true;
	}

	public void setDrivingPolicy(int policy) {
		drivingPolicy = policy;
	}

	/** 驾车路线检索：请求已接受，之后回答检索失败 */
	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		handler.post(new DrivingErrorAnswer(listener));
		return 0;
	}

	/** 逆地理编码：没有检索服务器，请求发不出去 */
	public int reverseGeocode(GeoPoint point) {
		return -1;
	}

	/** 在主线程上把驾车检索的失败送给监听器 */
	private static final class DrivingErrorAnswer implements Runnable {
		final MKSearchListener listener;

		DrivingErrorAnswer(MKSearchListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			if (listener != null) {
				listener.onGetDrivingRouteResult(null, ERROR_NETWORK);
			}
		}
	}
}
