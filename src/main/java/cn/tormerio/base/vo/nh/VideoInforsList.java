/*
 * Wraps one list of VideoInfors behind a getter and setter; the list is null until
 * setVideoInforsList is called.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

public class VideoInforsList  {
	private ArrayList<VideoInfors> VideoInforsList;
	public ArrayList<VideoInfors> getVideoInforsList() {
		return VideoInforsList;
	}

	public void setVideoInforsList(ArrayList<VideoInfors> videoInforsList) {
		VideoInforsList = videoInforsList;
	}
}
