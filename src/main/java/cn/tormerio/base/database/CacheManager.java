/*
 * Caches server JSON responses in a local database table and rebuilds view objects from them. Each
 * save method writes one CacheArticle row keyed by url and tabId, and the category variants also
 * store the category id in key1; the clearing savers first delete rows with the same key, so that
 * key holds only the new row afterwards. Each read method queries rows whose url and tabId (plus
 * key1 where given) match, takes the JSON of the first row returned and hands it to a parser that
 * yields one object, a list or a map. All methods share one static AppDatabaseHelper, which the
 * first call creates from its Context. SQLException and the parse exceptions each method catches
 * are printed, and the method then returns null or an empty result instead of throwing.
 */
package cn.tormerio.base.database;

import android.content.Context;

import cn.tormerio.base.database.entity.AppsArticle;
import cn.tormerio.base.database.entity.CacheArticle;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.vo.Category;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.base.vo.LBSVO;
import cn.tormerio.base.vo.Pagination;
import cn.tormerio.base.vo.PhotoInfoTabCategory;
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.SimpleCouponVO;
import cn.tormerio.base.vo.SqPhotoLayout;
import cn.tormerio.base.vo.nh.AnimationInfo;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.AppsPhotoInfors;
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.base.vo.nh.Integral;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.base.vo.nh.PhotoDetailShowInfor;
import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVO;
import cn.tormerio.base.vo.nh.PhotoinfoLayout1;
import cn.tormerio.base.vo.nh.SpecialPhotoGalleryDetailVO;
import cn.tormerio.base.vo.nh.VideoInfors;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final with a private constructor, so the only instance is the one defaultManager hands out.
 */
public final class CacheManager {
	/**
	 * Created on the first defaultManager call and returned on every later call.
	 */
	private static CacheManager instance;

	/**
	 * Static, so every caller shares one helper. It is built from whichever Context reaches a
	 * method first, and later Contexts are ignored once it exists.
	 */
	private static AppDatabaseHelper dbHelper = null;

	private CacheManager() {
	}

	public static CacheManager defaultManager() {
		// String literals are interned, so every call locks the same object. That keeps two
		// threads from both seeing null and each building an instance; the return outside the
		// block reads the field after the lock is released.
		synchronized ("AppsCacheManager") {
			if (instance == null)
				instance = new CacheManager();
		}
		return instance;
	}

	/**
	 * Appends a row without deleting anything first. Two saves with the same url and tabId leave
	 * two rows, and the readers below use only the first row their query returns. currentPage is
	 * stored, but no method in this class reads it back.
	 */
	public final void save(Context context, String url, String tabId, String json, int currentPage) {
		// The same lazy guard opens every public method, because any of them may be the first call
		// and dbHelper starts as null.
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		CacheArticle cache = new CacheArticle();
		cache.setJson(json);
		cache.setCurrentPage(currentPage);
		cache.setTabId(tabId);
		cache.setUrl(url);
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			// If the insert throws SQLException, the row is not saved and the caller is not told;
			// only the stack trace is printed.
			cacheDao.create(cache);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除所有tab相同信息再保存
	 */
	public final void saveAndClear(Context context, String url, String tabId, String json, int currentPage) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		// Deleting by url and tabId before inserting leaves one row for the key. With rows (u,t),
		// (u,t2) and a category row (u,t,c1), saving (u,t) removes (u,t) and also (u,t,c1),
		// because key1 is not in that delete; (u,t2) stays and the new row is added.
		clearAll(context, url, tabId);// 先删除
		CacheArticle cache = new CacheArticle();
		cache.setJson(json);
		cache.setCurrentPage(currentPage);
		cache.setTabId(tabId);
		cache.setUrl(url);
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			cacheDao.create(cache);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * tabId相同就删除
	 */
	public final void clearAll(Context context, String tabId) {
		// Matches on tabId alone, across every url. With rows (u1,t), (u2,t) and (u1,t2), the call
		// with t removes the first two and keeps (u1,t2). The value is bound to the placeholder,
		// so it is passed as data rather than spliced into the SQL text.
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			String sql = "DELETE FROM 'tb_CacheArticle' WHERE tabId = ?";
			cacheDao.executeRaw(sql, tabId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 接口、tabId相同就删除
	 */
	public final void clearAll(Context context, String url, String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			String sql = "DELETE FROM 'tb_CacheArticle' WHERE tabId = ? AND url = ?";
			// Arguments are bound in placeholder order, so tabId must come before url to match the
			// WHERE clause.
			cacheDao.executeRaw(sql, tabId, url);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清空表
	 */
	public final void clear(Context context) {

		// Removes every row in the table, whatever its url, tabId or key1, so all readers miss
		// until something is saved again.
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			String sql = "DELETE FROM tb_CacheArticle";
			cacheDao.executeRaw(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public final Map<String, Object> fromMapCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		// Stays null when no row matches, the stored JSON is empty or the query throws; callers
		// must treat null as a cache miss.
		Map<String, Object> dataMap = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			// ORMLite ANDs an equality test for each map entry, so the map keys must be the
			// CacheArticle column names ("url", "tabId" and, in the category readers, "key1").
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					// The page map comes from AppsArticle.toPageList; only the first matching row
					// is used even if several exist.
					dataMap = AppsArticle.toPageList(json);
					AppsArticle.toAppsArticle(json);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", dataMap + " |");
		return dataMap;
	}

	/**
	 * 查询
	 */
	public final AppsArticle fromDetailCache(Context context, String url, String tabId) {

		// Uses the same lookup as fromMapCache, but builds an AppsArticle from the first row's
		// JSON instead of a page map. It returns null on a miss or a SQL error.
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		AppsArticle dataMap = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					dataMap = AppsArticle.toAppsArticle(json);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", dataMap + " |");
		return dataMap;
	}

	/**
	 * 查询
	 */
	public final List<Map<String, Object>> fromListCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}

		// Unlike the other readers, this one converts every matching row, not just the first. It
		// returns an empty list rather than null on a miss, so callers can iterate without a null
		// check.
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null) {
				for (int i = 0; i < cacheArticles.size(); i++) {
					CacheArticle cacheArticle = cacheArticles.get(i);
					String json = cacheArticle.getJson();
					// Rows with empty JSON are skipped rather than added as empty entries. Three
					// matching rows with one empty JSON give two maps, in the order the query
					// returned them.
					if (!CommonUtils.stringIsEmpty(json)) {
						Map<String, Object> dataMap = AppsArticle.toPageList(json);
						dataList.add(dataMap);
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromListCache()", dataList + " |");
		return dataList;
	}

	public final void saveHasCateGoryID(Context context, String url, String tabId, String json, int currentPage,
			String categoryId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		// Clears only rows that match url, tabId and this categoryId, so other categories under
		// the same url and tabId survive. With (u,t,c1) and (u,t,c2) stored, saving c1 replaces
		// (u,t,c1) and keeps (u,t,c2).
		clearAllbycategoryId(context, url, tabId, categoryId);// 先删除

		CacheArticle cache = new CacheArticle();
		cache.setJson(json);
		cache.setCurrentPage(currentPage);
		cache.setTabId(tabId);
		cache.setUrl(url);
		// key1 holds the category id; the readers that take a categoryId add it to their query, so
		// they only find rows written by these category savers.
		cache.setKey1(categoryId);
		Dao<CacheArticle, Integer> cacheDao;
		try {
			cacheDao = dbHelper.getCacheDao();
			cacheDao.create(cache);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public final void saveAndClearBycategoryId(Context context, String url, String tabId, String json, int currentPage,
			String categoryId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		// Runs the same delete-then-insert steps as saveHasCateGoryID.
		clearAllbycategoryId(context, url, tabId, categoryId);// 先删除

		CacheArticle cache = new CacheArticle();
		cache.setJson(json);
		cache.setCurrentPage(currentPage);
		cache.setTabId(tabId);
		cache.setUrl(url);
		cache.setKey1(categoryId);
		Dao<CacheArticle, Integer> cacheDao;
		try {
			cacheDao = dbHelper.getCacheDao();
			cacheDao.create(cache);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 接口、tabId、key1相同就删除
	 */
	public final void clearAllbycategoryId(Context context, String url, String tabId, String categoryId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			String sql = "DELETE FROM 'tb_CacheArticle' WHERE tabId = ? AND url = ? AND key1 = ?";
			// Three bound values in placeholder order: tabId, url, then categoryId for key1.
			cacheDao.executeRaw(sql, tabId, url, categoryId);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the first matching row as a JSON object and builds a Pagination with
	 * createAboutTeamFromJSON. Null means a miss, empty JSON, or a SQL or parse failure.
	 */
	public final Pagination ReadPaginationCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		Pagination PaginationReason = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					// This inner catch turns any parse failure into a null result, so a malformed
					// cached entry reads the same as a missing one.
					try {
						PaginationReason = Pagination.createAboutTeamFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", PaginationReason + " |");
		return PaginationReason;
	}

	/**
	 * Builds an SQPageInfo with createSQPageInfoFromJSON. ReadSQPageInfofromDetailCache returns
	 * the same type but parses with createPhotoInfoTabFromJSON, so callers must pick the reader
	 * that matches how the JSON was shaped.
	 */
	public final SQPageInfo ReadSQPhotoInfoDetailfromDetailCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		SQPageInfo sqPageInfo = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						sqPageInfo = SQPageInfo.createSQPageInfoFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", sqPageInfo + " |");
		return sqPageInfo;
	}

	/**
	 * Treats the cached JSON as an array (subStringToJSONArray) rather than an object, and
	 * VideoInfors.createFromJSON turns it into the list. The list is null on a miss or a parse
	 * failure.
	 */
	public final ArrayList<VideoInfors> ReadVideoInforsCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		ArrayList<VideoInfors> videoInforsList = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONArray jsonArray = AppsUtils.subStringToJSONArray(json);
					try {
						videoInforsList = VideoInfors.createFromJSON(jsonArray);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", videoInforsList + " |");
		return videoInforsList;
	}

	/**
	 * Parses the first matching row's JSON object into an SqPhotoLayout with
	 * createListFromJSONObject. It returns null on a miss, empty JSON or any caught failure.
	 */
	public final SqPhotoLayout ReadWebLinkDetailCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		SqPhotoLayout sqPageInfo = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						sqPageInfo = SqPhotoLayout.createListFromJSONObject(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", sqPageInfo + " |");
		return sqPageInfo;
	}

	/**
	 * Builds a PageInfors from the cached JSON object; a miss, empty JSON or a parse exception
	 * gives null.
	 */
	public final PageInfors ReadPhotoInfoDetailfromDetailCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		PageInfors pageInfors = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						pageInfors = PageInfors.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", pageInfors + " |");
		return pageInfors;
	}

	/**
	 * Reads the cached JSON as an array but uses only its first element. An array of three objects
	 * yields an LBSVO from index 0, and the rest are ignored.
	 */
	public final LBSVO ReadLBSVOCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		LBSVO lbsvo = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONArray jsonArray = AppsUtils.subStringToJSONArray(json);
					// An empty or null array gives null rather than an exception from
					// getJSONObject(0).
					if (jsonArray != null && jsonArray.length() > 0) {
						try {
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							lbsvo = LBSVO.createFromJSON(jsonObject);
							if (lbsvo == null) {
								lbsvo = null;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else
						lbsvo = null;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", lbsvo + " |");
		return lbsvo;
	}

	/**
	 * Same lookup as the other single-object readers, parsed with
	 * SQPageInfo.createPhotoInfoTabFromJSON.
	 */
	public final SQPageInfo ReadSQPageInfofromDetailCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		SQPageInfo pageInfor = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						pageInfor = SQPageInfo.createPhotoInfoTabFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", pageInfor + " |");
		return pageInfor;
	}

	/**
	 * Adds key1 to the query, so only rows saved with this categoryId by saveHasCateGoryID or
	 * saveAndClearBycategoryId can match. The parse is the same as ReadSQPageInfofromDetailCache.
	 */
	public final SQPageInfo ReadSQPageInfofromDetailCacheHasCategorycode(Context context, String url, String tabId,
			String categoryId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		SQPageInfo pageInfor = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			map.put("key1", categoryId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						pageInfor = SQPageInfo.createPhotoInfoTabFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", pageInfor + " |");
		return pageInfor;
	}

	/**
	 * Parsing goes through AppsUtils.jsonPasonHomePage instead of a factory on the result type;
	 * any exception it throws is caught and the result stays null.
	 */
	public final HomePageinfor ReadHomePageinforCache(Context context, String url, String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		HomePageinfor pageinfor = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						pageinfor = AppsUtils.jsonPasonHomePage(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", pageinfor + " |");
		return pageinfor;
	}

	/**
	 * Returns null or a non-empty list, never an empty one. A cached array of three coupon objects
	 * gives a list of three.
	 */
	public final List<SimpleCouponVO> ReadSimpleCouponVOCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		List<SimpleCouponVO> simpleCouponVOList = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONArray jsonArray = AppsUtils.subStringToJSONArray(json);
					// An empty array skips the loop and leaves the result null.
					if (jsonArray != null && jsonArray.length() > 0) {
						try {
							List<SimpleCouponVO> data = new ArrayList<SimpleCouponVO>();
							for (int i = 0; i < jsonArray.length(); i++) {
								SimpleCouponVO simpleCouponVO = SimpleCouponVO
										.createFromJSON(jsonArray.getJSONObject(i));
								data.add(simpleCouponVO);
							}
							// The result list is assigned only after the loop finishes. If element
							// 2 of 3 throws, the catch runs before this point and the method
							// returns null, not the element parsed before the failure.
							if (data.size() > 0) {
								simpleCouponVOList = new ArrayList<SimpleCouponVO>();
								simpleCouponVOList.addAll(data);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					} else
						simpleCouponVOList = null;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", simpleCouponVOList + " |");
		return simpleCouponVOList;
	}

	/**
	 * Reads a single coupon from the cached JSON object rather than an array; the same
	 * SimpleCouponVO.createFromJSON parses each element in ReadSimpleCouponVOCache.
	 */
	public final SimpleCouponVO ReadSimpleCouponVODetailfromDetailCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		SimpleCouponVO simpleCouponVO = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						simpleCouponVO = SimpleCouponVO.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", simpleCouponVO + " |");
		return simpleCouponVO;
	}

	/**
	 * Parses the cached JSON array with AppsPhotoInfors.createListFromJSONArray. The list is null
	 * on a miss or a caught failure.
	 */
	public final ArrayList<AppsPhotoInfors> ReadPhotoGalleryCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		ArrayList<AppsPhotoInfors> photoInforsList = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONArray jsonArray = AppsUtils.subStringToJSONArray(json);
					try {
						photoInforsList = AppsPhotoInfors.createListFromJSONArray(jsonArray);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", photoInforsList + " |");
		return photoInforsList;
	}

	public final ArrayList<FlexiForm> ReadFlexiFormInfoDetailfromDetailCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		// Starts as an empty list, so a miss, empty JSON or a caught failure returns that empty
		// list; on success it is replaced by what FlexiForm.createFromJSON returns.
		ArrayList<FlexiForm> forms = new ArrayList<FlexiForm>();
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONArray jsonArray = AppsUtils.subStringToJSONArray(json);
					try {
						forms = FlexiForm.createFromJSON(jsonArray);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", forms + " |");
		return forms;
	}

	/**
	 * Builds an Integral from the first matching row's JSON object; a miss or a caught exception
	 * gives null.
	 */
	public final Integral ReadIntegralDetailfromDetailCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		Integral integral = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						integral = Integral.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", integral + " |");
		return integral;
	}

	/**
	 * Builds a Category from the cached JSON object; null when nothing usable is cached.
	 */
	public final Category ReadCategoryfromDetailCache(Context context, String url, String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		Category category = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						category = Category.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", category + " |");
		return category;
	}

	/**
	 * 返回缓存的原始json字符串
	 */
	public final String ReadLink_WebCache(Context context, String url, String tabId) {

		// Returns the stored JSON text without parsing it, so the caller decides how to read it.
		// It gives null on a miss, empty JSON or a SQL error.
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					// A hit returns here, before the log call at the end, so only misses and
					// errors are logged.
					return json;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", null + " |");
		return null;
	}

	/**
	 * Builds a MemberVo from the cached JSON object; null on a miss or a caught parse failure.
	 */
	public final MemberVo ReadMemberVoCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		MemberVo memberVo = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						memberVo = MemberVo.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", memberVo + " |");
		return memberVo;
	}

	/**
	 * Filters on key1 as well as url and tabId, so it reads the category-specific row; the parse
	 * is the same as in ReadPhotoInfofromDetailCache.
	 */
	public final PhotoInfoTabVO ReadPhotoInfofromDetailCacheHasCategorycode(Context context, String url, String tabId,
			String categoryId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		PhotoInfoTabVO pageInfor = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			map.put("key1", categoryId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						pageInfor = PhotoInfoTabVO.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", pageInfor + " |");
		return pageInfor;
	}

	/**
	 * Parses the cached JSON object into a PhotoinfoLayout1 through createListFromJSONObject; null
	 * when nothing usable is cached.
	 */
	public final PhotoinfoLayout1 ReadPhotoinfoLayout1Cache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		PhotoinfoLayout1 infoLayout1 = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						infoLayout1 = PhotoinfoLayout1.createListFromJSONObject(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", infoLayout1 + " |");
		return infoLayout1;
	}

	/**
	 * Same PhotoInfoTabVO parse as the category variant, but without key1 in the query, so it can
	 * match any row for the url and tabId, including category rows.
	 */
	public final PhotoInfoTabVO ReadPhotoInfofromDetailCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		PhotoInfoTabVO pageInfor = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						pageInfor = PhotoInfoTabVO.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", pageInfor + " |");
		return pageInfor;
	}

	public final ArrayList<PhotoInfoTabCategory> ReadPhotoInfoTabCategoryfromDetailCache(Context context, String url,
			String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		// Returned empty rather than null on a miss, so callers can iterate it directly.
		ArrayList<PhotoInfoTabCategory> photoInfoTabCategoryArray = new ArrayList<PhotoInfoTabCategory>();
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONArray jsonArray = AppsUtils.subStringToJSONArray(json);
					if (jsonArray != null && jsonArray.length() > 0) {
						try {
							for (int i = 0; i < jsonArray.length(); i++) {
								PhotoInfoTabCategory category = PhotoInfoTabCategory
										.createFromJSON(jsonArray.getJSONObject(i));
								// Elements whose factory returns null are dropped, so the list can
								// be shorter than the cached array.
								if (category != null) {
									photoInfoTabCategoryArray.add(category);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", photoInfoTabCategoryArray + " |");
		return photoInfoTabCategoryArray;
	}

	/**
	 * Builds a CommentVO from the cached JSON object; null on a miss or a caught exception.
	 */
	public final CommentVO ReadCommentVOCache(Context context, String url, String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		CommentVO commentVO = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						commentVO = CommentVO.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", commentVO + " |");
		return commentVO;
	}

	public final ArrayList<CategoryVO> ReadCategoryVOfromDetailCache(Context context, String url, String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		// Follows the same pattern as the tab-category reader: empty list on a miss, null elements
		// skipped, and entries added before a JSONException kept.
		ArrayList<CategoryVO> categoryVOs = new ArrayList<CategoryVO>();
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONArray jsonArray = AppsUtils.subStringToJSONArray(json);
					if (jsonArray != null && jsonArray.length() > 0) {
						try {
							for (int i = 0; i < jsonArray.length(); i++) {
								CategoryVO category = CategoryVO.createFromJSON(jsonArray.getJSONObject(i));
								if (category != null) {
									categoryVOs.add(category);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", categoryVOs + " |");
		return categoryVOs;
	}

	/**
	 * Builds a SpecialPhotoGalleryDetailVO from the first matching row's JSON object; null when
	 * nothing usable is cached.
	 */
	public final SpecialPhotoGalleryDetailVO ReadSpecialPhotoGalleryDetailVOLayout2Cache(Context context, String url,
			String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		SpecialPhotoGalleryDetailVO specialPhotoGalleryDetailVO = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						specialPhotoGalleryDetailVO = SpecialPhotoGalleryDetailVO.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", specialPhotoGalleryDetailVO + " |");
		return specialPhotoGalleryDetailVO;
	}

	public final ArrayList<Photo_Gallery_FirstPictureVO> ReadPhoto_Gallery_FirstPictureVOfromDetailCache(Context context, String url,
			String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		// Each cached array element becomes a Photo_Gallery_FirstPictureVO. The list is empty on a
		// miss, skips null results and keeps entries parsed before a JSONException.
		ArrayList<Photo_Gallery_FirstPictureVO> photo_Gallery_FirstPictureVOs = new ArrayList<Photo_Gallery_FirstPictureVO>();
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONArray jsonArray = AppsUtils.subStringToJSONArray(json);
					if (jsonArray != null && jsonArray.length() > 0) {
						try {
							for (int i = 0; i < jsonArray.length(); i++) {
								Photo_Gallery_FirstPictureVO category = Photo_Gallery_FirstPictureVO.createFromJSON(jsonArray.getJSONObject(i));
								if (category != null) {
									photo_Gallery_FirstPictureVOs.add(category);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", photo_Gallery_FirstPictureVOs + " |");
		return photo_Gallery_FirstPictureVOs;
	}

	/**
	 * Requires a matching key1, so only rows saved with this categoryId by a category saver can be
	 * found; the result is null otherwise.
	 */
	public final PhotoDetailShowInfor ReadPhotoDetailShowInforCacheHasCategorycode(Context context, String url,
			String tabId, String categoryId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		PhotoDetailShowInfor photoinfo = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			map.put("key1", categoryId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						photoinfo = PhotoDetailShowInfor.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", photoinfo + " |");
		return photoinfo;
	}

	/**
	 * Builds an AppsCommentInfors from the cached JSON object; a miss, empty JSON or a parse
	 * exception gives null.
	 */
	public final AppsCommentInfors ReadAppsCommentInforsfromDetailCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		AppsCommentInfors appsCommentInfors = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						appsCommentInfors = AppsCommentInfors.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", appsCommentInfors + " |");
		return appsCommentInfors;
	}

	/**
	 * Builds an AnimationInfo from the cached JSON object; null when no usable row exists.
	 */
	public final AnimationInfo ReadAnimationInfoCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		AnimationInfo animationInfo = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						animationInfo = AnimationInfo.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", animationInfo + " |");
		return animationInfo;
	}

	/**
	 * Builds a CirclePages from the cached JSON object; null on a miss or a caught exception.
	 */
	public final CirclePages ReadCirclePagesCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		CirclePages circlePages = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						circlePages = CirclePages.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", circlePages + " |");
		return circlePages;
	}

	/**
	 * Builds a CompanyInfors from the first matching row's JSON object; null when nothing usable
	 * is cached.
	 */
	public final CompanyInfors ReadCompanyInforAboutMerchantCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		CompanyInfors companyInfors = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(json);
					try {
						companyInfors = CompanyInfors.createFromJSON(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", companyInfors + " |");
		return companyInfors;
	}

	/**
	 * Returns null or a non-empty list. An empty array, a null or empty parse result, or a thrown
	 * exception all give null, so callers need only a null check.
	 */
	public final ArrayList<BranchesInfors> ReadBranchesInforsCache(Context context, String url, String tabId) {

		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		ArrayList<BranchesInfors> commBranchesInforGroup = null;
		try {
			Dao<CacheArticle, Integer> cacheDao = dbHelper.getCacheDao();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao.queryForFieldValues(map);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				String json = cacheArticles.get(0).getJson();
				if (!CommonUtils.stringIsEmpty(json)) {
					JSONArray jsonArray = AppsUtils.subStringToJSONArray(json);
					if (jsonArray != null && jsonArray.length() > 0) {
						try {
							List<BranchesInfors> tempCommBranchesInforGroup = new ArrayList<BranchesInfors>();
							tempCommBranchesInforGroup = BranchesInfors.createFromJSON(jsonArray);
							// Copies into a fresh list only when the parsed list has entries; a
							// parse that yields zero branches leaves the result null.
							if (tempCommBranchesInforGroup != null && tempCommBranchesInforGroup.size() > 0) {
								commBranchesInforGroup = new ArrayList<BranchesInfors>();
								commBranchesInforGroup.addAll(tempCommBranchesInforGroup);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else
						commBranchesInforGroup = null;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		LogUtils.e("AppsCacheManager.fromMapCache()", commBranchesInforGroup + " |");
		return commBranchesInforGroup;
	}

}
