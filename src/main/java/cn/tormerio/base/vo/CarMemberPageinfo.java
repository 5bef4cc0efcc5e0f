/*
 * Holds one record parsed from server JSON, which ORMLite can also store, and also serves as a
 * page wrapper that carries paging counters and a list of parsed child records. Three static
 * factories build instances from a JSONObject. One copies item fields straight onto a new
 * instance. The other two read the paging counters, then walk the pageList array and turn each
 * element into a CarMemberPageinfoVO or a CarMemberMoneyRecordVO through the two element factories
 * below them. Each factory catches JSON errors, prints the stack trace and still returns its
 * object, so a missing key gives a partly filled result rather than an exception.
 */
package cn.tormerio.base.vo;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances from the paging factories leave the item fields null and use the counters and one of
 * the lists. Instances from createSQPageInfoFromJSON leave the counters at zero and both lists
 * empty.
 */
public class CarMemberPageinfo implements VO {

	private static final long serialVersionUID = 1L;

	/**
	 * The paging counters are copied as given from the count, current, notQueryCount, pageCount
	 * and pages keys. Nothing here derives them or checks them against each other, and they stay 0
	 * or false unless a paging factory sets them.
	 */
	private int count;
	private int current;
	private boolean notQueryCount;
	private int pageCount;
	private int pages;
	
	/**
	 * Only createCarMemberMoneyRecordFromJSON fills this list. It starts empty, so its getter
	 * returns null only if a setter was given null.
	 */
	private ArrayList<CarMemberMoneyRecordVO> carMemberPageInfolist = new ArrayList<CarMemberMoneyRecordVO>();
	/**
	 * Only createPhotoInfoTabFromJSON fills this list, with one CarMemberPageinfoVO per usable
	 * pageList element. It starts empty like the list above.
	 */
	private ArrayList<CarMemberPageinfoVO> pageInfolist = new ArrayList<CarMemberPageinfoVO>();
	
	/**
	 * ORMLite assigns this key when the row is created, so it is 0 on instances that were only
	 * parsed from JSON and never stored.
	 */
	@DatabaseField(generatedId = true)
	private int mid;
	
	
	/**
	 * createSQPageInfoFromJSON sets the persisted item fields from here to merchantId. It does not
	 * read category, which stays null unless setCategory is called.
	 */
	@DatabaseField(canBeNull=true)
	private String actor;
	@DatabaseField(canBeNull=true) 
	private String appId;
	@DatabaseField(canBeNull=true) 
	private String briefDescription;
	@DatabaseField(canBeNull=true) 
	private String category;
	@DatabaseField(canBeNull=true) 
	private String categoryCode;
	@DatabaseField(canBeNull=true)
	private String categoryText;
	@DatabaseField(canBeNull=true)
	private String country;
	@DatabaseField(canBeNull=true)
	private String currency;
	@DatabaseField(canBeNull=true)
	private String dataLable;
	@DatabaseField(canBeNull=true) 
	private String date;
	@DatabaseField(canBeNull=true) 
	private String detailDescription;
	@DatabaseField(canBeNull=true) 
	private String director;
	@DatabaseField(canBeNull=true) 
	private String duration;
	@DatabaseField(canBeNull=true) 
	private String id;
	/**
	 * This field is boxed, so it can hold no value. Read it through isNew() to get false for null
	 * instead of an unboxing NullPointerException.
	 */
	@DatabaseField(canBeNull=true)
	private Boolean isNew;
	@DatabaseField(canBeNull=true)
	private String modifyTime;
	@DatabaseField(canBeNull=true) 
	private String phone;
	@DatabaseField(canBeNull=true) 
	private String picture1;
	@DatabaseField(canBeNull=true) 
	private String picture2;
	@DatabaseField(canBeNull=true) 
	private String price;
	@DatabaseField(canBeNull=true) 
	private String rating1;
	@DatabaseField(canBeNull=true)
	private String rating1Lable;
	@DatabaseField(canBeNull=true)
	private String rating2;
	@DatabaseField(canBeNull=true)
	private String rating2Lable;
	@DatabaseField(canBeNull=true)
	private String showDate;
	@DatabaseField(canBeNull=true)
	private String subCategory;	
	@DatabaseField(canBeNull=true)
	private String subCategoryText;	
	@DatabaseField(canBeNull=true)
	private String title;
	@DatabaseField(canBeNull=true)
	private String type;	
	@DatabaseField(canBeNull=true)
	private String unit;	
	@DatabaseField(canBeNull=true)
	private String URL;
	@DatabaseField(canBeNull=true)
	private String customizetabId;
	
	//用于判断是否是第一个
		@DatabaseField(canBeNull=true)
		private boolean isFirst;
	
	@DatabaseField(canBeNull=true)
	private String merchantId;
	
	private boolean allowCreditcard;
	private boolean allowEatin;
	private String  androidUrl;
	private boolean haveCarpark;
	private boolean isRecommend;
	private boolean haveTakeway;
	private boolean haveWC;
	private boolean haveWifi;
	private String  iosUrl;
	private String  webUrl;
	private String  pic1;
	private String  pic2;
	private String  pic3;
	private String  pic4;
	private String  pic5;
	private String  pic6;
	private String  pic7;
	private String  pic8;
	private String  createDate;
	private String  memberId;
	@DatabaseField(canBeNull=true)
	private String  commentNum;
	/**
	 * Nothing in this class fills this list. getPicArr hands out this same list, so a caller that
	 * adds to it changes this object.
	 */
	private ArrayList<String> PicArr=new ArrayList<String>();
	
	private String  branchName;
	private String  latitude;
	private String  longitude;
	private String  area;
	private String  province;
	private String  city;
	/**
	 * This starts as an empty string rather than null, so getAddress returns "" until setAddress
	 * is called.
	 */
	private String  address = "";
	private String  landline;
	private String  tel;
	private String  fax;
	private String  email;
	private String  longDescription;
	private String  shortDescription;
	private boolean isAdvertisement;
	private String  ggLatitude;
	private String  ggLongitude;
	private String  postCode;
	private String  serviceHours;
	private String  transport;
	private String  manager;
	private String  imageUrl;
	@DatabaseField(canBeNull=true)
	public String  sharePic;
	public String  branchInfoId;

public String getSharePic() {
		return sharePic;
	}

	public void setSharePic(String sharePic) {
		this.sharePic = sharePic;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLandline() {
		return landline;
	}

	public void setLandline(String landline) {
		this.landline = landline;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public boolean isAdvertisement() {
		return isAdvertisement;
	}

	public void setAdvertisement(boolean isAdvertisement) {
		this.isAdvertisement = isAdvertisement;
	}

	public String getGgLatitude() {
		return ggLatitude;
	}

	public void setGgLatitude(String goolgeApiLatitude) {
		this.ggLatitude = goolgeApiLatitude;
	}

	public String getGgLongitude() {
		return ggLongitude;
	}

	public void setGgLongitude(String googleApiLongitude) {
		this.ggLongitude = googleApiLongitude;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getServiceHours() {
		return serviceHours;
	}

	public void setServiceHours(String serviceHours) {
		this.serviceHours = serviceHours;
	}

	public String getTransport() {
		return transport;
	}

	public void setTransport(String transport) {
		this.transport = transport;
	}

	
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public boolean isAllowCreditcard() {
		return allowCreditcard;
	}

	public void setAllowCreditcard(boolean allowCreditcard) {
		this.allowCreditcard = allowCreditcard;
	}

	

	public boolean isAllowEatin() {
		return allowEatin;
	}

	public void setAllowEatin(boolean allowEatin) {
		this.allowEatin = allowEatin;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public boolean isHaveCarpark() {
		return haveCarpark;
	}

	public void setHaveCarpark(boolean haveCarpark) {
		this.haveCarpark = haveCarpark;
	}

	public boolean isRecommend() {
		return isRecommend;
	}

	public void setRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public boolean isHaveTakeway() {
		return haveTakeway;
	}

	public void setHaveTakeway(boolean haveTakeway) {
		this.haveTakeway = haveTakeway;
	}

	public boolean isHaveWC() {
		return haveWC;
	}

	public void setHaveWC(boolean haveWC) {
		this.haveWC = haveWC;
	}

	public boolean isHaveWifi() {
		return haveWifi;
	}

	public void setHaveWifi(boolean haveWifi) {
		this.haveWifi = haveWifi;
	}

	public String getIosUrl() {
		return iosUrl;
	}

	public void setIosUrl(String iosUrl) {
		this.iosUrl = iosUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getPic1() {
		return pic1;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getPic2() {
		return pic2;
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}

	public String getPic3() {
		return pic3;
	}

	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}

	public String getPic4() {
		return pic4;
	}

	public void setPic4(String pic4) {
		this.pic4 = pic4;
	}

	public String getPic5() {
		return pic5;
	}

	public void setPic5(String pic5) {
		this.pic5 = pic5;
	}

	

	

	public String getPic6() {
		return pic6;
	}

	public void setPic6(String pic6) {
		this.pic6 = pic6;
	}

	public String getPic7() {
		return pic7;
	}

	public void setPic7(String pic7) {
		this.pic7 = pic7;
	}

	public String getPic8() {
		return pic8;
	}

	public void setPic8(String pic8) {
		this.pic8 = pic8;
	}

	public boolean isFirst() {
		// No factory in this class sets isFirst, so it stays false until setFirst is called.
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes through either
	 * reference show in both.
	 */
	public void setPicArr(ArrayList<String> picArr) {
		this.PicArr = picArr;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public ArrayList<String> getPicArr() {
		return this.PicArr;
	}
	
	
	
	/**
	 * Nested records of this same type. The factories never fill this list, so it holds only what
	 * setChildSQBranchesInfors or callers adding to the returned list put there.
	 */
	private ArrayList<CarMemberPageinfo> ChildSQBranchesInfors=new ArrayList<CarMemberPageinfo>();

	public ArrayList<CarMemberPageinfo> getChildSQBranchesInfors() {
		return ChildSQBranchesInfors;
	}

	public void setChildSQBranchesInfors(ArrayList<CarMemberPageinfo> childSQBranchesInfors) {
		ChildSQBranchesInfors = childSQBranchesInfors;
	}

	


	public String getBranchInfoId() {
		return branchInfoId;
	}

	public void setBranchInfoId(String branchInfoId) {
		this.branchInfoId = branchInfoId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/******************************
	 * build an object from a JSONObject
	 *******************************/
	static public CarMemberPageinfo createSQPageInfoFromJSON(JSONObject jso) {
		
		// Keys are read in this order. Each key read without a has() guard is required: the first
		// missing one throws JSONException and skips every later assignment. For example, a
		// response without director leaves dataLable, id, isNew and everything after them null.
		CarMemberPageinfo vo = new CarMemberPageinfo();
		// Unlike the other factories, which catch Exception, this one catches only JSONException.
		// A null jso therefore raises NullPointerException out of this method instead of giving an
		// empty object.
		try {
			vo.setURL(jso.getString("URL"));
			vo.setActor(jso.getString("actor"));
			vo.setAppId(jso.getString("appId"));
			vo.setBriefDescription(jso.getString("briefDescription"));
			vo.setCategoryCode(jso.getString("categoryCode"));
			// Keys guarded by has() are optional. When one is absent, its field keeps its null
			// default and parsing goes on to the next key.
			if(jso.has("categoryText"))
				vo.setCategoryText(jso.getString("categoryText"));
			vo.setCountry(jso.getString("country"));
			vo.setCurrency(jso.getString("currency"));
			vo.setCustomizetabId(jso.getString("customizetabId"));
			vo.setDate(jso.getString("date"));
			vo.setDetailDescription(jso.getString("detailDescription"));
			vo.setDirector(jso.getString("director"));
			vo.setDataLable(jso.getString("dataLable"));
			if(jso.has("duration"))
				vo.setDuration(jso.getString("duration"));
			vo.setId(jso.getString("id"));
			// A value that is neither a boolean nor the string true or false throws JSONException
			// here, ending the parse with modifyTime and later fields unset.
			vo.setIsNew(jso.getBoolean("isNew"));
			vo.setMerchantId(jso.getString("merchantId"));
			vo.setModifyTime(jso.getString("modifyTime"));			
			vo.setPhone(jso.getString("phone"));
			vo.setPicture1(jso.getString("picture1"));
			vo.setPicture2(jso.getString("picture2"));
			vo.setPrice(jso.getString("price"));
			vo.setRating1(jso.getString("rating1"));			
			vo.setRating1Lable(jso.getString("rating1Lable"));
			vo.setRating2(jso.getString("rating2"));
			vo.setRating2Lable(jso.getString("rating2Lable"));
			vo.setShowDate(jso.getString("showDate"));
			if(jso.has("subCategory"))
				vo.setSubCategory(jso.getString("subCategory"));
			if(jso.has("subCategoryText"))
				vo.setSubCategoryText(jso.getString("subCategoryText"));
			vo.setTitle(jso.getString("title"));
			vo.setType(jso.getString("type"));
			vo.setUnit(jso.getString("unit"));
			if(jso.has("sharePic"))
				vo.setSharePic(jso.getString("sharePic"));		
			if(jso.has("memberId"))
				vo.setMemberId(jso.getString("memberId"));
			if(jso.has("commentNum"))
				vo.setCommentNum(jso.getString("commentNum"));
			if(jso.has("branchInfoId"))
				vo.setBranchInfoId(jso.getString("branchInfoId"));
			// createDate has its own catch, so a failure reading it is printed without reaching
			// the outer handler. It is the last step, so nothing after it is lost either way.
			if(jso.has("createDate")){
				try{
					vo.setCreateDate(jso.getString("createDate"));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The object is returned even after a caught exception, holding every field assigned
		// before the failing key.
		return vo;
	}
	
	static public CarMemberPageinfo createPhotoInfoTabFromJSON(JSONObject jso) {
		CarMemberPageinfo vo=new CarMemberPageinfo();
		try {
			// The five counters are required and read first. If one fails, the remaining counters
			// stay 0 and pageInfolist keeps its initial empty list.
			vo.setCount(jso.getInt("count"));
			vo.setCurrent(jso.getInt("current"));
			vo.setNotQueryCount(jso.getBoolean("notQueryCount"));
			vo.setPageCount(jso.getInt("pageCount"));
			vo.setPages(jso.getInt("pages"));
			
			JSONArray jsa = jso.getJSONArray("pageList");
			// The list is built locally and attached only after the loop. If pageList is missing
			// or any element is not a JSONObject, the exception skips setPageInfolist, and the
			// object keeps an empty list rather than a partial one.
			ArrayList<CarMemberPageinfoVO> list = new ArrayList<CarMemberPageinfoVO>();

			for (int i = 0; i < jsa.length(); i++) {
				CarMemberPageinfoVO vo_e = createFromSQBranchesInforsJSON(jsa.getJSONObject(i));
				// The element factory returns its object even when one of its keys fails, so a
				// malformed element is still added, partly filled, rather than skipped. A pageList
				// of three objects yields three entries in the same order.
				if (vo_e != null) {
					list.add(vo_e);
				}
			}
			vo.setPageInfolist(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}
	
	static public CarMemberPageinfo createCarMemberMoneyRecordFromJSON(JSONObject jso){
		CarMemberPageinfo vo=new CarMemberPageinfo();
		try{
			// Same shape as createPhotoInfoTabFromJSON: the counters come first, then pageList,
			// and the list is attached only once every element has been read without an exception.
			vo.setCount(jso.getInt("count"));
			vo.setCurrent(jso.getInt("current"));
			vo.setNotQueryCount(jso.getBoolean("notQueryCount"));
			vo.setPageCount(jso.getInt("pageCount"));
			vo.setPages(jso.getInt("pages"));
			JSONArray jsa=jso.getJSONArray("pageList");
			ArrayList<CarMemberMoneyRecordVO> carMoneyList=new ArrayList<CarMemberMoneyRecordVO>();
			for(int i=0;i<jsa.length();i++){
				// Each record keeps its pageList position. A record whose keys fail partway is
				// still added, with only the fields before the failing key set.
				CarMemberMoneyRecordVO carMoneyVO=createFromCarMemberMonerRecordVOInforsJSON(jsa.getJSONObject(i));
				if(carMoneyVO!=null){
					carMoneyList.add(carMoneyVO);
				}
			}
			vo.setCarMemberPageInfolist(carMoneyList);
		}catch(Exception e){
			e.printStackTrace();
		}
		return vo;
	}
	
	static public CarMemberPageinfoVO createFromSQBranchesInforsJSON(JSONObject jso) {
		// Reads a branch record into a CarMemberPageinfoVO rather than into this class. Every key
		// except thumbnail, pic6, pic7 and pic8 is required, so the first missing one leaves all
		// later setters unapplied, while earlier ones keep their values.
		CarMemberPageinfoVO vo = new CarMemberPageinfoVO();
		try {
				vo.setAddress(jso.getString("address"));
				vo.setAllowCreditcard(jso.getBoolean("allowCreditcard"));
				vo.setAllowEatin(jso.getBoolean("allowEatin"));
				vo.setAppId(jso.getString("appId"));
				vo.setArea(jso.getString("area"));
				vo.setBranchName(jso.getString("branchName"));
				vo.setCity(jso.getString("city"));
				vo.setCountry(jso.getString("country"));
				vo.setCustomizetabId(jso.getString("customizetabId"));
				vo.setEmail(jso.getString("email"));
				vo.setGgLatitude(jso.getString("ggLatitude"));
				vo.setFax(jso.getString("fax"));
				vo.setGgLongitude(jso.getString("ggLongitude"));
				vo.setHaveCarpark(jso.getBoolean("haveCarpark"));
				vo.setHaveTakeway(jso.getBoolean("haveTakeway"));
				vo.setHaveWC(jso.getBoolean("haveWC"));
				vo.setHaveWifi(jso.getBoolean("haveWifi"));
				vo.setId(jso.getString("id"));
				vo.setImageUrl(jso.getString("imageUrl"));
				vo.setLandline(jso.getString("landline"));
				vo.setLatitude(jso.getString("latitude"));
				vo.setLongDescription(jso.getString("longDescription"));
				vo.setLongitude(jso.getString("longitude"));
				vo.setManager(jso.getString("manager"));
				vo.setMerchantId(jso.getString("merchantId"));
				vo.setMemberId(jso.getString("memberId"));
				if(jso.has("thumbnail")){
					vo.setThumbnail(jso.getString("thumbnail"));
				}
				vo.setPhone(jso.getString("phone"));
				vo.setTel(jso.getString("tel"));
				// The list is cleared before the pictures are appended, so it holds only this
				// record's images, in pic1 to pic8 order.
				vo.getPicArr().clear();
				vo.setPic1(jso.getString("pic1"));
				// TextUtils.isEmpty treats null and "" alike, so blank slots stay in the pic
				// fields but are left out of the list. For example, pic1 "a", pic2 "", pic3 "c",
				// pic4 and pic5 "", and no pic6 to pic8 give the list [a, c].
				if(!TextUtils.isEmpty(vo.getPic1())){
					vo.getPicArr().add(vo.getPic1());
				}
				vo.setPic2(jso.getString("pic2"));
				if(!TextUtils.isEmpty(vo.getPic2())){
					vo.getPicArr().add(vo.getPic2());
				}
				vo.setPic3(jso.getString("pic3"));
				if(!TextUtils.isEmpty(vo.getPic3())){
					vo.getPicArr().add(vo.getPic3());
				}
				vo.setPic4(jso.getString("pic4"));
				if(!TextUtils.isEmpty(vo.getPic4())){
					vo.getPicArr().add(vo.getPic4());
				}
				vo.setPic5(jso.getString("pic5"));
				if(!TextUtils.isEmpty(vo.getPic5())){
					vo.getPicArr().add(vo.getPic5());
				}
				// pic6 to pic8 may be absent, but pic1 to pic5 are required. A missing pic3 throws
				// after pic1 and pic2 are already in the list, and it skips isAdvertisement and
				// everything after it.
				if(jso.has("pic6")){
					vo.setPic6(jso.getString("pic6"));
					if(!TextUtils.isEmpty(vo.getPic6())){
						vo.getPicArr().add(vo.getPic6());
					}
				}
				if(jso.has("pic7")){
					vo.setPic7(jso.getString("pic7"));
					if(!TextUtils.isEmpty(vo.getPic7())){
						vo.getPicArr().add(vo.getPic7());
					}
				}
				if(jso.has("pic8")){
					vo.setPic8(jso.getString("pic8"));
					if(!TextUtils.isEmpty(vo.getPic8())){
						vo.getPicArr().add(vo.getPic8());
					}
				}
				// The JSON keys isAdvertisement and isRecommend feed setAdvertisement and
				// setRecommend.
				vo.setAdvertisement(jso.getBoolean("isAdvertisement"));
				vo.setRecommend(jso.getBoolean("isRecommend"));
				
				vo.setPostCode(jso.getString("postCode"));
				vo.setProvince(jso.getString("province"));
				vo.setServiceHours(jso.getString("serviceHours"));
				vo.setShortDescription(jso.getString("shortDescription"));
				vo.setTransport(jso.getString("transport"));
				
				vo.setAndroidUrl(jso.getString("androidUrl"));
				vo.setIosUrl(jso.getString("iosUrl"));
				vo.setWebUrl(jso.getString("webUrl"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}
	
	static public CarMemberMoneyRecordVO createFromCarMemberMonerRecordVOInforsJSON(JSONObject jso){
		// Every key is required and read in this order. money is read with getDouble, and score,
		// sequence and version with getInt, so a non-numeric value in any of them throws and
		// leaves the later fields at their defaults.
		CarMemberMoneyRecordVO vo = new CarMemberMoneyRecordVO();
		try{
			vo.setActivationTime(jso.getString("activationTime"));
			vo.setAppId(jso.getString("appId"));
			vo.setCreateDate(jso.getString("createDate"));
			vo.setCreateName(jso.getString("createName"));
			vo.setDetail(jso.getString("detail"));
			vo.setEnable(jso.getBoolean("enable"));
			vo.setId(jso.getString("id"));
			vo.setMemberId(jso.getString("memberId"));
			vo.setMemberNo(jso.getString("memberNo"));
			vo.setModifyName(jso.getString("modifyName"));
			vo.setModifyTime(jso.getString("modifyTime"));
			vo.setMoney(jso.getDouble("money"));
			vo.setOperate(jso.getString("operate"));
			vo.setScore(jso.getInt("score"));
			vo.setSequence(jso.getInt("sequence"));
			vo.setType(jso.getString("type"));
			vo.setUserName(jso.getString("userName"));
			vo.setVersion(jso.getInt("version"));
		}catch(Exception e){
			e.printStackTrace();
		}
		// Returned even after a failure, like the other factories, so the caller cannot tell a
		// partial record from a complete one.
		return vo;
	}
	
	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCategoryText() {
		return categoryText;
	}

	public void setCategoryText(String categoryText) {
		this.categoryText = categoryText;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPicture1() {
		return picture1;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public String getPicture2() {
		return picture2;
	}

	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
	
	public char getRating1() {
		// Returns only the first character of rating1, so "4.5" gives '4'. A null rating1 throws
		// NullPointerException and an empty one throws StringIndexOutOfBoundsException. Both are
		// caught and turned into '1', so the initial ' ' is never returned.
		char rt=' ';
		try{
			rt=rating1.charAt(0);
		}catch(Exception e){
			rt='1';
		}
		return rt;
	}

	public void setRating1(String rating1) {
		this.rating1 = rating1;
	}

	public String getRating1Lable() {
		return rating1Lable;
	}

	public void setRating1Lable(String rating1Lable) {
		this.rating1Lable = rating1Lable;
	}

	/**
	 * Unlike getRating1, this returns the whole stored string, which may be null.
	 */
	public String getRating2() {
		return rating2;
	}

	public void setRating2(String rating2) {
		this.rating2 = rating2;
	}

	public String getRating2Lable() {
		return rating2Lable;
	}

	public void setRating2Lable(String rating2Lable) {
		this.rating2Lable = rating2Lable;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public String getSubCategoryText() {
		return subCategoryText;
	}

	public void setSubCategoryText(String subCategoryText) {
		this.subCategoryText = subCategoryText;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Returns the raw Boolean, which is null when never set. Callers needing a primitive should
	 * use isNew().
	 */
	public Boolean getIsNew() {
		return isNew;
	}

	public boolean isNew() {
		// The null check comes first, so null gives false and only Boolean.TRUE gives true.
		return isNew != null && isNew;
	}

	public void setIsNew(Boolean isNew) {
		this.isNew = isNew;
	}

	public String getURL() {
		return URL;
	}

	/**
	 * Writes the field that toString reads.
	 */
	public void setURL(String uRL) {
		this.URL = uRL;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public int getMid() {
		return mid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	@Override
	public String toString() {
		// Shows only the URL. String concatenation turns a null URL into "null |".
		return URL+" |";
	}
	
	public ArrayList<CarMemberPageinfoVO> getPageInfolist() {
		// This is the list itself, not a copy. After createPhotoInfoTabFromJSON it holds one entry
		// per pageList element, partly filled ones included.
		return pageInfolist;
	}

	public void setPageInfolist(ArrayList<CarMemberPageinfoVO> pageInfolist) {
		this.pageInfolist = pageInfolist;
	}
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public boolean isNotQueryCount() {
		return notQueryCount;
	}

	public void setNotQueryCount(boolean notQueryCount) {
		this.notQueryCount = notQueryCount;
	}
	
	/**
	 * @return the carMemberPageInfolist
	 */
	public ArrayList<CarMemberMoneyRecordVO> getCarMemberPageInfolist() {
		// This is the list itself, not a copy. Only createCarMemberMoneyRecordFromJSON fills it,
		// so instances from the other factories return an empty list.
		return carMemberPageInfolist;
	}

	/**
	 * @param carMemberPageInfolist the carMemberPageInfolist to set
	 */
	public void setCarMemberPageInfolist(
			ArrayList<CarMemberMoneyRecordVO> carMemberPageInfolist) {
		// Replaces the reference rather than copying it, so passing null makes the getter return
		// null.
		this.carMemberPageInfolist = carMemberPageInfolist;
	}

	public String getFax() {
		// No factory here sets fax or tel on this class; the calls in
		// createFromSQBranchesInforsJSON go to a CarMemberPageinfoVO. Both fields lack
		// @DatabaseField, so ORMLite does not store them.
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * @param customizetabId the customizetabId to set
	 */
	public void setCustomizetabId(String customizetabId) {
		// This field is stored. createSQPageInfoFromJSON reads the customizetabId key without a
		// has() guard, so a missing key stops parsing there.
		this.customizetabId = customizetabId;
	}

	public String getCustomizetabId() {
		return customizetabId;
	}

	public String getDataLable() {
		// ORMLite takes the column name from the field name, and the JSON key is also dataLable.
		// Renaming the field therefore changes the stored column, while the key read in
		// createSQPageInfoFromJSON stays as written.
		return dataLable;
	}

	public void setDataLable(String dataLable) {
		this.dataLable = dataLable;
	}
}
