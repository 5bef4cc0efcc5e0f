/*
 * Shows one level-2 gallery entry as a swipeable slideshow with previous, next, play and back
 * buttons. When the view is created, it either rebuilds the pages from an already loaded detail or
 * calls initData, which posts the detail id to the server. httpRequestDidFinish parses the JSON
 * object into detail, and blank replies or failures go through DealCacheView, which can load a
 * cached copy. showView turns each picture URL into an AppsImageView page that shares bitmapCache,
 * and the title and button colours follow the selected page. Tapping a page stops the slideshow,
 * remembers the position and pushes the zoom fragment; when it returns, the pager reopens at that
 * position.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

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
import cn.tormerio.base.vo.nh.SpecialPhotoGalleryDetailVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public final class Photo_Gallery_Level2_Layout1_Detail_Show_Fragment extends AppsRootFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, HttpRequestListener, LoadingCancelListener, ShowPageClickCallback {
	/**
	 * Bitmaps loaded by the pages are stored here so the pages share them; onDestroy casts every
	 * value to Bitmap and recycles it, so only Bitmaps may be put in.
	 */
	HashMap<String, Object> bitmapCache = new HashMap<String, Object>();
	// 上下文
	private Context context;
	/**
	 * The parsed gallery detail, null until a reply or cache entry is parsed. It outlives the
	 * view, which lets onCreateView skip the request when the view is rebuilt.
	 */
	SpecialPhotoGalleryDetailVO detail;
	private String serverUrl;
	private LoadingDialog loadingDialog;
	private HttpRequester request;
	private String requestUrl;
	// 正在播放幻灯片
	private boolean isPlaying = false;
	/** 上一张按钮 */
	private TextView prevButton;
	/** 下一张按钮 */
	private TextView nextButton;
	/** 播放按钮 */
	private TextView playButton;
	/** 返回按钮 */
	private TextView backButton;
	private LinearLayout operationLayout;
	private RelativeLayout contentLayout;
	// 资源
	private Resources resources;
	private String galleryDetailId;
	// 可以滑动显示的View
	private ArrayList<AppsImageView> imageViews;
	// ViewPager的适配器
	private AppsShowPageAdapter pageAdapter;
	// 显示图片的ViewPager
	ViewPager viewPager;
	// 显示的空view
	private AppsEmptyView emptyView;
	
	private Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment zoomFragment;

	private int index = 0;
	/**
	 * The last selected page, used for the 1-based counter in the title.
	 */
	private int currentPage = 0;
	/**
	 * The page showView opens at; didClick sets it before pushing the zoom screen, and a fresh
	 * load resets it to 0.
	 */
	private int startPosition = 0;
	protected Boolean openCache = false;
	private final int slideshowDelay = 1;

	// 通知线程当前需要进行跳转到下一张的操作
	final Handler playHandler = new SlideshowHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getActivity();
		openCache = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
		resources = context.getResources();
		// 获取服务器地址
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		imageViews = new ArrayList<AppsImageView>();

		pageAdapter = new AppsShowPageAdapter(context, imageViews);
		pageAdapter.setAppsShowImageViewListener(this);
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tabs_photo_gallery_level2_layout1_secrond_detail, container, false);

		context = getActivity();
		galleryDetailId = getArguments().getString("photoGalleryDetailId");
		
		emptyView = (AppsEmptyView) v.findViewById(R.id.photo_gallery_level2_layout1_second_detail_emtyView);
		contentLayout = (RelativeLayout) v.findViewById(R.id.show_photo_gallery_level2_layout1_detail_content);
		operationLayout = (LinearLayout) v.findViewById(R.id.show_photo_gallery_level2_layout1_detail_operation);
		// Alpha 128 of 255 makes the button bar background about half transparent over the
		// picture.
		operationLayout.getBackground().setAlpha(128);
		
		resources = context.getResources();

		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, Photo_Gallery_Level2_Layout1_Detail_Show_Fragment.this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		viewPager = (ViewPager) v.findViewById(R.id.show_photo_gallery_level2_layout1_detail_viewPager);
		// viewPager的适配器
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);

		prevButton = (TextView) v.findViewById(R.id.show_photo_gallery_level2_layout1_detail_prev);
		nextButton = (TextView) v.findViewById(R.id.show_photo_gallery_level2_layout1_detail_next);
		playButton = (TextView) v.findViewById(R.id.show_photo_gallery_level2_layout1_detail_play);
		backButton = (TextView) v.findViewById(R.id.show_photo_gallery_level2_layout1_detail_back);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		resources = getResources();

		// When the view is rebuilt, for example on return from the zoom screen, detail is still
		// set, so the pages are rebuilt from it at startPosition without a new request.
		if (detail != null && detail.getPictureArray() != null && detail.getPictureArray().size() > 0) {
			showView();

		} else {
			startPosition = 0;
			initData();
		}

		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_photo_gallery_level2_layout1_detail_back:
			// Pending slideshow steps (message 1) are removed before leaving, so none are handled
			// after the fragment is popped.
			playHandler.removeMessages(1);
			navigationFragment.pop();
			break;
		case R.id.show_photo_gallery_level2_layout1_detail_prev:
			showPre();
			break;
		case R.id.show_photo_gallery_level2_layout1_detail_next:
			showNext();
			break;
		case R.id.show_photo_gallery_level2_layout1_detail_play:
			// Play toggles: starting sends message 1 to playHandler at once, and stopping removes
			// any queued message 1; the label switches between stop and play.
			if (!isPlaying) {
				isPlaying = true;
				playButton.setText(resources.getString(R.string.stop));
				playHandler.sendEmptyMessage(1);
			} else {
				isPlaying = false;
				playButton.setText(resources.getString(R.string.play));
				playHandler.removeMessages(1);
			}

			break;
		}

	}

	@Override
	public void onPageSelected(int position) {

		refreshView(position);
		this.currentPage = position;
		// The title shows a 1-based counter and the gallery title; for example, position 2 of 10
		// pictures gives "3/10(title)".
		setTitle(String.format("%d/%d", position + 1, detail.getPictureArray().size()) + "(" + detail.getTitle() + ")");
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onResume() {
		super.onResume();
		if (detail != null && detail.getPictureArray() != null && detail.getPictureArray().size() > 0) {
			setTitle(String.format("%d/%d", currentPage + 1, detail.getPictureArray().size()) + "(" + detail.getTitle() + ")");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		// The slideshow messages are dropped when the fragment stops, but isPlaying keeps its
		// value.
		playHandler.removeMessages(1);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		playHandler.removeMessages(1);
		// Every cached bitmap not already recycled is freed here.
		Iterator<Entry<String, Object>> it = bitmapCache.entrySet().iterator();
		Bitmap bitmap;
		while (it.hasNext()) {
			bitmap = (Bitmap) it.next().getValue();
			if (bitmap != null && !bitmap.isRecycled()) {
				Log.i("gg", "recycle3");
				bitmap.recycle();
			}
		}
	}

	/**
	 * 刷新Veiw
	 * 
	 * @param currenPositon
	 */
	public void refreshView(int currenPositon) {
		
		// A dimmed (breif_content) button marks a direction with no further page: both are dimmed
		// for a single picture, prev on the first page and next on the last. With 3 pictures,
		// position 0 dims prev, position 2 dims next and position 1 dims neither.
		if (detail != null && detail.getPictureArray().size() > 0) {
			if (detail.getPictureArray().size() == 1) {
				// 如果只有一张图片
				nextButton.setTextColor(resources.getColor(R.color.breif_content));
				prevButton.setTextColor(resources.getColor(R.color.breif_content));
			} else if (detail.getPictureArray().size() > 1 && currenPositon == 0) {
				// 第一张
				prevButton.setTextColor(resources.getColor(R.color.breif_content));
				nextButton.setTextColor(resources.getColor(R.color.white));
			} else if (detail.getPictureArray().size() > 1 && currenPositon == detail.getPictureArray().size() - 1) {

				// 最后一张
				prevButton.setTextColor(resources.getColor(R.color.white));
				nextButton.setTextColor(resources.getColor(R.color.breif_content));
			} else if (detail.getPictureArray().size() > 1) {
				nextButton.setTextColor(resources.getColor(R.color.white));
				prevButton.setTextColor(resources.getColor(R.color.white));
			}
		}

	}

	@Override
	public void didClick(View view, int position) {
		if (detail != null) {
			playHandler.removeMessages(1);
			this.startPosition = position;
			// 将当前的播放的幻灯片对象进行传递参数
			zoomFragment = new Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment(Photo_Gallery_Level2_Layout1_Detail_Show_Fragment.this, 0);
			// 跳转到缩放图片的界面
			Bundle bundle = new Bundle();
			// The zoom screen receives the URL at the tapped position and the gallery title as
			// arguments.
			bundle.putString("url", detail.getPictureArray().get(position));
			bundle.putString("showTitle", detail.getTitle());
			zoomFragment.setArguments(bundle);
			pushNext(zoomFragment, true);
		}
	}

	// 下一张
	public void showNext() {
		int pageIndex = viewPager.getCurrentItem();
		// Stops at the last page; with 5 pictures, index 4 stays where it is.
		if (pageIndex < detail.getPictureArray().size() - 1) {
			viewPager.setCurrentItem(++pageIndex);
		}

	}

	// 上一张
	public void showPre() {
		int pageIndex = viewPager.getCurrentItem();
		// Stops at the first page.
		if (pageIndex > 0) {
			viewPager.setCurrentItem(--pageIndex);
		}

	}

	/**
	 * 点击取消圆形进度
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/** 实现网络请求功能 */
	public void initData() {
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		// requestUrl is rebuilt here and also keys the cache, so ReadCacheDate relies on this
		// having run.
		Map<String, String> params = new HashMap<String, String>();
		// 对应的id
		params.put("photoGalleryDetailId", galleryDetailId);
		// 动态回调
		params.put("jsoncallback", "apps123callback");
		// 请求地址
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoGalleryLevel2.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		// 向服务器发出请求
		request.post(this, requestUrl, params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String tag, String result) {
		onCancelLoadingDialog();

		// A blank reply counts as no content: DealCacheView(true) tries the cache, then shows the
		// empty-content message.
		if (TextUtils.isEmpty(result)) {

			// 获取不到数据的缓存
			DealCacheView(true);

		} else if (!TextUtils.isEmpty(result)) {
			//表示数据请求到了
			try {
				if(openCache){
					//保存缓存
					CacheManager.defaultManager().saveAndClear(context,requestUrl,galleryDetailId,result,1);
				}
				
				// If no object can be extracted or parsing throws, detail keeps its previous
				// value, which may be null.
				JSONObject json = AppsUtils.subStringToJSONObject(result);
				if (json != null) {
					detail = SpecialPhotoGalleryDetailVO.createFromJSON(json);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Only a detail with at least one picture is shown; otherwise the content area is
			// hidden and the empty view appears.
			if (detail != null && detail.getPictureArray() != null && detail.getPictureArray().size() > 0) {

				// 显示获取到的数据
				showView();
			} else {

				contentLayout.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
				emptyView.textView.setTextColor(Color.WHITE);
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {

		// 获取出错
		onCancelLoadingDialog();
		// With caching off, a failure hides the content and shows the no-network message.
		if (openCache) {
			// 获取不到数据的缓存
			DealCacheView(false);

		} else {
			emptyView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			// 提示网络未连接上
			emptyView.setNotNetShow();
			emptyView.textView.setTextColor(Color.WHITE);
		}
	}

	/** 读缓存 */
	public SpecialPhotoGalleryDetailVO ReadCacheDate() {
		SpecialPhotoGalleryDetailVO cacheVo = null;
		if (openCache) {
			cacheVo = CacheManager.defaultManager().ReadSpecialPhotoGalleryDetailVOLayout2Cache(context,requestUrl,galleryDetailId);
		}

		return cacheVo;
	}

	/** 处理无网络时怎么显示 */
	public void DealCacheView(boolean isEmpty) {

		if (openCache) {
			// A cached detail replaces the current one whenever it exists, even if its picture
			// list is empty; the check below then decides what is shown.
			SpecialPhotoGalleryDetailVO cacheListVO = ReadCacheDate();
			// 获取缓存
			if (cacheListVO != null) {
				detail = cacheListVO;
			}
		}

		if (detail != null && detail.getPictureArray() != null && detail.getPictureArray().size() > 0) {
			// 显示获取到的内容
			showView();
		} else {
			contentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.textView.setTextColor(Color.WHITE);

			if (isEmpty) {
				// 没有内容的提示
				emptyView.setEmptyContentShow();
			} else {
				// 提示网络未连接上
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * 显示获取到的数据
	 */
	public void showView() {
		if (detail != null && detail.getPictureArray() != null && detail.getPictureArray().size() > 0) {
			try {
				// Pages are rebuilt from scratch; clearing and notifying first drops the old views
				// from the pager before the new ones are added.
				imageViews.clear();
				pageAdapter.notifyDataSetChanged();
				setTitle(String.format("%d/%d", currentPage + 1, detail.getPictureArray().size()) + "(" + detail.getTitle() + ")");
				for (int i = 0; i < detail.getPictureArray().size(); i++) {
					// 遍历事件
					AppsImageView imageView = new AppsImageView(context);
					// A blank URL still gets a page, with no image, so page indices stay aligned
					// with the picture list that didClick and the title rely on.
					if (!TextUtils.isEmpty(detail.getPictureArray().get(i))) {
						imageView.startReSizeLoadImage(detail.getPictureArray().get(i), 0, true, bitmapCache);
					}
					imageViews.add(imageView);
				}
				if (imageViews.size() > 0) {
					pageAdapter.setCount(imageViews);
					setTitle(String.format("%d/%d", currentPage + 1, detail.getPictureArray().size()) + "(" + detail.getTitle() + ")");
					// Moves to startPosition (the picture last zoomed, or 0) and sets the button
					// colours for it directly, since onPageSelected may not fire when that item is
					// already current.
					viewPager.setCurrentItem(startPosition);
					// 刷新
					refreshView(startPosition);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
