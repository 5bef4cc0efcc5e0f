/*
 * Builds a location record from a JSON object. createFromJSON reads fixed top-level keys, then
 * turns each couponList element into an LBSDetailVO through the nested class's own factory.
 * Outside code can change nothing except sign_in_no. getDistance converts the stored distance text
 * to a number on each call.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LBSVO {

	private String merchantId;

	private String address;

	private String distance;

	private String latitude;

	private String longitude;

	private int checkInTimes;

	private List<LBSDetailVO> couponList;

	private String id;

	private String today;

	/**
	 * A missing key or unreadable value makes the org.json getters throw JSONException, which
	 * propagates and discards the partly filled object.
	 */
	public static LBSVO createFromJSON(JSONObject json) throws JSONException {
		LBSVO vo = new LBSVO();
		vo.merchantId = json.getString("merchantId");
		vo.address = json.getString("address");
		vo.distance = json.getString("distance");
		vo.latitude = json.getString("latitude");
		vo.longitude = json.getString("longitude");
		vo.checkInTimes = json.getInt("checkInTimes");
		vo.id = json.getString("id");
		vo.today = json.getString("today");
		
		// The list is created before the loop, so an empty couponList array yields an empty list
		// rather than null.
		vo.couponList = new ArrayList<LBSDetailVO>();
		// 优惠券
		JSONArray couponList = json.getJSONArray("couponList");
		for (int i = 0; i < couponList.length(); i++) {
			vo.couponList.add(LBSDetailVO.createFromJSON(couponList
					.getJSONObject(i)));
		}
		return vo;
	}

	public static class LBSDetailVO {
		private String id;

		private String imageURL;

		private String effectiveDate;

		private String expireDate;

		private int sign_in_no;

		/**
		 * Reads only id, imageURL, effectiveDate and expireDate. sign_in_no is not read here, so
		 * it stays 0 until setSign_in_no is called.
		 */
		public static LBSDetailVO createFromJSON(JSONObject json)
				throws JSONException {
			LBSDetailVO vo = new LBSDetailVO();
			vo.id = json.getString("id");
			vo.imageURL = json.getString("imageURL");
			vo.effectiveDate = json.getString("effectiveDate");
			vo.expireDate = json.getString("expireDate");
			return vo;
		}

		public String getEffectiveDate() {
			return effectiveDate;
		}

		public String getExpireDate() {
			return expireDate;
		}

		public String getId() {
			return id;
		}

		public String getImageURL() {
			return imageURL;
		}

		public int getSign_in_no() {
			return sign_in_no;
		}

		public void setSign_in_no(int sign_in_no) {
			this.sign_in_no = sign_in_no;
		}
	}

	public String getAddress() {
		return address;
	}

	public int getCheckInTimes() {
		return checkInTimes;
	}

	public List<LBSDetailVO> getCouponList() {
		return couponList;
	}

	/**
	 * Parses on every call, so a stored "1.5" returns 1.5. A value that is not a number makes
	 * Double.valueOf throw NumberFormatException.
	 */
	public Double getDistance() {
		return Double.valueOf(distance);
	}

	public String getId() {
		return id;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getToday() {
		return today;
	}

}
