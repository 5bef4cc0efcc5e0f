/*
 * Holds one group-buy voucher of an order: its number and its status string, where "0" marks
 * unused per the field comment.
 */
package cn.tormerio.base.vo;

/**
 * 订单中的团购券
 */
public class GroupPurchasebean implements VO {

	/** 团购编号 */
	private String num;

	/** 状态：0未使用 */
	private String status;

	public String getNum() {
		return num;
	}

	public String getStatus() {
		return status;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
