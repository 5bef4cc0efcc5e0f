/*
 * Category list screen for photo-info items, built on a base fragment that supplies the category
 * bar, the list view and the paging fields. Each way of changing the category ends the same way.
 * The left arrow, the right arrow and a direct tap on a category (didClick) all do these steps.
 * They clear the old highlight and highlight the new item's text and underline. They store its
 * code in mCategorycode, stop the list's load-more and refresh, set current to 1 and call
 * onRefresh. Tapping a list row opens the detail fragment with the row's id.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout2;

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
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2Layout_Choose_BaseFragment;

import java.util.List;

public class Photo_Info_Tab_Level2Layout2Fragment extends
		Photo_Info_Tab_Level2Layout_Choose_BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected String getCustomizeTabId() {
		return fragmentInfo.getCustomizeTabId();
	}

	/**
	 * Ignores a position outside m_aPageInfos; otherwise passes the item's id under "id", which
	 * the detail fragment reads in onCreateView.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (m_aPageInfos == null || position >= m_aPageInfos.size())
			return;
		PageInfo MessageInfo = m_aPageInfos.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("id", MessageInfo.getId());
		Photo_Info_Tab_Level2Layout2DetailFragment nextFragment = new Photo_Info_Tab_Level2Layout2DetailFragment(
				this, 0);
		nextFragment.setArguments(bundle);
		pushNext(nextFragment, true);
	}

	@Override
	protected AppsListAdapter<PageInfo> getListViewAdapyer(
			List<PageInfo> aPageInfos) {
		// The first layout is the row cell and the second is the load-more layout.
		return new PhotoInfoAdapter(
				getActivity(),
				R.layout.adapter_tabs_photo_info_tab_level2_layout2_cellsp,
				R.layout.adapter_tabs_photo_info_tab_level2_layout2,
				aPageInfos);
	}

	@Override
	public void leftImageClick(View v) {
		if (categoryAdapter.getCount() > 0
				&& mSelectposition - 1 >= 0) {
			// The arrow view stays disabled until the reload has been started.
			v.setEnabled(false);
			if (mSelectTextView != null && mCategorySelectLine != null) {
				mSelectTextView.setTextColor(getActivity().getResources()
						.getColor(R.color.black));
				mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
				mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
			}
			mSelectposition--;
			LinearLayout childContent = (LinearLayout) categoryAdapter
					.getView(mSelectposition, null, null);
			mSelectTextView = (TextView) childContent
					.findViewById(R.id.gallery_bt);
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mSelectTextView.setTextColor(getActivity().getResources().getColor(
					R.color.category_select_color));
			ImageView line = (ImageView) childContent
					.findViewById(R.id.gallery_line);
			line.setBackgroundColor(mContext.getResources().getColor(
					R.color.category_select_color));
			mCategorySelectLine = line;
			mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
			if (categoryAdapter != null
					&& categoryAdapter.itemOffsets != null
					&& mSelectposition < categoryAdapter.itemOffsets
							.size()) {
				// The bar scrolls back by the width of the newly selected item. Example: with
				// offsets [0, 80, 200], moving from 2 to 1 gives 200 - 80 = 120 and
				// ScrollTo(-120).
				int subvalue = categoryAdapter.itemOffsets
						.get(mSelectposition + 1)
						- categoryAdapter.itemOffsets
								.get(mSelectposition);
				mAppsChooseView.ScrollTo(-subvalue);
			}
			m_vCategoryListView.stopLoadMore();
			m_vCategoryListView.stopRefresh();
			// current is set back to 1 before onRefresh, after mCategorycode has changed.
			current = 1;
			onRefresh();
			v.setEnabled(true);
		}
	}

	@Override
	public void RigthImageClick(View v) {
		if (categoryAdapter.getCount() > 0
				&& mSelectposition + 1 <= categoryAdapter
						.getCount() - 1) {
			v.setEnabled(false);
			if (mSelectTextView != null) {
				mSelectTextView.setTextColor(getActivity().getResources()
						.getColor(R.color.black));
				mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
				mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
			}
			mSelectposition++;
			LinearLayout childContent = (LinearLayout) categoryAdapter
					.getView(mSelectposition, null, null);
			if (categoryAdapter != null
					&& categoryAdapter.itemOffsets != null
					&& mSelectposition < categoryAdapter
							.itemOffsets.size()) {
				// The bar scrolls forward by the width of the item just left behind. Example: with
				// offsets [0, 80, 200], moving from 0 to 1 gives 80 - 0 = 80 and ScrollTo(80).
				int subvalue = categoryAdapter.itemOffsets
						.get(mSelectposition)
						- categoryAdapter.itemOffsets
								.get(mSelectposition - 1);
				mAppsChooseView.ScrollTo(subvalue);
			}
			mSelectTextView = (TextView) childContent
					.findViewById(R.id.gallery_bt);
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mSelectTextView.setTextColor(getActivity().getResources().getColor(
					R.color.category_select_color));
			ImageView line = (ImageView) childContent
					.findViewById(R.id.gallery_line);
			line.setBackgroundColor(mContext.getResources().getColor(
					R.color.category_select_color));
			mCategorySelectLine = line;
			mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
			m_vCategoryListView.stopLoadMore();
			m_vCategoryListView.stopRefresh();
			current = 1;
			onRefresh();
			v.setEnabled(true);
		}
	}

	@Override
	public void didClick(View paramView, final int position) {
		if (mSelectTextView != null && mCategorySelectLine != null) {
			mSelectTextView.setTextColor(getActivity().getResources().getColor(
					R.color.black));
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);
		}
		LinearLayout childContent = (LinearLayout) categoryAdapter
				.getView(position, null, null);
		ImageView line = (ImageView) childContent.findViewById(R.id.gallery_line);
		line.setBackgroundColor(mContext.getResources().getColor(
				R.color.category_select_color));
		mCategorySelectLine = line;
		mSelectTextView = (TextView) paramView;
		mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
		mSelectTextView.setTextColor(getActivity().getResources().getColor(
				R.color.category_select_color));
		mCategorycode = mCategoryVOList.get(position).getCode();
		// The stored index is what the arrow handlers step from.
		mSelectposition = position;
		m_vCategoryListView.stopLoadMore();
		m_vCategoryListView.stopRefresh();
		current = 1;
		onRefresh();
	}
	@Override
	public void setListent() {
		categoryAdapter.setPhoto_Info_Tab_Level2_layout2_Choose_BaseAdapterListener(this);
	}
}
