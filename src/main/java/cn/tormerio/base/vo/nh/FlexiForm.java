/*
 * Converts a JSON array of form-field records into FlexiForm objects and keeps each record's
 * values behind getters and setters. createFromJSON walks the array in order. For each element it
 * reads every expected key, passes the value to the matching setter, and appends the object only
 * after all keys have been read. All values are kept as strings except enable, isChange and
 * isPRO2WIP, which are read as booleans. Instances share no state, and the static parser is the
 * only code here that fills them in bulk.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlexiForm {
	private String id;
	private String appId;
	private String createName;
	private String customizetabId;
	/**
	 * This flag is primitive, so it reads false on a new instance until setEnable is called,
	 * whereas the boxed isChange and isPRO2WIP below stay null.
	 */
	private boolean enable;
	private String formDesc;
	private String formLabel;
	private String formLocation;
	private String inputLabel;
	/**
	 * The length limit, number and sequence values are held as the text that getString returned,
	 * so callers must parse them before doing arithmetic.
	 */
	private String inputLimitLen;
	private String inputNum;
	private String inputRequired;
	private String inputType;
	private String inputValue;
	private String modifyName;
	private String sequence;
	private String version;
	private String activationTime;
	private String createDate;
	private String modifyTime;
	private Boolean isChange;
	private Boolean isPRO2WIP;
	
	/**
	 * A new list is built on every call, so the caller owns it. If jsonArray is null, the length
	 * call throws, the catch prints the trace, and an empty list comes back.
	 */
	public static ArrayList<FlexiForm> createFromJSON(JSONArray jsonArray){
		ArrayList<FlexiForm> list = new ArrayList<FlexiForm>();
		try{
			for(int i = 0 ; i < jsonArray.length() ; i++){
				
				// Each element must carry all twenty-two keys read below, because org.json's
				// getString and getBoolean throw JSONException when a key is missing or a value
				// cannot be converted.
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				FlexiForm mFlexiForm = new FlexiForm();
				mFlexiForm.setId(jsonObject.getString("id"));
				mFlexiForm.setAppId(jsonObject.getString("appId"));
				mFlexiForm.setCreateName(jsonObject.getString("createName"));
				mFlexiForm.setCustomizetabId(jsonObject.getString("customizetabId"));
				mFlexiForm.setEnable(jsonObject.getBoolean("enable"));
				mFlexiForm.setFormDesc(jsonObject.getString("formDesc"));
				mFlexiForm.setFormLabel(jsonObject.getString("formLabel"));
				mFlexiForm.setFormLocation(jsonObject.getString("formLocation"));
				mFlexiForm.setInputLabel(jsonObject.getString("inputLabel"));
				mFlexiForm.setInputLimitLen(jsonObject.getString("inputLimitLen"));
				mFlexiForm.setInputNum(jsonObject.getString("inputNum"));
				mFlexiForm.setInputRequired(jsonObject.getString("inputRequired"));
				mFlexiForm.setInputType(jsonObject.getString("inputType"));
				mFlexiForm.setInputValue(jsonObject.getString("inputValue"));
				mFlexiForm.setModifyName(jsonObject.getString("modifyName"));
				mFlexiForm.setSequence(jsonObject.getString("sequence"));
				mFlexiForm.setVersion(jsonObject.getString("version"));
				mFlexiForm.setActivationTime(jsonObject.getString("activationTime"));
				mFlexiForm.setCreateDate(jsonObject.getString("createDate"));
				mFlexiForm.setModifyTime(jsonObject.getString("modifyTime"));
				mFlexiForm.setIsChange(jsonObject.getBoolean("isChange"));
				mFlexiForm.setIsPRO2WIP(jsonObject.getBoolean("isPRO2WIP"));
				// The object is added only after every setter has run, so a half-filled object
				// never enters the list.
				list.add(mFlexiForm);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getActivationTime() {
		return activationTime;
	}

	public String getAppId() {
		return appId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateName() {
		return createName;
	}

	public String getCustomizetabId() {
		return customizetabId;
	}

	public String getFormDesc() {
		return formDesc;
	}

	public String getFormLabel() {
		return formLabel;
	}

	public String getFormLocation() {
		return formLocation;
	}

	public String getId() {
		return id;
	}

	public String getInputLabel() {
		return inputLabel;
	}

	public String getInputLimitLen() {
		return inputLimitLen;
	}

	public String getInputNum() {
		return inputNum;
	}

	public String getInputRequired() {
		return inputRequired;
	}

	public String getInputType() {
		return inputType;
	}

	public String getInputValue() {
		return inputValue;
	}

	/**
	 * This is null only on objects built by hand without setIsChange, because every object
	 * returned by createFromJSON has had it set from the JSON.
	 */
	public Boolean getIsChange() {
		return isChange;
	}

	public Boolean getIsPRO2WIP() {
		return isPRO2WIP;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getSequence() {
		return sequence;
	}

	public String getVersion() {
		return version;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setFormDesc(String formDesc) {
		this.formDesc = formDesc;
	}

	public void setFormLabel(String formLabel) {
		this.formLabel = formLabel;
	}

	public void setFormLocation(String formLocation) {
		this.formLocation = formLocation;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInputLabel(String inputLabel) {
		this.inputLabel = inputLabel;
	}

	public void setInputLimitLen(String inputLimitLen) {
		this.inputLimitLen = inputLimitLen;
	}

	public void setInputNum(String inputNum) {
		this.inputNum = inputNum;
	}

	public void setInputRequired(String inputRequired) {
		this.inputRequired = inputRequired;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public void setInputValue(String inputValue) {
		this.inputValue = inputValue;
	}

	public void setIsChange(Boolean isChange) {
		this.isChange = isChange;
	}

	public void setIsPRO2WIP(Boolean isPRO2WIP) {
		this.isPRO2WIP = isPRO2WIP;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
