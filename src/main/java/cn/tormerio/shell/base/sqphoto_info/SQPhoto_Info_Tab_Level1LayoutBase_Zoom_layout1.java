/*
 * Full-screen view of one picture. onCreateView reads the "url" argument, measures the screen
 * width, attaches ImageZoomTouchListener and starts ZoomImageLoadTask with the image view.
 * refreshImage draws a bitmap through a matrix fitted to the screen width. The destroy and
 * low-memory hooks close the loading dialog and recycle the held bitmap.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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

public class SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1 extends AppsNormalFragment implements DialogBackListener, LoadingCancelListener {

	/**
	 * Built once when the class loads, from the external storage root.
	 */
	public static final String SHOW_DIR = Environment.getExternalStorageDirectory() + "/photosShow";

	protected LoadingDialog loadingDialog;
	private int screenWidth;

	/**
	 * view 和 context 和bitmap
	 */
	private ImageView imageView;

	/**
	 * Recycled and set to null in onDestroy and onLowMemory while it is still live.
	 */
	Bitmap bitmap;

	/**
	 * 其他变量
	 */
	Context context;
	String imageUrl;

	public SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1(AppsRootFragment root, int containerId) {
		super(root, containerId);
	}

	@Override
	public void callBack() {
		// Pressing back on the loading dialog pops this fragment off the navigation stack.
		navigationFragment.pop();
	}

	public void initViewShow() {
		ZoomImageLoadTask zoomImageLoadTask = new ZoomImageLoadTask(this, imageView);
		zoomImageLoadTask.execute(imageUrl);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int layId = R.layout.fragment_base_sqphoto_info_tab_zooml_view;
		View view;
		view = inflater.inflate(layId, container, false);
		context = this.getActivity();

		// Pixel width that refreshImage scales each bitmap to.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

		imageView = (ImageView) view.findViewById(R.id.sq_base_zoom_touch_view);

		imageUrl = this.getArguments().getString("url");

		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);



		loadingDialog.setAppsLoadingDialogBackInterfaceListen(this);

		imageView.setOnTouchListener(new ImageZoomTouchListener());

		initViewShow();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		onCancelLoadingDialog();
		imageView.setVisibility(View.GONE);
		imageView.setBackgroundDrawable(null);
		imageView = null;
		// The isRecycled check keeps the bitmap from being recycled twice.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public void onDestroyView() {
		onCancelLoadingDialog();
		super.onDestroyView();

	}

	@Override
	public void onLowMemory() {
		onCancelLoadingDialog();
		imageView.setVisibility(View.GONE);
		imageView.setBackgroundDrawable(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onLowMemory();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 因为要支持对Bitmap的Matrix变换，所以需要手动去刷新imageView显示出来的bitmap，而不是通过imageLoader之类的框架去装载一张图片。
	 * 图片按屏幕宽度缩放并垂直居中。
	 * 
	 * @param imageView
	 *            需要刷新的imageView
	 * @param bitmap
	 *            需要显示的图片
	 * @param limitWidthOnly
	 *            未使用
	 */
	public void refreshImage(ImageView imageView, Bitmap bitmap, boolean limitWidthOnly) {
		// Scale factor that maps the bitmap width to the screen width.
		float scale = (float) screenWidth / bitmap.getWidth();
		imageView.setImageBitmap(bitmap);

		Matrix matrix = new Matrix();
		// 设置 matrix 为 imageView现在的 imageView Matrix
		matrix.set(imageView.getImageMatrix());
		int scaleHeight = (int) (bitmap.getHeight() * scale);
		matrix.postScale(scale, scale, 0, 0);
		// Centres the image vertically. For example, a 720 px screen and a 360x480 bitmap give
		// scale 2.0 and height 960, and a 1200 px tall view gets an offset of (1200-960)/2 = 120.
		// An image taller than the view gets a negative offset.
		matrix.postTranslate(0, (imageView.getHeight() - scaleHeight) / 2);
		imageView.setImageMatrix(matrix);
	}
}
