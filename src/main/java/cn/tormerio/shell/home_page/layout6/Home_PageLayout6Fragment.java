/*
 * Shows a home page made of a background picture, a logo bar placed in the navigation view, and
 * five icon-and-title buttons that open tabs. onCreateView builds the widgets from AppsDataInfo,
 * then either posts a request to the server's tabs_getHomePage.action or redraws from the
 * mHomePageinfor it already holds. The request callbacks load the first picture into
 * m_vBackgroupView and save the response when caching is on; on failure or an empty reply they
 * fall back to the cache and then to the theme icon. Button clicks and sendDirect both go through
 * select, which pushes the chosen tab's fragment; the More tab's fragment is kept so later direct
 * sends can be forwarded to it.
 */
package cn.tormerio.shell.home_page.layout6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import cn.tormerio.base.HomePageClickCallback;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsFitnessImageView;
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
 * The lint check is suppressed because the class also has a constructor with arguments; the empty
 * constructor stays so the framework can recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout6Fragment extends AppsRootFragment implements
        View.OnClickListener, HomePageClickCallback, HttpRequestListener {
    /**
     * Built in onCreate over AppsFitnessImageViewList with this fragment as its listener, so its
     * clicks reach didClick.
     */
    private AppsShowHomePageAdapter mAppsShowPageAdapter;
    /**
     * Inflated in initViews and added to the navigation view rather than to this fragment's
     * layout, which is why onDestroyView hides it.
     */
    View homepage6_logo;
    private Context mContext;
    private String logoImageUrl = "";
    /**
     * Shown and dismissed only when it is not null.
     */
    protected LoadingDialog loadingDialog;
    private ArrayList<AppsFitnessImageView> AppsFitnessImageViewList;
    /**
     * Collects the views whose image has been loaded. It is recreated in every onCreateView, so
     * entries from an earlier view are dropped.
     */
    ArrayList<AppsFitnessImageView> AppsImageViewList;
    /**
     * Parsed home page data. It outlives the view, so a recreated view redraws from it instead of
     * sending a new request.
     */
    private HomePageinfor mHomePageinfor;
    /**
     * The same map is passed to every startReSizeLoadImageForHp1415 call.
     */
    private HashMap<String, Object> imageMap = new HashMap<String, Object>();
    private String ServerUrL;
    /**
     * Assigned in initViews, so initViews must run before any path that loads an image into it.
     */
    private AppsFitnessImageView m_vBackgroupView;

    public Home_PageLayout6Fragment() {
    }

    public Home_PageLayout6Fragment(AppsFragmentActivity activity,
            int fragmentContentId) {
        super(activity, fragmentContentId);
    }

    /**
     * With caching on, this replaces mHomePageinfor with the cached value, which may be null. With
     * caching off it reuses whatever mHomePageinfor already holds. If there is no picture, it
     * falls back to SetDefaultImage.
     */
    public void DealCacheView() {
        if (mOpenCache) {
            mHomePageinfor = ReadCacheDate();
        }
        if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null
                && mHomePageinfor.getPicArry().size() > 0) {
            if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null
                    && mHomePageinfor.getPicArry().size() > 0) {
                // Only the first picture of the list is shown.
                m_vBackgroupView.startReSizeLoadImageForHp1415(mHomePageinfor
                        .getPicArry().get(0), 0, true, imageMap);
                AppsImageViewList.add(m_vBackgroupView);
            }
        } else {
            SetDefaultImage();
        }
    }

    /**
     * The cache key is the request url plus the home page customize tab id, the same pair that
     * httpRequestDidFinish saves under. url is set only in initData, so a read before initData
     * passes a null url.
     */
    public HomePageinfor ReadCacheDate() {
        return mOpenCache ? CacheManager.defaultManager()
                .ReadHomePageinforCache(mContext, url, getHomePagebackgroup())
                : null;
    }

    boolean isScrooto = true;
    private int myImageHeigth = 0;

    /**
     * Each call adds another pre-draw listener to the first loaded image view. Nothing is
     * registered while the list is null or empty.
     */
    public void ResizeTextViewHeigth() {
        // 标识是否需要重新计算高度
        isScrooto = true;
        if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
            AppsImageViewList.get(0).getViewTreeObserver()
                    .addOnPreDrawListener(new PreDrawScaleListener(this));
        }
    }

    /**
     * 默认图片
     */
    public void SetDefaultImage() {
        // The fallback picture is themeIcon.png under the skin path's images folder. If it cannot
        // be loaded, the background is left unchanged.
        String imagePath = AppsDataInfo.getInstance(getActivity())
                .getSkinPath() + "/images/themeIcon.png";
        Bitmap image = LocalImageStore.getInstance().getBitmap(getActivity(),
                imagePath);
        if (image != null) {
            // The picture is scaled to a 320-wide reference. For a 640x960 bitmap, scale is
            // 640/320 = 2.0 and imageHeigth is 960/2 = 480, and that pair is then fitted to the
            // device.
            int device_width = 320;// 按照包含背景图片在内的控件的大小计算的
            float scale = image.getWidth() / (float) device_width;
            int imageHeigth = (int) (image.getHeight() / scale);
            int[] imageViewWHInfo = CommonUtils.fitSize(getActivity(),
                    device_width, imageHeigth);
            // The fitted width is taken from the first fitSize call. The height comes from a
            // second call that uses the fitted width.
            int mImageWidth = imageViewWHInfo[0];
            int mImageHeigth = CommonUtils.fitSize(getActivity(),
                    mImageWidth, imageHeigth)[1];
            int defaultWidth = image.getWidth();
            int defaultHeigth = image.getHeight();
            // The bitmap is set as the drawable first, and then the view is sized to the fitted
            // width and height.
            m_vBackgroupView.setImageViewBackgroundDrawable(new BitmapDrawable(
                    image));
            m_vBackgroupView.fitSize(image, new int[] { mImageWidth,
                    mImageHeigth });

        }
    }

    /**
     * Clicks coming from the adapter are ignored.
     */
    @Override
    public void didClick(View view, int Index) {
    }

    @Override
    public void httpRequestDidFail(HttpRequester httpRequester, String requestUrl) {
        // The dialog is dismissed before any fallback, so it never stays up after a failure.
        onCancelLoadingDialog();
        // 如果联网失败,先读缓存
        if (mOpenCache) {
            DealCacheView();
        } else {
            SetDefaultImage();
        }
    }

    @Override
    public void httpRequestDidFinish(HttpRequester httpRequester, String requestUrl, String response) {
        onCancelLoadingDialog();
        // With caching off, an empty response leaves the background as it was.
        if (TextUtils.isEmpty(response)) {
            if (mOpenCache) {
                DealCacheView();
            }

        } else {

            // If the response cannot be turned into JSON, nothing is cached or shown.
            JSONObject jsonObject = AppsUtils.subStringToJSONObject(response);
            if (jsonObject != null) {
                if (mOpenCache) {
                    // The raw response is saved before it is parsed, so a reply with no pictures
                    // is still cached.
                    CacheManager.defaultManager().saveAndClear(
                            // 缓存键用的URL和fragment的customizetabId
                            mContext, url, getHomePagebackgroup(), response, 1);

                }
                mHomePageinfor = AppsUtils.jsonPasonHomePage1415(jsonObject);
                if (mHomePageinfor != null
                        && mHomePageinfor.getPicArry() != null
                        && mHomePageinfor.getPicArry().size() > 0) {
                    if (mHomePageinfor != null
                            && mHomePageinfor.getPicArry() != null
                            && mHomePageinfor.getPicArry().size() > 0) {
                        m_vBackgroupView
                                .startReSizeLoadImageForHp1415(
                                        mHomePageinfor.getPicArry().get(0), 0,
                                        true, imageMap);
                        // Recorded so that ResizeTextViewHeigth can attach to this view.
                        AppsImageViewList.add(m_vBackgroupView);
                    }
                } else {
                    SetDefaultImage();
                }

            }
        }

    }

    /**
     * Created on first use and reused by later initData calls.
     */
    HttpRequester request;
    /**
     * Built in initData and also used as part of the cache key.
     */
    String url;

    /**
     * Posts the customize tab id and a jsoncallback name to the server's home page action. The
     * reply or failure comes back to this fragment's HttpRequestListener methods.
     */
    public void initData() {
        if (request == null) {
            request = new HttpRequester(getActivity());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("customizetabId", getHomePagebackgroup());
        params.put("jsoncallback", "apps123callback");
        url = new StringBuffer().append(this.ServerUrL)
                .append("/Apps123/tabs_getHomePage.action").toString();
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(this.mContext,
                    R.string.str_loading));
        }
        request.post(this, url, params);
    }

    /**
     * Returns the home page customize tab id. It is used both as the request parameter and as the
     * cache key.
     */
    private String getHomePagebackgroup() {
        return AppsDataInfo.getInstance(getActivity())
                .getHomePageCustomizeTabId();
    }

    public void initListener() {

    }

    /**
     * Applies every home page setting from AppsDataInfo: the background, the logo bar, the menu
     * backdrop, five icons, five titles with their colour, and the click listeners on the five nar
     * containers.
     */
    public void initViews(View view) {
        // 获取首页背景图片并设置为底图
        Bitmap bg = AppsDataInfo.getInstance(getActivity())
                .getHomepageBackground();
        view.setBackgroundDrawable(new BitmapDrawable(bg));
        m_vBackgroupView = (AppsFitnessImageView) view
                .findViewById(R.id.image_view_backgroup);
        // 设置logo
        LayoutInflater mInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The logo is inflated without a parent, so the MATCH_PARENT params below are what size it
        // when it is added.
        homepage6_logo = mInflater.inflate(R.layout.base_homepage_logo_bar,
                null);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup view_bg = (ViewGroup) this.getNavigationView();
        ImageView logoBar = (ImageView) homepage6_logo
                .findViewById(R.id.base_homepage_logo_bar_image);
        // 设置logo bar的图片
        Bitmap logoBarImage = AppsDataInfo.getInstance(mContext)
                .getHomepageLayoutLogo();
        if (logoBarImage != null) {
            // Without a configured logo image, the bar keeps its layout background.
            logoBar.setBackgroundDrawable(new BitmapDrawable(logoBarImage));
        }
        view_bg.addView(homepage6_logo, params);
        LinearLayout lin_rec = (LinearLayout) view
                .findViewById(R.id.homepage6_menu);
        // 设置菜单背景
        Bitmap menuBg = AppsDataInfo.getInstance(mContext)
                .getHomepageMenuBackground();
        if (menuBg != null) {
            // The menu is sized like the background. For example, a 320x255 reference is fitted
            // once for the width, then fitted again with that width for the height.
            int defaultWidth = 320;
            int defaultHeigth = 255;
            int[] tabImageHW = CommonUtils.fitSize(getActivity(), defaultWidth,
                    defaultHeigth);
            int tabWidth = tabImageHW[0];
            int tabHeight = CommonUtils.fitSize(getActivity(), tabWidth,
                    defaultHeigth)[1];
            // The cast requires the menu's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params_rec = (RelativeLayout.LayoutParams) lin_rec
                    .getLayoutParams();
            params_rec.width = tabWidth;
            params_rec.height = tabHeight;
            lin_rec.setLayoutParams(params_rec);
            lin_rec.setBackgroundDrawable(new BitmapDrawable(menuBg));
        }
        // 按顺序设置图标
        homepage6_img1 = (ImageView) view.findViewById(R.id.homepage6_img1);
        if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
                        .size() > 0
                && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
                        .get(0).size() > 0) {
            String Icon = AppsDataInfo.getInstance(getActivity())
                    .getHomePageTabIconsList().get(0).get(0);
            Bitmap image = LocalImageStore.getInstance().getBitmap(
                    getActivity(),
                    "assets/projectinfo/www/images/icon/" + Icon);
            homepage6_img1.setBackgroundDrawable(new BitmapDrawable(image));
        }
        homepage6_img2 = (ImageView) view.findViewById(R.id.homepage6_img2);
        if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
                        .size() > 1
                && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
                        .get(1).size() > 0) {
            String Icon = AppsDataInfo.getInstance(getActivity())
                    .getHomePageTabIconsList().get(1).get(0);
            Bitmap image = LocalImageStore.getInstance().getBitmap(
                    getActivity(),
                    "assets/projectinfo/www/images/icon/" + Icon);
            homepage6_img2.setBackgroundDrawable(new BitmapDrawable(image));
        }
        homepage6_img3 = (ImageView) view.findViewById(R.id.homepage6_img3);
        if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
                        .size() > 2
                && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
                        .get(2).size() > 0) {
            String Icon = AppsDataInfo.getInstance(getActivity())
                    .getHomePageTabIconsList().get(2).get(0);
            Bitmap image = LocalImageStore.getInstance().getBitmap(
                    getActivity(),
                    "assets/projectinfo/www/images/icon/" + Icon);
            homepage6_img3.setBackgroundDrawable(new BitmapDrawable(image));
        }
        homepage6_img4 = (ImageView) view.findViewById(R.id.homepage6_img4);
        if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
                        .size() > 3
                && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
                        .get(3).size() > 0) {
            String Icon = AppsDataInfo.getInstance(getActivity())
                    .getHomePageTabIconsList().get(3).get(0);
            Bitmap image = LocalImageStore.getInstance().getBitmap(
                    getActivity(),
                    "assets/projectinfo/www/images/icon/" + Icon);
            homepage6_img4.setBackgroundDrawable(new BitmapDrawable(image));
        }
        homepage6_img5 = (ImageView) view.findViewById(R.id.homepage6_img5);
        if (AppsDataInfo.getInstance(mContext).getHomePageTabIconsList() != null
                && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
                        .size() > 4
                && AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
                        .get(4).size() > 0) {
            String Icon = AppsDataInfo.getInstance(getActivity())
                    .getHomePageTabIconsList().get(4).get(0);
            Bitmap image = LocalImageStore.getInstance().getBitmap(
                    getActivity(),
                    "assets/projectinfo/www/images/icon/" + Icon);
            homepage6_img5.setBackgroundDrawable(new BitmapDrawable(image));
        }
        // 设置文字
        List<AppsFragmentInfo> allList = AppsDataInfo.getInstance(
                getActivity()).getAllTabList();
        // If the configured colour cannot be parsed, Color.parseColor throws and the empty catch
        // keeps the layout's colour.
        String colorNum = CommonUtils.getTextColor(AppsDataInfo.getInstance(
                getActivity()).getHomePageTextColor());
        homepage6_textView1 = (TextView) view
                .findViewById(R.id.homepage6_company);
        try {
            homepage6_textView1.setTextColor(Color.parseColor(colorNum));
        } catch (Exception e) {
        }
        homepage6_textView2 = (TextView) view.findViewById(R.id.homepage6_rec);
        try {
            homepage6_textView2.setTextColor(Color.parseColor(colorNum));
        } catch (Exception e) {
        }
        homepage6_textView3 = (TextView) view
                .findViewById(R.id.homepage6_list);
        try {
            homepage6_textView3.setTextColor(Color.parseColor(colorNum));
        } catch (Exception e) {
        }
        homepage6_textView4 = (TextView) view
                .findViewById(R.id.homepage6_class);
        try {
            homepage6_textView4.setTextColor(Color.parseColor(colorNum));
        } catch (Exception e) {
        }
        homepage6_textView5 = (TextView) view
                .findViewById(R.id.homepage6_more);
        try {
            homepage6_textView5.setTextColor(Color.parseColor(colorNum));
        } catch (Exception e) {
        }
        // 首页文字未隐藏时设置标题
        if (!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()) {
            // Titles come from the first five home page tabs. A shorter list leaves the remaining
            // text views as the layout defines them.
            List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(
                    getActivity()).getHomePageTabList();
            if (homePageTabList.size() > 0) {
                homepage6_textView1.setText(homePageTabList.get(0).getTitle());
            }
            if (homePageTabList.size() > 1) {
                homepage6_textView2.setText(homePageTabList.get(1).getTitle());
            }
            if (homePageTabList.size() > 2) {
                homepage6_textView3.setText(homePageTabList.get(2).getTitle());
            }
            if (homePageTabList.size() > 3) {
                homepage6_textView4.setText(homePageTabList.get(3).getTitle());
            }
            if (homePageTabList.size() > 4) {
                homepage6_textView5.setText(homePageTabList.get(4).getTitle());
            }
        }

        // The five containers map to indexes 0 to 4 in onClick.
        view.findViewById(R.id.homepage6_nar1).setOnClickListener(this);
        view.findViewById(R.id.homepage6_nar2).setOnClickListener(this);
        view.findViewById(R.id.homepage6_nar3).setOnClickListener(this);
        view.findViewById(R.id.homepage6_nar4).setOnClickListener(this);
        view.findViewById(R.id.homepage6_nar5).setOnClickListener(this);
    }

    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids other than the five nar containers are ignored.
        switch (id) {
        case R.id.homepage6_nar1:
            select(0);
            break;

        case R.id.homepage6_nar2:
            select(1);
            break;
        case R.id.homepage6_nar3:
            select(2);
            break;
        case R.id.homepage6_nar4:
            select(3);
            break;
        case R.id.homepage6_nar5:
            select(4);
            break;
        }
    }

    private ImageView homepage6_img1;
    private ImageView homepage6_img2;
    private ImageView homepage6_img3;
    private ImageView homepage6_img4;
    private ImageView homepage6_img5;
    private ImageView homepage6_img6;
    private TextView homepage6_textView1;
    private TextView homepage6_textView2;
    private TextView homepage6_textView3;
    private TextView homepage6_textView4;
    private TextView homepage6_textView5;
    /**
     * Set by select when the tab named More is pushed, and null until then. sendDirect and
     * SendDirectTask cast it to AppsMoreFragment.
     */
    AppsRootFragment moreFragment;

    /**
     * Prepares the image list and adapter, reads the cache flag (default false), and reads the
     * server base url.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.AppsFitnessImageViewList = new ArrayList<AppsFitnessImageView>();
        mContext = getActivity();
        mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data",
                "OpenCache", false, 2);
        mAppsShowPageAdapter = new AppsShowHomePageAdapter(mContext,
                this.AppsFitnessImageViewList);
        mAppsShowPageAdapter.setAppsShowImageViewListener(this);

        ServerUrL = AppsDataInfo.getInstance(this.getActivity()).getServer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The cache flag and server url are read again here, so each new view picks up the current
        // settings.
        super.onCreateView(inflater, container, savedInstanceState);
        mContext = getActivity();
        mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data",
                "OpenCache", false, 2);
        View view = inflater.inflate(R.layout.fragment_home_page_layout6,
                container, false);
        this.AppsImageViewList = new ArrayList<AppsFitnessImageView>();
        ServerUrL = AppsDataInfo.getInstance(this.getActivity()).getServer();
        initViews(view);
        initListener();
        // The first view sends the request. Later views redraw from the data already held, with no
        // network call.
        if (mHomePageinfor == null) {
            initData();

        } else {
            if (mHomePageinfor != null
                    && mHomePageinfor.getPicArry() != null
                    && mHomePageinfor.getPicArry().size() > 0) {
                if (mHomePageinfor != null
                        && mHomePageinfor.getPicArry() != null
                        && mHomePageinfor.getPicArry().size() > 0) {
                    m_vBackgroupView.startReSizeLoadImageForHp1415(
                            mHomePageinfor.getPicArry().get(0), 0, true,
                            imageMap);
                    AppsImageViewList.add(m_vBackgroupView);
                }
            } else {
                SetDefaultImage();
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Hides the logo bar because it sits in the navigation view, outside this fragment's
        // layout.
        if (this.homepage6_logo != null)
            homepage6_logo.setVisibility(View.GONE);
        super.onDestroyView();
    }

    protected Boolean mOpenCache = false;

    @Override
    public void onResume() {
        super.onResume();
        // Clears the title and shows the navigation bar, which holds the logo bar.
        this.setTitle("");
        this.showNavigationBar(true);
    }

    /**
     * An index past the end of fragmentList does nothing. For a valid index, the login check may
     * redirect to the member page and end here. A member-card entry opened while logged in is
     * replaced by the member page info, flagged as coming from the card number. The tab's details
     * are then packed into a Bundle, and its fragment is pushed.
     */
    @Override
    public void select(int index) {

        if (index <= this.fragmentList.size() - 1) {
            AppsFragmentInfo tag = fragmentList.get(index);
            // 判断是否已经退出登录或登录过期如果是,就直接跳转到会员登录页
            if (tag != null && AppsUtils.LogOutJumpToMember(getActivity(), tag)) {
                return;
            }
            // 会员卡入口且已登录时改为进入会员页
            if (tag != null
                    && AppsUtils.EnterCarNo(mContext, tag)
                    && AppsUtils.isLogin(mContext)) {
                tag = AppsUtils.getMemberAppsFragmentInfo(getActivity());
                tag.setFromCardNo(true);

            } else {
                tag.setFromCardNo(false);
            }
            Bundle args = new Bundle();
            args.putString("fragment", tag.getClassName());
            args.putString("customizedTabId",
                    tag.getCustomizeTabId());
            args.putString("sysTabName", tag.getSysTabName());
            args.putString("homePage", tag.getHomePage());
            args.putString("title", tag.getTitle());
            args.putInt("index", tag.getIndex());
            args.putBoolean("isFromCardNo", tag.isFromCardNo());
            // Only the More tab's pushed fragment is kept, for later forwarding.
            if (tag.getSysTabName().equals("More")) {
                moreFragment = (AppsRootFragment) super.pushNext(
                        tag.getClassName(), true, args);
            } else {
                super.pushNext(tag.getClassName(), true, args);
            }
            return;
        }
    }

    /**
     * With isMoreSend false, the text is forwarded only when Index is 4 or more and there are over
     * five tabs, which needs the More fragment to be pushed already; otherwise nothing happens.
     * With isMoreSend true and Index inside the list, a tab from index 4 on (with over five tabs)
     * opens More at slot 4 first. For example, with 7 tabs and Index 5, select(4) runs and the
     * text reaches More 50 ms later; Index 2 just selects tab 2.
     */
    @Override
    public void sendDirect(String text, int Index, boolean isMoreSend) {
        if (isMoreSend == false) {
            if (Index >= 4 && fragmentList.size() > 5) {
                ((AppsMoreFragment) moreFragment)
                        .sendDirect(text, isMoreSend);
                return;
            }
        } else {
            if (fragmentList.size() > Index) {
                if (Index >= 4 && fragmentList.size() > 5) {
                    select(4);
                    // The Handler is bound to the calling thread's looper, so the task runs on
                    // that thread after select has pushed More.
                    Handler handler = new Handler();
                    SendDirectTask task = new SendDirectTask(this, text, isMoreSend);
                    // 延迟50毫秒后交给更多页面处理
                    handler.postDelayed(task, 50);
                } else {
                    select(Index);
                }
                return;
            }
        }
    }

}
