/*
 * Builds a home-page screen from its own layout and adds a logo bar into the host activity's
 * shared navigation view, with a click listener on a layout inside that bar. onDestroyView takes
 * the bar out again. onCreateView reads the tab id and server address, and initData later uses
 * them to post a home-page request to the server. Both request callbacks dismiss the loading
 * dialog. ReadCacheDate returns cached home-page data only while mOpenCache is true.
 */
package cn.tormerio.shell.home_page.layout15;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsPageAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowHomePageAdapter;
import cn.tormerio.base.HomePageClickCallback;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsPageView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Home_PageLayout15Fragment extends AppsRootFragment implements HomePageClickCallback,
		HttpRequestListener, LoadingCancelListener {
	private View view;
	private RelativeLayout navigationBarLayout ;
	private View viewlgo;
	ArrayList<AppsPageView> list;
	private String customizedTabId;
	private static final int DEFAULT_IMAGE = 999;
	private String ServerUrL;
	private ArrayList<String> dataSource = new ArrayList<String>();
	private HashMap<String, Object> imageMap = new HashMap<String, Object>();
	private Context mContext;
	protected LoadingDialog loadingDialog;
	RelativeLayout.LayoutParams lp;
	private Resources resources;
	private AppsEmptyView aAppsEmptyView;
	private  BottomAdapter mBottomAdapter ;
	String url;
	private AppsShowHomePageAdapter mAppsShowPageAdapter;
	/**
	 * Defaults to false, which makes ReadCacheDate return null without reading the cache.
	 */
	protected Boolean mOpenCache = false;
	private AppsPageControl mIndicateLinearlayou;
	private AppsPageAdapter mMyPageAdapter;
	private HomePageinfor mHomePageinfor;
	HttpRequester request;

	/**
	 * The cache key is the request url plus the tab id. url is assigned only in initData, so it
	 * stays null until initData has run.
	 */
	public HomePageinfor ReadCacheDate() {
		return mOpenCache ? CacheManager.defaultManager().ReadHomePageinforCache(mContext, url,
				fragmentInfo.getCustomizeTabId()) : null;
	}
	/**
	 * The framework needs this no-argument constructor to re-create the fragment. The two-argument
	 * constructor below is why the ValidFragment lint check is suppressed.
	 */
	public Home_PageLayout15Fragment() {
	}

	public Home_PageLayout15Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}
	
	@Override
	public void didClick(View view, int position) {
		
	}
	
	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		onCancelLoadingDialog();
	}
	@Override
	public void httpRequestDidFinish(HttpRequester request, String requestId, String data) {
		// The dialog is dismissed first on success, as on failure, so a reply of any kind closes
		// it.
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(data)) {
		}else if (mOpenCache) {
		}

	}

	public void initData() {
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		// Both values sent here are set in onCreateView (the tab id now, the server address on the
		// next line), so this must not run before the view is created.
		Map<String, String> loginModel = new HashMap<String, String>();
		loginModel.put("customizetabId", customizedTabId);
		loginModel.put("jsoncallback", "apps123callback");
		// The same url string later serves as the cache key in ReadCacheDate.
		url = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getHomePage.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}
		// Passing this as the listener sends the outcome to httpRequestDidFinish or
		// httpRequestDidFail.
		request.post(this, url, loginModel);
	}

	public void initView(final View view) {

	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Kept for the loading text and the cache lookup. It is set here, before onCreateView
		// runs.
		mContext=getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		resources = getActivity().getResources();
		view = inflater.inflate(R.layout.fragment_home_page_layout15, container,false);
		this.customizedTabId = fragmentInfo.getCustomizeTabId();
		this.ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		navigationBarLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.appsFragmentGetNavigationView();
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Inflated without a parent and then added with match-parent params, so the logo view
		// fills the navigation bar.
		viewlgo = inflater.inflate(R.layout.fragment_home_page_layout15_logo, null);
		navigationBarLayout.addView(viewlgo, lp);
		LinearLayout liner = (LinearLayout) viewlgo.findViewById(R.id.liner_distance);
		liner.setOnClickListener(new ShopClickListener(this));
		initView(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Removed before the base teardown because onCreateView adds a fresh logo view each time.
		// Without this step, copies would pile up in the shared bar.
		navigationBarLayout.removeView(viewlgo);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows the navigation bar on each resume, since the logo lives there.
		super.showNavigationBar(true);
	}

}
