/*
 * Before each draw pass, records the item view's current left coordinate into the adapter's
 * itemOffsets under its position. It returns true so drawing proceeds.
 */
package cn.tormerio.base.views;

import android.view.View;
import android.view.ViewTreeObserver;

final class Level3PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final CategoryLevel3Adapter adapter;
	final View view;
	final int position;

	Level3PreDrawListener(CategoryLevel3Adapter adapter, int position, View view) {
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}

	@Override
	public boolean onPreDraw() {
		adapter.itemOffsets.put(position, view.getLeft());
		return true;
	}
	
}
