/*
 * Plain holder whose every field, including enable, level and version, is a String with a getter
 * and setter and no parsing or checks. It has no JSON factory of its own, and each field stays
 * null until a setter assigns it. CodeShopSortInfos carries the same field names but types enable
 * as boolean and level as int and adds audit, categoryPicture and month, so converting between the
 * two needs explicit parsing.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

public class CategoryChild implements VO {

    private String activationTime;

    private String briefDescription;

    private String code;

    private String createDate;

    private String createName;

    private String customizeTabId;

    /**
     * A String, not a boolean: testing it needs an explicit check such as
     * "true".equals(getEnable()), which also copes with null.
     */
    private String enable;

    private String id;

    private String itemName;

    /**
     * Kept as text; numeric comparison needs Integer.parseInt, which throws NumberFormatException
     * on null or non-numeric content.
     */
    private String level;

    private String modifyName;

    private String modifyTime;

    private String parentCode;

    private String projectId;

    /**
     * Text ordering differs from numeric ordering: compared as strings, "10" sorts before "9".
     */
    private String sequence;

    private String sysTabName;

    private String version;

    public String getActivationTime() {
        return activationTime;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public String getCode() {
        return code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCustomizeTabId() {
        return customizeTabId;
    }

    public String getEnable() {
        return enable;
    }

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getLevel() {
        return level;
    }

    public String getModifyName() {
        return modifyName;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSysTabName() {
        return sysTabName;
    }

    public String getVersion() {
        return version;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCustomizeTabId(String customizeTabId) {
        this.customizeTabId = customizeTabId;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSysTabName(String sysTabName) {
        this.sysTabName = sysTabName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
