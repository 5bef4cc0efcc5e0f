/*
 * Shows one picture at full size with pinch-zoom touch handling. onCreateView reads the picture
 * URL and a title from the arguments, attaches an ImageZoomTouchListener to the image view, then
 * starts an ImageLoadTask for that URL. onResume sets the page title to the gallery title passed
 * in.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class Photo_GalleryLayout5_Detail_Zoom_Fragment extends AppsNormalFragment implements LoadingCancelListener{

	// 图片目录路径
	public static final String photoSaveDir = Environment
			.getExternalStorageDirectory() + "/photosShow";

	protected LoadingDialog loadingDialog;

	Bitmap bitmap;

	/**
	 * Screen width in pixels from the default display, read in onCreateView.
	 */
	int screenWidth;

	// 图片url路径
	private String imageUrl;

	Context context;

	// 图片显示
	private ImageView zoomImageView;

	// 标题
	private String showTitle;

	/**
	 * containerId is passed through to the base fragment; callers in this package pass 0.
	 */
	public Photo_GalleryLayout5_Detail_Zoom_Fragment(AppsRootFragment f,int containerId) {
		super(f,containerId);
	}

	// 加载页面
	public void initViewShow() {
		// Needs zoomImageView and imageUrl to be set first, so it runs at the end of onCreateView.
		final ImageLoadTask imageLoadTask = new ImageLoadTask(this,zoomImageView);
		imageLoadTask.execute(new String[] { this.imageUrl });
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_layout5_detail_zoom,
				container, false);

		context = getActivity();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth(); 
		zoomImageView = (ImageView) rootView
				.findViewById(R.id.photo_gallery_tab_level1_layout5_zoom_touch_view);

		this.imageUrl = getArguments().getString("url");
		this.showTitle = getArguments().getString("showTitle");

		// Created with this fragment as its cancel listener; onCancelLoadingDialog dismisses it
		// when it exists.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog,this);
		// 对图片进行缩放手势
		zoomImageView
				.setOnTouchListener(new ImageZoomTouchListener());

		// 加载图片
		initViewShow();

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(showTitle);
	}

}
