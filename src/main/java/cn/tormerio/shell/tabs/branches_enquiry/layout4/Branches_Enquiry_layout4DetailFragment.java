/*
 * Shows one branch's details, passed in the fragment arguments. These are its name, phone,
 * address, four facility icons, an HTML description and an auto-advancing picture carousel.
 * onCreateView looks up the views and loads each icon from the skin path, falling back to a
 * bundled asset. It then hands the branch to showBranch, which fills the texts, toggles the icons
 * and rebuilds the carousel pages. CarouselHandler advances the pager with message 1 every 2000
 * ms. onPageScrollStateChanged pauses or restarts that chain around user swipes. CallClickListener
 * and CarouselHandler read the package-private fields infors, context, viewPager, imageViews and
 * carouselHandler.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsPageShowAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.PageClickCallback;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsViewPagerScrollView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description 分店详情
 * 
 */
@SuppressLint("ValidFragment")
public class Branches_Enquiry_layout4DetailFragment extends AppsNormalFragment implements
		ViewPager.OnPageChangeListener, PageClickCallback, LoadingCancelListener{

    /**
     * Assigned in onCreateView, so it is null until the view is created; CallClickListener uses it
     * to start the dial activity.
     */
    Context context;
    protected ImageLoader helper;
    private TextView branchNameView;
    private ImageView callButton;
    private TextView phoneView;
    private TextView addressView;
    private ImageView wifiIcon, wcIcon, atmIcon, parkingIcon;
    private WebView descriptionView;
    private Resources resources;
    private RelativeLayout topGalleryLayout;
    /**
     * Read from the "mShowBranchesInfors" argument and read again by CallClickListener at click
     * time.
     */
    BranchesInfors infors;
    private String title;

    private AppsEmptyView emptyView;
    private AppsViewPagerScrollView scrollView;
    private AppsPageShowAdapter pageAdapter;
    // 视图滑动组件
    ViewPager viewPager;
    // 页面控制component
    private AppsPageControl pageControl;
    /**
     * Page views for the carousel; showBranch clears and refills it, and CarouselHandler uses its
     * size to wrap around.
     */
    ArrayList<AppsImageView> imageViews;

    // 图片url
    private ArrayList<String> picUrls = new ArrayList<String>();
    private final int initialPage = 1;

    // 加载对话框
    protected LoadingDialog loadingDialog;
    private HashMap<String, Object> extras = new HashMap<String, Object>();

    /**
     * Passes the root fragment and container id straight to AppsNormalFragment.
     */
    @SuppressLint("ValidFragment")
    public Branches_Enquiry_layout4DetailFragment(AppsRootFragment rootFragment, int containerId) {
        super(rootFragment, containerId);
    }

    /**
     * Carousel image taps do nothing.
     */
    public void didClick(View v, int tag) {

    }

    /**
     * Dismisses the loading dialog only if onCreateView has already created it.
     */
    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        getActivity().findViewById(R.id.sharedButton);

        View view = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout4_detail_view,
                container, false);

        context = getActivity();

        imageViews = new ArrayList<AppsImageView>();
        // The adapter receives imageViews; showBranch later refills that list and calls setCount
        // with it.
        pageAdapter = new AppsPageShowAdapter(context,imageViews);
        pageAdapter.setAppsImageViewListener(this);
        // Requires arguments to be set; the branch is stored under "mShowBranchesInfors" and the
        // title under "title".
        infors = (BranchesInfors) getArguments().get("mShowBranchesInfors");
        title = (String) getArguments().get("title");
        resources = context.getResources();
        helper = new ImageLoader();
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        branchNameView = (TextView) view
                .findViewById(R.id.branchse_layout1_description_title);
        emptyView = (AppsEmptyView) view.findViewById(R.id.company_empty);
        scrollView = (AppsViewPagerScrollView) view.findViewById(R.id.company_scrollview);
        // 设置视图滑动组件
        viewPager = (ViewPager) view.findViewById(R.id.homepage4_viewpage);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(this);
        // 设置分页组件
        pageControl = (AppsPageControl) view.findViewById(R.id.homepage4_pagecontrol);
        // loading
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        topGalleryLayout = (RelativeLayout) view.findViewById(R.id.topGalleryLayout);
        int topBreaksViewHeight = CommonUtils.fitScreenWidth(getActivity(),
                2.1333334F);
        // Sizes the gallery container from the screen width before any pictures are added.
        topGalleryLayout.getLayoutParams().height = topBreaksViewHeight;

        phoneView = (TextView) view.findViewById(R.id.branchse_layout1_phone);
        addressView = (TextView) view.findViewById(R.id.branchse_layout1_address);
        // 无线
        wifiIcon = (ImageView) view.findViewById(R.id.branchse_layout1_wifi);
        // Each facility icon is looked up first in the current skin's images folder.
        String branchesWifi = AppsDataInfo.getInstance(context).getSkinPath()
                + "/images/icon-wifi.png";
        Bitmap rawbranchesWifi = LocalImageStore.getInstance().getBitmap(
                context, branchesWifi);
        // If the skin has no wifi icon, the bundled asset copy is used instead; the next three
        // icons repeat this pattern.
        if (rawbranchesWifi == null) {
            rawbranchesWifi = LocalImageStore.getInstance()
                    .getBitmap(context, "assets/projectinfo/www/css/icon-wifi.png");
        }
        BitmapDrawable wifi = new BitmapDrawable(rawbranchesWifi);
        wifiIcon.setBackgroundDrawable(wifi);

        // 厕所
        wcIcon = (ImageView) view.findViewById(R.id.branchse_layout1_wc);
        String branchesWc = AppsDataInfo.getInstance(context).getSkinPath()
                + "/images/icon-wc.png";
        Bitmap rawbranchesWc = LocalImageStore.getInstance()
                .getBitmap(context, branchesWc);
        if (rawbranchesWc == null) {
            rawbranchesWc = LocalImageStore.getInstance()
                    .getBitmap(context, "assets/projectinfo/www/css/icon-wc.png");
        }
        BitmapDrawable wc = new BitmapDrawable(rawbranchesWc);
        wcIcon.setBackgroundDrawable(wc);

        // 刷卡
        atmIcon = (ImageView) view.findViewById(R.id.branchse_layout1_atm);
        String branchesAtm = AppsDataInfo.getInstance(context).getSkinPath()
                + "/images/icon-atm.png";
        Bitmap rawbranchesAtm = LocalImageStore.getInstance()
                .getBitmap(context, branchesAtm);
        if (rawbranchesAtm == null) {
            rawbranchesAtm = LocalImageStore.getInstance().getBitmap(
                    context, "assets/projectinfo/www/css/icon-atm.png");
        }
        BitmapDrawable atm = new BitmapDrawable(rawbranchesAtm);
        atmIcon.setBackgroundDrawable(atm);

        // 停车
        parkingIcon = (ImageView) view.findViewById(R.id.branchse_layout1_p);
        String branchesParking = AppsDataInfo.getInstance(context)
                .getSkinPath() + "/images/icon-p.png";
        Bitmap rawbranchesParking = LocalImageStore.getInstance().getBitmap(
                context, branchesParking);
        if (rawbranchesParking == null) {
            rawbranchesParking = LocalImageStore.getInstance().getBitmap(
                    context, "assets/projectinfo/www/css/icon-p.png");
        }
        BitmapDrawable parking = new BitmapDrawable(rawbranchesParking);
        parkingIcon.setBackgroundDrawable(parking);

        // load用wv
        descriptionView = (WebView) view.findViewById(R.id.branchse_layout1_description);

        // Background bitmap for the branches_layout4 container, loaded from a fixed asset path.
        Bitmap branchesBg = LocalImageStore.getInstance().getBitmap(context,
                "assets/picture/branches_icon_bg.png");
        BitmapDrawable branchesBgDb = new BitmapDrawable(branchesBg);
        view.findViewById(R.id.branches_layout4).setBackgroundDrawable(branchesBgDb);
        callButton = (ImageView) view.findViewById(R.id.branches_enquiry_call);
        String branchesCall = AppsDataInfo.getInstance(context).getSkinPath()
                + "/images/about-btn-tel-01.png";
        Bitmap rawbranchesCall = LocalImageStore.getInstance().getBitmap(
                context, branchesCall);
        BitmapDrawable branchesCallDb = new BitmapDrawable(rawbranchesCall);
        callButton.setBackgroundDrawable(branchesCallDb);
        new BranchesInfors();

        // The listener reads infors when clicked, not when attached.
        callButton.setOnClickListener(new CallClickListener(this));
        // With no branch argument, showBranch is skipped. Its empty-view branch is then not
        // reached from here, and the layout keeps its default visibility.
        if (infors != null) {
            showBranch(infors);
        }
        return view;
    }

    /**
     * 显示分店信息与轮播图片，为空时显示空视图。
     * 
     * @param branch
     */
    public void showBranch(BranchesInfors branch) {

        // Text fields and facility icons are filled in this block; the carousel is rebuilt in the
        // separate block below.
        if (branch != null) {
            branchNameView.setText(branch.getBranchName());
            // The localized label is prefixed to the raw phone value, and the address line below
            // works the same way.
            phoneView
                    .setText(resources.getString(R.string.phone_title) + branch.getPhone());
            addressView.setText(resources.getString(R.string.adress_title)
                    + branch.getAddress());
            // Each facility icon is GONE, not INVISIBLE, when absent, so the remaining icons close
            // up.
            if (branch.getHaveWifi() == true) {
                wifiIcon.setVisibility(View.VISIBLE);
            } else {
                wifiIcon.setVisibility(View.GONE);
            }
            if (branch.getHaveWC() == true) {
                wcIcon.setVisibility(View.VISIBLE);
            } else {
                wcIcon.setVisibility(View.GONE);
            }
            if (branch.isAllowCreditcard() == true) {
                atmIcon.setVisibility(View.VISIBLE);
            } else {
                atmIcon.setVisibility(View.GONE);
            }
            if (branch.isHaveCarpark() == true) {
                parkingIcon.setVisibility(View.VISIBLE);
            } else {
                parkingIcon.setVisibility(View.GONE);
            }
            // With a null base URL and a "text/html" type, the description is rendered as HTML in
            // utf-8.
            descriptionView.loadDataWithBaseURL(null, branch.getShortDescription(),"text/html", "utf-8", null);
        }
        if (branch != null) {
            // Clearing first keeps repeated calls from stacking pictures. Empty or null pic fields
            // are skipped, so at most five pages result. For example, if only pic1 and pic3 are
            // set, the pages are pic1, then pic3.
            picUrls.clear();
            if (!TextUtils.isEmpty(branch.getPic1())) {
                picUrls.add(branch.getPic1());
            }
            if (!TextUtils.isEmpty(branch.getPic2())) {
                picUrls.add(branch.getPic2());
            }
            if (!TextUtils.isEmpty(branch.getPic3())) {
                picUrls.add(branch.getPic3());
            }
            if (!TextUtils.isEmpty(branch.getPic4())) {
                picUrls.add(branch.getPic4());
            }
            if (!TextUtils.isEmpty(branch.getPic5())) {
                picUrls.add(branch.getPic5());
            }

            // Old pages are dropped and the adapter is notified before the new views are built.
            imageViews.clear();
            pageAdapter.notifyDataSetChanged();
            // When the branch has no pictures, the pager stays empty and no carousel message is
            // sent.
            if (picUrls != null && picUrls.size() > 0) {
                AppsImageView iv;
                for (int i = 0; i < picUrls.size(); i++) {
                    iv = new AppsImageView(context);
                    // Each page starts loading its own image by URL as it is created.
                    iv.startLoadImage(picUrls.get(i));
                    imageViews.add(iv);
                }
                pageAdapter.setCount(imageViews);
                if (imageViews != null && imageViews.size() > 0) {
                    // The indicator shows one dot per picture and starts at the first one.
                    pageControl.setPageSize(imageViews.size());
                    pageControl.setCurrentPage(0);
                    // 设置自动轮播图
                    carouselHandler.sendEmptyMessageDelayed(1, 2000);
                }
            }

        } else {
            // A null branch hides the whole scroll content and shows the empty placeholder.
            scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyShow();
        }

    }

    /**
     * While the user drags, the pending auto-advance is cancelled so it does not fight the swipe.
     * When the pager settles, the old message is removed and a fresh 2000 ms delay starts, so only
     * one advance is queued.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            carouselHandler.removeMessages(1);
            carouselHandler.sendEmptyMessageDelayed(1, 2000);
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            carouselHandler.removeMessages(1);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the page indicator in step with both manual swipes and carousel-driven changes.
        pageControl.setCurrentPage(position);

    }

    /**
     * 
     * 轮播切换图片的Handler
     */
    final Handler carouselHandler = new CarouselHandler(this);

    @Override
    public void onResume() {
        super.onResume();
        // The title from the arguments is reapplied on every resume.
        setTitle(title);

    }
}
