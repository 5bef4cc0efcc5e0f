/*
 * Shows a pager of coupon images for a location-based check-in tab and lets the user check in
 * toward unlocking the current coupon. onResume posts a request for the tab's data, and
 * httpRequestDidFinish parses it into lbsData; when the body is empty or the request fails,
 * DealCacheView can fall back to the offline cache. showCoupons builds one ImageView per coupon
 * and installs LBSPageAdaper over them. refreshSignInState sets the button text, the check-in area
 * and the remaining count from the current page's coupon, and runs again on each page change,
 * check-in and reset.
 */
package cn.tormerio.shell.tabs.lbs_coupon.layout1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.LBSVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.MKGeneralListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class LBS_CouponLayout1Fragment extends AppsRootFragment implements
        android.content.DialogInterface.OnClickListener,
        ViewPager.OnPageChangeListener, View.OnClickListener, HttpRequestListener, LoadingCancelListener, MKGeneralListener {

    protected String requestUrl;
    protected String server;
    protected HttpRequester httpRequest;
    protected LoadingDialog loadingDialog;
    protected Context context;
    /**
     * Parsed tab data, also read by LBSPageAdaper for its page count; it is null until a response
     * or a cache read succeeds.
     */
    LBSVO lbsData;
    /**
     * One ImageView per coupon, in coupon-list order, so page index i shows coupon i; it is
     * recreated empty on each onResume before the request is sent.
     */
    List<ImageView> pageViews;

    private ViewPager viewPager;
    private Button signinButton;
    private CouponSignInHelper signInHelper;

    private TextView registrationCount;
    private AppsPageControl pageControl;
    
    protected Boolean openCache = false;  //是否打开了离线缓存
    protected RelativeLayout couponContent; //中间显示优惠券内容部分
    protected RelativeLayout signinContent; //签到图标和文字部分
    protected RelativeLayout registrationContent; //按钮背景content
    private AppsEmptyView emptyView; //原生空白页面

    /**
     * Maps the pager's current page to a coupon by index, which works because pageViews was built
     * from the same list in the same order.
     */
    private LBSVO.LBSDetailVO getCurrentCoupon() {
        int currentPage = viewPager.getCurrentItem();
        return lbsData.getCouponList().get(currentPage);
    }

    /**
     * Sets each coupon's check-in count from the helper, then creates a full-size image page for
     * it. The adapter and page control are set only when at least one page exists, and the sign-in
     * state is refreshed afterwards for whichever page the pager is on.
     */
    private void showCoupons(LBSVO lbsData) {
        for (LBSVO.LBSDetailVO couponVO : lbsData.getCouponList()) {
            couponVO.setSign_in_no(signInHelper.getSignInCount(couponVO));
            ImageView imageView = new ImageView(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            ImageHelper.setBitmapWithURLNoScale(imageView, couponVO.getImageURL());
            pageViews.add(imageView);
        }

        if (pageViews.size() > 0) {
            viewPager.setAdapter(new LBSPageAdaper(this));
            pageControl.setPageSize(pageViews.size());
            pageControl.setCurrentPage(0);
        }

        refreshSignInState();
    }

    /**
     * With a required count of 5 and 3 check-ins, the check-in area stays visible, the button asks
     * the user to check in, and the count shows 5 - 3 = 2. At 5 of 5 the area is hidden, the
     * button switches to the use-coupon text and the count shows 0.
     */
    private void refreshSignInState() {
        {
            LBSVO.LBSDetailVO currentCoupon = getCurrentCoupon();
            if (currentCoupon != null) {
            	 if (currentCoupon.getSign_in_no() < lbsData.getCheckInTimes()) {
                     /* 如果未签到显示未签到*/
                	 registrationContent.setVisibility(View.VISIBLE);
                     this.signinButton.setText(context.getResources().getString(R.string.immedate_registration));
                 } else {
                	 // 如果签到的数量已经达到限定个数，则全部隐藏，并显示“现在使用”
                	 registrationContent.setVisibility(View.GONE);
                     this.signinButton.setText(context.getResources().getString(R.string.able_to_user_coupon));
                 }
            }
        }
        
        {
            LBSVO.LBSDetailVO currentCoupon = getCurrentCoupon();
            if (currentCoupon != null) {
                this.registrationCount.setText(String.valueOf(lbsData.getCheckInTimes() - currentCoupon.getSign_in_no()));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tabs_lbs_coupon_layout1, container, false);
        // The context is kept because refreshSignInState and the request callbacks use it for
        // strings, preferences and the cache.
        this.context = getActivity();
        openCache = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache",
				false, 2);
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        server = AppsDataInfo.getInstance(context).getServer();
        this.couponContent = (RelativeLayout) root.findViewById(R.id.lbs_coupon_content);
        // An alpha of 128 on the 0 to 255 scale draws these backgrounds about half transparent.
        couponContent.getBackground().setAlpha(128);  //0~255透明度值
        this.signinContent = (RelativeLayout) root.findViewById(R.id.signin_content_relative);
        signinContent.getBackground().setAlpha(128);
        this.registrationContent = (RelativeLayout) root.findViewById(R.id.registration_content_relative);
        registrationContent.getBackground().setAlpha(128);
        this.viewPager = (ViewPager) root.findViewById(R.id.view_pager);
        emptyView = (AppsEmptyView) root.findViewById(R.id.libs_coupon_emptyview_base);
        viewPager.setOnPageChangeListener(this);
        signInHelper = new CouponSignInHelper(this);

        this.registrationCount = (TextView) root.findViewById(R.id.registration_count);
        this.signinButton = (Button) root.findViewById(R.id.button_signin);
        this.signinButton.setOnClickListener(this);
        //设置签到按钮背景
        Bitmap mBg = LocalImageStore.getInstance().getBitmap(getActivity(), "assets/projectinfo/www/css/btn-lbs-bg.png");
        // If the asset bitmap cannot be loaded, the button keeps the layout's own background.
        if (mBg != null) {
            signinButton.setBackgroundDrawable(new BitmapDrawable(mBg));
        }
        // 设置pagecontrol
        this.pageControl = (AppsPageControl) root.findViewById(R.id.libs_coupon_pagecontrol);

        //读取缓存的用户经纬度
        userLatitude = (String) PrefsConfig.readConfig(context, "cache.data",
                "UserLocationLatitude", "0", 5);
        userLongitude = (String) PrefsConfig.readConfig(context, "cache.data",
                "UserLocationLongitude", "0", 5);
        // A stored "0" in either coordinate means no cached position, so userLocation stays null.
        // Otherwise degrees are scaled by 1E6 to the integer microdegrees GeoPoint takes, e.g.
        // 31.2 becomes about 31200000, truncated by the cast.
        if(!userLatitude.equals("0") && !userLongitude.equals("0")) {
            userLocation = new GeoPoint((int) (Float.parseFloat(userLatitude) * 1E6), (int) (Float.parseFloat(userLongitude) * 1E6));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 初始化图片集合
        pageViews = new ArrayList<ImageView>();
        if (httpRequest == null) {
            httpRequest = new HttpRequester(getActivity());
        }
        Map<String, String> params = new HashMap<String, String>();
        // The tab id selects the data, and the resulting requestUrl also serves as the cache key.
        params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
        params.put("jsoncallback", "apps123callback");
        StringBuffer sb = new StringBuffer();
        sb.append(server).append("/Apps123/tabs_getLBS.action");
        requestUrl = sb.toString();
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(context, R.string.youhui_loading));
        }
        // The response arrives in httpRequestDidFinish or httpRequestDidFail, and both dismiss the
        // loading dialog first.
        httpRequest.post(this, requestUrl, params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any loading dialog still showing, so it does not outlive the fragment's view.
        onCancelLoadingDialog();
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int currentPage) {
        // refreshSignInState reads the pager's current item, so it reflects the newly selected
        // coupon.
        refreshSignInState();
        pageControl.setCurrentPage(currentPage);
    }

    @Override
    public void onClick(View v) {
        // Without at least one coupon there is no current coupon to act on, so clicks are ignored.
        if (lbsData == null || lbsData.getCouponList() == null || lbsData.getCouponList().size() <= 0) {
            return;
        }
        int id = v.getId();

        switch (id) {
            case R.id.button_signin:
                // 当做提示客户已经完成签到任务。用户可以使用优惠券了
                if (getCurrentCoupon().getSign_in_no() >= lbsData.getCheckInTimes()) {
                    AlertDialog.Builder alertDlg = new AlertDialog.Builder(getActivity());
                    alertDlg.setTitle("优惠卷使用须知\n" + "  每张优惠卷只能使用一次");
                    String[] items = new String[] { "继续", "取消", "返回首页" };
                    alertDlg.setItems(items, this);
                    alertDlg.show();
                } else {
                    LBSVO.LBSDetailVO currentCoupon = getCurrentCoupon();
                    if (currentCoupon != null) {
                        // 校验服务器日期格式
                        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // The server's date must parse as yyyy-MM-dd. If it does not, the
                            // ParseException skips the check-in, though the state is still
                            // refreshed below.
                            serverFormat.parse(lbsData.getToday());
                            Date userDate = new Date();
                                // The check-in uses the device's current date. Code 0 adds one to
                                // the local count; codes 1, 2 and 3 only show a message (already
                                // checked in today, no position found, outside the valid area),
                                // and any other code shows nothing.
                                byte errorCode = signInHelper.signIn(currentCoupon, userDate);
                                if(errorCode == 0) {
                                    currentCoupon.setSign_in_no(currentCoupon.getSign_in_no() + 1);
                                    Toast.makeText(getActivity(), "签到成功!", Toast.LENGTH_SHORT).show();
                                } else {
                                    if(errorCode == 1) {
                                        Toast.makeText(getActivity(), "您今天已经完成签到了!", Toast.LENGTH_SHORT).show();
                                    }
                                    if(errorCode == 2) {
                                        Toast.makeText(getActivity(), "无法定位到您的周边，不能完成签到，请确认是否开启网络或定位功能!", Toast.LENGTH_SHORT).show();
                                    }
                                    if(errorCode == 3) {
                                        Toast.makeText(getActivity(), "您不在签到的有效区域内，不能完成签到!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Runs on every branch, so the button text and remaining count match the
                        // possibly incremented count.
                        refreshSignInState();
                    }
                }
                break;
        }
    }

    @Override
    public void httpRequestDidFinish(HttpRequester request, String requestId, String Result) {
        onCancelLoadingDialog();
        // An empty body goes to DealCacheView(true), which shows cached data when caching is on,
        // otherwise whatever lbsData already holds, or else the empty-content page.
        if (TextUtils.isEmpty(Result)) {
            DealCacheView(true);
        } else {
            if (Result != null) {
            	if(openCache) {
            		// The raw response is saved under requestUrl and the tab id before parsing,
            		// and only when offline caching is on, so a body that then fails to parse is
            		// still stored.
            		CacheManager.defaultManager().saveAndClear(context, requestUrl, fragmentInfo.getCustomizeTabId(), Result, 1);
            	}
                try {
                    // Cleared first, so a failed parse leaves null rather than stale data; if the
                    // array holds several objects, only the last one parsed is kept.
                    lbsData = null;
                    JSONArray jsonLBSVOArray = AppsUtils.subStringToJSONArray(Result);
                    for (int i = 0; i < jsonLBSVOArray.length(); i++) {
                        this.lbsData = LBSVO.createFromJSON(jsonLBSVOArray.getJSONObject(i));
                    }
                    if (this.lbsData != null && this.lbsData.getCouponList() != null && this.lbsData.getCouponList().size() > 0) {
                        couponContent.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        signinButton.setVisibility(View.VISIBLE);
                        registrationCount.setVisibility(View.VISIBLE);
                        showCoupons(this.lbsData);
                    } else {
                        couponContent.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        signinButton.setVisibility(View.GONE);
                        registrationCount.setVisibility(View.GONE);
                        emptyView.setEmptyContentShow();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void httpRequestDidFail(HttpRequester request, String url) {
        onCancelLoadingDialog();
        if(openCache) {
        	DealCacheView(false);
        }else {
        	couponContent.setVisibility(View.GONE);
        	emptyView.setVisibility(View.VISIBLE);
        	emptyView.setNotNetShow();
        }
    }

    /**
     * Returns the cached data for this request URL and tab, or null when offline caching is off.
     */
    public LBSVO ReadCacheDate(){
    	if(openCache){
    		return CacheManager.defaultManager().ReadLBSVOCache(context, requestUrl, fragmentInfo.getCustomizeTabId());
    	}
    	
    	return null;
    }
    
    /**
     * 处理缓存显示view
     * @param empty   true:显示空内容页面,false:显示无网络页面
     */
    public void DealCacheView(boolean empty) {
    	// Cached data replaces lbsData only when a cache entry exists; otherwise any data already
    	// loaded stays and is shown again.
    	if(openCache) {
            LBSVO cached = ReadCacheDate();
            if(cached != null){
            	this.lbsData = cached;
			}
    	}
        if (this.lbsData != null && this.lbsData.getCouponList() != null && this.lbsData.getCouponList().size() > 0) {
        	couponContent.setVisibility(View.VISIBLE);
        	emptyView.setVisibility(View.GONE);
            signinButton.setVisibility(View.VISIBLE);
            registrationCount.setVisibility(View.VISIBLE);
            showCoupons(this.lbsData);
        } else {
        	couponContent.setVisibility(View.GONE);
        	emptyView.setVisibility(View.VISIBLE);
            signinButton.setVisibility(View.GONE);
            registrationCount.setVisibility(View.GONE);
            if(empty) {
            	emptyView.setEmptyContentShow();
            }else{
            	emptyView.setNotNetShow();
            }
        }
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 resets the coupon's stored check-ins and its local count to 0, so the check-in
        // cycle starts over. Item 2 goes back, and item 1 does nothing here.
        if (which == 0) {
            signInHelper.resetSignIn(getCurrentCoupon());
            getCurrentCoupon().setSign_in_no(0);
            refreshSignInState();
        } else if (which == 2) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onGetNetworkState(int error) {
    }

    @Override
    public void onGetPermissionState(int error) {
    }
    
    // ************ 百度地图相关 **************

    GeoPoint userLocation;
    /**
     * Cached coordinates read from preferences as decimal strings, defaulting to "0"; onCreateView
     * builds userLocation from them.
     */
    String userLatitude;
    String userLongitude;

    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    /**
     * Of these gesture handlers, only onFling returns true, which in the gesture-listener
     * convention marks the event as consumed.
     */
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return true;
    }

    public void onLongPress(MotionEvent arg0) {
    }

    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    public void onShowPress(MotionEvent arg0) {
    }

    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

}
