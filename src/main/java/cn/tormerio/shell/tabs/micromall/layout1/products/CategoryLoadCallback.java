/*
 * Handles the response of the category request. On success it parses a JSON array into CategoryVO
 * objects and replaces the fragment's category list only when at least one was parsed. It then
 * feeds the list to the bar adapter, and to the drop-down adapter when updateCount is set, and
 * restores the selected category and its code. For pull-to-refresh it then starts loading
 * products. An empty body always shows the empty-content view; a failed request shows the
 * no-network view only when a refresh finds no categories already loaded.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.CategoryVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载分类条数数据回调
 * 
 */
final class CategoryLoadCallback implements HttpRequestListener {
	final MicroMallLayout1ProductsFragment fragment;
	/** 是否刷新 **/
	final boolean isRefresh;
	/** 更新产品总条数 **/
	final boolean updateCount;

	CategoryLoadCallback(MicroMallLayout1ProductsFragment fragment, boolean isRefresh, boolean updateCount) {
		this.fragment = fragment;
		this.isRefresh = isRefresh;
		this.updateCount = updateCount;
	}

	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		fragment.onCancelLoadingDialog();
		fragment.categoryListView.stopRefresh();
		if (isRefresh && fragment.categoryList.size() <= 0) {// 下拉刷新无网络提示
			fragment.categoryBarLayout.setVisibility(View.GONE);
			fragment.contentLayout.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.emptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url, String results) {
		fragment.categoryListView.stopRefresh();
		if (!isRefresh) {// 非下拉刷新
			fragment.onCancelLoadingDialog();
		}
		if (TextUtils.isEmpty(results)) {
			fragment.onCancelLoadingDialog();
			fragment.composer.setVisibility(View.GONE);
			fragment.categoryBarLayout.setVisibility(View.GONE);
			fragment.contentLayout.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.emptyView.setEmptyContentShow();
		} else {
			// 生成分类数组
			ArrayList<CategoryVO> categoryList = new ArrayList<CategoryVO>();
			try {
				JSONArray array = AppsUtils.subStringToJSONArray(results);
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						CategoryVO vo = CategoryVO.createFromJSON(object);
						categoryList.add(vo);
					}
				}
			} catch (JSONException e) {
				// A parse error keeps whatever categories were parsed before it; if none were, the
				// old list stays in place.
				e.printStackTrace();
			}

			if (categoryList.size() > 0) {
				// clear() empties the old list object itself, before the field is pointed at the
				// new one.
				fragment.categoryList.clear();
				fragment.categoryList = categoryList;
			} else {
				fragment.onCancelLoadingDialog();
			}
			if (updateCount && fragment.categoryList.size() > 0) {// 刷新产品分类条数
				fragment.categoryListAdapter.setCount(fragment.categoryList);
			}
			if (fragment.categoryList.size() > 0) {
				fragment.composer.setVisibility(View.VISIBLE);
				fragment.categoryBarLayout.setVisibility(View.VISIBLE);
				fragment.contentLayout.setVisibility(View.VISIBLE);
				fragment.categoryAdapter.setCount(fragment.categoryList);
				fragment.productsView.getAppsLayout().setAdapter(fragment.categoryAdapter);
				fragment.setSelectToDefaultStatus();
				fragment.setSelectStatus(fragment.selectedIndex);
				// Requires selectedIndex to be below the size of the current list, or get throws
				// IndexOutOfBoundsException.
				fragment.categoryCode = fragment.categoryList.get(fragment.selectedIndex).getCode();
			}
			// Example: a refresh whose body parses to zero categories, with none already loaded,
			// hides the bars and shows the empty-content view; if earlier categories are kept, the
			// bar is rebuilt from them above and products are reloaded below.
			if (isRefresh && fragment.categoryList.size() <= 0) {// 下拉刷新无数据提示
				fragment.composer.setVisibility(View.GONE);
				fragment.categoryBarLayout.setVisibility(View.GONE);
				fragment.contentLayout.setVisibility(View.VISIBLE);
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.emptyView.setEmptyContentShow();
			}
			if (isRefresh && fragment.categoryList.size() > 0) {// 开启加载产品数据后续流程
				fragment.onRefresh();
			}
		}
	}
}
