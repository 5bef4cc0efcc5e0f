/*
 * Hides the home page's bottom bar by calling up to three methods on the home fragment through
 * reflection. Each is called only if ReflectUtils finds it, in the order: set the flag, remove the
 * bar, adjust the margin.
 */
package cn.tormerio.shell.home_page.base;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ReflectUtils;

import java.lang.reflect.Method;

/**
 * 首页底部操作条（首页样式20、23）：进入地图、网址画面时收起，内容区不留白边
 */
final class HomePageButtonBar {

	private HomePageButtonBar() {
	}

	static void remove(AppsRootFragment homeFragment) {
		if (homeFragment == null) {
			return;
		}
		// Any reflective failure is caught and printed, so an exception in an earlier call leaves
		// the later calls unmade.
		try {
			Method setRemove = ReflectUtils.getDeclaredMethod(homeFragment, "setRemoveBarBotton", boolean.class);
			if (setRemove != null) {
				setRemove.invoke(homeFragment, true);
			}
			Method removeButtonBar = ReflectUtils.getDeclaredMethod(homeFragment, "removeButtonBar");
			if (removeButtonBar != null) {
				removeButtonBar.invoke(homeFragment);
			}
			Method setMarginBootoom = ReflectUtils.getDeclaredMethod(homeFragment, "setMarginBootoom");
			if (setMarginBootoom != null) {
				setMarginBootoom.invoke(homeFragment);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
