/*
 * Loads the JSON asset assets/projectinfo/doc/data.info and exposes the app's configuration: home
 * page layout, server address, colors, images and the ordered tab lists. startParse reads the
 * asset into a string. parseJSON copies the top-level keys into fields and keeps dataList, then
 * parseDataList turns the dataList entries into AppsFragmentInfo objects, split between allTabList
 * and specialMicroMallTabList. Entry 1 of dataList describes the home page, and most getters
 * re-read its "data" object on every call. The derived tab and icon lists are built on their first
 * call and then cached in fields, so they reflect allTabList as it was at that moment.
 */
package cn.tormerio.base.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import cn.tormerio.base.b.LayoutFlags;
import cn.tormerio.base.b.HomePageLayouts;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析data.info
 * 
 */
public class AppsDataInfo {
	/**
	 * Created on the first getInstance call and reused afterwards; the private constructor leaves
	 * getInstance as the only way to obtain it.
	 */
	private static AppsDataInfo instance = null;

	/**
	 * Overwritten by every getInstance call. startParse, bitmap loading and getServer all read
	 * whatever context was passed last.
	 */
	private static Context applicationContext = null;
	private String homePageLayout = "";
	private String navBar = "";
	private String server = "";
	/**
	 * This default and the next three are used unless parseJSON finds matching keys; getMoreLayout
	 * and getLanguage also fall back to defaults when the stored value is empty or "default".
	 */
	private String moreLayout = "layout1";
	private String moreTitle = "更多";
	private String moreIcon = "icon-0061.png";
	private String appLanguage = "zh_cn";
	private String othersStartPic = "";
	private String alltabiconlist="";
	private String iphone5StartPic = "";
	private String tabBar = "";
	private String currentTabBar = "";
	private String tabBarFont = "#ffffff";
	/**
	 * Raw dataList array from the asset. Entry 1 is the home page descriptor read by getHomePage
	 * and the data getters; later entries are tabs.
	 */
	JSONArray dataList = null;
	/**
	 * Becomes true only after parseJSON finishes without an exception; while it stays false, each
	 * getInstance call parses the asset again.
	 */
	private boolean hasParsed = false;
	/**
	 * Tabs shown to the user, in file order. It is the source for the home, more and icon lists
	 * and for both TabID lookups.
	 */
	private List<AppsFragmentInfo> allTabList = new ArrayList<AppsFragmentInfo>();
	private List<AppsFragmentInfo> homePageTabList = new ArrayList<AppsFragmentInfo>();
	private List<AppsFragmentInfo> homePageWithMoreTabList = new ArrayList<AppsFragmentInfo>();
	private List<AppsFragmentInfo> moreTabList = new ArrayList<AppsFragmentInfo>();
	/**
	 * Shared cache for getAllTabIconsList, getAllTabIconsListNoMore and getHomePageTabIconsList.
	 * Whichever of them runs first fills it, and the other two then return that same content.
	 */
	private List<List<String>> homePageTabIconsList = new ArrayList<List<String>>();// Tab图标
	private List<List<String>> MoreIconsList = new ArrayList<List<String>>();// More页面Tab图标
	/**
	 * Cached by getHomePage on its first call, including a partly filled object when parsing stops
	 * midway.
	 */
	private AppsFragmentInfo homePageFragmentInfo = null;
	private List<AppsFragmentInfo> backendMicroMallTabList = new ArrayList<AppsFragmentInfo>();
	/**
	 * Receives the tabs that parseDataList routes away from allTabList;
	 * getMicroMall_for_ProductList, getMicroMall_for_ProductOrder and getSQAdvertisingH search it.
	 */
	public List<AppsFragmentInfo> specialMicroMallTabList = new ArrayList<AppsFragmentInfo>();

	private AppsDataInfo() {
		// Parses immediately. getInstance assigns applicationContext before calling this
		// constructor, which startParse needs for its class loader.
		startParse();
	}

	public static AppsDataInfo getInstance(Context context) {
		// Locks on a string literal. Literals are interned, so any other code that synchronizes on
		// the same literal shares this lock.
		synchronized ("AppsDataInfo") {
			applicationContext = context;
			if (instance == null) {
				instance = new AppsDataInfo();
			}

			// A failed earlier parse is retried here, so a missing or broken asset causes a new
			// read on every call.
			if (!instance.hasParsed) {
				instance.startParse();
			}
			return instance;
		}
	}

	/**
	 * Returns a new array holding the customizeTabsList entries of dataList[1].data, minus the
	 * entries judged backend-only. It returns an empty array when any level is missing. An entry
	 * that cannot be read, such as one without sysTabName, is printed and skipped on its own,
	 * because the try block sits inside the loop.
	 */
	public JSONArray FilterMicroMallSomeExtraTabIcons() {
		JSONArray jsArr_allTabs = new JSONArray();

		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);
				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						JSONArray array = data.getJSONArray("customizeTabsList");
						if (array != null && array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								try {
									JSONObject api = array.getJSONObject(i);
									String tabName = api.getString("sysTabName");

									boolean onlybackend = false;
									// With a tag, IconListOnlyForBackend decides. Without one,
									// only the three names below are removed; for example, an
									// untagged "CardNo" entry is kept even though any tagged
									// "CardNo" entry is removed.
									if (api.has("sysTabNameTag")) {
										String tabNameTag = api.getString("sysTabNameTag");
										onlybackend = IconListOnlyForBackend(tabName, tabNameTag);
									} else {
										onlybackend = tabName.equals("Product-Order") || tabName.equals("Roulette-Lottery") || tabName.equals("Simple-Coupon");
									}

									if (!onlybackend) {
										jsArr_allTabs.put(api);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
		}

		return jsArr_allTabs;
	}

	public boolean ISProductionServer() {
		// Compares against the same literal that SetProductionServer writes, so the check holds
		// after that call or when tomcatUrl holds exactly that text.
		return !TextUtils.isEmpty(server) && server.equals("http://t2.shellserver.example");
	}

	/**
	 * 过滤只在后台使用的Tab图标
	 */
	public boolean IconListOnlyForBackend(String SysTabNameParameter, String SysTabNameTagParameter) {
		// Every rule is checked without an early exit, so the order of the rules does not matter
		// and any single match returns true. CardNo, Roulette-Lottery and Product-Order match
		// whatever their tag is. Note that the parameter order is name then tag, the reverse of
		// tabOnlyForBackend.
		boolean onlybackend = false;

		if (SysTabNameParameter.equals("Product-Level2") && SysTabNameTagParameter.equals("MicroMall")) {
			onlybackend = true;
		}
		if (SysTabNameParameter.equals("Product-Order") && SysTabNameTagParameter.equals("MicroMall")) {
			onlybackend = true;
		}

		if (SysTabNameParameter.equals("CardNo")) {
			onlybackend = true;
		}
		if (SysTabNameParameter.equals("Roulette-Lottery")) {
			onlybackend = true;
		}
		if (SysTabNameParameter.equals("Product-Order")) {
			onlybackend = true;
		}
		if (SysTabNameParameter.equals("Photo-Info-Tab-Level1") && SysTabNameTagParameter.equals("SQAdvertisingH_Photo_Info_Tab_Level1")) {
			onlybackend = true;
		}
		if (SysTabNameParameter.equals("Photo-Info-Tab-Level2") && SysTabNameTagParameter.equals("LynxPhoto_H_Info_Tab_Level2")) {
			onlybackend = true;
		}

		if (SysTabNameParameter.equals("Simple-Coupon") && SysTabNameTagParameter.equals("O2O-SimpleCoupon")) {
			onlybackend = true;
		}

		if (SysTabNameParameter.equals("About-Merchant") && SysTabNameTagParameter.equals("SQ_CallMe")) {
			onlybackend = true;
		}

		if (SysTabNameParameter.equals("Branches-Enquiry") && SysTabNameTagParameter.equals("O2O-Branches-Enquiry")) {
			onlybackend = true;
		}

		// The only caller passes a tag only when the key exists, so this rule applies to a
		// Simple-Coupon whose sysTabNameTag is present but empty.
		if (SysTabNameParameter.equals("Simple-Coupon") && TextUtils.isEmpty(SysTabNameTagParameter)) {
			onlybackend = true;
		}

		if (SysTabNameParameter.equals("About-Merchant") && SysTabNameTagParameter.equals("O2O-About-Merchant")) {
			onlybackend = true;
		}

		return onlybackend;
	}

	/**
	 * 测试用服务器108
	 */
	public void SetDevelopment_108Server() {
		// Overwrites the server value that parseJSON took from tomcatUrl. getServer returns it
		// unchanged only when LayoutFlags.useDataInfoServer is "true"; otherwise it may be
		// replaced by the configured host.
		server = "http://192.168.1.108";
	}

	/**
	 * 测试用服务器118
	 */
	public void SetDevelopment_118Server() {
		server = "http://192.168.1.118";
	}

	/**
	 * 正式服务器
	 */
	public void SetProductionServer() {
		server = "http://t2.shellserver.example";
	}

	public List<List<String>> getAllMoreIconsList() {
		// Cached after the first build. Entries start at filtered index count - 1, which matches
		// getMoreTabList. For example, with count 5 the icons start at index 4. An index past the
		// end of the filtered array throws a JSONException, which is printed and that entry
		// skipped.
		if (MoreIconsList.size() > 0) {
			return MoreIconsList;
		}
		int count = HomePageLayouts.getHomePageLayoutCount(getHomePageLayout());
		boolean hasMore = hasMore();

		JSONArray MoreIconsJsonArr = null;
		// FilterMicroMallSomeExtraTabIcons performs the same checks itself; this outer test only
		// decides whether it is called at all.
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						MoreIconsJsonArr = FilterMicroMallSomeExtraTabIcons();
					}
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
		}

		if (MoreIconsJsonArr != null && MoreIconsJsonArr.length() > 0) {
			// 遍历tabs
			for (int i = (count - 1); i < MoreIconsJsonArr.length(); i++) {
				try {
					JSONObject obj = MoreIconsJsonArr.getJSONObject(i);
					String iconURLStr = obj.getString("iconURL");

					List<String> subList = new ArrayList<String>();
					String abstractLastFix = CommonUtils.abstractLastFix(iconURLStr);
					// 普通图片
					subList.add(abstractLastFix);
					// 高亮度图片
					String appsLastFix2 = CommonUtils.appsLastFix(abstractLastFix, "c");
					subList.add(appsLastFix2);

					MoreIconsList.add(subList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// The More pair is appended here too, using moreIcon, which parseJSON has already passed
		// through abstractLastFix.
		if (hasMore) {
			// 加入more
			List<String> subList = new ArrayList<String>();
			// 普通图片
			subList.add(moreIcon);
			// 高亮度图片
			String appsLastFix2 = CommonUtils.appsLastFix(moreIcon, "c");
			subList.add(appsLastFix2);
			MoreIconsList.add(subList);
		}
		return MoreIconsList;
	}

	public List<List<String>> getAllTabIconsList() {
		// Returns the shared cache when another icon method has already filled it. Otherwise it
		// builds one pair per allTabList entry, leaving out the last slot when hasMore is true and
		// filling that slot with the More pair. For example, 7 tabs with hasMore give 6 tab pairs
		// plus More, which is 7 pairs in total.
		if (homePageTabIconsList.size() > 0) {
			return homePageTabIconsList;
		}
		getTabAllIcionLayout();
		int allTabListSize = allTabList.size();

		boolean hasMore = hasMore();

		JSONArray homePageTabIconsJsonArr = null;
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						homePageTabIconsJsonArr = FilterMicroMallSomeExtraTabIcons();
					}
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
		}

		if (homePageTabIconsJsonArr != null && homePageTabIconsJsonArr.length() > 0) {
			// 遍历tabs
			for (int i = 0; i < allTabListSize - (hasMore ? 1 : 0); i++) {
				try {
					JSONObject obj = homePageTabIconsJsonArr.getJSONObject(i);

					String iconURLStr = obj.getString("iconURL");

					List<String> subList = new ArrayList<String>();
					String abstractLastFix = CommonUtils.abstractLastFix(iconURLStr);
					// 普通图片
					subList.add(abstractLastFix);
					// 高亮度图片
					String appsLastFix2 = CommonUtils.appsLastFix(abstractLastFix, "c");
					subList.add(appsLastFix2);

					homePageTabIconsList.add(subList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (hasMore) {
			// 加入more
			List<String> subList = new ArrayList<String>();
			// 普通图片
			subList.add(moreIcon);
			// 高亮度图片
			String appsLastFix2 = CommonUtils.appsLastFix(moreIcon, "c");
			subList.add(appsLastFix2);
			homePageTabIconsList.add(subList);
		}
		return homePageTabIconsList;
	}

	public List<List<String>> getAllTabIconsListNoMore() {
		// Works like getAllTabIconsList but with one pair for every tab and no More pair. Because
		// the cache is shared, a list already built by another icon method, possibly including a
		// More pair, is returned instead.
		if (homePageTabIconsList.size() > 0) {
			return homePageTabIconsList;
		}
		int allTabListSize = allTabList.size();

		JSONArray homePageTabIconsJsonArr = null;
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						homePageTabIconsJsonArr = FilterMicroMallSomeExtraTabIcons();
					}
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
		}

		if (homePageTabIconsJsonArr != null && homePageTabIconsJsonArr.length() > 0) {
			// 遍历tabs
			for (int i = 0; i < allTabListSize; i++) {
				try {
					JSONObject obj = homePageTabIconsJsonArr.getJSONObject(i);
					String iconURLStr = obj.getString("iconURL");

					List<String> subList = new ArrayList<String>();
					String abstractLastFix = CommonUtils.abstractLastFix(iconURLStr);
					// 普通图片
					subList.add(abstractLastFix);
					// 高亮度图片
					String appsLastFix2 = CommonUtils.appsLastFix(abstractLastFix, "c");
					subList.add(appsLastFix2);

					homePageTabIconsList.add(subList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return homePageTabIconsList;
	}

	public List<AppsFragmentInfo> getAllTabList() {
		return allTabList;
	}

	public List<AppsFragmentInfo> getAllTabWithMoreList() {
		// Cached after the first build. It inserts More just before the tab at index count - 1, so
		// More sits at position count - 1 and every tab follows in order. For example, with count
		// 5 and 8 tabs this gives tabs 0 to 3, then More, then tabs 4 to 7: 9 entries. If count -
		// 1 is not below the tab count, More is never inserted.
		if (homePageWithMoreTabList.size() > 0) {
			return homePageWithMoreTabList;
		}
		boolean hasMore = hasMore();
		int count = HomePageLayouts.getHomePageLayoutCount(getHomePageLayout());

		for (int i = 0; i < allTabList.size(); i++) {
			// Inside the hasMore guard, the conditional always subtracts 1, so the test is simply
			// i == count - 1.
			if (hasMore && i == count - (hasMore ? 1 : 0)) {
				// 加入more
				AppsFragmentInfo moreInfo = new AppsFragmentInfo();
				moreInfo.setSysTabName("More");
				moreInfo.setHomePage(homePageLayout);
				moreInfo.setTitle(moreTitle);
				moreInfo.setCustomizeTabId("");
				moreInfo.setLayout("");
				// The class name is built from the more layout folder, the fixed name "More" and
				// the layout passed through upperFirstLetterHomePageLayout, then suffixed with
				// "Fragment". Any change here must match an existing class name.
				moreInfo.setClassName("cn.tormerio.shell.more." + getMoreLayout() + "." + moreInfo.getSysTabName() + CommonUtils.upperFirstLetterHomePageLayout(getMoreLayout()) + "Fragment");
				homePageWithMoreTabList.add(moreInfo);
			}
			AppsFragmentInfo info = allTabList.get(i);
			homePageWithMoreTabList.add(info);
		}
		return homePageWithMoreTabList;
	}

	public String getAppIcon() {
		// Like the other data getters, this returns an empty string when dataList is too short,
		// when a key is missing, or on a JSON error.
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("appIcon")) {
						return CommonUtils.abstractLastFix(data.getString("appIcon"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public String getBackIcon() {
		return "back.png";
	}

	public String getCurrentTabBar() {
		return CommonUtils.abstractLastFix(currentTabBar);
	}

	// 一级首页信息
	public AppsFragmentInfo getHomePage() {
		// Unlike the other getters, this does not check dataList for null. A null dataList raises
		// a NullPointerException, caught by the broad catch, so the method returns null and the
		// next call tries again.
		if (homePageFragmentInfo != null)
			return homePageFragmentInfo;

		try {
			JSONObject appInfo = dataList.getJSONObject(1);
			if (appInfo != null) {
				homePageFragmentInfo = new AppsFragmentInfo();
				if (appInfo.has("sysTabName")) {
					String sysTabName = appInfo.getString("sysTabName");
					homePageFragmentInfo.setSysTabName(sysTabName);
				}
				if (appInfo.has("layout")) {
					String layout = appInfo.getString("layout");
					homePageFragmentInfo.setLayout(layout);
				}
				// A top-level customizeId takes priority; data.customizeTabId is read only when
				// customizeId is absent.
				if (appInfo.has("customizeId")) {
					String customizeId = appInfo.getString("customizeId");
					homePageFragmentInfo.setCustomizeTabId(customizeId);
				} else if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("customizeTabId")) {
						String customizeTabId = data.getString("customizeTabId");
						homePageFragmentInfo.setCustomizeTabId(customizeTabId);
					}
				}
				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("tabTitle")) {
						String tabTitle = data.getString("tabTitle");
						homePageFragmentInfo.setTitle(tabTitle);
					}
					if (data.has("color")) {
						String color = data.getString("color");
						homePageFragmentInfo.setColor(color);
					}
				}
				homePageFragmentInfo.setHomePage(homePageLayout);
				// The package comes from the lower-cased layout and the class name from
				// sysTabName; both helper calls must produce the name of an existing fragment
				// class.
				homePageFragmentInfo.setClassName("cn.tormerio.shell.home_page." + homePageLayout.toLowerCase() + "." + CommonUtils.filterHorizontalCharacter(homePageFragmentInfo.getSysTabName()) + CommonUtils.upperFirstLetterHomePageLayout(homePageLayout)
						+ "Fragment");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return homePageFragmentInfo;
	}

	// 首页背景图片
	public String getHomePageBackground() {
		// Returns the file name of the home page background; getHomepageBackground adds the folder
		// path.
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("background")) {
						return CommonUtils.abstractLastFix(data.getString("background"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public String getHomePageCustomizeTabId() {
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("customizeTabId")) {
						return data.getString("customizeTabId");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	// 首页样式
	public String getHomePageLayout() {
		// Empty until parseDataList reads entry 1's layout; getHomePageSkin and getSkinPath fail
		// on that empty value.
		return homePageLayout;
	}

	public String getHomePageLogo() {
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("logo")) {
						return CommonUtils.abstractLastFix(data.getString("logo"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public String getHomePageMenuBackground() {
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("menuBackground")) {
						return CommonUtils.abstractLastFix(data.getString("menuBackground"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public String getHomePageSkin() {
		// Strips "layout" and zero-pads the number to three digits. For example, "layout7" gives
		// "007" and "layout26" gives "026". A value that is not numeric after stripping throws an
		// uncaught NumberFormatException.
		String layout = getHomePageLayout();
		layout = layout.replaceAll("layout", "");
		int layoutNumber = Integer.parseInt(layout);
		String skin = "";
		if (layoutNumber < 10) {
			skin = "00" + layoutNumber;
		} else {
			skin = "0" + layoutNumber;
		}

		return skin;
	}

	public String getHomePageSplash() {
		// Both splash getters prefix the same startPic folder; the Iphone5 variant differs only in
		// which stored name it uses.
		return "assets/projectinfo/www/images/startPic/" + CommonUtils.abstractLastFix(othersStartPic);
	}

	public String getHomePageSplashOfIphone5() {
		return "assets/projectinfo/www/images/startPic/" + CommonUtils.abstractLastFix(iphone5StartPic);
	}

	// 根据样式，返回首页样式编号
	public int getHomePageStyle() {
		// Only layout14 and layout15 return 1. These are two of the three layouts for which
		// parseDataList also treats entry 1 as a tab.
		String homePageMode = getHomePageLayout();
		if (homePageMode != null && (homePageMode.equals("layout14") || homePageMode.equals("layout15"))) {
			return 1;
		} else {
			return 0;
		}
	}

	public List<List<String>> getHomePageTabIconsList() {
		// Like getAllTabIconsList, but the number of slots comes from the layout's count instead
		// of the tab count. For example, count 5 with hasMore gives icons 0 to 3 plus More, which
		// is 5 pairs. It shares its cache with the other two icon methods.
		if (homePageTabIconsList != null && homePageTabIconsList.size() > 0) {
			return homePageTabIconsList;
		}
		int count = HomePageLayouts.getHomePageLayoutCount(getHomePageLayout());
		boolean hasMore = hasMore();

		JSONArray homePageTabIconsJsonArr = null;
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						homePageTabIconsJsonArr = FilterMicroMallSomeExtraTabIcons();
					}
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
		}

		if (homePageTabIconsJsonArr != null && homePageTabIconsJsonArr.length() > 0) {
			// 遍历tabs
			for (int i = 0; i < count - (hasMore ? 1 : 0); i++) {
				try {
					JSONObject obj = homePageTabIconsJsonArr.getJSONObject(i);

					String iconURLStr = obj.getString("iconURL");

					List<String> subList = new ArrayList<String>();
					String abstractLastFix = CommonUtils.abstractLastFix(iconURLStr);
					// 普通图片
					subList.add(abstractLastFix);
					// 高亮度图片
					String appsLastFix2 = CommonUtils.appsLastFix(abstractLastFix, "c");
					subList.add(appsLastFix2);

					homePageTabIconsList.add(subList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (hasMore) {
			// 加入more
			List<String> subList = new ArrayList<String>();
			// 普通图片
			subList.add(moreIcon);
			// 高亮度图片
			String appsLastFix2 = CommonUtils.appsLastFix(moreIcon, "c");
			subList.add(appsLastFix2);
			homePageTabIconsList.add(subList);
		}
		return homePageTabIconsList;
	}

	public List<AppsFragmentInfo> getHomePageTabList() {
		// Takes the first count - 1 tabs when hasMore is true, or the first count tabs when it is
		// false, then appends More. The bounds check lets a shorter tab list simply give fewer
		// entries. The tabs it leaves out are exactly the ones getMoreTabList returns.
		if (homePageTabList.size() > 0) {
			return homePageTabList;
		}
		boolean hasMore = hasMore();
		int count = HomePageLayouts.getHomePageLayoutCount(getHomePageLayout());
		for (int i = 0; i < count - (hasMore ? 1 : 0); i++) {
			if (i <= allTabList.size() - 1) {
				AppsFragmentInfo info = allTabList.get(i);
				homePageTabList.add(info);
			}
		}
		if (hasMore) {
			// 加入more
			AppsFragmentInfo moreInfo = new AppsFragmentInfo();
			moreInfo.setSysTabName("More");
			moreInfo.setHomePage(getHomePageLayout());
			moreInfo.setTitle(moreTitle);
			moreInfo.setCustomizeTabId("");
			moreInfo.setLayout("");
			moreInfo.setClassName("cn.tormerio.shell.more." + getMoreLayout() + "." + moreInfo.getSysTabName() + CommonUtils.upperFirstLetterHomePageLayout(getMoreLayout()) + "Fragment");
			homePageTabList.add(moreInfo);
		}
		return homePageTabList;
	}

	public String getHomePageTextColor() {
		// A four-character color is expanded as shorthand, for example "#abc" to "#aabbcc". Any
		// other non-empty value is returned unchanged.
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("color")) {
						String color = data.getString("color");
						if (!CommonUtils.stringIsEmpty(color)) {
							if (color.length() == 4) {
								String color1 = color.substring(1, 2);
								String color2 = color.substring(2, 3);
								String color3 = color.substring(3, 4);
								return "#" + color1 + color1 + color2 + color2 + color3 + color3;
							} else {
								return data.getString("color");
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public Bitmap getHomepage20MenuBackground() {
		Bitmap bm = null;
		// Going through getInstance also resets the static context to the same value and re-parses
		// if no parse has yet succeeded.
		String skinPath = AppsDataInfo.getInstance(applicationContext).getSkinPath();
		String path = skinPath + "/images/menubg.png";
		bm = LocalImageStore.getInstance().getBitmap(applicationContext, path);
		return bm;
	}

	public Bitmap getHomepageBackground() {
		String homePageBackground = AppsDataInfo.getInstance(applicationContext).getHomePageBackground();
		Bitmap bm = null;
		// The configured file name is tried first; when it is missing or cannot be decoded, the
		// skin's images/bg.png is used instead.
		String path = "assets/projectinfo/www/homepage/bg/" + homePageBackground;
		bm = LocalImageStore.getInstance().getBitmap(applicationContext, path);
		// 默认
		if (bm == null) {
			String skinPath = AppsDataInfo.getInstance(applicationContext).getSkinPath();
			homePageBackground = skinPath + "/images/bg.png";
			bm = LocalImageStore.getInstance().getBitmap(applicationContext, homePageBackground);
		}

		// The logged value is the bare configured name when the first load succeeds, and the full
		// skin path when the fallback ran.
		LogUtils.e("===homepagebackground===", bm + " | " + homePageBackground);
		return bm;
	}

	public Bitmap getHomepageCurrentTabBarBitmap() {
		Bitmap bm = null;
		String path = "assets/projectinfo/www/homepage/currentTabBar/" + getCurrentTabBar();

		if (!path.equals("default")) {
			bm = LocalImageStore.getInstance().getBitmap(applicationContext, path);
		}
		// When the configured current tab bar image cannot be loaded, the skin's tab-bar-over.png
		// is used.
		if (bm == null) {
			String skinPath = AppsDataInfo.getInstance(applicationContext).getSkinPath();
			path = skinPath + "/images/tab-bar-over.png";
			bm = LocalImageStore.getInstance().getBitmap(applicationContext, path);
		}

		return bm;
	}

	public Bitmap getHomepageLayoutLogo() {
		AppsDataInfo.getInstance(applicationContext).getHomePageLayout();
		Bitmap bm = null;
		String path = "assets/projectinfo/www/images/logo/" + getHomePageLogo();

		// An empty logo name returns null without touching the image store; there is no skin
		// fallback for the logo.
		if (CommonUtils.stringIsEmpty(getHomePageLogo())) {
			bm = null;
		} else {
			bm = LocalImageStore.getInstance().getBitmap(applicationContext, path);
		}

		return bm;
	}

	public Bitmap getHomepageMenuBackground() {
		// Same pattern as getHomepageBackground: configured file first, then the skin's
		// menubg.png. The result matches getHomepage20MenuBackground when nothing is configured.
		String homePageMenuBackground = AppsDataInfo.getInstance(applicationContext).getHomePageMenuBackground();
		Bitmap bm = null;
		String path = "assets/projectinfo/www/homepage/menuBackground/" + homePageMenuBackground;
		bm = LocalImageStore.getInstance().getBitmap(applicationContext, path);
		// 默认
		if (bm == null) {
			String skinPath = AppsDataInfo.getInstance(applicationContext).getSkinPath();
			path = skinPath + "/images/menubg.png";
			bm = LocalImageStore.getInstance().getBitmap(applicationContext, path);
		}

		return bm;
	}

	public String getLanguage() {
		// Normalizes an empty value or "default" to zh_cn and stores the result back into the
		// field.
		if (CommonUtils.stringIsEmpty(appLanguage) || CommonUtils.isEqual("default", appLanguage))
			appLanguage = "zh_cn";
		return appLanguage;
	}

	public String getLoadingPageCustomizeTabID() {
		// Reads the same key as getHomePageCustomizeTabId and returns the same value.
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("customizeTabId")) {
						return data.getString("customizeTabId");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public AppsFragmentInfo getMicroMall_for_ProductList() {
		// Returns the first match in specialMicroMallTabList, or a new empty AppsFragmentInfo
		// rather than null, so callers must check its fields instead of checking for null.
		for (int i = 0; i < specialMicroMallTabList.size(); i++) {
			AppsFragmentInfo info = specialMicroMallTabList.get(i);
			if (info.getSysTabName().equals("Product-Level2") && info.getSysTabNameTag().equals("MicroMall")) {
				return info;
			}
		}
		return new AppsFragmentInfo();
	}

	public AppsFragmentInfo getMicroMall_for_ProductOrder() {
		for (int i = 0; i < specialMicroMallTabList.size(); i++) {
			AppsFragmentInfo info = specialMicroMallTabList.get(i);
			if (info.getSysTabName().equals("Product-Order") && info.getSysTabNameTag().equals("MicroMall")) {
				return info;
			}
		}
		return new AppsFragmentInfo();
	}

	public String getMoreLayout() {
		if (CommonUtils.stringIsEmpty(moreLayout) || CommonUtils.isEqual("default", moreLayout))
			moreLayout = "layout1";
		return moreLayout;
	}

	public List<AppsFragmentInfo> getMoreTabList() {
		// Cached after the first build. Only when hasMore is true does it take the tabs from index
		// count - 1 to the end. For example, with count 5 and 8 tabs this gives tabs 4 to 7.
		if (moreTabList.size() > 0) {
			return moreTabList;
		}
		boolean hasMore = hasMore();
		int count = HomePageLayouts.getHomePageLayoutCount(getHomePageLayout());
		if (hasMore) {
			for (int i = count - 1; i < allTabList.size(); i++) {
				AppsFragmentInfo info = allTabList.get(i);
				moreTabList.add(info);
			}
		}
		return moreTabList;
	}

	public String getNavigationBarBackground() {
		// getNavigationBarBackground, getTabBarground and getCurrentTabBar all apply
		// abstractLastFix to the raw parsed value on each call.
		return CommonUtils.abstractLastFix(navBar);
	}

	public AppsFragmentInfo getSQAdvertisingH() {
		for (int i = 0; i < specialMicroMallTabList.size(); i++) {
			AppsFragmentInfo info = specialMicroMallTabList.get(i);
			if (info.getSysTabName().equals("Photo-Info-Tab-Level1") && info.getSysTabNameTag().equals("SQAdvertisingH_Photo_Info_Tab_Level1")) {
				return info;
			}
		}
		return new AppsFragmentInfo();
	}

	public String getServer() {
		// The local variable shadows the field; the field is always read as this.server.
		String server = "";

		if (!TextUtils.isEmpty(this.server) && LayoutFlags.useDataInfoServer.equals("true")) {
			server = this.server;
		} else {
			String xappsServer = this.server;

			String configuredHost = CommonUtils.getString(applicationContext, R.string.app_server_host);
			if (configuredHost != null && !configuredHost.equals("XAPPS123X_SERVERIP")) {
				xappsServer = configuredHost;
			}

			if (xappsServer.contains("http://")) {
				server = xappsServer;
			} else {
				StringBuffer buffer = new StringBuffer();
				buffer.append("http://").append(xappsServer);
				server = buffer.toString();
			}
		}
		return server;
	}

	public String getSkinPath() {
		// substring(6) removes the six characters of "layout", and %03d pads the number. For
		// example, "layout7" gives "assets/projectinfo/www/css/skin-007". An empty layout, as left
		// by a failed parse, throws StringIndexOutOfBoundsException.
		String layout = getHomePageLayout();
		layout = layout.substring(6);
		int layoutNumber = Integer.parseInt(layout);
		return String.format("assets/projectinfo/www/css/skin-%03d", layoutNumber);
	}

	public List<AppsFragmentInfo> getSpecialAllListTab() {
		// Returns the live list rather than a copy.
		return specialMicroMallTabList;
	}

	// 根据TabID获取SysTabName
	public String getSysTabNameByTabID(String tabID) {

		// Linear search through allTabList only; tabs routed to specialMicroMallTabList are never
		// found, and a miss returns an empty string.
		for (int i = 0; i < allTabList.size(); i++) {
			AppsFragmentInfo info = allTabList.get(i);
			if (info.getCustomizeTabId().equals(tabID)) {
				return info.getSysTabName();
			}
		}
		return "";
	}

	public String getTabAllIcionLayout() {
		return alltabiconlist;
	}

	public String getTabBarBackground() {
		return "tab-bar-bg.png";
	}

	public String getTabBarFont() {
		// Applies the same three-digit shorthand expansion as getHomePageTextColor. The default
		// "#ffffff" has seven characters and passes through unchanged.
		String fontColor = CommonUtils.abstractLastFix(tabBarFont);
		if (!CommonUtils.stringIsEmpty(fontColor)) {
			if (fontColor.length() == 4) {
				String color1 = fontColor.substring(1, 2);
				String color2 = fontColor.substring(2, 3);
				String color3 = fontColor.substring(3, 4);
				fontColor = "#" + color1 + color1 + color2 + color2 + color3 + color3;
			}
		}
		return fontColor;
	}

	public String getTabBarground() {
		return CommonUtils.abstractLastFix(tabBar);
	}

	// 根据TabID获取Position
	public int getTabIndexByTabID(String tabID) {

		// The index refers to allTabList, not to getAllTabWithMoreList, where the inserted More
		// shifts every tab at or after count - 1 by one position. A miss returns -1.
		for (int i = 0; i < allTabList.size(); i++) {
			if (allTabList.get(i).getCustomizeTabId().equals(tabID)) {
				return i;
			}
		}
		return -1;
	}

	public boolean hasLoadingPage() {
		// True only when animationLength exists and reads as a positive int; a value that cannot
		// be read as an int is printed and gives false.
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("animationLength")) {
						if (data.getInt("animationLength") > 0) {
							return true;
						} else {
							return false;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public boolean hasMore() {
		// Depends on allTabList's size, so it only gives a meaningful answer after parseDataList
		// has run, and every derived list relies on it.
		return HomePageLayouts.hasMore(getHomePageLayout(), allTabList.size());
	}

	public void initNavBar(Context context, LinearLayout navBarLinearLayout) {
		String navBar = getNavigationBarBackground();
		Bitmap bm = null;
		BitmapDrawable baseDrawable = null;
		// Unlike initTabBar, there is no skin fallback: if the image is missing, the layout keeps
		// its existing background.
		if (navBar != null && !navBar.equals("default")) {
			String path = "assets/projectinfo/www/homepage/navBar/" + navBar;
			bm = LocalImageStore.getInstance().getBitmap(context, path);
			if (bm != null) {
				baseDrawable = new BitmapDrawable(bm);
				navBarLinearLayout.setBackgroundDrawable(baseDrawable);
			}
		}
	}

	public void initTabBar(LinearLayout baseLinearLayout, Context context) {
		String baseTabBar = getTabBarground();
		Bitmap bm = null;
		BitmapDrawable baseDrawable = null;
		// Both the "default" name and an image that cannot be loaded fall back to the skin's
		// tab-bar-bg.png through initTabBarisNull.
		if (baseTabBar != null && !baseTabBar.equals("default")) {
			String baseURLPath = "assets/projectinfo/www/homepage/tabBar/" + baseTabBar;
			bm = LocalImageStore.getInstance().getBitmap(context, baseURLPath);
			if (bm != null) {
				baseDrawable = new BitmapDrawable(bm);
				baseLinearLayout.setBackgroundDrawable(baseDrawable);
			} else {
				initTabBarisNull(baseLinearLayout, context);
			}
		} else {
			initTabBarisNull(baseLinearLayout, context);
		}
	}

	public void initTabBarisNull(LinearLayout tabBarCurrentLinearLayout, Context context) {
		// Leaves the background unchanged if the skin image cannot be loaded either.
		String skinPath = AppsDataInfo.getInstance(context).getSkinPath();
		String path = skinPath + "/images/tab-bar-bg.png";
		Bitmap bm = null;
		BitmapDrawable baseDrawable = null;
		bm = LocalImageStore.getInstance().getBitmap(context, path);
		if (bm != null) {
			baseDrawable = new BitmapDrawable(bm);
			tabBarCurrentLinearLayout.setBackgroundDrawable(baseDrawable);
		}
	}

	public boolean isHomePageTextHidden() {
		// Returns hideFont when present; a value that getBoolean rejects throws, is printed, and
		// gives false.
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject appInfo = dataList.getJSONObject(1);

				if (appInfo.has("data")) {
					JSONObject data = appInfo.getJSONObject("data");
					if (data.has("hideFont")) {
						return data.getBoolean("hideFont");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public void parseDataList(JSONArray array) throws JSONException {
		// Entry 1 must have a layout key. A missing key throws and aborts the whole parse, so
		// hasParsed stays false.
		if (array != null && array.length() > 1) {
			homePageLayout = array.getJSONObject(1).getString("layout");
		}
		// Only these lists are reset. The caches built from them (home, more, with-more and icon
		// lists) are not, so a re-parse after they were built leaves them stale.
		backendMicroMallTabList.clear();
		specialMicroMallTabList.clear();
		allTabList.clear();

		// Entry 0 is always skipped. Entry 1 is normally the home page, but layout14, layout15 and
		// layout26 also treat it as the first tab.
		int firstTabIndex = 2;
		String homePageLayout2 = getHomePageLayout();
		if (homePageLayout2 != null && (homePageLayout2.equals("layout14") || homePageLayout2.equals("layout15") || homePageLayout2.equals("layout26"))) {
			firstTabIndex = 1;
		}
		// A null array gets past the guard above and fails here with a NullPointerException.
		// startParse catches it, and hasParsed stays false.
		for (int i = firstTabIndex; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			if (obj != null) {
				AppsFragmentInfo info = new AppsFragmentInfo();
				if (obj.has("sysTabName")) {
					String sysTabName = obj.getString("sysTabName");
					info.setSysTabName(sysTabName);
					}
				if (obj.has("sysTabNameTag")) {
					String systabnametag = obj.getString("sysTabNameTag");
					info.setSysTabNameTag(systabnametag);
					}
				if (obj.has("layout")) {
					String layout = obj.getString("layout");
					info.setLayout(layout);
				}
				// Same priority as in getHomePage: the top-level customizeId wins over
				// data.customizeTabId.
				if (obj.has("customizeId")) {
					String customizeId = obj.getString("customizeId");
					info.setCustomizeTabId(customizeId);
				} else if (obj.has("data")) {
					JSONObject data = obj.getJSONObject("data");
					if (data.has("customizeTabId")) {
						String customizeTabId = data.getString("customizeTabId");
						info.setCustomizeTabId(customizeTabId);
					}
				}
				if (obj.has("data")) {
					JSONObject data = obj.getJSONObject("data");
					if (data.has("tabTitle")) {
						String tabTitle = data.getString("tabTitle");
						info.setTitle(tabTitle);
					}
					if (data.has("color")) {
						String color = data.getString("color");
						info.setColor(color);
					}
				}
				info.setHomePage(homePageLayout2);
				// Three naming schemes are used. Entry 1 of a layout that treats it as a tab
				// becomes a home_page fragment; the listed tags use their tag for the package and
				// class name; every other tab uses its sysTabName together with its own layout.
				if (firstTabIndex == 1 && i == 1) {
					info.setClassName("cn.tormerio.shell.home_page." + homePageLayout2.toLowerCase() + "." + CommonUtils.filterHorizontalCharacter(info.getSysTabName()) + CommonUtils.upperFirstLetterHomePageLayout(homePageLayout2) + "Fragment");
				} else if (!TextUtils.isEmpty(info.getSysTabNameTag()) && (info.getSysTabNameTag().equals("SQPhoto_H_Info_Tab_Level2") || info.getSysTabNameTag().equals("LynxcLink_Web_Info_Tab") || info.getSysTabNameTag().equals("LynxPhoto_Info_Post_Tab"))
						|| info.getSysTabNameTag().equals("SQLink_Web_Info_Tab")) {
					info.setClassName("cn.tormerio.shell.tabs." + CommonUtils.filterHorizontalCharacterAndLowerCase(info.getSysTabNameTag()) + "." + info.getLayout().toLowerCase() + "." + CommonUtils.filterHorizontalCharacter(info.getSysTabNameTag()) + CommonUtils.upperFirstLetterHomePageLayout(info.getLayout()) + "Fragment");
				} else {
					info.setClassName("cn.tormerio.shell.tabs." + CommonUtils.filterHorizontalCharacterAndLowerCase(info.getSysTabName()) + "." + info.getLayout().toLowerCase() + "." + CommonUtils.filterHorizontalCharacter(info.getSysTabName()) + CommonUtils.upperFirstLetterHomePageLayout(info.getLayout()) + "Fragment");
				}

				// sysTabName is required here. A missing key throws and ends the whole parse
				// rather than skipping only this entry.
				String sysTabName = obj.getString("sysTabName");
				boolean onlybackend = false;
				if (obj.has("sysTabNameTag")) {
					String sysTabNameTag = obj.getString("sysTabNameTag");
					// tabOnlyForBackend decides by name and tag. The checks below then force
					// Product-Order, Roulette-Lottery and an untagged Simple-Coupon to count as
					// backend-only whatever their tag is.
					onlybackend = tabOnlyForBackend(sysTabNameTag, sysTabName, info);
				}
				if (sysTabName.equals("Product-Order")) {
					onlybackend = true;
				}
				if (sysTabName.equals("Roulette-Lottery")) {
					onlybackend = true;
				}
				if (sysTabName.equals("Simple-Coupon") && !obj.has("sysTabNameTag")) {
					Log.i("gdc", "Simple-Coupon");
					onlybackend = true;
				}

				// Backend-only tabs are kept out of allTabList, so they never appear in the
				// visible tab or icon lists.
				if (onlybackend) {
					specialMicroMallTabList.add(info);
				} else {
					allTabList.add(info);
				}
			}
		}
	}

	protected void parseJSON(String response) throws JSONException {
		JSONObject jsonObject = new JSONObject(response);
		// Each key overwrites its field only when present, so missing keys keep the field
		// defaults.
		if (jsonObject.has("navBar")) {
			navBar = jsonObject.getString("navBar");
		}

		if (jsonObject.has("tabBar")) {
			tabBar = jsonObject.getString("tabBar");
		}
		if (jsonObject.has("currentTabBar")) {
			currentTabBar = jsonObject.getString("currentTabBar");
		}
		if (jsonObject.has("tabBarFont")) {
			tabBarFont = jsonObject.getString("tabBarFont");
		}
		if (jsonObject.has("moreLayout")) {
			JSONObject moreLayoutJSONObject = jsonObject.getJSONObject("moreLayout");

			if (moreLayoutJSONObject.has("tabLayoutVO")) {
				JSONObject tabLayoutVOJSONObject = moreLayoutJSONObject.getJSONObject("tabLayoutVO");

				if (tabLayoutVOJSONObject.has("folder")) {
					this.moreLayout = tabLayoutVOJSONObject.getString("folder");
				}
			}
			if (moreLayoutJSONObject.has("tabTitle")) {
				this.moreTitle = moreLayoutJSONObject.getString("tabTitle");
			}
			if (moreLayoutJSONObject.has("iconURL")) {
				String moreIconURL = moreLayoutJSONObject.getString("iconURL");
				this.moreIcon = CommonUtils.abstractLastFix(moreIconURL);
			}
		}

		if (jsonObject.has("language")) {
			appLanguage = jsonObject.getString("language");
		}

		if (jsonObject.has("OthersStartPic")) {
			othersStartPic = jsonObject.getString("OthersStartPic");
		}

		if (jsonObject.has("Iphone5StartPic")) {
			iphone5StartPic = jsonObject.getString("Iphone5StartPic");
		}

		if (jsonObject.has("tomcatUrl")) {
			server = jsonObject.getString("tomcatUrl");
		}

		// If dataList is absent, the field keeps its previous value, which is null on the first
		// parse, and parseDataList then fails.
		if (jsonObject.has("dataList")) {
			dataList = jsonObject.getJSONArray("dataList");
		}
		parseDataList(dataList);
		// Set last so that any exception above leaves the instance marked as unparsed, and
		// getInstance will try again.
		hasParsed = true;

	}

	protected void startParse() {
		InputStream inputStream = null;
		byte[] buffer;
		int length;
		String jsonString = "";

		// The asset is read through the class loader as a resource path. If it is absent, the
		// stream is null, read throws, and parsing then runs on an empty string.
		inputStream = applicationContext.getClassLoader().getResourceAsStream("assets/projectinfo/doc/data.info");
		buffer = new byte[1024 * 50];
		try {
			// Reads in 50 KB chunks and appends each one to the string until end of stream.
			while ((length = inputStream.read(buffer)) != -1) {
				jsonString += new String(buffer, 0, length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Runs in finally, so parsing is attempted on whatever text was collected even
				// when reading failed. The resulting JSON or NullPointerException is printed by
				// the catches below.
				parseJSON(jsonString);
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * 只在后台使用的Tab加入specialMicroMallTabList
	 */
	public boolean tabOnlyForBackend(String SysTabNameTagParameter, String SysTabNameParameter, AppsFragmentInfo tabInfo) {
		// The first matching branch adds tabInfo to specialMicroMallTabList itself as well as
		// returning true. The parameter order is tag then name, the reverse of
		// IconListOnlyForBackend, so callers must pass the arguments in this order.
		boolean onlybackend = false;

		if (SysTabNameParameter.equals("Product-Level2") && SysTabNameTagParameter.equals("MicroMall")) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);
		} else if (SysTabNameParameter.equals("Product-Order") && SysTabNameTagParameter.equals("MicroMall")) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);
		} else if (SysTabNameParameter.equals("Photo-Info-Tab-Level2") && SysTabNameTagParameter.equals("LynxPhoto_H_Info_Tab_Level2")) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);
		} else if (SysTabNameParameter.equals("Photo-Info-Tab-Level1") && SysTabNameTagParameter.equals("SQAdvertisingH_Photo_Info_Tab_Level1")) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);
		} else if (SysTabNameParameter.equals("Simple-Coupon") && TextUtils.isEmpty(SysTabNameTagParameter)) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);
		} else if (SysTabNameParameter.equals("Roulette-Lottery")) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);
		} else if (SysTabNameParameter.equals("CardNo")) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);
		} else if (SysTabNameParameter.equals("Roulette-Lottery")) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);
		} else if (SysTabNameParameter.equals("Simple-Coupon") && SysTabNameTagParameter.equals("O2O-SimpleCoupon")) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);
		} else if (SysTabNameParameter.equals("About-Merchant") && SysTabNameTagParameter.equals("SQ_CallMe")) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);

		} else if (SysTabNameParameter.equals("Branches-Enquiry") && SysTabNameTagParameter.equals("O2O-Branches-Enquiry")) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);
		} else if (SysTabNameParameter.equals("Branches-Enquiry") && SysTabNameTagParameter.equals("O2O-Branches-Enquiry")) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);
		} else if (SysTabNameParameter.equals("About-Merchant") && SysTabNameTagParameter.equals("O2O-About-Merchant")) {
			onlybackend = true;
			specialMicroMallTabList.add(tabInfo);
		}
		return onlybackend;
	}
}
