/*
 * Collects one location sample: GPS coordinates, cell identifiers, terminal ids, time and a list
 * of WifiInfo. The numeric coordinate setters range-check and round a value before storing it as a
 * string, while the String setters store it as given. validate() accepts the sample when it has
 * either a coordinate pair or a cell id with its area code.
 */
package com.alipay.mobilesecuritysdk.model;

import com.alipay.mobilesecuritysdk.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 定位信息
 */
public final class LocateInfo {
	private String cid;
	private String lac;
	private String latitude; // 纬度
	private String longitude; // 经度
	private String mcc; //移动国家码
	private String mnc; //移动网络码
	private String phonetype; 
	private List<String> tid; //终端id
	private String time; //时间
	private List<WifiInfo> wifi; //wifi信息

	public final String getCid() {
		return cid;
	}

	public final String getLac() {
		return lac;
	}

	public final String getLatitude() {
		return latitude;
	}

	public final String getLongitude() {
		return longitude;
	}

	public final String getMcc() {
		return mcc;
	}

	public final String getMnc() {
		return mnc;
	}
	
	public final String getPhonetype(){
		return phonetype;
	}

	public final List<String> getTid() {
		return tid;
	}

	public final String getTime() {
		return time;
	}

	public final List<WifiInfo> getWifi() {
		return wifi;
	}

	public final void setCid(String cid) {
		this.cid = cid;
	}

	public final void setLac(String lac) {
		this.lac = lac;
	}

	/**
	 * Values at or beyond ±90 are dropped silently, leaving any earlier latitude in place.
	 */
	public final void setLatitude(double latitude) {
		if ((latitude < 90.0D) && (latitude > -90.0D)) {
			this.latitude = roundCoordinate(latitude);
		}
	}
	
//	整数坐标的换算比例   4 * 3600
	private final int scale = 14400;
	
	public final void setLatitude(int latitude){
		setLatitude(latitude/(double)scale);
	}
	
	/**
	 * Stored as given, with no range check or rounding.
	 */
	public final void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	//经度，范围是-180到180
	public final void setLongitude(double longitude) {
		if ((longitude < 180.0D) && (longitude > -180.0D)) {
			this.longitude = roundCoordinate(longitude);
		}
	}
	
	// 整数坐标换算为经度
	public final void setLongitude(int longitude){
		setLongitude(longitude/(double)scale);
	}
	
	public final void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public final void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public final void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public final void setPhonetype(String phonetype){
		this.phonetype = phonetype;
	}
	
	public final void setTid(List<String> tid) {
		this.tid = tid;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setWifi(List<WifiInfo> wifi) {
		this.wifi = wifi;
	}
	
	
	/**
	 * 格式化经度，纬度精度最大为5
	 */
	private static String roundCoordinate(double number){
		// new BigDecimal(double) takes the exact binary value. It is then rounded half-up to five
		// decimals, e.g. 116.3974129 becomes 116.39741. The double's text form is returned, so
		// trailing zeros drop: 39.9 stays "39.9".
		BigDecimal bigDecimal = new BigDecimal(number);
		bigDecimal = bigDecimal.setScale(5,BigDecimal.ROUND_HALF_UP);
		return String.valueOf(bigDecimal.doubleValue());
	}
	
	/**
	 * Either pair alone is enough; phone type, MCC, MNC and Wi-Fi are not checked.
	 */
	public final boolean validate() {
		return (((!StringUtils.isBlank(this.latitude)) && (!StringUtils.isBlank(this.longitude))) || ((!StringUtils.isBlank(this.cid)) && (!StringUtils.isBlank(this.lac))));
	}
	
	private final double maxLongitude = 180D;
	private final double minLongitude = -1*maxLongitude;
	private final double maxLatitude = 90D;
	private final double minLatitude = -1*maxLatitude;
}
