/*
 * Parses a paged JSON response into one of two shapes that share the same header. Both public
 * factories first call createPaginationBaseFromJSON for count, current, notQueryCount and
 * pageCount. They then read the "pageList" array item by item through a nested type's own
 * createFromJSON. createFromJSON builds PhotoGalleryVO entries into pageList, and
 * createAboutTeamFromJSON builds AboutTeamVO entries into aboutTeamPageList. The list the chosen
 * factory does not fill stays null. Any JSONException from a missing key or a bad item propagates
 * to the caller, so no partial page is returned.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pagination implements VO {

	public static class AboutTeamVO implements VO {

		/**
		 * Reads all seven keys with getString, so each must be present. A missing one throws, and
		 * the whole page fails with it.
		 */
		public static AboutTeamVO createFromJSON(JSONObject json) throws JSONException {
			AboutTeamVO aboutTeam = new AboutTeamVO();

			aboutTeam.title = json.getString("title");
			aboutTeam.briefDescription = json.getString("briefDescription");
			aboutTeam.department = json.getString("department");
			aboutTeam.departmentEmail = json.getString("departmentEmail");
			aboutTeam.jobTitle = json.getString("jobTitle");
			aboutTeam.phone = json.getString("phone");
			aboutTeam.picture1 = json.getString("picture1");

			return aboutTeam;
		}

		private String title;
		private String briefDescription;
		private String department;
		private String departmentEmail;
		private String jobTitle;
		private String phone;
		private String picture1;

		public String getBriefDescription() {
			return briefDescription;
		}

		public String getDepartment() {
			return department;
		}

		public String getDepartmentEmail() {
			return departmentEmail;
		}

		public String getJobTitle() {
			return jobTitle;
		}

		public String getPhone() {
			return phone;
		}

		public String getPicture1() {
			return picture1;
		}

		public String getTitle() {
			return title;
		}
	}

	public static class PhotoGalleryVO implements VO {

		private String photoGalleryId;
		private String briefDescription;
		private String category;// 名称
		private String categoryPicture;
		private String title;

		/**
		 * Fills photoGalleryId, category and categoryPicture from keys of the same names, and each
		 * of these keys must be present.
		 */
		public static PhotoGalleryVO createFromJSON(JSONObject json) throws JSONException {
			PhotoGalleryVO model = new PhotoGalleryVO();

			model.photoGalleryId = json.getString("photoGalleryId");
			model.category = json.getString("category");
			model.categoryPicture = json.getString("categoryPicture");

			return model;
		}

		public String getCategory() {
			return category;
		}

		public String getCategoryPicture() {
			return categoryPicture;
		}

		public String getPhotoGalleryId() {
			return photoGalleryId;
		}

	}

	/**
	 * count and pageCount are declared long but are filled through getInt in
	 * createPaginationBaseFromJSON.
	 */
	private long count;
	private int current;// 当前页数
	private long pageCount; // 总页数
	private boolean notQueryCount;

	private List<PhotoGalleryVO> pageList; // 数据集合

	public static Pagination createAboutTeamFromJSON(JSONObject json) throws JSONException {
		Pagination page = createPaginationBaseFromJSON(json);

		page.aboutTeamPageList = new ArrayList<AboutTeamVO>();
		// 设置aboutTeamPageList
		JSONArray array = json.getJSONArray("pageList");
		// Items keep the array order, and an empty array gives an empty, non-null list.
		for (int i = 0; i < array.length(); i++) {
			AboutTeamVO member = AboutTeamVO.createFromJSON(array.getJSONObject(i));
			page.aboutTeamPageList.add(member);
		}
		return page;
	}

	public static Pagination createFromJSON(JSONObject json) throws JSONException {

		Pagination page = createPaginationBaseFromJSON(json);

		page.pageList = new ArrayList<PhotoGalleryVO>();
		// 设置pageList
		JSONArray array = json.getJSONArray("pageList");
		for (int i = 0; i < array.length(); i++) {
			PhotoGalleryVO model = PhotoGalleryVO.createFromJSON(array.getJSONObject(i));
			page.pageList.add(model);
		}
		return page;
	}

	/**
	 * With a null json, the header keeps its defaults (0 and false) instead of throwing.
	 */
	private static Pagination createPaginationBaseFromJSON(JSONObject json) throws JSONException {
		Pagination page = new Pagination();
		if (json != null) {
			page.count = json.getInt("count");
			page.current = json.getInt("current");
			page.notQueryCount = json.getBoolean("notQueryCount");
			page.pageCount = json.getInt("pageCount");
		}
		return page;
	}

	/**
	 * Filled only by createAboutTeamFromJSON and null for pages built by createFromJSON.
	 */
	private ArrayList<AboutTeamVO> aboutTeamPageList;

	public Pagination() {
	}

	public ArrayList<AboutTeamVO> getAboutTeamPageList() {
		return aboutTeamPageList;
	}

	public long getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public long getPageCount() {
		return pageCount;
	}

	public List<PhotoGalleryVO> getPageList() {
		return pageList;
	}

	public boolean isNotQueryCount() {
		return notQueryCount;
	}
}
