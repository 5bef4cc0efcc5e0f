/*
 * A map marker layer whose markers are kept in the items list, with marker i standing for shop i.
 * The base overlay reads markers through createItem and size. A tap passes the index straight to
 * fragment.showShop.
 */
package cn.tormerio.base.product_level3;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表地图的标注图层：第i个标注是第i个商家，点标注显示该商家
 */
final class ShopsMapOverlay extends ItemizedOverlay<OverlayItem> {
	/**
	 * The order of this list must match the fragment's shop order, because the tap index is used
	 * as a shop index.
	 */
	final List<OverlayItem> items = new ArrayList<OverlayItem>();
	final Product_Level3Layout1ShopMapFragment fragment;

	ShopsMapOverlay(Product_Level3Layout1ShopMapFragment fragment, Drawable marker, MapView mapView) {
		super(marker, mapView);
		this.fragment = fragment;
	}

	@Override
	protected final OverlayItem createItem(int i) {
		return items.get(i);
	}

	@Override
	protected final boolean onTap(int i) {
		fragment.showShop(i);
		// Returning true marks the tap as handled.
		return true;
	}

	@Override
	public final int size() {
		return items.size();
	}
}
