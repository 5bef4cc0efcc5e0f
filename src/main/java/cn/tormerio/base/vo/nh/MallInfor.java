/*
 * Groups the data for one mall screen: a list of MicroMallHomeInfor entries, a list of
 * SpecialPageInfo entries and an isFirst flag. It has no parser, and both lists stay null until
 * their setters store the given list objects by reference.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;

import java.util.ArrayList;

public class MallInfor {
	private ArrayList<MicroMallHomeInfor> mMicroMallHomeInforList;
	private ArrayList<SpecialPageInfo> mSpecialPageInfoList;
	private boolean isFirst;

	public ArrayList<MicroMallHomeInfor> getmMicroMallHomeInforList() {
		return mMicroMallHomeInforList;
	}

	public ArrayList<SpecialPageInfo> getmSpecialPageInfoList() {
		return mSpecialPageInfoList;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public void setmMicroMallHomeInforList(
			ArrayList<MicroMallHomeInfor> mMicroMallHomeInforList) {
		this.mMicroMallHomeInforList = mMicroMallHomeInforList;
	}

	public void setmSpecialPageInfoList(
			ArrayList<SpecialPageInfo> mSpecialPageInfoList) {
		this.mSpecialPageInfoList = mSpecialPageInfoList;
	}

}
