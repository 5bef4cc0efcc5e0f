/*
 * Wraps a list of AppsPhotoInfors behind one getter and setter; the list is stored as passed and
 * starts null.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

public class AppsPhotoInforsList {

	private ArrayList<AppsPhotoInfors> AppsPhotoInforsList;

	public ArrayList<AppsPhotoInfors> getAppsPhotoInforsList() {
		return AppsPhotoInforsList;
	}

	public void setAppsPhotoInforsList(
			ArrayList<AppsPhotoInfors> appsPhotoInforsList) {
		AppsPhotoInforsList = appsPhotoInforsList;
	}

	
}
