/*
 * Marker overlay for the profile fragment's embedded map, built on the map SDK's ItemizedOverlay.
 * Tapping an item returns true, so the tap is consumed. A tap on a plain map point goes to the
 * base class and is then reported as not handled.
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

final class MarkerOverlay extends ItemizedOverlay<OverlayItem> {
    final About_MerchantLayout3Fragment fragment;

    /**
     * createItem and size both read this list, so the item count reported to the base class equals
     * its size.
     */
    public List<OverlayItem> items = new ArrayList<OverlayItem>();
    private Context context = null;
    PopupOverlay pop = null;
    private Button button = null;
    Toast toast =null;

    public MarkerOverlay(About_MerchantLayout3Fragment fragment, Drawable defaultMarker, MapView mapView) {
        super(defaultMarker, mapView);
        this.fragment = fragment;
    }

    @Override
    protected final OverlayItem createItem(int i) {
        return items.get(i);
    }

    @Override
    public final int size() {
        return items.size();
    }

    @Override
    protected final boolean onTap(int i) {
        return true;
    }

    @Override
    public final boolean onTap(GeoPoint pt, MapView mapView) {
        // The base class still sees the tap, but returning false leaves the event unhandled.
        super.onTap(pt, mapView);
        return false;
    }

}
