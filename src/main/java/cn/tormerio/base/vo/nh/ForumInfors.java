/*
 * Parses a forum page response into a ForumInfors that holds count and current plus one PageList
 * entry for each element of the pageList field. createFromJSON reads the two integers first, then
 * turns each pageList element into a PageList in array order. It gathers them in a local list and
 * appends that list to the instance's own PageListInfos. The method declares JSONException instead
 * of catching it, so a missing key or bad value reaches the caller and no object is returned.
 */
package cn.tormerio.base.vo.nh;

import android.annotation.SuppressLint;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumInfors implements VO {

	int count, current;
	/**
	 * The list is created empty with the object, so createFromJSON can append through
	 * getPageListInfos without a null check, while setPageListInfos replaces it outright.
	 */
	public ArrayList<PageList> PageListInfos = new ArrayList<PageList>();

	/**
	 * title_num, post_num and forumListInfors are not read by createFromJSON and stay null until
	 * other code sets them.
	 */
	String title_num, post_num;
	public ForumListInfos forumListInfors;

	@SuppressLint("NewApi")
	public static ForumInfors createFromJSON(JSONObject jsonObject)
			throws JSONException {
		ForumInfors ForumInfo = new ForumInfors();
		ArrayList<PageList> PageListInfosList = new ArrayList<PageList>();

		ForumInfo.setCount(jsonObject.getInt("count"));
		ForumInfo.setCurrent(jsonObject.getInt("current"));

		// pageList is fetched as text and parsed again into a fresh JSONArray, so the value must
		// be text that parses as a JSON array.
		JSONArray jsonArrayPageList = new JSONArray(
				jsonObject.getString("pageList"));
		for (int j = 0; j < jsonArrayPageList.length(); j++) {

			PageList pageList = new PageList();

			pageList.setId(jsonArrayPageList.getJSONObject(j).getString("id"));
			pageList.setTopicCount(jsonArrayPageList.getJSONObject(j).getInt(
					"topicCount"));
			pageList.setSectionName(jsonArrayPageList.getJSONObject(j)
					.getString("sectionName"));
			pageList.setPic(jsonArrayPageList.getJSONObject(j).getString("pic"));
			pageList.setReplyCount(jsonArrayPageList.getJSONObject(j).getInt(
					"replyCount"));

			PageListInfosList.add(pageList);
		}

		// getPageListInfos returns the live field, so addAll puts the entries straight into this
		// instance's PageListInfos.
		ForumInfo.getPageListInfos().addAll(PageListInfosList);

		return ForumInfo;
	}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public ArrayList<PageList> getPageListInfos() {
		return PageListInfos;
	}

	public String getPost_num() {
		return post_num;
	}

	public String getTitle_num() {
		return title_num;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setPageListInfos(ArrayList<PageList> pageListInfos) {
		PageListInfos = pageListInfos;
	}

	public void setPost_num(String post_num) {
		this.post_num = post_num;
	}

	public void setTitle_num(String title_num) {
		this.title_num = title_num;
	}

	/**
	 * Each PageList is one section row that createFromJSON fills from id, topicCount, sectionName,
	 * pic and replyCount, and the two counts are ints read with getInt.
	 */
	public static class PageList implements VO {
		String sectionName, pic, id;
		int replyCount, topicCount;

		public String getId() {
			return id;
		}

		public String getPic() {
			return pic;
		}

		public int getReplyCount() {
			return replyCount;
		}

		public String getSectionName() {
			return sectionName;
		}

		public int getTopicCount() {
			return topicCount;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public void setReplyCount(int replyCount) {
			this.replyCount = replyCount;
		}

		public void setSectionName(String sectionName) {
			this.sectionName = sectionName;
		}

		public void setTopicCount(int topicCount) {
			this.topicCount = topicCount;
		}

	}

}
