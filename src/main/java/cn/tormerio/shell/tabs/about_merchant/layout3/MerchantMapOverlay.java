/*
 * Map overlay that serves its markers from the public items list and draws each with the mark
 * drawable given to the constructor. Taps on an item are reported as handled with no further
 * action. Other taps on the map go to the base class and are reported as not handled.
 */
package cn.tormerio.shell.tabs.about_merchant.layout3;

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

final class MerchantMapOverlay extends ItemizedOverlay<OverlayItem>
{
	private Context context = null;
	/**
	 * Callers add markers to this list; size and createItem read it directly, so the overlay shows
	 * exactly what the list holds.
	 */
	public List<OverlayItem> items;
	PopupOverlay pop = null;
	Toast toast = null;
	private Button button = null;
	
	final About_MerchantLayout3MapFragment mapFragment;

	public MerchantMapOverlay(About_MerchantLayout3MapFragment mapFragment, Drawable mark, MapView mapView)
	{
		super(mark, mapView);
		this.mapFragment = mapFragment;
		items = new ArrayList<OverlayItem>();
	}
	
	@Override
	public final boolean onTap(GeoPoint pt, MapView mMapView) 
	{	
		super.onTap(pt, mMapView);
		return false;
	}
	
	@Override
	public final int size() 
	{
		return items.size();
	}
	
	@Override
	protected final OverlayItem createItem(int i)
	{
		return items.get(i);
	}
	
	@Override
	protected final boolean onTap(int index)
	{
		return true;
	}
}
