/*
 * Paged list of photo info entries for one category of one tab. loadPage posts the tab id,
 * category id and page number to the server with this fragment as the listener, so replies come
 * back through the callbacks it inherits from the layout-7 cell base.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout7;

import android.annotation.SuppressLint;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout7InfoListFragment extends Photo_Info_Tab_Level2Layout7_FragmentCell {

	protected String customizeTabId;
	protected String categoryId;
	
	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout7InfoListFragment(String customizeTabId,String categoryId){
		super();
		// Both ids are kept in fields rather than in the arguments Bundle, and are sent again with
		// every page request.
		this.customizeTabId = customizeTabId;
		this.categoryId = categoryId;
	}
	
	@Override
	protected final String getTabId() {
		return customizeTabId;
	}

	@Override
	protected final void loadPage(int page) {
		// Recorded before the request goes out, so the inherited paging state already names the
		// page being fetched.
		currentPage = page;
		// One requester is created on first use and reused for later pages.
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", customizeTabId);
		map.put("current", String.valueOf(page));
		map.put("categoryId", categoryId);
		map.put("jsoncallback", "apps123callback");
		url = new StringBuffer().append(server).append(
				"/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		request.post(this, url, map);
	}
}
