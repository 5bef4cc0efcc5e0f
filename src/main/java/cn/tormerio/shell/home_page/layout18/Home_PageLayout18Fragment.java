/*
 * Shows a home page made of an image carousel, six tappable tab bars and a logo bar placed in the
 * navigation view. onCreateView reads the cache setting, builds the pager adapter, wires the views
 * in initView and posts a home page request with initData. Results come back through
 * httpRequestDidFinish or httpRequestDidFail. A successful reply is parsed into mHomePageinfor,
 * optionally cached, and turned into at most five image pages. A failure falls back to cached data
 * (DealCacheView) or to the skin's default image (getHomepageLogo). mHandler then advances the
 * carousel every 3000 ms, and the page change callbacks pause or restart that cycle.
 */
package cn.tormerio.shell.home_page.layout18;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lint flags fragments that declare a non-default constructor, as the two-argument constructor
 * below does.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout18Fragment extends AppsRootFragment implements ViewPager.OnPageChangeListener,View.OnClickListener,PageClickCallback,HomePageClickCallback,
		HttpRequestListener {
	private LinearLayout mRelativeLayout;
	private LinearLayout homepage18_bottom;
	private AppsPageControl appsPageControl;// 底部pageControl  
	/**
	 * Left package-private because PageAutoScrollHandler reads this list and viewPager directly to
	 * decide the next page.
	 */
	ArrayList<AppsFitnessImageView> AppsImageViewList;
	ViewPager viewPager;
	private AppsShowHomePageAdapter mAppsPageShowAdapter;

	private RelativeLayout homepageBgLayout;
	private ImageView back_logo;
	private String logoImageUrl = "";
	private String customizedTabId;
	/**
	 * Equals 1, which is the message code PageAutoScrollHandler handles.
	 */
	private final int PAGE_SHOW = 0X0001;
	private HomePageinfor mHomePageinfor;
	// 用于缓存滑块连接着色图
	private HashMap<String, Object> imageMap = new HashMap<String, Object>();
	/**
	 * Holds every picture URL from the reply; only the first five become pages.
	 */
	private ArrayList<String> dataSource = new ArrayList<String>();
	private Context mContext;
	private TextView homepage18_txtView1;
	private TextView homepage18_txtView2;
	private TextView homepage18_txtView3;
	private TextView homepage18_txtView4;
	private TextView homepage18_txtView5;
	private TextView homepage18_txtView6;
	boolean isScrooto = true;
	private int myImageHeigth = 0;
	private String ServerUrL;
	HttpRequester request;
	/**
	 * Last page reported by onPageSelected, used to restore the pager and indicator.
	 */
	private int mSelectPosition = 0;
	String url;
	protected Boolean mOpenCache = false;
	protected LoadingDialog loadingDialog;
	/**
	 * Set only when select opens the "More" tab; sendDirect forwards deep links to it.
	 */
	AppsRootFragment moreFragment;
	public Home_PageLayout18Fragment() {
	}

	public Home_PageLayout18Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
		
	}

	View homepage_logo_bar;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.mContext = getActivity();
		View view = inflater.inflate(R.layout.fragment_home_page_layout18, container, false);
		// Caching stays off unless the stored "OpenCache" preference is true.
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		// Used together with url as the key for saving and reading cached home page data.
		customizedTabId = this.fragmentInfo.getCustomizeTabId();
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		AppsImageViewList = new ArrayList<AppsFitnessImageView>();
		mAppsPageShowAdapter = new AppsShowHomePageAdapter(mContext, AppsImageViewList);
		mAppsPageShowAdapter.setAppsShowImageViewListener(this);
		initView(view);
		initData();
		// mHomePageinfor is kept on this fragment instance, so a recreated view can rebuild the
		// carousel at once from data parsed earlier.
		if (mHomePageinfor == null) {
			initData();
		}else if(mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0){
			
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
				dataSource.clear();
				dataSource.addAll(mHomePageinfor.getPicArry());
				AppsImageViewList.clear();
				mAppsPageShowAdapter.notifyDataSetChanged();
				if (dataSource != null && dataSource.size() > 0) {
					// Caps the carousel at five pages, e.g. 8 URLs give 5 pages and 3 URLs give 3.
					int count = 5;
					if (dataSource.size() < 5) {
						count = dataSource.size();
					} 
					for (int i = 0; i < count; i++) {
						AppsFitnessImageView myImage = new AppsFitnessImageView(mContext);
						myImage.startReSizeLoadImageForHp1415(dataSource.get(i), 0, true, imageMap);
						AppsImageViewList.add(myImage);
					}
					mAppsPageShowAdapter.setCount(AppsImageViewList);
				}
				if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
					appsPageControl.setPageSize(AppsImageViewList.size());
					appsPageControl.setCurrentPage(mSelectPosition);
					viewPager.setCurrentItem(mSelectPosition);
					// Starts the auto-scroll cycle 3000 ms after the pages are shown.
					mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
				}
			}
		} else{
			// Parsed data with no pictures shows the skin's default image instead.
			getHomepageLogo();
		}
		return view;
	}

	public void initView(View view) {
		List<AppsFragmentInfo> fList = AppsDataInfo.getInstance(getActivity()).getAllTabList();
		homepage18_txtView1 = (TextView) view.findViewById(R.id.homepage18_textView1);
		homepage18_bottom = (LinearLayout) view.findViewById(R.id.homepage18_bottom);
		homepageBgLayout = (RelativeLayout) view.findViewById(R.id.homepageBgLayout);
		// The bottom menu is resized only when a menu background bitmap exists; otherwise it keeps
		// its layout size.
		Bitmap bm = AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
		if (bm != null) {
			int width = 320;
			int hight = 245;
			// Sizes come from a 320x245 base through CommonUtils.fitSize, and the height is taken
			// from a second call that passes the already fitted width.
			int[] fitSize = CommonUtils.fitSize(getActivity(), width, hight);
			int myImageWith1 = fitSize[0];
			int myImageHeigth1 = CommonUtils.fitSize(getActivity(), myImageWith1, hight)[1];
			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) homepage18_bottom.getLayoutParams();
			params1.width = myImageWith1;
			params1.height = myImageHeigth1;
			homepage18_bottom.setLayoutParams(params1);
			homepage18_bottom.setBackgroundDrawable(new BitmapDrawable(bm));
		}
		homepageBgLayout.setBackgroundDrawable(new BitmapDrawable((AppsDataInfo.getInstance(getActivity()).getHomepageBackground())));
		mRelativeLayout = (LinearLayout) view.findViewById(R.id.homepage18_pagecontrol_relative);
		viewPager = (ViewPager) view.findViewById(R.id.homepage18_viewpage);
		viewPager.setAdapter(mAppsPageShowAdapter);
		viewPager.setOnPageChangeListener(this);
		appsPageControl = (AppsPageControl) view.findViewById(R.id.homepage18_pagecontrol);
		appsPageControl.setCurrentPage(mSelectPosition);
		viewPager.setCurrentItem(mSelectPosition);

		// Color.parseColor throws on a malformed string, so each try below leaves that text view's
		// default color in place.
		String textColor = CommonUtils.getTextColor(AppsDataInfo.getInstance(getActivity()).getHomePageTextColor());
		homepage18_txtView1 = (TextView) view.findViewById(R.id.homepage18_textView1);
		try {
			homepage18_txtView1.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
			
		}
		homepage18_txtView2 = (TextView) view.findViewById(R.id.homepage18_textView2);
		try {
			homepage18_txtView2.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
			
		}
		homepage18_txtView3 = (TextView) view.findViewById(R.id.homepage18_textView3);
		try {
			homepage18_txtView3.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
			
		}
		homepage18_txtView4 = (TextView) view.findViewById(R.id.homepage18_textView4);
		try {
			homepage18_txtView4.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
			
		}
		
		homepage18_txtView5 = (TextView) view.findViewById(R.id.homepage18_textView5);
		try {
			homepage18_txtView5.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
			
		}
		homepage18_txtView6 = (TextView) view.findViewById(R.id.homepage18_textView6);
		try {
			homepage18_txtView6.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
			
		}

		// Each title is set only if the home tab list has that many entries, e.g. with 4 tabs,
		// views 5 and 6 keep their layout text.
		if (!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()) {
			List<AppsFragmentInfo> list = AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
			if(list.size()>0){
				String title1 = list.get(0).getTitle();
				homepage18_txtView1.setText(title1);
			}
			if(list.size()>1){
				String title2 = list.get(1).getTitle();
				homepage18_txtView2.setText(title2);
			}
			if(list.size()>2){
				String title3 = list.get(2).getTitle();
				homepage18_txtView3.setText(title3);
			}
			if(list.size()>3){
				String title4 = list.get(3).getTitle();
				homepage18_txtView4.setText(title4);
			}
			if(list.size()>4){
				String title5 = list.get(4).getTitle();
				homepage18_txtView5.setText(title5);
			}
			if(list.size()>5){
				String title6 = list.get(5).getTitle();
				homepage18_txtView6.setText(title6);
			}
		}

		// Bars 1 to 6 map to select(0) to select(5) in onClick.
		view.findViewById(R.id.homepage18_bar_1).setOnClickListener(this);
		view.findViewById(R.id.homepage18_bar_2).setOnClickListener(this);
		view.findViewById(R.id.homepage18_bar_3).setOnClickListener(this);
		view.findViewById(R.id.homepage18_bar_4).setOnClickListener(this);
		view.findViewById(R.id.homepage18_bar_5).setOnClickListener(this);
		view.findViewById(R.id.homepage18_bar_6).setOnClickListener(this);
		LayoutInflater inflater1 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because it is added to the navigation view, not to this
		// fragment's view; onDestroyView hides it for that reason.
		homepage_logo_bar = inflater1.inflate(R.layout.base_homepage_logo_bar, null);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ViewGroup navView = (ViewGroup) getNavigationView();
		ImageView image_logo_bar = (ImageView) homepage_logo_bar.findViewById(R.id.base_homepage_logo_bar_image);
		Bitmap navigationLogo = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		if(navigationLogo != null){
			image_logo_bar.setBackgroundDrawable(new BitmapDrawable(navigationLogo));
		}
		navView.addView(homepage_logo_bar, params1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// An empty title leaves the navigation bar to the logo bar added in initView.
		setTitle("");
		showNavigationBar(true);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homepage18_bar_1:
			select(0);
			break;
		case R.id.homepage18_bar_2:
			select(1);
			break;
		case R.id.homepage18_bar_3:
			select(2);
			break;
		case R.id.homepage18_bar_4:
			select(3);
			break;
		case R.id.homepage18_bar_5:
			select(4);
			break;
		case R.id.homepage18_bar_6:
			select(5);
			break;
		default:
			break;
		}
	}

	@Override
	public void select(int index) {
		// Indexes past the end of fragmentList are ignored, e.g. with 4 tabs select(5) does
		// nothing.
		if (index <= fragmentList.size() - 1) {
			AppsFragmentInfo info = fragmentList.get(index);
			// A true result means the call has already handled navigation for this tab, so nothing
			// is pushed.
			if (info != null && AppsUtils.LogOutJumpToMember(getActivity(), info)) {
				return;
			}
			// For a card-number tab with a logged-in user, the member tab is opened instead,
			// flagged as coming from the card number.
			if (info != null && AppsUtils.EnterCarNo(mContext, info) && AppsUtils.isLogin(mContext)) {
				info = AppsUtils.getMemberAppsFragmentInfo(getActivity());
				info.setFromCardNo(true);
			} else {
				info.setFromCardNo(false);
			}
			// These keys carry the tab's identity to the fragment created by pushNext.
			Bundle bundle = new Bundle();
			bundle.putString("fragment", info.getClassName());
			bundle.putString("customizedTabId", info.getCustomizeTabId());
			bundle.putString("sysTabName", info.getSysTabName());
			bundle.putString("homePage", info.getHomePage());
			bundle.putString("title", info.getTitle());
			bundle.putInt("index", info.getIndex());
			bundle.putBoolean("isFromCardNo", info.isFromCardNo());
			// The "More" fragment is kept so that sendDirect can forward jumps for tabs beyond the
			// fifth.
			if(info.getSysTabName().equals("More")){//去往更多页面
				moreFragment = (AppsRootFragment) super.pushNext(info.getClassName(), true, bundle);
			}else{
				super.pushNext(info.getClassName(), true, bundle);
			}
		}
	}

	public String getCustomizetabId() {
		return AppsDataInfo.getInstance(mContext).getLoadingPageCustomizeTabID();
	}

	public void initData() {
		// One requester is created lazily and reused on later calls.
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("customizetabId", getCustomizetabId());
		StringBuffer sb = new StringBuffer();
		// The URL is kept in a field because it is also the cache key in httpRequestDidFinish and
		// ReadCacheDate.
		url = sb.append(ServerUrL).append("/Apps123/tabs_getHomePage.action").toString();
		// The dialog is shown only if one was assigned; onCancelLoadingDialog dismisses it when
		// either callback arrives.
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}
		// Passing this makes the reply come back through httpRequestDidFinish or
		// httpRequestDidFail.
		request.post(this, url, params);
	}

	/**
	 * Holds a reference to this fragment so it can move viewPager; onDestroyView and onDestroy
	 * remove its pending messages.
	 */
	final Handler mHandler = new PageAutoScrollHandler(this);

	@Override
	public void didClick(View view, int position) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Settling restarts the 3000 ms countdown from the new page, while dragging cancels it so
		// the timer does not move the pager under the user's finger.
		if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
			mHandler.removeMessages(PAGE_SHOW);
			mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
		} else if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
			mHandler.removeMessages(PAGE_SHOW);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Keeps the indicator and the stored position in step with manual and automatic page
		// changes.
		appsPageControl.setCurrentPage(arg0);
		mSelectPosition = arg0;
	}

	@Override
	public void onDestroy() {
		mHandler.removeMessages(PAGE_SHOW);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// The logo bar sits in the navigation view outside this fragment's layout, so it must be
		// hidden here explicitly.
		if(homepage_logo_bar != null){
			homepage_logo_bar.setVisibility(View.GONE);
		}
		// Removing pending messages stops the handler from touching the pager after the view is
		// gone.
		mHandler.removeMessages(PAGE_SHOW);
		super.onDestroyView();
	}

	
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		// With caching on, the last saved reply is shown; otherwise the skin's default image is
		// shown.
		if (mOpenCache) {
			DealCacheView();
		} else {
			getHomepageLogo();
		}
	}

	public void getHomepageLogo() {// 没有轮播图时显示皮肤默认图片
		// Acts only when there are no carousel pictures, and then replaces every page with a
		// single default image.
		if (mHomePageinfor == null || mHomePageinfor.getPicArry() == null || mHomePageinfor.getPicArry().size() <= 0) {
			AppsImageViewList.clear();
			mAppsPageShowAdapter.notifyDataSetChanged();
			String path = AppsDataInfo.getInstance(mContext).getSkinPath() + "/images/themeIcon.png";
			Bitmap map = LocalImageStore.getInstance().getBitmap(mContext, path);
			if (map != null) {
				AppsFitnessImageView myImage = new AppsFitnessImageView(mContext);
				// Height keeps the bitmap's aspect ratio at a width of 320, e.g. a 640x480 bitmap
				// gives scale 2.0 and height 240, before fitSize adjusts both.
				int myImageWith = 320;
				float scale = map.getWidth() / (float) myImageWith;
				int myImageHeigth = (int) (map.getHeight() / scale);
				int[] fitSize = CommonUtils.fitSize(getActivity(), myImageWith, myImageHeigth);
				myImageWith = fitSize[0];
				myImageHeigth = CommonUtils.fitSize(getActivity(), myImageWith, myImageHeigth)[1];
				myImage.setImageViewBackgroundDrawable(new BitmapDrawable(map));
				myImage.fitSize(map, new int[] { myImageWith, myImageHeigth });
				AppsImageViewList.add(myImage);
				mAppsPageShowAdapter.setCount(AppsImageViewList);
			}
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String tag, String data) {
		onCancelLoadingDialog();
		// An empty reply is treated like a failure and goes to the cache path.
		if (TextUtils.isEmpty(data)) {// 读取本地缓存
			DealCacheView();
			return;
		}
		// If the reply does not parse to JSON, the current pages are left unchanged.
		JSONObject json = AppsUtils.subStringToJSONObject(data);
		if (json != null) {
			if (mOpenCache) {
				//保存缓存数据
				CacheManager.defaultManager().saveAndClear(mContext, url, customizedTabId, data, 1);
			}
			// The parsed result replaces mHomePageinfor, which onCreateView and getHomepageLogo
			// consult later.
			mHomePageinfor = AppsUtils.jsonPasonHomePage1415(json);
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
				if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
					dataSource.clear();
					dataSource.addAll(mHomePageinfor.getPicArry());
					if (dataSource != null && dataSource.size() > 0) {
						AppsImageViewList.clear();
						mAppsPageShowAdapter.notifyDataSetChanged();
						int count = 5;
						if (dataSource.size() < 5) {
							count = dataSource.size();
						}
						for (int i = 0; i < count; i++) {
							AppsFitnessImageView myImage = new AppsFitnessImageView(mContext);
							myImage.startReSizeLoadImageForHp1415(dataSource.get(i), 0, true, imageMap);
							AppsImageViewList.add(myImage);
						}
						mAppsPageShowAdapter.setCount(AppsImageViewList);
					}
					if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
						appsPageControl.setPageSize(AppsImageViewList.size());
						// The indicator is set to the previously selected page before the stored
						// position is reset to 0.
						appsPageControl.setCurrentPage(mSelectPosition);
						mSelectPosition = 0;
						mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
					}
				}
			} else {
				getHomepageLogo();
			}
		}
	}
	/**
	 * 
	 * 处理缓存数据
	 */
	public void DealCacheView() {
		// With caching off, the data already held in mHomePageinfor is reused as it is.
		if (mOpenCache) {
			mHomePageinfor = ReadCacheDate();
		}
		if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
				dataSource.clear();
				dataSource.addAll(mHomePageinfor.getPicArry());
				if (dataSource != null && dataSource.size() > 0) {
					AppsImageViewList.clear();
					mAppsPageShowAdapter.notifyDataSetChanged();
					int count = 5;
					if (dataSource.size() < 5) {
						count = dataSource.size();
					}
					for (int i = 0; i < count; i++) {
						AppsFitnessImageView myImage = new AppsFitnessImageView(mContext);
						myImage.startReSizeLoadImageForHp1415(dataSource.get(i), 0, true, imageMap);
						AppsImageViewList.add(myImage);
					}
					mAppsPageShowAdapter.setCount(AppsImageViewList);
				}
				if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
					appsPageControl.setPageSize(AppsImageViewList.size());
					appsPageControl.setCurrentPage(mSelectPosition);
					mSelectPosition = 0;
					mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
				}
			}
		} else {
			getHomepageLogo();
		}
	}
	/**
	 * 获得缓存数据
	 * @return
	 */
	public HomePageinfor ReadCacheDate() {
		// Returns the cached home page for url and customizedTabId, or null when caching is off.
		HomePageinfor homePage = null;
		if (mOpenCache) {
			homePage = CacheManager.defaultManager().ReadHomePageinforCache(mContext, url, customizedTabId);
			return homePage;
		}
		
		return null;

	}
	/**
	 * @param customizeTabId
	 * @param index 跳转首页哪一个fragment bar
	 * @param isPopped
	 */
	@Override
	public void sendDirect(String customizeTabId, int index, boolean isPopped) {
		// Without a pop, the jump is handed only to the More fragment, and only for index 5 or
		// above when there are more than six tabs.
		if (!isPopped) {// 交给更多fragment跳转
			if (index >= 5) {
				if(fragmentList.size() > 6){
					//更多tab有数据的状况下
					((AppsMoreFragment)moreFragment).sendDirect(customizeTabId, isPopped);
				}
			}
		} else {
			// Indexes outside the tab list are dropped.
			if (fragmentList.size() <= index) {
				return ;
			}
			// With more than six tabs, bar 6 is "More", so e.g. index 7 of 9 tabs opens More via
			// select(5); with exactly six tabs, index 5 is an ordinary bar opened directly.
			if (index >= 5) {
				if (fragmentList.size() > 6) {
					select(5);//当前tab需要显示为“更多”按钮
					// The target id is passed on in a DelayedSendDirect posted 50 ms later, not
					// inline.
					new Handler().postDelayed(new DelayedSendDirect(this, customizeTabId, isPopped), 50);
				}else{
					select(index);
				}
			}else {
				select(index);
			}
		}
	}
	
}
