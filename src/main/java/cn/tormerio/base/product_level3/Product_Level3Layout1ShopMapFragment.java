/*
 * Map mode for a shop list: each shop gets a marker in ShopsMapOverlay, and a bottom panel shows
 * the selected shop's name and address with buttons for detail and navigation. selectedIndex is
 * the shared cursor: showShop sets it, NaviButton reads it, and setData resets it to 0 whenever
 * the list changes. shops and overlay.items are kept in the same order, so one index picks both a
 * bean and its marker point.
 */
package cn.tormerio.base.product_level3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * 商家列表的地图模式：每个商家一个标注，下方显示选中的商家，可看详情或导航
 */
public class Product_Level3Layout1ShopMapFragment extends Fragment {
	FragmentActivity activity;
	/**
	 * Starts empty, so showShops still works when no bean argument was supplied.
	 */
	ArrayList<GroupShopBean> shops = new ArrayList<GroupShopBean>();
	int selectedIndex;
	private Drawable marker;
	private MapView mapView;
	private ShopsMapOverlay overlay;
	PopupOverlay popupOverlay;
	private View panel;
	private TextView nameText, addressText;

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		AppsMapApplication app = (AppsMapApplication) activity.getApplicationContext();
		if (app.mapManager == null) {
			app.initEngineManager(activity);
		}
		marker = getResources().getDrawable(R.drawable.icon_location);
		if (getArguments() != null && getArguments().getSerializable("bean") != null) {
			// The argument carries the whole list as one serialized ArrayList, so this cast is
			// unchecked.
			shops = (ArrayList<GroupShopBean>) getArguments().getSerializable("bean");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base_product_level3_layout1_shop_map, container, false);
		mapView = (MapView) view.findViewById(R.id.shop_map_view);
		mapView.setBuiltInZoomControls(true);
		overlay = new ShopsMapOverlay(this, marker, mapView);
		mapView.getOverlays().add(overlay);
		// Taps on the popup go to PopupTapListener, which holds this fragment.
		popupOverlay = new PopupOverlay(mapView, new PopupTapListener(this));
		panel = view.findViewById(R.id.shop_map_panel);
		nameText = (TextView) view.findViewById(R.id.shop_map_name);
		addressText = (TextView) view.findViewById(R.id.shop_map_address);
		view.findViewById(R.id.shop_map_detail).setOnClickListener(new ShopDetailClickListener(this));
		view.findViewById(R.id.shop_map_navi).setOnClickListener(new NaviClickListener(this));
		showShops();
		return view;
	}

	/**
	 * 商家列表换了（筛选或翻页）：重新标注
	 */
	public void setData(ArrayList<GroupShopBean> data) {
		// Before the view exists only the fields change; onCreateView later draws the new list
		// through showShops.
		shops = data;
		selectedIndex = 0;
		if (mapView != null) {
			showShops();
		}
	}

	private void showShops() {
		// Old markers are cleared first, so marker indexes match the new shops list.
		overlay.items.clear();
		for (GroupShopBean shop : shops) {
			OverlayItem item = new OverlayItem(toPoint(shop), shop.getBranchName(), shop.getAddress());
			item.setMarker(marker);
			overlay.items.add(item);
		}
		// Each redraw resets zoom to 14, then refresh makes the changed overlay visible, and
		// showShop moves the camera.
		mapView.getController().setZoom(14);
		mapView.refresh();
		showShop(selectedIndex);
	}

	void showShop(int index) {
		// An index at or past the end, which covers every index on an empty list, hides the panel
		// and leaves selectedIndex as it was.
		if (index >= shops.size()) {
			panel.setVisibility(View.GONE);
			return;
		}
		selectedIndex = index;
		GroupShopBean shop = shops.get(index);
		nameText.setText(shop.getBranchName());
		addressText.setText(shop.getAddress());
		panel.setVisibility(View.VISIBLE);
		// The point is taken from overlay.items at the same index, which works because showShops
		// added the markers in list order.
		mapView.getController().animateTo(overlay.items.get(index).getPoint());
	}

	/**
	 * 导航到选中的商家：交给手机上的地图应用
	 */
	void NaviButton() {
		// Nothing happens when the selection is past the end, for example on an empty list.
		if (selectedIndex >= shops.size()) {
			return;
		}
		GroupShopBean shop = shops.get(selectedIndex);
		String position = shop.getLatitude() + "," + shop.getLongitude();
		// With coordinates 31.5 and 121.5 and name A this gives geo:31.5,121.5?q=31.5%2C121.5(A);
		// Uri.encode escapes the comma but keeps the parentheses.
		Uri uri = Uri.parse("geo:" + position + "?q=" + Uri.encode(position + "(" + shop.getBranchName() + ")"));
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			// No installed app handles geo URIs: a short toast is shown instead of a crash.
			Toast.makeText(activity, R.string.shop_map_no_navi, Toast.LENGTH_SHORT).show();
		}
	}

	static GeoPoint toPoint(GroupShopBean shop) {
		try {
			// Same microdegree conversion as the detail map; any parse failure, including a null
			// string, gives 0,0.
			return new GeoPoint((int) (Double.parseDouble(shop.getLatitude()) * 1e6), (int) (Double.parseDouble(shop.getLongitude()) * 1e6));
		} catch (Exception e) {
			return new GeoPoint(0, 0);
		}
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Null if onCreateView never ran, hence the check before destroy.
		if (mapView != null) {
			mapView.destroy();
		}
		super.onDestroy();
	}
}
