/*
 * Full-screen slideshow of one gallery entry's pictures in a ViewPager. The entry id comes from
 * the "photoGalleryDetailId" argument. initData posts the id, and httpRequestDidFinish parses the
 * reply into detailVO; with caching on, the raw reply is cached, and DealCacheView falls back to
 * the cache on an empty reply or a failure. showView builds one AppsImageView per picture URL, and
 * refreshView dims the previous or next button when there is no picture in that direction. Buttons
 * step through the pictures, start or stop a 3-second autoplay run by playHandler, or go back;
 * tapping a picture opens it in the zoom fragment.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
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
import cn.tormerio.base.vo.nh.SpecialPhotoGalleryDetailVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 相册详情
 * 
 **/
public final class Photo_Gallery_Level2_Layout2_Show_Detail extends
		AppsRootFragment implements OnPageChangeListener, OnClickListener,
		HttpRequestListener, LoadingCancelListener, ShowPageClickCallback {
	private Context context;
	private String serverUrl;
	private HttpRequester request;
	private String photoGalleryDetailId;
	ViewPager viewPager;
	private TextView prevButton;
	private TextView nextButton;
	private TextView playButton;
	private TextView backButton;
	private Resources resources;
	SpecialPhotoGalleryDetailVO detailVO;
	private ArrayList<AppsImageView> imageViews; // 存放滚动的Image图
	private AppsShowPageAdapter pageAdapter;
	/**
	 * The index shown in the title; onPageSelected updates it, and it is used whenever the view or
	 * the title is rebuilt.
	 */
	private int currentPosition = 0; // 当前显示的图片的下标
	/**
	 * The what code of the autoplay message; every stop removes the messages with this code.
	 */
	private final int startState = 1;
	/**
	 * Whether autoplay is running; the play button toggles it and swaps its own label to match.
	 */
	private boolean playing = false;
	private Photo_Gallery_Level2_Layout2_Detail_Zoom_Fragment zoomFragment;
	// 加载窗
	private LoadingDialog loadingDialog;
	private LinearLayout operationLayout;
	private RelativeLayout contentLayout;
	private AppsEmptyView emptyView;
	/**
	 * Shared by every AppsImageView started in showView, passed as the cache argument of
	 * startReSizeLoadImage.
	 */
	HashMap<String, Object> bitmapCache = new HashMap<String, Object>();
	private String requestUrl;
	@SuppressWarnings("unused")
	private int pendingPosition = 0;
	/**
	 * The page to open when showView builds the pager: 0 on the first load, or the tapped picture
	 * after didClick.
	 */
	private int startIndex = 0; // 记录开始展示的图片的下标
	// 是否开启缓存
	protected Boolean cacheEnabled = false;

	/**
	 * Used after an empty reply or a failure. With caching on, a cached entry replaces detailVO.
	 * An entry with pictures is shown; otherwise the empty view says no content when isNodata is
	 * true and no network when it is false.
	 */
	public final void DealCacheView(boolean isNodata) {
		if (cacheEnabled) {
			SpecialPhotoGalleryDetailVO temp = ReadCacheDate();
			if (temp != null) {
				detailVO = temp;
			}
		}
		if (detailVO != null && detailVO.getPictureArray() != null
				&& detailVO.getPictureArray().size() > 0) {
			showView();
		} else {
			contentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.textView.setTextColor(Color.WHITE);
			if (isNodata) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * The cache is keyed by requestUrl and the entry id, so a read only finds data after initData
	 * has set requestUrl.
	 */
	public final SpecialPhotoGalleryDetailVO ReadCacheDate() {
		if (cacheEnabled) {
			return CacheManager.defaultManager()
					.ReadSpecialPhotoGalleryDetailVOLayout2Cache(context,
							requestUrl, photoGalleryDetailId);
		} else {
			return null;
		}
	}

	/**
	 * Stops autoplay so the slideshow does not advance underneath. It records pos so that showView
	 * reopens on that picture when this fragment's view is rebuilt, then pushes the zoom fragment
	 * with the picture's URL and the entry title.
	 */
	@Override
	public final void didClick(final View arg0, final int pos) {
		if (this.detailVO != null) {
			playHandler.removeMessages(startState);
			startIndex = pos;
			zoomFragment = new Photo_Gallery_Level2_Layout2_Detail_Zoom_Fragment(
					this, 0);
			Bundle bundle = new Bundle();
			bundle.putString("url", detailVO.getPictureArray().get(pos));
			bundle.putString("showTitle", detailVO.getTitle());
			zoomFragment.setArguments(bundle);
			pushNext(zoomFragment, true);
		}
	}

	@Override
	public final void httpRequestDidFail(final HttpRequester arg0,
			final String url) {
		onCancelLoadingDialog();
		if (cacheEnabled) {
			DealCacheView(false);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			emptyView.setNotNetShow();// 没有数据时请求出错
			emptyView.textView.setTextColor(Color.WHITE);
		}
	}

	@Override
	public final void httpRequestDidFinish(final HttpRequester arg0,
			final String url, final String result) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(result)) {
			DealCacheView(true);
		} else {
			if (!TextUtils.isEmpty(result)) {
				try {
					// The raw reply is cached before parsing, so it is stored even if parsing then
					// throws.
					if (cacheEnabled) {
						CacheManager.defaultManager().saveAndClear(context,
								requestUrl, photoGalleryDetailId, result, 1);
					}
					// If parsing throws, detailVO keeps its previous value, and the check below
					// shows that value.
					this.detailVO = SpecialPhotoGalleryDetailVO
							.createFromJSON(AppsUtils
									.subStringToJSONObject(result));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (this.detailVO != null
						&& this.detailVO.getPictureArray() != null
						&& this.detailVO.getPictureArray().size() > 0) {
					showView();
				} else {
					contentLayout.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
					emptyView.textView.setTextColor(Color.WHITE);
				}
			}
		}
	}

	/**
	 * 获取数据
	 */
	public final void initData() {
		// Reuses one HttpRequester and posts the entry id. The reply comes back through
		// httpRequestDidFinish or httpRequestDidFail, and both dismiss the dialog shown here.
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		final Map<String, String> params = new HashMap<String, String>();
		params.put("photoGalleryDetailId", photoGalleryDetailId);
		params.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(serverUrl).append(
				"/Apps123/tabs_getPhotoGalleryLevel2.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		request.post(this, requestUrl, params);
	}

	@Override
	public final void onAttach(final Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.photo_gallery_level2_layout2_show_detail_prev:
			showPre();
			break;
		case R.id.photo_gallery_level2_layout2_show_detail_next:
			showNext();
			break;
		case R.id.photo_gallery_level2_layout2_show_detail_play:
			// Starting sends the first message at once, so the first step happens immediately and
			// each later one comes every 3 seconds.
			if (playing) {
				playing = false;
				playButton.setText(resources.getString(R.string.play));
				playHandler.removeMessages(startState);
			} else {
				playing = true;
				playButton.setText(resources.getString(R.string.stop));
				playHandler.sendEmptyMessage(startState);
			}
			break;
		case R.id.photo_gallery_level2_layout2_show_detail_back:
			// Autoplay is stopped before popping so that no queued message steps the pager after
			// the screen is left.
			playHandler.removeMessages(startState);
			navigationFragment.pop();
			break;
		default:
			break;
		}
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		cacheEnabled = (Boolean) PrefsConfig.readConfig(context, "cache.data",
				"OpenCache", false, 2);
		resources = context.getResources();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		imageViews = new ArrayList<AppsImageView>();
		// The page adapter is built once over imageViews, with this fragment as its click
		// callback; that is how taps reach didClick.
		pageAdapter = new AppsShowPageAdapter(context, imageViews);
		pageAdapter.setAppsShowImageViewListener(this);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater
				.inflate(
						R.layout.fragment_tabs_photo_gallery_level2_layout2_show_detail,
						container, false);
		context = getActivity();
		Bundle bundle = getArguments();
		photoGalleryDetailId = bundle.getString("photoGalleryDetailId");
		emptyView = (AppsEmptyView) v
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_emtyView);
		contentLayout = (RelativeLayout) v
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_content);
		resources = context.getResources();
		// 加载窗初始化
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		operationLayout = (LinearLayout) v
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_operation);
		// An alpha of 128 out of 255 makes the button bar background about half transparent.
		operationLayout.getBackground().setAlpha(128);
		viewPager = (ViewPager) v
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_viewPager);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);
		prevButton = (TextView) v
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_prev);
		nextButton = (TextView) v
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_next);
		playButton = (TextView) v
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_play);
		backButton = (TextView) v
				.findViewById(R.id.photo_gallery_level2_layout2_show_detail_back);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		resources = getResources();
		// A detailVO kept from an earlier view, as when returning from the zoom fragment, is shown
		// again at startIndex without a new request.
		if (detailVO != null && detailVO.getPictureArray() != null
				&& detailVO.getPictureArray().size() > 0) {
			showView();
		} else {
			startIndex = 0;
			initData(); // 获取数据
		}
		return v;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		System.gc();
		// Removing pending autoplay messages keeps the handler from calling showNext after the
		// fragment is destroyed.
		playHandler.removeMessages(startState);
	}

	@Override
	public final void onPageScrollStateChanged(final int i) {
	}

	@Override
	public final void onPageScrolled(final int i, final float arg1, final int i1) {
	}

	@Override
	public final void onPageSelected(final int pos) {
		refreshView(pos);
		currentPosition = pos;
		// Example: selecting pos 2 of 5 pictures sets the title to 3/5 followed by the entry title
		// in parentheses.
		setTitle(String.format("%d/%d", pos + 1, detailVO.getPictureArray()
				.size())
				+ "(" + detailVO.getTitle() + ")");
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (detailVO != null && detailVO.getPictureArray() != null
				&& detailVO.getPictureArray().size() > 0) {
			setTitle(String.format("%d/%d", currentPosition + 1, detailVO
					.getPictureArray().size())
					+ "(" + detailVO.getTitle() + ")");
		}
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	/**
	 * Dims a button with the breif_content color when there is no picture in its direction and
	 * shows it white otherwise. One picture dims both buttons, pos 0 dims prev, the last index
	 * dims next, and any middle index leaves both white.
	 */
	public final void refreshView(final int pos) {
		if (detailVO != null && detailVO.getPictureArray().size() > 0) {
			if (detailVO.getPictureArray().size() == 1) {
				nextButton.setTextColor(resources
						.getColor(R.color.breif_content));
				prevButton.setTextColor(resources
						.getColor(R.color.breif_content));
			} else if (detailVO.getPictureArray().size() > 1 && pos == 0) {
				prevButton.setTextColor(resources
						.getColor(R.color.breif_content));
				nextButton.setTextColor(resources.getColor(R.color.white));
			} else if (detailVO.getPictureArray().size() > 1
					&& pos == detailVO.getPictureArray().size() - 1) {
				prevButton.setTextColor(resources.getColor(R.color.white));
				nextButton.setTextColor(resources
						.getColor(R.color.breif_content));
			} else if (detailVO.getPictureArray().size() > 1) {
				nextButton.setTextColor(resources.getColor(R.color.white));
				prevButton.setTextColor(resources.getColor(R.color.white));
			}
		}
	}

	// 自动播放
	final Handler playHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case startState:
				// The next message is queued before stepping, so autoplay keeps firing every 3000
				// ms until removeMessages is called. At the last picture, showNext leaves the
				// pager where it is while the messages continue.
				sendEmptyMessageDelayed(startState, 3000);
				showNext();
				break;
			default:
				break;
			}
		}
	};

	// 显示下一张图片
	public final void showNext() {
		// The bound comes from the picture count, so nothing happens on the last page.
		final int current = viewPager.getCurrentItem();
		if (current < detailVO.getPictureArray().size() - 1) {
			viewPager.setCurrentItem(current + 1);
		}
	}

	// 显示前一张图片
	public final void showPre() {
		// Stops at the first page and does not wrap around to the end.
		final int current = viewPager.getCurrentItem();
		if (current > 0) {
			viewPager.setCurrentItem(current - 1);
		}
	}

	public final void showView() {
		if (this.detailVO != null && this.detailVO.getPictureArray() != null
				&& this.detailVO.getPictureArray().size() > 0) {
			try {
				// The old image views are dropped and the adapter is told before rebuilding, so
				// the pager never shows views from a previous load.
				imageViews.clear();
				pageAdapter.notifyDataSetChanged();
				setTitle(String.format("%d/%d", currentPosition + 1, detailVO
						.getPictureArray().size())
						+ " (" + detailVO.getTitle() + ")");
				for (int i = 0; i < detailVO.getPictureArray().size(); i++) {
					AppsImageView iv = new AppsImageView(context);
					// An empty URL still gets an image view, just without loading, so page indexes
					// keep matching picture indexes.
					if (!TextUtils.isEmpty(detailVO.getPictureArray().get(i))) {
						iv.startReSizeLoadImage(detailVO.getPictureArray()
								.get(i), 0, true, bitmapCache);
					}
					imageViews.add(iv);
				}
				if (imageViews.size() > 0) {
					pageAdapter.setCount(imageViews);
					setTitle(String.format("%d/%d", currentPosition + 1, detailVO
							.getPictureArray().size())
							+ "(" + detailVO.getTitle() + ")");
					// The pager jumps to startIndex, and refreshView colors the buttons for that
					// page directly.
					viewPager.setCurrentItem(startIndex);
					refreshView(startIndex);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
