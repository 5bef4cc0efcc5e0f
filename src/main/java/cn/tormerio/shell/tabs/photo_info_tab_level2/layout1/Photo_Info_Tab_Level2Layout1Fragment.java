/*
 * Layout-1 variant of the category list screen: it supplies the row adapter, opens a detail
 * fragment for a tapped item, and moves the category selection by tap or by the left and right
 * arrows. Each selection change uncolours the previous text view and underline, colours the new
 * ones, stores the category code and mSelectposition, stops the list's refresh and load-more
 * state, sets current to 1 and calls onRefresh so the list reloads for the new category. Strip
 * scrolling uses the differences between entries of categoryAdapter.itemOffsets.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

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

public class Photo_Info_Tab_Level2Layout1Fragment extends
		Photo_Info_Tab_Level2Layout_Choose_BaseFragment {

	Boolean isClickScrooto = true;

	@Override
	protected AppsListAdapter<PageInfo> getListViewAdapyer(
			List<PageInfo> m_aPageInfos) {
		// Passes the cellsp and layout1 resources to the layout-1 adapter, whose getView
		// nevertheless inflates its own fixed cell layout.
		return new Photo_Info_Tab_Level2Layout1ListAdapter(getActivity(),
				R.layout.adapter_tabs_photo_info_tab_level2_layout1_cellsp,
				R.layout.adapter_tabs_photo_info_tab_level2_layout1,
				m_aPageInfos);
	}

	/**
	 * The detail fragment gets this fragment as its root and an animation value of 0, and reads
	 * the item id from the "id" key.
	 */
	protected void onItemClick(PageInfo item) {
		Bundle bundle = new Bundle();

		bundle.putSerializable("id", item.getId());
		Photo_Info_Tab_Level2Layout1DetailFragment informationDetailFragment = new Photo_Info_Tab_Level2Layout1DetailFragment(
				this, 0);
		informationDetailFragment.setArguments(bundle);
		pushNext(informationDetailFragment, true);
	}

	@Override
	protected String getCustomizeTabId() {
		return fragmentInfo.getCustomizeTabId();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks before the list exists, or at a position past its end, are ignored.
		if (m_aPageInfos != null && position < m_aPageInfos.size()) {
			PageInfo item = m_aPageInfos.get(position);
			onItemClick(item);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void setListent() {

		// Registers this fragment so taps on a category reach didClick.
		categoryAdapter.setPhoto_Info_Tab_Level2_layout2_Choose_BaseAdapterListener(this);
	}

	@Override
	public void didClick(View v,int P) {
		// Both previous references must be set before resetting them; on the first selection
		// neither is.
		if (mSelectTextView != null && mCategorySelectLine != null) {

			mSelectTextView.setTextColor(getActivity().getResources().getColor(
					R.color.black));
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);

		}
		// Only the underline comes from the view categoryAdapter.getView returns for P; the text
		// view is the tapped view v.
		LinearLayout layout=(LinearLayout) categoryAdapter.getView(P, null, null);
		
		ImageView line=(ImageView) layout.findViewById(R.id.gallery_line);
		
		line.setBackgroundColor(mContext.getResources().getColor(
				R.color.category_select_color));
		
		mCategorySelectLine=line;
		
		
		mSelectTextView = (TextView) v;
		mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
		mSelectTextView.setTextColor(getActivity().getResources().getColor(
				R.color.category_select_color));
		mCategorycode = mCategoryVOList.get(P).getCode();
		mSelectposition=P;
		m_vCategoryListView.stopLoadMore();
		m_vCategoryListView.stopRefresh();
		// Paging restarts from page 1 for the new category code before onRefresh reloads.
		current = 1;
		onRefresh();
	}

	@Override
	public void leftImageClick(View view) {
		// Moving left needs a selection at index 1 or higher, so the arrow does nothing while the
		// first category is selected.
		if (categoryAdapter.getCount() > 0
				&& mSelectposition-1>=0) {
			view.setEnabled(false);
			if (mSelectTextView != null && mCategorySelectLine != null) {

				mSelectTextView.setTextColor(getActivity().getResources()
						.getColor(R.color.black));
				mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
				mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);

			}
			 mSelectposition--;
			LinearLayout layout=(LinearLayout) categoryAdapter.getView(mSelectposition, null, null);
			mSelectTextView = (TextView) layout.findViewById(R.id.gallery_bt);
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mSelectTextView.setTextColor(getActivity().getResources().getColor(
					R.color.category_select_color));
			ImageView line=(ImageView) layout.findViewById(R.id.gallery_line);
			line.setBackgroundColor(mContext.getResources().getColor(
					R.color.category_select_color));
			
			mCategorySelectLine=line;
			mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
			// Scrolls by the negative gap between the old and new offsets. Example: offsets [0,
			// 120, 260] and a move from 2 to 1 give oldx 260, scroo 120 and ScrollTo(-140).
			if(categoryAdapter!=null
					&& categoryAdapter.itemOffsets!=null
					&& mSelectposition<categoryAdapter.itemOffsets.size()){
				int oldx=categoryAdapter.itemOffsets.get(mSelectposition+1);
				int scroo=categoryAdapter.itemOffsets.get(mSelectposition);
				mAppsChooseView.ScrollTo(-(oldx-scroo));
			}
			m_vCategoryListView.stopLoadMore();
			m_vCategoryListView.stopRefresh();
			
			current = 1;
			onRefresh();
			view.setEnabled(true);
		}
	}

	@Override
	public void RigthImageClick(View view) {

		// Moving right needs mSelectposition + 1 to be a valid index, so the arrow does nothing on
		// the last category.
		if (categoryAdapter.getCount() > 0
				&& mSelectposition+1<=categoryAdapter.getCount()-1) {
			view.setEnabled(false);
			if (mSelectTextView != null && mCategorySelectLine != null) {

				mSelectTextView.setTextColor(getActivity().getResources()
						.getColor(R.color.black));
				mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
				mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);

			}
			 mSelectposition++;
			LinearLayout layout=(LinearLayout) categoryAdapter.getView(mSelectposition, null, null);
			
			
			// Scrolls by the positive gap between the new and previous offsets: with offsets [0,
			// 120, 260] a move from 0 to 1 passes 120 - 0 = 120.
			if(categoryAdapter!=null
					&& categoryAdapter.itemOffsets!=null
					&& mSelectposition<categoryAdapter.itemOffsets.size()){
				int oldx=categoryAdapter.itemOffsets.get(mSelectposition);
				int scroo=categoryAdapter.itemOffsets.get(mSelectposition-1);
				mAppsChooseView.ScrollTo((oldx-scroo));
			}
			
			
			mSelectTextView = (TextView) layout.findViewById(R.id.gallery_bt);
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mSelectTextView.setTextColor(getActivity().getResources().getColor(
					R.color.category_select_color));
			ImageView line=(ImageView) layout.findViewById(R.id.gallery_line);
			line.setBackgroundColor(mContext.getResources().getColor(
					R.color.category_select_color));
			
			mCategorySelectLine=line;
			mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
			
			m_vCategoryListView.stopLoadMore();
			m_vCategoryListView.stopRefresh();
			// As with a tap, paging restarts at page 1 before onRefresh reloads the list.
			current = 1;
			onRefresh();
			view.setEnabled(true);
		}

	}

}
