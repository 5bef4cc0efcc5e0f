/*
 * Groups the app records, location samples and terminal ids reported about a device. The
 * constructor starts the app and location lists empty so callers can add to them straight away,
 * but tid stays null until setTid is called.
 */
package com.alipay.mobilesecuritysdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全信息,有关终端的数据信息
 */
public final class SecurityInfo {
	private List<AppInfo> appinfos;
	private List<LocateInfo> locates; //数组，保存地理位置信息LocateInfo
	private List<String> tid; //终端id

	/**
	 * SecurityInfo注入一些默认信息
	 */
	public SecurityInfo() {
		this.locates = new ArrayList<LocateInfo>();
		this.appinfos = new ArrayList<AppInfo>();
	}

	public final List<AppInfo> getAppinfos() {
		return appinfos;
	}

	public final List<LocateInfo> getLocates() {
		return locates;
	}

	public final List<String> getTid() {
		return tid;
	}

	public final void setAppinfos(List<AppInfo> appinfos) {
		this.appinfos = appinfos;
	}

	public final void setLocates(List<LocateInfo> locates) {
		this.locates = locates;
	}

	public final void setTid(List<String> tid) {
		this.tid = tid;
	}
}
