/*
 * Shows one picture, given by the "url" argument, in an ImageView that responds to touch through
 * ImageZoomTouchListener. onCreateView reads the argument, creates the loading dialog and attaches
 * the touch listener. It then starts an ImageLoadTask with this fragment, the view and the URL.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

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
 * @Description 描述：局部放大图片
 */
@SuppressLint("ValidFragment")
public class Photo_Gallery_Level2_Layout2_Detail_Zoom_Fragment extends
		AppsNormalFragment implements LoadingCancelListener {
	private ImageView zoomView;
	private String imageUrl;
	int screenWidth;
	Context context;
	Bitmap bitmap;
	protected LoadingDialog loadingDialog;
	public static final String PHOTOS_DIRECTORY = Environment
			.getExternalStorageDirectory() + "/photosShow";

	/**
	 * The parent fragment and leftRight value go straight to AppsNormalFragment; the gallery
	 * detail screen passes itself and 0.
	 */
	public Photo_Gallery_Level2_Layout2_Detail_Zoom_Fragment(
			AppsRootFragment parent, int leftRight) {
		super(parent, leftRight);
	}

	/**
	 * Needs zoomView and imageUrl to be set already, so it is called at the end of onCreateView.
	 */
	public void initViewShow() {
		// 开始加载图片
		new ImageLoadTask(this, zoomView).execute(imageUrl);
	}

	/**
	 * Dismisses the dialog only once onCreateView has created it.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_level2_layout2_detailzoom,
				container, false);
		context = getActivity();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		zoomView = (ImageView) view
				.findViewById(R.id.photo_gallery_level2_layout2_zoomview);
		Bundle bundle = getArguments();
		// Only "url" is read here; other arguments, such as the title, are ignored.
		imageUrl = bundle.getString("url");
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		zoomView.setOnTouchListener(new ImageZoomTouchListener());
		initViewShow();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
