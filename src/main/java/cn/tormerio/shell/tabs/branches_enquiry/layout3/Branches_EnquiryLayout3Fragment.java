/*
 * Adds district filtering and route search to the layout4 branch map. onCreateView puts an area
 * button on the activity's navigation bar, and onDestroyView removes it; a click on it starts the
 * province list. The chosen district is read from DisFragment.selectedDisId: needsData asks for a
 * new query when it differs from the last one sent, and putParams records and sends it.
 * onBranchShown centres the map and, when a location is cached, runs a driving search whose
 * results go to RouteResultListener.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.branches_enquiry.layout4.Branches_EnquiryLayout4Fragment;

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Map;

/**
 * 分店查询：与layout4的门店地图相同，另可按省、市、区选分店（导航栏上的“选择城市”），
 * 并检索从用户位置到气泡中分店的驾车路线
 */
public class Branches_EnquiryLayout3Fragment extends Branches_EnquiryLayout4Fragment {
	private MKSearch routeSearch;
	private RelativeLayout navigationView;
	private Button areaButton;
	private String shownDisId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		routeSearch = new MKSearch();
		routeSearch.init(((AppsMapApplication) mContext.getApplicationContext()).mapManager, new RouteResultListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// 导航栏上的“选择城市”按钮：依次选省、市、区
		navigationView = (RelativeLayout) ((AppsFragmentActivity) getActivity()).appsFragmentGetNavigationView();
		areaButton = new Button(mContext);
		areaButton.setText(R.string.oto_logo_city);
		areaButton.setOnClickListener(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The button lives in the activity's bar, not in this fragment's view, so it stays on
		// later screens unless onDestroyView removes it.
		navigationView.addView(areaButton, params);
		return view;
	}

	@Override
	public void onDestroyView() {
		navigationView.removeView(areaButton);
		super.onDestroyView();
	}

	/** 区列表选中后返回这里，按选中的区重新查询 */
	@Override
	protected boolean needsData() {
		// If the last query sent district "5" and the list now holds "7", this returns true;
		// TextUtils.equals counts two nulls as equal.
		return super.needsData() || !TextUtils.equals(shownDisId, DisFragment.selectedDisId);
	}

	@Override
	protected void putParams(Map<String, String> params) {
		super.putParams(params);
		// Recorded as the params are built, so needsData compares against what was actually
		// requested; a null district sends no disId.
		shownDisId = DisFragment.selectedDisId;
		if (shownDisId != null) {
			params.put("disId", shownDisId);
		}
	}

	/** 地图移到气泡中的分店，检索从用户位置到它的驾车路线 */
	@Override
	protected void onBranchShown(GeoPoint point) {
		// Posting defers centring to a later message on the calling thread's looper.
		new Handler().post(new CenterOnPointTask(this, point));
		String latitude = (String) PrefsConfig.readConfig(mContext, "cache.data", "UserLocationLatitude", "0", 5);
		String longitude = (String) PrefsConfig.readConfig(mContext, "cache.data", "UserLocationLongitude", "0", 5);
		// "0" is the readConfig default and stands for no cached location here, so the route
		// search is skipped.
		if (!latitude.equals("0") && !longitude.equals("0")) {
			MKPlanNode start = new MKPlanNode();
			start.pt = new GeoPoint((int) (Float.parseFloat(latitude) * 1E6), (int) (Float.parseFloat(longitude) * 1E6));
			MKPlanNode end = new MKPlanNode();
			end.pt = point;
			routeSearch.drivingSearch(null, start, null, end);
		}
	}

	@Override
	protected AppsNormalFragment detailFragment() {
		return new Branches_layout3_DetailFragment(this, 0);
	}

	@Override
	public void onClick(View v) {
		// Only the area button is handled here; other clicks go to the layout4 handler.
		if (v == areaButton) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("fragmentInfo", fragmentInfo);
			ProFragment proFragment = new ProFragment(this, 0);
			proFragment.setArguments(bundle);
			pushNext(proFragment, true);
		} else {
			super.onClick(v);
		}
	}
}
