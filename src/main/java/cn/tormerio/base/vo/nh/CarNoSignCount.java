package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import org.json.JSONObject;

public class CarNoSignCount implements VO {
    private String background;

    private int count;

    private String signCount;

    private String status;

    public static CarNoSignCount createFromJSON(JSONObject json) {
        CarNoSignCount rule = null;
        try {
            rule = new CarNoSignCount();
            rule.setCount(json.getInt("count"));
            rule.setStatus(json.getString("status"));
            rule.setBackground(json.getString("background"));
            rule.setSignCount(json.getString("signCount"));

        } catch (Exception e) {
            e.printStackTrace();
            rule = null;
        }
        return rule;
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
