/*
 * Holds one page of a paged item listing parsed from server JSON: four integer counters, a flag
 * and the parsed items. createFromJSON writes the fields directly and turns each pageList element
 * into an item through SQPageInfo.createSQPageInfoFromJSON, the same steps as the paged factory in
 * SQPageInfo.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SQPhotoInfoTabVO implements VO, Serializable {

    private int count;
    private int current;
    private boolean notQueryCount;
    private int pageCount;
    private int pages;
    /**
     * Has no initial value, so it stays null when createFromJSON fails before its last assignment.
     */
    private List<SQPageInfo> pageInfolist;

    public int getCount() {
        return count;
    }

    public int getCurrent() {
        return current;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<SQPageInfo> getPageInfolist() {
        return pageInfolist;
    }

    public int getPages() {
        return pages;
    }

    public boolean isNotQueryCount() {
        return notQueryCount;
    }

    public void setPageInfolist(List<SQPageInfo> pageInfolist) {
        this.pageInfolist = pageInfolist;
    }

    public static SQPhotoInfoTabVO createFromJSON(JSONObject jObj) {
        SQPhotoInfoTabVO temp = new SQPhotoInfoTabVO();

        try {
            // The counters have no setters; only this factory writes them.
            temp.count = jObj.getInt("count");
            temp.current = jObj.getInt("current");
            temp.notQueryCount = jObj.getBoolean("notQueryCount");
            temp.pageCount = jObj.getInt("pageCount");
            temp.pages = jObj.getInt("pages");

            JSONArray array = jObj.getJSONArray("pageList");

            List<SQPageInfo> infolist = new ArrayList<SQPageInfo>();
            for (int i = 0; i < array.length(); i++) {
                SQPageInfo info = SQPageInfo.createSQPageInfoFromJSON(array
                        .getJSONObject(i));
                if (info != null)
                    infolist.add(info);
            }
            // Reached only after every element has parsed; an exception earlier discards the
            // partial list.
            temp.setPageInfolist(infolist);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

}
