/*
 * Carries one review record with its shop and member data: every scalar value is kept as a String,
 * two fields hold nested BranchInfoVO and MemBerVOBean objects, and each field has a plain getter
 * and setter with no parsing or checks. Numbers such as price, rating, distance and read counts
 * are therefore stored exactly as received and must be converted by callers, and any field never
 * set reads back as null. Two coordinate pairs sit side by side, latitude/longitude and
 * ggLatitude/ggLongitude, and nothing here keeps them in step.
 */
package cn.tormerio.base.vo;

/**
 * 点评VO
 */
public class CommentVoBean implements VO {
	/** 地址 */
	private String address;
	/** 应用ID */
	private String appId;
	/** 门店ID */
	private String branchInfoId;
	/** 门店 */
	private BranchInfoVO branchInfoVO;
	/** 人均消费 */
	private String capitaConsumption;
	/** 评语 */
	private String comment;
	/** 评论个数 */
	private String commentNum;
	/** 点评人 */
	private String commentator;
	/** 创建时间 */
	private String createDate;
	/** 分类 */
	private String discountType;
	/** 距离 */
	private String distance;
	/** 传真 */
	private String fax;
	/** 纬度 */
	private String ggLatitude;
	/** 经度 */
	private String ggLongitude;
	/** ID */
	private String id;
	/** 图片 */
	private String imageUrl;
	/** IOS地址 */
	private String iosUrl;
	/** 是否加入广告 */
	private String isAdvertisement;
	/** 关键字 */
	private String keyword;
	/** 固定电话 */
	private String landline;
	/** 纬度 */
	private String latitude;
	/** 详细内容 */
	private String longDescription;
	/** 经度 */
	private String longitude;
	/** 经理 */
	private String manager;
	/** 会员ID */
	private String memberId;
	/** 会员 */
	private MemBerVOBean memberVO;
	/** 手机 */
	private String phone;
	/** 图片 */
	private String pic1;
	/** 邮政编码 */
	private String postCode;
	/** 价格 */
	private String price;
	/** 省 */
	private String province;
	/** 评级 */
	private String rating;
	/** 阅读次数 */
	private String readTimes;
	/** 序号 */
	private String sequence;
	/** 营业时间 */
	private String serviceHours;
	/** 描述 */
	private String shortDescription;
	/** 小分类ID */
	private String smallCategoryId;
	/** 其他电话 */
	private String tel;
	/** 缩略图 */
	private String thumbnail;
	/** 标题 */
	private String title;
	/** 交通 */
	private String transport;
	/** 单位 */
	private String unit;
	/** 链接地址 */
	private String url;
	/** 版本 */
	private String version;
	/** 网页地址 */
	private String webUrl;

	public String getAddress() {
		return address;
	}

	public String getAppId() {
		return appId;
	}

	public String getBranchInfoId() {
		return branchInfoId;
	}

	/**
	 * Returns the nested shop object as stored, not a copy, so changes made through it show in
	 * this bean; null until set.
	 */
	public BranchInfoVO getBranchInfoVO() {
		return branchInfoVO;
	}

	/**
	 * Kept as text; Integer.parseInt on an empty or non-numeric value throws
	 * NumberFormatException, so callers converting it must handle that.
	 */
	public String getCapitaConsumption() {
		return capitaConsumption;
	}

	public String getComment() {
		return comment;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public String getCommentator() {
		return commentator;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDiscountType() {
		return discountType;
	}

	/**
	 * Stored as received; no distance is worked out here from either coordinate pair.
	 */
	public String getDistance() {
		return distance;
	}

	public String getFax() {
		return fax;
	}

	/**
	 * Separate from getLatitude; setting one pair leaves the other unchanged.
	 */
	public String getGgLatitude() {
		return ggLatitude;
	}

	public String getGgLongitude() {
		return ggLongitude;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getIosUrl() {
		return iosUrl;
	}

	/**
	 * A String rather than a boolean, so callers compare text instead of testing a flag.
	 */
	public String getIsAdvertisement() {
		return isAdvertisement;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getLandline() {
		return landline;
	}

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

	public String getMemberId() {
		return memberId;
	}

	/**
	 * Nested member object; nothing checks it against memberId.
	 */
	public MemBerVOBean getMemberVO() {
		return memberVO;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * pic1, imageUrl and thumbnail are three independent fields; setting one does not fill the
	 * others.
	 */
	public String getPic1() {
		return pic1;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getPrice() {
		return price;
	}

	public String getProvince() {
		return province;
	}

	public String getRating() {
		return rating;
	}

	/**
	 * Raising the count means parsing, adding and storing a new string, for example "41" becomes
	 * "42".
	 */
	public String getReadTimes() {
		return readTimes;
	}

	/**
	 * Compared as text, "10" sorts before "9", so ordering by sequence needs a numeric parse
	 * first.
	 */
	public String getSequence() {
		return sequence;
	}

	public String getServiceHours() {
		return serviceHours;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getSmallCategoryId() {
		return smallCategoryId;
	}

	public String getTel() {
		return tel;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public String getTransport() {
		return transport;
	}

	public String getUnit() {
		return unit;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBranchInfoId(String branchInfoId) {
		this.branchInfoId = branchInfoId;
	}

	/**
	 * Keeps the reference passed in; later changes to that object show through getBranchInfoVO.
	 */
	public void setBranchInfoVO(BranchInfoVO branchInfoVO) {
		this.branchInfoVO = branchInfoVO;
	}

	public void setCapitaConsumption(String capitaConsumption) {
		this.capitaConsumption = capitaConsumption;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public void setCommentator(String commentator) {
		this.commentator = commentator;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}

	public void setDistance(String distance) {
		this.distance = distance;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIosUrl(String iosUrl) {
		this.iosUrl = iosUrl;
	}

	public void setIsAdvertisement(String isAdvertisement) {
		this.isAdvertisement = isAdvertisement;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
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

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/**
	 * Stores the reference as given, and null is accepted.
	 */
	public void setMemberVO(MemBerVOBean memberVO) {
		this.memberVO = memberVO;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setReadTimes(String readTimes) {
		this.readTimes = readTimes;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setServiceHours(String serviceHours) {
		this.serviceHours = serviceHours;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setSmallCategoryId(String smallCategoryId) {
		this.smallCategoryId = smallCategoryId;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTransport(String transport) {
		this.transport = transport;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

}
