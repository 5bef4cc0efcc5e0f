/*
 * Recursive category node: each category holds a code, a display name and a list of child
 * categories of the same type. This lets a tree of any depth be built.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

/**
 * 团购/商家的分类，含子分类
 */
public class GroupCategoryVO implements VO {

	/** 分类编号 */
	private String code;

	/** 分类名称 */
	private String itemName;

	/** 子分类 */
	private ArrayList<GroupCategoryVO> subCategoryList;

	public String getCode() {
		return code;
	}

	public String getItemName() {
		return itemName;
	}

	/**
	 * Null until it is set. Code that walks the tree must check for null as well as for an empty
	 * list.
	 */
	public ArrayList<GroupCategoryVO> getSubCategoryList() {
		return subCategoryList;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setSubCategoryList(ArrayList<GroupCategoryVO> subCategoryList) {
		this.subCategoryList = subCategoryList;
	}
}
