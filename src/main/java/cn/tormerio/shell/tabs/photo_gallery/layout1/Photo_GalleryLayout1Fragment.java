/*
 * Shows one tab's pictures in a ViewPager, with the title, description and "n / total" index for
 * the current page below it. onResume triggers a POST for the tab's entries when none are loaded.
 * The reply is parsed into photoInfos, and one AppsImageView per entry is built for the pager
 * adapter. When the cache option is on, a good reply is saved, and an empty reply or a failed
 * request falls back to the saved copy. The share button sends the current entry's cached image
 * file and a length-limited text. Tapping a page pushes a zoom fragment for that picture.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.ShowPageClickCallback;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.AppsPhotoInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 图片浏览一级面板ui
 */
public class Photo_GalleryLayout1Fragment extends AppsRootFragment implements
		OnPageChangeListener, OnClickListener, HttpRequestListener,
		LoadingCancelListener, ShowPageClickCallback {
	private View rootView;
	private Context mContext;
	private ViewPager viewPager;
	private TextView textViewTitle;
	private TextView indexTextView;
	private TextView mWebView;
	private Button shareButton;
	private View topLayout;
	/**
	 * Index of the page in view. It is set by onPageSelected and didClick, read by the share
	 * button, and restored by RefreshView.
	 */
	private int SelectPostion = 0;
	/**
	 * Entries in pager order. While this list is empty, onResume fetches again.
	 */
	private ArrayList<AppsPhotoInfors> photoInfos;
	/**
	 * One image view per entry of photoInfos, at the same index. It is passed to the adapter at
	 * creation and again through setCount after every fill.
	 */
	private ArrayList<AppsImageView> AppsImageViewList;
	private AppsShowPageAdapter mAppsPageAdapter;
	/**
	 * Request URL, also used with the tab id as the key when saving and reading the cache.
	 */
	private String mUrl;
	private HttpRequester request;
	private HashMap<String, Object> bitmapCache = new HashMap<String, Object>();
	private LoadingDialog loadingDialog;
	private String ServerUrL;
	/**
	 * Read from preferences in onCreate. It decides both whether replies are saved and whether the
	 * cache is used as a fallback.
	 */
	protected Boolean mOpenCache = false;
	private AppsEmptyView mAppsEmptyView;
	private LinearLayout mContentLinearLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		photoInfos = new ArrayList<AppsPhotoInfors>();
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext,
				"cache.data",
				"OpenCache", false, 2);
		// 初始化加载框
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_layout1, container, false);

		// Created before the adapter so the adapter is built with this list.
		AppsImageViewList = new ArrayList<AppsImageView>();
		mAppsPageAdapter = new AppsShowPageAdapter(mContext, AppsImageViewList);
		mAppsPageAdapter.setAppsShowImageViewListener(this);
		// Must come before setAdapter, because initView is what assigns viewPager.
		initView(rootView);
		viewPager.setAdapter(mAppsPageAdapter);
		viewPager.setOnPageChangeListener(this);
		return rootView;
	}

	public void initView(View v) {
		topLayout = v.findViewById(R.id.topLayout);
		viewPager = (ViewPager) v.findViewById(R.id.photo_view_pager);
		textViewTitle = (TextView) v.findViewById(R.id.textView_title);
		indexTextView = (TextView) v.findViewById(R.id.indexTextView);
		mWebView = (TextView) v.findViewById(R.id.webview_desc);
		shareButton = (Button) v.findViewById(R.id.shareButton);
		mAppsEmptyView = (AppsEmptyView) v
				.findViewById(R.id.photo_gallery_layout1_emptyview_base);
		mContentLinearLayout = (LinearLayout) v
				.findViewById(R.id.photo_gallery_layout1_content);
		int screenHeight = CommonUtils.fitScreenWidth(getActivity(), 1.3913044f);
		// Pager and top layout get the same height, derived from the screen width.
		viewPager.getLayoutParams().height = screenHeight;
		topLayout.getLayoutParams().height = screenHeight;
		// 添加分享按钮的图片
		Bitmap btn = LocalImageStore.getInstance().getBitmap(getActivity(),
				"assets/projectinfo/www/css/btn-index-share.png");
		// If the asset image is missing, the button keeps its layout background.
		if (btn != null) {
			shareButton.setBackgroundDrawable(new BitmapDrawable(btn));
		}
		shareButton.setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		this.initShowContent(arg0);
		SelectPostion = arg0;
	}

	@Override
	public void onClick(View v) {
		if (v == shareButton) {
			// Guards an empty list and a position left over from an earlier, longer list.
			if (photoInfos.size() > 0 && SelectPostion < photoInfos.size()) {
				AppsPhotoInfors photoInfor = photoInfos.get(SelectPostion);
				String imgUrl = "";
				if (photoInfor.getmPhotoGalleryDetailVO() != null) {
					imgUrl = photoInfor.getmPhotoGalleryDetailVO()
							.getPictureURL();
				}
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_SUBJECT, photoInfor.getTitle());
				intent.putExtra(Intent.EXTRA_TITLE, photoInfor.getTitle());
				// *******************分享图片*******************************
				File shareImgFile = null;
				if (!TextUtils.isEmpty(imgUrl)) {
					String savePath = LocalImageStore.getInstance()
							.getStoragePath(
									mContext,
									mContext.getPackageName()
											+ "/cachedImages");
					// The local file name is the URL text after the last '/'. For example,
					// ".../a/p1.jpg" maps to savePath + "/p1.jpg". The stream is attached only if
					// that file already exists in the image cache.
					shareImgFile = new File(savePath
							+ "/"
							+ imgUrl.substring(imgUrl.lastIndexOf("/") + 1));
					if (shareImgFile.exists()) {
						Uri uri = Uri.fromFile(shareImgFile);
						intent.putExtra(Intent.EXTRA_STREAM, uri);
					}
				}
				// *******************结束分享图片*******************************
				// ****************分享文字**********************************************
				String desc = photoInfor.getBriefDescription();
				// With no description, the intent carries only subject, title and possibly the
				// image.
				if (!TextUtils.isEmpty(desc)) {
					desc = CommonUtils.filterHtmlTag(desc);
					desc = CommonUtils.filterHtmlEncoding(desc);
					String pitTitle = photoInfor.getTitle();
					String extraTitle = mContext
							.getResources()
							.getString(
									R.string.photo_gallery_title_extra_before)
							+ AppsProjectInfo.getInstance(getActivity())
									.getAppName()
							+ mContext
									.getResources()
									.getString(
											R.string.photo_gallery_title_extra_end);
					// Text budget is 110 with an image attached or 140 without, less the word
					// count of title plus app suffix. Example: image attached and title+suffix
					// counting 30 gives 80. A longer description is then cut with length 80*2-16 =
					// 144, and the result is framed as title, space, description, "......",
					// suffix.
					int maxFlowerCount = 0;
					if (shareImgFile != null && shareImgFile.exists()) {
						maxFlowerCount = 110;
					} else {
						maxFlowerCount = 140;
					}
					maxFlowerCount = maxFlowerCount
							- CommonUtils.getWordCount(pitTitle + extraTitle);
					// 判断简介文字是否大于可分享的文字大小
					if (CommonUtils.getWordCount(desc) > maxFlowerCount) {
						desc = CommonUtils.splitString(desc,
								maxFlowerCount * 2 - 16);
					}
					desc = pitTitle + " " + desc + "......" + extraTitle;
					// The same text is put under both keys, so SMS apps and generic text receivers
					// each find it.
					intent.putExtra("sms_body", desc);
					intent.putExtra(android.content.Intent.EXTRA_TEXT, desc);
				}
				// ****************结束分享文字**********************************************
				getActivity().startActivityForResult(
						Intent.createChooser(intent, photoInfor.getTitle()), 11);
			}
		}
	}

	/**
	 * 网络获取数据返回
	 * 
	 * @param httpRequester
	 *            HttpRequester对象
	 * @param result
	 *            JsonArray数据
	 */
	public void httpRequestDidFinish(HttpRequester httpRequester, String url,
			String result) {
		// The dialog is dismissed first on every reply, including empty ones.
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(result)) {
			// An empty reply only changes the view when the cache is on; otherwise the screen
			// stays as it was.
			if (mOpenCache) {
				DealCacheView(true);
			}
		} else {
			if (result != null) {
				try {
					JSONArray jsonArray = AppsUtils
							.subStringToJSONArray(result);
					// The raw reply string, not the parsed list, is stored under mUrl and the tab
					// id, and only if it parsed to an array.
					if (jsonArray != null && mOpenCache) {
						cn.tormerio.base.database.CacheManager
								.defaultManager()
								.saveAndClear(
										mContext,
										mUrl,
										fragmentInfo.getCustomizeTabId(),
										result,
										1);
					}
					// If parsing throws, photoInfos keeps its previous contents, and the loop
					// below builds views from those.
					photoInfos = AppsPhotoInfors.createListFromJSONArray(jsonArray);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// An entry without a URL still gets a view with no image loading, which keeps page
				// indexes equal to photoInfos indexes.
				for (int i = 0; i < photoInfos.size(); i++) {
					AppsImageView aptim = new AppsImageView(mContext);
					if (photoInfos.get(i).getmPhotoGalleryDetailVO() != null
							&& !TextUtils.isEmpty(photoInfos.get(i)
									.getmPhotoGalleryDetailVO().getPictureURL())) {
						aptim.startLoadImage(photoInfos.get(i)
								.getmPhotoGalleryDetailVO().getPictureURL());
					}
					AppsImageViewList.add(aptim);
				}
				// 如果存放图片的数组大于0(就是网络传过来的数据大于0)
				if (AppsImageViewList.size() > 0) {
					mAppsEmptyView.setVisibility(View.GONE);
					mContentLinearLayout.setVisibility(View.VISIBLE);
					mAppsPageAdapter.setCount(AppsImageViewList);
					initShowContent(0);
				} else {
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setEmptyContentShow();
				}
			}
		}
	}

	/**
	 * 网络获取数据错误
	 * 
	 * @param httpRequester
	 *            HttpRequester对象
	 * @param error
	 *            错误信息
	 */
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		// On failure with the cache on, DealCacheView(false) shows the no-network message only
		// when the cache is also empty.
		onCancelLoadingDialog();
		if (mOpenCache) {
			DealCacheView(false);
		} else {
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mContentLinearLayout.setVisibility(View.GONE);
			mAppsEmptyView.setNotNetShow();
		}
	}

	/**
	 * 请求页面数据
	 */
	public void indata() {
		// Created once and reused for later requests.
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		// The reply is turned into a JSON array by AppsUtils.subStringToJSONArray in
		// httpRequestDidFinish.
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());//将标签的主键id传过去
		map.put("jsoncallback", "apps123callback");
		StringBuffer urlStr = new StringBuffer();
		urlStr.append(this.ServerUrL).append(
				"/Apps123/tabs_getTheFirstPicture.action");
		mUrl = urlStr.toString();
		// Shown before posting. Both httpRequestDidFinish and httpRequestDidFail dismiss it.
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		request.post(this, mUrl, map);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches only when nothing is loaded. Otherwise, as after returning from the zoom
		// fragment, it rebuilds the pages from the existing entries.
		if (photoInfos == null || photoInfos.size() <= 0) {
			indata();
		} else {
			RefreshView();
		}
	}

	/**
	 * 隐藏加载进度条
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void didClick(View v, int Position) {
		// Remembered so RefreshView reopens this page on return.
		SelectPostion = Position;
		Photo_GalleryLayout1_Detail_Zoom_Fragment fragmeny = new Photo_GalleryLayout1_Detail_Zoom_Fragment(
				this, 0);
		Bundle bundle = new Bundle();
		fragmeny.setArguments(bundle);
		// Passes an empty URL when the entry has no detail record.
		bundle.putString("url", photoInfos.get(Position)
				.getmPhotoGalleryDetailVO() != null ? photoInfos.get(Position)
				.getmPhotoGalleryDetailVO().getPictureURL() : "");
		bundle.putString("showTitle", fragmentInfo.getTitle());
		this.pushNext(fragmeny, true);
	}

	/**
	 * 初始化底部的控件
	 */
	public void initShowContent(int Position) {
		// The displayed index is 1-based: position 0 of 5 entries shows "1 / 5".
		if (photoInfos != null && photoInfos.size() > 0
				&& Position < photoInfos.size()) {
			textViewTitle.setText(photoInfos.get(Position).getTitle());
			mWebView.setText(photoInfos.get(Position).getBriefDescription());
			indexTextView.setText((Position + 1) + " / " + photoInfos.size());
		}
	}

	/**
	 * 刷新数据
	 */
	public void RefreshView() {
		// The old views are dropped and the adapter notified before rebuilding, so the pager does
		// not keep stale pages.
		AppsImageViewList.clear();
		mAppsPageAdapter.notifyDataSetChanged();
		for (int i = 0; i < photoInfos.size(); i++) {
			AppsImageView aptim = new AppsImageView(mContext);
			if (photoInfos.get(i).getmPhotoGalleryDetailVO() != null
					&& !TextUtils.isEmpty(photoInfos.get(i)
							.getmPhotoGalleryDetailVO().getPictureURL())) {
				aptim.startLoadImage(photoInfos.get(i)
						.getmPhotoGalleryDetailVO().getPictureURL());
			}
			AppsImageViewList.add(aptim);
		}
		// If no entries exist, the pager is left empty and the position is not restored.
		if (AppsImageViewList.size() > 0) {
			mAppsPageAdapter.setCount(AppsImageViewList);
			initShowContent(SelectPostion);
			viewPager.setCurrentItem(SelectPostion);
		}
	}

	/**
	 * 读取缓存数据
	 */
	public ArrayList<AppsPhotoInfors> ReadCacheDate() {
		// Returns null when the cache is off, so callers must null-check. Reads under the same URL
		// and tab id that httpRequestDidFinish saved with.
		ArrayList<AppsPhotoInfors> caches = null;
		if (mOpenCache) {
			caches = cn.tormerio.base.database.CacheManager
					.defaultManager()
					.ReadPhotoGalleryCache(mContext, mUrl,
							fragmentInfo.getCustomizeTabId());
		}
		return caches;
	}

	/**
	 * 读取并显示缓存数据
	 * 
	 * @param isNo
	 *            是否无内容
	 */
	public void DealCacheView(boolean isNo) {
		// Cleared first so only cached entries are shown. isNo picks the empty message (true, from
		// an empty reply) or the no-network message (false, from a failed request).
		photoInfos.clear();
		if (mOpenCache) {
			ArrayList<AppsPhotoInfors> caches = ReadCacheDate();
			if (caches != null && caches.size() > 0) {
				photoInfos.addAll(caches);
			}
		}
		for (int i = 0; i < photoInfos.size(); i++) {
			AppsImageView aptim = new AppsImageView(mContext);
			if (photoInfos.get(i).getmPhotoGalleryDetailVO() != null
					&& !TextUtils.isEmpty(photoInfos.get(i)
							.getmPhotoGalleryDetailVO().getPictureURL())) {
				aptim.startLoadImage(photoInfos.get(i)
						.getmPhotoGalleryDetailVO().getPictureURL());
			}
			AppsImageViewList.add(aptim);
		}
		// 如果存放图片的数组大于0
		if (AppsImageViewList.size() > 0) {
			mAppsPageAdapter.setCount(AppsImageViewList);
			initShowContent(0);
		} else {
			mContentLinearLayout.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			if (isNo) {
				mAppsEmptyView.setEmptyContentShow();
			} else {
				mAppsEmptyView.setNotNetShow();
			}
		}
	}

}
