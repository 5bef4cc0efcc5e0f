/*
 * Shows one picture, given by the "url" argument, with touch zooming. onCreateView attaches
 * ImageZoomTouchListener to the image view and then calls initViewShow, which starts a
 * BitmapLoadTask for that URL.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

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

/**
 * 
 * 图片放大显示界面
 * 
 * 
 */
@SuppressLint("ValidFragment")
public class Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment extends AppsNormalFragment implements LoadingCancelListener {
	int screenWidth;
	Context context;

	protected LoadingDialog loadingDialog;
	private ImageView imageView;
	Bitmap bitmap;
	private String url;
	
	
	/**
	 * A photosShow folder under the root of external storage.
	 */
	public static final String photosDir = Environment.getExternalStorageDirectory() + "/photosShow";
	
	/**
	 * Takes the fragment that opened this screen and a container id, both passed to
	 * AppsNormalFragment; the show fragment passes itself and 0.
	 */
	public Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment(AppsRootFragment pFrom, int containerId) {
		super(pFrom, containerId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tabs_photo_gallery_level2_layout1_zoom, container, false);
		context = getActivity();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		imageView = (ImageView) v.findViewById(R.id.photo_gallery_level2_layout1_zoomview);
		// The URL must be set in the arguments beforehand, because initViewShow reads it at the
		// end of this method.
		url = getArguments().getString("url");

		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog,this);

		imageView.setOnTouchListener(new ImageZoomTouchListener());
		
		initViewShow();
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public void initViewShow() {
		new BitmapLoadTask(Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment.this, imageView).execute(new String[] { url });
	}

}
