/*
 * Detail screen of one photo gallery. It posts the tab ids to the server, parses the JSON reply
 * into showInfo, and fills a ViewPager with one AppsImageView per photo. The title reads "gallery
 * title n/total". The prev and next buttons move one page without wrapping, and the play button
 * starts or stops AutoPlayHandler's 3-second chain. Tapping an image stops that chain and pushes a
 * zoom fragment for the photo's URL. showInfo and currentPage are instance fields, so when the
 * view is rebuilt the pages are recreated from them without a new request.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout1;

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
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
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

public final class Photo_GalleryLayout1_Detail_Fragment extends AppsRootFragment implements ViewPager.OnPageChangeListener,View.OnClickListener,HttpRequestListener,LoadingCancelListener, ShowPageClickCallback {
	/**
	 * Package-visible so AutoPlayHandler can read the photo count; null until a reply parses.
	 */
	PhotoDetailShowInfor showInfo;
	private Context context;
	
	private ArrayList<AppsImageView> imageViews ;
	private AppsShowPageAdapter pageAdapter;
	
	private Resources resources;
	
	private AppsEmptyView emptyView;
	
	private HttpRequester request; //Apps123 HttpClient
	private String requestUrl;     //请求URL，加上传参内容即是具体url
	private String serverUrl;      //接口地址
	private LoadingDialog loadingDialog;
	private String tabContentId;
	private String customizeTabId; //模板化tabid
	
	private LinearLayout contentLayout;//主内容显示区
	
	private final int layoutType = 1;  //layout布局类型，默认为1
	
	
	/**
	 * Play button state: true while the auto-advance message chain is running.
	 */
	private boolean isPlaying = false ;
	
	/**
	 * onDestroy casts every value to Bitmap, so only Bitmaps may be stored here.
	 */
	HashMap<String, Object> bitmapCache = new HashMap<String, Object>();
	
	private Photo_GalleryLayout1_Detail_Zoom_Fragment zoomFragment;
	
	public Photo_GalleryLayout1_Detail_Fragment(){
	  
	}
	
	
	/**
	 * position is the pager index, which equals the list index because showView adds one view per
	 * entry. Autoplay is stopped so the pager does not move while the zoom page is on top; the
	 * zoom fragment reads the "url" argument.
	 */
	@Override
	public void didClick(View v, int position) {
		PhotoGalleryDetailVO detailVO = showInfo.getPhotoGalleryDetailVOList().get(position);
		if(detailVO!=null){
			autoPlayHandler.removeMessages(1);
			zoomFragment = new Photo_GalleryLayout1_Detail_Zoom_Fragment(this, 0);
			Bundle b = new Bundle();
			b.putString("url", detailVO.getPictureURL());
			b.putString("showTitle", showInfo.getTitle());
			zoomFragment.setArguments(b);
			pushNext(zoomFragment, true);
		}
		
	}
	
	/**
	 * Network failure: the content area is hidden and the no-network state is shown.
	 */
	@Override
	public void httpRequestDidFail(HttpRequester client, String url) {
		onCancelLoadingDialog();
		emptyView.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		emptyView.setNotNetShow();
	}
	
	/**
	 * An empty reply only dismisses the dialog. If parsing throws, showInfo keeps its earlier
	 * value, normally null on the first load, and the empty-content view is shown instead.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester client, String url, String content) {
		onCancelLoadingDialog();
		if(!TextUtils.isEmpty(content) && content!=null){			
			try {
				showInfo = PhotoDetailShowInfor.createFromJSON(AppsUtils.subStringToJSONObject(content));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(showInfo!=null&&showInfo.getPhotoGalleryDetailVOList().size()>0){
				showView();
			}else{
				contentLayout.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	}
	
	/**
	 * 初始化数据，加载具体内容
	 */
	public void initData(){
		// The requester is created once and reused for later loads.
		if(null==request){
			request = new HttpRequester(getActivity());
		}
		Map<String,String> params = new HashMap<String,String>();
		params.put("customizeTabId", customizeTabId);
		params.put("tabContentId", tabContentId);
		params.put("jsoncallback", "apps123callback");
		// serverUrl must already be set; onCreateView assigns it before initData runs.
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoGallery.action").toString();
		if(loadingDialog!=null){
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		// This fragment is the listener, so the reply arrives in httpRequestDidFinish or
		// httpRequestDidFail.
		request.post(this, requestUrl, params);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_photo_gallery_layout1_detail_back:
			autoPlayHandler.removeMessages(1);
			navigationFragment.pop();
			break;
		case R.id.show_photo_gallery_layout1_detail_prev:
			showPre();
			break;
		case R.id.show_photo_gallery_layout1_detail_next:
			showNext();
			break;
			
		// The first press schedules the first tick 3000 ms later. Because the handler reposts
		// itself, removeMessages(1) is the only way to end the chain.
		case R.id.show_photo_gallery_layout1_detail_play:
			if(!isPlaying){
				isPlaying = true ;
				playButton.setText(resources.getString(R.string.stop));
				autoPlayHandler.sendEmptyMessageDelayed(1, 3000);
			}else {
				isPlaying = false;
				playButton.setText(resources.getString(R.string.play));
				autoPlayHandler.removeMessages(1);
			}
			
			break;
		default:
			break;
		}
		
	}
	/**
	 * Runs again when the fragment returns from the zoom page, so every view reference is looked
	 * up fresh here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout1_detail, container,false);
		context = getActivity();
		//获取从上级页面（第一级）传过来的数据，并用该数据进行请求
		tabContentId = getArguments().getString("tabContentId");
		customizeTabId = getArguments().getString("customizeTabId");
		// A new list is made on each view creation, so showView adds pages to an empty list
		// instead of duplicating them.
		imageViews = new ArrayList<AppsImageView>();
		pageAdapter = new AppsShowPageAdapter(context, imageViews);
		pageAdapter.setAppsShowImageViewListener(this);
		emptyView = (AppsEmptyView) contentView.findViewById(R.id.show_photo_gallery_layout1_detail_emtyView);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.show_photo_gallery_layout1_detail_content);
		resources = context.getResources();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		viewPager = (ViewPager) contentView.findViewById(R.id.show_photo_gallery_layout1_detail_image_viewPager);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);
		prevButton = (TextView) contentView.findViewById(R.id.show_photo_gallery_layout1_detail_prev);
		nextButton = (TextView) contentView.findViewById(R.id.show_photo_gallery_layout1_detail_next);
		playButton = (TextView) contentView.findViewById(R.id.show_photo_gallery_layout1_detail_play);
		backButton= (TextView) contentView.findViewById(R.id.show_photo_gallery_layout1_detail_back);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		resources = getResources();
		
		// If data is already loaded, for example after popping back from the zoom page, the pages
		// are rebuilt from it with no request.
		if(showInfo!=null&&showInfo.getPhotoGalleryDetailVOList().size()>0){
			showView();
		}else{
			initData();
		}
		return contentView;
	}
	/**
	 * Pending ticks are removed so the handler does not touch the pager after the fragment is
	 * gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		for(Map.Entry<String, Object> entry : bitmapCache.entrySet()){ 
			Bitmap bitmap = (Bitmap) entry.getValue();
			if(bitmap != null && !bitmap.isRecycled()){
				Log.i("gg", "recycle3");
				bitmap.recycle();
			}
		}
		autoPlayHandler.removeMessages(1);
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	/**
	 * currentPage is stored so onResume and a later showView restore the same page. Example:
	 * position 2 of 5 photos gives the suffix "3/5".
	 */
	@Override
	public void onPageSelected(int position) {
		refreshView(position);
		currentPage = position;
		setTitle((showInfo.getTitle()+String.format("%d/%d", position+1,showInfo.getPhotoGalleryDetailVOList().size())));
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if(showInfo!=null&&showInfo.getPhotoGalleryDetailVOList().size()>0){
			setTitle((showInfo.getTitle()+String.format("%d/%d", currentPage+1,showInfo.getPhotoGalleryDetailVOList().size())));
		}
	}
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	private int startIndex = 0 ;
	/**
	 * Greys out the button that cannot move and shows the other in white. With 5 photos at
	 * position 4, prev is white and next is grey; with a single photo both are grey.
	 */
	public void refreshView(int position){
		if(showInfo!=null&&showInfo.getPhotoGalleryDetailVOList().size()>0){
			if(showInfo.getPhotoGalleryDetailVOList().size()==1){
				nextButton.setTextColor(resources.getColor(R.color.breif_content));
				prevButton.setTextColor(resources.getColor(R.color.breif_content));
			} else if(showInfo.getPhotoGalleryDetailVOList().size()>1&&position==0){
				prevButton.setTextColor(resources.getColor(R.color.breif_content));	
				nextButton.setTextColor(resources.getColor(R.color.white));
			}else if(showInfo.getPhotoGalleryDetailVOList().size()>1&&position==showInfo.getPhotoGalleryDetailVOList().size()-1){
				prevButton.setTextColor(resources.getColor(R.color.white));
				nextButton.setTextColor(resources.getColor(R.color.breif_content));
			}else if(showInfo.getPhotoGalleryDetailVOList().size()>1){
				nextButton.setTextColor(resources.getColor(R.color.white));
				prevButton.setTextColor(resources.getColor(R.color.white));
			}
		}
	}
	
	/**
	 * Stops at the last photo, unlike autoplay, which wraps.
	 */
	public void showNext(){
		int index =viewPager.getCurrentItem();
		if(index<(showInfo.getPhotoGalleryDetailVOList().size()-1)){
			viewPager.setCurrentItem(index+1);
		}
	}
	/**
	 * Stops at the first photo.
	 */
	public void showPre(){
		int index =viewPager.getCurrentItem();
		if(index>0){
			viewPager.setCurrentItem(index-1);
		}
	}
	private int currentPage = 0 ; 
	/**
	 * Builds the pages from showInfo, then moves the pager to currentPage and updates the button
	 * colours.
	 */
	public void showView(){
		if(showInfo!=null&&showInfo.getPhotoGalleryDetailVOList().size()>0){
			
			try {
				setTitle((showInfo.getTitle()+String.format("%d/%d", currentPage+1,showInfo.getPhotoGalleryDetailVOList().size())));
				// Every entry gets a view, even when it is null or has no URL, so page indexes
				// stay aligned with list indexes; only entries with a URL start loading.
				for(int i = 0; i < showInfo.getPhotoGalleryDetailVOList().size(); i ++)
				{
					AppsImageView imageView = new AppsImageView(context);
					if(showInfo.getPhotoGalleryDetailVOList().get(i)!=null&&!TextUtils.isEmpty(showInfo.getPhotoGalleryDetailVOList().get(i).getPictureURL())){
						imageView.startLoadImage(showInfo.getPhotoGalleryDetailVOList().get(i).getPictureURL());
					}
					imageViews.add(imageView);
				}
				if(imageViews.size() > 0)
				{
					pageAdapter.setCount(imageViews);
					setTitle((showInfo.getTitle()+String.format("%d/%d", 1,showInfo.getPhotoGalleryDetailVOList().size())));
					viewPager.setCurrentItem(currentPage);
					refreshView(currentPage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}
		
	}
	
	
	
	/**
	 * Package-visible so AutoPlayHandler can repost to it; viewPager below is package-visible for
	 * the same reason.
	 */
	final Handler  autoPlayHandler =  new AutoPlayHandler(this);
	ViewPager  viewPager ;
	private TextView prevButton;
	private TextView nextButton;
	private TextView playButton;
	private TextView backButton;

}
