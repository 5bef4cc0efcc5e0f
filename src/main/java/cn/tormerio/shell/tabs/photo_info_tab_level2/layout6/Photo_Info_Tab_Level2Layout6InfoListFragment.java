/*
 * Paged list of entries in one category: loadPage posts the tab id, category code and page number
 * to the server behind a loading dialog, rows are bound by InfoListAdapter, and openDetail pushes
 * a detail fragment for the tapped entry.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//第二固定模版列表Level2 
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout6InfoListFragment extends
		Photo_Info_Tab_Level2LayoutDetailBaseFragmentt {

	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout6InfoListFragment(String fragmentId,
			String catetoryId) {
		super();
		// customizeTabId is declared in this class; categoryCode, request, server, url and
		// loadingDialog are inherited.
		this.customizeTabId = fragmentId;
		this.categoryCode = catetoryId;
	}

	protected String customizeTabId;

	@Override
	protected final String getTabId() {
		return customizeTabId;
	}

	@Override
	protected final AppsListAdapter createAdapter(List items) {
		return new InfoListAdapter(getActivity(),
				R.layout.adapter_tabs_photo_info_tab_level2_layout6, items);
	}

	@Override
	protected final void loadPage(int pageNumber) {

		// The requester is created on the first page load and reused for later pages.
		if (request == null) {
			request = new HttpRequester(getActivity());
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", customizeTabId);
		// The page number goes out as "current"; the caller chooses the numbering.
		map.put("current", String.valueOf(pageNumber));
		map.put("categoryId", categoryCode);
		map.put("jsoncallback", "apps123callback");

		url = new StringBuffer().append(server)
				.append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action")
				.toString();

		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		request.post(this, url, map);
	}

	@Override
	protected final void openDetail(VO vo) {
		PageInfo info = (PageInfo) vo;
		Log.i("gg", "onItemClick");
		// 进入具体某一条信息
		Bundle mBundle = new Bundle();
		// The id goes into the bundle as "id", which the detail fragment reads in onCreateView,
		// and is also set straight into its contentId.
		mBundle.putSerializable("id", info.getId());
		addExtras(mBundle);

		Photo_Info_Tab_Level2Layout6DetailFragment mInfoFragment = new Photo_Info_Tab_Level2Layout6DetailFragment(
				this, 0);
		mInfoFragment.contentId = info.getId();
		pushNext(mInfoFragment, true);

		mInfoFragment.setArguments(mBundle);

	}
}
