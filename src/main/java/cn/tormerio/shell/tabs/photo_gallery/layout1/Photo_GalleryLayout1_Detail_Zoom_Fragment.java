/*
 * Shows one photo full-size with touch zooming. onCreateView reads the "url" argument, prepares
 * the loading dialog, and starts ZoomImageLoadTask. That task shows and dismisses the dialog,
 * stores the bitmap here, and fits it to screenWidth. The title is a fixed string set on resume.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout1;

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
public class Photo_GalleryLayout1_Detail_Zoom_Fragment extends AppsNormalFragment implements LoadingCancelListener   {
	
	private ImageView zoomImageView;
	/**
	 * Disk cache directory on external storage, which ZoomImageLoadTask reads and writes.
	 */
	public static final String photoCacheDir = Environment.getExternalStorageDirectory()+"/photosShow";
	private String title;
	private String imageUrl;
	int screenWidth;

	@SuppressLint("ValidFragment")
	public Photo_GalleryLayout1_Detail_Zoom_Fragment(AppsRootFragment arg0, int containerId) {
		super(arg0, containerId);
	}
	Context context;
	protected LoadingDialog loadingDialog;
	
	Bitmap bitmap;
	public void initViewShow(){
		new ZoomImageLoadTask(this, zoomImageView).execute(new String[] { imageUrl });
	}
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout1_detail_zoom, container, false);
		context = getActivity();
		// Screen width in pixels, which the load task uses to scale the image to fill the width.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
				
		zoomImageView = (ImageView) v.findViewById(R.id.photo_gallery_tab_level1_layout1_zoom_touch_view);
		imageUrl = getArguments().getString("url");
		title = "hiha";
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		zoomImageView.setOnTouchListener(new ImageZoomTouchListener());
		// Must run after zoomImageView and loadingDialog are set, because the task reads both.
		initViewShow();
	
		return v;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
		setTitle(title);
	}
	

}
