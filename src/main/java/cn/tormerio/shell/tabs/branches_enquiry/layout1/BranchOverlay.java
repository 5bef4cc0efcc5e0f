/*
 * Draws one marker per branch on the Baidu map. When a marker is tapped, it records that branch as
 * the fragment's selection, moves the fragment's shared bubble view onto the marker, and fills the
 * bubble with the branch's name and address. The overlay reads and writes the fragment's
 * package-private fields directly, so the fragment must have inflated popView and loaded
 * mBranchesInforsList before any tap arrives.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Overlay类 实现遍历显示所有标注和选择事件
 * 
 */
final class BranchOverlay extends ItemizedOverlay<OverlayItem> {
	public List<OverlayItem> items = new ArrayList<OverlayItem>();
	private Context context = null;
	
	final Branches_EnquiryLayout1Fragment fragment;

	public BranchOverlay(Branches_EnquiryLayout1Fragment fragment,Drawable marker, MapView mapView) {

		super(marker, mapView);
		this.fragment = fragment ;
	}

	@Override
	protected OverlayItem createItem(int i) {
		return items.get(i);
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mMapView) {
		// The base class passes the tap on to the item-level handler, but the tap is reported as
		// unconsumed whatever that handler returned.
		super.onTap(pt, mMapView);
		return false;
	}

	@Override
	protected boolean onTap(int i) {
		/* 在这里添加点击后弹出的气泡信息 */
		fragment.mShowBranchesInfors = fragment.mBranchesInforsList.get(i);
		fragment.selectposition = i;
		fragment.popView.getLayoutParams();
		int height = fragment.marker.getIntrinsicHeight();
		int offset = fragment.marker.getIntrinsicWidth();
		fragment.mapView.updateViewLayout(fragment.popView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, getItem(i).getPoint(), -3, -offset,
				MapView.LayoutParams.BOTTOM_CENTER));
		TextView titleView = (TextView) fragment.popView.findViewById(R.id.map_title);
		TextView addressView = (TextView) fragment.popView.findViewById(R.id.map_bubbleText);
		titleView.setText(fragment.mShowBranchesInfors.getBranchName());
		addressView.setText(fragment.mShowBranchesInfors.getAddress());
		fragment.popView.setVisibility(View.VISIBLE);
		return true;
	}

	

}
