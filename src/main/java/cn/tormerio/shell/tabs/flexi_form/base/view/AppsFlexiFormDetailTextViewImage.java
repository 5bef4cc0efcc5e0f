/*
 * Form cell that shows a label and an image; tapping the image opens the zoom fragment with the
 * image URL and a title. Both constructors inflate the layout at once, so SetContentTitle can be
 * called right after construction. SetContentTitle starts an asynchronous load through ImageLoader
 * and also sets the view background from the file named after the image's last path segment. The
 * title passed to the zoom screen comes only from setTitle, not from SetContentTitle.
 */
package cn.tormerio.shell.tabs.flexi_form.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormBaseView;
import cn.tormerio.shell.tabs.flexi_form.base.Flexi_Form_BaseSharedDetail_ZoomImageFragment;

////////////////////////////////////////////////////////////////
// 类功能：文本加图片的表单格
////////////////////////////////////////////////////////////////
public class AppsFlexiFormDetailTextViewImage extends AppsFlexiFormBaseView implements View.OnClickListener
{
	/** Flexi Form表单 */
	private FlexiForm flexiForm2;
	
	private TextView titleView;
	
	private ImageView imageView;
	
	/** 内容视图 */
	private View contentView;
	
	private Context context;
	
	/** 图片加载器 */
	private ImageLoader loader = new ImageLoader();
	
	private String url,title;
	
	public AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
	
	public AppsFlexiFormDetailTextViewImage(Context context)
	{
		super(context);
		this.context = context;
		this.initView();
	}
	
	public AppsFlexiFormDetailTextViewImage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		this.initView();
	}
	
	/**
	 * A null or empty image string leaves url unset, and onClick then ignores taps on the image.
	 */
	public void SetContentTitle(String title,String image)
	{
		this.titleView.setText(title + "  :");
		if (!TextUtils.isEmpty(image))
		{
			this.url = image;
			this.imageView.setTag(0);
			this.loader.FlexiFormsynImage(this.context,image, 0, this.imageView, true, new DetailImageLoadCallback(this));
			// The cache name is the part of the URL after the last slash, so ".../a.png" gives
			// "a.png".
			String iamgeCachePath = image.substring(image.lastIndexOf("/")+1,image.length());
			Bitmap bitmap = BitmapUtils.readPictureFroSDK(iamgeCachePath,1);
			this.imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}		
	}
	
	public void initView()
	{
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		
		this.flexiForm2 = new FlexiForm();
		
		this.contentView = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_detail_textview_image_view, null);
		
		this.titleView = (TextView) this.contentView.findViewById(R.id.apps_flexiform_txtdetail_textview);
		
		this.imageView = (ImageView) this.contentView.findViewById(R.id.apps_flexiform_txtdetail_imge);
		
		this.imageView.setOnClickListener(this);
		
		this.addView(this.contentView, params);
		
	}

	@Override
	public void onClick(View v) 
	{
		if(v == this.imageView)
		{
			if (TextUtils.isEmpty(this.url))
				return;
			
			Bundle bundle = new Bundle();
			bundle.putString("url", this.url);
			bundle.putString("title", this.title);
			// The context must be an AppsFragmentContainerActivity, or the cast throws. The zoom
			// fragment is pushed onto the current fragment's navigation stack, and its arguments
			// are attached right after the push.
			AppsFragment fragment = ((AppsFragmentContainerActivity) context).GetCurrentFragment();
			Flexi_Form_BaseSharedDetail_ZoomImageFragment newFragment = new Flexi_Form_BaseSharedDetail_ZoomImageFragment();
			fragment.navigationFragment.pushNext(newFragment, true);
			newFragment.setArguments(bundle);
		}
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
