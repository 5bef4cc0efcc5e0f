/*
 * Carries one app's package name and key hash as plain strings; validate() accepts the pair only
 * when StringUtils.isBlank rejects neither value, so a half-filled record fails.
 */
package com.alipay.mobilesecuritysdk.model;

import com.alipay.mobilesecuritysdk.util.StringUtils;

/**
 * App应用信息
 */
public final class AppInfo {
	private String pkgName;
	private String pkeyhash;

	public final String getPkeyhash() {
		return pkeyhash;
	}

	public final String getPkgName() {
		return pkgName;
	}

	public final void setPkeyhash(String pkeyhash) {
		this.pkeyhash = pkeyhash;
	}

	public final void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public final boolean validate() {
		return (!StringUtils.isBlank(pkgName)) && (!StringUtils.isBlank(pkeyhash));
	}
}
