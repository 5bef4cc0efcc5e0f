/*
 * A horizontally scrolling strip with a left and a right arrow area. The constructors inflate the
 * layout, load both arrow images from local assets and route clicks on the arrow containers to
 * this view, which forwards them to the ChooseViewClickListener set through
 * SetAppsChooseViewClickListent. The middle content is the AppsLayout returned by getAppsLayout,
 * and ScrollTo shifts the scroll view by a relative amount.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsBaseView;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.lang.ref.SoftReference;

public class AppsChooseView extends AppsBaseView implements View.OnClickListener {

	/**
	 * Scrolls by i pixels from the current position, not to an absolute offset, so two calls with
	 * 100 move 200 pixels in all.
	 */
	public void ScrollTo(int i) {
		scrollView.scrollBy(i, 0);
	}

	public void SetAppsChooseViewClickListent(
			ChooseViewClickListener clickListent) {
		this.clickListener = clickListent;
	}

	public AppsLayout getAppsLayout() {
		return appsLayout;
	}

	private Resources resources;
	private View rootView;
	public ImageView leftImage;
	public ImageView rightImage;
	private Context context;
	public AppsLayout appsLayout;

	public HorizontalScrollView scrollView;
	public LinearLayout leftContainer;
	public LinearLayout rightContainer;
	/**
	 * May stay null, in which case arrow clicks are only logged.
	 */
	public ChooseViewClickListener clickListener;

	public AppsChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
		initView();
	}

	public AppsChooseView(Context context) {
		super(context);
		this.context = context;
		resources = this.context.getResources();
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootView = inflater.inflate(R.layout.base_layout_view, null);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		scrollView = (HorizontalScrollView) rootView
				.findViewById(R.id.horzonscrollview);
		leftImage = (ImageView) rootView.findViewById(R.id.left_image);
		rightImage = (ImageView) rootView.findViewById(R.id.rigth_image);
		appsLayout = (AppsLayout) rootView.findViewById(R.id.appslayout_view);
		leftContainer = (LinearLayout) rootView
				.findViewById(R.id.left_linearout);
		rightContainer = (LinearLayout) rootView
				.findViewById(R.id.rigth_linearout);

		leftContainer.setOnClickListener(this);
		rightContainer.setOnClickListener(this);

		// A null image leaves that arrow's background as the layout defines it.
		Bitmap leftBitmap = LocalImageStore.getInstance().getBitmap(context,
				"assets/projectinfo/www/css/arrow-class-left-01.png");
		if (leftBitmap != null) {
			this.leftImage.setBackgroundDrawable(new BitmapDrawable(leftBitmap));
		}

		Bitmap rigthBitmap = LocalImageStore.getInstance().getBitmap(context,
				"assets/projectinfo/www/css/arrow-class-left-02.png");
		if (rigthBitmap != null) {
			this.rightImage
					.setBackgroundDrawable(new BitmapDrawable(rigthBitmap));
		}

		this.addView(rootView, lp);
	}

	@Override
	public void onClick(View arg0) {
		// The ids are those of the containers, so the listener receives the container view, not
		// the arrow image.
		switch (arg0.getId()) {
		case R.id.left_linearout:
			Log.i("gg", "left_image");
			if (clickListener != null) {
				clickListener.leftImageClick(arg0);
			}
			break;
		case R.id.rigth_linearout:
			Log.i("gg", "rigth_image");
			if (clickListener != null) {
				clickListener.RigthImageClick(arg0);

			}
			break;

		default:
			break;
		}
	}

	/**
	 * The bitmap is wrapped in a soft reference and read back at once, so the new drawable holds
	 * its own strong reference and clearing the soft reference afterwards leaves the shown image
	 * intact. A null bitmap or a missing view does nothing.
	 */
	public void setLeftImageViewBreakGroud(Bitmap bitmap) {

		if (bitmap != null && leftImage != null) {
			SoftReference<Bitmap> imageRef = new SoftReference<Bitmap>(
					bitmap);
			leftImage.setBackgroundDrawable(new BitmapDrawable(
					imageRef.get()));
			imageRef.clear();
		}

	}

	/**
	 * Same as the left version, for the right arrow image.
	 */
	public void setRigthImageViewBreakGroud(Bitmap bitmap) {

		if (bitmap != null && rightImage != null) {
			SoftReference<Bitmap> imageRef = new SoftReference<Bitmap>(
					bitmap);
			rightImage.setBackgroundDrawable(new BitmapDrawable(imageRef
					.get()));
			imageRef.clear();
		}
	}
}
