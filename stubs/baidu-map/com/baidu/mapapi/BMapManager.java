/* Stand-in for the Baidu map SDK 2.x (百度地图SDK 2.x 的替身): no map renderer and no search server here. */
package com.baidu.mapapi;

import android.content.Context;

/**
 * 地图引擎管理：这里没有引擎要启动，init 接受任何 key
 */
public class BMapManager {
	private final Context context;
	private String key;
	private MKGeneralListener listener;

	public BMapManager(Context context) {
		this.context = context;
	}

	/** 记下 key 与监听器，返回 true（没有授权服务器可问） */
	public boolean init(String key, MKGeneralListener listener) {
		this.key = key;
		this.listener = listener;
		return true;
	}
}
