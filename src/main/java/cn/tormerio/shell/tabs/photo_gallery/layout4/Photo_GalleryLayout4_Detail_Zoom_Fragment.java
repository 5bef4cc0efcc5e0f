/*
 * Shows one photo full screen with pinch zoom. Its parent creates it with the picture URL and
 * title in its arguments. onCreateView reads them and configures the ImageViewTouch. It then asks
 * the shared ImageLoader to load the URL into the view, caching in memory and on disk and showing
 * a default drawable on failure. onResume sets the page title.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * 图片查看
 *
 */
@SuppressLint("ValidFragment") public class Photo_GalleryLayout4_Detail_Zoom_Fragment extends AppsNormalFragment {
	
	private ImageViewTouch zoomImageView;	//缩放图片
	
	/**
	 * The parent fragment and container id go to AppsNormalFragment; the gallery passes 0 as the
	 * id.
	 */
	@SuppressLint("ValidFragment") public Photo_GalleryLayout4_Detail_Zoom_Fragment(AppsRootFragment fragment, int containerId) {
		super(fragment, containerId);
	}
	
	
	private String photoUrl;		//图片地址
	
	private int screenWidth;						//屏幕宽度
	/**
	 * Built once, when the class loads, from the external storage root.
	 */
	public final static String photosShowDirectory = Environment.getExternalStorageDirectory() + "/photosShow";	//图片目录
	
	private Context context;
	private String showTitle;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout4_detail_zoom, container, false);
		context =getActivity();
		// Width of the default display in pixels, read once when the view is created.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		zoomImageView = (ImageViewTouch) view.findViewById(R.id.photo_gallery_tab_level1_layout4_zoom_touch_view);
		// Arguments must be set before the view is created, as the gallery's didClick does, or
		// getArguments() returns null here.
		photoUrl = getArguments().getString("url");
		showTitle = getArguments().getString("showTitle");
		// FIT_IF_BIGGER scales down only images larger than the view and leaves smaller ones at
		// their own size.
		zoomImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
		
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnFail(R.drawable.defult_big).cacheOnDisc(true).build();
		zoomImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Loading is asynchronous, and the listener receives the progress callbacks. The fallback
		// image on failure comes from the options built above.
		ImageLoader.getInstance().displayImage(photoUrl, zoomImageView, options, new ImageLoadListener(this)); //詳情圖片
		return view;
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Set here rather than in onCreateView so the title is restored each time this fragment
		// comes back into view.
		setTitle(showTitle);
		
	}
	
}
