/*
 * Shows every branch of a tab on a Baidu map. On the first resume it posts the tab id to the
 * server and parses the JSON reply into mBranchesInforsList; init then places the markers, fits
 * the view to all branches and opens a bubble over the selected one. Later resumes skip the
 * request and rebuild from the cached list. BranchOverlay and ZoomToSpanTask use this fragment's
 * package-private fields, so onCreate and onCreateView must set them before the first resume;
 * tapping the bubble opens BranchesDetailFragment for the selected branch.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
* 门店查询
*/
public class Branches_EnquiryLayout1Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener,LoadingCancelListener {

	private Context mContext;

	protected HttpRequester request; // 网络请求
	protected LoadingDialog loadingDialog;

	private AppsEmptyView mAppsEmptyView;// 无内容显示控件

	private String mMapKey = "YOUR_BAIDU_MAP_KEY";// 百度API授权

	MapView mapView = null;

	MapController mMapController = null;

	/**
	 * Single bubble shared by init and BranchOverlay.onTap; it is re-anchored to whichever branch
	 * is selected rather than created per tap.
	 */
	View popView;

	private MKSearch mSearch;

	private String ServerUrL;

	private String mUrl;
	
	private GeoPoint point;
	
	Drawable marker ;
	
	BranchesInfors mShowBranchesInfors;//  选中的 门店信息

	ArrayList<BranchesInfors> mBranchesInforsList;// 所有门店信息

	/**
	 * Index into mBranchesInforsList of the selected branch; it is kept across resumes and
	 * replaced by 0 in init if a reloaded list is shorter.
	 */
	int selectposition = 0;
	
	BranchOverlay markerOverlay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		AppsMapApplication appsMapapplication = (AppsMapApplication) mContext.getApplicationContext();
		// The map manager is created at most once and stored on the application object, so later
		// instances of this fragment reuse it.
		if (appsMapapplication.mapManager == null) {
			appsMapapplication.mapManager = new BMapManager(mContext);
			appsMapapplication.mapManager.init(mMapKey, new AppsMapApplication.MyGeneralListener());
		}
		// BranchOverlay.onTap uses this drawable only for its intrinsic size when offsetting the
		// bubble; init loads its own copy for the markers.
		marker = getResources().getDrawable(R.drawable.icon_location);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout1_view, container, false);
		initView(view);
		initPopview();
		return view;
	}

	@Override
	public void onResume() {
		mapView.onResume();
		// A non-empty cached list means an earlier request succeeded, so only the map is rebuilt;
		// otherwise the request runs and init is reached from its callback.
		if (mBranchesInforsList != null && mBranchesInforsList.size() > 0)
			init();
		else
			initData();
		super.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	public void onCancelLoadingDialog() {
			if (loadingDialog != null)
				loadingDialog.dismiss();
	}
	
	public void initData() {
		if (request == null) {
			request = new HttpRequester(mContext);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		StringBuffer buffer = new StringBuffer();
		mUrl = buffer.append(ServerUrL).append("/Apps123/tabs_getAllBranchInfo.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}
		request.post(this, mUrl, params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester sender, String tag, String responseBody) {
		// An empty body only dismisses the dialog; the empty view is not shown, so the screen
		// stays as it was.
		if (TextUtils.isEmpty(responseBody)) {
			onCancelLoadingDialog();
			return;
		}
		if (responseBody != null) {
			try {
				// If parsing throws, mBranchesInforsList keeps its earlier value (null on the
				// first load), and the check below then decides between the empty view and init.
				JSONArray data = AppsUtils.subStringToJSONArray(responseBody);
				mBranchesInforsList = BranchesInfors.createFromJSON(data);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (mBranchesInforsList == null || mBranchesInforsList.size() <= 0) {
				// 表示json数组里没有数据
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setEmptyContentShow();
			} else {// 显示数据
				mAppsEmptyView.setVisibility(View.GONE);
				init();
			}
		}
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFail(HttpRequester sender, String url) {
		onCancelLoadingDialog();
		// 显示内容为空界面
		mAppsEmptyView.setVisibility(View.VISIBLE);
		mAppsEmptyView.setEmptyContentShow();
	}



	/**
	 * Must run after initView because it attaches the bubble to mapView; the bubble starts hidden,
	 * with no geo point, until init or a marker tap positions it.
	 */
	private void initPopview() {
		popView = getActivity().getLayoutInflater().inflate(R.layout.base_branches_enquiry_may_layout1, null);
		mapView.addView(popView,
				new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT));
		popView.setVisibility(View.GONE);
		popView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the bubble gets this listener, so its id is the sole case; the detail fragment
		// receives the selected branch and this tab's title through its arguments.
		switch (v.getId()) {
		case R.id.popview:
			Bundle bundle = new Bundle();
			bundle.putSerializable("mShowBranchesInfors", mShowBranchesInfors);
			bundle.putString("title", fragmentInfo.getTitle());
			BranchesDetailFragment branchesDetailFragment = new BranchesDetailFragment(this, 0);
			pushNext(branchesDetailFragment, true);
			branchesDetailFragment.setArguments(bundle);
			break;
		}

	}

	/**
	 * 查询所有门店的经纬度 初始化
	 */
	private void selectAnnotations() {

		if (mBranchesInforsList != null && mBranchesInforsList.size() > 0) {

			BranchesInfors branchesInfors = mBranchesInforsList.get(0);

			branchesInfors = mBranchesInforsList.get(0);

			int i = 0;
			// Each bound starts at the opposite end of its range, so the first parsed branch sets
			// both min and max, and a branch whose coordinates fail to parse is skipped. If every
			// branch fails, the centre is (0, 0) and the spans come out as 360000000 and
			// 720000000.
			int minLongitudeE6 = 180000000, maxLongitudeE6 = -180000000;
			int maxLatitudeE6 = -90000000, minLatitudeE6 = 90000000;
			for (i = 0; i < mBranchesInforsList.size(); i++) {
				try {
					BranchesInfors storeInfo = mBranchesInforsList.get(i);
					float fLatitude = Float.valueOf(storeInfo.getLatitude()).floatValue();
					float fLongitude = Float.valueOf(storeInfo.getLongitude()).floatValue();
					// Degrees become integer microdegrees by truncation, e.g. 31.5 becomes
					// 31500000.
					int latitude = (int) (fLatitude * 1E6);
					int longitude = (int) (fLongitude * 1E6);

					maxLatitudeE6 = Math.max(maxLatitudeE6, latitude);
					minLongitudeE6 = Math.min(minLongitudeE6, longitude);
					minLatitudeE6 = Math.min(minLatitudeE6, latitude);
					maxLongitudeE6 = Math.max(maxLongitudeE6, longitude);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Drawable marker = getResources().getDrawable(R.drawable.icon_location);
			marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());

			// The centre is the bounding-box midpoint and each span is twice the box size, leaving
			// margin around the outer branches; e.g. E6 latitudes 31200000 and 31300000 give a
			// centre latitude of 31250000 and a span of 200000.
			GeoPoint p = new GeoPoint((maxLatitudeE6 + minLatitudeE6) / 2, (minLongitudeE6 + maxLongitudeE6) / 2);
			int iSpanLatitudeE6 = (int) (Math.abs(maxLatitudeE6 - minLatitudeE6) * 2D);
			int iSpanLongitudeE6 = (int) (Math.abs(maxLongitudeE6 - minLongitudeE6) * 2D);

			GeoPoint p1 = new GeoPoint((int) (CommonUtils.objToFloat(branchesInfors.getLatitude()) * 1E6),
					(int) (CommonUtils.objToFloat(branchesInfors.getLongitude()) * 1E6));
			p1.setLatitudeE6((int) (CommonUtils.objToFloat(branchesInfors.getLatitude()) * 1E6));
			p1.setLongitudeE6((int) (CommonUtils.objToFloat(branchesInfors.getLongitude()) * 1E6));
			// A zero-delay post defers the zoom until the current message finishes, so it runs
			// after init has centred on the selected branch, and the map ends up centred on the
			// box midpoint.
			new Handler().postDelayed(new ZoomToSpanTask(this,p, iSpanLatitudeE6, iSpanLongitudeE6), 0);
		}
	}

	public void init() {
		
		// When the list is non-empty, the previous selection is replaced below by the entry at
		// selectposition, or by the first entry when that index is past the end.
		BranchesInfors branchesInfors = mShowBranchesInfors;
		Drawable marker = getResources().getDrawable(R.drawable.icon_location);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());

		if (mBranchesInforsList != null && mBranchesInforsList.size() > 0) {

			if (mBranchesInforsList.size() > 0) {
				selectAnnotations();
				if(selectposition < mBranchesInforsList.size()){
				mShowBranchesInfors = mBranchesInforsList.get(selectposition);
				}else{
					mShowBranchesInfors = mBranchesInforsList.get(0);
				}
				branchesInfors = mShowBranchesInfors;
			}
			if(branchesInfors != null){
				point = new GeoPoint((int) (CommonUtils.objToFloat(branchesInfors.getLatitude()) * 1E6),
						(int) (CommonUtils.objToFloat(branchesInfors.getLongitude()) * 1E6));
				mMapController.setCenter(point);

				popView.getLayoutParams();

				point.setLatitudeE6((int) (CommonUtils.objToFloat(branchesInfors.getLatitude()) * 1E6));
				point.setLongitudeE6((int) (CommonUtils.objToFloat(branchesInfors.getLongitude()) * 1E6));

				// The marker's intrinsic width serves as the bubble's vertical offset from the
				// branch point, matching the layout BranchOverlay.onTap applies on a tap.
				int offset = marker.getIntrinsicWidth();

				TextView titleView = (TextView) popView.findViewById(R.id.map_title);
				TextView addressView = (TextView) popView.findViewById(R.id.map_bubbleText);

				titleView.setText(branchesInfors.getBranchName());
				if(mapView != null)
				mapView.updateViewLayout(popView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, point, -3, -offset,
					MapView.LayoutParams.BOTTOM_CENTER));
				addressView.setText(branchesInfors.getAddress());
				popView.setVisibility(View.VISIBLE);

				if (mapView != null && mapView.getOverlays() != null) {
					// The new overlay holds one item per branch in list order, which lets
					// BranchOverlay.onTap map its item index straight back to mBranchesInforsList.
					BranchOverlay markerOverlay = new BranchOverlay(this,marker,mapView);
					for (BranchesInfors branch : mBranchesInforsList) {
						GeoPoint p1 = new GeoPoint((int) (CommonUtils.objToFloat(branch.getLatitude()) * 1E6),
								(int) (CommonUtils.objToFloat(branch.getLongitude()) * 1E6));
						OverlayItem item = new OverlayItem(p1, null, null);
						item.setMarker(marker);
						markerOverlay.addItem(item);
					}
					mapView.getOverlays().add(markerOverlay);
					mapView.refresh();
				}
			}

		}
	}

	public void initView(View view) {

		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.map_emptyview_base);
		mapView = (MapView) view.findViewById(R.id.my_maps_view);
		mMapController = mapView.getController();
		// Zoom level 12 is only the starting view; after branches load, the posted ZoomToSpanTask
		// zooms to fit them.
		mMapController.setZoom(12);
	}


}
