/*
 * First list of a level-3 photo-info tab: it pages through level-1 categories for the current
 * customizeTabId and shows each one by name through CategoryChildAdapter. onRefresh posts the page
 * number. httpRequestDidFinish parses the Category reply, caches the first page when caching is on
 * and hands the children to updateList. Tapping a row opens the category page with that row's
 * code.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.vo.Category;
import cn.tormerio.base.vo.nh.CategoryChild;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level3.base.Photo_Info_Tab_Level3LayoutBaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class Photo_Info_Tab_Level3Layout1Fragment extends
Photo_Info_Tab_Level3LayoutBaseFragment<CategoryChild> {
	@Override
	protected final AppsListAdapter<CategoryChild> createAdapter(
			List<CategoryChild> list) {
		return new CategoryChildAdapter(getActivity(),
				R.layout.adapter_tabs_photo_info_tab_level3_layout1_cell, list);
	}
	
	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		DealCacheView(false);
    }

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String response) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		
		if (TextUtils.isEmpty(response)) {
			DealCacheView(true);
		} else {
			if(response != null) {
				try {
					// Any exception while parsing or updating is only logged.
					category = Category.createFromJSON(AppsUtils.subStringToJSONObject(response));
					if (cacheEnabled && category.getCurrent() == 1) {
						CacheManager.defaultManager().save(context,
								requestUrl, fragmentInfo.getCustomizeTabId(), response, 1);
					}
					// Page 1 passes 0 to updateList and every later page passes 1; only page 1 is
					// written to the cache.
					updateList(category.getListCategoryChild(), category.getCurrent() == 1 ? (byte)0 : (byte)1);

					// Paging stops once the loaded rows reach the server's total count. For
					// example, 20 rows with a count of 20 marks the last page, while 20 rows of 35
					// enables load-more.
					if (dataList == null || dataList.size() >= category.getCount()) {
						lastPage = true;
						listView.setIsLastPage(true);
					} else {
						lastPage = false;
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}				
			}		
		}
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion,
			long id) {
		Bundle param = new Bundle();
		// The tapped row's code becomes the "code" argument of the new category page.
		param.putString("code", dataList.get(postion).getCode());
		Photo_Info_Tab_Level3Layout1DetailFragment fragment = new Photo_Info_Tab_Level3Layout1DetailFragment();
		fragment.setArguments(param);
		// 显示栏目页
		pushNext(fragment, true);
	}

	@Override
	public void onRefresh(int page) {
		// currentPage is set before posting. One requester is created on first use and reused for
		// later pages.
		this.currentPage = page;
		if(httpRequest == null) {
			httpRequest = new HttpRequester(getActivity());
		}
		Map<String, String> param = new HashMap<String, String>();
		param.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		param.put("current", String.valueOf(page));
		param.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(server)
				.append("/Apps123/infotab_getCategoryL1.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, param);
	}
}
