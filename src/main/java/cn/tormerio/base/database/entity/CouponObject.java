/*
 * Coupon row stored by ORMLite: seven plain @DatabaseField columns plus a database-generated int
 * primary key. The class is Serializable, and every accessor reads or writes its field directly
 * with no conversion.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CouponObject  implements Serializable{
	private static final long serialVersionUID = 1L;
	@DatabaseField
	private String title;
	@DatabaseField
	private String picture1;
	@DatabaseField
	private String help;
	@DatabaseField
	private int score;
	@DatabaseField
	private String couponEndDate;
	/**
	 * memberId and recordId are ordinary text columns with no index or uniqueness, so the same
	 * recordId can be stored in several rows.
	 */
	@DatabaseField
	private String memberId;
	@DatabaseField
	private String recordId;
	/**
	 * Leave at 0 before insert. ORMLite lets the database assign the key and writes it back into
	 * the object after create.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	public String getCouponEndDate() {
		return couponEndDate;
	}
	public String getHelp() {
		return help;
	}
	public int getId() {
		return id;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getPicture1() {
		return picture1;
	}
	public String getRecordId() {
		return recordId;
	}
	public int getScore() {
		return score;
	}
	public String getTitle() {
		return title;
	}
	public void setCouponEndDate(String couponEndDate) {
		this.couponEndDate = couponEndDate;
	}
	public void setHelp(String help) {
		this.help = help;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
