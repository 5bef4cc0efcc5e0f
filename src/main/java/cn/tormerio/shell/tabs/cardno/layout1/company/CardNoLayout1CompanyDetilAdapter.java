/*
 * Pages a ViewPager through a list of prebuilt image views that the caller supplies, rather than
 * creating page views itself. Each page's view doubles as its key object, and a click listener
 * carrying the page position is attached as the page is added. Clicks go to an optional
 * PageClickCallback, with the index read from the view's tag. setCount swaps in a new list, and
 * release empties it and drops it.
 */
package cn.tormerio.shell.tabs.cardno.layout1.company;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.PageClickCallback;
import cn.tormerio.base.views.AppsFitnessImageView;

import java.util.ArrayList;

public class CardNoLayout1CompanyDetilAdapter extends PagerAdapter {

	private ArrayList<AppsFitnessImageView> images;
	private Context context;
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	PageClickCallback listener;

	public CardNoLayout1CompanyDetilAdapter(
			Context context, ArrayList<AppsFitnessImageView> images) {
		this.images = images;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A fresh listener is set each time the page is instantiated, so it always carries the
		// position the page is added at.
		images.get(position).setOnClickListener(new AdapterItemClickListener(this, position));
		((ViewPager) container).addView(images.get(position), layoutParams);
		return images.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void onClick(View view) {
		int index = (Integer) view.getTag();
		if (listener != null) {
			listener.didClick(view, index);
		}
	}

	public void release() {
		if(images != null){
			images.clear();
			notifyDataSetChanged();
			images = null;
		}
		context = null;
	}
	public void setAppsShowImageViewListener(PageClickCallback listener) {
		this.listener = listener;
	}

	public void setCount(ArrayList<AppsFitnessImageView> images) {
		this.images = images;
		notifyDataSetChanged();
	}

}
