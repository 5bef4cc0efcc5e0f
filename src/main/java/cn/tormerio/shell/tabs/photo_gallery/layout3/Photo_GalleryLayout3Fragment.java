/*
 * Shows the gallery pictures for one tab in a pager with prev, next, play and back buttons and a
 * "position/total(title)" caption. onResume rebuilds pages from a list already loaded, or calls
 * initData, which posts the tab id to the server; httpRequestDidFinish parses the reply into
 * PhotoFristList and saves it to the cache when caching is on, while the failure and empty-reply
 * paths fall back to the cache or the empty view. showView makes one AppsImageView per picture,
 * hands them to the pager adapter and restores the last selected page. Tapping a page opens the
 * zoom fragment for that picture, and the play button starts or stops the self-reposting
 * AutoPlayHandler.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.nh.AppsPhotoInfors;
import cn.tormerio.base.ShowPageClickCallback;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

public final class Photo_GalleryLayout3Fragment extends AppsRootFragment
  implements ViewPager.OnPageChangeListener, View.OnClickListener, HttpRequestListener, LoadingCancelListener, ShowPageClickCallback
{
  /**
   * Pictures in page order; AutoPlayHandler also reads its size to wrap the last page back to the
   * first.
   */
  public ArrayList<AppsPhotoInfors> PhotoFristList;
  /**
   * Read from preferences in onCreateView, default false; null before that, so the cache paths
   * must run after the view is created.
   */
  protected Boolean mOpenCache;
  /**
   * Package visible so AutoPlayHandler can read and set the current page.
   */
  ViewPager mViewPager;
  private AppsEmptyView mAppsEmptyView;
  private AppsShowPageAdapter mAppsPageAdapter;
  private Context mContext;
  private RelativeLayout mLayoutContent;
  private TextView mPictureTitle;
  private Photo_GalleryLayout3_Detail_Zoom_Fragment zoomFragment;
  private String ServerUrL;
  private String customizeTabId;
  private String mUrl;
  private String tabContentId;
  private ArrayList<AppsImageView> AppsImageViewList;
  private LinearLayout mLinearLayoutOperation;
  private LoadingDialog loadingDialog;
  private HttpRequester request;
  private Resources resources;
  private TextView mPreBt;
  private TextView mNextBt;
  private TextView mPlayBt;
  private TextView mBackBt;

  /**
   * Must match the message code AutoPlayHandler handles.
   */
  private final int SHOW_VIEW = 1;

  private boolean isPlayAuto = false;
  private int SelectPhoto = 0;
  /**
   * Last page selected; showView restores it when the pages are rebuilt, for example on return
   * from the zoom fragment.
   */
  private int selectPosition = 0;

  /**
   * Shared with every AppsImageView load; onDestroy recycles each value as a Bitmap.
   */
  HashMap<String, Object> bitmapCache = new HashMap();
  String showTitle;


  final Handler mHandler = new AutoPlayHandler(this);

  /**
   * The list is cleared first, so with caching off or an empty cache the empty view is shown;
   * isEmpty picks the empty-content message over the no-network one.
   */
  public final void DealCacheView(boolean isEmpty)
  {
    this.PhotoFristList.clear();
    if (this.mOpenCache.booleanValue())
    {
      ArrayList caches = ReadCacheDate();
      if ((caches != null) && (caches.size() > 0))
        this.PhotoFristList.addAll(caches);
    }

    if ((this.PhotoFristList != null) && (this.PhotoFristList.size() > 0)) {
      showView();
    } else {
      this.mLayoutContent.setVisibility(View.GONE);
      this.mAppsEmptyView.setVisibility(View.VISIBLE);
      this.mAppsEmptyView.textView.setTextColor(Color.WHITE);
      if (isEmpty)
        this.mAppsEmptyView.setEmptyContentShow();
      else
        this.mAppsEmptyView.setNotNetShow();
    }
  }

  /**
   * Cache entries are keyed by the request URL and the tab id, so mUrl must already be set by
   * initData.
   */
  public final ArrayList<AppsPhotoInfors> ReadCacheDate() {
    return this.mOpenCache.booleanValue() ? CacheManager.defaultManager().ReadPhotoGalleryCache(this.mContext, this.mUrl, this.fragmentInfo.getCustomizeTabId()) : null;
  }

  /**
   * position indexes PhotoFristList directly, which holds because showView builds exactly one page
   * per picture in order.
   */
  public final void didClick(View view, int position)
  {
    AppsPhotoInfors photoInfo = this.PhotoFristList.get(position);
    if ((photoInfo != null) && (photoInfo.getmPhotoGalleryDetailVO() != null)) {
      // A new zoom fragment is made per tap and gets the picture URL and this tab's title as
      // arguments.
      this.zoomFragment = new Photo_GalleryLayout3_Detail_Zoom_Fragment(this, 0);
      Bundle bundle = new Bundle();
      bundle.putString("url", photoInfo.getmPhotoGalleryDetailVO().getPictureURL());
      bundle.putString("showTitle", this.fragmentInfo.getTitle());
      this.zoomFragment.setArguments(bundle);
      this.pushNext(this.zoomFragment, true);
    }
  }

  /**
   * With caching on, shows the cached pictures or the no-network message; with caching off, shows
   * the no-network message straight away.
   */
  public final void httpRequestDidFail(HttpRequester request, String url) {
    onCancelLoadingDialog();
    if (this.mOpenCache.booleanValue()) {
      DealCacheView(false);
    } else {
      this.mAppsEmptyView.setVisibility(View.VISIBLE);
      this.mLayoutContent.setVisibility(View.GONE);
      this.mAppsEmptyView.setNotNetShow();
      this.mAppsEmptyView.textView.setTextColor(Color.WHITE);
    }
  }

  public final void httpRequestDidFinish(HttpRequester request, String url, String response) {
    onCancelLoadingDialog();
    // An empty reply is treated as no content and falls back to the cache.
    if (TextUtils.isEmpty(response)) {
      DealCacheView(true);
    } else if (response != null) {
      try {
        JSONArray array = AppsUtils.subStringToJSONArray(response);
        if (array != null) {
          // The raw response is cached only after it parsed to a non-null array.
          if (this.mOpenCache.booleanValue())
            CacheManager.defaultManager().saveAndClear(this.mContext, this.mUrl, this.fragmentInfo.getCustomizeTabId(), response, 1);
          this.PhotoFristList = AppsPhotoInfors.createListFromJSONArray(array);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      if ((this.PhotoFristList != null) && (this.PhotoFristList.size() > 0)) {
        showView();
      } else {
        this.mLayoutContent.setVisibility(View.GONE);
        this.mAppsEmptyView.setVisibility(View.VISIBLE);
        this.mAppsEmptyView.setEmptyContentShow();
        this.mAppsEmptyView.textView.setTextColor(Color.WHITE);
      }
    }
  }

  /**
   * Posts the tab id with a fixed JSONP callback name; the result arrives in httpRequestDidFinish
   * or httpRequestDidFail.
   */
  public final void initData()
  {
    if (this.request == null) {
      this.request = new HttpRequester(getActivity());
    }
    Map<String,String> localMap = new HashMap<>();
    localMap.put("customizeTabId", this.fragmentInfo.getCustomizeTabId());
    localMap.put("jsoncallback", "apps123callback");

    // mUrl is also the cache key read by ReadCacheDate and saveAndClear, so it is set here before
    // the request whose callbacks use it.
    this.mUrl = new StringBuffer().append(this.ServerUrL).append("/Apps123/tabs_getTheFirstPicture.action").toString();
    if (this.loadingDialog != null) {
      this.loadingDialog.show(CommonUtils.getString(this.mContext, R.string.str_loading));
    }
    this.request.post(this, this.mUrl, localMap);
  }

  public final void onAttach(Activity activity)
  {
    super.onAttach(activity);
  }

  public final void onCancelLoadingDialog() {
    if (this.loadingDialog != null)
      this.loadingDialog.dismiss();
  }

  public final void onClick(View v)
  {
    switch (v.getId()) {
      case R.id.photo_gallery_layout3_back:
        this.navigationFragment.pop();
        break;
      case R.id.photo_gallery_layout3_next:
        showNext();
        break;
      case R.id.photo_gallery_layout3_prev:
        showPre();
        break;
      // The first auto-play step fires after 3 seconds; later steps are posted by AutoPlayHandler
      // itself.
      case R.id.photo_gallery_layout3_play:
        if (!this.isPlayAuto) {
          this.isPlayAuto = true;
          this.mPlayBt.setText(this.resources.getString(R.string.stop));
          this.mHandler.sendEmptyMessageDelayed(SHOW_VIEW, 3000L);
        } else {
          this.isPlayAuto = false;
          this.mPlayBt.setText(this.resources.getString(R.string.play));
          // Removing the pending message is what stops auto-play, since each step only re-posts
          // itself from the handler.
          this.mHandler.removeMessages(SHOW_VIEW);
        }

        break;
    }
  }

  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.PhotoFristList = new ArrayList<>();
  }

  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout3, container, false);
    this.mContext = getActivity();
    // Caching defaults to off when the preference is missing.
    this.mOpenCache = (Boolean)PrefsConfig.readConfig(this.mContext, "cache.data", "OpenCache", Boolean.valueOf(false), 2);

    this.AppsImageViewList = new ArrayList();
    // The adapter holds the same list that showView clears and refills, then it is told the new
    // count through setCount.
    this.mAppsPageAdapter = new AppsShowPageAdapter(this.mContext, this.AppsImageViewList);
    this.mAppsPageAdapter.setAppsShowImageViewListener(this);

    String homePageLayout = AppsDataInfo.getInstance(this.mContext).getHomePageLayout();
    this.mAppsEmptyView = ((AppsEmptyView)view.findViewById(R.id.photo_gallery_layout3_emtyView));
    this.mLayoutContent = ((RelativeLayout)view.findViewById(R.id.photo_gallery_layout3_content));
    this.mPictureTitle = ((TextView)view.findViewById(R.id.picture_title_tx));
    this.resources = this.mContext.getResources();

    this.loadingDialog = new LoadingDialog(this.mContext, R.style.LoadingDialog, this);
    this.ServerUrL = AppsDataInfo.getInstance(this.mContext).getServer();
    this.mViewPager = ((ViewPager)view.findViewById(R.id.photo_gallery_layout3_image_viewPager));

    this.mViewPager.setAdapter(this.mAppsPageAdapter);
    this.mViewPager.setOnPageChangeListener(this);

    this.mLinearLayoutOperation = ((LinearLayout)view.findViewById(R.id.photo_gallery_layout3_operation));
    // 128 of 255 makes the button bar background about half transparent.
    this.mLinearLayoutOperation.getBackground().setAlpha(128);

    this.mPreBt = ((TextView)view.findViewById(R.id.photo_gallery_layout3_prev));
    this.mNextBt = ((TextView)view.findViewById(R.id.photo_gallery_layout3_next));
    this.mPlayBt = ((TextView)view.findViewById(R.id.photo_gallery_layout3_play));
    this.mBackBt = ((TextView)view.findViewById(R.id.photo_gallery_layout3_back));

    // Hide the back button when this gallery is itself a home page tab
    if ((homePageLayout.equals("layout14")) || (homePageLayout.equals("layout15"))) {
      // The back button is hidden as soon as one home page tab is a layout3 Photo-Gallery; the
      // loop stops there.
      Iterator<AppsFragmentInfo> localIterator = AppsDataInfo.getInstance(this.mContext).getHomePageTabList().iterator();
      while (localIterator.hasNext()) {
        AppsFragmentInfo localAppsFragmentInfo = localIterator.next();
        if (localAppsFragmentInfo.getSysTabName().equals("Photo-Gallery") && localAppsFragmentInfo.getLayout().equals("layout3"))
        {
          this.mBackBt.setVisibility(View.GONE);
          break;
        }
      }
    }

    this.mPreBt.setOnClickListener(this);
    this.mNextBt.setOnClickListener(this);
    this.mPlayBt.setOnClickListener(this);
    this.mBackBt.setOnClickListener(this);

    this.resources = getResources();
    return view;
  }

  /**
   * Recycles every non-null cached bitmap not yet recycled, and removes any pending auto-play step
   * so the handler no longer turns this pager.
   */
  public final void onDestroy()
  {
    super.onDestroy();
    Iterator iterator =bitmapCache.entrySet().iterator();

    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry)iterator.next();
      Bitmap bitmap = (Bitmap)entry.getValue();
      if ((bitmap != null) && (!bitmap.isRecycled())) {
        Log.i("gg", "recycle3");
        bitmap.recycle();
      }
    }

    this.mHandler.removeMessages(SHOW_VIEW);
  }

  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  public final void onPageSelected(int position) {
    refreshView(position);
    // The caption is 1-based: position 2 of 5 pictures titled "Lake" shows "3/5(Lake)".
    this.mPictureTitle.setText(position + 1 + "/" + this.PhotoFristList.size() + "(" + this.PhotoFristList.get(position).getTitle() + ")");
    // Saved so showView returns to this page when the pages are rebuilt.
    this.selectPosition = position;
  }

  public final void onPause()
  {
    super.onPause();
  }

  public final void onResume()
  {
    super.onResume();
    // A list already loaded is shown again without a new request.
    if ((this.PhotoFristList != null) && (this.PhotoFristList.size() > 0))
      showView();
    else
      initData();
  }

  public final void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
  }

  public final void onStop()
  {
    super.onStop();
  }

  /**
   * Dims, with the breif_content colour, whichever button cannot move: with 5 pictures, position 0
   * dims prev, position 4 dims next, other positions dim neither; a single picture dims both.
   */
  public final void refreshView(int position) {
    if ((this.PhotoFristList != null) && (this.PhotoFristList.size() > 0)) {
      if (this.PhotoFristList.size() == 1) {
        this.mNextBt.setTextColor(this.resources.getColor(R.color.breif_content));
        this.mPreBt.setTextColor(this.resources.getColor(R.color.breif_content));
      } else if ((this.PhotoFristList.size() > 1) && (position == 0)) {
        this.mPreBt.setTextColor(this.resources.getColor(R.color.breif_content));
        this.mNextBt.setTextColor(this.resources.getColor(R.color.white));
      } else if ((this.PhotoFristList.size() > 1) && (position == -1 + this.PhotoFristList.size())) {
        this.mPreBt.setTextColor(this.resources.getColor(R.color.white));
        this.mNextBt.setTextColor(this.resources.getColor(R.color.breif_content));
      } else if (this.PhotoFristList.size() > 1) {
        this.mNextBt.setTextColor(this.resources.getColor(R.color.white));
        this.mPreBt.setTextColor(this.resources.getColor(R.color.white));
      }
    }
  }

  /**
   * Stops at the last page, unlike auto-play, which wraps.
   */
  public final void showNext() {
    int i = this.mViewPager.getCurrentItem();
    if (i < -1 + this.PhotoFristList.size()) {
      i++;
      this.mViewPager.setCurrentItem(i);
    }
  }

  /**
   * Stops at the first page.
   */
  public final void showPre() {
    int i = this.mViewPager.getCurrentItem();
    if (i > 0) {
      i--;
      this.mViewPager.setCurrentItem(i);
    }
  }

  public final void showView() {
    // Callers only reach this with a non-empty list, as the caption reads element 0 before the
    // size check below.
    this.mPictureTitle.setText("1/" + this.PhotoFristList.size() + "(" + this.PhotoFristList.get(0).getTitle() + ")");
    try {
      if ((this.PhotoFristList != null) && (this.PhotoFristList.size() > 0)) {
        this.AppsImageViewList.clear();
        for (int i = 0; i < this.PhotoFristList.size(); i++) {
          AppsImageView localAppsImageView = new AppsImageView(this.mContext);
          // A picture without detail or URL still gets a blank page, so page indices stay aligned
          // with PhotoFristList.
          if ((this.PhotoFristList.get(i).getmPhotoGalleryDetailVO() != null) && (!TextUtils.isEmpty(this.PhotoFristList.get(i).getmPhotoGalleryDetailVO().getPictureURL())))
          {
            localAppsImageView.startReSizeLoadImage(this.PhotoFristList.get(i).getmPhotoGalleryDetailVO().getPictureURL(), 0, true, this.bitmapCache);
          }
          this.AppsImageViewList.add(localAppsImageView);
        }
        if (this.AppsImageViewList.size() > 0) {
          this.mAppsPageAdapter.setCount(this.AppsImageViewList);
          // Restores the saved page and updates the prev/next colours to match.
          this.mViewPager.setCurrentItem(this.selectPosition);
          refreshView(this.selectPosition);
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
