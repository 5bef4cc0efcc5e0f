package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

/** 分店标注：点哪家，气泡就显示哪家 */
final class BranchesMarkers extends ItemizedOverlay<OverlayItem> {
	final Branches_EnquiryLayout3Fragment fragment;
	private int count;

	BranchesMarkers(Branches_EnquiryLayout3Fragment fragment, Drawable marker, MapView mapView) {
		super(marker, mapView);
		this.fragment = fragment;
	}

	@Override
	public void addItem(OverlayItem item) {
		super.addItem(item);
		count++;
	}

	@Override
	protected OverlayItem createItem(int index) {
		return getItem(index);
	}

	@Override
	public int size() {
		return count;
	}

	@Override
	protected boolean onTap(int index) {
		fragment.showBubble(index);
		return true;
	}
}
