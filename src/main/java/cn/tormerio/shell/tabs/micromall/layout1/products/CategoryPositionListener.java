package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 绘制前记录分类条目的左侧偏移量
 * 
 */
final class CategoryPositionListener implements ViewTreeObserver.OnPreDrawListener {
	final CategoryAdapter2 adapter;
	final View cell;
	final int position;

	CategoryPositionListener(CategoryAdapter2 adapter, View cell, int position) {
		this.adapter = adapter;
		this.cell = cell;
		this.position = position;
	}

	/**
	 * Called when the view tree is about to be drawn. At this point, all views
	 * in the tree have been measured and given a frame. Clients can use this to
	 * adjust their scroll bounds or even to request a new layout before drawing
	 * occurs.
	 * 
	 * @return Return true to proceed with the current drawing pass, or return
	 *         false to cancel it and request a new layout/draw pass. The
	 *         default implementation always returns true.
	 */
	@Override
	public boolean onPreDraw() {
		if (cell != null) {
			Rect rect = new Rect();
			// The hit rect is in the parent's coordinates, so left is the scroll offset that
			// brings this category into view.
			cell.getHitRect(rect);
			adapter.leftOffsets.put(position, rect.left);
		}
		// The listener only records, so it never cancels a draw.
		return true;// false表示取消此次绘图，并再次执行布局和绘图
	}
}
