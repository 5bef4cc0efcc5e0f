/*
 * Shows a store's location-based coupons as swipeable pages with a sign-in button and a
 * remaining-count label. onResume posts the request, httpRequestDidFinish parses the reply into
 * lbsData and stores the raw text in the cache when caching is on, and loadCoupons builds one
 * image page per coupon after reading each stored count from CouponSignInManager. Page changes and
 * sign-ins call updateSignInState, which compares the current coupon's count with
 * lbsData.getCheckInTimes(). When a coupon has reached its count, the button opens a dialog whose
 * first item resets that coupon's count.
 */
package cn.tormerio.shell.tabs.lbs_coupon.layout1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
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
import cn.tormerio.base.vo.LBSVO.LBSDetailVO;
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
import org.json.JSONObject;

public class LBS_CouponLayout1GoogleFragment extends AppsRootFragment implements
	DialogInterface.OnClickListener,
	ViewPager.OnPageChangeListener,
	View.OnClickListener,
	HttpRequestListener,
	LoadingCancelListener,
	MKGeneralListener {

    /** LBS分类优惠券block */
    protected RelativeLayout couponContent;
    /** 还剩余多少次签到的内容 */
    protected RelativeLayout registrationContent;
    /** 签到按钮内容 */
    protected RelativeLayout signInContent;
    private AppsEmptyView emptyView;

    private ViewPager viewPager;
    private AppsPageControl pageControl;

    private Button signInButton;

    private CouponSignInManager couponSignInManager;

    List<ImageView> pageViews;

    /**
     * The coupon data from the last parsed reply or from the cache; pages, counts and the adapter
     * all read from it.
     */
    LBSVO lbsData;

    private TextView registrationCount;

    /**
     * Filled only when both cached coordinates are present; GeoPoint takes micro-degrees, so
     * "31.2" becomes 31200000.
     */
    GeoPoint userLocation;
    /**
     * Cached coordinate strings, "0" when none is stored; CouponSignInManager parses them for its
     * distance and location checks.
     */
    String latitude, longitude;

    protected Context context;
    protected String server;
    protected String requestUrl;

    protected LoadingDialog loadingDialog;
    protected HttpRequester httpRequest;
    /**
     * Read from preferences in onCreateView; when true, replies are saved and cached data backs
     * the empty or failed cases.
     */
    protected Boolean cacheEnabled = false;
    
    /**
     * 读取缓存
     */
    public LBSVO ReadCacheDate() {
	LBSVO cached = null;
	// With caching off this returns null, so callers keep the current lbsData.
	if (cacheEnabled) {
	    cached = CacheManager.defaultManager().ReadLBSVOCache(context, requestUrl, fragmentInfo.getCustomizeTabId());
	}
	return cached;
    }
    
    /**
     * 获得当前所显示的优惠券
     */
    private LBSDetailVO getCurrentCoupon() {
	// The pager index is also the coupon index, because the pages were built in coupon-list order.
	return lbsData.getCouponList().get(viewPager.getCurrentItem());
    }

    /**
     * 展示获取的数据
     */
    private void loadCoupons(LBSVO lbsVO) {
	ImageView imageView;
	// Each coupon's in-memory count is replaced with the stored one before its page is built, so
	// counts survive restarts.
	for (LBSDetailVO detail : lbsVO.getCouponList()) {
	    // 得到签到的次数
	    detail.setSign_in_no(couponSignInManager.getSignInCount(detail));

	    imageView = new ImageView(getActivity());
	    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	    ImageHelper.setBitmapWithURLNoScale(imageView, detail.getImageURL());
	    pageViews.add(imageView);
	}
	
	if (pageViews.size() > 0) {
	    // The adapter is set only when at least one page exists; the page control starts on the
	    // first dot.
	    viewPager.setAdapter(new LBSPageAdaper());
	    pageControl.setPageSize(pageViews.size());
	    pageControl.setCurrentPage(0);
	}

	updateSignInState();
    }

    /**
     * 更新签到状态
     */
    private void updateSignInState() {
	LBSDetailVO coupon = getCurrentCoupon();

	if (coupon != null) {
	    // 更新按钮的状态
	    if (coupon.getSign_in_no() < lbsData.getCheckInTimes()) {
		registrationContent.setVisibility(RelativeLayout.VISIBLE);
		signInButton.setText(context.getResources().getString(R.string.immedate_registration));
	    } else {
		registrationContent.setVisibility(RelativeLayout.GONE);
		signInButton.setText(context.getResources().getString(R.string.able_to_user_coupon));
	    }
	}

	LBSDetailVO item = getCurrentCoupon();
	if (item != null) {
	    // Remaining sign-ins, such as 5 - 3 = 2.
	    registrationCount.setText((lbsData.getCheckInTimes() - item.getSign_in_no()) + "");
	}
    }

    /**
     * 统一处理显示缓存数据或者布局
     */
    public void DealCacheView(boolean isEmptyContent) {
	// A cached copy, when present, replaces lbsData before the visibility check.
	if (cacheEnabled) {
	    LBSVO cached = ReadCacheDate();
	    if (cached != null) {
		lbsData = cached;
	    }
	}

	if (lbsData != null && lbsData.getCouponList() != null && lbsData.getCouponList().size() > 0) {
	    couponContent.setVisibility(View.VISIBLE);
	    emptyView.setVisibility(View.GONE);
	    signInButton.setVisibility(View.VISIBLE);
	    registrationCount.setVisibility(View.VISIBLE);
	    loadCoupons(lbsData);
	} else {
	    couponContent.setVisibility(View.GONE);
	    emptyView.setVisibility(View.VISIBLE);
	    signInButton.setVisibility(View.GONE);
	    registrationCount.setVisibility(View.GONE);
	    // The flag picks the message: true for an empty reply and false for a network failure.
	    if (isEmptyContent) {
		emptyView.setEmptyContentShow();
	    } else {
		emptyView.setNotNetShow();
	    }
	}
    }

    @Override
    public void httpRequestDidFail(HttpRequester sender, String url) {
	onCancelLoadingDialog();
	// On failure, cached data is shown if present; without caching, only the no-network view is
	// shown.
	if (cacheEnabled) {
	    DealCacheView(false);
	} else {
	    couponContent.setVisibility(View.GONE);
	    emptyView.setVisibility(View.VISIBLE);
	    emptyView.setNotNetShow();
	}
    }
    
    @Override
    public void httpRequestDidFinish(HttpRequester sender, String url, String result) {
	onCancelLoadingDialog();
	// An empty reply falls back to the cache and, if that is empty too, to the empty-content
	// message.
	if (TextUtils.isEmpty(result)) {
	    DealCacheView(true);
	} else {
	    if (result != null) {
		if (cacheEnabled) {
		    // The raw reply is cached before parsing, so a later failure can still show it.
		    CacheManager.defaultManager().saveAndClear(context, requestUrl, fragmentInfo.getCustomizeTabId(), result, 1);
		}
		try {
		    // Cleared first, so an empty array leaves no coupons and shows the empty state; with
		    // several objects only the last one is kept.
		    lbsData = null;
		    JSONArray jsonArray = AppsUtils.subStringToJSONArray(result);
		    for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			lbsData = LBSVO.createFromJSON(jsonObject);
		    }

		    if (lbsData != null && lbsData.getCouponList() != null && lbsData.getCouponList().size() > 0) {
			couponContent.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			signInButton.setVisibility(View.VISIBLE);
			registrationCount.setVisibility(View.VISIBLE);
			loadCoupons(lbsData);
		    } else {
			couponContent.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			signInButton.setVisibility(View.GONE);
			registrationCount.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		    }
		} catch (Exception e) {
		    // A parse error is only logged, so the views keep the state they had before this
		    // reply.
		    e.printStackTrace();
		}
	    }
	}
    }

    @Override
    public void onCancelLoadingDialog() {
	if (loadingDialog != null) {
	    loadingDialog.dismiss();
	}
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	// Item indexes follow the dialog list: 0 continue, 1 cancel, 2 go back; cancel does nothing.
	if (which == 0) {
	    // 重置签到时间
	    couponSignInManager.resetSignIn(getCurrentCoupon());
	    // The in-memory count is cleared to match the reset database row, so the button and
	    // remaining label reset at once.
	    getCurrentCoupon().setSign_in_no(0);
	    updateSignInState();
	} else if (which == 2) {
	    // 返回上一页
	    getActivity().onBackPressed();
	}
    }

    @Override
    public void onClick(View v) {
	// signIn
	if (lbsData != null && lbsData.getCouponList() != null && lbsData.getCouponList().size() > 0) {
	    if (v.getId() == R.id.button_signin) {
		// At or above the required count, a dialog is shown instead of a sign-in attempt.
		if (getCurrentCoupon().getSign_in_no() >= lbsData.getCheckInTimes()) {
		    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		    builder.setTitle("优惠卷使用须知\n  每张优惠卷只能使用一次");
		    builder.setItems(new String[] { "继续", "取消", "返回首页" }, this);
		    builder.show();
		} else {
		    LBSDetailVO coupon = getCurrentCoupon();
		    if (coupon != null) {
			byte status;
			SimpleDateFormat fmt_date = new SimpleDateFormat("yyyy-MM-dd");
			try {
			    // The parsed value is not kept; an unparsable server date throws, which skips the
			    // sign-in, while the state refresh below still runs.
			    fmt_date.parse(lbsData.getToday());

			    // The device clock, not the server date, decides which calendar day the sign-in
			    // falls on.
			    status = couponSignInManager.signIn(coupon, new Date());
			    if (status == 0) {
				// The in-memory count changes only on status 0, matching the row
				// CouponSignInManager just wrote.
				coupon.setSign_in_no(coupon.getSign_in_no() + 1);
				Toast.makeText(getActivity(), "签到成功!", Toast.LENGTH_SHORT).show();
			    } else {
				if (status == 1) {
				    Toast.makeText(getActivity(), "您今天已经完成签到了!", Toast.LENGTH_SHORT).show();
				}
				if (status == 2) {
				    Toast.makeText(getActivity(), "无法定位到您的周边，不能完成签到，请确认是否开启网络或定位功能!", Toast.LENGTH_SHORT).show();
				}
				if (status == 3) {
				    Toast.makeText(getActivity(), "您不在签到的有效区域内，不能完成签到!", Toast.LENGTH_SHORT).show();
				}
			    }
			} catch (ParseException e) {
			    e.printStackTrace();
			}

			// 更新按钮状态
			updateSignInState();
		    }
		}
	    }
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View mainView = inflater.inflate(R.layout.fragment_tabs_lbs_coupon_layout1, container, false);
	context = getActivity();
	// The cache flag must be read before any reply arrives, since both request callbacks depend on
	// it.
	cacheEnabled = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
	loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
	server = AppsDataInfo.getInstance(context).getServer();
	couponContent = (RelativeLayout) mainView.findViewById(R.id.lbs_coupon_content);
	// Half alpha (128 of 255) makes the panel backgrounds see-through over the coupon image.
	couponContent.getBackground().setAlpha(128);
	signInContent = (RelativeLayout) mainView.findViewById(R.id.signin_content_relative);
	signInContent.getBackground().setAlpha(128);
	registrationContent = (RelativeLayout) mainView.findViewById(R.id.registration_content_relative);
	registrationContent.getBackground().setAlpha(128);
	viewPager = (ViewPager) mainView.findViewById(R.id.view_pager);
	emptyView = (AppsEmptyView) mainView.findViewById(R.id.libs_coupon_emptyview_base);
	viewPager.setOnPageChangeListener(this);
	// Built here, after the activity is available, because the manager opens the database through
	// it.
	couponSignInManager = new CouponSignInManager(this);
	registrationCount = (TextView) mainView.findViewById(R.id.registration_count);
	signInButton = (Button) mainView.findViewById(R.id.button_signin);
	signInButton.setOnClickListener(this);
	
	Bitmap bgBitmap = LocalImageStore.getInstance().getBitmap(getActivity(), "assets/projectinfo/www/css/btn-lbs-bg.png");
	if (bgBitmap != null) {
	    signInButton.setBackgroundDrawable(new BitmapDrawable(bgBitmap));
	}
	pageControl = (AppsPageControl) mainView.findViewById(R.id.libs_coupon_pagecontrol);

	// 获取当前的经纬度
	latitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLatitude", "0", 5);
	longitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLongitude", "0", 5);
	// A GeoPoint is built only when both cached coordinates exist.
	if (!latitude.equals("0") && !longitude.equals("0")) {
	    userLocation = new GeoPoint((int) (Float.parseFloat(latitude) * 1E6), (int) (Float.parseFloat(longitude) * 1E6));
	}
	return mainView;
    }

    public void onDestroyView() {
	super.onDestroyView();
	// Dismisses any loading dialog that is still open when the view goes away.
	onCancelLoadingDialog();
    }

    /**
     * Fixed gesture answers: onFling reports the event as consumed, and the others do not.
     */
    public boolean onDown(MotionEvent e) {
	return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	return true;
    }

    /**
     * Baidu map SDK status callbacks, left empty.
     */
    @Override
    public void onGetNetworkState(int state) {
    }

    @Override
    public void onGetPermissionState(int state) {
    }

    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
	// 更新签到情况
	updateSignInState();

	pageControl.setCurrentPage(position);
    }

    @Override
    public void onResume() {
	super.onResume();
	// A fresh page list on every resume, so pages from an earlier load are not added twice.
	pageViews = new ArrayList<ImageView>();
	if (this.httpRequest == null) {
	    httpRequest = new HttpRequester(this.getActivity());
	}

	Map<String, String> params = new HashMap<String, String>();
	params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
	// Sent with the tab id; the reply is cut down to a JSON array by
	// AppsUtils.subStringToJSONArray before parsing.
	params.put("jsoncallback", "apps123callback");

	StringBuffer sb = new StringBuffer();
	requestUrl = sb.append(server).append("/Apps123/tabs_getLBS.action").toString();
	if (loadingDialog != null) {
	    loadingDialog.show(CommonUtils.getString(context, R.string.youhui_loading));
	}
	// The reply comes back through httpRequestDidFinish or httpRequestDidFail, and both close the
	// loading dialog.
	httpRequest.post(this, requestUrl, params);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
	return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
	return false;
    }

    /**
     * "优惠券" 适配器
     */
    protected class LBSPageAdaper extends PagerAdapter {

	@Override
	public int getCount() {
	    // Taken from the coupon list, which has the same length as pageViews because both come
	    // from one loop.
	    return lbsData == null ? 0 : lbsData.getCouponList().size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
	    // instantiateItem returns the ImageView itself, so identity marks a page as its own key.
	    return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	    ((ViewPager) container).removeView(pageViews.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
	    ((ViewPager) container).addView(pageViews.get(position));
	    // The prebuilt view is added to the pager and returned as its key.
	    return pageViews.get(position);
	}
    }

}
