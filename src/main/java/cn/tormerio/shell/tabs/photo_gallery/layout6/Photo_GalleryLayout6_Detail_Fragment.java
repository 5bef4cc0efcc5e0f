/*
 * Shows one gallery entry as a swipeable ViewPager of images, with a title, a brief description
 * and an "n/total" counter. onCreateView reads tabContentId and customizeTabId from the arguments.
 * initView then wires the views and either shows the detailInfo already held or calls initData to
 * post a request. httpRequestDidFinish parses a JSON object into detailInfo and, when caching is
 * on, saves the raw response under the tab and content ids; showView then builds one page for each
 * picture. Failed or empty responses fall back to the cache. Tapping an image pushes the zoom
 * fragment, and the share button sends the current picture's cached file with shortened text.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.base.AppsMatchShowViewPageAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShareListener;
import cn.tormerio.base.MatchClickCallback;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsMatchImageView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.PhotoDetailShowInfor;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Photo_GalleryLayout6_Detail_Fragment extends AppsRootFragment
		implements OnPageChangeListener, AppsShareListener, MatchClickCallback,
		HttpRequestListener, LoadingCancelListener {
	/**
	 * 显示图片的ViewPager
	 */
	ViewPager viewPager;

	/**
	 * 详情信息
	 */
	PhotoDetailShowInfor detailInfo;

	/**
	 * 选中的下标
	 */
	private int currentPosition = 0;

	/**
	 * ViewPager中显示图片的View
	 */
	private ArrayList<AppsMatchImageView> imageViews;

	/**
	 * @Fields imageOptions：保存ImageView的显示属性
	 */
	HashMap<String, Object> imageOptions = new HashMap<String, Object>();

	/**
	 * @Fields serverUrl：服务器端的地址
	 */
	private String serverUrl;

	/**
	 * Comes from the fragment arguments; it is sent with the request and is part of the cache key.
	 */
	private String tabContentId;

	private String customizeTabId;
	/**
	 * @Fields request：HttpRequester类的对象request对象
	 */
	private HttpRequester request;

	/**
	 * 空的View
	 */
	private AppsEmptyView emptyView;

	/**
	 * @Fields loadingDialog：加载数据时的等待框
	 */
	private LoadingDialog loadingDialog;

	/**
	 * @Fields pagerAdapter：匹配的图片的ViewPage的适配器
	 */
	private AppsMatchShowViewPageAdapter pagerAdapter;

	private Context context;

	private Resources resources;

	/**
	 * @Fields requestUrl：请求的url
	 */
	private String requestUrl;
	
	/**
	 * The most recent zoom page pushed by didMatchClick.
	 */
	private Photo_GalleryLayout6_Detail_Zoom_Fragment zoomFragment;
	
	private TextView titleView;
	private TextView briefDescriptionView; 
	private Button numButton;
	
	/**
	 * 刷新消息
	 */
	private final int refreshMessage = 0x001;
	
	/**
	 * 开启缓存
	 */
	protected Boolean openCache = false;
	
	/**
	 * onDestroy removes any pending refreshMessage messages from this handler.
	 */
	final Handler handler = new DetailSlideHandler(this);
	

	/**
	 * 处理缓存的View显示
	 */
	public void DealCacheView(boolean isEmpty) {

		// With caching on, the cached record replaces detailInfo even when it is null. With
		// caching off, the detailInfo parsed earlier is kept and shown again.
		if (openCache) {
			detailInfo = ReadCacheDate();
		}

		if ((detailInfo != null) && (detailInfo.getPhotoGalleryDetailVOList().size() > 0)) {
			showView();
		} else {
			emptyView.setVisibility(View.VISIBLE);
			if(isEmpty){
				emptyView.setEmptyContentShow();
			}else{
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * 
	 * 读取缓存文件
	 * 
	 * @return PhotoDetailShowInfor
	 */
	public PhotoDetailShowInfor ReadCacheDate() {

		// The cache lookup is keyed by URL, tab id and content id, matching the categoryId-keyed
		// save in httpRequestDidFinish.
		return (openCache ? CacheManager.defaultManager() // 实例化
				.ReadPhotoDetailShowInforCacheHasCategorycode(context,
						requestUrl, customizeTabId, tabContentId) : null);

	}
	
	/**
	 * 底部分享事件。
	 */
	@Override
	public void appsShareBtClickt(Button button) {
        if(detailInfo==null){
        	return;
        }
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, detailInfo.getTitle());
		intent.putExtra(Intent.EXTRA_TITLE, detailInfo.getTitle());
		File file = null;
		// Attaches an image only when currentPosition is a valid index and the picture URL is not
		// empty. The file name is the URL text after its last "/": a URL ending in
		// "/photos/p1.jpg" maps to "<storage>/p1.jpg" under the package's cachedImages path. The
		// stream is added only if that file exists.
		if (detailInfo.getPhotoGalleryDetailVOList() != null
				&& detailInfo.getPhotoGalleryDetailVOList().size() > 0 
				&& currentPosition <detailInfo.getPhotoGalleryDetailVOList().size()
				&& !TextUtils.isEmpty(detailInfo.getPhotoGalleryDetailVOList()
						.get(currentPosition).getPictureURL())) {
			String sd = LocalImageStore.getInstance().getStoragePath(context,
					context.getPackageName() + "/cachedImages");
			file = new File(
					sd
							+ "/"
							+ detailInfo
									.getPhotoGalleryDetailVOList()
									.get(currentPosition)
									.getPictureURL()
									.substring(
											detailInfo
													.getPhotoGalleryDetailVOList()
													.get(currentPosition)
													.getPictureURL()
													.lastIndexOf("/") + 1));
			if (file.exists()) {
				Uri u = Uri.fromFile(file);
				intent.putExtra(Intent.EXTRA_STREAM, u);
			}
		}

		String title = detailInfo.getBriefDescription();
		if (!TextUtils.isEmpty(title)) {
			title = CommonUtils.filterHtmlTag(title);
			title = CommonUtils.filterHtmlEncoding(title);
			String newsTitle = detailInfo.getTitle();
			String lastT = context
					.getResources()
					.getString(
							R.string.photo_gallery_title_extra_before)
					+ AppsProjectInfo.getInstance(getActivity())
							.getAppName()
					+ context
							.getResources()
							.getString(
									R.string.photo_gallery_title_extra_end);
			// The text budget is 140 units, or 110 when an image is attached. If the title plus
			// suffix counts 40, then fromL = 100; a description counting 150 exceeds that and is
			// cut with splitString(title, 100*2-16 = 184).
			int minL = 140;
			if (file != null && file.exists()) {
				minL = 110;
			}
			int fromL = minL - CommonUtils.getWordCount(newsTitle + lastT);
			int wordCount = CommonUtils.getWordCount(title);
			if (wordCount > fromL) {
				title = CommonUtils.splitString(title, fromL * 2 - 16);
			}

			// The final text is the title, a space, the shortened description, "......" and the
			// app-name suffix. An empty or null description is sent unchanged.
			title = newsTitle + " " + title + "......" + lastT;
		}
		intent.putExtra("sms_body", title);
		intent.putExtra(Intent.EXTRA_TEXT, title);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(intent,
				detailInfo.getTitle()));
	}

	
	
	@Override
	public void didMatchClick(View view,int position) {
		// position indexes detailInfo's list directly. showView adds one page for every entry,
		// including null ones, so page numbers stay aligned with list indices.
		PhotoGalleryDetailVO photoInfo=detailInfo.getPhotoGalleryDetailVOList().get(position);
		if (photoInfo!=null) {
			// The zoom page gets this fragment as parent and container id 0, and receives the
			// picture URL and the gallery title as arguments.
			zoomFragment = new Photo_GalleryLayout6_Detail_Zoom_Fragment(this, 0);
			Bundle bundle2=new Bundle();
			bundle2.putString("url", photoInfo.getPictureURL());
			bundle2.putString("showTitle", detailInfo.getTitle());
			zoomFragment.setArguments(bundle2);
			pushNext(zoomFragment, true);
		}
	}

	/**
	 * 如果请求过程中服务器端发生错误，就调用本方法。
	 */
	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// A failed request falls back to the cache with the "no network" message; without caching
		// it shows that message directly.
		onCancelLoadingDialog();
		if (openCache) {
			DealCacheView(false);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	/**
	 * 请求成功完成
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String response) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(response)) {
			DealCacheView(true);
		} else {

			if (response != null) {
				try {
					// A parse exception is logged and leaves detailInfo with its previous value.
					// The raw response is cached before createFromJSON runs, so it is saved even
					// if building the object fails.
					JSONObject jsonObject = AppsUtils
							.subStringToJSONObject(response);
					if (jsonObject != null) {
						if (openCache) {
							CacheManager.defaultManager().saveAndClearBycategoryId(
									context, requestUrl, fragmentInfo.getCustomizeTabId(), response,
									1, tabContentId);
						}
						detailInfo = PhotoDetailShowInfor.createFromJSON(jsonObject);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				if ((detailInfo != null) && (detailInfo.getPhotoGalleryDetailVOList().size() > 0)) {

					showView();

				} else {
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
				}

			}
		}
	}

	/**
	 * 获取详情数据
	 */
	public void initData() {

		// 为请求创建一个request对象
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		// 请求服务器端的URL，参数，以及回调函数都由request对象完成。
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		params.put("tabContentId", tabContentId);
		params.put("jsoncallback", "apps123callback");
		// requestUrl also serves as the cache key for both saving and reading, so it is set before
		// posting.
		requestUrl = new StringBuffer()
				.append(serverUrl)
				.append("/Apps123/tabs_getPhotoGallery.action")
				.toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		request.post(this, requestUrl, params);
	}

	/**
	 * 初始化页面
	 */
	public void initView(View outerView) {

		// Requires context to be set already, which onCreateView does before calling this method.
		emptyView = (AppsEmptyView) outerView
				.findViewById(R.id.show_photo_gallery_layout6_detail_emtyView);

		// The page list is created fresh each time the view is built, so when showView runs again
		// on a recreated view it starts from no pages.
		imageViews = new ArrayList<AppsMatchImageView>();
		pagerAdapter = new AppsMatchShowViewPageAdapter(context, imageViews);

		pagerAdapter.setAppsMatchShowViewPageAdapterListener(this);

		resources = context.getResources();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		viewPager = (ViewPager) outerView.findViewById(R.id.show_photo_gallery_layout6_detail_image_viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		titleView=(TextView) outerView.findViewById(R.id.photo_gallery_layout6_title);
		briefDescriptionView=(TextView) outerView.findViewById(R.id.photo_gallery_layout6_briefDescription);
		numButton=(Button) outerView.findViewById(R.id.photo_gallery_layout6_num);

		// If detailInfo survived a view rebuild, the pages are rebuilt from it without a new
		// request.
		if ((detailInfo != null)
				&& (detailInfo.getPhotoGalleryDetailVOList().size() > 0)) {

			showView();
		} else {
			initData();
		}
	}

	/**
	 * 当本Fragment被一个Activity所绑定时，由框架调用本方法。
	 * 
	 * @param activity
	 *            绑定本Fragment的Activity。
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * 如果本页等待dialog仍然存在，就隐藏掉它。
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 创建此Tab内容界面。由框架调用本方法。
	 * 
	 * @return 创建的View对象。
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View outerView = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_layout6_detail, container,
				false);

		context=getActivity();
		openCache = (Boolean) PrefsConfig.readConfig(context,
				"cache.data", "OpenCache",
				false,2);
		// The arguments must carry tabContentId and customizeTabId as strings; the cast fails on
		// any other type.
		tabContentId = (String) getArguments().get("tabContentId");

		// The share button is shown here and hidden again in onDestroyView.
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		customizeTabId = (String) getArguments().get("customizeTabId");
		initView(outerView);
		return outerView;
	}

	/**
	 * 
	 * 当Frament被销毁时，调用的方法
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeMessages(refreshMessage);
	}

	/**
	 * 此Widget失去焦点时，隐藏掉分享按钮。由框架调用本方法。
	 */
	@Override
	public void onDestroyView() {
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		Log.i("gg", "onPageSelected--====");
		
		// Stores the page index that appsShareBtClickt uses to pick the file to attach.
		currentPosition = position;

		// The counter is 1-based: on the third of five pages it shows "3/5". The title and
		// description are the same on every page.
		numButton
				.setText(String.format("%d/%d", position + 1, detailInfo
						.getPhotoGalleryDetailVOList().size()));
		Log.i("gg", "textView_num----------"+ detailInfo.getPhotoGalleryDetailVOList().size());
		
		titleView.setText(detailInfo.getTitle());
		briefDescriptionView.setText(detailInfo.getBriefDescription());
		
		

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the host title while this page is showing.
		setTitle("");
		if (detailInfo != null) {
			detailInfo.getPhotoGalleryDetailVOList().size();
		}
	}

	/**
	 * 此处仅仅是为了调用Fragment的onSaveInstanceState重新实现的。
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 展示页面
	 * 
	 */

	public void showView() {
		if ((detailInfo != null)
				&& (detailInfo.getPhotoGalleryDetailVOList().size() > 0)) {

			AppsMatchImageView match_imageView;
			try {
				for (int i = 0; i <detailInfo.getPhotoGalleryDetailVOList().size(); i++) {

					// Each page is a new AppsMatchImageView; its inner AppsImageView loads the
					// picture only when the URL is not empty.
					match_imageView = new AppsMatchImageView(context);
					AppsImageView imageView = (AppsImageView) match_imageView
							.findViewById(R.id.apps_match_image_view);
					if((detailInfo.getPhotoGalleryDetailVOList().get(i)!=null)){
						if(!TextUtils.isEmpty(detailInfo.getPhotoGalleryDetailVOList().get(i).getPictureURL())){
							imageView.startReSizeLoadImage(detailInfo.getPhotoGalleryDetailVOList().get(i).getPictureURL(), 0,
									true, imageOptions);
						}
					}
					imageViews.add(match_imageView);

				}

				if (imageViews.size() > 0) {

					// The counter is reset to "1/total" and the pager moves to currentPosition.
					// After the first load currentPosition is 0, so the two agree.
					pagerAdapter.setCount(imageViews);
					numButton
						.setText(String.format("%d/%d", 1,
								detailInfo.getPhotoGalleryDetailVOList().size()));
					Log.i("gg", "textView_num========" + detailInfo.getPhotoGalleryDetailVOList().size());
					this.viewPager.setCurrentItem(currentPosition);
					
					titleView.setText(detailInfo.getTitle());
					briefDescriptionView.setText(detailInfo.getBriefDescription());
				}
				

			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}
	}

}
