/*
 * Shows one gallery picture full screen with touch zoom. onCreateView reads the url and showTitle
 * arguments set by the gallery fragment, measures the screen width, creates the loading dialog and
 * starts an ImageLoadTask, which caches the file under SAVE_DIR and writes back into this
 * fragment's bitmap and dialog. onResume sets the page title.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout3;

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
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

@SuppressLint("ValidFragment")
public class Photo_GalleryLayout3_Detail_Zoom_Fragment extends AppsNormalFragment implements LoadingCancelListener
{
	Context context;

	/**
	 * Shown and dismissed by ImageLoadTask through this field.
	 */
	protected LoadingDialog loadingDialog;

	private String imageUrl;

	/**
	 * Width that ImageLoadTask scales the picture to.
	 */
	int screenWidth;

	private String title;

	private ImageView zoomImageView;

	/**
	 * Set by ImageLoadTask once the picture has loaded.
	 */
	Bitmap bitmap;

	/**
	 * Cache folder on external storage; ImageLoadTask creates it when missing.
	 */
	public final static String SAVE_DIR = Environment.getExternalStorageDirectory()+"/photosShow";

	public  Photo_GalleryLayout3_Detail_Zoom_Fragment(AppsRootFragment root, int i)
	{
		super(root, i);
	}

	public void initViewShow()
	{
		new ImageLoadTask(this,zoomImageView).execute(new String[]{imageUrl});
	}
	
	public void onCancelLoadingDialog()
	{
		if(loadingDialog!=null)
		loadingDialog.dismiss();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout3_detail_zoom, container, false);
		context = getActivity();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		zoomImageView = (ImageView) view.findViewById(R.id.photo_gallery_tab_level1_layout3_zoom_touch_view);
		imageUrl = this.getArguments().getString("url");
		title = this.getArguments().getString("showTitle");
		// Must exist before initViewShow, because the task's onPreExecute shows it.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog,this);
		zoomImageView.setOnTouchListener(new ImageZoomTouchListener());
		initViewShow();
		return view;

	}

	public void onDestroy()
	{
		super.onDestroy();
	}

	public void onResume()
	{
		super.onResume();
		setTitle(title);
	}

}
