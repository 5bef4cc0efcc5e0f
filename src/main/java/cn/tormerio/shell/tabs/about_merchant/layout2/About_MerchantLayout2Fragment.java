/*
 * Shows a merchant page with the name, email, fax, address, phone, postcode, an HTML description
 * and the first picture inside a pull-to-refresh scroll view, plus a button that dials the phone
 * number. onResume fetches from the server while nothing is loaded and otherwise redraws the held
 * data. Pull-to-refresh calls initData again through Layout2RefreshListener. Replies are parsed
 * into companyInfors, and the raw text is cached when the cache preference is on. Empty replies
 * and failures fall back to the cached copy; when that is missing, earlier data is kept before the
 * empty view is shown.
 */
package cn.tormerio.shell.tabs.about_merchant.layout2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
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

public class About_MerchantLayout2Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, LoadingCancelListener {
	private Context mContext;
	public int mChooseTab = 2;
	private LinearLayout mLinearLayoutContent;
	private String ServerUrL;
	private String mUrl;
	/**
	 * Read from the "cache.data" preferences with a default of false; it gates both saving replies
	 * and reading them back.
	 */
	protected Boolean mOpenCache = false;
	private LoadingDialog loadingDialog;
	/**
	 * Null until a reply parses or a cache read succeeds. The call button, onResume and the cache
	 * fallback all depend on it.
	 */
	private CompanyInfors companyInfors;
	private HttpRequester request;
	private AppsImageView mImageViewIcon;
	private HashMap<String, Object> imageMap = new HashMap<String, Object>();
	public View popView;

	/**
	 * Each contact field shows its resource title, followed by the value when there is one.
	 */
	private TextView mCompanyName, mCompanyEmail, mPostCode, mCompanyPhone, mCompanyAddress, mCompanyFox;
	private Resources resources;// 获取资源文件来获取资源
	private Button mCallBt;
	private AppsEmptyView mAppsEmptyView;
	private AppsPullToRefreshScrollView mScrollView;
	public WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_tabs_about_merchant_layout2, container, false);

		mContext = getActivity();
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		mAppsEmptyView = (AppsEmptyView) root.findViewById(R.id.about_merchant_emptyview);
		// Sized to the full screen dimensions kept on AppsSplashActivity, so the empty message
		// fills the page while the content is hidden.
		mAppsEmptyView.getLayoutParams().height = AppsSplashActivity.screenHeight;
		mAppsEmptyView.getLayoutParams().width = AppsSplashActivity.screenWidth;

		mScrollView = new AppsPullToRefreshScrollView(mContext, 1);
		ViewGroup.LayoutParams viewPagerParmas = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mScrollView.setLayoutParams(viewPagerParmas);
		ScrollView scrollView = mScrollView.getRefreshableView();
		scrollView.setFillViewport(true);
		// The inflated layout becomes the child of the refreshable ScrollView, and this wrapper is
		// what onCreateView returns.
		scrollView.addView(root);
		mScrollView.setOnRefreshListener(new Layout2RefreshListener(this));
		mLinearLayoutContent = (LinearLayout) root.findViewById(R.id.content_linear);
		mCompanyName = (TextView) root.findViewById(R.id.company_name);
		mCompanyAddress = (TextView) root.findViewById(R.id.company_address);
		mCompanyEmail = (TextView) root.findViewById(R.id.company_email);
		mCompanyPhone = (TextView) root.findViewById(R.id.company_phone);
		mCompanyFox = (TextView) root.findViewById(R.id.company_fox);
		mPostCode = (TextView) root.findViewById(R.id.company_postCode);
		webView = (WebView) root.findViewById(R.id.company_despretion);
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		mImageViewIcon = (AppsImageView) root.findViewById(R.id.company_imageView);
		ViewGroup.LayoutParams paramsLogo = mImageViewIcon.getLayoutParams();
		// The ratio 640/300 (about 2.13) goes to fitScreenWidth, so the picture height follows the
		// screen width.
		paramsLogo.height = CommonUtils.fitScreenWidth(getActivity(), 640 / 300F);
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		mCallBt = (Button) root.findViewById(R.id.call_phone);
		// 设置按钮背景样式
		String bg_button = "assets/projectinfo/www/css/skin-" + AppsDataInfo.getInstance(mContext).getHomePageSkin() + "/images/about-btn-tel-01.png";
		// The call button's image comes from the local image store, under a path that depends on
		// the current home page skin.
		Bitmap bitmap_btn = LocalImageStore.getInstance().getBitmap(mContext, bg_button);
		mCallBt.setBackgroundDrawable(new BitmapDrawable(bitmap_btn));
		mCallBt.setOnClickListener(this);
		resources = mContext.getResources();
		return mScrollView;
	}

	@Override
	public void onResume() {
		// Unlike the refresh callbacks, a redraw here makes the whole scroll view visible rather
		// than only the content layout.
		if (companyInfors == null) {
			initData();
		} else {
			mScrollView.setVisibility(View.VISIBLE);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_phone:
			// 电话事件
			try {
				if (companyInfors != null && !TextUtils.isEmpty(companyInfors.getPhone())) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + companyInfors.getPhone()));
					mContext.startActivity(intent);
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing when the cache is off. A cache hit replaces companyInfors. Otherwise data
	 * loaded earlier stays and is redrawn. Only when neither exists does the empty view show, with
	 * the empty-content message for true and the no-network message for false.
	 */
	public void DealCacheView(boolean IsNull) {
		if (mOpenCache) {
			CompanyInfors mInfors = ReadCacheDate();
			if (mInfors != null) {
				companyInfors = mInfors;
			}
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

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String tag, String result) {
		// The dialog and the refresh animation close first, so every branch leaves them stopped.
		onCancelLoadingDialog();
		mScrollView.onRefreshComplete();
		if (!TextUtils.isEmpty(result)) {
			if (result != null) {
				try {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(result);
					if (jsonObject != null) {
						// Caching happens only after the reply converts to a JSONObject, and
						// before the model is built.
						if (mOpenCache) {
							CacheManager.defaultManager().saveAndClear(mContext, mUrl, fragmentInfo.getCustomizeTabId(), result, 1);
						}
						companyInfors = CompanyInfors.createFromJSON(jsonObject);
					}
				} catch (Exception e) {
					// A parse error is only printed, so the check below uses whatever
					// companyInfors held before.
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
			// Passing true means that, with nothing cached or loaded, a failed request shows the
			// empty-content message rather than no-network.
			DealCacheView(true);
		} else {
			mLinearLayoutContent.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setNotNetShow();
		}
	}

	protected void processData() {
		if (companyInfors != null) {
			if (TextUtils.isEmpty(companyInfors.getName())) {
				mCompanyName.setText("");
			} else {
				mCompanyName.setText(companyInfors.getName());
			}
			
			if (TextUtils.isEmpty(companyInfors.getEmail())) {
				mCompanyEmail.setText(""+resources.getString(R.string.email_title));
			} else {
				mCompanyEmail.setText(resources.getString(R.string.email_title)+companyInfors.getEmail());
			}
			if (TextUtils.isEmpty(companyInfors.getFax())) {
				mCompanyFox.setText(""+resources.getString(R.string.fax_title));
			} else {
				mCompanyFox.setText(resources.getString(R.string.fax_title)+companyInfors.getFax());
			}
			
			if (TextUtils.isEmpty(companyInfors.getAddress())) {
				mCompanyAddress.setText("" +resources.getString(R.string.adress_title));
			} else {
				mCompanyAddress.setText(resources.getString(R.string.adress_title) + companyInfors.getAddress());
			}
			
			if (TextUtils.isEmpty(companyInfors.getPhone())) {
				mCompanyPhone.setText(""+resources.getString(R.string.company_phone_title));
			} else {
				mCompanyPhone.setText(resources.getString(R.string.company_phone_title)+ companyInfors.getPhone());
			}
			if (TextUtils.isEmpty(companyInfors.getPostCode())) {
				mPostCode.setText(""+resources.getString(R.string.postcode_title));
			} else {
				mPostCode.setText(resources.getString(R.string.postcode_title)+companyInfors.getPostCode());
			}

			// The description is loaded as UTF-8 HTML with no base URL, and the first picture is
			// reloaded on each call.
			webView.loadDataWithBaseURL(null, companyInfors.getDetailDescription(), "text/html", "utf-8", null);
			if (companyInfors != null && companyInfors.getPicArry() != null && companyInfors.getPicArry().size() > 0) {
				mImageViewIcon.startReSizeLoadImage(companyInfors.getPicArry().get(0), 0, true, imageMap);
			}
		}
	}
}
