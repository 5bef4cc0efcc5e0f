/*
 * Wraps an inflated product strip layout in an AppsBaseView and keeps handles to its AppsLayout
 * and horizontal scroll view, so callers can fill the layout and scroll the strip. Both
 * constructors run the same setup through initViews. A click listener can also be stored on the
 * view for later use.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsBaseView;
import cn.tormerio.base.views.AppsLayout;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class AppsProductsView extends AppsBaseView {

	private Resources resources;
	public HorizontalScrollView scrollView;
	public AppsLayout appsLayout;
	private Context context;
	private View rootView ;
	public ImageClickListener chooseClickListener;

	public AppsProductsView(Context context) {
		super(context);
		this.context = context;
		resources = this.context.getResources();
		initViews();
	}
	
	public AppsProductsView(Context context,AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		resources = this.context.getResources();
		initViews();
	}

	/**
	 * Inflates with a null root, so the root's own XML layout params are dropped; addView then
	 * applies the MATCH_PARENT params built here.
	 */
	private void initViews() {
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		rootView = mLayoutInflater.inflate(
				R.layout.base_products_view, null);
		appsLayout = (AppsLayout) rootView.findViewById(R.id.appslayout_view);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		scrollView = (HorizontalScrollView) rootView.findViewById(R.id.horzonscrollview);

		this.addView(rootView, params);
	}
	
	
	/**
	 * Scrolls to an absolute horizontal offset in pixels, not by a delta; for example
	 * ScrollTo(120) called twice leaves the strip at x = 120, and y always stays 0.
	 */
	public void ScrollTo(int position)
	{
		scrollView.scrollTo(position,0);
	}
	
	/**
	 * 设置左右点击监听器
	 * 
	 * @param imageClickListener
	 */
	public void SetAppsChooseViewClickListent(
			ImageClickListener imageClickListener) {
		this.chooseClickListener = imageClickListener;
	}
	
	/**
	 * 加载选择框布局
	 * @return
	 */
	public AppsLayout getAppsLayout() {
		return appsLayout;
	}

}
