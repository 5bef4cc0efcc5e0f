/*
 * Shows branch markers on a Baidu map and opens the owning fragment's pop-up bubble when a marker
 * is tapped. Markers come from the public items list, which createItem and size both read. A
 * marker tap looks up the fragment's branch at the same index, records it as the selected branch,
 * and moves popView to that marker's point with the branch name and address. Taps on empty map
 * areas go to the superclass and are not consumed.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout4;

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
 * 用于在地图上显示自定义图标
 */
final class BranchesOverlay  extends  ItemizedOverlay<OverlayItem> {
	
	final Branches_EnquiryLayout4Fragment fragment;
	/**
	 * Index i here must match index i in fragment.mBranchesInforsList, because onTap uses one
	 * index for both lists.
	 */
	public List<OverlayItem>items=new ArrayList<OverlayItem>();//覆盖物图层项
	private Context context = null;

	

	public BranchesOverlay(Branches_EnquiryLayout4Fragment fragment, Drawable drawable, MapView mapView) {
		super(drawable, mapView);
		this.fragment = fragment;
	}

	@Override
	protected OverlayItem createItem(int index) {
		return items.get(index);
	}

	@Override
	protected boolean onTap(int index) {
		// If mBranchesInforsList has fewer entries than items, tapping a later marker throws
		// IndexOutOfBoundsException.
		fragment.mShowBranchesInfors= fragment.mBranchesInforsList.get(index);
		fragment.selectposition=index;
		fragment.popView.getLayoutParams();
		// 根据图标尺寸计算泡泡位置
		fragment.marker.getIntrinsicHeight();
		int width = fragment.marker.getIntrinsicWidth();
		// The bubble is anchored BOTTOM_CENTER at the marker's point and shifted 3 px on x and
		// minus the marker width on y. For example, a 40 px wide marker gives a y offset of -40.
		fragment.mapView.updateViewLayout(fragment.popView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
				this.getItem(index).getPoint(), -3,
				-(width),  MapView.LayoutParams.BOTTOM_CENTER));
// 显示分店名称和地址
			TextView title = (TextView) fragment.popView.findViewById(R.id.map_title);
			TextView bubbleText = (TextView) fragment.popView
					.findViewById(R.id.map_bubbleText);

			title.setText(fragment.mShowBranchesInfors.getBranchName());
			bubbleText.setText(fragment.mShowBranchesInfors.getAddress());

			fragment.popView.setVisibility(View.VISIBLE);

       // Returning true marks the marker tap as handled.
       return true;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		// 点击地图其他位置时不消费事件
		super.onTap(p,mapView);
		// Returning false lets the map and other overlays still handle the tap.
		return false;
	}
	
	@Override
	public int size() {
		return items.size();
	}

}
