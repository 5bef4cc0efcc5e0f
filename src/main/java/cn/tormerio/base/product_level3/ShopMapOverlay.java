/*
 * Map overlay whose markers come from the public items list, which createItem and size read
 * directly, so the list must be filled before the overlay reads its items. Marker taps are
 * reported as handled without any further action. Taps elsewhere on the map go through the default
 * handling and are then reported as not consumed.
 */
package cn.tormerio.base.product_level3;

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
 * 商家地图Overlay
 */
final class ShopMapOverlay extends ItemizedOverlay<OverlayItem> {
	public List<OverlayItem> items = new ArrayList<OverlayItem>(); 
	final Product_Level3Layout1ShopDetailMapFragment fragment;
	private Context context = null;
	PopupOverlay popupOverlay = null;
	private Button button = null;
	Toast toast = null;

	public ShopMapOverlay(
			Product_Level3Layout1ShopDetailMapFragment product_Level3Layout1ShopDetailMapFragment,
			Drawable defaultMarker, MapView mMapView) {
		super(defaultMarker, mMapView);
		this.fragment = product_Level3Layout1ShopDetailMapFragment;
	}

	@Override
	protected final OverlayItem createItem(int i) {
        return items.get(i);  
	}

	@Override
	protected final boolean onTap(int i) {
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint pt, MapView mapView) {
	
		super.onTap(pt, mapView);
		return false;
	}

	@Override
	public final int size() {
		return items.size();
	}

}
