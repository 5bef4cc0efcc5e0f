/*
 * Builds a home screen with a picture carousel, six tab buttons, call and map buttons and a top
 * bar that fades in and out on carousel taps. onCreate reads the cache switch. onCreateView
 * creates the adapter and its backing list, styles the views from AppsDataInfo through initView,
 * and then either posts a request through initData or rebuilds the carousel from an mHomePageinfor
 * kept from an earlier view. The HTTP callbacks parse the reply, fill dataSource and up to five
 * AppsImageView slides, set the page indicator and queue a delayed PAGE_SHOW message. If the reply
 * has no pictures or the request fails, cached data or a default image is used instead. Taps on
 * the six tabs go through select, which pushes the tab's fragment by class name, and sendDirect
 * routes indexes of five and above through the More tab.
 */
package cn.tormerio.shell.home_page.layout21;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsPageShowAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.PageClickCallback;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseMapFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsSplashActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The lint check is suppressed because the class keeps a constructor that takes arguments, which
 * the ValidFragment check reports on fragments.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout21Fragment extends AppsRootFragment implements 
	ViewPager.OnPageChangeListener, 
	View.OnClickListener,Animation.AnimationListener,
	PageClickCallback,
	HttpRequestListener{
	/**
	 * Root view inflated in onCreateView and returned from it.
	 */
	private View mView;
	/**
	 * Set from getActivity() in onCreate; image loading, cache access and the call intent all
	 * depend on onCreate having run first.
	 */
	private Context mContext;
	ViewPager viewPager;
	LinearLayout.LayoutParams params;
	/**
	 * Full request address built in initData; together with customizedTabId it is also the key for
	 * reading and saving the cache.
	 */
	private String url;
	/**
	 * Page indicator; its size is set to the slide count after each refill, and onPageSelected
	 * moves it.
	 */
	private AppsPageControl appsPageControl;
	private LinearLayout mRelativeLayoutMenu;
	private RelativeLayout mRelativeLayoutLogo;
	/**
	 * Top bar whose visibility didClick and onAnimationEnd toggle.
	 */
	private RelativeLayout mRelativeLayoutLogo_bar;
	/**
	 * Slides shown by the pager; the list is handed to the adapter at construction and again
	 * through setCount, and it is cleared and refilled in place rather than replaced.
	 */
	ArrayList<AppsImageView> AppsImageViewList;
	private AppsPageShowAdapter mAppsPageShowAdapter;
	private ImageView iv_icon1, iv_icon2, iv_icon3, iv_icon4, iv_icon5, iv_icon6;
	private TextView tv_title1, tv_title2, tv_title3, tv_title4, tv_title5, tv_title6;

	/**
	 * Parsed home page data; if this is non-null when the view is created again, onCreateView
	 * reuses it without a request; the call and map buttons also read it.
	 */
	private HomePageinfor mHomePageinfor;
	/**选择第几个bar, 默认是第一个*/
	private int mSelectPosition = 0;
	/**
	 * Message code for the carousel timer; every send uses a 3000 ms delay, and removeMessages
	 * drops any pending one.
	 */
	private final int PAGE_SHOW = 1;
	/**正在请求图片*/
	private HashMap<String, Object> imageMap = new HashMap<String, Object>();
	/**
	 * Server base address read in onCreateView before initView and initData run, so initData can
	 * append the request path to it.
	 */
	private String ServerUrL;

	/**
	 * Set only when select pushes a tab whose sysTabName is "More"; sendDirect casts it to
	 * AppsMoreFragment.
	 */
	AppsRootFragment moreFragment;
	/**
	 * 首页轮播图
	 * */
	ArrayList<String> picArry = new ArrayList<String>();
	/**展示的列表数据*/
	private ArrayList<String> dataSource = new ArrayList<String>();

	/**根据用户滑动情况决定是否自滚*/
	private boolean isScrooto = true;
	/** 控制点击事件事件间隔的变量*/
	private boolean AnimationFinshed = true;
	/**loadingDialog*/
	protected LoadingDialog loadingDialog;
	/**缓存用到的加载数据的customtabid*/
	private String customizedTabId;	
	/**判断是否开启了缓存*/
	protected Boolean mOpenCache = false;
	/**
	 * Created on the first initData call and reused for later requests.
	 */
	HttpRequester request;
	/**
	 * Receives the delayed PAGE_SHOW messages; onDestroy removes any pending ones.
	 */
	final Handler mHandler = new AutoScrollHandler(this);

	/**
	 * Hands the host activity and the container id to the base fragment.
	 */
	public Home_PageLayout21Fragment(AppsFragmentActivity context,int containerId) {
		super(context, containerId);
	}
	/**
	 * No-argument form that the system uses when it recreates the fragment.
	 */
	public Home_PageLayout21Fragment() {
		super();
	}

	/**
	 * 处理缓存
	 * */
	public void DealCacheView() {
		// With the cache off, mHomePageinfor is kept as it is and only checked for pictures below.
		if(mOpenCache)
			mHomePageinfor = ReadCacheDate();
		if (mHomePageinfor != null &&
	    		mHomePageinfor.getPicArry() != null &&
	    		mHomePageinfor.getPicArry().size() > 0) {
			if (mHomePageinfor != null &&
					mHomePageinfor.getPicArry() != null &&
					mHomePageinfor.getPicArry().size() > 0) {
				// dataSource is emptied first, so URLs from an earlier load do not stay behind.
				dataSource.clear();
				dataSource.addAll(mHomePageinfor.getPicArry());
				if (dataSource != null && dataSource.size() > 0) {
					// The old slides are dropped and the adapter is told before new ones are
					// added, so the pager stops showing stale views.
					AppsImageViewList.clear();
					mAppsPageShowAdapter.notifyDataSetChanged();
					// The carousel is capped at five slides: 8 URLs give 5 views, while 3 URLs
					// give 3.
					int i = 5;
					if(dataSource.size() < 5){
						i = dataSource.size();
					}
					for (int j = 0; j < i; j++) {
						AppsImageView imageView = new AppsImageView(mContext);					
						// This cached path loads through startReSizeLoadImage with imageMap,
						// whereas the network path uses startLoadImage.
						imageView.startReSizeLoadImage(dataSource.get(j), 0, true, imageMap);
						AppsImageViewList.add(imageView);
					}	
					mAppsPageShowAdapter.setCount(AppsImageViewList);
					if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
						appsPageControl.setPageSize(AppsImageViewList.size());
						// mSelectPosition is only ever written here, as 0, so the indicator starts
						// on the first dot.
						appsPageControl.setCurrentPage(mSelectPosition); 
						mSelectPosition = 0;
						// Queues the first timer message 3 seconds after the slides are built.
						mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
					}
				}
			}
		} else {
			// Missing data or an empty picture list falls back to the theme image.
			setDefaultImageLogo();
		}	
	}
	/**
	 * 读取缓存数据
	 * */
	public HomePageinfor ReadCacheDate() {
		if(mOpenCache){
			// Reads the stored reply under the same url and customizedTabId key that
			// httpRequestDidFinish saves it with.
			return CacheManager.defaultManager().ReadHomePageinforCache(mContext, url, customizedTabId);
		}
		else
			return null;
	}
	@Override
	public void didClick(View v, int position) {
		// Taps are ignored while a fade is running; onAnimationEnd sets the flag back to true
		// after the 200 ms fade.
		if(AnimationFinshed){
			AnimationFinshed = false;
			mRelativeLayoutLogo_bar.clearAnimation();
			Animation animation;
			// The direction depends on the bar's current state: a GONE bar fades from 0 to 1, and
			// any other bar fades from 1 to 0. The visibility itself changes in onAnimationEnd.
			if(mRelativeLayoutLogo_bar.getVisibility() == View.GONE){
				animation = new AlphaAnimation(0, 1.0f);
			}else{
				animation = new AlphaAnimation(1.0f, 0);
			}
			animation.setDuration(200);
			// Registering this fragment as the listener makes onAnimationEnd run when the fade
			// ends.
			animation.setAnimationListener(this);
			mRelativeLayoutLogo_bar.startAnimation(animation);
		}
	}

	/**
	 * 得到加载页的customizetabId
	 * */
	public String getCustomizetabId() {
		// The id sent as customizetabId comes from the loading-page setting in AppsDataInfo, not
		// from this fragment's fragmentInfo.
		return AppsDataInfo.getInstance(mContext).getLoadingPageCustomizeTabID();
	}



	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// The dialog is dismissed before the fallback is drawn; DealCacheView itself falls back to
		// the default image when the cache holds no pictures.
		onCancelLoadingDialog();
		if(mOpenCache)
			DealCacheView();
		else
			setDefaultImageLogo();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String otherDate, String json) {
		onCancelLoadingDialog();
		// An empty reply with the cache off changes nothing, so the carousel stays as onCreateView
		// built it.
		if(TextUtils.isEmpty(json)){
			if(mOpenCache)
				DealCacheView();//"其它有错误"
		}else{
			// A reply that does not yield a JSONObject leaves the data, the cache and the views
			// unchanged.
			JSONObject subStringToJSONObject = AppsUtils.subStringToJSONObject(json);
			if (subStringToJSONObject != null) {
				// The raw reply text is saved before parsing, so DealCacheView can later read back
				// this same response.
				if(mOpenCache)
					CacheManager.defaultManager().saveAndClear(mContext, url, customizedTabId, json, 1);
				// The parsed data replaces mHomePageinfor, which the call and map buttons read.
				mHomePageinfor = AppsUtils.jsonPasonHomePage(subStringToJSONObject);
				if(mHomePageinfor != null && mHomePageinfor.getPicArry() != null 
				&& mHomePageinfor.getPicArry().size() > 0){
					if (mHomePageinfor != null &&
							mHomePageinfor.getPicArry() != null &&
							mHomePageinfor.getPicArry().size() > 0) {
						dataSource.clear();
						dataSource.addAll(mHomePageinfor.getPicArry());
						if (dataSource != null && dataSource.size() > 0) {
							AppsImageViewList.clear();
							mAppsPageShowAdapter.notifyDataSetChanged();
							int i = 5;
							if(dataSource.size() < 5){
								i = dataSource.size();
							}
							for (int j = 0; j < i; j++) {
								AppsImageView imageView = new AppsImageView(mContext);					
								// Network slides load through startLoadImage, without imageMap.
								imageView.startLoadImage(dataSource.get(j));	
								AppsImageViewList.add(imageView);
							}	
							mAppsPageShowAdapter.setCount(AppsImageViewList);
							if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
								appsPageControl.setPageSize(AppsImageViewList.size());
								// After a refill the indicator goes back to the first page,
								// matching the pager.
								appsPageControl.setCurrentPage(0);
								mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
							}
						}
					}
				} else {
					// A valid reply without pictures shows the theme image.
					setDefaultImageLogo();
				}	
			}
		}
	}

	public void initData() {	
		if (request == null)
			request = new HttpRequester(getActivity());
		Map<String, String> map = new HashMap<String, String>();
		// Sends the tab id together with a fixed jsoncallback value as POST parameters.
		map.put("customizetabId", getCustomizetabId());
		map.put("jsoncallback", "apps123callback");
		StringBuffer buffer = new StringBuffer();
		// A ServerUrL of S gives the address S/Apps123/tabs_getHomePage.action.
		url = buffer.append(ServerUrL).append("/Apps123/tabs_getHomePage.action").toString();
		// The dialog is shown only if one is set; both HTTP callbacks dismiss it.
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}
		// This fragment is the listener, so the result arrives in httpRequestDidFinish or
		// httpRequestDidFail.
		request.post(this, url, map);
	}

	public void initView(View v) {
		// The menu strip gets the configured menu bitmap only when one exists; otherwise it keeps
		// the layout background.
		mRelativeLayoutMenu = (LinearLayout) v.findViewById(R.id.homepage21_icon_relative);
		Bitmap mMenuBgPath= AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
		if(mMenuBgPath!=null){
			mRelativeLayoutMenu.setBackgroundDrawable(new BitmapDrawable(mMenuBgPath));
		}	

		mRelativeLayoutLogo = (RelativeLayout) v.findViewById(R.id.homepage21_bg);
		// The bg.png file under the skin images folder is loaded only as a check; when it loads,
		// the background is taken from getHomepageBackground.
		String logoBgImage = AppsDataInfo.getInstance(mContext).getSkinPath() + "/images/" + "bg.png";
		Bitmap mLogoBgImgaePath = LocalImageStore.getInstance().getBitmap(mContext, logoBgImage);
		if(mLogoBgImgaePath!=null){
			mRelativeLayoutLogo.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo.getInstance(getActivity()).getHomepageBackground()));
		}	

		mRelativeLayoutLogo_bar = (RelativeLayout) v.findViewById(R.id.homepage21_top);
		Bitmap mButtom = LocalImageStore.getInstance().getBitmap(mContext, AppsDataInfo.getInstance(mContext).getSkinPath() + "/images/" + "button-bar-bg.png");
		if(mButtom!=null){
			mRelativeLayoutLogo_bar.setBackgroundDrawable(new BitmapDrawable(mButtom));
		}	

		// Both buttons are handled in onClick.
		Button logocall = (Button) v.findViewById(R.id.homepage21_logo_call);
		logocall.setOnClickListener(this);
		Button logogps = (Button) v.findViewById(R.id.homepage21_logo_gps);
		logogps.setOnClickListener(this);

		ImageView setImageView = (ImageView) v.findViewById(R.id.homepage21_logo_img);	
		Bitmap iconHomepageLogo = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		if(iconHomepageLogo!=null){
			setImageView.setBackgroundDrawable(new BitmapDrawable(iconHomepageLogo));
		}	

		// The pager is bound to the adapter made in onCreateView, so initView has to run after
		// that adapter exists.
		viewPager = (ViewPager) v.findViewById(R.id.homepage21_viewpage);
		viewPager.setAdapter(mAppsPageShowAdapter);
		viewPager.setOnPageChangeListener(this);
		appsPageControl = (AppsPageControl) v.findViewById(R.id.homepage21_pagecontrol);

		/**按钮未加载完成时的背景*/
		Bitmap tel = LocalImageStore.getInstance().getBitmap(mContext, AppsDataInfo.getInstance(mContext).getSkinPath() + "/images/" + "button-bar-tel.png");
		if(tel!=null){
			logocall.setBackgroundDrawable(new BitmapDrawable(tel));
		}	

		Bitmap location = LocalImageStore.getInstance().getBitmap(mContext, AppsDataInfo.getInstance(mContext).getSkinPath() + "/images/" + "button-bar-location.png");
		if(location!=null){
			logogps.setBackgroundDrawable(new BitmapDrawable(location));
		}	

		// Icon n uses the first file name in entry n-1 of getHomePageTabIconsList, loaded from the
		// assets icon folder; with only 4 entries, icons 5 and 6 keep their layout look.
		iv_icon1 = (ImageView) v.findViewById(R.id.homepage21_img_aboutour1);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null) {
			if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size() > 0) {
				if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(0).size() > 0) {
					String file = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(0).get(0);
					Bitmap originBitmpa = LocalImageStore.getInstance().getBitmap(mContext,"assets/projectinfo/www/images/icon/" + file);
					iv_icon1.setBackgroundDrawable(new BitmapDrawable(originBitmpa));
				}
			}	
		}
		iv_icon2 = (ImageView) v.findViewById(R.id.homepage21_img_aboutour2);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null) {
			if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size() > 1) {
				if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(1).size() > 0) {
					String file = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(1).get(0);
					Bitmap originBitmpa = LocalImageStore.getInstance().getBitmap(mContext,"assets/projectinfo/www/images/icon/" + file);
					iv_icon2.setBackgroundDrawable(new BitmapDrawable(originBitmpa));
				}
			}	
		}
		iv_icon3 = (ImageView) v.findViewById(R.id.homepage21_img_aboutour3);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null) {
			if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size() > 2) {
				if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(2).size() > 0) {
					String file = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(2).get(0);
					Bitmap originBitmpa = LocalImageStore.getInstance().getBitmap(mContext,"assets/projectinfo/www/images/icon/" + file);
					iv_icon3.setBackgroundDrawable(new BitmapDrawable(originBitmpa));
				}
			}	
		}
		iv_icon4 = (ImageView) v.findViewById(R.id.homepage21_img_aboutour4);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null) {
			if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size() > 3) {
				if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(3).size() > 0) {
					String file = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(3).get(0);
					Bitmap originBitmpa = LocalImageStore.getInstance().getBitmap(mContext,"assets/projectinfo/www/images/icon/" + file);
					iv_icon4.setBackgroundDrawable(new BitmapDrawable(originBitmpa));
				}
			}	
		}	
		iv_icon5 = (ImageView) v.findViewById(R.id.homepage21_img_aboutour5);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null) {
			if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size() > 4) {
				if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(4).size() > 0) {
					String file = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(4).get(0);
					Bitmap originBitmpa = LocalImageStore.getInstance().getBitmap(mContext,"assets/projectinfo/www/images/icon/" + file);
					iv_icon5.setBackgroundDrawable(new BitmapDrawable(originBitmpa));
				}
			}	
		}
		iv_icon6 = (ImageView) v.findViewById(R.id.homepage21_img_aboutour6);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null) {
			if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size() > 5) {
				if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(5).size() > 0) {
					String file = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(5).get(0);
					Bitmap originBitmpa = LocalImageStore.getInstance().getBitmap(mContext,"assets/projectinfo/www/images/icon/" + file);
					iv_icon6.setBackgroundDrawable(new BitmapDrawable(originBitmpa));
				}
			}	
		}

		// One color string is applied to all six titles; if parsing it throws, the error is
		// swallowed and each label keeps its layout color.
		String color = CommonUtils.getTextColor(AppsDataInfo.getInstance(getActivity()).getHomePageTextColor());

		tv_title1 = (TextView) v.findViewById(R.id.homepage21_textView_aboutour1);
		try {
			tv_title1.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}

		tv_title2 = (TextView) v.findViewById(R.id.homepage21_textView_aboutour2);
		try {
			tv_title2.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
		tv_title3 = (TextView) v.findViewById(R.id.homepage21_textView_aboutour3);
		try {
			tv_title3.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
		tv_title4 = (TextView) v.findViewById(R.id.homepage21_textView_aboutour4);
		try {
			tv_title4.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
		tv_title5 = (TextView) v.findViewById(R.id.homepage21_textView_aboutour5);
		try {
			tv_title5.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
		tv_title6 = (TextView) v.findViewById(R.id.homepage21_textView_aboutour6);
		try {
			tv_title6.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}

		// Titles are set only when home text is not hidden; label n takes entry n-1 of
		// getHomePageTabList, labels without an entry keep their layout text, and entries past the
		// sixth are not shown.
		if(AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden() == false){
			List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
			if(homePageTabList.size()>0){
				tv_title1.setText(homePageTabList.get(0).getTitle());
			}
			if(homePageTabList.size()>1){
				tv_title2.setText(homePageTabList.get(1).getTitle());
			}
			if(homePageTabList.size()>2){
				tv_title3.setText(homePageTabList.get(2).getTitle());	
			}
			if(homePageTabList.size()>3){
				tv_title4.setText(homePageTabList.get(3).getTitle());
			}
			if(homePageTabList.size()>4){
				tv_title5.setText(homePageTabList.get(4).getTitle());
			}
			if(homePageTabList.size()>5){
				tv_title6.setText(homePageTabList.get(5).getTitle());
			}
		}
		// Each of the six bars goes to onClick, which maps it to select(0) through select(5).
		v.findViewById(R.id.homepage21_bar1).setOnClickListener(this);
		v.findViewById(R.id.homepage21_bar2).setOnClickListener(this);
		v.findViewById(R.id.homepage21_bar3).setOnClickListener(this);
		v.findViewById(R.id.homepage21_bar4).setOnClickListener(this);
		v.findViewById(R.id.homepage21_bar5).setOnClickListener(this);
		v.findViewById(R.id.homepage21_bar6).setOnClickListener(this);

	}


	/**切换tabBar显示状态*/
	@Override
	public void onAnimationEnd(Animation animation) {
		// The visibility flips only once the fade has ended, and resetting the flag lets the next
		// tap start a new fade.
		if(mRelativeLayoutLogo_bar.getVisibility() == View.GONE)
			mRelativeLayoutLogo_bar.setVisibility(View.VISIBLE);
		else
			mRelativeLayoutLogo_bar.setVisibility(View.GONE);
		AnimationFinshed = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Any click cancels the pending timer message, and onClick does not queue another one.
		mHandler.removeMessages(PAGE_SHOW);
		switch (v.getId()) {
		case R.id.homepage21_logo_gps:
			Bundle bundle=new Bundle();
			// The map screen receives the whole HomePageinfor in serialized form, plus this
			// fragment's customize tab id.
			bundle.putSerializable("mHomePageinfor", mHomePageinfor);
			bundle.putString("customizetabId", fragmentInfo.getCustomizeTabId());
			Home_PageLayoutBaseMapFragment mapFragment = new Home_PageLayoutBaseMapFragment();
			mapFragment.setArguments(bundle);
			push(mapFragment, true);
			break;
		case R.id.homepage21_logo_call:
			try{
				// A call starts only when a phone number is present; ACTION_CALL dials without a
				// confirmation screen, and any exception from starting it, such as a refused call
				// permission, is swallowed.
				if (mHomePageinfor != null
						&& !TextUtils
						.isEmpty(mHomePageinfor.getPhone())) {
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ mHomePageinfor.getPhone()));
					mContext.startActivity(intent);
				}
			}catch (Exception e) {

			}
			break;
		// The bars map in order to zero-based tab indexes.
		case R.id.homepage21_bar1:
			select(0);
			break;
		case R.id.homepage21_bar2:
			select(1);
			break;
		case R.id.homepage21_bar3:
			select(2);
			break;
		case R.id.homepage21_bar4:
			select(3);
			break;
		case R.id.homepage21_bar5:
			select(4);
			break;
		case R.id.homepage21_bar6:
			select(5);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();	
		// Reads the OpenCache flag from the cache.data preferences, with false as the default;
		// every cache read and save checks this value.
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data", "OpenCache", false, 2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.showNavigationBar(false);
		// Resetting the flag keeps a new view from being stuck if a fade was cut off when the old
		// view went away.
		AnimationFinshed = true;
		mView = inflater.inflate(R.layout.fragment_home_page_layout21, container, false);
		// Each new view gets a fresh list and adapter; initView binds the pager to this adapter.
		AppsImageViewList = new ArrayList<AppsImageView>();
		mAppsPageShowAdapter = new AppsPageShowAdapter(mContext,AppsImageViewList);
		// Cache key part taken from the base class's fragmentInfo.
		customizedTabId = fragmentInfo.getCustomizeTabId();
		mAppsPageShowAdapter.setAppsImageViewListener(this);	
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();		
		initView(mView);
		// A first view posts a request; a recreated view with data kept from before rebuilds the
		// carousel from memory.
		if(mHomePageinfor == null){
			initData();
		}else{
			if (mHomePageinfor != null &&
					mHomePageinfor.getPicArry() != null &&
					mHomePageinfor.getPicArry().size() > 0) {
				if (mHomePageinfor != null &&
						mHomePageinfor.getPicArry() != null &&
						mHomePageinfor.getPicArry().size() > 0) {
					dataSource.clear();
					dataSource.addAll(mHomePageinfor.getPicArry());
					AppsImageViewList.clear();
					mAppsPageShowAdapter.notifyDataSetChanged();
					if (dataSource != null && dataSource.size() > 0) {
						int i = 5;
						if(dataSource.size() < 5){
							i = dataSource.size();
						}
						for (int j = 0; j < i; j++) {
							AppsImageView imageView = new AppsImageView(mContext);	
							imageView.startLoadImage(dataSource.get(j));
							AppsImageViewList.add(imageView);
						}	
						mAppsPageShowAdapter.setCount(AppsImageViewList);
						if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
							appsPageControl.setPageSize(AppsImageViewList.size());
							appsPageControl.setCurrentPage(0);
							// Starts the timer for slides rebuilt from memory.
							mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
						}
					}
				}
			} else {
				setDefaultImageLogo();
			}
		}
		return mView;
	}

	@Override
	public void onDestroy() {
		// Pending timer messages are dropped so none is handled after the fragment is destroyed.
		mHandler.removeMessages(PAGE_SHOW);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		this.showNavigationBar(false);
		super.onDestroyView();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// A drag cancels the timer, and the settle that follows restarts the 3 second wait; the
		// idle state leaves any pending message alone.
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			mHandler.removeMessages(PAGE_SHOW);
			mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
		} else if(state==ViewPager.SCROLL_STATE_DRAGGING) {
			mHandler.removeMessages(PAGE_SHOW);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Keeps the indicator in step with the page shown.
		appsPageControl.setCurrentPage(arg0);
	}

	@Override
	public void onResume() {
		setTitle("");
		super.onResume();
		this.showNavigationBar(false);
		// The pager height is the screen width divided by 0.84210527; for example, a width of 720
		// gives 855 px after the cast cuts off the fraction.
		int height = (int) (AppsSplashActivity.screenWidth / 0.84210527F);
		viewPager.getLayoutParams().height = height;
	}
	
	
	
	@Override
	public void select(int position) {
		// Positions past the end of fragmentList are ignored; with 4 tabs, taps on bars 5 and 6 do
		// nothing.
		if (position <= fragmentList.size()-1) {
			AppsFragmentInfo info = fragmentList.get(position);
			// When LogOutJumpToMember returns true, no fragment is pushed from here.
			if(info!=null && AppsUtils.LogOutJumpToMember(getActivity(), info)){
				return;
			}
			// 进入卡包且已登录时，直接进入会员中心
			if (info != null && AppsUtils.EnterCarNo(mContext, info) && AppsUtils.isLogin(mContext)) {
				// The tapped tab is swapped for the member-center info, with a marker set on it.
				info = AppsUtils.getMemberAppsFragmentInfo(getActivity());
				info.setFromCardNo(true);// 会员中心有可能登录成功后再次进入，因此再次进入之前给个标记，从哪里进入会员中心的
			}else{
				info.setFromCardNo(false);
			}
			// These bundle keys hand the tab's settings to the pushed fragment.
			Bundle bundle = new Bundle();
			bundle.putString("fragment", info.getClassName());
			bundle.putString("customizedTabId", info.getCustomizeTabId());
			bundle.putString("sysTabName", info.getSysTabName());
			bundle.putString("homePage", info.getHomePage());
			bundle.putString("title", info.getTitle());
			bundle.putInt("index", info.getIndex());	
			bundle.putBoolean("isFromCardNo", info.isFromCardNo());
			// The More tab's pushed fragment is kept so sendDirect can forward requests to it
			// later.
			if(info.getSysTabName().equals("More")) {
				moreFragment = (AppsRootFragment)super.pushNext(info.getClassName(), true,
							bundle);
			} else {
				super.pushNext(info.getClassName(), true, bundle);
			}
		}
	}
	
	@Override
	public void sendDirect(String className, int index, boolean requestFocus) {
		if(!requestFocus){//只加载
			// When only loading is asked for, the request is forwarded to the More fragment only
			// for index 5 or higher with more than 6 tabs; in every other case nothing happens.
			if(index >= 5 && fragmentList.size() > 6){
				((AppsMoreFragment)moreFragment).sendDirect(className, requestFocus);
			}
		} else {
			// With focus requested, an index past the list is ignored. With 8 tabs, index 6 opens
			// the More tab through select(5) and posts MoreFragmentSendTask 50 ms later on a new
			// Handler; with 6 tabs, index 5 just calls select(5).
			if(fragmentList.size() > index){
				if(index >= 5 && fragmentList.size() > 6){
					select(5);
					new Handler().postDelayed(new MoreFragmentSendTask(this, className,  requestFocus), 50);
				} else {
					select(index);
				}
			}
		}
	}
	
	public void setDefaultImageLogo() {
	    // Acts only when there are no pictures, so a filled carousel is left as it is.
	    if (this.mHomePageinfor == null || 
	    		this.mHomePageinfor.getPicArry() == null || 
	    		this.mHomePageinfor.getPicArry().size() <= 0){
			AppsImageViewList.clear();
			mAppsPageShowAdapter.notifyDataSetChanged();
			// The theme icon comes from the skin images folder; if it cannot be loaded, the
			// carousel stays empty and setCount is not called.
			Bitmap DefaultImg = LocalImageStore.getInstance().getBitmap(mContext, AppsDataInfo.getInstance(mContext).getSkinPath() + "/images/" + "themeIcon.png");
			if(DefaultImg!= null){
				AppsImageView imageView = new AppsImageView(mContext);
				imageView.setBackgroundDrawable(new BitmapDrawable(DefaultImg));
				AppsImageViewList.add(imageView);
				mAppsPageShowAdapter.setCount(AppsImageViewList);
			}
	    }
	}


}
