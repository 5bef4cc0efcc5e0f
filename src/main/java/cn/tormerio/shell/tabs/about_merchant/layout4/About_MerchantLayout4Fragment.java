/*
 * Screen that shows a merchant's company details: name, contact lines, an HTML description in a
 * WebView and an auto-advancing picture banner, all inside a pull-to-refresh scroll view. onResume
 * posts a request the first time, and redraws from the held data after that. Responses are parsed
 * into companyInfors, saved to the cache when caching is on, and drawn by processData. Failed or
 * empty responses fall back to cached data. BannerHandler moves the banner every two seconds;
 * dragging stops it, settling restarts it, and onDestroyView cancels it.
 */
package cn.tormerio.shell.tabs.about_merchant.layout4;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsPageShowAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.PageClickCallback;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsPullToRefreshScrollView;
import cn.tormerio.base.views.AppsViewPagerScrollView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class About_MerchantLayout4Fragment extends AppsRootFragment implements 
	OnPageChangeListener,View.OnClickListener,PageClickCallback, HttpRequestListener, LoadingCancelListener{
	
	private AppsPageShowAdapter mAppsPageShowAdapter;
	/**
	 * The list passed to the adapter's constructor and again to setCount after each refill;
	 * processData clears and rebuilds it in place.
	 */
	ArrayList<AppsImageView> AppsImageViewList;
	private AppsPageControl appsPageControl;
	
	ViewPager viewPager;
	
	private TextView mCompanyName;
	private TextView mCompanyAddress;
	private TextView mCompanyPhone;
	private TextView mCompanyEmail;
	private TextView mCompanyFox;
	private TextView mPostCode;
	private CompanyInfors companyInfors;
	private ImageView mImageViewIcon;
	private LinearLayout mRelativeLayout;
	private ImageView mLocationImageView;
	private AppsEmptyView mAppsEmptyView;
	public WebView webView;
	public View popView;
	private AppsViewPagerScrollView mScrollView;
	private LinearLayout mCallBt;
	private LinearLayout MapLocation;
	private String ServerUrL;
	private HttpRequester request;
	private String mUrl;
	protected LoadingDialog loadingDialog;
	private Context mContext;
	private Resources resources;
	
	private AppsPullToRefreshScrollView mAppsPullToRefreshScrollView;
	public int mChooseTab = 2;

	/**
	 * Used both as the banner timer's message code and as the last argument to saveAndClear;
	 * BannerHandler matches the literal 1, so the two must stay equal.
	 */
	private final int PAGE_SHOW = 1;
	/**
	 * Picture URLs copied from the company data; one AppsImageView is built per entry.
	 */
	private ArrayList<String> dataSource = new ArrayList<String>();
	private HashMap<String, Object> imageMap = new HashMap<String, Object>();
	/**
	 * Read from preferences in onCreateView, defaulting to false; when false, nothing is read from
	 * or written to the cache.
	 */
	protected Boolean mOpenCache = false;
	
	/**
	 * With caching on, a cached copy replaces companyInfors and is drawn; if there is none, the
	 * no-network empty view is shown whatever hasNet says. With caching off, the views are left as
	 * they were.
	 */
	public void DealCacheView(boolean hasNet)
	{
		if(mOpenCache)
		{
			CompanyInfors infors = ReadCacheDate();
			if(infors != null)
			{
				companyInfors = infors;
				if(companyInfors!=null)
				{
					mScrollView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setVisibility(View.GONE);
					processData();
				}else
				{
					mScrollView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					if(hasNet){
						mAppsEmptyView.setEmptyContentShow();
					}else{
						mAppsEmptyView.setNotNetShow();
					}
				}
			}else
			{
				mScrollView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setNotNetShow();
			}
		}
	}

	/**
	 * The cache is keyed by mUrl and the tab id, and mUrl is only set in initData, so a read
	 * before the first request uses a null URL.
	 */
	public CompanyInfors ReadCacheDate()
	{
		return mOpenCache ? CacheManager.defaultManager().ReadCompanyInforAboutMerchantCache(mContext, mUrl, this.fragmentInfo.getCustomizeTabId()) : null;
	}
	
	/**
	 * Dismisses the dialog and ends any pull-to-refresh before choosing between the cached copy
	 * and the no-network view.
	 */
	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		onCancelLoadingDialog();
		mAppsPullToRefreshScrollView.onRefreshComplete();
		if(mOpenCache)
		{
			DealCacheView(false);
		}else
		{
			mScrollView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setNotNetShow();
		}
	}
	@Override
	public void httpRequestDidFinish(HttpRequester requester, String tag, String unicodeResponseString) {
		
		onCancelLoadingDialog();
		mAppsPullToRefreshScrollView.onRefreshComplete();
		// An empty body counts as a reachable server with nothing new, so the cache is shown with
		// hasNet true.
		if(TextUtils.isEmpty(unicodeResponseString))
		{
			DealCacheView(true);
		}else{
			if(unicodeResponseString!=null)
			{
				try {
					JSONObject obj = AppsUtils.subStringToJSONObject(unicodeResponseString);
					if(obj!=null){
						// The raw response is cached before createFromJSON runs, so a body that
						// parses as JSON but fails to build is still cached.
						if(mOpenCache)
							CacheManager.defaultManager().saveAndClear(mContext, mUrl, this.fragmentInfo.getCustomizeTabId(), unicodeResponseString, PAGE_SHOW);
						companyInfors = CompanyInfors.createFromJSON(obj);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// If parsing threw or returned null, companyInfors keeps its earlier value, so
				// data from a previous load stays on screen.
				if(companyInfors!=null)
				{
					mScrollView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setVisibility(View.GONE);
					processData();
				}else
				{
					mScrollView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setEmptyContentShow();
				}
			}
		}
	}
	
	/**
	 * Each text line is the localized label plus the value, or the label alone when the value is
	 * empty; the name line has no label. The views and resources must already be set by init.
	 */
	protected void processData() {
		if(companyInfors!=null)
		{
			mScrollView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
			if(TextUtils.isEmpty(companyInfors.getName())){
				mCompanyName.setText("");
			}else{
				mCompanyName.setText(companyInfors.getName());
			}
			if(TextUtils.isEmpty(companyInfors.getEmail())){
				mCompanyEmail.setText(""+resources.getString(R.string.email_title));
			}else{
				mCompanyEmail.setText(resources.getString(R.string.email_title)+companyInfors.getEmail());
			}
			if(TextUtils.isEmpty(companyInfors.getFax())){
				mCompanyFox.setText(""+resources.getString(R.string.fax_title));
			}else{
				mCompanyFox.setText(resources.getString(R.string.fax_title)+companyInfors.getFax());
			}
			if(TextUtils.isEmpty(companyInfors.getAddress())){
				mCompanyAddress.setText(""+resources.getString(R.string.adress_title));
			}else{
				mCompanyAddress.setText(resources.getString(R.string.adress_title)+companyInfors.getAddress());
			}
			if(TextUtils.isEmpty(companyInfors.getPhone())){
				mCompanyPhone.setText(""+resources.getString(R.string.company_phone_title));
			}else{
				mCompanyPhone.setText(resources.getString(R.string.company_phone_title)+companyInfors.getPhone());
			}
			if(TextUtils.isEmpty(companyInfors.getPostCode())){
				mPostCode.setText(""+resources.getString(R.string.postcode_title));
			}else{
				mPostCode.setText(resources.getString(R.string.postcode_title)+companyInfors.getPostCode());
			}
			// The description is loaded as HTML with no base URL, so relative links in it have
			// nothing to resolve against.
			webView.loadDataWithBaseURL(null,companyInfors.getDetailDescription(),"text/html","utf-8",null);
			
			if(companyInfors!=null&&companyInfors.getPicArry() != null && companyInfors.getPicArry().size() > 0)
			{
				dataSource.clear();
				dataSource.addAll(companyInfors.getPicArry());

				// The list is emptied and the adapter told before new views are added, so the
				// pager never holds views that were removed.
				AppsImageViewList.clear();
				mAppsPageShowAdapter.notifyDataSetChanged();
				if(dataSource != null && dataSource.size() > 0){
					for(int i = 0;i<dataSource.size(); i++ ){
						AppsImageView imageView = new AppsImageView(mContext);
						imageView.startLoadImage(dataSource.get(i));
						AppsImageViewList.add(imageView);
					}
					viewPager.setAdapter(mAppsPageShowAdapter);
					mAppsPageShowAdapter.setCount(AppsImageViewList);
					if(AppsImageViewList != null && AppsImageViewList.size() > 0)
					{
						appsPageControl.setPageSize(AppsImageViewList.size());
						appsPageControl.setVisibility(View.VISIBLE);
						appsPageControl.setCurrentPage(0);
						// Removing first keeps one pending tick only; processData runs on every
						// onResume and would otherwise stack timers.
						mHandler.removeMessages(PAGE_SHOW);
						mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 2000);
					}
				}
			}else
			{
				// With no pictures the pager gets an empty list; INVISIBLE hides the page dots but
				// keeps their space in the layout.
				AppsImageViewList.clear();
				viewPager.setAdapter(mAppsPageShowAdapter);
				mAppsPageShowAdapter.setCount(AppsImageViewList);
				appsPageControl.setVisibility(View.INVISIBLE);
			}
			
		}else{
			mScrollView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setEmptyShow();
		}
	}
	@Override
	public void didClick(View view, final int position) {
	}
	/**
	 * When a swipe settles, the two-second countdown restarts. When the user starts dragging, it
	 * stops, so the banner does not move under their finger.
	 */
	@Override
	public void onPageScrollStateChanged(int state) 
	{
		if(state == ViewPager.SCROLL_STATE_SETTLING)
		{
			mHandler.removeMessages(PAGE_SHOW);
			mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 2000);
		}else if(state == ViewPager.SCROLL_STATE_DRAGGING)
		{
			mHandler.removeMessages(PAGE_SHOW);
		}
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int arg0) {
		// Keeps the dot indicator in step with the pager, whether the page was changed by a swipe
		// or by the timer.
		appsPageControl.setCurrentPage(arg0);
	}
	
	/**
	 * Needs mContext already set and the adapter already created, both done in onCreateView before
	 * this runs. The map and call buttons take their backgrounds from image files under the skin
	 * path. resources is assigned last, and processData depends on it.
	 */
	public void init(View mview){
		mRelativeLayout = (LinearLayout)mview.findViewById(R.id.homepage4_pagecontrol_relative);
		viewPager = (ViewPager)mview.findViewById(R.id.homepage4_viewpage);
		viewPager.setAdapter(mAppsPageShowAdapter);
		viewPager.setOnPageChangeListener(this);
		appsPageControl = (AppsPageControl)mview.findViewById(R.id.homepage4_pagecontrol);
		
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog,this);
		mAppsEmptyView = (AppsEmptyView)mview.findViewById(R.id.company_empty);
		mScrollView = (AppsViewPagerScrollView)mview.findViewById(R.id.company_scrollview);
		mCompanyName = (TextView)mview.findViewById(R.id.company_name);
		mCompanyAddress = (TextView)mview.findViewById(R.id.company_address);
		mCompanyEmail = (TextView)mview.findViewById(R.id.company_email);
		mCompanyPhone = (TextView)mview.findViewById(R.id.company_phone);
		mCompanyFox = (TextView)mview.findViewById(R.id.company_fox);
		mPostCode = (TextView)mview.findViewById(R.id.company_postCode);
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		webView = (WebView)mview.findViewById(R.id.company_despretion);
		MapLocation = (LinearLayout)mview.findViewById(R.id.map_location);
		String backgroundUrl = AppsDataInfo.getInstance(mContext).getSkinPath()+"/images/btn-location-01.png";
		Bitmap backgroundBmp = LocalImageStore.getInstance().getBitmap(mContext, backgroundUrl);
		MapLocation.setBackgroundDrawable(new BitmapDrawable(backgroundBmp));
		MapLocation.setOnClickListener(this);
		mCallBt = (LinearLayout)mview.findViewById(R.id.call_phone);
		String backgroundUrl2 = AppsDataInfo.getInstance(mContext).getSkinPath()+"/images/btn-tel-01.png";
		Bitmap backgroundBmp2 = LocalImageStore.getInstance().getBitmap(mContext, backgroundUrl2);
		mCallBt.setBackgroundDrawable(new BitmapDrawable(backgroundBmp2));
		mCallBt.setOnClickListener(this);
		resources = mContext.getResources();
	}
	
	/**
	 * The requester is created once and then reused. The URL built here is also the cache key, and
	 * the reply comes back to this fragment through httpRequestDidFinish or httpRequestDidFail.
	 */
	public void initData(){
		 if(request==null)
			 request = new HttpRequester(getActivity());
			Map<String, String> params = new HashMap<String, String>();
			params.put("customizetabId", fragmentInfo.getCustomizeTabId());
			params.put("jsoncallback", "apps123callback");
			mUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getAboutMerchant.action").toString();
			if(loadingDialog!=null){
				loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
			}
			request.post(About_MerchantLayout4Fragment.this, mUrl, params);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_phone:
			try {
			// ACTION_CALL dials at once rather than opening the dialer. Any exception from
			// starting it is swallowed, so a failed call has no visible effect.
			if(companyInfors!=null){
				if(!TextUtils.isEmpty(companyInfors.getPhone()))
				{
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+companyInfors.getPhone()));
			        mContext.startActivity(intent);
				}
			}
			} catch (Exception e) {
			}
			break;
		case R.id.map_location:
			// Does nothing until data has loaded. The map screen gets the company data as a
			// Serializable, plus this tab's id and title.
			if(companyInfors!=null){
				Bundle b = new Bundle();
				b.putSerializable("companyInfors", companyInfors);
				b.putString("customizetabId", fragmentInfo.getCustomizeTabId());
				b.putString("title", fragmentInfo.getTitle());
				About_MerchantLayout4MapFragment fragment = new About_MerchantLayout4MapFragment();
				fragment.setArguments(b);
				push(fragment, true);
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Sets the context and cache flag before anything else; init and ReadCacheDate both use
		// them.
		mContext = getActivity();
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		View view = inflater.inflate(R.layout.fragment_tabs_about_merchant_layout4, container, false); 
		
		// The adapter must exist before init, because init hands it to the ViewPager.
		AppsImageViewList = new ArrayList<AppsImageView>();
		mAppsPageShowAdapter = new AppsPageShowAdapter(mContext,AppsImageViewList);
		mAppsPageShowAdapter.setAppsImageViewListener(this);
		
		
		// The inflated layout becomes the only child of the pull-to-refresh scroll view, and that
		// wrapper is what this method returns.
		mAppsPullToRefreshScrollView = new AppsPullToRefreshScrollView(mContext, 1);
		mAppsPullToRefreshScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		ScrollView scrollView = mAppsPullToRefreshScrollView.getRefreshableView();
		scrollView.setFillViewport(true);
		scrollView.addView(view);
		mAppsPullToRefreshScrollView.setOnRefreshListener(new MerchantRefreshListener(this));
		
		init(view);
		// Attached after init because viewPager is only looked up there; the listener also gets
		// the inner scroll view.
		viewPager.setOnTouchListener(new ScrollTouchListener(this, scrollView));
		return mAppsPullToRefreshScrollView;
	}
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}
	@Override
	public void onResume() {
		// Only the first resume hits the network. Later ones redraw from memory, which also
		// restarts the banner timer through processData.
		if(companyInfors==null)
		{
			initData();
		}else
		{
			mScrollView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
			processData();
		}
		super.onResume();
	}
	@Override
	public void onDestroyView() {
		// Cancels pending banner ticks so the handler does not page a pager whose view has been
		// torn down; the weak reference only covers the fragment itself.
		mHandler.removeMessages(PAGE_SHOW);
		super.onDestroyView();
	}
    final Handler mHandler = new BannerHandler(this);
    // Advances the image pager to the next page every two seconds
    static class BannerHandler extends Handler
    {
        /**
         * Weak so that queued delayed messages do not keep a finished fragment in memory.
         */
        private final WeakReference<About_MerchantLayout4Fragment> mFragment;
        public BannerHandler(About_MerchantLayout4Fragment mFragment)
        {
            this.mFragment = new WeakReference<About_MerchantLayout4Fragment>(mFragment);
        }
        public void handleMessage(android.os.Message msg)
        {
            switch(msg.what)
            {
            case 1:
                About_MerchantLayout4Fragment fragment = mFragment.get();
                if(fragment == null)
                    break;
                ViewPager viewPager = fragment.viewPager;
                // Wraps to the first page after the last; with 3 pages, index 2 gives (2+1)%3 = 0.
                // The message then re-posts itself, so the cycle runs until removed.
                viewPager.setCurrentItem((fragment.viewPager.getCurrentItem()+1)%fragment.appsPageControl.getPageSize(), true);
                sendEmptyMessageDelayed(1,2000);
                break;
            }
        }
    }
    
    /**
     * Shows the same loading text that initData shows before posting its request.
     */
    public void showDialog()
    {
		if(loadingDialog!=null){
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}
    }
	
}
