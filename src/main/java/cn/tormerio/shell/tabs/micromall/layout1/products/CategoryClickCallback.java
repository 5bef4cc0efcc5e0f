/*
 * Receives the clicked category view and its position in the category adapter.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.view.View;

/**
 * 产品分类中每个条目的点击事件接口
 * 
 */
public interface CategoryClickCallback {
	void didClick(View v, int position);
}
