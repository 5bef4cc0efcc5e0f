/*
 * Describes shop branches parsed from a JSON array: contact details, address parts, up to five
 * picture paths, two coordinate pairs and six yes/no service flags. createFromJSON fills each of
 * the 36 fields through its setter, from the key of the same name. toString renders only the plain
 * latitude and longitude. Parsing runs inside one try around the loop, so a branch is added only
 * after all its keys are read, and the first failing element ends the list.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分店信息对象
 * 
 */
public class BranchesInfors implements VO {
	/**
	 * All text fields are kept as strings straight from JSON, including coordinates and postcode,
	 * so no numeric checks happen here.
	 */
	private String  id;//	字符串	Branch的Id
	private String  appId;//	字符串	AppId
	private String  customizetabId;//	字符串	选项卡Id
	private String  merchantId;//	字符串	商家Id
	private String  branchName;//	字符串	分店名称
	private String  manager;//	字符串	经理
	private String  imageUrl;//	字符串	图片的地址
	private String  address;//	字符串	地址
	private String  transport;//	字符串	交通详细信息
	private String  landline;//	字符串	座机
	private String country ;// 国家
	private String  phone;//	字符串	电话
	private String  serviceHours;//	字符串	营业时间
	private String  fax;//	字符串	传真
	private String  email;//	字符串	电子邮箱
	private String  longDescription;//	字符串	详细描述
	private String  pic1;//	字符串	图片路径
	private String  pic2;//	字符串	图片路径
	private String  pic3;//	字符串	图片路径
	private String  pic4;//	字符串	图片路径
	private String  pic5;//	字符串	图片路径
	/**
	 * latitude/longitude and ggLatitude/ggLongitude are two separate coordinate pairs read from
	 * different keys; toString uses only the first pair.
	 */
	private String latitude;//	字符串	所在的纬度
	private String  longitude;//	字符串	所在的经度
	private String ggLatitude;
	private String ggLongitude;
	/**
	 * The six flags are primitives, so they read false until set. JSON must give each one as a
	 * boolean or a true/false string, or getBoolean throws.
	 */
	private boolean haveCarpark;//	布尔类型	是否有停车场
	private boolean allowEatin;//	布尔类型	是否可以内用 
	private boolean haveWifi;//	布尔类型	有wifi
	private boolean haveWC;//	布尔类型	有厕所
	private boolean allowCreditcard;//	布尔类型	允许使用信用卡
	private boolean haveTakeway;//	布尔类型	是否有外卖服务 
	private String  shortDescription;//	字符串	简要描述
	private String  city;
	private String  province;
	private String  area;
	private String  postCode;
	
	
	/**
	 * Returns a new list every time, never null; a null or empty array gives an empty list. Each
	 * element must be an object holding all 36 keys. Example: four elements where the third lacks
	 * "fax" give a list of the first two, and the stack trace is printed.
	 */
	public static ArrayList<BranchesInfors> createFromJSON(JSONArray json_array) {
		ArrayList<BranchesInfors> infors		= new ArrayList<BranchesInfors>();
		try {
			if(json_array != null && json_array.length() > 0) {
				for(int i = 0; i < json_array.length(); i++){
					BranchesInfors infor	= new BranchesInfors();
					// getJSONObject throws when an element is not an object, which ends the loop
					// just like a missing key.
					JSONObject json_obj	= json_array.getJSONObject(i);
					// Keys are read in an order unrelated to field order. Because the branch is
					// added only at the end, that order does not change which branches the list
					// holds.
					infor.setAddress(json_obj.getString("address"));
					infor.setAllowCreditcard(json_obj.getBoolean("allowCreditcard"));
					infor.setAllowEatin(json_obj.getBoolean("allowEatin"));
					infor.setAppId(json_obj.getString("appId"));
					infor.setArea(json_obj.getString("area"));
					infor.setBranchName(json_obj.getString("branchName"));
					infor.setCity(json_obj.getString("city"));
					infor.setCountry(json_obj.getString("country"));
					infor.setCustomizetabId(json_obj.getString("customizetabId"));
					infor.setEmail(json_obj.getString("email"));
					infor.setGgLatitude(json_obj.getString("ggLatitude"));
					infor.setFax(json_obj.getString("fax"));
					infor.setGgLongitude(json_obj.getString("ggLongitude"));
					infor.setHaveCarpark(json_obj.getBoolean("haveCarpark"));
					infor.setHaveTakeway(json_obj.getBoolean("haveTakeway"));
					infor.setHaveWC(json_obj.getBoolean("haveWC"));
					infor.setHaveWifi(json_obj.getBoolean("haveWifi"));
					infor.setId(json_obj.getString("id"));
					infor.setImageUrl(json_obj.getString("imageUrl"));
					infor.setLandline(json_obj.getString("landline"));
					infor.setLatitude(json_obj.getString("latitude"));
					
					infor.setLongDescription(json_obj.getString("longDescription"));
					infor.setLongitude(json_obj.getString("longitude"));
					infor.setManager(json_obj.getString("manager"));
					infor.setMerchantId(json_obj.getString("merchantId"));
					infor.setPhone(json_obj.getString("phone"));
					infor.setPic1(json_obj.getString("pic1"));
					infor.setPic2(json_obj.getString("pic2"));
					infor.setPic3(json_obj.getString("pic3"));
					infor.setPic4(json_obj.getString("pic4"));
					infor.setPic5(json_obj.getString("pic5"));
					infor.setPostCode(json_obj.getString("postCode"));
					infor.setProvince(json_obj.getString("province"));
					infor.setServiceHours(json_obj.getString("serviceHours"));
					infor.setShortDescription(json_obj.getString("shortDescription"));
					infor.setTransport(json_obj.getString("transport"));
					// Added only after every key succeeds, so the list never holds a partly filled
					// branch.
					infors.add(infor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infors;
	}

	/**
	 * Getters return the stored references as they are. Text fields hold whatever string the JSON
	 * gave, and fields never set stay null.
	 */
	public String getAddress() {
		return address;
	}

	public boolean isAllowCreditcard() {
		return allowCreditcard;
	}

	public boolean isAllowEatin() {
		return allowEatin;
	}

	public String getAppId() {
		return appId;
	}

	public String getArea() {
		return area;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getCustomizetabId() {
		return customizetabId;
	}

	public String getEmail() {
		return email;
	}

	public String getFax() {
		return fax;
	}

	public String getGgLatitude() {
		return ggLatitude;
	}

	public String getGgLongitude() {
		return ggLongitude;
	}

	public boolean isHaveCarpark() {
		return haveCarpark;
	}

	public boolean isHaveTakeway() {
		return haveTakeway;
	}

	/**
	 * The WC and wifi flags use a get prefix while the other flags use is; callers must use these
	 * exact names.
	 */
	public boolean getHaveWC() {
		return haveWC;
	}

	public boolean getHaveWifi() {
		return haveWifi;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLandline() {
		return landline;
	}

	/**
	 * Plain latitude as read from the "latitude" key; the gg variant has its own getter.
	 */
	public String getLatitude() {
		return latitude;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getManager() {
		return manager;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * pic1 to pic5 are independent paths; nothing here checks whether a slot is filled or ties
	 * them to imageUrl.
	 */
	public String getPic1() {
		return pic1;
	}

	public String getPic2() {
		return pic2;
	}

	public String getPic3() {
		return pic3;
	}

	public String getPic4() {
		return pic4;
	}

	public String getPic5() {
		return pic5;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getProvince() {
		return province;
	}

	public String getServiceHours() {
		return serviceHours;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getTransport() {
		return transport;
	}

	/**
	 * Setters store values as given, with no checks or trimming; createFromJSON fills every field
	 * through them.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setAllowCreditcard(boolean allowCreditcard) {
		this.allowCreditcard = allowCreditcard;
	}

	public void setAllowEatin(boolean allowEatin) {
		this.allowEatin = allowEatin;
	}


	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setGgLatitude(String ggLatitude) {
		this.ggLatitude = ggLatitude;
	}

	public void setGgLongitude(String ggLongitude) {
		this.ggLongitude = ggLongitude;
	}

	public void setHaveCarpark(boolean haveCarpark) {
		this.haveCarpark = haveCarpark;
	}

	public void setHaveTakeway(boolean haveTakeway) {
		this.haveTakeway = haveTakeway;
	}

	public void setHaveWC(boolean haveWC) {
		this.haveWC = haveWC;
	}

	public void setHaveWifi(boolean haveWifi) {
		this.haveWifi = haveWifi;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLandline(String landline) {
		this.landline = landline;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}

	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}

	public void setPic4(String pic4) {
		this.pic4 = pic4;
	}

	public void setPic5(String pic5) {
		this.pic5 = pic5;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setServiceHours(String serviceHours) {
		this.serviceHours = serviceHours;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setTransport(String transport) {
		this.transport = transport;
	}

	/**
	 * Joins the two strings with a comma. For example, latitude "31.2" and longitude "121.5" give
	 * "31.2,121.5"; an unset field appears as the text null.
	 */
	@Override
	public String toString() {
		return latitude + "," + longitude;
	}

}
