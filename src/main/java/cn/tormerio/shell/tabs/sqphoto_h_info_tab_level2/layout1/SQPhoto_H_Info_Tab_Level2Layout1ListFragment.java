/*
 * Shows the full list of categories handed over in the fragment arguments by the tab fragment.
 * Tapping a row broadcasts that category's code on the tab fragment's action and then pops this
 * screen 100 ms later. The HTTP listener callbacks refill categoryList from a JSON array response
 * only when the URL matches requestUrl.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 图片信息——一级Tab下的二级Tab—布局样式1的分类列表
 */
public class SQPhoto_H_Info_Tab_Level2Layout1ListFragment  extends AppsNormalFragment  implements 
HttpRequestListener,OnLoadMoreRefreshListener,ItemClickListener,LoadingCancelListener{
	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;
	private CategoryCellAdapter adapter;
	
	protected ArrayList<CategoryVO> categoryList;

	protected int currentPage = 0;
	// Http请求
	private String requestUrl = null;
	protected LoadingDialog loadingDialog; // 加载对话框
	//当前Tab的ID
	private String customizeTabId;

	/**
	 * On failure the dialog and both list spinners are stopped. The no-network view is shown only
	 * for the matching URL and only when no categories are already displayed.
	 */
	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (url.equals(requestUrl)) {
			if(categoryList != null && categoryList.size() > 0){
				
			}else{
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * A non-empty response for the matching URL replaces the whole category list.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String response) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (!TextUtils.isEmpty(response)) {
			if (url.equals(requestUrl)) {
				
					// The list is cleared before parsing, so a JSONException partway through keeps
					// only the items parsed before it. An empty result shows the empty-content
					// view.
					categoryList.clear();
					JSONArray itemArray;
					try {
						itemArray = AppsUtils.subStringToJSONArray(response);
						
						if (itemArray != null) {
							for (int i = 0; i < itemArray.length(); i++) {
								categoryList.add(CategoryVO
										.createFromJSON(itemArray
												.getJSONObject(i)));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					//更新列表
					if (categoryList != null && categoryList.size() > 0) {
						adapter.setCount(categoryList);
					} else {
						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						emptyView.setEmptyContentShow();
					}
				
			}
		}
	}

	/**
	 * 等待框取消事件
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_tabs_sqphoto_h_info_tab_level2_layout1_list, container, false);
		// Both arguments, the tab id and the category list, are read here, so this fragment needs
		// the Bundle built by the tab fragment's onClick.
		customizeTabId = (String) getArguments().get("customizeTabId");
		categoryList = (ArrayList<CategoryVO>) getArguments().get("mCategoryVOList");
		adapter = new CategoryCellAdapter(categoryList,getActivity());
		listView = (AppsRefreshListView) view.findViewById(R.id.layout2_listView);
		emptyView = (AppsEmptyView)view.findViewById(R.id.level2_layout2_empty);
		// Pull gestures are disabled, matching the empty onLoadMore and onRefresh.
		listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setRefreshListViewListener(this);
		loadingDialog = new LoadingDialog(getActivity(),
				R.style.LoadingDialog, this);

		return view;
	}

	// 广播选中的分类，延时后返回
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The action must equal the tab fragment's registered action for the same customizeTabId;
		// the chosen category travels in the "code" extra.
		Intent intent = new Intent("SQPhoto_Info_Tab_Level2Layout1Fragment" + customizeTabId);
		intent.putExtra("code", categoryList.get(position).getCode());
		getActivity().sendBroadcast(intent);
		
		Handler handler = new Handler();
		// The pop is posted to this thread's Handler and runs 100 ms later instead of immediately.
		handler.postDelayed(new PopNavigationRunnable(this), 100); 
	}
	
	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh() {
		
	}
	
	@Override
	public void onResume() {
		// Rebinds the adapter to categoryList on each resume when it has entries.
		if (categoryList != null && categoryList.size() > 0){
			adapter.setCount(categoryList);
		}
		super.onResume();
	}
}
