/*
 * Shows a gallery of photos, one ViewPager page per photo, with previous, next, play and back
 * buttons. onCreateView wires the views and then either rebuilds the pages from an already filled
 * PhotoFristList or calls initData to post a request. httpRequestDidFinish parses the reply into
 * that list and may save it to the cache. Failures and empty replies fall back through
 * DealCacheView to cached data or the empty view. showView builds the pages, and onPageSelected
 * keeps the "n/total" title and button colours in step. Play sends messages that AutoPlayHandler
 * handles by reading mViewPager and PhotoFristList directly. Tapping a page opens the zoom
 * fragment.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout4;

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
import cn.tormerio.base.vo.nh.AppsPhotoInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class Photo_GalleryLayout4Fragment extends AppsRootFragment implements ViewPager.OnPageChangeListener,View.OnClickListener,HttpRequestListener,LoadingCancelListener,ShowPageClickCallback  {
	private Context mContext;
	private AppsEmptyView mAppsEmptyView;
	private RelativeLayout mLayoutContent;
	private String mUrl;
	private LoadingDialog loadingDialog;
	private Resources resources;
	/** 返回第一层的数据 */
	public ArrayList<AppsPhotoInfors> PhotoFristList;
	/** 客户端服务器请求的类 */
	private HttpRequester request;
	private String ServerUrL;
	private AppsShowPageAdapter mAppsPageAdapter;
	/**
	 * Passed to the adapter in onCreateView, so the pages showView appends here are the pages the
	 * ViewPager shows.
	 */
	private ArrayList<AppsImageView> AppsImageViewList;
	/**
	 * Must match the message code AutoPlayHandler handles (case 1).
	 */
	private final int SHOW_VIEW = 1;
	ViewPager mViewPager = null;
	private boolean isPlayAuto = false;
	/**
	 * Shared by every AppsImageView that showView loads, and its values are cast to Bitmap and
	 * recycled in onDestroy.
	 */
	HashMap<String, Object> bitmapCache = new HashMap<String, Object>();
	private TextView mPreBt, mNextBt, mPlayBt,mBackBt;
	private LinearLayout mLinearLayoutOperation;
	private String tabContentId;
	private String customizeTabId;
	private int SelectPhoto = 0;
	/** 项目标题 */
    String showTitle ;
    /**
     * Last page selected; showView restores it and onResume uses it for the title.
     */
    private int selectPosition = 0;
    /**
     * Read from preferences in onCreateView; when false, the cache methods read and save nothing.
     */
    protected Boolean mOpenCache = false;
    /**
	 * 处理缓存，没网络时显示缓存数据
	 */
	public final void DealCacheView(boolean isEmptyContent){
		// The list is emptied first, so if the cache is off or empty the else branch shows the
		// empty view. isEmptyContent chooses the "no content" message over the "no network"
		// message.
		PhotoFristList.clear();
		if(mOpenCache){
			ArrayList<AppsPhotoInfors> caches = ReadCacheDate();
			if(caches != null && caches.size() > 0){
				PhotoFristList.addAll(caches);
			}
		}
		if(PhotoFristList!=null && PhotoFristList.size() >0){
			showView();
		}else{
			mLayoutContent.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.textView.setTextColor(Color.WHITE);
			if(isEmptyContent){
				mAppsEmptyView.setEmptyContentShow();
			}else{
				mAppsEmptyView.setNotNetShow();
			}
		}
	}
	
	/**
	 * 读取缓存数据
	 */
	public final ArrayList<AppsPhotoInfors> ReadCacheDate() {
		// Returns null when the cache is off; DealCacheView checks for null before using the
		// result.
		if (mOpenCache)
			return CacheManager.defaultManager().ReadPhotoGalleryCache(mContext, mUrl, fragmentInfo.getCustomizeTabId());
		else
			return null;
	}
	
	
	/***
	 * 查看大图的方法
	 */
	@Override
	public final void didClick(View view, int position) {
		// Pages are built in list order, so the page position indexes the same photo in
		// PhotoFristList.
		AppsPhotoInfors photoInfo = PhotoFristList.get(position);
		if(photoInfo != null && photoInfo.getmPhotoGalleryDetailVO() != null) {
			zoomFragment = new Photo_GalleryLayout4_Detail_Zoom_Fragment(this, 0);
			Bundle blBundle = new Bundle();
			blBundle.putString("url", photoInfo.getmPhotoGalleryDetailVO().getPictureURL());
			blBundle.putString("showTitle",fragmentInfo.getTitle());
			zoomFragment.setArguments(blBundle);
			// The zoom fragment reads "url" and "showTitle" from these arguments in its own
			// onCreateView.
			pushNext(zoomFragment, true);
		}
	}
	
	private Photo_GalleryLayout4_Detail_Zoom_Fragment zoomFragment; //放大图

	@Override
	public final void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		if(mOpenCache){
			// Passing false makes an empty cache show the no-network message rather than the
			// empty-content one.
			DealCacheView(false);
		}else{
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mLayoutContent.setVisibility(View.GONE);
			mAppsEmptyView.setNotNetShow();
			mAppsEmptyView.textView.setTextColor(Color.WHITE);
		}
	
	}

	@Override
	public final void httpRequestDidFinish(HttpRequester request,String url, String responseString) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(responseString)) {
			// An empty reply is treated as no content: cached data is shown if available,
			// otherwise the empty-content view.
			DealCacheView(true);
		}else {
			if (responseString != null) {
				try {
					// The list is replaced only when parsing yields an array. If parsing throws,
					// the exception is caught and the check below still runs on the list as it was
					// before.
					JSONArray array = AppsUtils.subStringToJSONArray(responseString);
					if (array!=null) {
						if(mOpenCache){
							// The raw reply is saved under the request URL and tab id, the same
							// keys ReadCacheDate reads with.
							CacheManager.defaultManager().saveAndClear(mContext, mUrl,fragmentInfo.getCustomizeTabId(), responseString, 1);
						}
							// The field is given a new list object. AutoPlayHandler reads the
							// field on every message, so it always sees the current list.
							PhotoFristList =AppsPhotoInfors.createListFromJSONArray(array);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
					if (PhotoFristList!=null && PhotoFristList.size()>0) {
						showView();
					} else {
						mLayoutContent.setVisibility(View.GONE);
						mAppsEmptyView.setVisibility(View.VISIBLE);
						mAppsEmptyView.setEmptyContentShow();
						mAppsEmptyView.textView.setTextColor(Color.WHITE);
						
					}
				}
			}
		
	}

	/**
	 * 数据的初始化
	 */
	public final void initData(){
		// The requester is created once and reused on later loads.
		if (request==null) {
		request=new HttpRequester(getActivity());
		}
		Map<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		mapParams.put("jsoncallback", "apps123callback");
		StringBuffer url =new StringBuffer();
        url.append(ServerUrL);
        url.append("/Apps123/tabs_getTheFirstPicture.action");
        // Kept in a field because the cache is keyed by this URL.
        mUrl=url.toString();
        if (loadingDialog != null) {
           loadingDialog.show(CommonUtils.getString(mContext,R.string.str_loading));
        }
		// The reply arrives asynchronously in httpRequestDidFinish or httpRequestDidFail, which
		// first dismiss the dialog shown above.
		request.post(this, mUrl, mapParams);
	}
	
	/**
	 * 关闭等待加载提示框
	 */
	@Override
	public final void onCancelLoadingDialog() {
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
		}
	}



	@Override
	public final void onClick(View v) {
		switch(v.getId()) {
		case R.id.photo_gallery_layout4_back:
			navigationFragment.pop();
			break;
		case R.id.photo_gallery_layout4_prev:
			showPre();
			break;
		case R.id.photo_gallery_layout4_next:
			showNext();
			break;
		case R.id.photo_gallery_layout4_play:
			// The first advance comes after 3000 ms; AutoPlayHandler then reposts the message
			// itself. Removing the pending message is what stops the loop.
			if(!isPlayAuto) {
				isPlayAuto = true;
				mPlayBt.setText(resources.getString(R.string.stop));
				mHandler.sendEmptyMessageDelayed(SHOW_VIEW, 3000);
			} else {
				isPlayAuto = false;
				mPlayBt.setText(resources.getString(R.string.play));
				mHandler.removeMessages(SHOW_VIEW);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here rather than in onCreateView, so a recreated view finds the photos already
		// loaded and calls showView instead of requesting again.
		PhotoFristList = new ArrayList<AppsPhotoInfors>();
	}


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout4, container, false);
		mContext = getActivity();
		// readConfig returns an Object, cast here to Boolean, with false as the default.
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		AppsImageViewList = new ArrayList<AppsImageView>();
		mAppsPageAdapter = new AppsShowPageAdapter(mContext, AppsImageViewList);
		mAppsPageAdapter.setAppsShowImageViewListener(this);
		mAppsEmptyView=(AppsEmptyView) view.findViewById(R.id.photo_gallery_layout4_emtyView);
		
		mLayoutContent=(RelativeLayout) view.findViewById(R.id.photo_gallery_layout4_content);
		resources=mContext.getResources();
		// Passing this makes onCancelLoadingDialog the dialog's cancel callback.
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog,
				this);
		
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		mViewPager = (ViewPager) view.findViewById(R.id.photo_gallery_layout4_image_viewPager);
		mViewPager.setAdapter(mAppsPageAdapter);
		mViewPager.setOnPageChangeListener(this);
		
		mLinearLayoutOperation=(LinearLayout) view.findViewById(R.id.photo_gallery_layout4_operation);
		// An alpha of 128 makes the button bar's background about half transparent.
		mLinearLayoutOperation.getBackground().setAlpha(128);
		mPreBt = (TextView) view.findViewById(R.id.photo_gallery_layout4_prev);
		mNextBt = (TextView) view.findViewById(R.id.photo_gallery_layout4_next);
		mPlayBt = (TextView) view.findViewById(R.id.photo_gallery_layout4_play);
		mBackBt= (TextView) view.findViewById(R.id.photo_gallery_layout4_back);
		mPreBt.setOnClickListener(this);
		mNextBt.setOnClickListener(this);
		mPlayBt.setOnClickListener(this);
		mBackBt.setOnClickListener(this);
		// Replaces the Resources taken from the activity context above with the fragment's own.
		resources = getResources();
		if (PhotoFristList!=null&& PhotoFristList.size() > 0) {
			showView();
		} else {
			initData();
		}
		return view;
	}


	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Example: with 5 photos, selecting position 2 sets the title to "3/5" and leaves both
		// buttons white.
		refreshView(position);
		selectPosition = position;
		setTitle(String.format("%d/%d",position + 1,PhotoFristList.size()));
	}

	/**
	 * Created when the fragment is constructed, so it exists before onClick or AutoPlayHandler
	 * post to it.
	 */
	final Handler mHandler = new AutoPlayHandler(this);

	/**
	 * Unlike auto-play, the manual buttons do not wrap: at the first page showPre does nothing,
	 * and at the last page showNext does nothing.
	 */
	public final void showPre() {
		int current = mViewPager.getCurrentItem();
		if(current > 0) {
			mViewPager.setCurrentItem(--current);
		}
	}
	
	public final void showNext() {
		int current = mViewPager.getCurrentItem();
		if(current < PhotoFristList.size() - 1) {
			mViewPager.setCurrentItem(++current);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		showNavigationBar(true);
		if(PhotoFristList!=null && PhotoFristList.size() >0){
		setTitle(String.format("%d/%d",selectPosition + 1,PhotoFristList.size()));
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Checking isRecycled first avoids recycling a bitmap twice.
		for(Map.Entry<String, Object> entry: bitmapCache.entrySet()) {
			Bitmap bmp = (Bitmap) entry.getValue();
			if(bmp!=null && !bmp.isRecycled()){
				Log.i("gg","recycle3");
				bmp.recycle();
			}
		}
		// Drops a pending slideshow step so AutoPlayHandler does not move the pager after
		// destruction.
		mHandler.removeMessages(SHOW_VIEW);
	}

	/**
	 * Buttons that cannot move are greyed with breif_content. With 3 photos: position 0 greys
	 * previous, position 2 greys next, position 1 leaves both white. A single photo greys both.
	 */
	public final void refreshView(int position) {
		if(PhotoFristList !=null && PhotoFristList.size()>0){
		if(PhotoFristList.size() == 1) {
			mNextBt.setTextColor(resources.getColor(R.color.breif_content));
			mPreBt.setTextColor(resources.getColor(R.color.breif_content));
		}else if(PhotoFristList.size() > 1 && position == 0) {
			mPreBt.setTextColor(resources.getColor(R.color.breif_content));
			mNextBt.setTextColor(resources.getColor(R.color.white));
		} else if(PhotoFristList.size() > 1 && position == PhotoFristList.size() - 1) {
			mPreBt.setTextColor(resources.getColor(R.color.white));
			mNextBt.setTextColor(resources.getColor(R.color.breif_content));
		}else if(PhotoFristList.size() > 1) {	
			mNextBt.setTextColor(resources.getColor(R.color.white));
			mPreBt.setTextColor(resources.getColor(R.color.white));
		}
		}
	}
	
	/**
	 * 加载全部图片
	 */
	public final void showView() {
		if(PhotoFristList!=null && PhotoFristList.size()>0){
		try {
			for (int i = 0, len = PhotoFristList.size(); i < len; i++) {
				AppsImageView imageView = new AppsImageView(mContext);
				// A photo without detail data or a URL still gets a blank page, so page indices
				// stay aligned with PhotoFristList for didClick and the title.
				if(PhotoFristList.get(i).getmPhotoGalleryDetailVO() != null && !TextUtils.isEmpty(PhotoFristList.get(i).getmPhotoGalleryDetailVO().getPictureURL()) ){
					imageView.startReSizeLoadImage(PhotoFristList.get(i).getmPhotoGalleryDetailVO().getPictureURL(), 0,true, bitmapCache);
				}
				AppsImageViewList.add(imageView);
			}
			if (AppsImageViewList.size() > 0) {
				// Hands the filled list to the adapter, then restores the saved page and its title
				// and button colours.
				mAppsPageAdapter.setCount(AppsImageViewList);
				setTitle(String.format("%d/%d", selectPosition + 1, PhotoFristList.size()));
				mViewPager.setCurrentItem(selectPosition);
				refreshView(selectPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}

	/**
	 * These lifecycle overrides only call the superclass.
	 */
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onStop() {
		super.onStop();
	}
}
