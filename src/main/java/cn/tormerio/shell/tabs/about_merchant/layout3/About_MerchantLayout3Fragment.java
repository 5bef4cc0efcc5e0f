/*
 * Shows one merchant's profile (name, contact lines, an HTML description and a Baidu map pin)
 * fetched from the server for this tab. onResume starts the flow: with no data in memory it posts
 * a request via initData, and the HttpRequestListener callbacks parse the reply or fall back to
 * the on-disk cache when caching is switched on. companyInfors is the shared state; each path that
 * ends with data calls processData to fill the views, and the rest show the empty view instead.
 * The map pin's popup opens a full map fragment, and touches over the map are kept away from the
 * scroll view.
 */
package cn.tormerio.shell.tabs.about_merchant.layout3;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsViewPagerInterceptListener;
import cn.tormerio.base.views.AppsViewPagerScrollView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class About_MerchantLayout3Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, AppsViewPagerInterceptListener, LoadingCancelListener {
    private static final String KEY_STATE_BUNDLE = "localActivityManagerState";
    
    private String ServerUrL;
    public WebView webView;

    protected LoadingDialog loadingDialog;
    private Context mContext;
    private HttpRequester request;
    private Resources resources;

    private BranchesInfors showTagBranchesInfors;
    /**
     * Read from preferences in onCreate; when true, each successful reply is saved and a failed or
     * empty reply falls back to the saved copy.
     */
    protected Boolean mOpenCache = false;  //是否开启缓存（当为真时有网且开启缓存，获取请求值下一次进入默认加载缓存值）

    //标题信息
    private TextView mCompanyName;
    private TextView mCompanyAddress;
    private TextView mCompanyEmail;
    private TextView mCompanyPhone;
    private TextView mCompanyFox;
    private TextView mPostCode;
    //打电话
    private Button mCallBt;
    //地图
    private MapView mMapView;
    private MapController mMapController = null;
    private String mMapKey = "YOUR_BAIDU_MAP_KEY"; // 用户申请的API Key

    private AppsViewPagerScrollView mScrollView;
    private AppsEmptyView mAppsEmptyView;//异常页面提示

    /**
     * Built in initData and also used as the cache key, so cache reads and writes only line up
     * after a request has been made.
     */
    private String mUrl;
    Drawable marker;
    MarkerOverlay markerOverlay;

    //公司信息
    private CompanyInfors companyInfors;
    
    /**
     * 设置访问数据
     */
    private void initData() {
        if (request == null) {
            request = new HttpRequester(mContext);
        }
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("customizetabId", fragmentInfo.getCustomizeTabId());
        postParams.put("jsoncallback", "apps123callback");
        
        StringBuffer sb = new StringBuffer();
        mUrl=sb.append(ServerUrL).append("/Apps123/tabs_getAboutMerchant.action").toString();
        
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
        }
        loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
        request.post(About_MerchantLayout3Fragment.this, mUrl, postParams);
    }

    public View popView;

    /**
     * 弹出框，地图标题
     */
    private void initPopview() {
        // The popup is attached to the map with no geo point and stays hidden until processData
        // anchors it to the merchant's location.
        popView = getActivity().getLayoutInflater().inflate(R.layout.activity_tabs_about_merchant_layout3_viewmap, null); // 弹出框布局
        mMapView.addView(popView, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT)); // 设置layoutParam和popView
        popView.setVisibility(View.GONE);

        popView.setOnClickListener(this);

    }

    /**
     * 处理缓存显示
     *
     * @param isStoreError 商店是否异常
     */
    public void DealCacheView(boolean isStoreError) {
        if (mOpenCache) {
            CompanyInfors companyAboutInfors = ReadCacheDate();
            if (companyAboutInfors != null) {
                companyInfors = companyAboutInfors;
            }
        }
        if (companyInfors != null) {
            mScrollView.setVisibility(View.VISIBLE);
            mAppsEmptyView.setVisibility(View.GONE);
            processData();
        } else {
            mScrollView.setVisibility(View.GONE);
            mAppsEmptyView.setVisibility(View.VISIBLE);
            // True means the server replied with nothing, which shows the empty-content message;
            // false means the request failed, which shows the no-network message.
            if (isStoreError) {
                mAppsEmptyView.setEmptyContentShow();
            } else {
                mAppsEmptyView.setNotNetShow();
            }
        }
    }

    /**
     * 读取缓存中
     */
    public CompanyInfors ReadCacheDate() {
        // Returns null whenever caching is off, without touching the cache manager.
        return mOpenCache ? CacheManager.defaultManager().ReadCompanyInforAboutMerchantCache(mContext, mUrl, fragmentInfo.getCustomizeTabId()): null;
    }

    @Override
    public boolean appsViewPagerScrollViewInterceptTouchEvent(AppsViewPagerScrollView scrollView, MotionEvent event) {
        // Returns false for touches above the map's bottom edge so the map can pan. Example: with
        // a 300-pixel map, a touch at y=120 gives false and one at y=450 gives true.
        boolean isEnable = true;
        int MapHeight = mMapView.getLayoutParams().height;
        isEnable = event.getY() < MapHeight ? false : true;
        return isEnable;
    }

    @Override
    public void httpRequestDidFail(HttpRequester requester, String url) {
        // The dialog is dismissed first so it never stays up over the cache or error view.
        onCancelLoadingDialog();
        /***** 优先加载缓存 ****/
        if (mOpenCache) {
            DealCacheView(false);
            return;
        } else {
            mScrollView.setVisibility(View.GONE);
            mAppsEmptyView.setVisibility(View.VISIBLE);
            mAppsEmptyView.setNotNetShow();
        }
    }

    @Override
    public void httpRequestDidFinish(HttpRequester requester, String id,
                                     String result) {
        onCancelLoadingDialog();
        // An empty body counts as a store error and goes through the cache fallback with
        // isStoreError true.
        if (TextUtils.isEmpty(result)) {//当前商店异常
            DealCacheView(true);
        } else {
            if (result != null) {
                try{
                    JSONObject object = AppsUtils.subStringToJSONObject(result);
                    if (object != null) {
                        /****** 更新缓存数据 ******/
                        if (mOpenCache) {
                            // The raw reply is cached as soon as it parses to a JSON object,
                            // before checking that it holds a usable merchant.
                            CacheManager.defaultManager().saveAndClear(mContext,mUrl,fragmentInfo.getCustomizeTabId(),result,1);
                        }

                        //商家配置信息
                        companyInfors = CompanyInfors.createFromJSON(object);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A merchant without a non-empty name is treated as having no content, even though the
            // request succeeded.
            if (companyInfors != null && companyInfors.getName() != null && companyInfors.getName().length() > 0) {
                mScrollView.setVisibility(View.VISIBLE);
                mAppsEmptyView.setVisibility(View.GONE);
                processData();
            } else {
                mScrollView.setVisibility(View.GONE);
                mAppsEmptyView.setVisibility(View.VISIBLE);
                mAppsEmptyView.setEmptyContentShow();
            }
        }
    }

    public void initView(View view) {
        mScrollView= (AppsViewPagerScrollView) view.findViewById(R.id.about_merchant_layout3_scrollview);
        // Registers this fragment as the interceptor, so
        // appsViewPagerScrollViewInterceptTouchEvent decides which touches the scroll view
        // handles.
        mScrollView.setListener(this);
        mAppsEmptyView=(AppsEmptyView)view.findViewById(R.id.about_merchant_layout3_emptyview);

        //详细信息
        mCompanyName = (TextView) view.findViewById(R.id.company_name);
        mCompanyAddress = (TextView) view.findViewById(R.id.company_address);
        mCompanyEmail = (TextView) view.findViewById(R.id.company_email);
        mCompanyPhone = (TextView) view.findViewById(R.id.company_phone);
        mCompanyFox = (TextView) view.findViewById(R.id.company_fox);
        mPostCode = (TextView) view.findViewById(R.id.company_postCode);

        //详细描述
        webView = (WebView) view.findViewById(R.id.company_despretion);
        // A zero color is fully transparent, letting the layout background show behind the
        // description.
        webView.setBackgroundColor(0);

        //打电话
        mCallBt = (Button) view.findViewById(R.id.call_phone);
        // The button image comes from the current skin folder; for example, skin "1" gives
        // assets/projectinfo/www/css/skin-1/images/about-btn-tel-01.png.
        String bg = "assets/projectinfo/www/css/skin-" + AppsDataInfo.getInstance(mContext).getHomePageSkin() + "/images/about-btn-tel-01.png";
        Bitmap btn_body = LocalImageStore.getInstance().getBitmap(mContext, bg);
        mCallBt.setBackgroundDrawable(new BitmapDrawable(btn_body));
        mCallBt.setOnClickListener(this);

        //底部内置地图
        mMapView = (MapView) view.findViewById(R.id.full_maps_view);
        mMapController = mMapView.getController();
        // Zoom 15 is set once here; processData later only moves the center, so this level
        // persists across reloads.
        mMapController.setZoom(15);
        // The overlay is built with the marker drawable loaded in onCreate, which runs before this
        // method, and it is reused for every pin.
        markerOverlay = new MarkerOverlay(About_MerchantLayout3Fragment.this,marker, mMapView);
        mMapView.getOverlays().add(markerOverlay);
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_phone:
                try{
                    if(companyInfors != null && !TextUtils.isEmpty(companyInfors.getPhone())) {
                        // Places the call directly with ACTION_CALL instead of opening the dialer;
                        // any exception from starting it is caught and ignored, so the screen
                        // stays unchanged.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + companyInfors.getPhone()));
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {

                }
                break;
            // Passes the whole merchant record plus this tab's id and title so the map screen
            // needs no new request.
            case R.id.popview://跳转地图
                if(companyInfors != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("companyInfors", companyInfors);
                    bundle.putString("customizetabId", fragmentInfo.getCustomizeTabId());
                    bundle.putString("title", fragmentInfo.getTitle());
                    About_MerchantLayout3MapFragment mapFragment = new About_MerchantLayout3MapFragment();
                    mapFragment.setArguments(bundle);
                    push(mapFragment, true);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this.getActivity();
    	// The stored option defaults to false, which turns off both cache writes and cache reads
    	// for this screen.
    	mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data", "OpenCache", false, 2);

        ServerUrL=AppsDataInfo.getInstance(mContext).getServer();
        resources = getResources();

        loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);

        // One BMapManager is kept on the application object and created only on first use, before
        // onCreateView inflates the MapView.
        AppsMapApplication app = (AppsMapApplication)mContext.getApplicationContext();
        if (app.mapManager == null) {
        	app.mapManager = new BMapManager(mContext);
            app.mapManager.init(mMapKey, new AppsMapApplication.MyGeneralListener());
        }
        //定位图标
        marker = getResources().getDrawable(R.drawable.icon_location);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tabs_about_merchant_layout3, container, false);
        initView(view);
        initPopview();
        return view;
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        // Map resume is forwarded before anything else; the map view comes from onCreateView,
        // which runs before onResume.
        mMapView.onResume();
        super.onResume();
        // Only the first resume, or one after a failed load, hits the network; later resumes
        // redraw from the data already in memory.
        if(companyInfors == null) {
            initData();
        } else {
            mScrollView.setVisibility(View.VISIBLE);
            mAppsEmptyView.setVisibility(View.GONE);
            processData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    
    /**
     * 商家基本信息
     */
    protected void processData() {
        if (companyInfors != null) {
            //公司名字
            if (TextUtils.isEmpty(companyInfors.getName())) {
                mCompanyName.setText("");
            } else {
                mCompanyName.setText(companyInfors.getName());
            }
            //邮件
            if (TextUtils.isEmpty(companyInfors.getEmail())) {
                mCompanyEmail.setText(""+resources.getString(R.string.email_title));
            } else {
                mCompanyEmail.setText(resources.getString(R.string.email_title) + companyInfors.getEmail());
            }
            //传真
            if (TextUtils.isEmpty(companyInfors.getFax())) {
                // mCompanyFox holds the getFax value behind the fax_title label.
                mCompanyFox.setText(""+resources.getString(R.string.fax_title));
            } else {
                mCompanyFox.setText(resources.getString(R.string.fax_title) + companyInfors.getFax());
            }
            //地址
            if (TextUtils.isEmpty(companyInfors.getAddress())) {
                mCompanyAddress.setText(""+resources.getString(R.string.adress_title));
            } else {
                mCompanyAddress.setText(resources.getString(R.string.adress_title) + companyInfors.getAddress());
            }
            //电话
            if (TextUtils.isEmpty(companyInfors.getPhone())) {
                mCompanyPhone.setText(""+resources.getString(R.string.company_phone_title));
            } else {
                mCompanyPhone.setText(resources.getString(R.string.company_phone_title) + companyInfors.getPhone());
            }
            //邮政编码
            if (TextUtils.isEmpty(companyInfors.getPostCode())) {
                mPostCode.setText(""+resources.getString(R.string.postcode_title));
            } else {
                mPostCode.setText(resources.getString(R.string.postcode_title) + companyInfors.getPostCode());
            }
            //详细描述
            webView.loadDataWithBaseURL(null, companyInfors.getDetailDescription(), "text/html", "utf-8", null);
            //map
            Drawable marker = getResources().getDrawable(R.drawable.icon_location); // 得到需要标注的图标
            marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
            int MarkerHeight = marker.getIntrinsicHeight();
            int MarkerWidth = marker.getIntrinsicWidth();
            GeoPoint pt = null;
            try {
                // Coordinates are stored as text in degrees and converted to integer microdegrees
                // for GeoPoint; for example, latitude "31.5" becomes 31500000.
                pt = new GeoPoint((int) (Float.valueOf(companyInfors.getLatitude()) * 1e6), (int) (Float.valueOf(companyInfors.getLongitude()) * 1e6));
            } catch (NumberFormatException e1)
            {
                // On a bad number pt stays null, so the map, pin and popup keep their previous
                // state.
                e1.printStackTrace();
            }
            if (pt != null) {
                mMapController.setCenter(pt);//设置地图中心点
                if (mMapView != null) {
                    // Clearing the overlay first keeps a single pin even when processData runs
                    // again on each resume.
                    markerOverlay.removeAll();
                    OverlayItem item = new OverlayItem(pt, null, null);
                    item.setMarker(marker);
                    markerOverlay.addItem(item);
                    mMapView.refresh();
                }
                // Anchors the popup to the pin's point with offsets -3 and 10 minus the marker
                // width, for example -30 for a 40-pixel-wide icon, aligned bottom-center.
                mMapView.updateViewLayout(popView, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, pt, -3, -MarkerWidth + 10, MapView.LayoutParams.BOTTOM_CENTER)); // 更新popup的位置
                ((TextView) popView.findViewById(R.id.map_title)).setText(companyInfors.getName());
                popView.setVisibility(View.VISIBLE);
            }
        }
    }
}
