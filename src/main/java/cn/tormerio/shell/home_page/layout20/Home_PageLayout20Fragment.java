/*
 * Builds a home screen from a tab list with an image pager as its header and a footer, a logo
 * added to the shared navigation bar, and a phone, map, share and link button bar added to the
 * fragment's container. onCreateView first removes the previous logo and bar, then initViews
 * builds every view, so the pager and page control exist before any data arrives. Data comes
 * either from mHomePageinfor kept from an earlier build, or from a POST in initData. Its
 * callbacks, or the cache through DealCacheView, fill dataSource and build up to five pager
 * images, with getHomepageLogo as the fallback when there are no pictures.
 */
package cn.tormerio.shell.home_page.layout20;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsPageShowAdapter;
import cn.tormerio.base.AppsRootFragment;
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
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseLinkFragment;
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseMapFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsSplashActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页Layout20Fragment
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout20Fragment extends AppsRootFragment implements ViewPager.OnPageChangeListener,View.OnClickListener,
		AdapterView.OnItemClickListener,HttpRequestListener,LoadingCancelListener{
	private String ServerUrL;
	/**
	 * Full-width, wrap-height parameters for the button bar; showButtonBar adds the align-bottom
	 * rule before it uses them.
	 */
	RelativeLayout.LayoutParams buttonBarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);//ButtonBar布局参数
	private ImageView imagePhone,imageMap,imageShare,imageSuo,imageLogo;
	private LinearLayout linear_bottom;
	public LinearLayout linearLayout;//外部拉伸布局
	private RelativeLayout containerView;//容器布局
	public RelativeLayout.LayoutParams lp;//content布局参数
	private HomePageinfor mHomePageinfor;
	private String customizedTabId; // 定制版Id
	private String url;
	protected LoadingDialog loadingDialog;
	private RelativeLayout navigationBarLayout;
	private Layout20CellAdapter mHome_PageLayout20FragmentViewAdapter;
	private AppsRootFragment moreFragment;
	ViewPager viewPager;
	/**
	 * Copy of the picture entries from mHomePageinfor; only the first five become pager pages.
	 */
	private ArrayList<String> dataSource = new ArrayList<String>();
	private HashMap<String, Object> imageMap1 = new HashMap<String, Object>();
	ArrayList<AppsImageView> AppsImageViewList; // AppsImageView的容器
	/**
	 * Pager page to restore when the view is rebuilt; onPageSelected keeps it current.
	 */
	private int mSelectPosition = 0; // 当前选中位置
	private AppsPageShowAdapter mAppsPageShowAdapter;
	private AppsPageControl appsPageControl;
	private Context mContext;
	private final int PAGE_SHOW = 1;
	private View navigationLogo,buttonBar;//上面导航条和下面操作条
	/**
	 * Map handed to every startReSizeLoadImage call; it lives for the whole fragment, so it is
	 * shared across rebuilds.
	 */
	private HashMap<String, Object> imagesMap = new HashMap<String, Object>();
	private AppsHomePageListView listHomePage20;
	HttpRequester request;
	/**
	 * Gates removeButtonBar; set by the map and link buttons and cleared on each onCreateView.
	 */
	private boolean isRemove = false;
	/**
	 * Cache switch read once in onCreate; it decides whether responses are saved and whether
	 * failures fall back to the cache.
	 */
	protected Boolean mOpenCache = false;
	/**
	 * Receives the delayed PAGE_SHOW messages; removeMessages calls in the lifecycle and scroll
	 * callbacks cancel pending ones.
	 */
	final Handler mHandler = new AutoScrollHandler(Home_PageLayout20Fragment.this);

	public Home_PageLayout20Fragment() {}

	public Home_PageLayout20Fragment(AppsFragmentActivity appsFragmentActivity,int containerId) {super(appsFragmentActivity, containerId);}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// Reads the OpenCache flag from the cache.data preferences; false is the default when the
		// key is missing.
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data",
				"OpenCache", false, 2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		isRemove = false;
		containerView = (RelativeLayout) getFragmentContainerLayout();
		// The bar from an earlier view is detached before initViews inflates a new one; otherwise
		// showButtonBar would stack a second bar in the same container.
		if(containerView!=null&&buttonBar!=null){
			containerView.removeView(buttonBar);
		}

		View _bodyView = inflater.inflate(R.layout.fragment_home_page_layout20,container, false);
		customizedTabId = fragmentInfo.getCustomizeTabId();// 定制版Id
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		AppsImageViewList = new ArrayList<AppsImageView>();
		// The adapter must exist before initViews, because initViews attaches it to the new
		// ViewPager.
		mAppsPageShowAdapter = new AppsPageShowAdapter(mContext, AppsImageViewList);
		// Runs before initViews re-inflates navigationLogo, while the field still points at the
		// old logo view, so that view is the one removed.
		removeLogoImage();
		if (navigationBarLayout == null) {
			navigationBarLayout = (RelativeLayout) getNavigationView();
		}
		initViews(_bodyView);//初始化视图控件
		// With no data yet, a network load starts. Otherwise the data held from the earlier view
		// is reused without a request.
		if (mHomePageinfor == null) {
			initData();// 加载视图数据
		} else {
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
				if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
					dataSource.clear();
					dataSource.addAll(mHomePageinfor.getPicArry());
					AppsImageViewList.clear();
					mAppsPageShowAdapter.notifyDataSetChanged();
					if (dataSource != null && dataSource.size() > 0) {
						// Caps the pager at five pages: 8 pictures give 5 images, 3 pictures give
						// 3.
						int temp = 5;
						if (dataSource.size() < 5) {
							temp = dataSource.size();
						}
						for (int i = 0; i < temp; i++) {
							AppsImageView a = new AppsImageView(mContext);
							a.startLoadImage(dataSource.get(i));
							AppsImageViewList.add(a);
						}
						mAppsPageShowAdapter.setCount(AppsImageViewList);
						if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
							Log.i("gg", "dataSource----"+ dataSource);
							appsPageControl.setPageSize(AppsImageViewList.size());
							appsPageControl.setCurrentPage(mSelectPosition);
							// Restores the page the user last saw, since the rebuilt pager starts
							// fresh.
							viewPager.setCurrentItem(mSelectPosition);
							mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
						}
					}
				}
			}else{
				getHomepageLogo();
			}
		}
		return _bodyView;
	}

	/**
	 * 初始化视图控件
	 * @param v
	 */
	public void initViews(View v) {
		// The logo view goes into the navigation bar and the headview becomes the list header, so
		// neither has a parent here.
		navigationLogo = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_page_layout20_logo, null);
		View headview = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_page_layout20_headview, null);
		viewPager = (ViewPager) headview.findViewById(R.id.homepage20_viewpage);
		viewPager.setAdapter(mAppsPageShowAdapter);

		viewPager.setCurrentItem(mSelectPosition);
		viewPager.setOnPageChangeListener(this);
		appsPageControl = (AppsPageControl) headview.findViewById(R.id.homepage20_pagecontrol);
		appsPageControl.setCurrentPage(mSelectPosition);
		// The banner height follows the screen width: a 1080-pixel width gives 1080 / 1.8285714 =
		// 590.6, truncated to 590.
		int height =  (int) (AppsSplashActivity.screenWidth / 1.8285714F);
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(
				AppsSplashActivity.screenWidth, height));
		buttonBar = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_page_layout20_buttonbar, null);
		linear_bottom = (LinearLayout) buttonBar.findViewById(R.id.linear_bottom);
		imagePhone = (ImageView) buttonBar.findViewById(R.id.buttonbar_phone);
		Bitmap bitmap = LocalImageStore.getInstance().getBitmap(getActivity(),AppsDataInfo.getInstance(getActivity()).getSkinPath()+ "/images/button-bar-tel.png");
		imagePhone.setBackgroundDrawable(new BitmapDrawable(bitmap));
		imagePhone.setOnClickListener(this);
		imageMap = (ImageView) buttonBar.findViewById(R.id.buttonbar_map);
		Bitmap mapBitmap = LocalImageStore.getInstance().getBitmap(getActivity(),AppsDataInfo.getInstance(getActivity()).getSkinPath()+ "/images/button-bar-location.png");
		imageMap.setBackgroundDrawable(new BitmapDrawable(mapBitmap));
		imageMap.setOnClickListener(this);
		imageShare = (ImageView) buttonBar.findViewById(R.id.buttonbar_share);
		Bitmap sharemapBitmap = LocalImageStore.getInstance().getBitmap(getActivity(),AppsDataInfo.getInstance(getActivity()).getSkinPath()+ "/images/button-bar-share.png");
		imageShare.setBackgroundDrawable(new BitmapDrawable(sharemapBitmap));
		imageShare.setOnClickListener(this);
		imageSuo = (ImageView) buttonBar.findViewById(R.id.buttonbar_suo);
		Bitmap shareBitmap = LocalImageStore.getInstance().getBitmap(getActivity(),AppsDataInfo.getInstance(getActivity()).getSkinPath()+ "/images/button-bar-link.png");
		imageSuo.setBackgroundDrawable(new BitmapDrawable(shareBitmap));
		imageSuo.setOnClickListener(this);

		// Every configured tab becomes a list row; row positions are offset by one because of the
		// header added below.
		List<AppsFragmentInfo> lists = AppsDataInfo.getInstance(getActivity()).getAllTabList();
		listHomePage20 = (AppsHomePageListView) v.findViewById(R.id.listview_homepage20);
		mHome_PageLayout20FragmentViewAdapter = new Layout20CellAdapter(mContext, lists);
		View footview = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_page_layout20_footview, null);
		listHomePage20.addHeaderView(headview);
		listHomePage20.addFooterView(footview);
		listHomePage20.setAdapter(mHome_PageLayout20FragmentViewAdapter);
		listHomePage20.setOnItemClickListener(this);
		// addLogoImage assigns lp first, then showButtonBar replaces it, so lp ends up holding the
		// content-area parameters.
		addLogoImage();
		showButtonBar();
	}

	/**
	 * Returns null whenever caching is off. The lookup is keyed by url and customizedTabId, so
	 * initData must have set url first.
	 */
	public HomePageinfor ReadCacheDate(){
		if (mOpenCache){
			return CacheManager.defaultManager().ReadHomePageinforCache(mContext, url, customizedTabId);
		}else{
			return null;
		}
	}

	/**
	 * When caching is off, this falls back to whatever mHomePageinfor already holds; with no
	 * pictures, the theme icon is shown instead.
	 */
	public void DealCacheView() {
		if (mOpenCache){
			mHomePageinfor = ReadCacheDate();
		}
		if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
				dataSource.clear();
				dataSource.addAll(mHomePageinfor.getPicArry());
				if (dataSource != null && dataSource.size() > 0) {
					AppsImageViewList.clear();
					mAppsPageShowAdapter.notifyDataSetChanged();
					int temp = 5;
					if (dataSource.size() < 5) {
						temp = dataSource.size();
					}
					for (int i = 0; i < temp; i++) {
						AppsImageView a = new AppsImageView(mContext);
						a.startReSizeLoadImage(dataSource.get(i), 0, true,imagesMap);
						AppsImageViewList.add(a);
					}
					mAppsPageShowAdapter.setCount(AppsImageViewList);
					if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
						appsPageControl.setPageSize(AppsImageViewList.size());
						appsPageControl.setCurrentPage(mSelectPosition);
						// The page control is given the old position before the index is reset to
						// 0 for the new image set.
						mSelectPosition = 0;
						mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
					}
				}
			}
		}else{
			getHomepageLogo();
		}
	}
	
	public void initData() {
		// Dismisses any earlier dialog before a new request. The dialog only appears if a subclass
		// has assigned loadingDialog.
		onCancelLoadingDialog();
		// One HttpRequester is created lazily and reused for every later load.
		if (this.request == null) {
			this.request = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		// The server receives the loading-page tab id, while the cache key uses customizedTabId
		// from fragmentInfo, so the two ids can differ.
		params.put("customizetabId",getCustomizetabId());
		// Stored in the field because cache reads and writes use it as their key.
		url = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getHomePage.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}
		this.request.post(this,url, params);
	}

	public String getCustomizetabId() {
		return AppsDataInfo.getInstance(mContext).getLoadingPageCustomizeTabID();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonbar_share:
			ShareContent();
			break;
		case R.id.buttonbar_phone:
			try {
				// Dials only when a phone number was loaded; any exception from starting the call
				// is caught, so the tap then does nothing.
				if (mHomePageinfor != null && !TextUtils.isEmpty(mHomePageinfor.getPhone())) {
					Intent callUsPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ mHomePageinfor.getPhone()));
					mContext.startActivity(callUsPhone);
				}
			} catch (Exception e) {}
			break;
		case R.id.buttonbar_map:
			// Set before pushing, so removeButtonBar will take the bar off while the map page is
			// shown.
			isRemove = true;
			Bundle bundle = new Bundle();
			// mHomePageinfor may still be null here if no load has succeeded.
			bundle.putSerializable("mHomePageinfor", mHomePageinfor);
			bundle.putString("customizetabId", fragmentInfo.getCustomizeTabId());
			Home_PageLayoutBaseMapFragment baseMapFragment = new Home_PageLayoutBaseMapFragment();
			baseMapFragment .setArguments(bundle);
			push(baseMapFragment,true);
			break;
		case R.id.buttonbar_suo:
			// The flag is set even when no website is available and nothing is pushed.
			isRemove = true;
			if (mHomePageinfor != null && !TextUtils.isEmpty(mHomePageinfor.getWebSite())) {
				Bundle bundle1 = new Bundle();
				bundle1.putString("link", mHomePageinfor.getWebSite());
				Home_PageLayoutBaseLinkFragment baseLinkFragment = new Home_PageLayoutBaseLinkFragment();
				baseLinkFragment.setArguments(bundle1);
				pushNext(baseLinkFragment,true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		removeLogoImage();//移除LogoImage
		// Restores the 44 dp bottom margin on the content area. It relies on linearLayout and lp
		// having been set by showButtonBar.
		lp.setMargins(0, 0, 0, DisplayUtils.dip2px(getActivity(), 44.0F));
		linearLayout.setLayoutParams(lp);
		appsFragmentsetShareBtINVISIBLE();
		// Cancels any pending PAGE_SHOW message so none arrives for a view that is gone.
		mHandler.removeMessages(PAGE_SHOW);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		mHandler.removeMessages(PAGE_SHOW);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		showNavigationBar(true);
		setTitle("");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Position 0 is the pager header, so taps on it are ignored and other positions shift down
		// by one; position 1 becomes tab index 0.
		if (position - 1 < 0) {
			return;
		}
		// Stops the pending pager message before leaving for the chosen tab.
		mHandler.removeMessages(PAGE_SHOW);
		select(position - 1);
	}

	@Override
	public void select(int positon) {
		// Also rejects the footer row: with 6 tabs, the footer is at position 7, becomes index 6,
		// and fails the check against 5.
		if (positon <= fragmentList.size() - 1) {
			AppsFragmentInfo bundle = fragmentList.get(positon);
			// When LogOutJumpToMember returns true, nothing is pushed from here.
			if (bundle != null && !AppsUtils.LogOutJumpToMember(getActivity(), bundle)) {
				// When EnterCarNo and isLogin both hold, the target becomes the member page,
				// flagged as coming from the card number.
				if (bundle != null && AppsUtils.EnterCarNo(mContext, bundle) && AppsUtils.isLogin(mContext)) {
					bundle = AppsUtils.getMemberAppsFragmentInfo(getActivity());
					bundle.setFromCardNo(true);
				} else {
					bundle.setFromCardNo(false);
				}
				Bundle bundle2 = new Bundle();
				bundle2.putString("fragment", bundle.getClassName());
				bundle2.putString("customizedTabId",bundle.getCustomizeTabId());
				bundle2.putString("sysTabName",bundle.getSysTabName());
				bundle2.putString("homePage",bundle.getHomePage());
				bundle2.putString("title", bundle.getTitle());
				bundle2.putInt("index", bundle.getIndex());
				bundle2.putBoolean("isFromCardNo", bundle.isFromCardNo());
				// Opens the target fragment by class name, with its tab details packed into
				// bundle2.
				super.pushNext(bundle.getClassName(), true, bundle2);
			}
		}
	}

	@Override
	public void sendDirect(String className, final int index,boolean isJustTop) {
		// Runs PopAndSelectTask 50 ms later on a Handler bound to the calling thread's looper;
		// only index is passed on.
		new Handler().postDelayed(new PopAndSelectTask(this, index), 50);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// A drag cancels the pending message and settling re-arms it after 3 s, so the timer
		// restarts only once the user lets go.
		if(arg0 == ViewPager.SCROLL_STATE_SETTLING){
			mHandler.removeMessages(PAGE_SHOW);
			mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
		}else if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
			mHandler.removeMessages(PAGE_SHOW);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int arg0) {
		// The page control follows manual swipes, and the stored index lets a rebuilt view restore
		// the page.
		appsPageControl.setCurrentPage(arg0);
		mSelectPosition = arg0;
	}

	/**
	 * 取消loading
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String tag) {
		// On failure the cache is tried when enabled; otherwise the theme icon is shown if there
		// are no pictures.
		onCancelLoadingDialog();
		if (mOpenCache){
			DealCacheView();
		}else{
			getHomepageLogo();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String tag,String result) {
		onCancelLoadingDialog();
		// An empty body with caching off leaves the current data and pager untouched.
		if (TextUtils.isEmpty(result)) {
			if (mOpenCache){
				DealCacheView();
			}
		} else {
			JSONObject json = AppsUtils.subStringToJSONObject(result);
			// A body that yields no JSON object changes nothing, and no cache entry is written.
			if (json != null) {
				if (mOpenCache){
					// The raw response is cached before parsing, keyed by url and customizedTabId.
					CacheManager.defaultManager().saveAndClear(mContext, 
							url, customizedTabId, result, 1);
				}
				mHomePageinfor = AppsUtils.jsonPasonHomePage(json);
				if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
					if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
						dataSource.clear();
						dataSource.addAll(mHomePageinfor.getPicArry());
						if (dataSource != null && dataSource.size() > 0) {
							AppsImageViewList.clear();
							mAppsPageShowAdapter.notifyDataSetChanged();
							int temp = 5;
							if (dataSource.size() < 5) {
								temp = dataSource.size();
							}
							for (int i = 0; i < temp; i++) {
								AppsImageView a = new AppsImageView(mContext);
								a.startReSizeLoadImage(dataSource.get(i), 0, true,imagesMap);
								AppsImageViewList.add(a);
							}
							mAppsPageShowAdapter.setCount(AppsImageViewList);
							if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
								appsPageControl.setPageSize(AppsImageViewList.size());
								appsPageControl.setCurrentPage(mSelectPosition);
								mSelectPosition = 0;
								mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
							}
						}
					}
				}else{
					getHomepageLogo();
				}
			}
		}
		
	}
	
	public void getHomepageLogo(){
		// Acts only when there are no pictures: the pager is emptied and the skin's themeIcon.png
		// becomes its single page.
		if(mHomePageinfor == null || mHomePageinfor.getPicArry() == null 
				|| mHomePageinfor.getPicArry().size() <= 0){
			AppsImageViewList.clear();
			mAppsPageShowAdapter.notifyDataSetChanged();
			String filePath = AppsDataInfo.getInstance(mContext).getSkinPath()+ "/images/themeIcon.png";
			Bitmap bitmap = LocalImageStore.getInstance().getBitmap(mContext, filePath);
			// If the icon file cannot be loaded, the pager stays empty.
			if(bitmap != null){
				AppsImageView a = new AppsImageView(mContext);
				a.setBackgroundDrawable(new BitmapDrawable(bitmap));
				AppsImageViewList.add(a);
				mAppsPageShowAdapter.setCount(AppsImageViewList);
			}
		}
		
	}
	
	/**
	 * 添加Logo图片
	 */
	public void addLogoImage() {
		// The logo is added only when the base class supplied a navigation bar and initViews has
		// inflated the logo.
		if (navigationBarLayout != null) {
			if(navigationLogo==null){
				//logo布局为空时,不执行设置logo图片
				return ;
			}
			// lp is a field shared with showButtonBar; this value is replaced when showButtonBar
			// runs next.
			lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			navigationBarLayout.addView(navigationLogo,lp);
			imageLogo = (ImageView) navigationLogo.findViewById(R.id.layout20_logoImageView);
			Bitmap bitmap = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
			Log.v("gg","" +bitmap);
			if (bitmap != null) {
				imageLogo.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}
	}

	/**
	 * 移除Logo图片
	 */
	public void removeLogoImage() {
		if (navigationBarLayout != null && navigationLogo!= null) {
			navigationBarLayout.removeView(navigationLogo);
		}
	}
	
	/**
	 * 设置底部内容边距
	 */
	public void setMarginBootoom() {
		// A zero bottom margin lets the content reach the bottom edge; lp must already be set by
		// showButtonBar.
		lp.setMargins(0, 0, 0, 0);
		linearLayout.setLayoutParams(lp);
	}

	/**
	 * 设置是否移除布局
	 */
	public void setRemoveBarBotton(boolean isRemove) {
		this.isRemove = isRemove;
	}
	
	/**
	 * 移除布局
	 */
	public void removeButtonBar() {
		// Takes the bar off only after the map or link button, or a caller, has set the flag.
		if (isRemove) {
			containerView.removeView(buttonBar);
		}
	}

	/**
	 * 将ButtonBar布局加载到容器布局
	 */
	public void showButtonBar() {
		// Without a container there is no bar, and linearLayout and lp stay as they were.
		if (containerView != null) {
			linearLayout = (LinearLayout) containerView.findViewById(R.id.fragment_content);
			lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// A 44 dp bottom margin, converted by DisplayUtils.dip2px, leaves room for the bar,
			// which is pinned to the container's bottom.
			lp.setMargins(0, 0, 0, DisplayUtils.dip2px(getActivity(), 44.0F));
			linearLayout.setLayoutParams(lp);
			buttonBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			containerView.addView(buttonBar, buttonBarLayoutParams);
		}
	}
	
	/**
	 * 分享
	 */
	public void ShareContent(){
		String contentText = "";
		if(mHomePageinfor!=null){
			contentText = mHomePageinfor.getShare();
		}
		// Null or empty share text becomes an empty string, so the intent and chooser title are
		// never null.
		if(CommonUtils.stringIsEmpty(contentText)){
			contentText = "";
		}
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, contentText);//分享显示标题和内容
		shareIntent.putExtra(Intent.EXTRA_TEXT,contentText);
		// NEW_TASK lets the chooser start from mContext.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(Intent.createChooser( shareIntent, contentText));
	}
	
	/**
	 * 二维码链接
	 */
	public void ShareAppLink(){
		if(mHomePageinfor!=null&&!TextUtils.isEmpty(mHomePageinfor.getmPlatformList().get(0).getQRCodeURL())){
			mHomePageinfor.getmPlatformList().get(0).getQRCodeURL();
		}
	}
}
