/*
 * Shows one gallery's pictures in a ViewPager with a page-counter title, prev/next/play/back
 * buttons and a half-transparent bottom mask. onCreateView reads tabContentId, customizeTabId and
 * the cache switch, then either renders data already loaded or posts a request. The HTTP callbacks
 * parse the JSON, store it in the cache when that is enabled, and call showView or show the empty
 * view. showView fills the list the page adapter already holds with one image view per picture.
 * Tapping a picture pushes a zoom page.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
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
import cn.tormerio.base.ShowPageClickCallback;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// 内容查看页
public final class Photo_GalleryLayout5_Detail_Show_Fragment extends AppsRootFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, HttpRequestListener,LoadingCancelListener,ShowPageClickCallback{

	// ViewPager的实例
	ViewPager viewPager;

	// 用于显示数据
	PhotoDetailShowInfor photoDetailInfo;

	private int pageIndex = 0;

	// ViewPager中的图片视图
	private ArrayList<AppsImageView> imageViews;

	private AppsShowPageAdapter pageAdapter;

	// 上一页
	private TextView prevButton;
	// 下一页
	private TextView nextButton;
	// 播放
	private TextView playButton;
	// 返回
	private TextView backButton;

	Context context;

	// 内容区域
	private RelativeLayout contentLayout;

	private Resources resources;

	// true表示是否正在播放
	private boolean playing = false;

	// 定义一个空视图
	private AppsEmptyView emptyView;

	// 服务器地址
	private String serverUrl;

	private String requestUrl;

	// 传递前一界面传递过来的数据
	private String tabContentId;

	private String customizeTabId;

	// HTTP 请求接口
	private HttpRequester requestManager;

	private LoadingDialog loadingDialog;

	// 记录当前显示页
	private int currentPage = 0;

	// 设置底图的透明性
	private LinearLayout bottomMaskLayout;

	/**
	 * Passed to each resize load in showView. onDestroy casts every value to Bitmap and recycles
	 * it, so only Bitmaps or null may be stored here.
	 */
	HashMap<String, Object> imageCache = new HashMap<String, Object>();

	private final int viewType = 1;

	/**
	 * Read from preferences in onCreateView; it controls both reading from and writing to the
	 * cache.
	 */
	protected Boolean cacheOpened = false;

	public Photo_GalleryLayout5_Detail_Show_Fragment(){
	}

	// 显示
	public void showView() {
		// Needs onCreateView to have run first, because it uses context, imageViews, pageAdapter
		// and viewPager. Title example: currentPage 0 with 5 pictures and title T gives "1/5(T)".
		if (photoDetailInfo != null && photoDetailInfo.getPhotoGalleryDetailVOList().size() > 0) {
			try {
				// 标题
				setTitle(String.format("%d/%d",this.currentPage+1,photoDetailInfo.getPhotoGalleryDetailVOList().size())+"("+photoDetailInfo.getTitle()+")");

				// One view is added per list slot, even for null entries or empty URLs, so page
				// indexes stay equal to list indexes for didClick and refreshView.
				for (int i = 0; i < photoDetailInfo.getPhotoGalleryDetailVOList().size(); i++) {
					final AppsImageView imageView = new AppsImageView(context);
					if (photoDetailInfo.getPhotoGalleryDetailVOList().get(i) != null&& !TextUtils.isEmpty(photoDetailInfo.getPhotoGalleryDetailVOList().get(i).getPictureURL())) {
						imageView.startReSizeLoadImage(photoDetailInfo.getPhotoGalleryDetailVOList().get(i).getPictureURL(), 0, true,imageCache);
					}
					imageViews.add(imageView);
				}
				// 如果size大于0
				if (imageViews.size() > 0) {
					// 设置adapter的数据
					pageAdapter.setCount(imageViews);

					// 重新设定分页标题
					setTitle(String.format("%d/%d",this.currentPage + 1,photoDetailInfo.getPhotoGalleryDetailVOList().size())+"("+ photoDetailInfo.getTitle() + ")");

					// 显示当前页
					viewPager.setCurrentItem(currentPage);
					// refreshView is called directly so the button colors match the starting page
					// without relying on a page-change callback.
					refreshView(currentPage);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	// 读取缓存并显示，无数据时显示空视图
	public void DealCacheView(boolean isEmpty) {
		// With caching on, photoDetailInfo is replaced by the cached copy, which may be null; with
		// caching off the current value is kept. isEmpty chooses the empty-content view (the
		// server returned nothing) over the no-network view (the request failed).
		if(cacheOpened){
			photoDetailInfo=ReadCacheDate();
		}
		if (photoDetailInfo != null&& photoDetailInfo.getPhotoGalleryDetailVOList().size() > 0) {
			showView();
		} else {
			contentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			if (isEmpty) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/*****************************************************
	 * 访问后台数据
	 *****************************************************/
	public void initData(){
		// The requester is created once and reused for later requests.
		if (requestManager == null) {
			requestManager = new HttpRequester(getActivity());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		params.put("tabContentId", tabContentId);
		params.put("jsoncallback", "apps123callback");

		// requestUrl is both the request target and the cache key, so it must be set before
		// ReadCacheDate runs.
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoGallery.action").toString();
		if(loadingDialog!=null){
			loadingDialog.show(CommonUtils.getString(this.context, R.string.str_loading));
		}
		// The answer arrives in httpRequestDidFinish or httpRequestDidFail, and both dismiss the
		// loading dialog.
		requestManager.post(this,requestUrl, params);
	}
	/**
	 * Returns null when caching is off; otherwise it looks up the cached record by requestUrl,
	 * customizeTabId and tabContentId.
	 */
	public PhotoDetailShowInfor ReadCacheDate() {
		if(cacheOpened){
			return CacheManager.defaultManager().ReadPhotoDetailShowInforCacheHasCategorycode(context, requestUrl, customizeTabId, tabContentId);
		}else{
			return null;
		}
	}
	// 自动播放的Handler
	final Handler playHandler =new AutoScrollHandler(this);

	// 显示下一页
	public void showNext() {
		// 取得当前页
		int index = viewPager.getCurrentItem();
		// Stops at the last page: with 3 pictures, index 2 does not move and index 1 goes to 2.
		if ( index < photoDetailInfo.getPhotoGalleryDetailVOList().size()-1) {
			viewPager.setCurrentItem(index + 1);
		}
	}

	// 显示前一页
	public void showPre() {
		// 取得当前页
		int index = viewPager.getCurrentItem();
		if (index > 0) {
			viewPager.setCurrentItem(index - 1);
		}
	}
	// state ==1的时表示正在滑动，state==2的时表示滑动完毕了，state==0的时表示什么都没做，就是停在那
	public void onPageScrollStateChanged(int state) {

	}

	// positionOffset表示移动页面偏移百分比，positionOffsetPixels表示移动的像素，position表示当前页数
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	// 切换页面完成之后就会触发这个事件
	@Override
	public void onPageSelected(int position) {

		// 重设上一页/下一页按钮的颜色
		refreshView(position);

		// 标题
		this.currentPage = position;
		// currentPage is stored so onResume and showView rebuild the same counter. For example,
		// selecting position 2 of 4 gives "3/4(...)".
		setTitle(String.format("%d/%d", this.currentPage + 1,photoDetailInfo.getPhotoGalleryDetailVOList().size())+"("+photoDetailInfo.getTitle()+")");
	}

	/**************************************************
	 * 刷新当前页内容
	 **************************************************/
	public void refreshView(int position) {

		// Only the prev/next text colors change. With one picture, both are breif_content. With 3
		// pictures, position 0 gives prev breif_content and next white, position 2 the reverse,
		// and position 1 both white.
		if (photoDetailInfo != null&& photoDetailInfo.getPhotoGalleryDetailVOList().size() > 0) {
			// 当前图片只有一页
			if(photoDetailInfo.getPhotoGalleryDetailVOList().size()==1){
				nextButton.setTextColor(resources.getColor(R.color.breif_content));
				prevButton.setTextColor(resources.getColor(R.color.breif_content));
			}else if (photoDetailInfo.getPhotoGalleryDetailVOList().size()>1 && position == 0) {
				// 第一页
				prevButton.setTextColor(resources.getColor(R.color.breif_content));
				nextButton.setTextColor(resources.getColor(R.color.white));
			} else if (photoDetailInfo.getPhotoGalleryDetailVOList().size()>1 && position == photoDetailInfo.getPhotoGalleryDetailVOList().size() - 1) {
				// 最后一页
				prevButton.setTextColor(resources.getColor(R.color.white));
				nextButton.setTextColor(resources.getColor(R.color.breif_content));
			} else if(photoDetailInfo.getPhotoGalleryDetailVOList().size()>1){
				nextButton.setTextColor(resources.getColor(R.color.white));
				prevButton.setTextColor(resources.getColor(R.color.white));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_photo_gallery_layout5_detail_next:
			// 显示下一页
			showNext();
			break;
		case R.id.show_photo_gallery_layout5_detail_prev:
			// 显示前页
			showPre();
			break;
		case R.id.show_photo_gallery_layout5_detail_play:
			// Play toggles. Starting sends an empty message 1 to playHandler and stopping removes
			// any pending message 1; the button text switches between stop and play to match
			// playing.
			if (!playing) {
				playing = true;
				// 播放
				playButton.setText(resources.getString(R.string.stop));
				// 设置参数为1，发送消息
				playHandler.sendEmptyMessage(1);

			} else {
				playing = false;
				playButton.setText(resources.getString(R.string.play));
				playHandler.removeMessages(1);
			}
			break;
		case R.id.show_photo_gallery_layout5_detail_back:
			navigationFragment.pop();
			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout5_detail_show,container, false);
		context = getActivity();
		// The cache switch is read before initData, so the HTTP callbacks know whether to save or
		// read cached data.
		cacheOpened = (Boolean) PrefsConfig.readConfig(context, "cache.data","OpenCache", false, 2);
		tabContentId = getArguments().getString("tabContentId");
		customizeTabId = getArguments().getString("customizeTabId");

		// A new list is created on every view creation and shared with pageAdapter, which showView
		// later fills. This keeps pictures from piling up when the view is rebuilt with data
		// already loaded.
		imageViews = new ArrayList<AppsImageView>();
		pageAdapter = new AppsShowPageAdapter(context,imageViews);
		pageAdapter.setAppsShowImageViewListener(this);

		emptyView = (AppsEmptyView) rootView.findViewById(R.id.show_photo_gallery_layout5_detail_emtyView);
		// 主页视图，用于隐藏或显示空视图
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.show_photo_gallery_layout5_detail_content);
		bottomMaskLayout = (LinearLayout) rootView.findViewById(R.id.bottomMaskLayout);
		// An alpha of 128 out of 255 makes the mask's background about half transparent.
		bottomMaskLayout.getBackground().setAlpha(128);

		resources = context.getResources();

		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog,this);

		serverUrl = AppsDataInfo.getInstance(context).getServer();
		// 初始化控件

		// 将视图填充到viewPager里
		viewPager = (ViewPager) rootView.findViewById(R.id.show_photo_gallery_layout5_detail_image_viewPager);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);

		prevButton = (TextView) rootView.findViewById(R.id.show_photo_gallery_layout5_detail_prev);
		nextButton = (TextView) rootView.findViewById(R.id.show_photo_gallery_layout5_detail_next);
		playButton = (TextView) rootView.findViewById(R.id.show_photo_gallery_layout5_detail_play);
		backButton = (TextView) rootView.findViewById(R.id.show_photo_gallery_layout5_detail_back);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		resources = getResources();
		// If data is already loaded on this instance, the pages are rebuilt from it; otherwise a
		// request is posted.
		if (photoDetailInfo != null && photoDetailInfo.getPhotoGalleryDetailVOList().size() > 0) {
			showView();
		} else {
			initData();
		}
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets the counter title whenever the page resumes, since the zoom page sets its own
		// title in its onResume.
		if (photoDetailInfo != null && photoDetailInfo.getPhotoGalleryDetailVOList().size() > 0) {
			// 标题
			setTitle(String.format("%d/%d", currentPage + 1,
					photoDetailInfo.getPhotoGalleryDetailVOList().size())
					+ "("
					+ photoDetailInfo.getTitle() + ")");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Every cached bitmap not yet recycled is freed. Removing message 1 afterwards stops
		// playback messages from reaching a destroyed page.
		for (Map.Entry<String, Object> e : imageCache.entrySet()) {
			Bitmap bt = (Bitmap) e.getValue();
			if(bt != null && !bt.isRecycled()){
				Log.i("gg", "recycle3");
				bt.recycle();
			}
		}
		// 停止播放
		playHandler.removeMessages(1);
	}
	// 图片点击回调
	@Override
	public void didClick(View v, int pageIndex) {
		// pageIndex comes from the page adapter and equals the list index, because showView made
		// one view per entry; a null entry opens nothing.
		final PhotoGalleryDetailVO vo=photoDetailInfo.getPhotoGalleryDetailVOList().get(pageIndex);
		if(vo!=null){
			// 加载图片缩放页
			Bundle bundle = new Bundle();
			bundle.putString("url", vo.getPictureURL());
			bundle.putString("showTitle", photoDetailInfo.getTitle());
			// The zoom page is built with this fragment and container id 0, and it gets the
			// picture URL and the gallery title as arguments.
			zoomFragment = new Photo_GalleryLayout5_Detail_Zoom_Fragment(this,0);
			zoomFragment.setArguments(bundle);
			pushNext(zoomFragment,true);
		}
	}
	private Photo_GalleryLayout5_Detail_Zoom_Fragment zoomFragment;
	//实现HttpRequestListener接口
	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String result) {
		onCancelLoadingDialog();
		// An empty body counts as no content: DealCacheView(true) falls back to the cache or shows
		// the empty-content view.
		if(TextUtils.isEmpty(result)){
			DealCacheView(true);
		}else{
			if (result != null) {
				try {
					JSONObject json = AppsUtils.subStringToJSONObject(result);
					if (json != null) {
						// Only responses that parse to JSON are stored. The key is requestUrl, the
						// fragmentInfo customizeTabId and tabContentId, and the value is the raw
						// result string.
						if(cacheOpened){
							// 入库操作
							CacheManager.defaultManager().saveAndClearBycategoryId(context,this.requestUrl,this.fragmentInfo.getCustomizeTabId(), result, 1,tabContentId);// 保存至数据库中
						}
						// 创建photoDetailInfo的实例对象
						photoDetailInfo =	PhotoDetailShowInfor.createFromJSON(json);
					}
				} catch (Exception e) {
					// A parse failure leaves photoDetailInfo at its previous value, so the check
					// below decides which view is shown.
					e.printStackTrace();
				}

				if (photoDetailInfo != null&&photoDetailInfo.getPhotoGalleryDetailVOList().size() > 0) {
					showView();
				} else {
					contentLayout.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
				}
			}
		}
	}
	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		// 要么显示缓存，要么显示出错界面
		if(cacheOpened){
			// DealCacheView(false) shows the no-network view when no cached data is found.
			DealCacheView(false);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			emptyView.setNotNetShow();	
		}
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		
	}

}
