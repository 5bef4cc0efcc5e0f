/*
 * Holds a rule record parsed from JSON, with the money and score amounts as ints and the other
 * values as strings. Unlike CarNoPreExisting.createFromJSON, this factory never returns null and
 * keeps whatever it read before a failure, so fields after a bad key keep their defaults of 0,
 * null or false.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class CarNoRule {
    private String appId;

    private int convertMoney;

    private int convertScore;

    private String createName;

    /**
     * Never read by createFromJSON, so a parsed rule reports false from isEnable unless setEnable
     * is called afterwards.
     */
    private boolean enable;

    private int giveMoney;

    private int giveScore;

    private int inviteScore;

    private String preMoneyRule;

    private String regScore;

    private String scoreRule;

    private String signScore;

    private String specialOffer;

    /**
     * Reads keys in the order written; a JSONException from a missing or non-numeric key stops the
     * reads there, and only that exception type is caught. Example: if "giveMoney" is missing,
     * convertScore, appId, convertMoney and createName are set, giveMoney through specialOffer
     * stay 0 or null, and the rule is still returned. A null json raises NullPointerException,
     * which is not caught and reaches the caller.
     */
    public static CarNoRule createFromJSON(JSONObject json) {
        CarNoRule rule = new CarNoRule();
        try {
            // Read first, so a failure on this key leaves every field at its default.
            rule.setConvertScore(json.getInt("convertScore"));
            rule.setAppId(json.getString("appId"));
            rule.setConvertMoney(json.getInt("convertMoney"));
            rule.setCreateName(json.getString("createName"));
            rule.setGiveMoney(json.getInt("giveMoney"));
            rule.setGiveScore(json.getInt("giveScore"));
            rule.setInviteScore(json.getInt("inviteScore"));
            rule.setPreMoneyRule(json.getString("preMoneyRule"));
            rule.setRegScore(json.getString("regScore"));
            rule.setScoreRule(json.getString("scoreRule"));
            rule.setSignScore(json.getString("signScore"));
            rule.setSpecialOffer(json.getString("specialOffer"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rule;
    }

    public String getAppId() {
        return appId;
    }

    public int getConvertMoney() {
        return convertMoney;
    }

    public int getConvertScore() {
        return convertScore;
    }

    public String getCreateName() {
        return createName;
    }

    public int getGiveMoney() {
        return giveMoney;
    }

    public int getGiveScore() {
        return giveScore;
    }

    public int getInviteScore() {
        return inviteScore;
    }

    public String getPreMoneyRule() {
        return preMoneyRule;
    }

    public String getRegScore() {
        return regScore;
    }

    public String getScoreRule() {
        return scoreRule;
    }

    public String getSignScore() {
        return signScore;
    }

    public String getSpecialOffer() {
        return specialOffer;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setConvertMoney(int convertMoney) {
        this.convertMoney = convertMoney;
    }

    public void setConvertScore(int convertScore) {
        this.convertScore = convertScore;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setGiveMoney(int giveMoney) {
        this.giveMoney = giveMoney;
    }

    public void setGiveScore(int giveScore) {
        this.giveScore = giveScore;
    }

    public void setInviteScore(int inviteScore) {
        this.inviteScore = inviteScore;
    }

    public void setPreMoneyRule(String preMoneyRule) {
        this.preMoneyRule = preMoneyRule;
    }

    public void setRegScore(String regScore) {
        this.regScore = regScore;
    }

    public void setScoreRule(String scoreRule) {
        this.scoreRule = scoreRule;
    }

    public void setSignScore(String signScore) {
        this.signScore = signScore;
    }

    public void setSpecialOffer(String specialOffer) {
        this.specialOffer = specialOffer;
    }

}
