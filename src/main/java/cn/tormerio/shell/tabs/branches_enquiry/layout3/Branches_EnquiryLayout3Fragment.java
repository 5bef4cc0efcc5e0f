package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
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
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分店查询：按省、市、区选出的分店显示在地图上，点气泡进入分店详情，并检索从用户位置到分店的驾车路线
 */
public class Branches_EnquiryLayout3Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, LoadingCancelListener {
	Context mContext;
	MapView mapView;
	MapController mMapController;
	View popView;
	private Drawable marker;
	private AppsEmptyView mAppsEmptyView;
	private HttpRequester request;
	private LoadingDialog loginDialog;
	private MKSearch routeSearch;
	private RelativeLayout navigationView;
	private Button areaButton;
	ArrayList<BranchesInfors> mBranchesInforsList;
	BranchesInfors mShowBranchesInfors;
	private String shownDisId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		AppsMapApplication app = (AppsMapApplication) mContext.getApplicationContext();
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(mContext);
			app.mapManager.init("YOUR_BAIDU_MAP_KEY", new AppsMapApplication.MyGeneralListener());
		}
		routeSearch = new MKSearch();
		routeSearch.init(app.mapManager, new RouteResultListener(this));
		marker = getResources().getDrawable(R.drawable.icon_location);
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
		mapView.addView(popView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT));
		popView.setVisibility(View.GONE);
		popView.setOnClickListener(this);
		// 导航栏上的“选择城市”按钮：依次选省、市、区
		navigationView = (RelativeLayout) ((AppsFragmentActivity) getActivity()).appsFragmentGetNavigationView();
		areaButton = new Button(mContext);
		areaButton.setText(R.string.oto_logo_city);
		areaButton.setOnClickListener(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		navigationView.addView(areaButton, params);
		return view;
	}

	@Override
	public void onResume() {
		mapView.onResume();
		// 区列表选中后返回这里，按选中的区重新查询
		if (mBranchesInforsList == null || !TextUtils.equals(shownDisId, DisFragment.selectedDisId)) {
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
	public void onDestroyView() {
		navigationView.removeView(areaButton);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		mapView.destroy();
		super.onDestroy();
	}

	void initData() {
		if (request == null) {
			request = new HttpRequester(mContext);
		}
		shownDisId = DisFragment.selectedDisId;
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		if (shownDisId != null) {
			params.put("disId", shownDisId);
		}
		params.put("jsoncallback", "apps123callback");
		loginDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		request.post(this, AppsDataInfo.getInstance(mContext).getServer() + "/Apps123/tabs_getAllBranchInfo.action", params);
	}

	@Override
	public void onCancelLoadingDialog() {
		loginDialog.dismiss();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester sender, String tag, String responseBody) {
		onCancelLoadingDialog();
		mBranchesInforsList = null;
		if (!TextUtils.isEmpty(responseBody)) {
			try {
				mBranchesInforsList = BranchesInfors.createFromJSON(AppsUtils.subStringToJSONArray(responseBody));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		showBranches();
	}

	@Override
	public void httpRequestDidFail(HttpRequester sender, String error) {
		onCancelLoadingDialog();
		mAppsEmptyView.setVisibility(View.VISIBLE);
		mAppsEmptyView.setNotNetShow();
	}

	/** 标注分店，地图缩放到能看见全部分店，气泡显示第一家 */
	private void showBranches() {
		mapView.getOverlays().clear();
		popView.setVisibility(View.GONE);
		if (mBranchesInforsList == null || mBranchesInforsList.size() == 0) {
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setEmptyContentShow();
			return;
		}
		mAppsEmptyView.setVisibility(View.GONE);
		int minLat = 90000000, maxLat = -90000000, minLon = 180000000, maxLon = -180000000;
		BranchesMarkers overlay = new BranchesMarkers(this, marker, mapView);
		for (BranchesInfors branch : mBranchesInforsList) {
			GeoPoint p = pointOf(branch);
			minLat = Math.min(minLat, p.getLatitudeE6());
			maxLat = Math.max(maxLat, p.getLatitudeE6());
			minLon = Math.min(minLon, p.getLongitudeE6());
			maxLon = Math.max(maxLon, p.getLongitudeE6());
			OverlayItem item = new OverlayItem(p, null, null);
			item.setMarker(marker);
			overlay.addItem(item);
		}
		mapView.getOverlays().add(overlay);
		mapView.refresh();
		new Handler().post(new CenterAndZoomTask(this, new GeoPoint((minLat + maxLat) / 2, (minLon + maxLon) / 2), (maxLat - minLat) * 2, (maxLon - minLon) * 2));
		showBubble(0);
	}

	static GeoPoint pointOf(BranchesInfors branch) {
		return new GeoPoint((int) (CommonUtils.objToFloat(branch.getLatitude()) * 1E6), (int) (CommonUtils.objToFloat(branch.getLongitude()) * 1E6));
	}

	/** 气泡显示选中的分店，并检索从用户位置到它的驾车路线 */
	void showBubble(int index) {
		mShowBranchesInfors = mBranchesInforsList.get(index);
		GeoPoint point = pointOf(mShowBranchesInfors);
		mapView.updateViewLayout(popView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, -3, -marker.getIntrinsicWidth(), MapView.LayoutParams.BOTTOM_CENTER));
		((TextView) popView.findViewById(R.id.map_title)).setText(mShowBranchesInfors.getBranchName());
		((TextView) popView.findViewById(R.id.map_bubbleText)).setText(mShowBranchesInfors.getAddress());
		popView.setVisibility(View.VISIBLE);
		new Handler().post(new CenterOnPointTask(this, point));
		String latitude = (String) PrefsConfig.readConfig(mContext, "cache.data", "UserLocationLatitude", "0", 5);
		String longitude = (String) PrefsConfig.readConfig(mContext, "cache.data", "UserLocationLongitude", "0", 5);
		if (!latitude.equals("0") && !longitude.equals("0")) {
			MKPlanNode start = new MKPlanNode();
			start.pt = new GeoPoint((int) (Float.parseFloat(latitude) * 1E6), (int) (Float.parseFloat(longitude) * 1E6));
			MKPlanNode end = new MKPlanNode();
			end.pt = point;
			routeSearch.drivingSearch(null, start, null, end);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == areaButton) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("fragmentInfo", fragmentInfo);
			ProFragment proFragment = new ProFragment(this, 0);
			proFragment.setArguments(bundle);
			pushNext(proFragment, true);
		} else if (v == popView && mShowBranchesInfors != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("mShowBranchesInfors", mShowBranchesInfors);
			bundle.putString("title", fragmentInfo.getTitle());
			Branches_layout3_DetailFragment detail = new Branches_layout3_DetailFragment(this, 0);
			detail.setArguments(bundle);
			pushNext(detail, true);
		}
	}
}
