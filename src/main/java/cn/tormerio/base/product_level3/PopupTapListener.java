/*
 * Receives taps on a map popup and does nothing with them, so the tapped index is discarded and
 * tapping a popup has no effect.
 */
package cn.tormerio.base.product_level3;

import com.baidu.mapapi.map.PopupClickListener;

/**
 * 地图弹出框点击监听，不做处理
 **/
final class PopupTapListener implements PopupClickListener {
	final Product_Level3Layout1ShopMapFragment fragment;
	public PopupTapListener(
			Product_Level3Layout1ShopMapFragment product_Level3Layout1ShopMapFragment) {
		this.fragment = product_Level3Layout1ShopMapFragment;
	}

	@Override
	public final void onClickedPopup(int index) {
	}

}
