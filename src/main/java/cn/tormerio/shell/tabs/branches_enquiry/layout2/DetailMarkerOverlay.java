/*
 * Overlay for the detail fragment's map that draws markers from the public items list, using the
 * given drawable as the marker. A marker tap is consumed with no action, and other map taps pass
 * to the base overlay and are reported as unhandled.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** 
 * 显示详细地址的Marker的图层
 */
final class DetailMarkerOverlay extends
	com.baidu.mapapi.map.ItemizedOverlay<com.baidu.mapapi.map.OverlayItem> {
	/**
	 * size() reports this list's length and createItem(i) returns entry i, so both follow its
	 * current contents.
	 */
	public List<OverlayItem> items = new ArrayList<>();
	
	private Context context = null;// 上下文
	
	public DetailMarkerOverlay(
			Branches_EnquiryLayout2_Map_DetailFragment fragment, Drawable marker_BLUE,
			MapView mapView) {
		super(marker_BLUE, mapView);
		this.fragment = fragment;
	}

	final Branches_EnquiryLayout2_Map_DetailFragment fragment;
	@Override
	protected final OverlayItem createItem(int i) {

		return items.get(i);
	}

	@Override
	public final int size() {

		return items.size();
	}
	@Override
	public final boolean onTap(GeoPoint point, MapView mapView) {
		super.onTap(point, mapView);
		 
		return false;
	}
	
	// 处理marker点击事件
	@Override
	protected final boolean onTap(int i) {
		return true;
	}		
}
