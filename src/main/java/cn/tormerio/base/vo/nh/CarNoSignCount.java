/*
 * Holds a count, a status, a background and a signCount string read from JSON by the static
 * factory, which prints the stack trace and returns null if any of the four keys is missing or
 * unconvertible, or if json itself is null.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import org.json.JSONObject;

public class CarNoSignCount implements VO {
    private String background;

    private int count;

    private String signCount;

    private String status;

    public static CarNoSignCount createFromJSON(JSONObject json) {
        CarNoSignCount signCountInfo = null;
        try {
            signCountInfo = new CarNoSignCount();
            // count is the only integer; getInt also accepts a numeric string, while a non-numeric
            // one throws and makes the result null.
            signCountInfo.setCount(json.getInt("count"));
            signCountInfo.setStatus(json.getString("status"));
            signCountInfo.setBackground(json.getString("background"));
            signCountInfo.setSignCount(json.getString("signCount"));

        } catch (Exception e) {
            e.printStackTrace();
            signCountInfo = null;
        }
        return signCountInfo;
    }

    public String getBackground() {
        return background;
    }

    public int getCount() {
        return count;
    }

    public String getSignCount() {
        return signCount;
    }

    public String getStatus() {
        return status;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSignCount(String signCount) {
        this.signCount = signCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
