/*
 * Supplies the map's marker layer: markers live in the public overlayItems list, and the base
 * ItemizedOverlay reads them by index through size() and createItem(index), so the list must hold
 * the items before the overlay uses them. Taps on a marker are consumed without action, while taps
 * elsewhere go to the base class and are then reported as unhandled.
 */
package cn.tormerio.shell.tabs.about_merchant.layout5;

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
 * 地图标注的Overlay层
 */
final class MerchantOverlay extends ItemizedOverlay<OverlayItem> {
	final About_MerchantLayout5MapFragment mapFragment;

	public List<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	private Context context = null;
	PopupOverlay popupOverlay = null;
	
	private Button button = null;
	Toast toast = null;

	public MerchantOverlay(About_MerchantLayout5MapFragment mapFragment,
			Drawable defaultMarker, MapView mapView) {
		super(defaultMarker, mapView);
		this.mapFragment = mapFragment;
	}

	@Override
	protected final OverlayItem createItem(int index) {
		// Index comes from the base class, which stays below size(), so it maps straight onto the
		// list.
		return overlayItems.get(index);
	}

	/**
	 * 点击处理事件
	 */
	@Override
	protected final boolean onTap(int index) {
		// Returning true marks the marker tap as handled even though nothing else happens.
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint poi, MapView mapView) {
		super.onTap(poi, mapView);
		// False lets the map view keep processing taps that land off a marker.
		return false;
	}

	@Override
	public final int size() {
		return overlayItems.size();
	}
}
