/*
 * Shows one gallery's photos as swipeable pages. initData requests them using the tabContentId and
 * customizeTabId passed in the arguments. httpRequestDidFinish parses the reply into
 * detailShowInfor, caching it per gallery when enabled. showView then creates one AppsImageView
 * per photo, gives them to AppsShowPageAdapter, and sets a "position/total(title)" title. The prev
 * and next buttons, the play loop and swiping all move the ViewPager's current item, and
 * onPageSelected keeps currentPosition, the title and the button colours in step. Tapping an image
 * opens the zoom fragment. Bitmaps gathered in bitmapCache are recycled in onDestroy.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.ShowPageClickCallback;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.PhotoDetailShowInfor;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public final class Photo_GalleryLayout2_Detail_Fragment extends AppsRootFragment implements
        OnPageChangeListener, OnClickListener, HttpRequestListener, LoadingCancelListener,
        ShowPageClickCallback {
    private final int fragmentType = 1;
    private RelativeLayout contentLayout;
    private LinearLayout operationLayout;
    private Resources resources;
    private String serverUrl; // 服务器地址
    private HttpRequester httpRequest;
    private LoadingDialog loadingDialog;// 滚动框
    private AppsEmptyView emptyView;
    private String customizeTabId;
    private String tabContentId;
    ViewPager viewPager;// 用来放置图片的View
    private Context context;

    /**
     * Null until a reply or cache read fills it. It lives on the fragment instance, so when only
     * the view is recreated, onCreateView rebuilds the pages from it without a new request.
     */
    PhotoDetailShowInfor detailShowInfor;
    private boolean isPlaying = false;// 自动播放
    /**
     * One map shared by every image load in showView; onDestroy treats each value as a Bitmap and
     * recycles it.
     */
    HashMap<String, Object> bitmapCache = new HashMap<String, Object>();

    private String url; // 资源服务器地址

    private AppsShowPageAdapter pageAdapter;// 适配的
    private ArrayList<AppsImageView> imageViews;

    private TextView prevButton;
    private TextView nextButton;
    private TextView playButton;
    private TextView backButton;

    /**
     * Only the play loop writes this; it re-reads the pager's current item on each tick, so manual
     * swipes are respected.
     */
    private int pageIndex = 0;
    /**
     * Last selected page, stored by onPageSelected and used to restore the pager and title when
     * the view is rebuilt or resumed.
     */
    private int currentPosition = 0;

    private Photo_GalleryLayout2_Detail_Zoom_Fragment zoomFragment;
    protected Boolean openCache = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.show_photo_gallery_layout2_detail_back: // 返回按钮
            navigationFragment.pop();
            break;
        case R.id.show_photo_gallery_layout2_detail_prev:// 上一个
            showPre();
            break;
        case R.id.show_photo_gallery_layout2_detail_next:// 下一个
            showNext();
            break;
        case R.id.show_photo_gallery_layout2_detail_play:// 播放按钮
            // The first tap schedules message 1 after 3000 ms; the second removes the pending
            // message, which ends the loop because each tick schedules the next.
            if (!isPlaying) {
                isPlaying = true;
                playButton.setText(resources.getString(R.string.stop));
                playHandler.sendEmptyMessageDelayed(1, 3000);
            } else {
                isPlaying = false;
                playButton.setText(resources.getString(R.string.play));
                playHandler.removeMessages(1);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Message 1 is one play tick. With 4 photos, page 1 advances to 2, and page 3 wraps back to 0,
     * so playback cycles forever until stopped.
     */
    final Handler playHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                pageIndex = viewPager.getCurrentItem();
                if (pageIndex < detailShowInfor.getPhotoGalleryDetailVOList().size() - 1) {
                    pageIndex++;
                } else {
                    pageIndex = 0;
                }
                viewPager.setCurrentItem(pageIndex);
                // Re-posting keeps the loop alive; removeMessages(1) in onClick and onDestroy is
                // what breaks it.
                playHandler.sendEmptyMessageDelayed(1, 3000);
                break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout2_detail, container, false);
        context = getActivity();
        openCache = (Boolean) PrefsConfig.readConfig(context, "cache.data",
                "OpenCache", false, 2);
        // Both values are put into the arguments by the list fragment's onItemClick;
        // getArguments() must not be null here.
        tabContentId = this.getArguments().getString("tabContentId");
        customizeTabId = this.getArguments().getString("customizeTabId");
        imageViews = new ArrayList<AppsImageView>();
        pageAdapter = new AppsShowPageAdapter(context, imageViews);
        pageAdapter.setAppsShowImageViewListener(this);
        emptyView = (AppsEmptyView) view.findViewById(R.id.show_photo_gallery_layout2_detail_emtyView);
        contentLayout = (RelativeLayout) view.findViewById(R.id.show_photo_gallery_layout2_detail_content);
        resources = context.getResources();
        operationLayout = (LinearLayout) view.findViewById(R.id.show_photo_gallery_layout2_detail_operation);
        // Alpha 128 of 255 makes the button bar's background half transparent over the photo.
        operationLayout.getBackground().setAlpha(128);
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(context).getServer();
        viewPager = (ViewPager) view.findViewById(R.id.show_photo_gallery_layout2_detail_image_viewPager);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(this);
        prevButton = (TextView) view.findViewById(R.id.show_photo_gallery_layout2_detail_prev);
        nextButton = (TextView) view.findViewById(R.id.show_photo_gallery_layout2_detail_next);
        playButton = (TextView) view.findViewById(R.id.show_photo_gallery_layout2_detail_play);
        backButton = (TextView) view.findViewById(R.id.show_photo_gallery_layout2_detail_back);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        resources = getResources();
        // A gallery already in memory is shown again instead of being fetched; otherwise the
        // request starts.
        if (detailShowInfor == null || detailShowInfor.getPhotoGalleryDetailVOList().size() <= 0) {
            initData();
        } else {
            showView();
        }
        return view;
    }

    /**
     * Builds one image view per entry, even when the picture URL is empty, so the page count
     * equals the list size and page positions match list indexes used by didClick and the play
     * loop.
     */
    public void showView() {
        if (detailShowInfor != null && detailShowInfor.getPhotoGalleryDetailVOList().size() > 0) {

            try {
                setTitle(String.format("%d/%d", currentPosition + 1, detailShowInfor.getPhotoGalleryDetailVOList().size())
                        + "(" + detailShowInfor.getTitle() + ")");
                for (int i = 0; i < detailShowInfor.getPhotoGalleryDetailVOList().size(); i++) {

                    AppsImageView mAppsImageView = new AppsImageView(context);
                    if (detailShowInfor.getPhotoGalleryDetailVOList().get(i) != null
                            && !TextUtils.isEmpty(detailShowInfor.getPhotoGalleryDetailVOList().get(i).getPictureURL()))
                        mAppsImageView.startReSizeLoadImage(detailShowInfor.getPhotoGalleryDetailVOList()
                                .get(i).getPictureURL(), 0, true, bitmapCache);

                    imageViews.add(mAppsImageView);
                }
                if (imageViews.size() > 0) {
                    pageAdapter.setCount(imageViews);
                    setTitle(String.format("%d/%d", 1, detailShowInfor.getPhotoGalleryDetailVOList().size())
                            + "(" + detailShowInfor.getTitle() + ")");
                    // refreshView is called directly so the button colours match the restored
                    // page.
                    viewPager.setCurrentItem(currentPosition);
                    refreshView(currentPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each cached value is cast to Bitmap, so the map must hold only bitmaps or nulls; removing
     * message 1 stops a running play loop from touching the destroyed pager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Iterator<Entry<String, Object>> mapIterator = bitmapCache.entrySet().iterator();
        while (mapIterator.hasNext()) {
            Entry<String, Object> entry = mapIterator.next();
            Bitmap bitmap = (Bitmap) entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                Log.i("gg", "recycle3");
                bitmap.recycle();
            }

        }
        playHandler.removeMessages(1);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {

        // The title is recomputed from the new position, e.g. position 2 of 5 photos shows "3/5".
        refreshView(position);
        this.currentPosition = position;

        setTitle(String.format("%d/%d", (position + 1), detailShowInfor.getPhotoGalleryDetailVOList()
                .size())
                + "(" + detailShowInfor.getTitle() + ")");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (detailShowInfor != null && detailShowInfor.getPhotoGalleryDetailVOList().size() > 0)
            setTitle(String.format("%d/%d", this.currentPosition + 1, detailShowInfor
                    .getPhotoGalleryDetailVOList().size())
                    + "(" + detailShowInfor.getTitle() + ")");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Switches the prev and next text to the breif_content colour when that direction cannot move
     * and to white when it can. With 3 photos: position 0 dims prev only, 2 dims next only, 1
     * makes both white; a single photo dims both.
     */
    public void refreshView(int position) {

        if (detailShowInfor != null && detailShowInfor.getPhotoGalleryDetailVOList().size() > 0) {
            if (detailShowInfor.getPhotoGalleryDetailVOList().size() == 1) {
                nextButton.setTextColor(resources.getColor(R.color.breif_content));
                prevButton.setTextColor(resources.getColor(R.color.breif_content));
            } else if (detailShowInfor.getPhotoGalleryDetailVOList().size() > 1 && position == 0) {
                prevButton.setTextColor(resources.getColor(R.color.breif_content));
                nextButton.setTextColor(resources.getColor(R.color.white));
            } else if (detailShowInfor.getPhotoGalleryDetailVOList().size() > 1
                    && position == detailShowInfor.getPhotoGalleryDetailVOList().size() - 1) {
                prevButton.setTextColor(resources.getColor(R.color.white));
                nextButton.setTextColor(resources.getColor(R.color.breif_content));
            } else if (detailShowInfor.getPhotoGalleryDetailVOList().size() > 1) {
                nextButton.setTextColor(resources.getColor(R.color.white));
                prevButton.setTextColor(resources.getColor(R.color.white));
            }
        }
    }

    /**
     * Stops at the last page instead of wrapping, unlike the play loop; showPre likewise stops at
     * the first.
     */
    public void showNext() {
        int nowIndex = viewPager.getCurrentItem();
        if (nowIndex < detailShowInfor.getPhotoGalleryDetailVOList().size() - 1) {
            nowIndex++;
            viewPager.setCurrentItem(nowIndex);
        }
    }

    public void showPre() {
        int nowIndex = viewPager.getCurrentItem();
        if (nowIndex > 0) {
            nowIndex--;
            viewPager.setCurrentItem(nowIndex);
        }
    }

    public void initData() {
        if (httpRequest == null)
            httpRequest = new HttpRequester(getActivity());
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("customizeTabId", customizeTabId);
        parameters.put("tabContentId", tabContentId);
        parameters.put("jsoncallback", "apps123callback");
        StringBuffer buffer = new StringBuffer();
        buffer.append(serverUrl).append("/Apps123/tabs_getPhotoGallery.action");
        // url is kept as the cache key for saving the reply and for ReadCacheDate.
        url = buffer.toString();
        if (loadingDialog != null)
            loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
        httpRequest.post(this, url, parameters);
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void httpRequestDidFail(HttpRequester req, String url) {
        this.onCancelLoadingDialog();
        // On failure with caching on, DealCacheView(true) is called, so an empty cache shows the
        // no-content message; the no-network message appears only when caching is off.
        if (openCache) {
            DealCacheView(true);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            emptyView.setNotNetShow();
        }
    }

    @Override
    public void httpRequestDidFinish(HttpRequester req, String type, String content) {
        this.onCancelLoadingDialog();

        JSONObject jsonObj = null;
        // An empty reply with caching off leaves the screen unchanged.
        if (TextUtils.isEmpty(content)) {
            if (openCache) {
                DealCacheView(true);
            }
        } else {
            if (content != null) {
                try {
                    jsonObj = AppsUtils.subStringToJSONObject(content);
                    if (jsonObj != null) {
                        // The entry is also keyed by tabContentId, so each gallery of a tab gets
                        // its own cached reply.
                        if (openCache)
                            CacheManager.defaultManager().saveAndClearBycategoryId(context, url,
                                    fragmentInfo.getCustomizeTabId(), content, 1, tabContentId);
                        detailShowInfor = PhotoDetailShowInfor.createFromJSON(jsonObj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (detailShowInfor == null || detailShowInfor.getPhotoGalleryDetailVOList().size() <= 0) {
                    contentLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setEmptyContentShow();
                } else {
                    showView();
                }
            }
        }
    }

    @Override
    public void didClick(View view, int position) {
        // The position comes from the pager adapter and indexes the same detail list the pages
        // were built from.
        PhotoGalleryDetailVO detailVO = detailShowInfor.getPhotoGalleryDetailVOList().get(position);
        if (detailVO != null) {
            // The zoom fragment receives this fragment and container id 0; its onCreateView reads
            // the picture URL and title from the bundle.
            zoomFragment = new Photo_GalleryLayout2_Detail_Zoom_Fragment(
                    Photo_GalleryLayout2_Detail_Fragment.this, 0);
            Bundle bundle = new Bundle();
            bundle.putString("url", detailVO.getPictureURL());
            bundle.putString("showTitle", detailShowInfor.getTitle());
            zoomFragment.setArguments(bundle);
            pushNext(zoomFragment, true);
        }
    }
    /**
     * 从缓存中读取数据并显示view
     */
    public void DealCacheView(boolean empty) {
        // With caching on, detailShowInfor is replaced by the cache result, which may be null;
        // with caching off the current value is kept. The flag picks the empty message: true for
        // no content, false for no network.
        if (openCache) {
            detailShowInfor = ReadCacheDate();
        }
        if (detailShowInfor != null && detailShowInfor.getPhotoGalleryDetailVOList().size() > 0) {
            showView();
        } else {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (empty)
                emptyView.setEmptyContentShow();
            else
                emptyView.setNotNetShow();
        }
    }

    /**
     * 读取缓存数据
     */
    public PhotoDetailShowInfor ReadCacheDate() {
        // Returns null when caching is off or there is no entry for this url, tab and gallery; url
        // is set only by initData.
        PhotoDetailShowInfor deatil = null;
        if (openCache)
            deatil = CacheManager.defaultManager().ReadPhotoDetailShowInforCacheHasCategorycode(
                    context, url, customizeTabId, tabContentId);
        if (deatil != null)
            return deatil;
        return null;
    }
}
