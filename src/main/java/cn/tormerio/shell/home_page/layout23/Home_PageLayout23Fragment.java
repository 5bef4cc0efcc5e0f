/*
 * Builds a home screen with a swipeable image banner above a list of tabs in groups, plus a bottom
 * bar for a phone call or a map page and a logo placed in the shared navigation bar. onCreate
 * builds two endpoint URLs, and onCreateView inflates the layout and wires the banner and list in
 * initViews. It then either requests advertisements (and also home-page data when none is held) or
 * rebuilds the banner from home-page data it already holds. Responses arrive in
 * httpRequestDidFinish, routed by the URL used as the request tag, and they refill the shared
 * AppsImageViewList, dataSource and page indicator. Failures and empty responses fall back to
 * cached data or to one default skin image, and a delayed PAGE_SHOW message on mHandler drives
 * auto-rotation.
 */
package cn.tormerio.shell.home_page.layout23;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsPageShowAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.PageClickCallback;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsHomePageListView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.base.vo.nh.HomaPageAdvertisement;
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseMapFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsSplashActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own listener for pager changes, button clicks, banner taps (didClick), HTTP
 * results and dialog cancellation, so all these callbacks read and write the same fields below.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout23Fragment extends AppsRootFragment implements OnPageChangeListener,View.OnClickListener,PageClickCallback,HttpRequestListener,LoadingCancelListener{
	
	/**
	 * Inflated in initViews and added to the shared container rather than to this fragment's view,
	 * so onCreateView removes the previous copy before a new one is added.
	 */
	private View buttonBar;
	private LinearLayout linear_bottom;
	private ImageView imagePhone;
	private ImageView imageMap;
	private ImageView imageLogo;
	private AppsPageShowAdapter mAppsPageShowAdapter;
	ViewPager viewPager;
	private AppsPageControl appsPageControl;
	private Context mContext;
	private String ServerUrL;
	private String homePageUrl;
	private String url;
	/**
	 * Tabs split into groups of up to four by convertToListViewAppsFragmentInfoList; this list
	 * backs the list adapter.
	 */
	private ArrayList<TabGroup> AppsFragmentInfoList;
	ArrayList<String> iconList;
	ArrayList<AppsFragmentInfo> list;
	private LinearLayout linearLayout;
	RelativeLayout.LayoutParams lp;
	HttpRequester request,ADVertiserequest;
	private HomePage23Adapter mHome_PageLayout23FragmentViewAdapter;
	protected LoadingDialog loadingDialog;
	private RelativeLayout containerView, navigationBarLayout;
	private HomePageinfor mHomePageinfor;
	private View navigationLogo;
	private RelativeLayout mRelativeLayoutBG;
	AppsHomePageListView listHomePage23;
	/**
	 * Banner pages, shared with mAppsPageShowAdapter. Each rebuild clears the list, notifies the
	 * adapter, refills it and then calls setCount.
	 */
	ArrayList<AppsImageView> AppsImageViewList;
	private String customizedTabId;
	private AppsRootFragment moreFragment;
	/**
	 * Picture URLs copied from home-page data; at most the first five become banner pages.
	 */
	private ArrayList<String> dataSource = new ArrayList<String>();
	private int type;
	/**
	 * Last selected banner page, updated in onPageSelected and reapplied to the pager and
	 * indicator after a rebuild.
	 */
	private int mSelectPosition = 0;
	/**
	 * Message code for auto-rotation; every post of it below uses a 3000 ms delay.
	 */
	private final int PAGE_SHOW = 1;
	private LinearLayout topNavLayout;
	/**
	 * Passed only to startReSizeLoadImage on the cache path in DealCacheView.
	 */
	private HashMap<String, Object> imagesMap = new HashMap<String, Object>();
	private ArrayList<HomaPageAdvertisement> mHomaPageArrays;
	/**
	 * Set when the map page is pushed; removeButtonBar detaches the bar only while this is true,
	 * and onCreateView resets it.
	 */
	private boolean isRemove =false;
	/**
	 * Selects the advertisement endpoint as the banner source. While true, home-page responses
	 * only update mHomePageinfor (phone and map data) and leave the banner alone.
	 */
	private boolean isADVertise = true;
	/**
	 * Read from preferences in onCreate with a default of false; it gates both saving responses to
	 * CacheManager and reading them back.
	 */
	protected Boolean mOpenCache = false;
	
	/**
	 * Full width and content height; showButtonBar adds ALIGN_PARENT_BOTTOM so the bar sits at the
	 * bottom of the container.
	 */
	RelativeLayout.LayoutParams buttonBarLayoutParams= new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Passes the host activity and container id to the base class; the no-argument constructor
	 * below lets Android re-create the fragment.
	 */
	public Home_PageLayout23Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}
	public Home_PageLayout23Fragment() {
	}
	/**
	 * 首焦图自动轮播广告
	 */
	final Handler mHandler = new AutoScrollHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		// Cache switch, false when nothing is stored.
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext,
				"cache.data", "OpenCache", false,
				2);
		/** 首焦图增加广告位接口 */
		homePageUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getAdvertisement.action").toString();
		// Both URLs also serve as request tags: httpRequestDidFinish and httpRequestDidFail
		// compare the tag with url and homePageUrl to route results, so the two must stay
		// distinct.
		url = new StringBuffer().append(ServerUrL).append(
				"/Apps123/tabs_getHomePage.action").toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// New collections on every view creation, so initViews rebuilds icons, tabs and groups
		// from AppsDataInfo each time.
		AppsFragmentInfoList = new ArrayList<TabGroup>();
		list = new ArrayList<AppsFragmentInfo>();
		iconList = new ArrayList<String>();
		isRemove = false;
		// The container and navigation bar outlive this view. The bar and logo from a previous
		// view are removed here because addView throws for a view that still has a parent.
		containerView = (RelativeLayout) getFragmentContainerLayout();
		if (containerView != null && buttonBar != null) {
			containerView.removeView(buttonBar);
		}
		removeLogoImage();
		// 顶部的导航条
		if (navigationBarLayout == null) {
			// Fetched once and kept, so addLogoImage and removeLogoImage work on the same layout
			// across view re-creations.
			navigationBarLayout = (RelativeLayout) getNavigationView();
		}
		View view = inflater.inflate(R.layout.fragment_home_page_layout23,
				container, false);
		customizedTabId = AppsDataInfo.getInstance(getActivity()).getHomePage()
				.getCustomizeTabId();
		AppsImageViewList = new ArrayList<AppsImageView>();
		mAppsPageShowAdapter = new AppsPageShowAdapter(mContext,
				AppsImageViewList);
		mAppsPageShowAdapter.setAppsImageViewListener(this);
		// Must run before the branch below, because it creates viewPager and appsPageControl,
		// which the rebuild code uses.
		initViews(view);
		//判断是要用首焦图还是广告位
		if(isADVertise){
			// Either posts the advertisement request or rebuilds from ads already held; home-page
			// data is also requested once, for the phone number and map data.
			getAdvertisement();
			if(mHomePageinfor == null){
				this.initData();
			}
		}else{
			if (mHomePageinfor == null) {
				this.initData();
			}else if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() >= 0) {
				if ((mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0)) {
					// 首焦图
					dataSource.clear();
					dataSource.addAll(mHomePageinfor.getPicArry());
					AppsImageViewList.clear();
					mAppsPageShowAdapter.notifyDataSetChanged();
					if (dataSource != null && dataSource.size() > 0) {
						int length = 0;
						// Caps the pages at five: 3 URLs give 3 pages, 8 URLs give 5.
						if (dataSource.size() < 5) {
							length = dataSource.size();
						} else {
							length = 5;
						}
						for (int i = 0; i < length; i++) {
							AppsImageView mAppsImageView = new AppsImageView(
									mContext);
							mAppsImageView.startLoadImage(dataSource.get(i));
							AppsImageViewList.add(mAppsImageView);
						}
						mAppsPageShowAdapter.setCount(AppsImageViewList);
						if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
							Log.i("gg", "dataSource----" + dataSource);
							appsPageControl.setPageSize(AppsImageViewList.size());
							appsPageControl.setCurrentPage(mSelectPosition);
							// Restores the page shown before the view was re-created.
							viewPager.setCurrentItem(mSelectPosition);
							// 首焦图自动轮播广告
							mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
						}
					}
				}
			}else{
				// Reached when held home data has no picture list; getHomepageLogo then shows the
				// default skin image.
				this.getHomepageLogo();
			}
		}
		return view;
	}
	/**
	 * Closes any open dialog, reuses one requester and posts the JSONP callback name with the tab
	 * id. The result returns to httpRequestDidFinish tagged with url.
	 */
	public void initData() {
		onCancelLoadingDialog();
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("customizetabId", getCustomizetabId());
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		request.post(this, url, params);
	}
	
	/**
	 * Uses its own requester, separate from the home-page one; its result is tagged with
	 * homePageUrl.
	 */
	protected void onAdvertisement() {
		if (ADVertiserequest == null) {
			ADVertiserequest = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizetabId", getCustomizetabId());
		params.put("jsoncallback", "apps123callback");
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		ADVertiserequest.post(this, homePageUrl, params);
	}
	
	/**
	 * Uses the loading page's customize tab id. This differs from customizedTabId, which serves
	 * only as part of the cache key.
	 */
	public String getCustomizetabId() {
		return AppsDataInfo.getInstance(mContext).getLoadingPageCustomizeTabID();
	}

	public void initViews(View view) {
		mRelativeLayoutBG = (RelativeLayout) view.findViewById(R.id.layout23_bg_relative);
		/** 图片轮播区的设置 **/
		View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_page_layout23_headview, null);
		// 首焦图
		viewPager = (ViewPager) headView.findViewById(R.id.homepage23_viewpage);
		// The adapter is set before page selection so that setCurrentItem has pages to refer to.
		viewPager.setAdapter(mAppsPageShowAdapter);
		appsPageControl = (AppsPageControl) headView.findViewById(R.id.homepage23_pagecontrol);
		appsPageControl.setCurrentPage(mSelectPosition);
		viewPager.setCurrentItem(mSelectPosition);
		viewPager.setOnPageChangeListener(this);

		// 将广告图片的大小在这里做设置
		int W = AppsSplashActivity.screenWidth;
		// Banner height is 0.5625 (9/16) of the screen width, so a width of 1080 gives 607 after
		// the int cast.
		int H = (int) (AppsSplashActivity.screenWidth * 0.5625F);
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(W, H));

		/** 图片轮播区的设置 **/
		buttonBar = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_home_page_layout23_buttonbar, null);
		//导航条的logo
		navigationLogo = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_home_page_layout23_logo, null);
		// Bar background and button images come from the skin folder; a missing file yields a null
		// bitmap inside the drawable.
		linear_bottom = (LinearLayout) buttonBar.findViewById(R.id.linear_bottom);
		Bitmap bitmap = LocalImageStore.getInstance().getBitmap(
				getActivity(),
				AppsDataInfo.getInstance(getActivity()).getSkinPath()
						+ "/images/button-bar-bg.png");
		linear_bottom.setBackgroundDrawable(new BitmapDrawable(bitmap));
		
		// 电话
		imagePhone = (ImageView) buttonBar.findViewById(R.id.buttonbar_phone);
		Bitmap bitmap1 = LocalImageStore.getInstance().getBitmap(
				getActivity(),
				AppsDataInfo.getInstance(getActivity()).getSkinPath()
						+ "/images/button-bar-tel.png");
		imagePhone.setBackgroundDrawable(new BitmapDrawable(bitmap1));
		imagePhone.setOnClickListener(this);
		//地图
		imageMap = (ImageView) buttonBar.findViewById(R.id.buttonbar_map);
		Bitmap bitmap2 = LocalImageStore.getInstance().getBitmap(
				getActivity(),
				AppsDataInfo.getInstance(getActivity()).getSkinPath()
						+ "/images/button-bar-location.png");
		imageMap.setBackgroundDrawable(new BitmapDrawable(bitmap2));
		imageMap.setOnClickListener(this);

		/**
		 * 获取图片
		 */
		int num = AppsDataInfo.getInstance(mContext).getAllTabIconsListNoMore()
				.size();
		// Collects the first entry of each tab icon list; iconList is new from onCreateView, so
		// this runs on each view creation.
		if (list == null || iconList.size() <= 0) {
			for (int i = 0; i < num; i++) {
				String iconID = AppsDataInfo.getInstance(mContext)
						.getAllTabIconsListNoMore().get(i).get(0);
				iconList.add(iconID);
			}
		}
		// 获取所有的tab信息
		if (list == null || list.size() <= 0) {
			// The cast requires getAllTabList to return an ArrayList; any other list type throws
			// ClassCastException.
			list = (ArrayList<AppsFragmentInfo>) AppsDataInfo.getInstance(
					getActivity()).getAllTabList();
		}
		// 转化为分组数据集合
		if (AppsFragmentInfoList == null || AppsFragmentInfoList.size() <= 0) {
			AppsFragmentInfoList = convertToListViewAppsFragmentInfoList(list);
		}
		// 对listview的赋值
		listHomePage23 = (AppsHomePageListView) view.findViewById(R.id.listview_homepage23);
		// While a finger moves on the banner the list is disabled, so sideways swipes are not
		// taken as list scrolls; it is enabled again on release. Returning false lets the pager
		// still handle the event.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_UP :
					listHomePage23.setEnabled(true);//启用触屏事件
				    break;
				case MotionEvent.ACTION_MOVE :
				    listHomePage23.setEnabled(false);//禁用触屏事件  
				    break;
				} 
				return false;
			}
		});
		
		mHome_PageLayout23FragmentViewAdapter = new HomePage23Adapter(this,AppsFragmentInfoList, mContext);
		View footview = LayoutInflater.from(getActivity()).inflate( R.layout.fragment_home_page_layout23_footview, null);
		// Header and footer are added before setAdapter, which older ListView versions require.
		listHomePage23.addHeaderView(headView);
		listHomePage23.setDividerHeight(0);// 设置ListView中间线条的高度
		listHomePage23.addFooterView(footview);
		listHomePage23.setAdapter(mHome_PageLayout23FragmentViewAdapter);

		if (AppsFragmentInfoList != null
				&& AppsFragmentInfoList.size() > 0) {
			mHome_PageLayout23FragmentViewAdapter.setCount(AppsFragmentInfoList);
		}
		// Logo and bar are attached last, once every view they depend on exists.
		addLogoImage();
		showButtonBar();
	}
	
	
	/**
	 * Adds the logo view to the navigation bar; the logo bitmap is applied only when AppsDataInfo
	 * has one. This assigns lp, which showButtonBar later overwrites.
	 */
	public void addLogoImage() {
		if (navigationBarLayout != null && navigationLogo != null) {
			lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			navigationBarLayout.addView(navigationLogo, lp);
			imageLogo = (ImageView) navigationLogo.findViewById(R.id.layout23_logoImageView);
			Bitmap bitmap = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
			if(bitmap != null){
				imageLogo.setBackgroundDrawable(new BitmapDrawable(bitmap));  
			}
		}
	}
	/**
	 * Counterpart of addLogoImage, used before re-adding the logo and in onDestroyView.
	 */
	public void removeLogoImage() {
		if (navigationBarLayout != null && navigationLogo != null) {
			navigationBarLayout.removeView(navigationLogo);
		}
	}

	/**
	 * Three cases: with no ads held, it requests them. With ads whose first image is non-empty, it
	 * builds one page per ad without the five-page cap, so 7 ads give 7 pages. Otherwise it shows
	 * the default image.
	 */
	public void getAdvertisement() {
		if (mHomaPageArrays == null) {
			onAdvertisement();
		} else if (mHomaPageArrays != null && mHomaPageArrays.size() > 0
				&& !TextUtils.isEmpty(mHomaPageArrays.get(0).getImage())) {
			if ((mHomaPageArrays != null && mHomaPageArrays.get(0).getImage() != null && mHomaPageArrays.size() > 0)) {
				// 首焦图
				dataSource.clear();
				AppsImageViewList.clear();
				mAppsPageShowAdapter.notifyDataSetChanged();
				for (int i = 0; i < mHomaPageArrays.size(); i++) {
					AppsImageView mAppsImageView = new AppsImageView(
							mContext);
					mAppsImageView.startLoadImage(mHomaPageArrays.get(i)
							.getImage());
					AppsImageViewList.add(mAppsImageView);
				}
				mAppsPageShowAdapter.setCount(AppsImageViewList);
				if (AppsImageViewList != null
						&& AppsImageViewList.size() > 0) {
					appsPageControl.setPageSize(AppsImageViewList.size());
					appsPageControl.setCurrentPage(mSelectPosition);
					viewPager.setCurrentItem(mSelectPosition);
					// 首焦图自动轮播广告
					mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
				}
			}
		} else {
			this.getHomepageLogo();
		}

	}
	

	/**
	 * Acts only when home data has no pictures: it replaces all pages with one skin image. If that
	 * bitmap is missing, the page list stays empty.
	 */
	public void getHomepageLogo() {
		if(mHomePageinfor == null || mHomePageinfor.getPicArry() == null || mHomePageinfor.getPicArry().size() <= 0){
			AppsImageViewList.clear();
			mAppsPageShowAdapter.notifyDataSetChanged();
			/** 添加默认图片 */
			String path1 = AppsDataInfo.getInstance(mContext).getSkinPath()
					+ "/images/themeIcon.png";
			Bitmap bitmap = LocalImageStore.getInstance().getBitmap(mContext,
					path1);
			if(bitmap != null){
				AppsImageView mAppsImageView1 = new AppsImageView(mContext);
				mAppsImageView1.setBackgroundDrawable(new BitmapDrawable(bitmap));
				AppsImageViewList.add(mAppsImageView1);
				mAppsPageShowAdapter.setCount(AppsImageViewList);
			}
		}
		
	}
	
	/**
	 * Splits tabs into rows of four, with the remainder in the last row. For example, 10 tabs give
	 * 3 groups of 4, 4 and 2, and 8 give 2 groups of 4. 3 tabs give one group of 3, and 0 tabs
	 * give one empty group. Each item is taken from index i * 4 + j.
	 */
	public ArrayList<TabGroup> convertToListViewAppsFragmentInfoList(
			ArrayList<AppsFragmentInfo> list) {
		// 总共有多少个分组
		int groupCount;
		if(list.size()>0&&list.size()%4==0){
			groupCount = list.size()/4;
		}else{
			groupCount=list.size()/4+1;
		}
		int count = groupCount;

		// 理论上每一组有4个元素
		int groupMatrixColumns = 4;

		ArrayList<TabGroup> mResult = new ArrayList<TabGroup>();

		for (int i = 0; i < count; i++) {
			TabGroup tabGroup = new TabGroup();

			ArrayList<AppsFragmentInfo> mArrayList1 = new ArrayList<AppsFragmentInfo>();

			if(count<2){
				groupMatrixColumns=list.size();
			}else{
				if(i==count-1){
					if(list.size()>0&&list.size()%4==0){
						groupMatrixColumns=4;
					}else{
						groupMatrixColumns=list.size()%4;
					}
				}
			}
			
			for (int j = 0; j < groupMatrixColumns; j++) {
				mArrayList1.add(list.get(i * 4 + j));
			}
			tabGroup.setmArrayList(mArrayList1);
			mResult.add(tabGroup);
		}
		return mResult;
	}
	
	/**
	 * The index is checked against the base class's fragmentList. When LogOutJumpToMember returns
	 * false, the item opens. A card-number item for a logged-in user is swapped for the member
	 * item, marked fromCardNo. The item's fields then go in a Bundle to pushNext.
	 */
	@Override
	public void select(int index) {
		if (index <= fragmentList.size() - 1) {
			AppsFragmentInfo item = fragmentList.get(index);
			if (item != null && !AppsUtils.LogOutJumpToMember(getActivity(), item)) {
				if (item != null && AppsUtils.EnterCarNo(mContext, item)
						&& AppsUtils.isLogin(mContext)) {
					AppsFragmentInfo item1 = AppsUtils
							.getMemberAppsFragmentInfo(getActivity());
					item1.setFromCardNo(true);
					item = item1;
				} else {
					item.setFromCardNo(false);
				}
				// 将点击的某个item的数据通过Bundle传递过去。
				Bundle b = new Bundle();
				b.putString("fragment", item.getClassName());
				b.putString("customizedTabId", item.getCustomizeTabId());
				b.putString("sysTabName", item.getSysTabName());
				b.putString("homePage", item.getHomePage());
				b.putString("title", item.getTitle());
				b.putInt("index", item.getIndex());
				b.putBoolean("isFromCardNo", item.isFromCardNo());
				super.pushNext(item.getClassName(), true, b);
			}
		}
	}
	
	/**
	 * Ignores name and flag; posts a SelectRunnable with the index after 50 ms on a Handler bound
	 * to the calling thread.
	 */
	@Override
	public void sendDirect(String name, int index, boolean flag) {
		// 稍作延迟后再跳转
		new Handler().postDelayed(new SelectRunnable(this, index), 50L);
	}
		
	/**
	 * 图片轮播区的设置
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		// 首焦图自动轮播广告
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			// When a swipe settles, the pending rotation is cleared before re-posting, so at most
			// one PAGE_SHOW waits and the 3-second countdown starts again.
			mHandler.removeMessages(PAGE_SHOW);
			mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
	    } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			// No auto-advance while the user drags; SETTLING posts the next rotation again.
			mHandler.removeMessages(PAGE_SHOW);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Keeps the indicator and mSelectPosition in step with the pager.
	 */
	@Override
	public void onPageSelected(int index) {
		appsPageControl.setCurrentPage(index);
		mSelectPosition = index;
	}
	/**
	 * Gives the content area inside the container a 44-pixel bottom margin so it clears the bar,
	 * then pins the bar to the bottom. lp now refers to the content's params, which onDestroyView
	 * and setMarginBootoom later edit.
	 */
	public void showButtonBar() {
		if (containerView != null) {
			linearLayout = (LinearLayout) containerView
					.findViewById(R.id.fragment_content);
			lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			lp.setMargins(0, 0, 0, 44);
			linearLayout.setLayoutParams(lp);
			buttonBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			containerView.addView(buttonBar, buttonBarLayoutParams);
		}
	}
	
	/**
	 * 处理缓存数据
	 */
	public void DealCacheView(){
		/**
		 * 判断是否开启缓存
		 */
		if (mOpenCache) {
			// With caching on, cached home data replaces what is held; otherwise the held
			// mHomePageinfor is used.
			mHomePageinfor = ReadCacheDate();
		}
		if (mHomePageinfor == null|| mHomePageinfor.getPicArry() == null|| mHomePageinfor.getPicArry().size() <= 0) {
			// 首焦图
			this.getHomepageLogo();
			return;
		}else{
			if ((mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0)) {
				// 首焦图
				dataSource.clear();
				dataSource.addAll(mHomePageinfor.getPicArry());
				if (dataSource != null && dataSource.size() > 0) {
					AppsImageViewList.clear();
					mAppsPageShowAdapter.notifyDataSetChanged();
					int length = 0;
					if (dataSource.size() < 5) {
						length = dataSource.size();
					} else {
						length = 5;
					}
					for (int i = 0; i < length; i++) {
						AppsImageView mAppsImageView = new AppsImageView(
								mContext);
						// Same five-page cap as elsewhere, but loads through the resizing loader
						// that shares imagesMap.
						mAppsImageView.startReSizeLoadImage(dataSource.get(i),0,true,imagesMap);
						AppsImageViewList.add(mAppsImageView);
					}
					mAppsPageShowAdapter.setCount(AppsImageViewList);
					if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
						appsPageControl.setPageSize(AppsImageViewList.size());
						appsPageControl.setCurrentPage(mSelectPosition);
						// The indicator shows the previous position before mSelectPosition resets
						// to 0; the pager itself is not moved here.
						mSelectPosition = 0;
						// 首焦图自动轮播广告
						mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
					}
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		removeLogoImage();
		// Puts back a 44 dp bottom margin on the shared content. This depends on lp and
		// linearLayout having been set by showButtonBar.
		lp.setMargins(0, 0, 0,DisplayUtils.dip2px(getActivity(),44));
		linearLayout.setLayoutParams(lp);
		/** 离开页面隐藏掉分享按钮 */
		appsFragmentsetShareBtINVISIBLE();
		// Cancels pending rotation so the handler does not touch this view after it is destroyed.
		mHandler.removeMessages(PAGE_SHOW);
		super.onDestroyView();
	}
	
	@Override
	public void didClick(View v, int postion) {//postion: 当前图片在轮播中的位置
		// postion indexes mHomaPageArrays; in ad mode each ad builds one page, so positions match.
		if (mHomaPageArrays != null && mHomaPageArrays.size() > 0 ) {
			switch(mHomaPageArrays.get(postion).getType()){
			case 1:
				// 打开网页
				if (mHomaPageArrays.size() > 0) {
					String advertisementurl = mHomaPageArrays.get(postion).getUrl();
					if(!CommonUtils.stringIsEmpty(advertisementurl)){
						advertisementurl = advertisementurl.replaceAll("http://",
								"");
						if (!advertisementurl.startsWith("https://")) {
							advertisementurl = "http://" + advertisementurl;
						}
					}
					if(!CommonUtils.stringIsEmpty(advertisementurl)){
						Intent it = new Intent();
						it.setAction(Intent.ACTION_VIEW);
						it.setData(Uri.parse(advertisementurl));
						mContext.startActivity(it);
					}
					
				}
				break;
			// Type 2 opens a text page carrying the ad's text, and type 3 opens a zoom page
			// carrying its image URL, both under the key "mHomaPageArrays". Other types do
			// nothing.
			case 2:
				// 广告位的文字大图
				Bundle mBundle = new Bundle();
				mBundle.putString("mHomaPageArrays", mHomaPageArrays.get(postion).getText());
				Home_PageLayout23FragmentImageDescription mHomePageLayout23FragmentImageDescription = new Home_PageLayout23FragmentImageDescription();
				mHomePageLayout23FragmentImageDescription.setArguments(mBundle);
				push(mHomePageLayout23FragmentImageDescription, true);
				break;
			case 3:
				// 广告位的纯大图
				Bundle mBundlemage = new Bundle();
				mBundlemage.putString("mHomaPageArrays", mHomaPageArrays.get(postion).getImage());
				Home_PageLayout23FragmentDetailImage_Zoom mHomePageLayout23FragmentDetailImage_Zoom = new Home_PageLayout23FragmentDetailImage_Zoom(this, 0);
				mHomePageLayout23FragmentDetailImage_Zoom.setArguments(mBundlemage);
				push(mHomePageLayout23FragmentDetailImage_Zoom, true);
				break;
			}
		}
	}
	@Override
	public void httpRequestDidFinish(HttpRequester request, String tag,
			String content) {
		// Any non-empty response is routed by tag; an empty response falls back to DealCacheView
		// whichever request it was.
		onCancelLoadingDialog();
		/**进行缓存的处理*/
		if(TextUtils.isEmpty(content)){
			DealCacheView();
		}else{
			if (tag.equals(url)) {
				JSONObject mData = AppsUtils.subStringToJSONObject(content);
				// A body that does not parse as an object is ignored. Otherwise the raw text is
				// cached under url plus customizedTabId and parsed into mHomePageinfor.
				if (mData != null) {
					if (mOpenCache) {
						CacheManager.defaultManager().saveAndClear(mContext, url,customizedTabId, content, 1);
					}
					mHomePageinfor = AppsUtils.jsonPasonHomePage(mData);
					if(!isADVertise){
						if ((mHomePageinfor == null|| mHomePageinfor.getPicArry() == null || mHomePageinfor.getPicArry().size() <= 0)) {
							// 首焦图
							this.getHomepageLogo();
							return;
						}else{
							if ((mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0)) {
								// 首焦图
								dataSource.clear();
								dataSource.addAll(mHomePageinfor.getPicArry());
								if (dataSource != null && dataSource.size() > 0) {
									AppsImageViewList.clear();
									mAppsPageShowAdapter.notifyDataSetChanged();
									int length = 0;
									if (dataSource.size() < 5) {
										length = dataSource.size();
									} else {
										length = 5;
									}
									// Same five-page build as in onCreateView, run only when the
									// banner uses home-page pictures.
									for (int i = 0; i < length; i++) {
										AppsImageView mAppsImageView = new AppsImageView(
												mContext);
										mAppsImageView
												.startLoadImage(dataSource
														.get(i));
										AppsImageViewList.add(mAppsImageView);
									}
									mAppsPageShowAdapter.setCount(AppsImageViewList);
									if (AppsImageViewList != null
											&& AppsImageViewList.size() > 0) {
										appsPageControl.setPageSize(AppsImageViewList.size());
										appsPageControl.setCurrentPage(mSelectPosition);
										mSelectPosition = 0;
										// 首焦图自动轮播广告
										mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
									}
								}
							}
						}
					}
				}
			}else if(tag.equals(homePageUrl)){
				try {
					// Parse errors land in the catch below; the banner then keeps its current
					// pages.
					JSONArray mData = AppsUtils.subStringToJSONArray(content);
					if (mOpenCache) {
						CacheManager.defaultManager().saveAndClear(mContext, homePageUrl,customizedTabId, content, 1);
					}
					mHomaPageArrays = HomaPageAdvertisement.createFromJSON(mData);
					// The ad list is used only if it is non-empty and its first image is
					// non-empty; otherwise the default image is shown.
					if (mHomaPageArrays != null && mHomaPageArrays.size() > 0 && !TextUtils.isEmpty(mHomaPageArrays.get(0).getImage())) {
						if ((mHomaPageArrays != null && mHomaPageArrays.get(0).getImage() != null && mHomaPageArrays.size() > 0)) {
							// 首焦图
							dataSource.clear();
							AppsImageViewList.clear();
							mAppsPageShowAdapter.notifyDataSetChanged();
							for (int i = 0; i < mHomaPageArrays.size(); i++) {
								AppsImageView mAppsImageView = new AppsImageView(
										mContext);
								mAppsImageView.startLoadImage(mHomaPageArrays.get(i)
										.getImage());
								AppsImageViewList.add(mAppsImageView);
							}
							mAppsPageShowAdapter.setCount(AppsImageViewList);
							if (AppsImageViewList != null
									&& AppsImageViewList.size() > 0) {
								appsPageControl.setPageSize(AppsImageViewList.size());
								appsPageControl.setCurrentPage(mSelectPosition);
								viewPager.setCurrentItem(mSelectPosition);
								// 首焦图自动轮播广告
								mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
							}
						}
					} else {
						this.getHomepageLogo();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * 从缓存读取数据
	 */
	public HomePageinfor ReadCacheDate() {
		HomePageinfor cacheinfo = null;
		if (mOpenCache) {
			// Reads only the home-page entry, under the same url plus customizedTabId key used
			// when saving.
			cacheinfo = CacheManager.defaultManager().ReadHomePageinforCache(mContext, url, customizedTabId);
			return cacheinfo;
		} else {
			return null;
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String tag) {
		onCancelLoadingDialog();
		// In ad mode a failed home-page request only closes the dialog. A failed ad request shows
		// the default image.
		if(tag.equals(url) && !isADVertise){
			/** 判断是否有缓存 **/
			if (mOpenCache) {
				/** 缓存的时候，处理的UI */
				DealCacheView();
			}else{
				getHomepageLogo();
			}
		}else if(tag.equals(homePageUrl)){
			getHomepageLogo();
		}
	}
	
	@Override
	public void onCancelLoadingDialog() {
		// Also called at the start of each request and on every result, so at most one loading
		// state is shown.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// The title is empty, which leaves the logo added by addLogoImage as the header.
		showNavigationBar(true); // 显示导航标题
		setTitle("");
		
	}
	public void removeButtonBar() {
		if(isRemove){
			// Detaches the bar only after the map page was pushed or isRemove was set through
			// setRemoveBarBotton.
			containerView.removeView(buttonBar);
		}
	
	}
	public void setMarginBootoom(){
		// Clears the bottom margin set by showButtonBar; lp and linearLayout must already be set.
		lp.setMargins(0, 0,0, 0);
		linearLayout.setLayoutParams(lp);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonbar_phone:
			try {
				// Dials only when home data has a phone number; ACTION_CALL needs the call
				// permission, and any exception is swallowed, leaving nothing to happen.
				if(mHomePageinfor != null && !TextUtils.isEmpty(mHomePageinfor.getPhone())){
					Intent itent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + mHomePageinfor.getPhone()));
					mContext.startActivity(itent);
				}
			} catch (Exception e) {
			}
			break;
		case R.id.buttonbar_map:
			// Marks the bar for removal, then passes the held home data and the base
			// fragmentInfo's tab id to the map page.
			isRemove =true;
			Bundle bundle = new Bundle();
			bundle.putSerializable("mHomePageinfor", mHomePageinfor);
			bundle.putString("customizetabId",fragmentInfo.getCustomizeTabId());
			Home_PageLayoutBaseMapFragment mHome_routFragmentMapFragment = new Home_PageLayoutBaseMapFragment();
			mHome_routFragmentMapFragment.setArguments(bundle);
			push(mHome_routFragmentMapFragment, true);
			break;
		default:
			break;
		}
	}
	public void setRemoveBarBotton(boolean isRemove) {
		this.isRemove = isRemove;
	}
	public void ShareAppLink() {
		// 读取分享用的二维码链接
		if(mHomePageinfor!=null && !TextUtils.isEmpty((mHomePageinfor.getmPlatformList().get(0).getQRCodeURL()))){
			mHomePageinfor.getmPlatformList().get(0).getQRCodeURL();
		}
	}
	
}
