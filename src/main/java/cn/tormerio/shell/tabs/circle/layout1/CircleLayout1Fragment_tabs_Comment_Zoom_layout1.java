/*
 * Shows one image full screen with touch zooming. onCreateView reads the url and showTitle
 * arguments, puts a zoom touch listener on the image view and starts ZoomImageTask with the URL.
 * Pressing back on the loading dialog pops the navigation stack. onDestroy and onLowMemory dismiss
 * the dialog, hide the view and recycle the bitmap when it is set and not yet recycled.
 */
package cn.tormerio.shell.tabs.circle.layout1;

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
import cn.tormerio.base.views.DialogBackListener;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class CircleLayout1Fragment_tabs_Comment_Zoom_layout1 extends AppsNormalFragment implements DialogBackListener,LoadingCancelListener{
	Context context; 
	int screenWidth;
	private ImageView imageView;
	private String imageUrl;
	/**
	 * Resolved once when the class loads, as a path under the external storage root.
	 */
	public final static String  photoDirectory = Environment.getExternalStorageDirectory()+"/photosShow";
	Bitmap bitmap;
	protected LoadingDialog loadingDialog;
	private String title;
	
	/**
	 * The detail screen passes its navigation fragment and container id 0.
	 */
	public CircleLayout1Fragment_tabs_Comment_Zoom_layout1(AppsRootFragment navigationFragment, int containerId) {
		super(navigationFragment, containerId);
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(title);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_circle_layout1_comment_zoom, container,false);
		context = this.getActivity();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		imageView = (ImageView) view.findViewById(R.id.circle_zoom_touch_view);
		imageUrl = getArguments().getString("url");
		title = getArguments().getString("showTitle");
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		loadingDialog.setAppsLoadingDialogBackInterfaceListen(this);
		// The listener handles pinch zoom and dragging directly on the image view.
		imageView.setOnTouchListener(new ImageZoomTouchListener());
		initViewShow();
		return view;
	}

	public void initViewShow(){	
				// The task gets this fragment and the target view together with the URL to load.
				new ZoomImageTask(this, imageView).execute(imageUrl);
	}
	
	@Override
	public void onDestroyView() {
		onCancelLoadingDialog();
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unlike onLowMemory, this also drops the view reference, since the fragment is finished.
		onCancelLoadingDialog();
		imageView.setVisibility(View.GONE);
		imageView.setBackgroundDrawable(null);
		imageView = null;
		if(bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
			bitmap =null;
		}
	}
	@Override
	public void onLowMemory() {
		onCancelLoadingDialog();
		imageView.setVisibility(View.GONE);
		imageView.setBackgroundDrawable(null);
		if(bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
			bitmap =null;
		}
		super.onLowMemory();
	}
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void callBack() {
		// Back on the loading dialog leaves the screen rather than only closing the dialog.
		this.navigationFragment.pop();
	}
}
