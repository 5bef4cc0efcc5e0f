/*
 * Receives the result of a product list page request, where pageIndex 1 means a first load or a
 * refresh. Both outcomes first stop the list's refresh and load-more indicators and dismiss the
 * loading dialog. A good response is parsed into SpecialPhotoInfoTabVO, which replaces or extends
 * fragment.specialPages, sets the last page state and appends the converted rows to
 * fragment.mallInfors. A failed or empty first page still shows the list with its head data and
 * turns off load-more.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import android.view.View;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;

import org.json.JSONException;
import org.json.JSONObject;

final class MicroMallLayout1HttpCallback implements HttpRequestListener {
	
	final MicroMallLayout1Fragment fragment;
	final int pageIndex;
	
	MicroMallLayout1HttpCallback(MicroMallLayout1Fragment fragment, int pageIndex) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public final void httpRequestDidFail(HttpRequester request, String url) {
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		fragment.onCancelLoadingDialog();

		if (pageIndex == 1) {
			if(fragment.homeInfors!=null&&fragment.homeInfors.size()>0){
				fragment.emptyView.setVisibility(View.GONE);
				
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.addHeadDataToListView();
				fragment.listView.setPullLoadEnable(false);
			}else if(fragment.homeInfors!=null&&fragment.homeInfors.size()<= 0){
				fragment.emptyView.setVisibility(View.GONE);
				
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.addHeadDataToListView();
				fragment.listView.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public final void httpRequestDidFinish(HttpRequester request, String url, String returnString) {
		
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		fragment.onCancelLoadingDialog();
		
		// Responses for any other URL only clear the indicators above.
		boolean isRequest = url.equals(fragment.productListUrl);
		try {
			if (isRequest) {
				
				JSONObject json = AppsUtils.subStringToJSONObject(returnString);
				SpecialPhotoInfoTabVO specialPhotoInfoTabVO = null;
				if (json != null) {
					specialPhotoInfoTabVO = SpecialPhotoInfoTabVO.createFromJSON(json);
				}
				
				// A response with no page entries falls through to the else branch, the same as a
				// parse failure.
				if(specialPhotoInfoTabVO != null && specialPhotoInfoTabVO.getPageInfoList() != null && specialPhotoInfoTabVO.getPageInfoList().size()>0){
					//返回结果对象正确
					fragment.currentPage = specialPhotoInfoTabVO.getCurrent();
					fragment.photoInfo = specialPhotoInfoTabVO;
					
					// Page 1 clears both lists and notifies the adapter before refilling, so old
					// rows are never mixed with new ones.
					if(fragment.currentPage == 1){ // 重新刷新
						fragment.mallInfors.clear();
						fragment.specialPages.clear();
						fragment.listAdapter.notifyDataSetChanged();
						fragment.specialPages.addAll(fragment.photoInfo.getPageInfoList());
					}else {
						fragment.specialPages.addAll(specialPhotoInfoTabVO.getPageInfoList());
					}
					
					//判断是否是最后一页
					if (fragment.specialPages.size() >= specialPhotoInfoTabVO.getCount()) {// 是最后一页了
						fragment.isLastPage = true;
						fragment.listView.setIsLastPage(true);
					} else {
						fragment.isLastPage = false;
						fragment.listView.setIsLastPage(false);
						fragment.listView.setPullLoadEnable(true);
					}
					
					if(fragment.specialPages.size()>0){
						// 添加头部数据
						if (pageIndex == 1) {
							fragment.addHeadDataToListView();
						}
						fragment.mallInfors.addAll(fragment.convertToListViewPageInfoList(specialPhotoInfoTabVO.getPageInfoList()));
					}
					
				} else {
					// 刷新的情况下，这里也重新加入头部数据
					if (pageIndex == 1) {
						if(fragment.homeInfors!=null&&fragment.homeInfors.size()>0){
							fragment.addHeadDataToListView();
							fragment.listView.setPullLoadEnable(false);
						}else if(fragment.homeInfors!=null&&fragment.homeInfors.size()<= 0){
							fragment.emptyView.setVisibility(View.GONE);
							
							fragment.listView.setVisibility(View.VISIBLE);
							fragment.addHeadDataToListView();
							fragment.listView.setPullLoadEnable(false);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
