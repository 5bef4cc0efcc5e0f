/*
 * Four private string fields with no accessors; nothing in the class sets them.
 */
package cn.tormerio.base.vo;

public class CommentListInfoItemInfo {

	private String activationTime;
	
	private String address;
	
	private String appId;
	
	private String branchInfoId; 
	
}
