/*
 * Shows one image with touch zooming. onCreateView reads url and customizeTabId from the
 * arguments, attaches an ImageZoomTouchListener to the ImageView, and starts a ZoomImageLoadTask
 * for that url. Both constructors also call initViewShow, but it returns at once there because
 * imageView is assigned only in onCreateView. The LoadingDialog gets this fragment as its cancel
 * listener, and cancelling just dismisses it.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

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
public class Flexi_Form_BaseSharedDetail_ZoomImageFragment extends AppsNormalFragment implements LoadingCancelListener {
	/**
	 * Folder path built from the external storage root.
	 */
	public static final String PHOTO_DIR = Environment
			.getExternalStorageDirectory() + "/photosShow"; // 本地的图片获存储路径
	private ImageView imageView;
	private String url,tabId;
	Context context;
	Bitmap bitmap;
	int screenWidth;
	protected LoadingDialog loadingDialog;
	public Flexi_Form_BaseSharedDetail_ZoomImageFragment(AppsRootFragment fragment,int containerId) {
		super(fragment, containerId);
		initViewShow();
	}
	
	public Flexi_Form_BaseSharedDetail_ZoomImageFragment() {
		super();
		initViewShow();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_shareddetail_zoomimagefragment, container,false);
		context = getActivity();
    	screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		imageView = (ImageView) view.findViewById(R.id.flexiform_detail_zoom_image_base);
		url = getArguments().getString("url");
		tabId = getArguments().getString("customizeTabId");
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
    	imageView.setOnTouchListener(new ImageZoomTouchListener());
		initViewShow();		
		return view;
	}
	
	/**
	 * Starts a load only after onCreateView has set imageView; url must already be read by then,
	 * because it is passed straight to the task.
	 */
	public void initViewShow() {
		if (imageView == null)
			return;
		new ZoomImageLoadTask(this, imageView).execute(url);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The title comes from the arguments on every resume.
		setTitle((String) getArguments().get("title"));
	}
}
