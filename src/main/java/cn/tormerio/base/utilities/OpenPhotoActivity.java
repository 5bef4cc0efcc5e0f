/*
 * Full-screen activity that shows the image named by the launching Intent's data URI in a zoomable
 * ImageViewTouch. onCreate builds the layout, dims the nav bar background, and wires the back
 * button and the single-tap listener. It then resolves the URI to a file path and finally calls
 * initViewShow, which starts ImageLoadTask2. initViewShow needs imageView to be assigned already,
 * so that call must stay last.
 */
package cn.tormerio.base.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class OpenPhotoActivity extends Activity implements LoadingCancelListener {

	
	Context context;
	private LinearLayout titleBar;
	private Resources resources;
	
	// 标题栏
	LinearLayout navBar;

	// 缩放中的图片
	private ImageViewTouch imageView;

	Bitmap bitmap;

	String path;
	Uri uri;

	public void initViewShow() {
		imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
		new ImageLoadTask2(this, imageView).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is set, so it stays ahead of
		// setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_message_center_base_photo_viewer);
		
		context = this;
		resources = context.getResources();
		
		// 设置标题栏
		titleBar = (LinearLayout) findViewById(R.id.mbase_show_title_relativelayout);
		AppsUtils.initTabBar(titleBar, context);
		
		navBar = (LinearLayout) findViewById(R.id.navbar);

		// 获得标题栏的背景并设置透明度
		Drawable draw = navBar.getBackground();

		// Alpha is on a 0-255 scale, so 60 leaves the bar about 24% opaque.
		draw.setAlpha(60);

		// 返回
		ImageView backBtn = (ImageView) findViewById(R.id.back_but);
		backBtn.setOnClickListener(new CloseActivityClickListener(
				OpenPhotoActivity.this));

		imageView = (ImageViewTouch) findViewById(R.id.openfile_view);

		uri = getIntent().getData();
		// getData returns null when the Intent carries no data URI, and that null is what gets
		// passed on here.
		path = AppsUtils.getPathFromMediaContent(context, uri);

		imageView.setSingleTapListener(new TapToggleListener(this));

		initViewShow();
	}
	
	@Override
	public void onCancelLoadingDialog() {

	}
}
