/*
 * Layout-4 version of the photo-info list with a category strip. It supplies the cell adapter and
 * the tab id, and it handles category selection on top of the inherited list behavior. didClick,
 * leftImageClick and RigthImageClick each move the highlight (text color and underline) from the
 * previous category to a new one. They then store the new category's code and index, reset paging
 * to page 1 and call onRefresh; the two arrow handlers also scroll the strip. onItemClick opens
 * the detail fragment for the tapped item, passing its id in the arguments bundle.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout4;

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

public class Photo_Info_Tab_Level2Layout4Fragment extends Photo_Info_Tab_Level2Layout_Choose_BaseFragment {

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void setListent() {
		// Registers this fragment as the category adapter's listener so the adapter's callbacks
		// reach it.
		categoryAdapter.setPhoto_Info_Tab_Level2_layout2_Choose_BaseAdapterListener(this);
	}
	
	
	@Override
	protected AppsListAdapter<PageInfo> getListViewAdapyer(List<PageInfo> items) {
		// The same cell layout id goes into both resource arguments of the (context, layout,
		// textView, items) constructor.
		return new PhotoInfoCellAdapter(getActivity(), R.layout.adapter_tabs_photo_info_tab_level2_layout4_cell,
				R.layout.adapter_tabs_photo_info_tab_level2_layout4_cell, items);
	}

	@Override
	protected String getCustomizeTabId() {
		// fragmentInfo是基类里面保存提前页面跳转传参值的item
		return fragmentInfo.getCustomizeTabId();
	}

	/**
	 * 处理用户点击分类时的逻辑处理
	 */
	@Override
	public void didClick(View v, int position) {
		// Both references are null before the first selection, so there is no previous highlight
		// to clear then.
		if (mSelectTextView != null && mCategorySelectLine != null) {
			mSelectTextView.setTextColor(getActivity().getResources().getColor(R.color.black));
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);// 底部的线
		}
		// Fetches the category cell for this position from the adapter and colors its gallery_line
		// as the selection underline.
		LinearLayout l = (LinearLayout) categoryAdapter.getView(position, null, null);
		ImageView line = (ImageView) l.findViewById(R.id.gallery_line);
		line.setBackgroundColor(mContext.getResources().getColor(R.color.category_select_color));
		mCategorySelectLine = line;
		// The clicked view is taken to be the category TextView and becomes the new selected
		// label.
		mSelectTextView = (TextView) v;
		mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
		mSelectTextView.setTextColor(getActivity().getResources().getColor(R.color.category_select_color));
		mCategorycode = mCategoryVOList.get(position).getCode();
		mSelectposition = position;
		// Ends the list's load-more and refresh states, then restarts paging at 1 before reloading
		// for the new category code.
		m_vCategoryListView.stopLoadMore();
		m_vCategoryListView.stopRefresh();
		current = 1;
		onRefresh();
	}
	
	@Override
	public void RigthImageClick(View v) {
		if (categoryAdapter.getCount()>0) {
			// Moves only when a next index exists; with 5 categories and index 4, 5 <= 4 is false,
			// so nothing changes.
			if (mSelectposition+1<=categoryAdapter.getCount()-1) {
				// The arrow stays disabled while the selection changes and is enabled again at the
				// end of the block.
				v.setEnabled(false);
				if (mSelectTextView != null && mCategorySelectLine != null) {
					mSelectTextView.setTextColor(getActivity().getResources().getColor(R.color.black));
					mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
					mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);// 底部的线
				}
				mSelectposition=mSelectposition+1;
				LinearLayout view=(LinearLayout) categoryAdapter.getView(mSelectposition, null, null);
				//处理滑动
				if (categoryAdapter != null && categoryAdapter.itemOffsets != null) {
					if (mSelectposition < categoryAdapter.itemOffsets.size()) {
						// After the increment the index is at least 1, so index minus 1 is valid.
						// Example: offsets [0, 80, 170] and a move to index 2 scroll the strip by
						// 170 - 80 = 90.
						int offsetposition = categoryAdapter.itemOffsets.get(mSelectposition) - categoryAdapter.itemOffsets.get(mSelectposition - 1);
						mAppsChooseView.ScrollTo(offsetposition);
					}
				}
				mSelectTextView=(TextView) view.findViewById(R.id.gallery_bt);
				mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
				mSelectTextView.setTextColor(getActivity().getResources().getColor(R.color.category_select_color));
				ImageView lines = (ImageView) view.findViewById(R.id.gallery_line);
				lines.setBackgroundColor(mContext.getResources().getColor(R.color.category_select_color));
				mCategorySelectLine = lines;
				mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
				m_vCategoryListView.stopLoadMore();
				m_vCategoryListView.stopRefresh();
				current = 1;
				onRefresh();
				v.setEnabled(true);
			}
		}
	}
	
	
	@Override
	public void leftImageClick(View v) {
		if (categoryAdapter.getCount()>0) {
			// At index 0 there is no category to the left, so the click is ignored.
			if (mSelectposition-1>=0) {
				v.setEnabled(false);
				if (mSelectTextView != null && mCategorySelectLine != null) {
					mSelectTextView.setTextColor(getActivity().getResources().getColor(R.color.black));
					mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
					mCategorySelectLine.setBackgroundColor(Color.TRANSPARENT);// 底部的线
				}
				mSelectposition=mSelectposition-1;
				LinearLayout view=(LinearLayout) categoryAdapter.getView(mSelectposition, null, null);
				mSelectTextView=(TextView) view.findViewById(R.id.gallery_bt);
				mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
				mSelectTextView.setTextColor(getActivity().getResources().getColor(R.color.category_select_color));
				ImageView line = (ImageView) view.findViewById(R.id.gallery_line);
				line.setBackgroundColor(mContext.getResources().getColor(R.color.category_select_color));
				mCategorySelectLine = line;
				mCategorycode = mCategoryVOList.get(mSelectposition).getCode();
				//处理滑动
				if (categoryAdapter != null && categoryAdapter.itemOffsets != null) {
					if (mSelectposition < categoryAdapter.itemOffsets.size()) {
						// Uses the offsets of the category just left and the new one. Example:
						// offsets [0, 80, 170] and a move from 2 to 1 give 90, which scrolls the
						// strip back by -90.
						int offsetposition = categoryAdapter.itemOffsets.get(mSelectposition+1) - categoryAdapter.itemOffsets.get(mSelectposition);
						mAppsChooseView.ScrollTo(-offsetposition);
					}
				}
				m_vCategoryListView.stopLoadMore();
				m_vCategoryListView.stopRefresh();
				current = 1;
				onRefresh();
				v.setEnabled(true);
			}
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The bounds check skips positions with no matching item. The id goes under "id", which
		// the detail fragment reads in onCreateView.
		if (null != m_aPageInfos && position < m_aPageInfos.size()) {
			PageInfo pageInfo = m_aPageInfos.get(position);
			Bundle bundle = new Bundle();
			bundle.putSerializable("id", pageInfo.getId());
			Photo_Info_Tab_Level2Layout4DetailFragment detailFragment = new Photo_Info_Tab_Level2Layout4DetailFragment(this, 0);
			detailFragment.setArguments(bundle);
			pushNext(detailFragment, true);
		}
	}


}
