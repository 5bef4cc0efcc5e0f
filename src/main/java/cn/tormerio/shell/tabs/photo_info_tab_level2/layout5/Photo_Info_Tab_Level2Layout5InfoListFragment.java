/*
 * Lists the photo-info items of one category for one customized tab, and opens the detail fragment
 * when an item is chosen. The two ids come from the constructor, and they survive re-creation
 * through the saved-state bundle. loadPage posts the tab id, page index and category to the
 * server's L2-to-L1 action, passing this fragment as the listener, so the base class handles the
 * replies. openDetail passes the item's id under "id", the key the detail fragment reads.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.annotation.SuppressLint;
import android.os.Bundle;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout5InfoListFragment extends Photo_Info_Tab_Level2LayoutDetailBaseFragmentt{

	protected String customizeTabId ;
	
	/**
	 * Re-creation uses this constructor, leaving both ids null until onCreate restores them.
	 */
	public Photo_Info_Tab_Level2Layout5InfoListFragment(){
	}

	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout5InfoListFragment(String customizeTabId, String categoryCode){
		this.customizeTabId = customizeTabId;
		this.categoryCode = categoryCode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The values are restored before super.onCreate, so the base class already sees the ids
		// during its own creation.
		if (savedInstanceState != null && savedInstanceState.containsKey("layout5_customizeTabId")) {
			customizeTabId = savedInstanceState.getString("layout5_customizeTabId");
			categoryCode = savedInstanceState.getString("layout5_categoryCode");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys carry a "layout5_" prefix so that they do not clash with the base class's keys
		// in the same bundle.
		outState.putString("layout5_customizeTabId", customizeTabId);
		outState.putString("layout5_categoryCode", categoryCode);
	}
	
	@Override
	protected final AppsListAdapter createAdapter(List data) {
		return new PhotoInfoListAdapter(getActivity(), R.layout.adapter_tabs_photo_info_tab_level2_layout5_list_cell, data);
	}

	@Override
	protected final String getTabId() {
		return customizeTabId;
	}

	@Override
	protected final void loadPage(int index) {
		// The requester is created once and then reused for every later page.
		if(request == null){
			request = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();

		params.put("customizeTabId", customizeTabId);

		// The page index is sent as a decimal string under "current".
		params.put("current", String.valueOf(index));

		params.put("categoryId", categoryCode);

        params.put("jsoncallback", "apps123callback");

		// The url field is rebuilt on each call, so it always holds the last request's address.
		url = new StringBuffer().append(server)
				.append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();

		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		request.post(Photo_Info_Tab_Level2Layout5InfoListFragment.this, url, params);
	}

	@Override
	protected final void addExtras(Bundle args) {
		// Every argument bundle built through the base class says not to show a price.
		args.putBoolean("show_price", false);
	}

	@Override
	protected final void openDetail(VO vo) {
		// Precondition: the list holds only PageInfo items, or the cast fails.
		PageInfo pageInfo = (PageInfo) vo;
		Bundle args = new Bundle();
		args.putString("id", pageInfo.getId());
		args.putBoolean("show_price", false);
		// This fragment becomes the root of the detail fragment, at index 0.
		Photo_Info_Tab_Level2Layout5DetailFragment fragment = new Photo_Info_Tab_Level2Layout5DetailFragment(this, 0);
		fragment.setArguments(args);
		pushNext(fragment, true);
		
	}
}
