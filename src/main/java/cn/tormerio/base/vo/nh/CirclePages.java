/*
 * Holds one page of CommentVO items plus paging numbers, parsed from JSON by the static factory,
 * which hands each array element to CommentVO.createFromJSON and returns the page as filled so
 * far, never null.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CirclePages {
    private int count;

    private int current;

    private boolean notQueryCount;

    /**
     * Not read by createFromJSON, so it stays 0 on parsed pages unless setPageCount is called.
     */
    private int pageCount;

    private ArrayList<CommentVO> pageList;

    public static CirclePages createFromJSON(JSONObject json) {
        CirclePages pages = new CirclePages();
        try {
            pages.setCount(json.getInt("count"));
            pages.setCurrent(json.getInt("current"));
            pages.setNotQueryCount(json.getBoolean("notQueryCount"));
            // getJSONArray throws when "pageList" is missing or not an array; the list is then
            // never set and getPageList returns null, while count, current and notQueryCount keep
            // their parsed values.
            JSONArray pageJson = json.getJSONArray("pageList");
            ArrayList<CommentVO> pageList = new ArrayList<CommentVO>();
            if (pageJson != null && pageJson.length() > 0) {
                for (int i = 0; i < pageJson.length(); i++) {
                    CommentVO vo = new CommentVO();
                    // CommentVO.createFromJSON catches its own JSONException, so a malformed
                    // element still adds a partly filled entry; an element that is not a JSON
                    // object throws here instead and leaves the whole list unset.
                    vo = CommentVO.createFromJSON(pageJson.getJSONObject(i));
                    pageList.add(vo);
                }
            }
            pages.setPageList(pageList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return pages;
    }

    public int getCount() {
        return count;
    }

    public int getCurrent() {
        return current;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<CommentVO> getPageList() {
        return pageList;
    }

    public boolean isNotQueryCount() {
        return notQueryCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setNotQueryCount(boolean notQueryCount) {
        this.notQueryCount = notQueryCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageList(ArrayList<CommentVO> pageList) {
        this.pageList = pageList;
    }

}
