/*
 * Holds one record of settings, mostly strings plus an enable flag and an integer version, filled
 * from a JSON object by the static factory or field by field through the setters. The factory
 * reads every field from a key of the same name, so the object and its JSON shape match one to
 * one. Parsing is all or nothing: any failure yields null rather than a half-filled object, so
 * callers must check the result before reading it. Money and score values stay strings here and
 * are not parsed into numbers, whereas CarNoRule reads several of the same keys as ints.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import org.json.JSONObject;

public class CarNoPreExisting implements VO {
    private String activationTime;

    private String appId;

    private String convertMoney;

    private String convertScore;

    private String createDate;

    private String createName;

    /**
     * Boxed, so it stays null on an object built with the constructor and never passed to
     * setEnable; unboxing it in a condition would then throw NullPointerException.
     */
    private Boolean enable;

    private String giveMoney;

    private String giveScore;

    private String id;

    private String inviteScore;

    private String modifyName;

    private String modifyTime;

    private String preMoneyRule;

    private String preMoneys;

    private String regScore;

    private String scoreRule;

    private String sequence;

    private String signScore;

    private String specialOffer;

    /**
     * Primitive, so it reads 0 until set; the factory fills it with getInt, which also accepts a
     * numeric string such as "3".
     */
    private int version;

    /**
     * Reads each key in turn with org.json getters, which throw when a key is missing, and
     * getBoolean and getInt also throw on values they cannot convert, such as "yes" or "abc". A
     * null json throws NullPointerException on the first read. Every such exception is caught, its
     * stack trace printed, and null returned, so no partly filled object escapes. Example: JSON
     * lacking only "version" still gives null, although the twenty earlier keys were read.
     */
    public static CarNoPreExisting createFromJSON(JSONObject json) {
        CarNoPreExisting preExisting = null;
        try {
            preExisting = new CarNoPreExisting();

            preExisting.setActivationTime(json.getString("activationTime"));
            preExisting.setAppId(json.getString("appId"));
            preExisting.setConvertMoney(json.getString("convertMoney"));
            preExisting.setConvertScore(json.getString("convertScore"));
            preExisting.setCreateDate(json.getString("createDate"));
            preExisting.setCreateName(json.getString("createName"));
            // getBoolean accepts a JSON boolean or the strings "true" and "false" in any letter
            // case; anything else throws and sends the whole parse to null.
            preExisting.setEnable(json.getBoolean("enable"));
            preExisting.setGiveMoney(json.getString("giveMoney"));
            preExisting.setGiveScore(json.getString("giveScore"));
            preExisting.setId(json.getString("id"));

            preExisting.setInviteScore(json.getString("inviteScore"));
            preExisting.setModifyName(json.getString("modifyName"));
            preExisting.setModifyTime(json.getString("modifyTime"));
            preExisting.setPreMoneyRule(json.getString("preMoneyRule"));
            preExisting.setPreMoneys(json.getString("preMoneys"));
            preExisting.setRegScore(json.getString("regScore"));
            preExisting.setScoreRule(json.getString("scoreRule"));
            preExisting.setSequence(json.getString("sequence"));
            preExisting.setSignScore(json.getString("signScore"));
            preExisting.setSpecialOffer(json.getString("specialOffer"));
            preExisting.setVersion(json.getInt("version"));
        } catch (Exception e) {
            e.printStackTrace();
            // Setting null here discards the instance already created and partly filled in the try
            // block.
            preExisting = null;
        }
        return preExisting;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public String getAppId() {
        return appId;
    }

    public String getConvertMoney() {
        return convertMoney;
    }

    public String getConvertScore() {
        return convertScore;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateName() {
        return createName;
    }

    public Boolean getEnable() {
        return enable;
    }

    public String getGiveMoney() {
        return giveMoney;
    }

    public String getGiveScore() {
        return giveScore;
    }

    public String getId() {
        return id;
    }

    public String getInviteScore() {
        return inviteScore;
    }

    public String getModifyName() {
        return modifyName;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPreMoneyRule() {
        return preMoneyRule;
    }

    public String getPreMoneys() {
        return preMoneys;
    }

    public String getRegScore() {
        return regScore;
    }

    public String getScoreRule() {
        return scoreRule;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSignScore() {
        return signScore;
    }

    public String getSpecialOffer() {
        return specialOffer;
    }

    public int getVersion() {
        return version;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setConvertMoney(String convertMoney) {
        this.convertMoney = convertMoney;
    }

    public void setConvertScore(String convertScore) {
        this.convertScore = convertScore;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
    }

    public void setGiveScore(String giveScore) {
        this.giveScore = giveScore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviteScore(String inviteScore) {
        this.inviteScore = inviteScore;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPreMoneyRule(String preMoneyRule) {
        this.preMoneyRule = preMoneyRule;
    }

    public void setPreMoneys(String preMoneys) {
        this.preMoneys = preMoneys;
    }

    public void setRegScore(String regScore) {
        this.regScore = regScore;
    }

    public void setScoreRule(String scoreRule) {
        this.scoreRule = scoreRule;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSignScore(String signScore) {
        this.signScore = signScore;
    }

    public void setSpecialOffer(String specialOffer) {
        this.specialOffer = specialOffer;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
