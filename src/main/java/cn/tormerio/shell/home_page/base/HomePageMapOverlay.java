/*
 * Map marker layer that keeps its own item count, raised by each addItem and reset by removeAll,
 * and reports that count from size; createItem reads items back with getItem.
 */
package cn.tormerio.shell.home_page.base;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

/**
 * 首页地图上商家位置的标注图层
 */
final class HomePageMapOverlay extends ItemizedOverlay<OverlayItem> {
	private int count;

	HomePageMapOverlay(Drawable marker, MapView mapView) {
		super(marker, mapView);
	}

	@Override
	public void addItem(OverlayItem item) {
		super.addItem(item);
		count++;
	}

	@Override
	public void removeAll() {
		super.removeAll();
		count = 0;
	}

	/**
	 * For example, removeAll followed by one addItem, as in showLocation, gives a size of 1.
	 */
	@Override
	public int size() {
		return count;
	}

	@Override
	protected OverlayItem createItem(int index) {
		return getItem(index);
	}
}
