/*
 * Loads every branch for the tab from the server, marks each on a Baidu map, frames the map around
 * all of them and shows a bubble for the selected one; tapping the bubble opens the branch detail.
 * Data flows initData, then httpRequestDidFinish, then showBranches, and onResume redraws a list
 * already loaded instead of fetching again. Subclasses can add request parameters, react once the
 * selected branch is shown, and supply a different detail page.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 门店查询（地图上显示所有门店，点气泡进入分店详情）
 */
public class Branches_EnquiryLayout4Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, LoadingCancelListener {
	public Context mContext;
	private HttpRequester request;
	private LoadingDialog loadingDialog;
	private AppsEmptyView mAppsEmptyView;
	public MapView mapView;
	public MapController mMapController;
	public View popView;
	Drawable marker;
	BranchesInfors mShowBranchesInfors;// 选中的门店
	public ArrayList<BranchesInfors> mBranchesInforsList;// 所有门店
	/**
	 * Index of the branch the bubble shows; it survives reloads and is reset to 0 when out of
	 * range.
	 */
	int selectposition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		AppsMapApplication app = (AppsMapApplication) mContext.getApplicationContext();
		// The map manager lives on the application object, so only the first fragment that finds
		// it missing creates and initialises it.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(mContext);
			app.mapManager.init("YOUR_BAIDU_MAP_KEY", new AppsMapApplication.MyGeneralListener());
		}
		marker = getResources().getDrawable(R.drawable.icon_location);
		// A drawable draws nothing until it has bounds; this gives the marker its intrinsic size.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout1_view, container, false);
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.map_emptyview_base);
		mapView = (MapView) view.findViewById(R.id.my_maps_view);
		mMapController = mapView.getController();
		mMapController.setZoom(12);
		popView = inflater.inflate(R.layout.base_branches_enquiry_may_layout1, null);
		// The bubble is a child view of the map anchored top-left with no geo point, and it starts
		// hidden.
		mapView.addView(popView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT));
		popView.setVisibility(View.GONE);
		popView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		mapView.onResume();
		if (needsData()) {
			initData();
		} else {
			showBranches();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		mapView.destroy();
		super.onDestroy();
	}

	/** 还没有门店时取数据 */
	protected boolean needsData() {
		// True when nothing was loaded yet or the last answer gave no branches, so both cases
		// fetch again on resume.
		return mBranchesInforsList == null || mBranchesInforsList.size() == 0;
	}

	/** 查询参数（子类可加条件） */
	protected void putParams(Map<String, String> params) {
		// An override that does not call this drops the tab id from the query.
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
	}

	void initData() {
		if (request == null) {
			request = new HttpRequester(mContext);
		}
		Map<String, String> params = new HashMap<String, String>();
		putParams(params);
		params.put("jsoncallback", "apps123callback");
		String url = AppsDataInfo.getInstance(mContext).getServer() + "/Apps123/tabs_getAllBranchInfo.action";
		loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		// The answer arrives in httpRequestDidFinish or httpRequestDidFail, and both dismiss the
		// loading dialog.
		request.post(this, url, params);
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester sender, String tag, String responseBody) {
		onCancelLoadingDialog();
		// Cleared first so a missing or unparsable body leaves no list, which shows the empty view
		// and makes the next resume fetch again.
		mBranchesInforsList = null;
		if (!TextUtils.isEmpty(responseBody)) {
			try {
				mBranchesInforsList = BranchesInfors.createFromJSON(AppsUtils.subStringToJSONArray(responseBody));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (mBranchesInforsList == null || mBranchesInforsList.size() == 0) {
			// Old markers and the bubble are removed so nothing from an earlier load stays on the
			// map.
			mapView.getOverlays().clear();
			popView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setEmptyContentShow();
		} else {
			mAppsEmptyView.setVisibility(View.GONE);
			showBranches();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester sender, String url) {
		onCancelLoadingDialog();
		// The list is left as it was; if it is still empty, the next resume requests again.
		mAppsEmptyView.setVisibility(View.VISIBLE);
		mAppsEmptyView.setNotNetShow();
	}

	/** 标注所有门店，地图缩放到能看见全部门店，气泡显示选中的门店 */
	private void showBranches() {
		// Minimums start at the largest and maximums at the smallest microdegree values, so the
		// first branch sets all four bounds.
		int minLat = 90000000, maxLat = -90000000, minLon = 180000000, maxLon = -180000000;
		BranchesOverlay overlay = new BranchesOverlay(this, marker, mapView);
		for (BranchesInfors branch : mBranchesInforsList) {
			// Degrees are scaled to microdegrees, e.g. a latitude of 31.23 becomes 31230000.
			GeoPoint p = new GeoPoint((int) (CommonUtils.objToFloat(branch.getLatitude()) * 1E6), (int) (CommonUtils.objToFloat(branch.getLongitude()) * 1E6));
			minLat = Math.min(minLat, p.getLatitudeE6());
			maxLat = Math.max(maxLat, p.getLatitudeE6());
			minLon = Math.min(minLon, p.getLongitudeE6());
			maxLon = Math.max(maxLon, p.getLongitudeE6());
			OverlayItem item = new OverlayItem(p, null, null);
			item.setMarker(marker);
			overlay.items.add(item);
			overlay.addItem(item);
		}
		mapView.getOverlays().clear();
		mapView.getOverlays().add(overlay);
		mapView.refresh();
		// The centre is the midpoint of the box and the spans passed on are twice its size, e.g.
		// latitudes 31.20 to 31.30 give a centre of 31.25 and a latitude span of 200000
		// microdegrees.
		GeoPoint center = new GeoPoint((minLat + maxLat) / 2, (minLon + maxLon) / 2);
		// Posted to run after the current message on this thread rather than at once.
		new Handler().post(new CenterZoomRunnable(this, center, (maxLat - minLat) * 2, (maxLon - minLon) * 2));
		// Falls back to the first branch when a new list is shorter; both callers only get here
		// with a non-empty list, so position 0 exists.
		if (selectposition >= mBranchesInforsList.size()) {
			selectposition = 0;
		}
		overlay.onTap(selectposition);
		onBranchShown(overlay.getItem(selectposition).getPoint());
	}

	/** 气泡显示了选中的门店（子类可再做事） */
	protected void onBranchShown(GeoPoint point) {
	}

	/** 选中门店的详情页 */
	protected AppsNormalFragment detailFragment() {
		return new Branches_Enquiry_layout4DetailFragment(this, 0);
	}

	@Override
	public void onClick(View v) {
		// Taps on the bubble do nothing until a branch has been selected.
		if (v == popView && mShowBranchesInfors != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("mShowBranchesInfors", mShowBranchesInfors);
			bundle.putString("title", fragmentInfo.getTitle());
			AppsNormalFragment detail = detailFragment();
			detail.setArguments(bundle);
			pushNext(detail, true);
		}
	}
}
