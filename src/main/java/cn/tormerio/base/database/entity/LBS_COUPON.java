/*
 * Stores one sign-in record per row. The business id and the sign-in count are plain columns, and
 * the generated iid is the primary key.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class LBS_COUPON {
	/**
	 * This id is not the key; iid is, which matches the Integer key type of its Dao.
	 */
	@DatabaseField
	private String id;
	@DatabaseField
	private int sign_in_no;
	@DatabaseField
	private Date sign_in_Date;
	@DatabaseField(generatedId = true)
	private int iid;

	/**
	 * ORMLite needs this no-argument constructor to build objects when reading rows.
	 */
	public LBS_COUPON() {
	}
	/**
	 * Leaves iid at 0 so the database assigns it on insert.
	 */
	public LBS_COUPON(String id, int sign_in_no, Date sign_in_Date) {
		this.id = id;
		this.sign_in_no = sign_in_no;
		this.sign_in_Date = sign_in_Date;
	}

	public String getId() {
		return id;
	}
	public int getIid() {
		return iid;
	}
	public Date getSign_in_Date() {
		return sign_in_Date;
	}
	public int getSign_in_no() {
		return sign_in_no;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIid(int iid) {
		this.iid = iid;
	}
	public void setSign_in_Date(Date sign_in_Date) {
		this.sign_in_Date = sign_in_Date;
	}
	public void setSign_in_no(int sign_in_no) {
		this.sign_in_no = sign_in_no;
	}
}
