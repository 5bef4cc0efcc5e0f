/*
 * Shows a merchant "about" page with the company name, an HTML description in a WebView and the
 * first picture, all inside a pull-to-refresh scroll view. onResume either requests the data from
 * the server, when nothing is loaded yet, or redraws what it already holds. Pull-to-refresh calls
 * initData again through Layout1RefreshListener. The HTTP callbacks close the loading dialog and
 * end the refresh animation, parse the reply into companyInfors, and store the raw reply when the
 * cache preference is on. An empty reply or a failure falls back to the cached copy, or else to
 * the empty view. companyInfors is the shared state that decides which of these branches runs.
 */
package cn.tormerio.shell.tabs.about_merchant.layout1;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPullToRefreshScrollView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsSplashActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class About_MerchantLayout1Fragment extends AppsRootFragment implements HttpRequestListener, LoadingCancelListener {
	private Context mContext;
	private LinearLayout mLinearLayoutContent;
	/**
	 * Server base address, read in onCreateView; initData appends the action path to it.
	 */
	private String ServerUrL;
	/**
	 * Set by initData before each post, so the callbacks and the cache calls that use it as a key
	 * always see it filled in.
	 */
	private String mUrl;
	/**
	 * Read from the "cache.data" preferences with a default of false; it gates both saving replies
	 * and reading them back.
	 */
	protected Boolean mOpenCache = false;
	private LoadingDialog loadingDialog;
	/**
	 * Stays null until a reply parses or a cache read succeeds. A later reply that fails to parse
	 * leaves the old value in place, so earlier data stays on screen.
	 */
	private CompanyInfors companyInfors;
	private HttpRequester request;
	private AppsImageView mImageViewIcon;
	private HashMap<String, Object> imageMap = new HashMap<String, Object>();
	public View popView;

	private TextView mCompanyName, mPostCode;
	private Resources resources;// 获取资源文件来获取资源
	private AppsEmptyView mAppsEmptyView;
	private AppsPullToRefreshScrollView mScrollView;
	public WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_tabs_about_merchant_layout1, container, false);

		mContext = getActivity();
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		mLinearLayoutContent = (LinearLayout) root.findViewById(R.id.content_linear);
		mCompanyName = (TextView) root.findViewById(R.id.company_name);
		webView = (WebView) root.findViewById(R.id.company_despretion);
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		mAppsEmptyView = (AppsEmptyView) root.findViewById(R.id.about_merchant_layout1_emptyview);
		// The empty view is sized to the full screen dimensions kept on AppsSplashActivity, so its
		// message fills the page while the content is hidden.
		mAppsEmptyView.getLayoutParams().height = AppsSplashActivity.screenHeight;
		mAppsEmptyView.getLayoutParams().width = AppsSplashActivity.screenWidth;

		// The inflated layout becomes the only child of the refreshable ScrollView, and this
		// wrapper, not root, is what onCreateView returns. Fill-viewport lets short content still
		// stretch to the full height.
		mScrollView = new AppsPullToRefreshScrollView(mContext, 1);
		ViewGroup.LayoutParams viewPagerParmas = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mScrollView.setLayoutParams(viewPagerParmas);
		ScrollView scrollView = mScrollView.getRefreshableView();
		scrollView.setFillViewport(true);
		scrollView.addView(root);
		mScrollView.setOnRefreshListener(new Layout1RefreshListener(this));
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		mImageViewIcon = (AppsImageView) root.findViewById(R.id.company_imageView);
		ViewGroup.LayoutParams paramsLogo = mImageViewIcon.getLayoutParams();
		// The ratio 640/300 (about 2.13) goes to fitScreenWidth, so the logo height follows the
		// screen width rather than the layout file.
		paramsLogo.height = CommonUtils.fitScreenWidth(getActivity(), 640 / 300F);
		resources = mContext.getResources();
		return mScrollView;
	}

	@Override
	public void onResume() {
		// The first resume, or any resume before data arrives, starts a request. Later resumes
		// only redraw the held data without going to the network.
		if (companyInfors == null) {
			initData();
		} else {
			mLinearLayoutContent.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
			processData();
		}

		super.onResume();
	}

	// 从网络请求数据
	final void initData() {
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("customizetabId", fragmentInfo.getCustomizeTabId());
		paramsMap.put("jsoncallback", "apps123callback");
		mUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getAboutMerchant.action").toString();
		if (loadingDialog != null)
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		request.post(this, mUrl, paramsMap);
	}

	/**
	 * Does nothing when the cache is off, so the views keep their current state. With the cache
	 * on, a cached object replaces companyInfors and is drawn. When the cache yields nothing, the
	 * no-network message is shown.
	 */
	public void DealCacheView(boolean IsNull) {
		if (mOpenCache) {
			CompanyInfors mInfors = ReadCacheDate();
			if (mInfors != null) {
				companyInfors = mInfors;
				if (companyInfors != null) {
					if (companyInfors.getPicArry() != null && companyInfors.getPicArry().size() > 0) {
						mImageViewIcon.startReSizeLoadImage(companyInfors.getPicArry().get(0), 0, true, imageMap);
					}
					mLinearLayoutContent.setVisibility(View.VISIBLE);
					mAppsEmptyView.setVisibility(View.GONE);
					processData();
				} else {
					mLinearLayoutContent.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					if (IsNull) {
						mAppsEmptyView.setEmptyContentShow();
					} else {
						mAppsEmptyView.setNotNetShow();
					}
				}
			} else {
				mLinearLayoutContent.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setNotNetShow();
			}
		}
	}

	/**
	 * Returns null when caching is off. Otherwise it reads the entry keyed by the request URL and
	 * the tab id that httpRequestDidFinish stored.
	 */
	public CompanyInfors ReadCacheDate() {
		if (mOpenCache) {
			// 读缓存
			return CacheManager.defaultManager().ReadCompanyInforAboutMerchantCache(mContext, mUrl, fragmentInfo.getCustomizeTabId());
		} 
		return null;
	}

	public String getTabId() {
		return fragmentInfo.getCustomizeTabId();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String tag, String result) {
		onCancelLoadingDialog();
		mScrollView.onRefreshComplete();
		if (!TextUtils.isEmpty(result)) {
			if (result != null) {
				try {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(result);
					if (jsonObject != null) {
						// The raw reply is cached only after it converts to a JSONObject, and
						// before the model is built from it.
						if (mOpenCache) {
							CacheManager.defaultManager().saveAndClear(mContext, mUrl, fragmentInfo.getCustomizeTabId(), result, 1);
						}
						companyInfors = CompanyInfors.createFromJSON(jsonObject);
					}
				} catch (Exception e) {
					// A parse error is only printed. The check below then decides on whatever
					// companyInfors already held.
					e.printStackTrace();
				}

				if (companyInfors != null) {
					mLinearLayoutContent.setVisibility(View.VISIBLE);
					mAppsEmptyView.setVisibility(View.GONE);
					processData();
				} else {
					mLinearLayoutContent.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setEmptyContentShow();
				}
			}
		} else {
			DealCacheView(true);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String tag) {
		onCancelLoadingDialog();
		mScrollView.onRefreshComplete();
		if (mOpenCache) {
			DealCacheView(false);
		} else {
			mLinearLayoutContent.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setNotNetShow();
		}
	}

	/**
	 * Callers invoke this after companyInfors is set. It fills the name, an empty string when the
	 * name is blank, then the description and the first picture.
	 */
	protected void processData() {
		if (companyInfors == null) {
			loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		}
		if (companyInfors != null) {
			if (TextUtils.isEmpty(companyInfors.getName())) {
				mCompanyName.setText("");
			} else {
				mCompanyName.setText(companyInfors.getName());
			}
			// The description is loaded as HTML in UTF-8 with no base URL. It is reloaded on every
			// call, including each resume.
			webView.loadDataWithBaseURL(null, companyInfors.getDetailDescription(), "text/html", "utf-8", null);
			if (companyInfors != null && companyInfors.getPicArry() != null && companyInfors.getPicArry().size() > 0) {
				mImageViewIcon.startReSizeLoadImage(companyInfors.getPicArry().get(0), 0, true, imageMap);
			}
		}
	}
}
