/*
 * Builds a home page from a pull-to-refresh scroll view that holds a banner pager and ten tappable
 * module tiles, and adds a logo and city label to the host activity's navigation bar. onCreate
 * caches preferences and the screen size, onCreateView assembles the view tree and calls initView,
 * and onResume either requests the list of opened cities or calls refreshCity. refreshCity reads
 * the stored city and opens the city picker when none is stored. Otherwise it either requests
 * fresh home data through initData or only rebuilds the banner from the cached OtoBean. The
 * fragment listens for the home data request itself, parses the result into homePageBean and
 * passes it to updateBanner, while touch callbacks turn banner swiping off while the outer scroll
 * view is being dragged.
 */
package cn.tormerio.shell.home_page.layout26;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsPdImagViewPager;
import cn.tormerio.base.views.AppsPullToRefreshAppsScrollView;
import cn.tormerio.base.views.AppsScollView;
import cn.tormerio.base.views.ContainerTouchListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.ExistCitys;
import cn.tormerio.base.vo.OtoBean;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentCity;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentSearch;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 整个首页的各模块高度依据宽度动态变化。
 */
public class Home_PageLayout26Fragment extends AppsRootFragment implements
        View.OnClickListener, View.OnTouchListener, HttpRequestListener, ContainerTouchListener,
        LoadingCancelListener {

    /**
     * Static, so every instance shares the last measured display size. onCreate writes both values
     * from the default display, and initView sizes the module rows from screenWidth, so onCreate
     * must run before onCreateView.
     */
    public static int screenWidth;
    public static int screenHeight;
    // 头部
    private LinearLayout cityLayout;
    /**
     * Lives in the navigation bar logo layout, not in rootView. refreshCity and updateBanner both
     * write the current cityName into it.
     */
    private TextView cityLabel;
    /**
     * Whether this pager may swipe is switched on and off through setScolled by onTouch and
     * contianer.
     */
    private AppsPdImagViewPager bannerPager;
    /**
     * Image URLs rebuilt by updateBanner. The list is created once in onCreate, then cleared and
     * refilled on each update instead of being replaced.
     */
    private ArrayList<String> bannerImages;
    private AppsScollView scrollView;
    /**
     * Outer wrapper that onCreateView returns. Both HTTP callbacks call onRefreshComplete on it,
     * so the pull indicator ends on success and on failure.
     */
    private AppsPullToRefreshAppsScrollView refreshLayout;
    private LinearLayout backgroundLayout;
    /**
     * getHomePageIcon fills ten of these icons by tab index, from hotel at 0 to ticket at 9.
     * searchIcon is looked up but gets no image here.
     */
    private ImageView hotelIcon, planeIcon, searchIcon, travelIcon, groupIcon,
            textIcon, freshIcon, nativeIcon, phoneIcon, visaIcon, ticketIcon;
    /**
     * getHomePageTitle fills these titles in the same index order as the icons. searchTitle is
     * looked up but not filled here.
     */
    private TextView hotelTitle, planeTitle, searchTitle, travelTitle,
            groupTitle, textTitle, freshTitle, nativeTitle, phoneTitle,
            visaTitle, ticketTitle;

    /**
     * Three module rows whose width and height initView sets from screenWidth.
     */
    private LinearLayout topLayout, midLayout, bottomLayout;
    private View rootView;
    private LinearLayout logoLayout;
    /**
     * The host activity owns this view. logoLayout is added to it in onCreateView and removed in
     * onDestroyView.
     */
    private RelativeLayout navigationView;
    private RelativeLayout.LayoutParams navParams;
    private ImageView logoImage;

    String cityName;// 城市
    /**
     * Sent as the city parameter of the home request. It is re-read from the LocatCityId
     * preference in onCreate, onResume and refreshCity.
     */
    private String cityId;// city是id
    /**
     * Base URL from AppsDataInfo, placed in front of both request paths.
     */
    private String server;
    protected LoadingDialog loadingDialog;
    private String latitude;
    private String longitude;
    /**
     * Created lazily by initData or onResume, whichever runs first, and then reused for both
     * requests.
     */
    HttpRequester httpRequest;
    /**
     * Last parsed home data. It is null until the first response that parses, and refreshCity uses
     * null to choose between a full request and a banner-only rebuild.
     */
    OtoBean homePageBean;
    /**
     * City name the current homePageBean was loaded for, seeded from LocatCity in onCreate.
     * refreshCity compares cityName with it to decide whether to reload.
     */
    private String lastCity;

    /**
     * Sent with the city list request in onResume.
     */
    private String customizeTabId;

    /**
     * Set true in onCreate and cleared by onCitiesLoaded.
     */
    boolean ready;
    Context context;
    /**
     * Holds the More page that pushNext returns in select, so sendDirect can forward a tab id to
     * it.
     */
    AppsRootFragment moreFragment;
    String userCity;

    /**
     * Set by reload and by each onResume once the city list exists. refreshCity clears it only
     * after it actually reloads for a different city.
     */
    boolean cityChanged = false;

    /**
     * While this is null, onResume requests the city list instead of calling refreshCity.
     */
    List<ExistCitys> existCitys = null;
    /**
     * Tracks the last value passed to bannerPager.setScolled; true lets the banner swipe.
     */
    private boolean scrollable = true;
    /**
     * Registered for the "load" action in onCreateView and unregistered in onDestroyView.
     */
    private MyBroadcastReceiver receiver;

    // 定位城市（在已开通城市中找到的用户所在城市）
    String savedCityName;
    String savedCityId;

    /**
     * 城市已切换：下次刷新城市时重新加载首页数据
     */
    static void reload(Home_PageLayout26Fragment fragment) {
        // Only sets the flag. The request itself happens on the next refreshCity, and only if the
        // stored city differs from lastCity.
        fragment.cityChanged = true;
    }

    /**
     * 城市列表已取得：之后不再提示切换到定位城市
     */
    static void onCitiesLoaded(Home_PageLayout26Fragment fragment) {
        fragment.ready = false;
    }

    /**
     * 刷新城市的数据
     */
    final void refreshCity() {

        // Reads the city id and name from the cache.data preferences, so a city saved there by
        // another screen, such as the picker, is picked up here.
        cityId = (String) PrefsConfig.readConfig(context, "cache.data", "LocatCityId", "", 5);
        cityName = (String) PrefsConfig.readConfig(context, "cache.data", "LocatCity", "", 5);

        // With no stored city, the city picker opens instead; no home request is made until a city
        // exists.
        if (TextUtils.isEmpty(cityName)) {
            Home_PageLayout14FragmentCity cityFragment = new Home_PageLayout14FragmentCity();
            super.navigationFragment.pushNext(cityFragment, true);
        } else {
            cityLabel.setText(cityName);
            appsFragmentsetBackBtnVisible();
            // With data already loaded, a full request happens only when a change was flagged and
            // the name differs. For example, with lastCity "A", cityName "B" and cityChanged true,
            // lastCity becomes "B", initData runs and the flag clears. With cityName "A", only the
            // banner is rebuilt and the flag stays set.
            if (homePageBean != null) {
                if (cityChanged && !lastCity.equals(cityName)) {
                    lastCity = cityName;
                    initData();
                    cityChanged = false;
                } else {
                    updateBanner();
                }
            } else {
                // First load: there is no home data yet, so it is requested whatever cityChanged
                // says.
                initData();
            }
        }
    }

    /**
     * 刷新banner数据
     */
    private void updateBanner() {
        cityLabel.setText(cityName);
        logoImage.setVisibility(View.VISIBLE);
        // Cleared first so that images from an earlier response don't stay in the list when the
        // new data has none.
        bannerImages.clear();
        // Only the first advertise entry is checked for a non-empty image. If it passes, the image
        // of each entry is copied in order.
        if (homePageBean != null && homePageBean.getAdvertise() != null
                && homePageBean.getAdvertise().size() > 0 && homePageBean.getAdvertise().get(0) != null
                && !TextUtils.isEmpty(homePageBean.getAdvertise().get(0).getImage())) {
            for (int i = 0; i < homePageBean.getAdvertise().size(); i++) {
                String url = homePageBean.getAdvertise().get(i).getImage();
                bannerImages.add(url);
            }
        }
        // When no images were collected, setDatas is not called, so the pager is never handed an
        // empty list.
        if (bannerImages != null && bannerImages.size() > 0) {
            bannerPager.setDatas(bannerImages);
        }
    }

    @Override
    public void contianer(boolean intercept, MotionEvent event) {
        if (!intercept) {
            scrollable = true;
            bannerPager.setScolled(scrollable);
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scrollable = true;
                bannerPager.setScolled(scrollable);
            } else {
                scrollable = false;
                bannerPager.setScolled(scrollable);
            }
        }
    }

    /**
     * 首页icon的图标
     */
    public void getHomePageIcon() {
        // Each block checks the outer list size and that inner list i is non-empty, then loads the
        // first name of inner list i from the assets icon folder. A short list leaves the later
        // icons untouched; for example, five inner lists set only the hotel through text icons.
        if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 0
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(0).size() > 0) {
            String iconString = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(0).get(0);
            Bitmap b = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + iconString);
            // The bitmap becomes the view's background drawable, not its image source.
            hotelIcon.setBackgroundDrawable(new BitmapDrawable(b));
        }
        if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 1
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(1).size() > 0) {
            String iconString = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(1).get(0);
            Bitmap b = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + iconString);
            planeIcon.setBackgroundDrawable(new BitmapDrawable(b));
        }
        if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 2
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(2).size() > 0) {
            String iconString = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(2).get(0);
            Bitmap b = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + iconString);
            travelIcon.setBackgroundDrawable(new BitmapDrawable(b));
        }
        if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 3
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(3).size() > 0) {
            String iconString = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(3).get(0);
            Bitmap b = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + iconString);
            groupIcon.setBackgroundDrawable(new BitmapDrawable(b));
        }
        if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 4
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(4).size() > 0) {
            String iconString = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(4).get(0);
            Bitmap b = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + iconString);
            textIcon.setBackgroundDrawable(new BitmapDrawable(b));
        }
        if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 5
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(5).size() > 0) {
            String iconString = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(5).get(0);
            Bitmap b = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + iconString);
            freshIcon.setBackgroundDrawable(new BitmapDrawable(b));
        }
        if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 6
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(6).size() > 0) {
            String iconString = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(6).get(0);
            Bitmap b = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + iconString);
            nativeIcon.setBackgroundDrawable(new BitmapDrawable(b));
        }
        if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 7
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(7).size() > 0) {
            String iconString = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(7).get(0);
            Bitmap b = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + iconString);
            phoneIcon.setBackgroundDrawable(new BitmapDrawable(b));
        }
        if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 8
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(8).size() > 0) {
            String iconString = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(8).get(0);
            Bitmap b = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + iconString);
            visaIcon.setBackgroundDrawable(new BitmapDrawable(b));
        }
        if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 9
                && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(9).size() > 0) {
            String iconString = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(9).get(0);
            Bitmap b = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + iconString);
            ticketIcon.setBackgroundDrawable(new BitmapDrawable(b));
        }
    }

    /**
     * 获取首页icon的文本内容
     */
    public void getHomePageTitle() {
        // When the project hides home page text, no title is set and the layout's own text stays.
        if (!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()) {// 首页文本没有隐藏
            List<AppsFragmentInfo> tabList = AppsDataInfo.getInstance(
                    getActivity()).getHomePageTabList();
            // Tab i goes to the same tile whose click calls select(i), so titles, icons and clicks
            // stay aligned. Missing tabs leave the later titles as they are.
            if (tabList.size() > 0) {
                hotelTitle.setText(tabList.get(0).getTitle());
            }
            if (tabList.size() > 1) {
                planeTitle.setText(tabList.get(1).getTitle());
            }
            if (tabList.size() > 2) {
                travelTitle.setText(tabList.get(2).getTitle());
            }
            if (tabList.size() > 3) {
                groupTitle.setText(tabList.get(3).getTitle());
            }
            if (tabList.size() > 4) {
                textTitle.setText(tabList.get(4).getTitle());
            }
            if (tabList.size() > 5) {
                freshTitle.setText(tabList.get(5).getTitle());
            }
            if (tabList.size() > 6) {
                nativeTitle.setText(tabList.get(6).getTitle());
            }
            if (tabList.size() > 7) {
                phoneTitle.setText(tabList.get(7).getTitle());
            }
            if (tabList.size() > 8) {
                visaTitle.setText(tabList.get(8).getTitle());
            }
            if (tabList.size() > 9) {
                ticketTitle.setText(tabList.get(9).getTitle());
            }
        }
    }

    @Override
    public void httpRequestDidFail(HttpRequester request, String url) {
        onCancelLoadingDialog();
        refreshLayout.onRefreshComplete();
    }

    @Override
    public void httpRequestDidFinish(HttpRequester request, String url,
                                     String httpResult) {
        // The dialog and the pull indicator end before any parsing, so they close even for an
        // empty or unparsable body.
        onCancelLoadingDialog();
        refreshLayout.onRefreshComplete();
        if (!TextUtils.isEmpty(httpResult)) {
            JSONObject json = AppsUtils.subStringToJSONObject(httpResult);
            // A null JSONObject keeps the previous homePageBean, and updateBanner still runs with
            // it. An empty body skips the banner update entirely.
            if (json != null) {
                homePageBean = JSON.parseObject(json.toString(), OtoBean.class);
            }
            updateBanner();
        }
    }

    /**
     * 获取首页数据
     */
    public void initData() {
        // Shared with onResume, so a requester created there is reused here.
        if (httpRequest == null) {
            httpRequest = new HttpRequester(getActivity());
        }
        Map<String, String> requestParams = new HashMap<String, String>();
        // Sends the app id, a fixed callback name, the coordinates read in onCreate and the
        // current cityId.
        requestParams.put("projectId", AppsProjectInfo.getInstance(context).appID);
        requestParams.put("jsoncallback", "apps123callback");
        requestParams.put("latitude", latitude);
        requestParams.put("city", cityId);
        requestParams.put("longitude", longitude);
        StringBuffer url = new StringBuffer();
        url.append(server);
        url.append("/Apps123/tabs_getIndexO2O.action");

        // 显示进度框
        if (loadingDialog != null) {
            // Shown before posting and dismissed by both HTTP callbacks through
            // onCancelLoadingDialog.
            loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
        }
        // This fragment is the listener, so the result arrives in httpRequestDidFinish or
        // httpRequestDidFail.
        httpRequest.post(Home_PageLayout26Fragment.this, url.toString(), requestParams);

    }

    /**
     * 初始化view
     *
     * @param view
     */
    public void initView(View view) {
        backgroundLayout = (LinearLayout) view
                .findViewById(R.id.mLin_otohomepage);
        // Uses the configured home page background bitmap when there is one, and plain black
        // otherwise.
        if (AppsDataInfo.getInstance(getActivity()).getHomepageBackground() != null) {
            backgroundLayout.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo
                    .getInstance(getActivity()).getHomepageBackground()));
        } else {
            backgroundLayout.setBackgroundColor(Color.BLACK);
        }
        hotelIcon = (ImageView) view.findViewById(R.id.img_otohotel);
        planeIcon = (ImageView) view.findViewById(R.id.img_otoplane);
        searchIcon = (ImageView) view.findViewById(R.id.img_otosearch);
        travelIcon = (ImageView) view.findViewById(R.id.img_ototravel);
        groupIcon = (ImageView) view.findViewById(R.id.img_otogroup);
        textIcon = (ImageView) view.findViewById(R.id.img_ototext);
        freshIcon = (ImageView) view.findViewById(R.id.img_otofresh);
        nativeIcon = (ImageView) view.findViewById(R.id.img_otonative);
        phoneIcon = (ImageView) view.findViewById(R.id.img_otophone);
        visaIcon = (ImageView) view.findViewById(R.id.img_otovisa);
        ticketIcon = (ImageView) view.findViewById(R.id.img_ototicket);

        hotelTitle = (TextView) view.findViewById(R.id.tv_otohotel);
        planeTitle = (TextView) view.findViewById(R.id.tv_otoplane);
        searchTitle = (TextView) view.findViewById(R.id.tv_otosearch);
        topLayout = (LinearLayout) view.findViewById(R.id.lineartop);

        midLayout = (LinearLayout) view
                .findViewById(R.id.mLinearLayout_midlee);

        bottomLayout = (LinearLayout) view
                .findViewById(R.id.mLinearLayout_bottom);

        // Row width is the screen width minus 8 dp, and each height keeps a ratio over 312. For
        // example, at 1080 px width and 3x density, w = 1080 - 24 = 1056, so top = 1056*134/312 =
        // 453, mid = 1056*80/312 = 270 and bottom = 1056*120/312 = 406 after truncation.
        int w = Home_PageLayout26Fragment.screenWidth - DisplayUtils.dip2px(context, 8);
        topLayout.getLayoutParams().width = w;
        topLayout.getLayoutParams().height = (int) (w * 134.0 / 312.0);
        midLayout.getLayoutParams().width = w;
        midLayout.getLayoutParams().height = (int) (w * 80.0 / 312.0);
        bottomLayout.getLayoutParams().width = w;
        bottomLayout.getLayoutParams().height = (int) (w * 120.0 / 312.0);

        travelTitle = (TextView) view.findViewById(R.id.tv_ototravel);
        groupTitle = (TextView) view.findViewById(R.id.tv_otogroup);
        textTitle = (TextView) view.findViewById(R.id.tv_ototext);
        freshTitle = (TextView) view.findViewById(R.id.tv_otofresh);
        nativeTitle = (TextView) view.findViewById(R.id.tv_otonativel);
        phoneTitle = (TextView) view.findViewById(R.id.img_tvphone);
        visaTitle = (TextView) view.findViewById(R.id.tv_otovisa);
        ticketTitle = (TextView) view.findViewById(R.id.tv_ototicket);
        bannerPager = (AppsPdImagViewPager) view.findViewById(R.id.oto_homepageviewPager);
        bannerPager.configHW(320, 150);
        // Every tile container routes to onClick, which maps each id to a tab index or to search.
        view.findViewById(R.id.relativel_hotel).setOnClickListener(this);
        view.findViewById(R.id.relativel_plane).setOnClickListener(this);
        view.findViewById(R.id.relativesearch).setOnClickListener(this);
        view.findViewById(R.id.relativetravel).setOnClickListener(this);
        view.findViewById(R.id.relativelgroup).setOnClickListener(this);
        view.findViewById(R.id.ralativel_text).setOnClickListener(this);
        view.findViewById(R.id.relativelfresh).setOnClickListener(this);
        view.findViewById(R.id.relativel_native).setOnClickListener(this);
        view.findViewById(R.id.relative_phone).setOnClickListener(this);
        view.findViewById(R.id.ralativel_visa).setOnClickListener(this);
        view.findViewById(R.id.ralative_ticket).setOnClickListener(this);
        // Needs scrollView to be set already, which onCreateView does before it calls initView.
        this.scrollView.setOnTouchViewVisibileListener(this);
        // Titles and icons are applied once, when the view is built.
        getHomePageTitle();
        getHomePageIcon();
        bannerPager.setonImageItemOnClickListener(new AdvertiseClickListener(this));

        List<View> contain = new ArrayList<>();
        contain.add(bannerPager);
        this.scrollView.setViewOntouch(contain);

    }

    @Override
    public void onCancelLoadingDialog() {
        // Null check keeps this callable from both HTTP callbacks whatever the dialog state.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The city selector sits in the navigation bar logo layout; onCreateView sets its
            // listener.
            case R.id.liner_distance:
                Home_PageLayout14FragmentCity cityFragment = new Home_PageLayout14FragmentCity();
                super.navigationFragment.pushNext(cityFragment, true);
                break;
            case R.id.relativel_hotel:
                select(0);
                break;
            case R.id.relativel_plane:
                select(1);
                break;
            // Search is the one tile that opens a fixed screen instead of a tab, so the tab
            // indexes skip it: plane is 1 and travel is 2.
            case R.id.relativesearch:// 搜索
                Home_PageLayout14FragmentSearch search = new Home_PageLayout14FragmentSearch();
                super.navigationFragment.pushNext(search, true);
                break;
            case R.id.relativetravel:
                select(2);
                break;
            case R.id.relativelgroup:
                select(3);
                break;
            case R.id.ralativel_text:
                select(4);
                break;
            case R.id.relativelfresh:
                select(5);
                break;
            case R.id.relativel_native:
                select(6);
                break;
            case R.id.relative_phone:
                select(7);
                break;
            case R.id.ralativel_visa:
                select(8);
                break;
            case R.id.ralative_ticket:
                select(9);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity serves as the context for preferences and as the source of the screen size
        // further down.
        context = getActivity();
        // cityName starts from UserCity, but onResume replaces it with LocatCity before
        // refreshCity uses it.
        cityName = (String) PrefsConfig.readConfig(context, "cache.data", "UserCity", "", 5);
        cityId = (String) PrefsConfig.readConfig(context, "cache.data", "LocatCityId", "", 5);
        server = AppsDataInfo.getInstance(context).getServer();
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
        latitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLatitude", "", 5);
        longitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLongitude", "", 5);
        userCity = (String) PrefsConfig.readConfig(context, "cache.data", "UserCity", "", 5);
        lastCity = (String) PrefsConfig.readConfig(context, "cache.data", "LocatCity", "", 5);
        ready = true;
        bannerImages = new ArrayList<String>();
        // Raw pixel size of the default display, stored in the static fields that initView reads.
        screenWidth = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because it is added to the scroll view below rather than to
        // container.
        rootView = inflater.inflate(R.layout.fragment_home_page_layout26,
                container, false);
        customizeTabId = AppsUtils.getO2OBranchesEnquiry(context).getCustomizeTabId();
        // The activity's navigation view, which receives the logo layout below.
        navigationView = (RelativeLayout) ((AppsFragmentActivity) getActivity()).appsFragmentGetNavigationView();

        navParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        logoLayout = (LinearLayout) inflater.inflate(
                R.layout.fragment_home_page_layout15_logo, null);
        // Each onCreateView adds a new logo layout, which is why onDestroyView must remove it
        // again.
        navigationView.addView(logoLayout, navParams);
        logoImage = (ImageView) logoLayout.findViewById(R.id.tv_logo);
        cityLabel = (TextView) logoLayout.findViewById(R.id.tv_homepagelogo_city);
        cityLayout = (LinearLayout) logoLayout.findViewById(R.id.liner_distance);
        AppsDataInfo.getInstance(context).initNavBar(context, logoLayout);

        //设置logo图片
        Bitmap logoBitmap = AppsDataInfo.getInstance(context).getHomepageLayoutLogo();
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Logo is 210 by 30 dp, centered vertically with an 8 dp left margin, and stretched by
        // FIT_XY.
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(context, 210), DisplayUtils.dip2px(context, 30));
        logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
        logoParams.leftMargin = DisplayUtils.dip2px(context, 8);
        logoImage.setLayoutParams(logoParams);
        if (logoBitmap != null) {
            logoImage.setBackgroundDrawable(new BitmapDrawable(logoBitmap));
        }
        cityLayout.setOnClickListener(this);
        cityLayout.setVisibility(View.VISIBLE);
        // View tree: refreshLayout wraps scrollView, which holds rootView, and refreshLayout is
        // what the fragment returns.
        refreshLayout = new AppsPullToRefreshAppsScrollView(context, 1);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout.setLayoutParams(params);
        scrollView = refreshLayout.getRefreshableView();
        scrollView.setFillViewport(true);// 使子view能够填满scrollview
        scrollView.addView(rootView);
        scrollView.setOnTouchListener(this);// 监听touch事件
        refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
        // Must come after scrollView is assigned, because initView registers listeners on it.
        initView(rootView);
        IntentFilter filter = new IntentFilter();
        filter.addAction("load");
        receiver = new MyBroadcastReceiver(this);
        // Paired with unregisterReceiver in onDestroyView. Android throws IllegalArgumentException
        // when unregistering a receiver that is not registered, so keep the two in step.
        context.registerReceiver(receiver, filter);

        return refreshLayout;
    }

    @Override
    public void onDestroyView() {
        // Without this removal, logo layouts from earlier view creations would pile up in the
        // activity's navigation view.
        navigationView.removeView(logoLayout);
        context.unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.showNavigationBar(true);
        // Re-read on every resume so that a city picked on another screen takes effect here.
        cityName = (String) PrefsConfig.readConfig(context, "cache.data", "LocatCity", "", 5);
        cityId = (String) PrefsConfig.readConfig(context, "cache.data", "LocatCityId", "", 5);
        // The city list is fetched only while existCitys is null. Until then no home data is
        // requested from this path.
        if (existCitys == null) {
            if (httpRequest == null) {
                httpRequest = new HttpRequester(getActivity());
            }
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("jsoncallback", "apps123callback");
            // Asks for opened cities for this tab, sorted by city name.
            requestParams.put("customizeTabId", customizeTabId);
            requestParams.put("sortName", "cityName");
            StringBuffer url = new StringBuffer();
            url.append(server);
            url.append("/Apps123/mctab_getExistCitys.action");
            if (loadingDialog != null) {
                loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));

            }
            // The result goes to a separate callback object, not to httpRequestDidFinish, so it is
            // never parsed as home data.
            httpRequest.post(new CityLocationRequestCallback(Home_PageLayout26Fragment.this),
                    url.toString(), requestParams);
        } else {
            // Makes refreshCity compare the stored city with lastCity on each resume; it reloads
            // only when they differ.
            cityChanged = true;
            refreshCity();
        }
    }

    /**
     * 首页模块点击跳转
     */
    @Override
    public void select(int count) {
        // Indexes past the end of fragmentList are ignored, so tiles with no tab do nothing.
        if (count <= fragmentList.size() - 1) {
            AppsFragmentInfo appsFragmentInfo = fragmentList.get(count);
            // When LogOutJumpToMember returns true for this tab, the method returns early and the
            // tab is not opened.
            if (appsFragmentInfo != null
                    && AppsUtils.LogOutJumpToMember(getActivity(), appsFragmentInfo)) {
                return;
            }
            // The first tile always opens this fixed class. The change is written into the
            // fragmentList entry itself, so it persists.
            if (count == 0) {
                appsFragmentInfo.setClassName("cn.tormerio.shell.home_page.layout14.Home_PageLayout14Fragment");
            }

            // Passes the tab's class, ids, names, title and index to the pushed fragment through
            // the bundle.
            Bundle bundle = new Bundle();
            bundle.putString("fragment", appsFragmentInfo.getClassName());
            bundle.putString("customizedTabId", appsFragmentInfo.getCustomizeTabId());
            bundle.putString("sysTabName", appsFragmentInfo.getSysTabName());
            bundle.putString("homePage", appsFragmentInfo.getHomePage());
            bundle.putString("title", appsFragmentInfo.getTitle());
            bundle.putInt("index", appsFragmentInfo.getIndex());
            // The More page's instance is kept in moreFragment for sendDirect; other tabs are
            // pushed without keeping a reference.
            if (appsFragmentInfo.getSysTabName().equals("More")) {
                moreFragment = (AppsRootFragment) super.pushNext(appsFragmentInfo.getClassName(), true, bundle);
            } else {
                super.pushNext(appsFragmentInfo.getClassName(), true, bundle);
            }
        }
    }

    @Override
    public void sendDirect(String tabId, int count, boolean flag) {
        // Without flag, the tab id is forwarded only to the More page, and only for index 9 or
        // higher with more than 10 tabs.
        if (!flag) {
            if ((count >= 9) && (fragmentList.size() > 10)) {
                ((AppsMoreFragment) moreFragment).sendDirect(tabId, flag);
            }
        } else {
            // flag==true；
            if (fragmentList.size() > count) {
                // With 12 tabs and count 10, the More page at index 9 opens and the forward
                // follows. With 10 tabs and count 9, select(9) opens tab 9 directly.
                if ((count >= 9) && (fragmentList.size() > 10)) {
                    // 先打开更多页，稍后再转发到其中的tab
                    select(9);
                    // The forward is posted 50 ms later, so it runs after select(9) has returned.
                    Handler handle = new Handler();
                    handle.postDelayed(new MoreSendDirectRunnable(Home_PageLayout26Fragment.this, tabId, flag),
                            50);

                } else {
                    select(count);
                }
            }

        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrollable = false;
                bannerPager.setScolled(scrollable);
                break;
            case MotionEvent.ACTION_UP:
                scrollable = true;
                bannerPager.setScolled(scrollable);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollable = false;
                bannerPager.setScolled(scrollable);
                break;
            default:
                break;
        }
        // Returns false so the scroll view still handles every event itself.
        return false;
    }

}
