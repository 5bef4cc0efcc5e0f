/*
 * Handles one page of the product request. Both outcomes stop the list's refresh and load-more
 * indicators and close the loading dialog. A successful body is parsed into SpecialPhotoInfoTabVO:
 * page 1 replaces the fragment's product list and later pages append to it. Comparing the list
 * size with the reported total decides whether more pages can load. The content view or the empty
 * view is then shown depending on whether any products are held, and a failed request shows the
 * no-network message only when none are held.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载产品数据回调
 * 
 */
final class ProductListLoadCallback implements HttpRequestListener {
	final MicroMallLayout1ProductsFragment fragment;
	/** 页数索引 **/
	final int pageIndex;

	ProductListLoadCallback(MicroMallLayout1ProductsFragment fragment, int pageIndex) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		fragment.productListView.stopLoadMore();
		fragment.productListView.stopRefresh();
		fragment.onCancelLoadingDialog();
		if (fragment.productList.size() > 0) {
			fragment.contentLayout.setVisibility(View.VISIBLE);
			fragment.productListView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.INVISIBLE);
		} else {
			fragment.contentLayout.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.productListView.setVisibility(View.INVISIBLE);
			fragment.emptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url, String results) {
		fragment.productListView.stopLoadMore();
		fragment.productListView.stopRefresh();
		fragment.onCancelLoadingDialog();

		if (!TextUtils.isEmpty(results)) {
			try {
				JSONObject object = AppsUtils.subStringToJSONObject(results);
				SpecialPhotoInfoTabVO vo = SpecialPhotoInfoTabVO.createFromJSON(object);
				if (vo != null) {
					fragment.productInfo = vo;
					fragment.currentPage = vo.getCurrent();
					if (vo.getPageInfoList() != null) {
						// Clearing only for page 1 lets later pages append. The notify right after
						// the clear makes the adapter drop the rows of the emptied list.
						if (pageIndex == 1) {
							fragment.productList.clear();
							fragment.productAdapter.notifyDataSetChanged();
						}
						if (vo.getPageInfoList() != null && vo.getPageInfoList().size() > 0) {
							fragment.productList.addAll(vo.getPageInfoList());
						}
					}

					if (fragment.productList.size() > 0) {
						fragment.productAdapter.setCount(fragment.productList);
					}

					// Example: 20 products held with getCount() of 45 enables load-more; once 45
					// are held, the list is marked as its last page.
					if (fragment.productList != null && fragment.productList.size() < vo.getCount()) {
						fragment.isLastPage = false;
						fragment.productListView.setIsLastPage(false);
						fragment.productListView.setPullLoadEnable(true);
					} else {
						fragment.isLastPage = true;
						fragment.productListView.setIsLastPage(true);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This runs even after a JSONException, so a bad body still ends in the content view
			// or the empty view; an empty body changes no views.
			if (fragment.productList.size() > 0) {
				fragment.contentLayout.setVisibility(View.VISIBLE);
				fragment.productListView.setVisibility(View.VISIBLE);
				fragment.emptyView.setVisibility(View.INVISIBLE);
			} else {
				fragment.contentLayout.setVisibility(View.VISIBLE);
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.productListView.setVisibility(View.INVISIBLE);
				fragment.emptyView.setEmptyShow();
			}
		}
	}
}
