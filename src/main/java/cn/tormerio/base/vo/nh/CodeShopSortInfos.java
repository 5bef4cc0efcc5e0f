/*
 * Holds one entry with typed fields: enable and audit as boolean, level as int and the rest as
 * strings, set through setters since there is no JSON factory. Compared with CategoryChild it adds
 * audit, categoryPicture and month and gives enable and level real types, so a freshly constructed
 * object reports false from isEnable and isAudit and 0 from getLevel rather than null.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

public class CodeShopSortInfos implements VO {

    /**
     * Java serialization compares this id when the class is Serializable; changing it makes
     * earlier serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String activationTime;// 激活时间

    /**
     * Primitive: an object never given an audit value reads false, the same as an explicit false.
     */
    private boolean audit;// 审核状态

    private String briefDescription;// 简介

    private String categoryPicture;// 类别图标

    private String code;// 唯一编号

    private String createDate;// 创建时间

    private String createName;// 创建者

    private String customizeTabId;// 自定义表标识

    private boolean enable;// 是否可用

    private String id;// 主键

    private String itemName;// 类别名称

    /**
     * Defaults to 0 until setLevel is called.
     */
    private int level;// 层级数

    private String modifyName;// 修改者

    private String modifyTime;// 修改时间

    /**
     * Kept as a String, so any arithmetic on the number of months needs parsing first.
     */
    private String month;// 可提前月份

    private String parentCode;// 父级唯一标识

    private String projectId;// 项目标识

    /**
     * Unlike level, sequence is a String; sorted as text, "10" comes before "9".
     */
    private String sequence;// 排序

    private String sysTabName;// 系统表名

    /**
     * A String here, whereas CommentVO and CarNoPreExisting hold version as an int.
     */
    private String version;// 版本号

    public String getActivationTime() {
        return activationTime;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public String getCategoryPicture() {
        return categoryPicture;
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

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public int getLevel() {
        return level;
    }

    public String getModifyName() {
        return modifyName;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getMonth() {
        return month;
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

    public boolean isAudit() {
        return audit;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public void setCategoryPicture(String categoryPicture) {
        this.categoryPicture = categoryPicture;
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

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setMonth(String month) {
        this.month = month;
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
