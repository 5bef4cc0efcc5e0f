/*
 * Holds a category cell's name and line TextViews, stored as the cell's tag, together with the
 * adapter that created it.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.widget.TextView;

/**
 * item cell 的TAG
 * 
 */
final class CategoryViewHolder2 {
	/** 属于的adapter **/
	final CategoryAdapter2 owner;
	TextView nameView;
	TextView lineView;

	CategoryViewHolder2(CategoryAdapter2 ownerAda) {
		owner = ownerAda;
	}
}
