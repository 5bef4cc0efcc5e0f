/*
 * Renders a home-page layout: an image carousel fed by a server request, a five-entry shortcut
 * menu built from the app's tab list, and buttons for calling, the map, sharing and the website.
 * onCreate reads whether caching is on, and onCreateView builds the adapter, sizes and skins the
 * views in initView, then either requests data through initData or reuses an already loaded
 * mHomePageinfor. The request result arrives in httpRequestDidFinish or httpRequestDidFail, which
 * fill the carousel from the response, the cache or a theme image. A delayed PAGE_SHOW message on
 * mHandler drives auto-scrolling; swipes and clicks cancel or reschedule it. Menu taps go through
 * select, which pushes the chosen tab's fragment.
 */
package cn.tormerio.shell.home_page.layout22;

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
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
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
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseLinkFragment;
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseMapFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout22Fragment extends AppsRootFragment implements OnPageChangeListener, OnClickListener, PageClickCallback,HomePageClickCallback, HttpRequestListener{

    private View mView;
    //轮换图片;
    ViewPager viewPager;
    /**
     * No-argument constructor the framework uses when it recreates the fragment itself.
     */
    public Home_PageLayout22Fragment() { }
    /**
     * Hands the owning activity and container id to AppsRootFragment, which the push and pushNext
     * navigation calls rely on.
     */
    public Home_PageLayout22Fragment(AppsFragmentActivity activity, int containerId) {
	super(activity, containerId);
    }
    //本地 导航条 判断点击是否进入界面;
    private String customizedTabId;
    private Context mContext;
    private HomePageinfor mHomePageinfor;
    
    
    /**
     * What the auto-scroll message on mHandler means; it is posted with a 3000 ms delay and
     * removed whenever the user drags or taps.
     */
    private final int PAGE_SHOW = 1;
    ArrayList<AppsFitnessImageView> AppsImageViewList;
    private AppsShowHomePageAdapter mAppsPageShowAdapter;
    /**
     * Page the dot indicator is set to when the carousel is rebuilt from cache; in this class it
     * starts at 0 and is only ever reset to 0.
     */
    private int mSelectPosition =  0;
    private ArrayList<String> dataSource = new ArrayList<String>();
    /**
     * Map handed to every carousel image load, so all image views in this fragment share it.
     */
    private HashMap<String, Object> imageMap = new HashMap<String, Object>();  //提前做来一个图片的map;
    private AppsPageControl appsPageControl;
    
    private RelativeLayout mRelativeLayoutControl;        //设置小圆点
    /**
     * home 按钮
     */
    private Button btn_call ;
    private ImageView img_logo; //homepage logo
    private Button btn_gps;        //btn find our stroe
    private Button btn_net;
    private Button btn_share;
    private RelativeLayout rl_bg_img;
    private RelativeLayout rl_bg_phone;
    private RelativeLayout rl_bg_gps;
    private RelativeLayout rl_bg_share;
    private RelativeLayout rl_bg_network;
    private LinearLayout child_linearLayout;
    private RelativeLayout child_relativeLayout1;
    private RelativeLayout child_relativeLayout2;
    
    private RelativeLayout rl_bg_menu;
    private LinearLayout mRelativeLayout;
    private RelativeLayout homepage22_bg_icon_menu;//点击相应部分的背景图片
    private LinearLayout homepage22_icon_relative;//下层平铺IOCN;
    private TextView tv_title1,tv_title2,tv_title3,tv_title4,tv_title5;
    private RelativeLayout homepage22_bar1,homepage22_bar2,homepage22_bar3,homepage22_bar4,homepage22_bar5,homepage22_bar6;
    private String url;
    HttpRequester request;
    protected LoadingDialog loadingDialog;
    private String ServerUrL;
    /**
     * Set in onCreate from the stored "OpenCache" preference; decides whether responses are saved
     * and whether cache is read when the network gives nothing.
     */
    protected Boolean mOpenCache = false;
    /**
     * Rebuilds the carousel from cached data when the request returns an empty body or fails. With
     * caching off, mHomePageinfor keeps whatever it already held, and if that has no pictures the
     * theme image is shown instead.
     */
    public void DealCacheView()
    {
    	if (mOpenCache) //是否开启缓存
 		{
    		mHomePageinfor = ReadCacheDate();
 		}
    	
    	// Null data, a null picture list and an empty list all lead to the single default image.
    	if (mHomePageinfor == null || mHomePageinfor.getPicArry() == null || mHomePageinfor.getPicArry().size() <= 0) {
    		 setDefaultImageLogo();
	   	} else {
	   		if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
	   		dataSource.clear();
	   		dataSource.addAll(mHomePageinfor.getPicArry());
	   		if (dataSource != null && dataSource.size() > 0) {
	   			// The adapter was constructed with this same list, so it is told about the clear
	   			// before new views are added and setCount is called.
	   			AppsImageViewList.clear();
	   			mAppsPageShowAdapter.notifyDataSetChanged();
	   			// Caps the carousel at five pages: with 7 picture URLs only the first 5 get views;
	   			// with 3, all 3 do.
	   			int Max = dataSource.size() < 5 ? dataSource.size() : 5; //动态加载5个，基本上最佳效果;
	   			for (int i = 0 ; i < Max; i++) {
	   				AppsFitnessImageView imghold = new AppsFitnessImageView(mContext);
	   				imghold.startReSizeLoadImageForHp1415(dataSource.get(i), 0, true, imageMap);
	   				AppsImageViewList.add(imghold);
	   			}
	   			mAppsPageShowAdapter.setCount(AppsImageViewList);
	   			if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
	   				appsPageControl.setPageSize(AppsImageViewList.size());
	   				// Dots are sized to the number of views actually built, not to the full
	   				// picture list.
	   				appsPageControl.setCurrentPage(mSelectPosition);
	   				mSelectPosition = 0;
	   				// Starts auto-scrolling three seconds after the carousel is filled.
	   				mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
	   			}
	   		}
	   	}
   	}
    	
    }
    /**
     * Looks the home-page data up by request url and customizedTabId, so initData must already
     * have set url for the key to match; returns null when caching is off.
     */
    public HomePageinfor ReadCacheDate() {
    	return mOpenCache ? CacheManager.defaultManager().ReadHomePageinforCache(
				mContext, url, customizedTabId) : null;
    }
    /**
     * Posts the home-page request; the reply comes back asynchronously through
     * httpRequestDidFinish or httpRequestDidFail on this fragment. The HttpRequester is created
     * once and reused on later calls.
     */
    public void initData() {
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		// The tab id sent to the server comes from getCustomizetabId, while the cache key uses
		// customizedTabId taken from fragmentInfo.
		Map<String, String> params = new HashMap<String, String>();
		/** customizetabId 放入params参数 */
		params.put("customizetabId", getCustomizetabId());
		// 异步调用方法
		params.put("jsoncallback", "apps123callback");
		//调用的url 拼接
		StringBuffer buf = new StringBuffer();
		// url is stored in the field because ReadCacheDate and the cache save both use it as a
		// key.
		buf.append(ServerUrL).append("/Apps123/tabs_getHomePage.action");
		url = buf.toString();
		// The dialog is only shown if loadingDialog has been set beforehand.
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}
		request.post(this, url, params);
	}
    /**
     * Handles the server reply. An empty body falls back to cache when caching is on. Otherwise
     * the body is trimmed to JSON and parsed; if that JSON is null nothing changes. The parsed
     * data replaces mHomePageinfor, the raw text is cached, and the carousel is rebuilt with the
     * first five pictures or replaced by the default image.
     */
    @Override
    public void httpRequestDidFinish(HttpRequester requester, String key,
	    String resultString) {
    	if (TextUtils.isEmpty(resultString)) {
    		if (mOpenCache) //是否开启缓存
    		{
    			DealCacheView();
    		}
		} else {
			 // The response was requested with a jsoncallback name, so it is cut down to the JSON
			 // object before parsing.
			 JSONObject jsonObject = AppsUtils.subStringToJSONObject(resultString);
			 if (jsonObject != null) {
				 mHomePageinfor = AppsUtils.jsonPasonHomePage1415(jsonObject);
				 if (mOpenCache) //是否开启缓存
		    		{
		    			// The raw response string is cached, not the parsed object, so
		    			// ReadCacheDate parses it again on a later read.
		    			CacheManager.defaultManager().saveAndClear(mContext, url, customizedTabId, resultString, 1);
		    		}
				 if (mHomePageinfor == null || mHomePageinfor.getPicArry() == null || mHomePageinfor.getPicArry().size() <= 0) {
				        	setDefaultImageLogo();
				 } else {
					 if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
						 dataSource.clear();
						 dataSource.addAll(mHomePageinfor.getPicArry());
						 if (dataSource != null && dataSource.size() > 0) {
							 AppsImageViewList.clear();
							 mAppsPageShowAdapter.notifyDataSetChanged();
							 // Same five-page limit as DealCacheView: 4 URLs give 4 pages, 9 give
							 // 5.
							 int Max = dataSource.size() < 5 ? dataSource.size() : 5; //动态加载5个，基本上最佳效果;
							 for (int i = 0 ; i < Max; i++) {
								 AppsFitnessImageView imghold = new AppsFitnessImageView(mContext);
								 imghold.startReSizeLoadImageForHp1415(dataSource.get(i), 0, true, imageMap);
								 AppsImageViewList.add(imghold);
							 }
							 mAppsPageShowAdapter.setCount(AppsImageViewList);
							 if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
								 appsPageControl.setPageSize(AppsImageViewList.size());
								 // Unlike the cache path, the network path always selects the
								 // first dot.
								 appsPageControl.setCurrentPage(0); //设置选中小圆点;
								 mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
							 }
						 }
					 }
				 }
			 }
		}
    }

    /**
     * On failure the loading dialog is dismissed first, then cached data is shown if caching is
     * on, otherwise the theme image.
     */
    @Override
    public void httpRequestDidFail(HttpRequester requester, String url) {
    	onCancelLoadingDialog();
    	if (mOpenCache) //是否开启缓存
		{
    		DealCacheView();
		} else {
			setDefaultImageLogo();
		}
    	
    }
	
	/**
	 * Scale factor between the fitted menu height and its 230-unit design height; initView uses it
	 * to place the side column.
	 */
	protected float times;//比例
    /**
     * 初始化View
     */
    public void initView(View v) {
		viewPager = (ViewPager) v.findViewById(R.id.homepage22_viewpage); //轮换Page;
		viewPager.setAdapter(mAppsPageShowAdapter);
		viewPager.setOnPageChangeListener(this);
		appsPageControl = (AppsPageControl) v.findViewById(R.id.homepage22_pagecontrol); //轮转小圆点;
		mRelativeLayoutControl = (RelativeLayout) v.findViewById(R.id.homepage22_pagecontrol_relative);
		homepage22_bg_icon_menu = (RelativeLayout) v.findViewById(R.id.homepage22_bg_icon_menu);
		homepage22_icon_relative = (LinearLayout) v.findViewById(R.id.homepage22_icon_relative);
		child_linearLayout = (LinearLayout) v.findViewById(R.id.child_linearLayout);
		//计算手机size;
		int bg_menu_width = CommonUtils.fitSize(getActivity(), 320, 230)[0];
		int bg_menu_height = CommonUtils.fitSize(getActivity(), bg_menu_width, 230)[1];
		int bg_menu_width_h = CommonUtils.fitSize(getActivity(), bg_menu_width, 6)[1];
		int bg_menu_width_n = CommonUtils.fitSize(getActivity(), bg_menu_width, 5)[1];
		RelativeLayout.LayoutParams relat = (RelativeLayout.LayoutParams) homepage22_icon_relative.getLayoutParams();
		// Example: if the fitted menu height is 460 px, times is 460 / 230 = 2.0, and the side
		// column's left margin below becomes 2.0 * 235 = 470 px.
		times = bg_menu_height/230f;  //计算比例
		relat.width = bg_menu_width;
		relat.height = bg_menu_height;
		homepage22_icon_relative.setLayoutParams(relat);
		LinearLayout.LayoutParams linRText = (LinearLayout.LayoutParams)homepage22_bg_icon_menu.getLayoutParams();
		linRText.width = bg_menu_width;
		linRText.height = bg_menu_height;
		homepage22_bg_icon_menu.setLayoutParams(linRText);
		Bitmap hp22menubg = AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
		homepage22_bg_icon_menu.setBackgroundDrawable(new BitmapDrawable(hp22menubg));
		//菜单的宽高;
		int child_linearLayout_width = CommonUtils.fitSize(getActivity(), 75, bg_menu_height)[0];
		RelativeLayout.LayoutParams linearLayoutRText = (RelativeLayout.LayoutParams)child_linearLayout.getLayoutParams();
		linearLayoutRText.width = child_linearLayout_width;
		linearLayoutRText.height = bg_menu_height;
		linearLayoutRText.setMargins((int)(times*235), 0, 0, 0);
		child_linearLayout.setLayoutParams(linearLayoutRText);
		
		child_relativeLayout1 = (RelativeLayout) v.findViewById(R.id.child_relativeLayout1);
		child_relativeLayout2 = (RelativeLayout) v.findViewById(R.id.child_relativeLayout2);
		//一个大的宽高;
		int child_relativeLayout_width = CommonUtils.fitSize(getActivity(), 225, 110)[0];
		int child_relativeLayout_height = CommonUtils.fitSize(getActivity(), child_relativeLayout_width, 110)[1];
		RelativeLayout.LayoutParams relativeText1 = (RelativeLayout.LayoutParams)child_relativeLayout1.getLayoutParams();
		relativeText1.width = child_relativeLayout_width;
		relativeText1.height = child_relativeLayout_height;
		child_relativeLayout1.setLayoutParams(relativeText1);
		RelativeLayout.LayoutParams relativText2 = (RelativeLayout.LayoutParams)child_relativeLayout2.getLayoutParams();
		relativText2.width = child_relativeLayout_width;
		relativText2.height = child_relativeLayout_height;
		child_relativeLayout2.setLayoutParams(relativText2);
		
		//获取图片;
		btn_call = (Button) v.findViewById(R.id.homepage22_phone);
		// Button images are loaded from the skin directory; when a bitmap is missing the button
		// keeps its layout background.
		String mPhoneUrl = AppsDataInfo.getInstance(mContext).getSkinPath()+"/images/button-bar-tel.png";
		Bitmap mPhoneBg = LocalImageStore.getInstance().getBitmap(mContext, mPhoneUrl);
		//获取文字;
		TextView tv_title1_bg = (TextView) v.findViewById(R.id.homepage22_textView_aboutour1);
		TextView tv_title2_bg = (TextView) v.findViewById(R.id.homepage22_textView_aboutour2);
		TextView tv_title3_bg = (TextView) v.findViewById(R.id.homepage22_textView_aboutour3);
		TextView tv_title4_bg = (TextView) v.findViewById(R.id.homepage22_textView_aboutour4);
		TextView tv_title5_bg = (TextView) v.findViewById(R.id.homepage22_textView_aboutour5);
		// Bottom padding and left margins for the five menu labels come from the 5- and 6-unit
		// heights fitted above, so spacing scales with the screen.
		tv_title1_bg.setPadding(0, 0, 0, bg_menu_width_n);
		tv_title2_bg.setPadding(0, 0, 0, bg_menu_width_n);
		tv_title3_bg.setPadding(0, 0, 0, bg_menu_width_n);
		RelativeLayout.LayoutParams tv_title1_bgRText = (RelativeLayout.LayoutParams)tv_title1_bg.getLayoutParams();
		tv_title1_bgRText.setMargins(bg_menu_width_n, 0, 0, 0);
		tv_title1_bg.setLayoutParams(tv_title1_bgRText);
		
		RelativeLayout.LayoutParams tv_title2_bgRText = (RelativeLayout.LayoutParams)tv_title2_bg.getLayoutParams();
		tv_title2_bgRText.setMargins(bg_menu_width_h, 0, 0, 0);
		tv_title2_bg.setLayoutParams(tv_title2_bgRText);
		
		RelativeLayout.LayoutParams tv_title3_bgRText = (RelativeLayout.LayoutParams)tv_title3_bg.getLayoutParams();
		tv_title3_bgRText.setMargins(bg_menu_width_n, 0, 0, 0);
		tv_title3_bg.setLayoutParams(tv_title3_bgRText);
		
		RelativeLayout.LayoutParams tv_title4_bgRText = (RelativeLayout.LayoutParams)tv_title4_bg.getLayoutParams();
		tv_title4_bgRText.setMargins(bg_menu_width_h, 0, 0, 0);
		tv_title4_bg.setLayoutParams(tv_title4_bgRText);
		
		RelativeLayout.LayoutParams tv_title5_bgRText = (RelativeLayout.LayoutParams)tv_title5_bg.getLayoutParams();
		tv_title5_bgRText.setMargins(bg_menu_width_h, 0, 0, 0);
		tv_title5_bg.setLayoutParams(tv_title5_bgRText);
		//获取大的宽高;
		homepage22_bar1 = (RelativeLayout) v.findViewById(R.id.homepage22_bar1);
		homepage22_bar2 = (RelativeLayout) v.findViewById(R.id.homepage22_bar2);
		homepage22_bar3 = (RelativeLayout) v.findViewById(R.id.homepage22_bar3);
		homepage22_bar4 = (RelativeLayout) v.findViewById(R.id.homepage22_bar4);
		homepage22_bar5 = (RelativeLayout) v.findViewById(R.id.homepage22_bar5);
		homepage22_bar6 = (RelativeLayout) v.findViewById(R.id.homepage22_bar6);
		// Bars 4 and 5 are shorter (52 units) than the square 110-unit bars 1, 2, 3 and 6.
		int homepage22_bar45_height = CommonUtils.fitSize(getActivity(), 110, 52)[1];
		int homepage22_bar_width = CommonUtils.fitSize(getActivity(), 110, 110)[0];
		int homepage22_bar_height = CommonUtils.fitSize(getActivity(), homepage22_bar_width, 110)[1];
		
		RelativeLayout.LayoutParams homepage22_bar1_R = (RelativeLayout.LayoutParams)homepage22_bar1.getLayoutParams();
		homepage22_bar1_R.width = homepage22_bar_width;
		homepage22_bar1_R.height = homepage22_bar_height;
		homepage22_bar1.setLayoutParams(homepage22_bar1_R);
		
		RelativeLayout.LayoutParams homepage22_bar2_R = (RelativeLayout.LayoutParams)homepage22_bar2.getLayoutParams();
		homepage22_bar2_R.width = homepage22_bar_width;
		homepage22_bar2_R.height = homepage22_bar_height;
		homepage22_bar2.setLayoutParams(homepage22_bar2_R);
		
		RelativeLayout.LayoutParams homepage22_bar3_R = (RelativeLayout.LayoutParams)homepage22_bar3.getLayoutParams();
		homepage22_bar3_R.width = homepage22_bar_width;
		homepage22_bar3_R.height = homepage22_bar_height;
		homepage22_bar3.setLayoutParams(homepage22_bar3_R);
		
		RelativeLayout.LayoutParams homepage22_bar4_R = (RelativeLayout.LayoutParams)homepage22_bar4.getLayoutParams();
		homepage22_bar4_R.width = homepage22_bar_width;
		homepage22_bar4_R.height = homepage22_bar45_height;
		homepage22_bar4.setLayoutParams(homepage22_bar4_R);
		
		RelativeLayout.LayoutParams homepage22_bar5_R = (RelativeLayout.LayoutParams)homepage22_bar5.getLayoutParams();
		homepage22_bar5_R.width = homepage22_bar_width;
		homepage22_bar5_R.height = homepage22_bar45_height;
		homepage22_bar5.setLayoutParams(homepage22_bar5_R);
		
		RelativeLayout.LayoutParams homepage22_bar6_R = (RelativeLayout.LayoutParams)homepage22_bar6.getLayoutParams();
		homepage22_bar6_R.width = homepage22_bar_width;
		homepage22_bar6_R.height = homepage22_bar_height;
		homepage22_bar6.setLayoutParams(homepage22_bar6_R);
		// The phone background is applied only now, after the bars are sized, but comes from the
		// bitmap loaded earlier.
		if (mPhoneBg != null) {
			btn_call.setBackgroundDrawable(new BitmapDrawable(mPhoneBg));
		}
		btn_gps = (Button)v.findViewById(R.id.homepage22_btn_gps);
		String mMapUrl = AppsDataInfo.getInstance(mContext).getSkinPath()+"/images/button-bar-location.png";
		Bitmap mapBg = LocalImageStore.getInstance().getBitmap(mContext, mMapUrl);
		if (mapBg != null) {
			btn_gps.setBackgroundDrawable(new BitmapDrawable(mapBg));
		}
		btn_share = (Button)v.findViewById(R.id.homepage22_btnshare);
		String mShareUrl = AppsDataInfo.getInstance(mContext).getSkinPath()+"/images/button-bar-share.png";
		Bitmap shareBg = LocalImageStore.getInstance().getBitmap(mContext, mShareUrl);
		if (shareBg != null) {
			btn_share.setBackgroundDrawable(new BitmapDrawable(shareBg));
		}
		btn_net = (Button) v.findViewById(R.id.hompepage_btnnetwork);
		String mNetUrl = AppsDataInfo.getInstance(mContext).getSkinPath()+"/images/button-bar-link.png";
		Bitmap netBg = LocalImageStore.getInstance().getBitmap(mContext, mNetUrl);
		if (netBg != null) {
			btn_net.setBackgroundDrawable(new BitmapDrawable(netBg));
		}
		rl_bg_img = (RelativeLayout) v.findViewById(R.id.homepage22_bgimg);
		rl_bg_img.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo.getInstance(getActivity()).getHomepageBackground()));
		img_logo = (ImageView) v.findViewById(R.id.homepage_logo_bar);
		Bitmap imgLogo = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		if (imgLogo != null) {
			img_logo.setBackgroundDrawable(new BitmapDrawable(imgLogo));
		}
		//菜单背景尺寸;
		rl_bg_menu = (RelativeLayout) v.findViewById(R.id.homepage22_icon_menu);
		// The menu container is resized only when a menu background bitmap exists.
		if (hp22menubg != null) {
			int rl_bg_menu_width = CommonUtils.fitSize(getActivity(), 310, 225)[0];
			int rl_bg_menu_height = CommonUtils.fitSize(getActivity(), rl_bg_menu_width, 225)[1];
			RelativeLayout.LayoutParams rl_bg_menu_adjust = (RelativeLayout.LayoutParams) rl_bg_menu.getLayoutParams();
			rl_bg_menu_adjust.width = rl_bg_menu_width;
			rl_bg_menu_adjust.height = rl_bg_menu_height;
			rl_bg_menu.setLayoutParams(rl_bg_menu_adjust);
		}
		//获取文字设置颜色;
		String mTextColer = CommonUtils.getTextColor(AppsDataInfo.getInstance(getActivity()).getHomePageTextColor());
		tv_title1 = (TextView) v.findViewById(R.id.homepage22_textView_aboutour1);
		// Color.parseColor throws on a string it cannot parse; the exception is swallowed, so that
		// label keeps its layout color.
		try {
			tv_title1.setTextColor(Color.parseColor(mTextColer));
		} catch (Exception e) {
		}
		tv_title2 = (TextView) v.findViewById(R.id.homepage22_textView_aboutour2);
		try {
			tv_title2.setTextColor(Color.parseColor(mTextColer));
		} catch (Exception e) {
		}
		tv_title3 = (TextView) v.findViewById(R.id.homepage22_textView_aboutour3);
		try {
			tv_title3.setTextColor(Color.parseColor(mTextColer));
		} catch (Exception e) {
		}
		tv_title4 = (TextView) v.findViewById(R.id.homepage22_textView_aboutour4);
		try {
			tv_title4.setTextColor(Color.parseColor(mTextColer));
		} catch (Exception e) {
		}
		tv_title5 = (TextView) v.findViewById(R.id.homepage22_textView_aboutour5);
		try {
			tv_title5.setTextColor(Color.parseColor(mTextColer));
		} catch (Exception e) {
		}
		
		/**
		 * 获取文字;
		 */
		   if(!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()){//文字显示状态获取
				// Labels are filled from the first five home-page tabs; with fewer tabs the
				// remaining labels keep their layout text. Nothing is set when the app hides
				// home-page text.
				List<AppsFragmentInfo> infos = AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
				if(infos.size()>0)tv_title1.setText(infos.get(0).getTitle());
				if(infos.size()>1)tv_title2.setText(infos.get(1).getTitle());
				if(infos.size()>2)tv_title3.setText(infos.get(2).getTitle());
				if(infos.size()>3)tv_title4.setText(infos.get(3).getTitle());
				if(infos.size()>4)tv_title5.setText(infos.get(4).getTitle());
			}
		
		//快捷导航按钮
		v.findViewById(R.id.homepage22_bar1).setOnClickListener(this);
		v.findViewById(R.id.homepage22_bar2).setOnClickListener(this);
		v.findViewById(R.id.homepage22_bar3).setOnClickListener(this);
		v.findViewById(R.id.homepage22_bar4).setOnClickListener(this);
		v.findViewById(R.id.homepage22_bar5).setOnClickListener(this);
		
		rl_bg_phone = (RelativeLayout) v.findViewById(R.id.homepage22_bg_phone);
		// All four action buttons load the same button-bg.png backdrop.
		String mPhoneUrl_bg = AppsDataInfo.getInstance(mContext).getSkinPath()+"/images/button-bg.png";
		Bitmap mPhoneBg_bg = LocalImageStore.getInstance().getBitmap(mContext, mPhoneUrl_bg);
		if (mPhoneBg_bg != null) {
			rl_bg_phone.setBackgroundDrawable(new BitmapDrawable(mPhoneBg_bg));
		}
		rl_bg_gps = (RelativeLayout)v.findViewById(R.id.homepage22_gps);
		String mMapUrl_bg = AppsDataInfo.getInstance(mContext).getSkinPath()+"/images/button-bg.png";
		Bitmap mapBg_bg = LocalImageStore.getInstance().getBitmap(mContext, mMapUrl_bg);
		if (mPhoneBg_bg != null) {
			rl_bg_gps.setBackgroundDrawable(new BitmapDrawable(mapBg_bg));
		}
		rl_bg_share = (RelativeLayout)v.findViewById(R.id.homepage22_bg_share);
		String mShareUrl_bg = AppsDataInfo.getInstance(mContext).getSkinPath()+"/images/button-bg.png";
		Bitmap shareBg_bg = LocalImageStore.getInstance().getBitmap(mContext, mShareUrl_bg);
		if (mPhoneBg_bg != null) {
			rl_bg_share.setBackgroundDrawable(new BitmapDrawable(shareBg_bg));
		}
		rl_bg_network = (RelativeLayout)v.findViewById(R.id.homepage22_bg_network);
		String mNetUrl_bg = AppsDataInfo.getInstance(mContext).getSkinPath()+"/images/button-bg.png";
		Bitmap netBg_bg = LocalImageStore.getInstance().getBitmap(mContext, mNetUrl_bg);
		if (mPhoneBg_bg != null) {
			rl_bg_network.setBackgroundDrawable(new BitmapDrawable(netBg_bg));
		}
		//电话
		v.findViewById(R.id.homepage22_linearlayout_call).setOnClickListener(this);
		//商家位置
		v.findViewById(R.id.homepage22_bt_location).setOnClickListener(this);
		//分享
		v.findViewById(R.id.homepage22_bt_share).setOnClickListener(this);
		//网络连接;
		v.findViewById(R.id.homepage22_bt_network).setOnClickListener(this);
    }

    /**
     * The adapter and image-view list are created here, before initView attaches the adapter to
     * the ViewPager, so initView must not run earlier. Server address and tab id are read before
     * initView and initData use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	mView = inflater.inflate(R.layout.fragment_home_page_layout22, container,false);
	AppsImageViewList = new ArrayList<AppsFitnessImageView>();
	mAppsPageShowAdapter = new AppsShowHomePageAdapter(mContext,AppsImageViewList);
	mAppsPageShowAdapter.setAppsShowImageViewListener(this);
	//获取域名
	ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
	//本地 导航条 判断点击是否进入界面;
	customizedTabId = fragmentInfo.getCustomizeTabId();
	initView(mView);
	// A fragment that already holds data, such as one returning to view, rebuilds the carousel
	// without a new request.
	if (mHomePageinfor == null) {
		initData();
	} else {
		if (mHomePageinfor == null || mHomePageinfor.getPicArry() == null || mHomePageinfor.getPicArry().size() <= 0) {
	        	setDefaultImageLogo();
		} else {
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
				dataSource.clear();
				dataSource.addAll(mHomePageinfor.getPicArry());
				
				AppsImageViewList.clear();
				mAppsPageShowAdapter.notifyDataSetChanged();
				if (dataSource != null && dataSource.size() > 0) {
					int Max = dataSource.size() < 5 ? dataSource.size() : 5; //动态加载5个，基本上最佳效果;
					for (int i = 0 ; i < Max; i++) {
						AppsFitnessImageView imghold = new AppsFitnessImageView(mContext);
						imghold.startReSizeLoadImageForHp1415(dataSource.get(i), 0, true, imageMap);
						AppsImageViewList.add(imghold);
					}
					mAppsPageShowAdapter.setCount(AppsImageViewList);
					if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
						appsPageControl.setPageSize(AppsImageViewList.size());
						appsPageControl.setCurrentPage(0); //设置选中小圆点;
						mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
					}
				}
			}
		}
	}
	return mView;
    }

	@Override
	public void didClick(View v, int index) {
		
	}
	
	/**
	 * Auto-scroll handler; it receives PAGE_SHOW messages posted by this fragment.
	 */
	final Handler mHandler = new AutoScrollHandler(this);

	/**
	 * While the user drags, the pending auto-scroll is cancelled; once the pager settles, a fresh
	 * three-second countdown starts, so auto-scroll never fires mid-swipe.
	 */
	@Override
	public void onPageScrollStateChanged(int index) {
		if (index == ViewPager.SCROLL_STATE_SETTLING) { //显示状态;
			mHandler.removeMessages(PAGE_SHOW);
			mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 3000);
		} else if (index == ViewPager.SCROLL_STATE_DRAGGING) { //手指落下;
			mHandler.removeMessages(PAGE_SHOW);
		}
	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {
	}

	/**
	 * Keeps the dot indicator in step with the visible page, whether it moved by swipe or by
	 * auto-scroll.
	 */
	@Override
	public void onPageSelected(int arg0) {
		appsPageControl.setCurrentPage(arg0); //设置选中小圆点;
	}
    
    /**
     * Every tap cancels the pending auto-scroll message before the click is handled; a later
     * settle of the pager starts it again.
     */
    @Override
    public void onClick(View v) {
    	mHandler.removeMessages(PAGE_SHOW);
	switch (v.getId()) {
	
	case R.id.homepage22_bar1:
        select(0);
		break;
	case R.id.homepage22_bar2:
		select(1);
		break;
	case R.id.homepage22_bar3:
		select(2);
		break;
	case R.id.homepage22_bar4:
		select(3);
		break;
	case R.id.homepage22_bar5:
		select(4);
		break;
	case R.id.homepage22_linearlayout_call: //电话;
		try {
			// Places the call only when a phone number was loaded; any failure to start the
			// activity is swallowed.
			if (mHomePageinfor != null && !TextUtils.isEmpty(mHomePageinfor.getPhone())) {
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + mHomePageinfor.getPhone()));  //拨打;
				mContext.startActivity(intent);
			}
		} catch (Exception e) {
		}
		break;
	case R.id.homepage22_bt_location://定位;
		try {
			// Opens the map page with the whole home-page data object, which is why HomePageinfor
			// is passed as Serializable.
			if (mHomePageinfor != null) {
				Bundle args = new Bundle();
				args.putSerializable("mHomePageinfor", mHomePageinfor);
				args.putString("customizetabId", this.fragmentInfo.getCustomizeTabId());
				Home_PageLayoutBaseMapFragment fr = new Home_PageLayoutBaseMapFragment();
				fr.setArguments(args);
				push(fr, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		break;
	case R.id.homepage22_bt_share://分享;
		ShareContent();
		break;
	case R.id.homepage22_bt_network://商家网站;
		try {
			// If mHomePageinfor is still null here, getWebSite throws and the catch absorbs it, so
			// no page is pushed.
			if (!TextUtils.isEmpty(mHomePageinfor.getWebSite())) {
				Bundle args = new Bundle();
				args.putString("link", mHomePageinfor.getWebSite());
				Home_PageLayoutBaseLinkFragment fr = new Home_PageLayoutBaseLinkFragment();
				fr.setArguments(args);
				push(fr, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		break;
	default:
		break;
	}
    }

    /**
     * The title is cleared before the base class resumes and the navigation bar is hidden after,
     * so this page shows no bar.
     */
    @Override
    public void onResume() {
    	setTitle("");
    	super.onResume();
    	showNavigationBar(false);
    }

    /**
     * The base class's share button is hidden before the view is torn down.
     */
    @Override
    public void onDestroyView() {
    	appsFragmentsetShareBtINVISIBLE();
    	super.onDestroyView();
    }

    /**
     * mContext is captured here and used by onCreateView and the request and cache calls, so those
     * must not run before onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	mContext = getActivity();
	mOpenCache = (Boolean) PrefsConfig.readConfig(
			mContext, "cache.data",
			"OpenCache",
			false, 2);
    }
    /**
     * 获取customizetabId;
     */
    public String getCustomizetabId(){
    	// Returns the customize-tab id for the loading page from the app configuration, which is
    	// the value sent as customizetabId in initData.
    	String customizetabId = "";
    	 customizetabId  = AppsDataInfo.getInstance(mContext).getLoadingPageCustomizeTabID();
    	return customizetabId;
    }
    AppsRootFragment moreFragment;

    /**分享**/
	public void ShareContent() {
		// Shares the loaded share text as plain text; with no data or empty text it shares an
		// empty string.
		String content = "";
    	if (mHomePageinfor != null) {
			content = mHomePageinfor.getShare();
		}
    	if(CommonUtils.stringIsEmpty(content)) content = "";
    	Intent i = new Intent(android.content.Intent.ACTION_SEND);
	    i.setType("text/plain");
	    i.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, content);
	    i.putExtra(Intent.EXTRA_TEXT, content);
	    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    // The same text is used as the chooser title, and the new-task flag is set on the inner
	    // send intent.
	    mContext.startActivity(Intent.createChooser(i, content));
    }
    /** 关闭加载框 **/
	public void onCancelLoadingDialog() {
			// Only closes a dialog if one was assigned.
			if (loadingDialog != null)
			{
				loadingDialog.dismiss();
			}
	}

 /** 快速处理选项 **/
	//快捷导航;
	@Override
	public void select(int position) {
		// Positions past the end of fragmentList are ignored; with 3 tabs, select(4) does nothing.
		if(position<=fragmentList.size()-1){
				
				AppsFragmentInfo info = fragmentList.get(position);
				
				// If the tab must send a logged-out user to the member page, that call handles
				// navigation and nothing more happens here.
				if(info != null && AppsUtils.LogOutJumpToMember(getActivity(), info)){
						return;
				}else if(info != null && AppsUtils.EnterCarNo(mContext,info) && AppsUtils.isLogin(mContext)){  
						// For a card-number tab with a logged-in user, the member page is opened
						// instead and marked as reached from the card number.
						info = AppsUtils.getMemberAppsFragmentInfo(getActivity());
						info.setFromCardNo(true);
				}else{
						info.setFromCardNo(false);
				}
				/** 页面必要参数 **/
				Bundle args = new Bundle();
				args.putString("fragment", info.getClassName());
				args.putString("customizedTabId", info.getCustomizeTabId());
				args.putString("sysTabName", info.getSysTabName());
				args.putString("homePage", info.getHomePage());
				args.putString("title", info.getTitle());
				args.putInt("index", info.getIndex());
				args.putBoolean("isFromCardNo", info.isFromCardNo());
				
				// When the opened tab is "More", the pushed fragment is kept so sendDirect can
				// later forward navigation to it.
				if(info.getSysTabName().equals("More")){
					moreFragment = (AppsRootFragment)super.pushNext(info.getClassName(), true, args);
				}else{
					super.pushNext(info.getClassName(), true, args);
				}
			}
	}
	// 快捷导航
		@Override
		public void sendDirect(String className, int index,boolean isMore) {
			// Routes a direct jump to a tab. Without isMore, indexes 4 and up on apps with more
			// than five tabs go to the stored More fragment. With isMore, an in-range index either
			// opens that tab or, for those high indexes, opens More first.
			if (!isMore) {
				if (index >= 4 && fragmentList.size() > 5) {
					AppsMoreFragment moreFragment = (AppsMoreFragment) this.moreFragment;
					moreFragment.sendDirect(className, isMore);
				}
			} else {

				if (fragmentList.size() > index) {

					// Example: with 7 tabs, index 5 opens tab 4 (More) and then hands the class
					// name on; index 2 simply opens tab 2.
					if (index >= 4 && fragmentList.size() > 5) {
						select(4);
						// The runnable is queued 50 ms later, so it runs only after select(4) has
						// returned and moreFragment has been stored.
						new Handler()
								.postDelayed(
										new SendDirectRunnable(
												this, className, isMore),
										50);
					} else {
						select(index);
					}
				}
			}
		}

	/**
	 * Shows a single theme image when there are no carousel pictures; it does not update the dots
	 * or start auto-scroll.
	 */
	public void setDefaultImageLogo() {
		if (mHomePageinfor == null || mHomePageinfor.getPicArry() == null || mHomePageinfor.getPicArry().size() <= 0) {
		AppsImageViewList.clear();
		mAppsPageShowAdapter.notifyDataSetChanged();
		String imgUrl = AppsDataInfo.getInstance(mContext).getSkinPath()+"/images/themeIcon.png";
		Bitmap imgBg = LocalImageStore.getInstance().getBitmap(mContext, imgUrl);
		if (imgBg != null) {
			AppsFitnessImageView imghold = new AppsFitnessImageView(mContext);
			// Scales the image to a 320-wide design size: a 640 x 400 bitmap gives a factor of 2.0
			// and a design height of 200, which fitSize then maps to screen pixels.
			float defaultwidth = imgBg.getWidth() / 320f;
			int defaultheight = (int) (imgBg.getHeight() / defaultwidth);
			            
			int pageWidth = CommonUtils.fitSize(getActivity(), 320, defaultheight)[0];
			int pageHeight = CommonUtils.fitSize(getActivity(), pageWidth, defaultheight)[1];
			imghold.setImageViewBackgroundDrawable(new BitmapDrawable(imgBg));
			imghold.fitSize(imgBg, new int[]{pageWidth, pageHeight});
			AppsImageViewList.add(imghold);
			
			// If the theme bitmap is missing, the carousel is left empty.
			mAppsPageShowAdapter.setCount(AppsImageViewList);
		}
		}
	}
}
