/* Stand-in for the Baidu map SDK 2.x (百度地图SDK 2.x 的替身): no map renderer and no search server here. */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 标注图层：保存加入的标注；没有渲染器，所以不会有点击送来
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final MapView mapView;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
		this.mapView = mapView;
	}

	protected abstract Item createItem(int index);

	public abstract int size();

	public void addItem(Item item) {
		items.add(item);
	}

	public void removeAll() {
		items.clear();
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	/** 点击了第 index 个标注 */
	protected boolean onTap(int index) {
		return false;
	}

	/** 点击了地图上的某点 */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
