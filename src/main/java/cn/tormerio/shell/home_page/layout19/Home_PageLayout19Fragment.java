/*
 * Home page fragment for layout 19: it shows a banner carousel of up to five images above six text
 * labels that open tabs, and adds a logo bar to the navigation view. onCreateView builds the
 * adapter and views, then either requests the banner data from the server or rebuilds the carousel
 * from a HomePageinfor it already holds. The request callbacks fill the carousel from the response
 * or from the cache, or fall back to a single theme icon. SlideHandler slides the carousel by
 * reposting PAGE_SHOW every three seconds; dragging, clicks and destruction remove that message,
 * and select pushes the fragment of the chosen tab.
 */
package cn.tormerio.shell.home_page.layout19;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowHomePageAdapter;
import cn.tormerio.base.PageClickCallback;
import cn.tormerio.base.HomePageClickCallback;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Home_PageLayout19Fragment extends AppsRootFragment implements
		OnPageChangeListener, View.OnClickListener, PageClickCallback,
		HomePageClickCallback, HttpRequestListener {
	/**
	 * Set only when select pushes a tab whose system name is More; sendDirect casts it to
	 * AppsMoreFragment to route tabs past position 4.
	 */
	AppsRootFragment moreFragment;
	/** 服务器地址 */
	private String ServerUrL;
	View homepage19_logo;
	protected LoadingDialog loadingDialog;
	/** 上下文 */
	private Context mContext;
	private LinearLayout mRelativeLayout;
	private RelativeLayout mRelativeLayoutBg;
	/** page适配器 */
	private AppsShowHomePageAdapter mAppsPageShowAdapter;
	ViewPager viewPager;
	private String logoImageUrl = "";
	/**
	 * Message code for auto-sliding; SlideHandler matches it as the literal 1, so the two values
	 * must stay equal.
	 */
	private final int PAGE_SHOW = 1;
	private HomePageinfor mHomePageinfor;// 广告轮播实例
	/**
	 * The same map is handed to every startReSizeLoadImageForHp1415 call, in each of the fill
	 * paths.
	 */
	private HashMap<String, Object> imageMap = new HashMap<String, Object>();// 广告轮播需要的图片内容的容器
	/**
	 * Created once in onCreateView and afterwards only cleared and refilled, so the same instance
	 * is given to the adapter and read by SlideHandler.
	 */
	ArrayList<AppsFitnessImageView> AppsImageViewList;// 轮播图片视图的容器
	ArrayList<String> picArry = new ArrayList<String>();
	HttpRequester request;
	String url;
	private AppsPageControl appsPageControl;
	/**
	 * Image URLs of the current banner; only the first five become views.
	 */
	private ArrayList<String> dataSource = new ArrayList<String>();
	/** 判断是否启用布局缓存 */
	protected Boolean mOpenCache = false;

	/**
	 * Scale from the 235 design height to the fitted menu height; it stays 0 when there is no menu
	 * background bitmap, which makes every label's top padding 0.
	 */
	protected float times = 0.0f;

	public Home_PageLayout19Fragment() {
	}

	public Home_PageLayout19Fragment(AppsFragmentActivity activity,
			int containerId) {
		super(activity, containerId);
	}

	/**
	 * Uses the cached HomePageinfor when caching is on, otherwise whatever mHomePageinfor already
	 * holds, and shows the logo fallback when that has no pictures. Called when the request fails
	 * or returns an empty body.
	 */
	public void DealCacheView() {
		if (mOpenCache) {
			mHomePageinfor = ReadCacheDate();
		}

		if ((mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor
				.getPicArry().size() > 0)) {
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null
					&& mHomePageinfor.getPicArry().size() > 0) {
				// Cleared before the refill, so a second fill replaces the banner list instead of
				// appending to it.
				dataSource.clear();
				dataSource.addAll(mHomePageinfor.getPicArry());
				if (dataSource != null && dataSource.size() > 0) {
					// The old views are removed and the adapter is notified before any new view is
					// built.
					AppsImageViewList.clear();
					mAppsPageShowAdapter.notifyDataSetChanged();
					int count = 1;
					// Caps the carousel at five pages: 3 URLs give 3 pages, while 8 URLs give 5
					// and the other 3 are ignored.
					if (dataSource.size() < 5) {
						count = dataSource.size();
					} else {
						count = 5;
					}
					for (int i = 0; i < count; i++) {
						AppsFitnessImageView ad = new AppsFitnessImageView(
								mContext);
						String url = dataSource.get(i);
						ad.startReSizeLoadImageForHp1415(url, 0, true, imageMap);
						AppsImageViewList.add(ad);
					}
					mAppsPageShowAdapter.setCount(AppsImageViewList);
					if (AppsImageViewList != null
							&& AppsImageViewList.size() > 0) {
						appsPageControl.setPageSize(AppsImageViewList.size());
						appsPageControl.setCurrentPage(0);
						// Starts the auto-slide; from here on SlideHandler reposts the message
						// itself.
						mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
					}
				}
			}
		} else {
			// No pictures in cache or memory, so the single theme icon is shown instead.
			setDefaultImageLogo();
		}
	}

	/**
	 * Returns the HomePageinfor cached under the request url and tab id, or null when caching is
	 * off; url is set only in initData, so the lookup depends on initData having run first.
	 */
	public HomePageinfor ReadCacheDate() {
		if (mOpenCache) {
			return CacheManager.defaultManager().ReadHomePageinforCache(
					mContext, url, getCustomizetabId());
		} else {
			return null;
		}
	}

	@Override
	public void didClick(View arg0, int index) {
	}

	/**
	 * Sent as customizetabId in the request, and used together with url as the cache key.
	 */
	public String getCustomizetabId() {
		return AppsDataInfo.getInstance(mContext).getHomePageCustomizeTabId();
	}

	@Override
	public void httpRequestDidFail(HttpRequester arg0, String url) {
		// On failure the dialog is closed and the carousel comes from the cache, or from the logo
		// image when caching is off.
		onCancelLoadingDialog();
		if (mOpenCache) {
			DealCacheView();
		} else {
			setDefaultImageLogo();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String requestTag,
			String jsonString) {
		onCancelLoadingDialog();
		// An empty body takes the same path as a cache fallback; with caching off DealCacheView
		// still uses any mHomePageinfor already held.
		if (TextUtils.isEmpty(jsonString)) {
			DealCacheView();
			return;
		}
		JSONObject jsonObject = AppsUtils.subStringToJSONObject(jsonString);
		// A body that does not parse to a JSONObject leaves the carousel as it is: neither images
		// nor the logo fallback are set.
		if (jsonObject != null) {
			// The raw response is saved under url and tab id before it is parsed, so a later
			// failed request can rebuild the carousel from it.
			if (mOpenCache) {
				CacheManager.defaultManager().saveAndClear(mContext, url,
						getCustomizetabId(), jsonString, 1);
			}
			// Replaces any earlier banner data; a parsed result without pictures drops to the logo
			// fallback below.
			mHomePageinfor = AppsUtils.jsonPasonHomePage1415(jsonObject);
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null
					&& mHomePageinfor.getPicArry().size() > 0) {
				if (mHomePageinfor != null
						&& mHomePageinfor.getPicArry() != null
						&& mHomePageinfor.getPicArry().size() > 0) {
					dataSource.clear();
					dataSource.addAll(mHomePageinfor.getPicArry());
					if (dataSource != null && dataSource.size() > 0) {
						AppsImageViewList.clear();
						mAppsPageShowAdapter.notifyDataSetChanged();
						int count = 1;
						if (dataSource.size() < 5) {
							count = dataSource.size();
						} else {
							count = 5;
						}
						for (int i = 0; i < count; i++) {
							AppsFitnessImageView ad = new AppsFitnessImageView(
									mContext);
							String url = dataSource.get(i);
							ad.startReSizeLoadImageForHp1415(url, 0, true,
									imageMap);
							AppsImageViewList.add(ad);
						}
						mAppsPageShowAdapter.setCount(AppsImageViewList);
						if (AppsImageViewList != null
								&& AppsImageViewList.size() > 0) {
							appsPageControl.setPageSize(AppsImageViewList
									.size());
							appsPageControl.setCurrentPage(0);
							mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
						}
					}
				}
			} else {
				setDefaultImageLogo();
			}
		}
	}

	/** 初始化轮播图广告网络请求 */
	public void initData() {
		// Created on the first call and reused on later ones.
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("customizetabId", getCustomizetabId());
		dataMap.put("jsoncallback", "apps123callback");
		// Kept in the field because ReadCacheDate and the cache save use it as their key.
		url = new StringBuffer().append(ServerUrL)
				.append("/Apps123/tabs_getHomePage.action").toString();

		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		// The reply arrives in httpRequestDidFinish or httpRequestDidFail, and both close the
		// loading dialog.
		request.post(this, url, dataMap);
	}

	/** 初始化控件 */
	public void initViews(View view) {
		// Must run after onCreateView has created the adapter, because the pager is bound to it
		// here.
		mRelativeLayout = (LinearLayout) view
				.findViewById(R.id.homepage19_pagecontrol_relative);
		viewPager = (ViewPager) view.findViewById(R.id.homepage19_viewpage);
		viewPager.setAdapter(mAppsPageShowAdapter);
		viewPager.setOnPageChangeListener(this);
		LinearLayout mLinearLayout = (LinearLayout) view.findViewById(R.id.homepage9_icon_relative);
			Bitmap menuBitmap = AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
			if (menuBitmap != null) {
				// Fits a 320 by 235 box to the screen, then fits again at the resulting width to
				// get the height. times is that height over 235: a fitted height of 470 gives
				// times 2.0 and top paddings of 170 and 120 on the labels.
				int[] defualtSize = CommonUtils.fitSize(getActivity(), 320, 235);
				int defualtHeight = CommonUtils.fitSize(getActivity(), defualtSize[0], (float) 235)[1];
				RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mLinearLayout.getLayoutParams();
				times = (float) defualtHeight / (float) 235;
				mParams.width = defualtSize[0];
				mParams.height = defualtHeight;
				mLinearLayout.setLayoutParams(mParams);
				mLinearLayout.setBackgroundDrawable(new BitmapDrawable(menuBitmap));
			}
			//底栏
			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated and added to the navigation view each time the view is created;
			// onDestroyView only hides it.
			homepage19_logo = inflater.inflate(
					R.layout.base_homepage_logo_bar, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			((ViewGroup) getNavigationView()).addView(homepage19_logo, params);
			ImageView mImageView = (ImageView) homepage19_logo.findViewById(R.id.base_homepage_logo_bar_image);
				Bitmap giveBitmap = AppsDataInfo.getInstance(
						mContext).getHomepageLayoutLogo();
				if (giveBitmap != null) {
					mImageView.setBackgroundDrawable(new BitmapDrawable(
							giveBitmap));
				}
			appsPageControl = (AppsPageControl) view.findViewById(R.id.homepage19_pagecontrol);
			mRelativeLayoutBg = (RelativeLayout) view.findViewById(R.id.homepage19_bg);
			mRelativeLayoutBg.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo.getInstance(getActivity()).getHomepageBackground()));
			AppsDataInfo.getInstance(getActivity()).getAllTabList();
			// Each label parses the color inside its own try block, so a malformed color leaves
			// that label's text color at its layout default while the padding set just before
			// still applies.
			String textColor=CommonUtils.getTextColor(AppsDataInfo.getInstance(getActivity()).getHomePageTextColor());
			TextView mTextView1 = (TextView) view.findViewById(R.id.homepage19_textview1);
			mTextView1.setOnClickListener(this);
			try {
				mTextView1.setPadding(0, (int)(times*85), 0, 0);
				mTextView1.setTextColor(Color.parseColor(textColor));
			} catch (Exception ex) {//颜色格式错误
			}
			TextView mTextView2 = (TextView) view.findViewById(R.id.homepage19_textview2);
			mTextView2.setOnClickListener(this);
			try {
				mTextView2.setPadding(0, (int)(times*85), 0, 0);
				mTextView2.setTextColor(Color.parseColor(textColor));
			} catch (Exception ex) {//颜色格式错误
			}
			TextView mTextView3 = (TextView) view.findViewById(R.id.homepage19_textview3);
			mTextView3.setOnClickListener(this);
			try {
				mTextView3.setPadding(0, (int)(times*85), 0, 0);
				mTextView3.setTextColor(Color.parseColor(textColor));
			} catch (Exception ex) {//颜色格式错误
			}
			TextView mTextView4 = (TextView) view.findViewById(R.id.homepage19_textview4);
			mTextView4.setOnClickListener(this);
			try {
				// The lower three labels use 60 design units of top padding instead of 85.
				mTextView4.setPadding(0, (int)(times*60), 0, 0);
				mTextView4.setTextColor(Color.parseColor(textColor));
			} catch (Exception ex) {//颜色格式错误
			}
			TextView mTextView5 = (TextView) view.findViewById(R.id.homepage19_textview5);
			mTextView5.setOnClickListener(this);
			try {
				mTextView5.setPadding(0, (int)(times*60), 0, 0);
				mTextView5.setTextColor(Color.parseColor(textColor));
			} catch (Exception ex) {//颜色格式错误
			}
			TextView mTextView6 = (TextView) view.findViewById(R.id.homepage19_textview6);
			mTextView6.setOnClickListener(this);
			try {
				mTextView6.setPadding(0, (int)(times*60), 0, 0);
				mTextView6.setTextColor(Color.parseColor(textColor));
			} catch (Exception ex) {//颜色格式错误
			}
			
			// Titles are assigned by position from the home page tab list, so with fewer than six
			// tabs the remaining labels keep their layout text.
			if(!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()){
				List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
					if(homePageTabList.size()>0){
						mTextView1.setText(homePageTabList.get(0).getTitle());
					}
					if(homePageTabList.size()>1){
						mTextView2.setText(homePageTabList.get(1).getTitle());
					}
					if(homePageTabList.size()>2){
						mTextView3.setText(homePageTabList.get(2).getTitle());
					}
					if(homePageTabList.size()>3){
						mTextView4.setText(homePageTabList.get(3).getTitle());
					}
					if(homePageTabList.size()>4){
						mTextView5.setText(homePageTabList.get(4).getTitle());
					}
					if(homePageTabList.size()>5){
						mTextView6.setText(homePageTabList.get(5).getTitle());
					}
			}
			
			
	}

	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onClick(View view) {
		// Any click stops the auto-slide; it restarts only once the pager settles after a swipe.
		mHandler.removeMessages(PAGE_SHOW);
		switch (view.getId()) {
		// Each label maps to one position in fragmentList, from 0 for the first label to 5 for the
		// sixth.
		case R.id.homepage19_textview1: {
			select(0);
		}
			break;
		case R.id.homepage19_textview2: {
			select(1);
		}
			break;
		case R.id.homepage19_textview3: {
			select(2);
		}
			break;
		case R.id.homepage19_textview4: {
			select(3);
		}
			break;
		case R.id.homepage19_textview5: {
			select(4);
		}
			break;
		case R.id.homepage19_textview6: {
			select(5);
		}
			break;

		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_layout19,
				container, false);

		mContext = getActivity();
		// Read again each time the view is created, with false as the default.
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data",
				"OpenCache", false, 2);
		// A new view list and adapter are made for each view creation; initViews binds the pager
		// to this adapter, so it must run afterwards.
		AppsImageViewList = new ArrayList<AppsFitnessImageView>();
		mAppsPageShowAdapter = new AppsShowHomePageAdapter(mContext,
				AppsImageViewList);
		mAppsPageShowAdapter.setAppsShowImageViewListener(this);
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		initViews(view);
		// On first creation the data is fetched. When the view is recreated while banner data is
		// still held, the carousel is rebuilt from memory without a request.
		if (mHomePageinfor == null) {
			initData();
		} else {
			if ((mHomePageinfor != null
					&& mHomePageinfor.getPicArry() != null && mHomePageinfor
					.getPicArry().size() > 0)) {
				if (mHomePageinfor != null
						&& mHomePageinfor.getPicArry() != null
						&& mHomePageinfor.getPicArry().size() > 0) {
					dataSource.clear();
					dataSource.addAll(mHomePageinfor.getPicArry());
					AppsImageViewList.clear();
					mAppsPageShowAdapter.notifyDataSetChanged();
					if (dataSource != null && dataSource.size() > 0) {
						int count = 1;
						if (dataSource.size() < 5) {
							count = dataSource.size();
						} else {
							count = 5;
						}
						for (int i = 0; i < count; i++) {
							AppsFitnessImageView ad = new AppsFitnessImageView(
									mContext);
							String url = dataSource.get(i);
							ad.startReSizeLoadImageForHp1415(url, 0, true,
									imageMap);
							AppsImageViewList.add(ad);
						}
						mAppsPageShowAdapter.setCount(AppsImageViewList);
						if (AppsImageViewList != null
								&& AppsImageViewList.size() > 0) {
							appsPageControl.setPageSize(AppsImageViewList
									.size());
							appsPageControl.setCurrentPage(0);
							mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
						}
					}
				}
			} else {
				setDefaultImageLogo();
			}
		}
		return view;
	}

	@Override
	public void onDestroy() {
		// Removes the pending slide so SlideHandler does not move the pager after the fragment is
		// gone.
		mHandler.removeMessages(PAGE_SHOW);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// The logo bar sits in the navigation view, outside this fragment's own view, so it is
		// hidden here instead of going away with the view.
		if (homepage19_logo != null) {
			homepage19_logo.setVisibility(View.GONE);
		}
		super.onDestroyView();
	}

	/***
	 * 监听轮播图，自动循环滑动
	 */
	final android.os.Handler mHandler = new SlideHandler(this);

	@Override
	public void onPageScrollStateChanged(int state) {
		// Once a swipe is released and the pager settles, the slide is rescheduled three seconds
		// out; starting a drag cancels it.
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			mHandler.removeMessages(PAGE_SHOW);
			mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
		} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			mHandler.removeMessages(PAGE_SHOW);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * 切换图片页面
	 */
	@Override
	public void onPageSelected(int pagenumber) {
		// Keeps the page indicator in step with the pager, whether the page changed by swipe or by
		// auto-slide.
		appsPageControl.setCurrentPage(pagenumber);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the front: the title is cleared and the navigation bar holding
		// the logo is shown.
		setTitle("");
		showNavigationBar(true);
	}

	/**
	 * 跳转相应的fragment
	 */
	@Override
	public void select(int pagenumber) {
		// Positions past the end of fragmentList do nothing.
		if (pagenumber <= (fragmentList.size() - 1)) {
			AppsFragmentInfo itemObject = fragmentList.get(pagenumber);
			// If LogOutJumpToMember handles the tab, nothing is pushed here.
			if(itemObject!=null && AppsUtils.LogOutJumpToMember(getActivity(), itemObject)){
				return;
			}
			// When EnterCarNo holds for the tab and the user is logged in, the member tab from
			// getMemberAppsFragmentInfo is pushed instead, with setFromCardNo(true).
			if (itemObject != null && AppsUtils.EnterCarNo(mContext, itemObject)
					&& AppsUtils.isLogin(mContext)) {
				itemObject = AppsUtils.getMemberAppsFragmentInfo(getActivity());
				itemObject.setFromCardNo(true);
			} else {
				itemObject.setFromCardNo(false);
			}

			// The bundle passes the tab's fields to the pushed fragment under these keys.
			Bundle bundle = new Bundle();
			bundle.putString("fragment", itemObject.getClassName());
			bundle.putString("customizedTabId",
					itemObject.getCustomizeTabId());
			bundle.putString("sysTabName", itemObject.getSysTabName());
			bundle.putString("homePage", itemObject.getHomePage());
			bundle.putString("title", itemObject.getTitle());
			bundle.putInt("index", itemObject.getIndex());
			bundle.putBoolean("isFromCardNo", itemObject.isFromCardNo());

			// Only the More tab's pushed fragment is kept, so that sendDirect can route to it
			// later.
			if (itemObject.getSysTabName().equals("More")) {
				moreFragment = (AppsRootFragment) super.pushNext(
						itemObject.getClassName(), true, bundle);
			} else {
				super.pushNext(itemObject.getClassName(), true, bundle);
			}

		}
	}

	@Override
	public void sendDirect(String tabId, int pagenumber, boolean selectTab) {
		// Routes a tab by its position in fragmentList. Positions 0 to 4 are selected directly;
		// from 5 up, when the list has more than six entries, the More page at position 5 is used.
		// Without selectTab only an already pushed More page is told. With selectTab, More is
		// pushed first and a task posted 50 ms later passes the tab on. Example: position 7 in a
		// list of 9 selects 5 and then hands tabId over, while position 5 in a list of exactly 6
		// is simply selected.
		if (!selectTab) {
			if (pagenumber >= 5
					&& fragmentList.size() > (5 + 1)) {
				((AppsMoreFragment) moreFragment).sendDirect(tabId, selectTab);
			}
		} else {
			if (fragmentList.size() > pagenumber) {
				if (pagenumber >= 5
						&& fragmentList.size() > (5 + 1)) {
					select(5);
					// Posted rather than called at once, so the More page pushed by select(5) just
					// before has time to start.
					new Handler().postDelayed(
							new MoreFragmentSendTask(this, tabId, selectTab), 50);
				} else {
					select(pagenumber);
				}
			}
		}
	}

	// 默认轮播图为Logo图片
	public void setDefaultImageLogo() {
		// Does something only when there are no banner pictures.
		if ((mHomePageinfor == null || mHomePageinfor.getPicArry() == null || mHomePageinfor
				.getPicArry().size() <= 0)) {
			AppsImageViewList.clear();
			mAppsPageShowAdapter.notifyDataSetChanged();
			// The theme icon is read from the skin path; if it cannot be loaded the carousel stays
			// empty.
			String url = AppsDataInfo.getInstance(mContext).getSkinPath() + "/images/themeIcon.png";
			Bitmap bitmap = LocalImageStore.getInstance().getBitmap(mContext,
					url);
			if (bitmap != null) {
				AppsFitnessImageView ad = new AppsFitnessImageView(mContext);
				// Scales the icon to a width of 320: a 640 by 400 bitmap gives wd 2.0 and height
				// 200, which is then fitted to the screen, width first and then height.
				float wd = (float) bitmap.getWidth() / (float) 320;
				int height = (int) ((float) bitmap.getHeight() / wd);
				int defualtWidth = CommonUtils
						.fitSize(getActivity(), 320, height)[0];
				int defualtHeight = CommonUtils.fitSize(getActivity(),
						defualtWidth, height)[1];
				ad.setImageViewBackgroundDrawable(new BitmapDrawable(bitmap));
				ad.fitSize(bitmap, new int[] { defualtWidth, defualtHeight });
				AppsImageViewList.add(ad);
				// This single page gets no page control size and no auto-slide.
				mAppsPageShowAdapter.setCount(AppsImageViewList);
			}
		}
	}
}
