/*
 * Maps a home page layout code to how many entries that layout shows. It also reports whether an
 * item count goes past that number. Codes not listed map to 0, so for them any positive count
 * counts as more.
 */
package cn.tormerio.base.b;

/**
 * 有关homepage common的一些东西
 * 
 *
 */
public final class HomePageLayouts {
	/**
	 * 获取子项个数
	 * 
	 * @param layoutCode
	 * @return 返回的子功能项个数
	 */
	public static int getHomePageLayoutCount(String layoutCode) {
		// 子类个数
		int currentCount = 0;
		// A null code throws NullPointerException here, because equals is called on it.
		if (layoutCode.equals("layout14") || layoutCode.equals("layout15")) {
			currentCount = 5;
		} else if (layoutCode.equals("layout1")) {
			currentCount = 0;
		} else if (layoutCode.equals("layout2") || layoutCode.equals("layout3")) {
			currentCount = 5;
		} else if (layoutCode.equals("layout4")) {
			currentCount = 0;
		} else if (layoutCode.equals("layout5")) {
			currentCount = 0;
		} else if (layoutCode.equals("layout6")) {
			currentCount = 5;
		} else if (layoutCode.equals("layout7")) {
			currentCount = 0;
		} else if (layoutCode.equals("layout8")) {
			currentCount = 4;
		} else if (layoutCode.equals("layout9")) {
			currentCount = 6;
		} else if (layoutCode.equals("layout10")) {
			currentCount = 9;
		} else if (layoutCode.equals("layout11") || layoutCode.equals("layout12")) {
			currentCount = 5;
		} else if (layoutCode.equals("layout13")) {
			currentCount = 4;
		} else if (layoutCode.equals("layout16")) {
			currentCount = 9;
		} else if (layoutCode.equals("layout17")) {
			currentCount = 6;
		} else if (layoutCode.equals("layout18")) {
			currentCount = 6;
		} else if (layoutCode.equals("layout19")) {
			currentCount = 6;
		} else if (layoutCode.equals("layout20")) {
			currentCount = 5;
		} else if (layoutCode.equals("layout21")) {
			currentCount = 6;
		} else if (layoutCode.equals("layout22")) {
			currentCount = 5;
		} else if (layoutCode.equals("layout26")) {
			// layout26 has the largest count, 10.
			currentCount = 10;
		} else {
			currentCount = 0;
		}
		return currentCount;
	}

	/**
	 * 获取子项后是否有更多
	 * 
	 * @param layoutCode
	 * @param itemCount
	 * @return 返回条件值
	 */
	public static boolean hasMore(String layoutCode, int itemCount) {
		// Worked cases: layout9 holds 6, so hasMore gives true for 7 items and false for 6.
		// layout1 holds 0, so one item is already more.
		return itemCount > getHomePageLayoutCount(layoutCode);
	}

}
