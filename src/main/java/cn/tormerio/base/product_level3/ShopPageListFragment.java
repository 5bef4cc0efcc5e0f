/*
 * Base for paged shop lists shown in a pull-to-refresh list, with an empty view in its place. A
 * subclass sends the request for a page number in initData and parses the reply in parsePage,
 * which is expected to call addPage with that number, the page's items and the server's total
 * count. Pull-down reloads page 1 and load-more asks for page + 1. Each reply stops both spinners,
 * then shows the list or the empty view. adapter must be set before onCreateView, which attaches
 * it.
 */
package cn.tormerio.base.product_level3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 商家的分页列表：上拉取下一页，没有内容时显示空白页，取不到时显示无网络
 */
abstract class ShopPageListFragment<T> extends ShopRequestFragment implements OnLoadMoreRefreshListener {
	/**
	 * Number of the last page merged by addPage; load-more asks for the next one.
	 */
	int page = 1;
	/** 已取到过一页 */
	boolean loaded;
	ArrayList<T> items = new ArrayList<T>();
	BaseListAdapter<T> adapter;
	AppsRefreshListView listView;
	AppsEmptyView emptyView;

	/** 取第current页 */
	abstract void initData(int current);

	/** 解析一页，交给addPage */
	abstract void parsePage(String json);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_product_level3_layout1_search_view_list, container, false);
		listView = (AppsRefreshListView) view.findViewById(R.id.otoMycollect_listView);
		emptyView = (AppsEmptyView) view.findViewById(R.id.empty);
		listView.setAdapter(adapter);
		listView.setRefreshListViewListener(this);
		listView.setPullLoadEnable(true);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// loaded stays false until some page arrives, so a failed first load is retried on each
		// resume.
		if (!loaded) {
			initData(1);
		}
	}

	/** 第一页替换列表，后面的页接在后面 */
	void addPage(int current, ArrayList<T> pageList, int count) {
		loaded = true;
		// page advances only when a page arrives, so after a failed load-more the same page number
		// is requested again.
		page = current;
		// Page 1, from a first load or a pull-down refresh, replaces the list; later pages append.
		if (page == 1) {
			items.clear();
		}
		if (pageList != null) {
			items.addAll(pageList);
		}
		adapter.setCount(items);
		// Paging ends once the collected items reach the server total. For example, with a total
		// of 25 and pages of 10, items reach 25 after page 3 and load-more turns off.
		listView.setIsLastPage(items.size() >= count);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String result) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		JSONObject json = AppsUtils.subStringToJSONObject(result);
		if (json != null) {
			// A reply that is not JSON skips parsePage and leaves items as they were.
			parsePage(json.toString());
		}
		listView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
		if (items.size() == 0) {
			emptyView.setEmptyContentShow();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// If items are already shown, a failure leaves them in place; only an empty list switches
		// to the no-network view.
		if (items.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void onLoadMore() {
		initData(page + 1);
	}

	@Override
	public void onRefresh() {
		initData(1);
	}
}
