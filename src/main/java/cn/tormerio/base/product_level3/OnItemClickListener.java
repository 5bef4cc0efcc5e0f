/*
 * Single-method callback that receives the clicked view and its position in the list.
 */
package cn.tormerio.base.product_level3;

import android.view.View;

/**
 * 选项列表中某一项被点击
 */
public interface OnItemClickListener {
	void onItemClick(View view, int position);
}
