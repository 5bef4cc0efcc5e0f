/*
 * Map overlay for the location map fragment that draws branch markers from the public items list.
 * A tap on a marker is consumed and does nothing. Taps elsewhere go to the base overlay and are
 * reported as unhandled.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** 
 * 分店的图标覆盖物
 */
final class BranchMarkerOverlay extends
		ItemizedOverlay<com.baidu.mapapi.map.OverlayItem> {
	final Branches_EnquiryLayout2_LocationMapFragment fragment;

	public BranchMarkerOverlay(
			Branches_EnquiryLayout2_LocationMapFragment fragment, Drawable drawable,
			MapView mapView) {
		super(drawable, mapView);
		this.fragment = fragment;
	}

	/**
	 * Callers fill this list. createItem(i) returns entry i, so an index at or past its size
	 * throws.
	 */
	public List<OverlayItem> items = new ArrayList<>();
	
	private Context context = null;// 上下文
	PopupOverlay pop  = null;//泡泡
	private Button btn = null;
	Toast toast = null;
	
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
		 
		// Returns false whatever the base handler returned, so the map tap is never reported as
		// handled.
		return false;
	}
	
	// 处理marker点击事件
	@Override
	protected final boolean onTap(int i) {
		// Returning true consumes the marker tap with no further action.
		return true;
	}
}
