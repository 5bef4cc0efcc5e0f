package cn.tormerio.base.database.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数据模型
 */
public class AppsArticle implements Serializable {
	/**
	 * Fixed serialVersionUID: adding or removing fields still lets older serialized instances
	 * load. Fields missing from the old form get Java defaults, not the initializers below.
	 */
	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	/**
	 * Some String fields start as "" and others as null. A getter for a field that was never set
	 * can therefore return null, for example getTitle, or "", for example getMiniTitle.
	 */
	private String miniTitle = "";

	private String parentId;

	private String contentId;

	private String contentType;

	private String columnId = "";

	private String columnName;

	private String columnTitle = "";

	private String columnIcon;

	private String keyword;

	private int status = 0;

	private int isHot = 0;

	private String miniContent;

	private String content;

	private String coverImg;

	private String coverBigImg;

	private String publishDate;

	/**
	 * collect and solve start at -1, so a value that was never set is distinct from a stored 0.
	 */
	private int collect = -1;

	private int solve = -1;

	/**
	 * isRead starts at 1, not 0.
	 */
	private int isRead = 1;

	private int width = 0;

	private int height = 0;
	
	private int isIn = 0;
	
	private String webLink = "";

	private String name;

	private String type;

	private String icon;

	private String address;

	private String phone;

	private String sign;
	
	private String weibo;
	
	private String qq;
	
	private String email;

	private String keyword1 = "";

	private String keyword2 = "";
	
	private String keyword3 = "";

	private String sex;

	private String area;

	private String job;
	
	private String currentJob = "";

	private String society;

	private String trade;

	private String birthday;

	private String company;
	
	private String miniArea = "";
	
	private double rating = 0.0;

	/**
	 * Coordinates are kept as text. Their getters map the "null" string to "0.0" rather than "".
	 */
	private String longitude;
	private String latitude;

	private String category = "";

	/**
	 * Public field with no accessor. Callers read and write it directly.
	 */
	public int listViewHeight = 0;
	
	private String linkMan = "";//联系人
	private String major = "";//主营
	
	public AppsArticle() {
	}

	/**
	 * 校验JSON字符串，成功时返回新的Article对象，失败返回null
	 * 
	 * @param item
	 *            JSON字符串
	 * @return Article对象
	 */
	public static AppsArticle toAppsArticle(String item) {
		// This only checks that item parses as a JSON object. No field of the returned article is
		// filled from it. Null or malformed input prints the stack trace and returns null.
		AppsArticle article = null;
		try {
			new JSONObject(item);
			article = new AppsArticle();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return article;
	}

	/**
	 * 返回新的Article对象，失败返回null
	 * 
	 * @param item
	 *            数据
	 * @return Article对象
	 */
	public static AppsArticle toArticle(JSONObject item) {
		// item is never read. A new empty article comes back for any argument, including null.
		AppsArticle article = null;
		try {
			article = new AppsArticle();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return article;
	}

	/**
	 * 校验JSON字符串，成功时返回空的Map，失败返回null
	 */
	public static Map<String, Object> toPageList(String item) {
		// This only checks that item parses as a JSON object and returns an empty map. Null or
		// malformed input gives null.
		Map<String, Object> pageList = null;
		try {
			new JSONObject(item);
			pageList = new HashMap<String, Object>();
            
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageList;
	}

	/**
	 * 返回空的Map，失败返回null
	 */
	public static Map<String, Object> toPageList(JSONObject json) {
		// json is never read. A new empty map comes back for any argument, including null.
		Map<String, Object> pageList = null;
		try {
			pageList = new HashMap<String, Object>();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageList;
	}
	
	/**
	 * @return the address
	 */
	public String getAddress() {
		// The literal text "null", in any letter case ("NULL", "Null"), reads back as "". A real
		// null reference is returned unchanged. The same rule applies to every String getter below
		// except getId.
		if (address != null && address.toLowerCase().equals("null")) {
			return "";
		} else {
			return address;
		}
	}
	
	/**
	 * @return the area
	 */
	public String getArea() {
		if (area != null && area.toLowerCase().equals("null")) {
			return "";
		} else {
			return area;
		}
	}
	
	/**
	 * @return the birthday
	 */
	public String getBirthday() {
		if (birthday != null && birthday.toLowerCase().equals("null")) {
			return "";
		} else {
			return birthday;
		}
	}

	/**
	 * @return the category
	 */
	public String getCategory() {
		if (category != null && category.toLowerCase().equals("null")) {
			return "";
		} else {
			return category;
		}
	}

	/**
	 * @return the collect
	 */
	public int getCollect() {
		return collect;
	}

	/**
	 * @return the columnIcon
	 */
	public String getColumnIcon() {
		if (columnIcon != null && columnIcon.toLowerCase().equals("null")) {
			return "";
		} else {
			return columnIcon;
		}
	}

	/**
	 * @return the columnId
	 */
	public String getColumnId() {
		if (columnId != null && columnId.toLowerCase().equals("null")) {
			return "";
		} else {
			return columnId;
		}
	}

	/**
	 * @return the columnName
	 */
	public String getColumnName() {
		if (columnName != null && columnName.toLowerCase().equals("null")) {
			return "";
		} else {
			return columnName;
		}
	}

	/**
	 * @return the columnTitle
	 */
	public String getColumnTitle() {
		if (columnTitle != null && columnTitle.toLowerCase().equals("null")) {
			return "";
		} else {
			return columnTitle;
		}
	}
	
	/**
	 * @return the company
	 */
	public String getCompany() {
		if (company != null && company.toLowerCase().equals("null")) {
			return "";
		} else {
			return company;
		}
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		if (content != null && content.toLowerCase().equals("null")) {
			return "";
		} else {
			return content;
		}
	}

	/**
	 * @return the contentId
	 */
	public String getContentId() {
		if (contentId != null && contentId.toLowerCase().equals("null")) {
			return "";
		} else {
			return contentId;
		}
	}

	/**
	 * @return the contentType
	 */
	public String getContentType() {
		if (contentType != null && contentType.toLowerCase().equals("null")) {
			return "";
		} else {
			return contentType;
		}
	}

	/**
	 * @return the coverBigImg
	 */
	public String getCoverBigImg() {
		if (coverBigImg != null && coverBigImg.toLowerCase().equals("null")) {
			return "";
		} else {
			return coverBigImg;
		}
	}

	/**
	 * @return the coverImg
	 */
	public String getCoverImg() {
		if (coverImg != null && coverImg.toLowerCase().equals("null")) {
			return "";
		} else {
			return coverImg;
		}
	}
	
	/**
	 * @return the currentJob
	 */
	public String getCurrentJob() {
		if (currentJob != null && currentJob.toLowerCase().equals("null")) {
			return "";
		} else {
			return currentJob;
		}
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		if (email != null && email.toLowerCase().equals("null")) {
			return "";
		} else {
			return email;
		}

	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @return the icon
	 */
	public String getIcon() {
		if (icon != null && icon.toLowerCase().equals("null")) {
			return "";
		} else {
			return icon;
		}
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the isHot
	 */
	public int getIsHot() {
		return isHot;
	}

	public int getIsIn() {
		return isIn;
	}
	/**
	 * @return the isRead
	 */
	public int getIsRead() {
		return isRead;
	}

	/**
	 * @return the job
	 */
	public String getJob() {
		if (job != null && job.toLowerCase().equals("null")) {
			return "";
		} else {
			return job;
		}

	}

	/**
	 * @return the keyword
	 */
	public String getKeyword() {
		if (keyword != null && keyword.toLowerCase().equals("null")) {
			return "";
		} else {
			return keyword;
		}

	}

	/**
	 * @return the keyword1
	 */
	public String getKeyword1() {
		if (keyword1 != null && keyword1.toLowerCase().equals("null")) {
			return "";
		} else {
			return keyword1;
		}

	}

	/**
	 * @return the keyword2
	 */
	public String getKeyword2() {
		if (keyword2 != null && keyword2.toLowerCase().equals("null")) {
			return "";
		} else {
			return keyword2;
		}
	}

	/**
	 * @return the keyword3
	 */
	public String getKeyword3() {
		if (keyword3 != null && keyword3.toLowerCase().equals("null")) {
			return "";
		} else {
			return keyword3;
		}
	}

	/**
	 * @return the latitude
	 */
	public String getLatitude() {
		// "null" becomes "0.0" here, so the result can still be passed to Double.parseDouble. A
		// real null is still returned as null.
		if (latitude != null && latitude.toLowerCase().equals("null")) {
			return "0.0";
		} else {
			return latitude;
		}
	}
	
	/**
	 * @return the linkMan
	 */
	public String getLinkMan() {
		if (linkMan != null && linkMan.toLowerCase().equals("null")) {
			return "";
		} else {
			return linkMan;
		}
	}

	/**
	 * @return the longitude
	 */
	public String getLongitude() {
		if (longitude != null && longitude.toLowerCase().equals("null")) {
			return "0.0";
		} else {
			return longitude;
		}
	}

	/**
	 * @return the major
	 */
	public String getMajor() {
		if (major != null && major.toLowerCase().equals("null")) {
			return "";
		} else {
			return major;
		}
	}

	/**
	 * @return the miniArea
	 */
	public String getMiniArea() {
		if (miniArea != null && miniArea.toLowerCase().equals("null")) {
			return "";
		} else {
			return miniArea;
		}
	}

	/**
	 * @return the miniContent
	 */
	public String getMiniContent() {
		if (miniContent != null && miniContent.toLowerCase().equals("null")) {
			return "";
		} else {
			return miniContent;
		}
	}

	/**
	 * @return the miniTitle
	 */
	public String getMiniTitle() {
		if (miniTitle != null && miniTitle.toLowerCase().equals("null")) {
			return "";
		} else {
			return miniTitle;
		}
	}

	/**
	 * @return the name
	 */
	public String getName() {
		if (name != null && name.toLowerCase().equals("null")) {
			return "";
		} else {
			return name;
		}
	}

	/**
	 * @return the parentId
	 */
	public String getParentId() {
		if (parentId != null && parentId.toLowerCase().equals("null")) {
			return "";
		} else {
			return parentId;
		}
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		if (phone != null && phone.toLowerCase().equals("null")) {
			return "";
		} else {
			return phone;
		}
	}

	/**
	 * @return the publishDate
	 */
	public String getPublishDate() {
		if (publishDate != null && publishDate.toLowerCase().equals("null")) {
			return "";
		} else {
			return publishDate;
		}
	}

	/**
	 * @return the qq
	 */
	public String getQq() {
		if (qq != null && qq.toLowerCase().toLowerCase().equals("null")) {
			return "";
		} else {
			return qq;
		}
	}
	
	/**
	 * @return the rating
	 */
	public double getRating() {
		return rating;
	}

	/**
	 * @return the sex
	 */
	public String getSex() {
		if (sex != null && sex.toLowerCase().equals("null")) {
			return "";
		} else {
			return sex;
		}
	}

	/**
	 * @return the sign
	 */
	public String getSign() {
		if (sign != null && sign.toLowerCase().equals("null")) {
			return "";
		} else {
			return sign;
		}
	}

	/**
	 * @return the society
	 */
	public String getSociety() {
		if (society != null && society.toLowerCase().equals("null")) {
			return "";
		} else {
			return society;
		}
	}

	/**
	 * @return the solve
	 */
	public int getSolve() {
		return solve;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		if (title != null && title.toLowerCase().equals("null")) {
			return "";
		} else {
			return title;
		}
	}

	/**
	 * @return the trade
	 */
	public String getTrade() {
		if (trade != null && trade.toLowerCase().equals("null")) {
			return "";
		} else {
			return trade;
		}
	}

	/**
	 * @return the type
	 */
	public String getType() {
		if (type != null && type.toLowerCase().equals("null")) {
			return "";
		} else {
			return type;
		}
	}

	/**
	 * @return the webLink
	 */
	public String getWebLink() {
		if (webLink != null && webLink.toLowerCase().equals("null")) {
			return "";
		} else {
			return webLink;
		}
	}

	/**
	 * @return the weibo
	 */
	public String getWeibo() {
		if (weibo != null && weibo.toLowerCase().equals("null")) {
			return "";
		} else {
			return weibo;
		}
	}
	

	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		// Setters store the value as given. The "null" text is mapped only when read, so the field
		// itself keeps it.
		this.address = address;
	}

	/**
	 * @param area
	 *            the area to set
	 */
	public void setArea(String area) {
		this.area = area;
	}

	/**
	 * @param birthday
	 *            the birthday to set
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * @param category
	 *            the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @param collect
	 *            the collect to set
	 */
	public void setCollect(int collect) {
		this.collect = collect;
	}

	/**
	 * @param columnIcon
	 *            the columnIcon to set
	 */
	public void setColumnIcon(String columnIcon) {
		this.columnIcon = columnIcon;
	}

	/**
	 * @param columnId
	 *            the columnId to set
	 */
	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	/**
	 * @param columnName
	 *            the columnName to set
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * @param columnTitle
	 *            the columnTitle to set
	 */
	public void setColumnTitle(String columnTitle) {
		this.columnTitle = columnTitle;
	}

	/**
	 * @param company
	 *            the company to set
	 */
	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	

	/**
	 * @param contentId
	 *            the contentId to set
	 */
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	

	/**
	 * @param contentType
	 *            the contentType to set
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	

	/**
	 * @param coverBigImg
	 *            the coverBigImg to set
	 */
	public void setCoverBigImg(String coverBigImg) {
		this.coverBigImg = coverBigImg;
	}

	/**
	 * @param coverImg
	 *            the coverImg to set
	 */
	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}
	
	/**
	 * @param currentJob the currentJob to set
	 */
	public void setCurrentJob(String currentJob) {
		this.currentJob = currentJob;
	}


	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param isHot
	 *            the isHot to set
	 */
	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	/**
	 * @param isIn the isIn to set
	 */
	public void setIsIn(int isIn) {
		this.isIn = isIn;
	}
	/**
	 * @param isRead
	 *            the isRead to set
	 */
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	/**
	 * @param job
	 *            the job to set
	 */
	public void setJob(String job) {
		this.job = job;
	}

	/**
	 * @param keyword
	 *            the keyword to set
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	/**
	 * @param keyword1 the keyword1 to set
	 */
	public void setKeyword1(String keyword1) {
		this.keyword1 = keyword1;
	}

	/**
	 * @param keyword2
	 *            the keyword2 to set
	 */
	public void setKeyword2(String keyword2) {
		this.keyword2 = keyword2;
	}
	
	public void setKeyword3(String keyword3) {
		this.keyword3 = keyword3;
	}
	

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * @param linkMan
	 *            the linkMan to set
	 */
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}


	/**
	 * @param major
	 *            the major to set
	 */
	public void setMajor(String major) {
		this.major = major;
	}


	/**
	 * @param miniArea
	 *            the miniArea to set
	 */
	public void setMiniArea(String miniArea) {
		this.miniArea = miniArea;
	}

	/**
	 * @param miniContent
	 *            the miniContent to set
	 */
	public void setMiniContent(String miniContent) {
		this.miniContent = miniContent;
	}


	/**
	 * @param miniTitle
	 *            the miniTitle to set
	 */
	public void setMiniTitle(String miniTitle) {
		this.miniTitle = miniTitle;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param parentId
	 *            the parentId to set
	 */
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @param publishDate
	 *            the publishDate to set
	 */
	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	/**
	 * @param qq
	 *            the qq to set
	 */
	public void setQq(String qq) {
		this.qq = qq;
	}
	

	/**
	 * @param rating the rating to set
	 */
	public void setRating(double rating) {
		this.rating = rating;
	}

	/**
	 * @param sex
	 *            the sex to set
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * @param sign
	 *            the sign to set
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * @param society
	 *            the society to set
	 */
	public void setSociety(String society) {
		this.society = society;
	}

	/**
	 * @param solve
	 *            the solve to set
	 */
	public void setSolve(int solve) {
		this.solve = solve;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param trade
	 *            the trade to set
	 */
	public void setTrade(String trade) {
		this.trade = trade;
	}
	

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param webLink
	 *            the webLink to set
	 */
	public void setWebLink(String webLink) {
		this.webLink = webLink;
	}

	/**
	 * @param weibo
	 *            the weibo to set
	 */
	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}
	
	

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}
	@Override
	public String toString() {
		// Every instance prints as "", so logging or string concatenation shows nothing of its
		// fields.
		return "";
	}
}
