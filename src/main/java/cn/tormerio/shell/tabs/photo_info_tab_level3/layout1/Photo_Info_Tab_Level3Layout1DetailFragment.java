/*
 * Category page for a level-3 photo-info tab: a horizontal row of categories above a paged list of
 * PageInfo entries, built on the shared choose base fragment. loadCategories fetches the
 * categories for the current categoryCode. Selecting a category, by tapping it or stepping with
 * the left and right arrows, restyles the selected tab and its underline, stores the category
 * code, resets to page 1 and calls onRefresh to reload the list. Tapping a list entry pushes a
 * detail fragment for that entry's id.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level3.base.Photo_Info_Tab_Level3Layout_Choose_BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Photo_Info_Tab_Level3Layout1DetailFragment extends
		Photo_Info_Tab_Level3Layout_Choose_BaseFragment {
	protected HttpRequester categoryRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container,
				savedInstanceState);
	}

	@Override
	protected final void loadCategories() {
		// A new requester is created on every call, and it posts with this fragment as listener
		// after the loading dialog is shown.
		categoryRequest = new HttpRequester(getActivity());
		Map<String, String> param = new HashMap<String, String>();
		param.put("jsoncallback", "apps123callback");
		param.put("categoryCode", categoryCode);
		param.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		categoryUrl = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getPhotoInfoTabCategoryFromL1toL2.action")
				.toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		categoryRequest.post(this, categoryUrl, param);
	}

	@Override
	protected final String getCustomizeTabId() {
		return fragmentInfo.getCustomizeTabId();
	}

	/**
	 * Receives the tapped TextView and its index. The previous tab and line are reset to black and
	 * transparent first, but only when both exist.
	 */
	@Override
	public void didClick(View v, int postion) {
		if (selectedTab != null && selectedLine != null) {		
			selectedTab.setTextColor(getActivity().getResources().getColor(R.color.black));
			selectedTab.setBackgroundColor(Color.TRANSPARENT);
			selectedLine.setBackgroundColor(Color.TRANSPARENT);
		}
		// getView is called with null for convertView and parent, and its result is cast to a
		// LinearLayout that holds the gallery_line image.
		LinearLayout layout = (LinearLayout) categoryAdapter.getView(postion, null,
				null);
		ImageView lineView = (ImageView) layout.findViewById(R.id.gallery_line);
		lineView.setBackgroundColor(context.getResources().getColor(R.color.category_select_color));
		selectedLine = lineView;
		
		selectedTab = (TextView) v;
		selectedTab.setBackgroundColor(Color.TRANSPARENT);
		selectedTab.setTextColor(getActivity().getResources().getColor(R.color.category_select_color));
		categoryId = categoryList.get(postion).getCode();
		selectedIndex = postion;
		// Stopping any load-more or refresh in progress and setting currentPage to 1 makes
		// onRefresh start the list over for the new category.
		listView.stopLoadMore();
		listView.stopRefresh();
		currentPage = 1;
		onRefresh();
	}

	/**
	 * Passes the cellsp and list layouts to PageInfoAdapter, whose getView always inflates the
	 * cellsp layout.
	 */
	@Override
	protected final AppsListAdapter<PageInfo> createAdapter(List<PageInfo> items) {
		return new PageInfoAdapter(
				getActivity(),
				R.layout.adapter_tabs_photo_info_tab_level3_layout1_cellsp,
				R.layout.adapter_tabs_photo_info_tab_level3_layout1, items);
	}

	/**
	 * Registers this fragment with the category adapter so that it receives the adapter's
	 * callbacks, such as didClick.
	 */
	@Override
	public void setListent() {
		categoryAdapter
				.setPhoto_Info_Tab_Level3_layout1_Choose_BaseAdapterListener(this);

	}

	@Override
	public void leftImageClick(View v) {
		int count = categoryAdapter.getCount();
		if (count > 0 && selectedIndex - 1 >= 0) {
			v.setEnabled(false);
			if(selectedTab != null && selectedLine != null) {
				selectedTab.setTextColor(getActivity().getResources().getColor(R.color.black));
				selectedTab.setBackgroundColor(Color.TRANSPARENT);
				selectedLine.setBackgroundColor(Color.TRANSPARENT);
			}
			int item;
			selectedIndex -= 1;
			LinearLayout layout = (LinearLayout) categoryAdapter.getView(
					selectedIndex, null, null);
			selectedTab = (TextView) layout.findViewById(R.id.gallery_bt);
			selectedTab.setBackgroundColor(Color.TRANSPARENT);
			selectedTab.setTextColor(getActivity().getResources().getColor(
					R.color.category_select_color));
			ImageView lineView = (ImageView) layout
					.findViewById(R.id.gallery_line);
			lineView.setBackgroundColor(context.getResources().getColor(
					R.color.category_select_color));
			selectedLine = lineView;

			categoryId = categoryList.get(selectedIndex).getCode();

			// 按相邻两项的偏移差向左滚动
			if (categoryAdapter != null && categoryAdapter.itemOffsets != null
					&& selectedIndex < categoryAdapter.itemOffsets.size()) {
				item = categoryAdapter.itemOffsets.get(selectedIndex + 1)
						- categoryAdapter.itemOffsets.get(selectedIndex);
				chooseView.ScrollTo(-item);
			}
			listView.stopLoadMore();
			listView.stopRefresh();
			currentPage = 1;
			onRefresh();
			v.setEnabled(true);
		}
	}

	@Override
	public void RigthImageClick(View v) {
		int count = categoryAdapter.getCount();
		if (count > 0 && selectedIndex + 1 <= categoryAdapter.getCount() - 1) {
			v.setEnabled(false);
			if(selectedTab != null) {
				selectedTab.setTextColor(getActivity().getResources().getColor(R.color.black));
				selectedTab.setBackgroundColor(Color.TRANSPARENT);
				selectedLine.setBackgroundColor(Color.TRANSPARENT);
			}
			int item;
			selectedIndex += 1;
			LinearLayout layout = (LinearLayout) categoryAdapter.getView(
					selectedIndex, null, null);
			// 按相邻两项的偏移差向右滚动
			if (categoryAdapter != null && categoryAdapter.itemOffsets != null
					&& selectedIndex < categoryAdapter.itemOffsets.size()) {
				// The scroll is the gap between the new item's offset and the previous one. For
				// example, with offsets 0, 80 and 200, moving from 1 to 2 scrolls by 120.
				item = categoryAdapter.itemOffsets.get(selectedIndex)
						- categoryAdapter.itemOffsets.get(selectedIndex - 1);
				chooseView.ScrollTo(item);
			}

			selectedTab = (TextView) layout.findViewById(R.id.gallery_bt);
			selectedTab.setBackgroundColor(Color.TRANSPARENT);
			selectedTab.setTextColor(getActivity().getResources().getColor(
					R.color.category_select_color));
			ImageView lineView = (ImageView) layout
					.findViewById(R.id.gallery_line);
			lineView.setBackgroundColor(context.getResources().getColor(
					R.color.category_select_color));
			selectedLine = lineView;

			categoryId = categoryList.get(selectedIndex).getCode();
			listView.stopLoadMore();
			listView.stopRefresh();
			currentPage = 1;
			onRefresh();
			v.setEnabled(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is checked against pageInfoList first. The entry id goes into the "id"
		// argument that the detail fragment reads in onCreateView, and the detail is created with
		// this fragment as root and 0 as back resource.
		if (pageInfoList != null && position < pageInfoList.size()) {
			PageInfo item = pageInfoList.get(position);
			Bundle param = new Bundle();
			param.putSerializable("id", item.getId());
			Photo_Info_Tab_Level3Layout1DetailBaseFragment fragment = new Photo_Info_Tab_Level3Layout1DetailBaseFragment(
					Photo_Info_Tab_Level3Layout1DetailFragment.this, 0);
			fragment.setArguments(param);
			// 显示详情页
			pushNext(fragment, true);
		}
	}
}
