/*
 * Carries one member's profile, account and location data as plain String, int and boolean fields
 * with getters and setters, and builds an instance from a server JSON object through
 * createFromJSON. The factory reads a fixed subset of keys in a fixed order and does not throw a
 * JSONException: a missing or unconvertible key ends the parsing, prints the stack trace and
 * returns whatever was filled so far. Fields the factory does not read, such as gender, address,
 * type or the uuid pair, stay null, false or 0 unless a caller sets them.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable and holds only String, int and boolean fields, so an instance can be
 * written with Java serialization as a whole.
 */
public class MemberVo implements Serializable{
	
	/**
	 * createName, modifyTime, modifyName, version, deviceType and type are not read by
	 * createFromJSON, so an instance built there has them null or 0.
	 */
	private String createName;/*创建会员*/
	private String modifyTime;/*修改时间*/
	private String modifyName;/*修改会员*/
	private int version;/*version*/
	private String activationCode;/*激活码*/
	private String userName;/*用户名*/
	private String password;/*密码*/
	private String email;/*邮箱*/
	private String mobilePhone;/*手机*/
	private String deviceType;/*设备类型*/
	private boolean activated;/*true正常，false锁定*/
	private String type;/*用户来源类型'MOBILE'（手机、触屏设备），'QQ'（QQ登录）'WEIBO'（微博登录）'EMAIL',*/
	private String token;/*自动登录Token*/
	/**
	 * enable is not read by createFromJSON either, so instances built there always have it false.
	 */
	private boolean enable;/*enable*/
	private String id;
	private String headPortrait;/*头像*/
	private String background;/*背景*/
	/**
	 * age is a primitive int, so an absent or non-numeric age in createFromJSON leaves it at 0
	 * rather than null.
	 */
	private int age;/*年龄*/
	private String surname;/*姓*/
	private String name;/*名字*/
	/**
	 * area, gender, address, merchantId, phone, detailDescription and the time, sequence and uuid
	 * fields down to initial_uuid are filled only through their setters; createFromJSON leaves
	 * them null.
	 */
	private String area;/*地区名*/
	private String city;/*城市*/
	private String gender;/*性别*/
	private String address;/*用户地址*/
	private String appId;/*appid*/
	private String merchantId;/*商家id*/
	private String phone;/*用户手机号*/
	private String detailDescription;/*个人说明*/
	private String activationTime;/*第一次激活成功时间*/
	private String registeredTime;/*注册时间*/
	private String downloadTime;/*安装app的时间*/
	private String lastAccessDate;/*上次激活时间，每次登录*/
	private String sequence;/*排序*/	
	private String last_uuid;/*最后一次邀请码开机时的设备uuid*/
	private String initial_uuid;/*第一次邀请码开机时的设备uuid*/
	/**
	 * Exposed as isHandle() and setHandle(), while createFromJSON reads it from the key "isHandle"
	 * with the prefix kept; isNoComment below follows the same pattern.
	 */
	private boolean isHandle;/*是否操作过（头像、地址、性别）.*/
	private boolean isNoComment;/*是否禁言.*/	
	private String longitude;/*经度*/
	private String latitude;/*纬度*/ 
	private String ggLongitude;/*谷歌经度*/
	private String ggLatitude;/*谷歌纬度*/
	private String createDate;/*创建时间*/
	public String getCreateName() {
		return createName;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public String getModifyName() {
		return modifyName;
	}
	public int getVersion() {
		return version;
	}
	public String getActivationCode() {
		return activationCode;
	}
	public String getUserName() {
		return userName;
	}
	public String getPassword() {
		return password;
	}
	public String getEmail() {
		return email;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public boolean isActivated() {
		return activated;
	}
	public String getType() {
		return type;
	}
	public String getToken() {
		return token;
	}
	public boolean isEnable() {
		return enable;
	}
	public String getId() {
		return id;
	}
	public String getHeadPortrait() {
		return headPortrait;
	}
	public String getBackground() {
		return background;
	}
	public int getAge() {
		return age;
	}
	public String getSurname() {
		return surname;
	}
	public String getName() {
		return name;
	}
	public String getArea() {
		return area;
	}
	public String getCity() {
		return city;
	}
	public String getGender() {
		return gender;
	}
	public String getAddress() {
		return address;
	}
	public String getAppId() {
		return appId;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public String getPhone() {
		return phone;
	}
	public String getDetailDescription() {
		return detailDescription;
	}
	public String getActivationTime() {
		return activationTime;
	}
	public String getRegisteredTime() {
		return registeredTime;
	}
	public String getDownloadTime() {
		return downloadTime;
	}
	public String getLastAccessDate() {
		return lastAccessDate;
	}
	public String getSequence() {
		return sequence;
	}
	public String getLast_uuid() {
		return last_uuid;
	}
	public String getInitial_uuid() {
		return initial_uuid;
	}
	public boolean isHandle() {
		return isHandle;
	}
	public boolean isNoComment() {
		return isNoComment;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getGgLongitude() {
		return ggLongitude;
	}
	public String getGgLatitude() {
		return ggLatitude;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public void setActivated(boolean activated) {
		this.activated = activated;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}
	public void setBackground(String background) {
		this.background = background;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}
	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}
	public void setRegisteredTime(String registeredTime) {
		this.registeredTime = registeredTime;
	}
	public void setDownloadTime(String downloadTime) {
		this.downloadTime = downloadTime;
	}
	public void setLastAccessDate(String lastAccessDate) {
		this.lastAccessDate = lastAccessDate;
	}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	public void setLast_uuid(String last_uuid) {
		this.last_uuid = last_uuid;
	}
	public void setInitial_uuid(String initial_uuid) {
		this.initial_uuid = initial_uuid;
	}
	public void setHandle(boolean isHandle) {
		this.isHandle = isHandle;
	}
	public void setNoComment(boolean isNoComment) {
		this.isNoComment = isNoComment;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setGgLongitude(String ggLongitude) {
		this.ggLongitude = ggLongitude;
	}
	public void setGgLatitude(String ggLatitude) {
		this.ggLatitude = ggLatitude;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	/**
	 * Fills a new MemberVo from json and returns it, never null. Each outer read uses a get method
	 * that throws JSONException when the key is missing or cannot be converted, and the single
	 * catch at the end means the first failure skips every read after it. For example, if
	 * "background" is absent, activated, activationCode, age and headPortrait are set, while
	 * createDate and everything later stay null or false. A null json throws NullPointerException
	 * on the first read, which this catch does not handle.
	 */
	public static MemberVo createFromJSON(JSONObject json) {
		MemberVo member = new MemberVo();
		try {
			member.setActivated(json.getBoolean("activated"));
			member.setActivationCode(json.getString("activationCode"));
			// age has its own try that catches any Exception, so a missing or non-integer age only
			// leaves age at 0 and parsing carries on with headPortrait.
			try {
				member.setAge(json.getInt("age"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The key order decides which fields survive a failure: moving a key that is often
			// absent earlier in this sequence would leave more fields unset whenever it is
			// missing.
			member.setHeadPortrait(json.getString("headPortrait"));
			member.setBackground(json.getString("background"));
			member.setCreateDate(json.getString("createDate"));
			member.setHandle(json.getBoolean("isHandle"));
			member.setToken(json.getString("token"));
			member.setSurname(json.getString("surname"));
			member.setNoComment(json.getBoolean("isNoComment"));
			member.setPassword(json.getString("password"));
			member.setMobilePhone(json.getString("mobilePhone"));
			member.setUserName(json.getString("userName"));
			member.setAppId(json.getString("appId"));
			member.setCity(json.getString("city"));
			member.setName(json.getString("name"));
			member.setEmail(json.getString("email"));
			member.setGgLatitude(json.getString("ggLatitude"));
			member.setGgLongitude(json.getString("ggLongitude"));
			member.setId(json.getString("id"));
			member.setLatitude(json.getString("latitude"));
			member.setLongitude(json.getString("longitude"));
			
			
		} catch (JSONException e) {
			// The stack trace is only printed; the caller gets the partly filled member and has no
			// signal that parsing stopped early.
			e.printStackTrace();
		}
	
		return member; 
	}
}
