/*
 * Shows one picture full screen for zooming. onCreateView reads "url" and "showTitle" from the
 * arguments set by the detail fragment, attaches an ImageZoomTouchListener to the image view and
 * starts a ZoomImageLoader with the URL. onResume then sets the page title to showTitle.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.annotation.SuppressLint;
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
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

@SuppressLint("ValidFragment")
public class Photo_GalleryLayout6_Detail_Zoom_Fragment extends AppsNormalFragment implements
		LoadingCancelListener {
	/**
	 * 照片存放目录
	 */
	public static final String photoDirectory = Environment
			.getExternalStorageDirectory() + "/photosShow";
	/**
	 * 显示大图片
	 */
	private ImageView zoomView;

	/**
	 * 上下文
	 */
	Context context;

	/**
	 * 屏幕的宽度
	 */
	int screenWidth;

	/**
	 * bitmap
	 */
	Bitmap bitmap;

	/**
	 * uri
	 */
	private String pictureUrl;

	/**
	 * title
	 */
	private String showTitle;

	/**
	 * 正在加载中
	 */
	protected LoadingDialog loadingDialog;

	/**
	 * 构造方法
	 *
	 */
	public Photo_GalleryLayout6_Detail_Zoom_Fragment(AppsRootFragment parentFragment, int containerId){
		// The detail fragment passes itself as parent and 0 as container id.
		super(parentFragment, containerId);
	}

	/**
	 * 初始化
	 */
	public void initViewShow() {

		// Needs zoomView and pictureUrl to be set first, so it is called only at the end of
		// onCreateView; the URL goes to execute as a single-element array.
		ZoomImageLoader loader = new ZoomImageLoader(this, zoomView);
		loader.execute(new String[] { pictureUrl });
	}

	/**
	 * 
	 * 隐藏等待框
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	/**
	 * 给Fragment创建View
	 * 
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View outerView = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_layout6_detail_zoom,
				container, false);
		context = this.getActivity();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		zoomView = (ImageView) outerView
				.findViewById(R.id.photo_gallery_tab_level1_layout6_zoom_touch_view);
		pictureUrl = getArguments().getString("url");
		showTitle=getArguments().getString("showTitle");
		// The dialog is created here and dismissed through onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);

		// The zoom touch handling is attached before the load starts, so it is in place whenever
		// the picture appears.
		zoomView.setOnTouchListener(new ImageZoomTouchListener());

		initViewShow();

		return outerView;
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		setTitle(showTitle);

	}
}
