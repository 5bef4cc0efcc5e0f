/*
 * Shows one image for zooming. onCreateView inflates the layout, reads the image URL from the
 * arguments, attaches an ImageZoomTouchListener and starts an ImageLoadTask with the ImageView and
 * that URL. A loading dialog is created with this fragment as its cancel listener, so cancelling
 * it dismisses the dialog.
 */
package cn.tormerio.shell.home_page.layout23;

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
public class Home_PageLayout23FragmentDetailImage_Zoom extends AppsNormalFragment implements LoadingCancelListener {
	/**
	 * 展示图片的路径
	 */
	public static final String PHOTO_DIR = Environment.getExternalStorageDirectory() + "/photosShow";

	/**
	 * Android needs a public no-argument constructor to recreate the fragment.
	 */
	public Home_PageLayout23FragmentDetailImage_Zoom() {
	}

	@SuppressLint("ValidFragment")
	public Home_PageLayout23FragmentDetailImage_Zoom(AppsRootFragment rootFragment, int containerId) {
		super(rootFragment, containerId);
	}

	/** 图片放大控件_imageview */
	private ImageView zoomView;

	Bitmap bitmap;

	int screenWidth; // 屏幕宽度

	Context context;

	/** 图片放大Task */
	public void initViewShow() {
		// Needs zoomView and imageUrl, both assigned in onCreateView before this is called.
		new ImageLoadTask(this, zoomView).execute(imageUrl);
	}

	private String imageUrl;

	protected LoadingDialog loadingDialog;

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_home_page_layout23_zoom, container, false);

		context = getActivity();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

		zoomView = (ImageView) v.findViewById(R.id.homepage23_zoomview);
		// The caller must put the image URL into the fragment arguments under the key
		// mHomaPageArrays.
		imageUrl = getArguments().getString("mHomaPageArrays");
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);

		zoomView.setOnTouchListener(new ImageZoomTouchListener());

		initViewShow();
		return v;
	}
}
