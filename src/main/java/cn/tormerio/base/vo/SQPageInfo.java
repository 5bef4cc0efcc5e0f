/*
 * Holds one record that is either stored through ORMLite or filled from server JSON, and it takes
 * three shapes: a content item, a branch listing with pictures and amenities, or a paged result
 * that wraps a list of items. Three static factories each read a JSONObject into a new instance,
 * and the paged factory calls the item factory once for each array element. Each factory catches
 * its own parse errors and still returns the instance, so a caller can get an object whose later
 * fields were never set. Only fields marked @DatabaseField map to table columns; the rest live in
 * memory only.
 */
package cn.tormerio.base.vo;

import android.text.TextUtils;

import cn.tormerio.base.vo.nh.Advertisement;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SQPageInfo implements VO {

    /**
     * Constant 1, also exposed through the static getSerialversionuid.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Read from the required "URL" key by the item factory and used as the whole output of
     * toString.
     */
    @DatabaseField
    private String URL;

    @DatabaseField
    private String actor;

    /**
     * Local key that ORMLite has the database generate on insert, so a fresh instance holds 0
     * until it is saved or loaded; it is separate from the server-side id below.
     */
    @DatabaseField(generatedId = true)
    private int mid;

    @DatabaseField
    private String appId;

    @DatabaseField
    private String briefDescription;

    @DatabaseField
    private String category;

    @DatabaseField
    private String categoryCode;

    @DatabaseField
    private String categoryText;

    @DatabaseField
    private String country;

    @DatabaseField
    private String currency;

    @DatabaseField
    private String customizetabId;

    @DatabaseField
    private String date;

    @DatabaseField
    private String detailDescription;

    @DatabaseField
    private String director;

    @DatabaseField
    private String duration;

    /**
     * Server-side identifier read from the "id" key by both the branch and the item factory; it is
     * not generated locally.
     */
    @DatabaseField
    private String id;

    /**
     * A wrapper Boolean, so it stays null until setIsNew runs; getIsNew returns that null, while
     * isNew() unboxes it and throws NullPointerException.
     */
    @DatabaseField
    private Boolean isNew;

    @DatabaseField
    private String merchantId;

    @DatabaseField
    private String modifyTime;

    @DatabaseField
    private String phone;

    @DatabaseField
    private String picture1;

    @DatabaseField
    private String picture2;

    @DatabaseField
    private String price;

    /**
     * Kept as the full text, but getRating1 exposes only its first character.
     */
    @DatabaseField
    private String rating1;

    @DatabaseField
    private String rating1Lable;

    @DatabaseField
    private String rating2;

    @DatabaseField
    private String rating2Lable;

    @DatabaseField
    private String showDate;

    @DatabaseField
    private String subCategory;

    @DatabaseField
    private String subCategoryText;

    @DatabaseField
    private String title;

    @DatabaseField
    private String type;

    @DatabaseField
    private String unit;


    // 分享的图片
    @DatabaseField
    public String sharePic;

    /**
     * Has no annotation, so it is never written to the table; the branch factory treats memberId
     * as a required key, while the item factory reads it only when it is present.
     */
    private String memberId;

    @DatabaseField
    private String commentNum;

    @DatabaseField
    private String dataLable;
    /**
     * Persisted flag that no factory here reads from JSON; it is set through setFirst or loaded
     * from the table.
     */
    @DatabaseField
    private boolean isFirst;

    /**
     * Public and unannotated, so it can be assigned directly and is never stored; the item factory
     * fills it only when the JSON has a branchInfoId key.
     */
    public String branchInfoId;// 分店id
    /**
     * Filled only when the item JSON has createDate, inside a try block of its own.
     */
    private String createDate;// 记录创建时间

    private String branchName;

    private String area;

    private String city;
    private String email;

    private String fax;

    /**
     * Coordinates stay strings, like latitude and longitude below, so nothing here parses them or
     * checks their range.
     */
    private String ggLatitude;

    private String ggLongitude;

    private boolean haveCarpark;

    private boolean haveTakeway;

    private boolean haveWC;
    private boolean haveWifi;

    private String imageUrl;

    private String landline;

    private String latitude;
    private String longDescription;

    private String longitude;

    private String manager;
    /**
     * Eight picture slots: pic1 to pic5 are required keys in the branch JSON and pic6 to pic8 are
     * optional, and each non-empty one is also appended to PicArr.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    private String pic4;
    private String pic5;
    private String pic6;
    private String pic7;
    private String pic8;
    private String postCode;
    private String province;
    private String serviceHours;
    private String shortDescription;
    private String transport;
    private String tel;
    private String iosUrl;
    private String androidUrl;
    private String webUrl;

    /**
     * Read from the "isAdvertisement" key; its accessors are isAdvertisement() and
     * setAdvertisement.
     */
    private boolean isAdvertisement;

    private boolean isRecommend;
    private boolean allowCreditcard;

    private boolean allowEatin;
    /**
     * The paging fields from count to pages are set only by createPhotoInfoTabFromJSON, copied as
     * given with no check that they agree with each other.
     */
    private int count;
    private int current;
    private boolean notQueryCount;

    private int pageCount;

    private int pages;

    /**
     * Starts empty, not null; the getter hands out this same list and the setter stores the
     * caller's list itself, so changes made through either side show up on the object.
     */
    private ArrayList<Advertisement> AdvertisementList = new ArrayList<Advertisement>();

    private ArrayList<SQPageInfo> ChildSQBranchesInfors = new ArrayList<SQPageInfo>();

    /**
     * Non-empty picture strings in slot order, built by the branch factory. For example pic1
     * "a.jpg", pic2 "" and pic3 "c.jpg" give [a.jpg, c.jpg], so once a slot is empty a list index
     * no longer matches its pic number.
     */
    private ArrayList<String> PicArr = new ArrayList<String>();

    /**
     * Items of a paged result; it keeps this empty list when createPhotoInfoTabFromJSON fails
     * before its final set call.
     */
    private List<SQPageInfo> pageInfolist = new ArrayList<SQPageInfo>();

    /**
     * Defaults to the empty string, while the other text fields start as null.
     */
    private String address = "";


    /**
     * Builds a branch record from one JSON object. A missing key, or a value that a typed getter
     * cannot convert, throws JSONException, and the single catch logs it and returns the object as
     * filled so far, so every field after the failing key keeps its default. Keys checked with
     * has() are optional and all others are required.
     */
    public static SQPageInfo createFromSQBranchesInforsJSON(JSONObject jObj) {
        SQPageInfo temp = new SQPageInfo();
        try {
            temp.setAddress(jObj.getString("address"));
            temp.setAllowCreditcard(jObj.getBoolean("allowCreditcard"));
            temp.setAllowEatin(jObj.getBoolean("allowEatin"));
            temp.setAppId(jObj.getString("appId"));
            temp.setArea(jObj.getString("area"));
            temp.setBranchName(jObj.getString("branchName"));
            temp.setCity(jObj.getString("city"));
            temp.setCountry(jObj.getString("country"));
            temp.setCustomizetabId(jObj.getString("customizetabId"));
            temp.setEmail(jObj.getString("email"));
            temp.setGgLatitude(jObj.getString("ggLatitude"));
            temp.setFax(jObj.getString("fax"));
            temp.setGgLongitude(jObj.getString("ggLongitude"));
            temp.setHaveCarpark(jObj.getBoolean("haveCarpark"));
            temp.setHaveTakeway(jObj.getBoolean("haveTakeway"));
            temp.setHaveWC(jObj.getBoolean("haveWC"));
            temp.setHaveWifi(jObj.getBoolean("haveWifi"));
            temp.setId(jObj.getString("id"));
            temp.setImageUrl(jObj.getString("imageUrl"));
            temp.setLandline(jObj.getString("landline"));
            temp.setLatitude(jObj.getString("latitude"));
            temp.setLongDescription(jObj.getString("longDescription"));
            temp.setLongitude(jObj.getString("longitude"));
            temp.setManager(jObj.getString("manager"));
            temp.setMerchantId(jObj.getString("merchantId"));
            temp.setMemberId(jObj.getString("memberId"));
            temp.setPhone(jObj.getString("phone"));
            temp.setTel(jObj.getString("tel"));

            // 收集分店图片
            temp.getPicArr().clear();
            // pic1 to pic5 use getString with no has() check, so if one is missing parsing stops
            // here and isAdvertisement and every later key are skipped.
            temp.setPic1(jObj.getString("pic1"));
            // TextUtils.isEmpty is true for null or zero length, so an empty slot is still stored
            // in its pic field but left out of PicArr.
            if (!TextUtils.isEmpty(temp.getPic1())) {
                temp.getPicArr().add(temp.getPic1());
            }
            temp.setPic2(jObj.getString("pic2"));
            if (!TextUtils.isEmpty(temp.getPic2())) {
                temp.getPicArr().add(temp.getPic2());
            }
            temp.setPic3(jObj.getString("pic3"));
            if (!TextUtils.isEmpty(temp.getPic3())) {
                temp.getPicArr().add(temp.getPic3());
            }
            temp.setPic4(jObj.getString("pic4"));
            if (!TextUtils.isEmpty(temp.getPic4())) {
                temp.getPicArr().add(temp.getPic4());
            }
            temp.setPic5(jObj.getString("pic5"));
            if (!TextUtils.isEmpty(temp.getPic5())) {
                temp.getPicArr().add(temp.getPic5());
            }
            // pic6 to pic8 are guarded by has(), so JSON without them still parses fully; an
            // absent key leaves the field null and adds nothing to PicArr.
            if (jObj.has("pic6")) {
                temp.setPic6(jObj.getString("pic6"));
                if (!TextUtils.isEmpty(temp.getPic6())) {
                    temp.getPicArr().add(temp.getPic6());
                }
            }
            if (jObj.has("pic7")) {
                temp.setPic7(jObj.getString("pic7"));
                if (!TextUtils.isEmpty(temp.getPic7())) {
                    temp.getPicArr().add(temp.getPic7());
                }
            }

            if (jObj.has("pic8")) {
                temp.setPic8(jObj.getString("pic8"));
                if (!TextUtils.isEmpty(temp.getPic8())) {
                    temp.getPicArr().add(temp.getPic8());
                }
            }
            // A missing or non-boolean value throws here and leaves postCode and everything after
            // it unset.
            temp.setAdvertisement(jObj.getBoolean("isAdvertisement"));
            temp.setRecommend(jObj.getBoolean("isRecommend"));
            temp.setPostCode(jObj.getString("postCode"));
            temp.setProvince(jObj.getString("province"));
            temp.setServiceHours(jObj.getString("serviceHours"));
            temp.setShortDescription(jObj.getString("shortDescription"));
            temp.setTransport(jObj.getString("transport"));
            // The three link keys are required and read last, so a failure among them loses at
            // most these three values.
            temp.setAndroidUrl(jObj.getString("androidUrl"));
            temp.setIosUrl(jObj.getString("iosUrl"));
            temp.setWebUrl(jObj.getString("webUrl"));
        } catch (Exception e) {
            // Errors are only printed, so the caller cannot tell a partial object from a complete
            // one.
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Builds a paged result: the counters are read first, then each element of pageList goes
     * through createSQPageInfoFromJSON into a fresh list that is attached only after the loop
     * ends.
     */
    public static SQPageInfo createPhotoInfoTabFromJSON(JSONObject jObj) {
        SQPageInfo temp = new SQPageInfo();

        try {
            temp.setCount(jObj.getInt("count"));
            temp.setCurrent(jObj.getInt("current"));
            temp.setNotQueryCount(jObj.getBoolean("notQueryCount"));
            temp.setPageCount(jObj.getInt("pageCount"));
            temp.setPages(jObj.getInt("pages"));

            // getJSONArray throws if pageList is missing or is not an array, and pageInfolist then
            // keeps its initial empty list.
            JSONArray array = jObj.getJSONArray("pageList");

            List<SQPageInfo> infolist = new ArrayList<SQPageInfo>();
            for (int i = 0; i < array.length(); i++) {
                // An element that is not a JSON object, or any exception that escapes the item
                // factory, jumps to the catch below, and the partly built list is dropped because
                // setPageInfolist is never reached.
                SQPageInfo info = SQPageInfo.createSQPageInfoFromJSON(array.getJSONObject(i));
                if (info != null)
                    infolist.add(info);
            }
            temp.setPageInfolist(infolist);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Builds a content item from one JSON object. Unlike the other factories it catches only
     * JSONException, so any other runtime exception reaches the caller. Keys tested with has() are
     * optional and leave their field null when absent; every other key is required, and the first
     * missing one stops all later reads.
     */
    public static SQPageInfo createSQPageInfoFromJSON(JSONObject jObj) {
        SQPageInfo temp = new SQPageInfo();
        try {
            temp.setURL(jObj.getString("URL"));
            temp.setActor(jObj.getString("actor"));
            temp.setAppId(jObj.getString("appId"));
            temp.setBriefDescription(jObj.getString("briefDescription"));
            temp.setCategoryCode(jObj.getString("categoryCode"));
            // categoryText, duration, subCategory and subCategoryText may be absent, but
            // categoryCode may not.
            if (jObj.has("categoryText")) {
                temp.setCategoryText(jObj.getString("categoryText"));
            }
            temp.setCountry(jObj.getString("country"));
            temp.setCurrency(jObj.getString("currency"));
            temp.setCustomizetabId(jObj.getString("customizetabId"));
            temp.setDate(jObj.getString("date"));
            temp.setDetailDescription(jObj.getString("detailDescription"));
            temp.setDirector(jObj.getString("director"));
            // Required key: JSON without dataLable loses duration, id and every field after it.
            temp.setDataLable(jObj.getString("dataLable"));
            if (jObj.has("duration"))
                temp.setDuration(jObj.getString("duration"));
            temp.setId(jObj.getString("id"));
            // getBoolean yields a primitive that is boxed into the field, so isNew is non-null
            // once this line succeeds.
            temp.setIsNew(jObj.getBoolean("isNew"));
            temp.setMerchantId(jObj.getString("merchantId"));
            temp.setModifyTime(jObj.getString("modifyTime"));
            temp.setPhone(jObj.getString("phone"));
            temp.setPicture1(jObj.getString("picture1"));
            temp.setPicture2(jObj.getString("picture2"));
            temp.setPrice(jObj.getString("price"));

            // The full rating string is stored; getRating1 later cuts it to one character.
            temp.setRating1(jObj.getString("rating1"));
            temp.setRating1Lable(jObj.getString("rating1Lable"));
            temp.setRating2(jObj.getString("rating2"));
            temp.setRating2Lable(jObj.getString("rating2Lable"));
            temp.setShowDate(jObj.getString("showDate"));
            if (jObj.has("subCategory")) {
                temp.setSubCategory(jObj.getString("subCategory"));
            }
            if (jObj.has("subCategoryText")) {
                temp.setSubCategoryText(jObj.getString("subCategoryText"));
            }
            temp.setTitle(jObj.getString("title"));
            temp.setType(jObj.getString("type"));
            temp.setUnit(jObj.getString("unit"));
            // From sharePic on, every key is optional, so once title, type and unit are read the
            // item is complete apart from these extras.
            if (jObj.has("sharePic")) {
                temp.setSharePic(jObj.getString("sharePic"));
            }
            if (jObj.has("memberId")) {
                temp.setMemberId(jObj.getString("memberId"));
            }
            if (jObj.has("commentNum")) {
                temp.setCommentNum(jObj.getString("commentNum"));
            }

            if (jObj.has("branchInfoId")) {
                temp.setBranchInfoId(jObj.getString("branchInfoId"));
            }

            if (jObj.has("createDate")) {
                // This nested try catches any Exception around the single read and only logs it.
                try {
                    temp.setCreateDate(jObj.getString("createDate"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            // A missing required key lands here, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return temp;
    }

    @Override
    public String toString() {
        // Prints only the URL followed by " |"; when URL is null, string concatenation gives "null
        // |".
        return URL + " |";
    }

    /**
     * Static accessor for the constant 1; it does not depend on any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }


    public String getActor() {
        return actor;
    }

    public String getAddress() {
        return address;
    }

    public boolean isAdvertisement() {
        return isAdvertisement;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds to it changes this object.
     */
    public ArrayList<Advertisement> getAdvertisementList() {
        return AdvertisementList;
    }

    public boolean isAllowCreditcard() {
        return allowCreditcard;
    }

    public boolean isAllowEatin() {
        return allowEatin;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }


    public String getAppId() {
        return appId;
    }


    public String getArea() {
        return area;
    }


    public String getBranchInfoId() {
        return branchInfoId;
    }


    public String getBranchName() {
        return branchName;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryText() {
        return categoryText;
    }

    /**
     * Also returns the live list, which starts empty unless setChildSQBranchesInfors replaced it.
     */
    public ArrayList<SQPageInfo> getChildSQBranchesInfors() {
        return ChildSQBranchesInfors;
    }

    public String getCity() {
        return city;
    }


    public String getCommentNum() {
        return commentNum;
    }


    public int getCount() {
        return count;
    }


    public String getCountry() {
        return country;
    }


    /**
     * Null unless the item JSON carried a createDate key.
     */
    public String getCreateDate() {
        return createDate;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCurrent() {
        return current;
    }

    public String getCustomizetabId() {
        return customizetabId;
    }

    public String getDataLable() {
        return dataLable;
    }

    public String getDate() {
        return date;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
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
     * Returns the wrapper, which may be null; use this instead of isNew() when the value might not
     * have been set.
     */
    public Boolean getIsNew() {
        return isNew;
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

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * 0 for a new instance until ORMLite assigns the generated key or loads the row.
     */
    public int getMid() {
        return mid;
    }


    public String getModifyTime() {
        return modifyTime;
    }


    public int getPageCount() {
        return pageCount;
    }

    /**
     * Live list of parsed items, empty by default; it is null only if a caller passed null to
     * setPageInfolist.
     */
    public List<SQPageInfo> getPageInfolist() {
        return pageInfolist;
    }

    public int getPages() {
        return pages;
    }

    public String getPhone() {
        return phone;
    }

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

    public String getPic6() {
        return pic6;
    }

    public String getPic7() {
        return pic7;
    }

    public String getPic8() {
        return pic8;
    }

    /**
     * Live list that the branch factory clears and fills through this same getter.
     */
    public ArrayList<String> getPicArr() {
        return PicArr;
    }


    public String getPicture1() {
        return picture1;
    }

    public String getPicture2() {
        return picture2;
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


    // 取评分的首字符，取不到时为 '1'
    public char getRating1() {
        // Fallback when rating1 is null (NullPointerException) or empty
        // (StringIndexOutOfBoundsException); the empty catch swallows both.
        char ret = '1';
        try {
            // For example "4.5" gives '4', and "10" gives '1', which looks the same as a missing
            // rating because only the first character is kept.
            ret = this.rating1.charAt(0);
        } catch (Exception e) {
        }
        return ret;

    }

    public String getRating1Lable() {
        return rating1Lable;
    }


    /**
     * Unlike getRating1, this returns the full string unchanged.
     */
    public String getRating2() {
        return rating2;
    }


    public String getRating2Lable() {
        return rating2Lable;
    }


    public String getServiceHours() {
        return serviceHours;
    }

    public String getSharePic() {
        return sharePic;
    }


    public String getShortDescription() {
        return shortDescription;
    }


    public String getShowDate() {
        return showDate;
    }


    public String getSubCategory() {
        return subCategory;
    }

    public String getSubCategoryText() {
        return subCategoryText;
    }


    public String getTel() {
        return tel;
    }


    public String getTitle() {
        return title;
    }

    public String getTransport() {
        return transport;
    }

    public String getType() {
        return type;
    }


    public String getURL() {
        return URL;
    }

    public String getUnit() {
        return unit;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isHaveCarpark() {
        return haveCarpark;
    }

    public boolean isHaveTakeway() {
        return haveTakeway;
    }

    public boolean isHaveWC() {
        return haveWC;
    }

    public boolean isHaveWifi() {
        return haveWifi;
    }


    /**
     * Unboxes the Boolean field, so it throws NullPointerException when isNew was never set, as on
     * any record built by createFromSQBranchesInforsJSON, which never reads that key.
     */
    public boolean isNew() {
        return isNew;
    }

    public boolean isNotQueryCount() {
        return notQueryCount;
    }


    public boolean isRecommend() {
        return isRecommend;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }


    public void setAddress(String address) {
        this.address = address;
    }


    public void setAdvertisement(boolean isAdvertisement) {
        this.isAdvertisement = isAdvertisement;
    }

    /**
     * Stores the caller's list itself; passing null makes getAdvertisementList return null instead
     * of an empty list.
     */
    public void setAdvertisementList(ArrayList<Advertisement> advertisementList) {
        AdvertisementList = advertisementList;
    }

    public void setAllowCreditcard(boolean allowCreditcard) {
        this.allowCreditcard = allowCreditcard;
    }

    public void setAllowEatin(boolean allowEatin) {
        this.allowEatin = allowEatin;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBranchInfoId(String branchInfoId) {
        this.branchInfoId = branchInfoId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryText(String categoryText) {
        this.categoryText = categoryText;
    }

    /**
     * Same sharing rule as setAdvertisementList: the given list becomes the field.
     */
    public void setChildSQBranchesInfors(ArrayList<SQPageInfo> childSQBranchesInfors) {
        ChildSQBranchesInfors = childSQBranchesInfors;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setCustomizetabId(String customizetabId) {
        this.customizetabId = customizetabId;
    }

    public void setDataLable(String dataLable) {
        this.dataLable = dataLable;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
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

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    /**
     * Accepts null, which makes isNew() throw again until a non-null value is set.
     */
    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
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

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * ORMLite updates and deletes the row that matches this key, so changing it points those calls
     * at a different row.
     */
    public void setMid(int mid) {
        this.mid = mid;
    }


    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNotQueryCount(boolean notQueryCount) {
        this.notQueryCount = notQueryCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Stores the given list directly; createPhotoInfoTabFromJSON calls this only after every
     * element parsed.
     */
    public void setPageInfolist(List<SQPageInfo> pageInfolist) {
        this.pageInfolist = pageInfolist;
    }

    public void setPages(int pages) {
        this.pages = pages;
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

    public void setPic6(String pic6) {
        this.pic6 = pic6;
    }

    public void setPic7(String pic7) {
        this.pic7 = pic7;
    }

    public void setPic8(String pic8) {
        this.pic8 = pic8;
    }

    /**
     * Replaces the list that the branch factory fills; pic1 to pic8 are left as they are, so the
     * two can differ afterwards.
     */
    public void setPicArr(ArrayList<String> picArr) {
        PicArr = picArr;
    }


    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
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

    /**
     * Any string is accepted, and only its first character matters to getRating1.
     */
    public void setRating1(String rating1) {
        this.rating1 = rating1;
    }

    public void setRating1Lable(String rating1Lable) {
        this.rating1Lable = rating1Lable;
    }

    public void setRating2(String rating2) {
        this.rating2 = rating2;
    }

    public void setRating2Lable(String rating2Lable) {
        this.rating2Lable = rating2Lable;
    }

    public void setRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }


    public void setServiceHours(String serviceHours) {
        this.serviceHours = serviceHours;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubCategoryText(String subCategoryText) {
        this.subCategoryText = subCategoryText;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setURL(String uRL) {
        URL = uRL;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }


}
