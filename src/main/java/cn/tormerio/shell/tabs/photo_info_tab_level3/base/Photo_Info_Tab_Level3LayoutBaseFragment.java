/*
 * Abstract base for a paged, pull-to-refresh list of a photo tab's entries, with this fragment
 * acting as the HTTP listener. onCreateView either shows the list it already holds, restores one
 * from saved state, or calls onRefresh to post page 1 to the tab list action. httpRequestDidFinish
 * parses the reply, replaces the list on page 1, appends on later pages, and sets lastPage from
 * the server count, which gates onLoadMore. When caching is on in preferences, page-1 replies are
 * saved under the request URL and tab id and read back when a request fails or returns nothing;
 * otherwise the empty view is shown. Subclasses must supply the row adapter.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.Category;
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public abstract class Photo_Info_Tab_Level3LayoutBaseFragment<V extends VO> extends
		AppsRootFragment implements HttpRequestListener,
		OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {

	protected Context context;
	protected LoadingDialog loadingDialog;

	protected String server;
	protected HttpRequester httpRequest;
	protected String requestUrl;

	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;

	protected List<V> dataList;
	protected Category category;
	/**
	 * Page number of the latest request, where 1 is the first page.
	 */
	protected int currentPage;
	/**
	 * True once the loaded rows reach the server's total count; it stops onLoadMore from asking
	 * for more.
	 */
	protected boolean lastPage;
	protected Boolean loadMoreEnabled = true;
	protected View rootView;
	
	/**
	 * Read from preferences in onCreate and false until then.
	 */
	protected Boolean cacheEnabled = false;

	public Photo_Info_Tab_Level3LayoutBaseFragment() {
		super();
	}

	public Photo_Info_Tab_Level3LayoutBaseFragment(AppsFragmentActivity parent,
			int state) {
		super(parent, state);
	}

	/**
	 * 显示缓存内容的方法
	 */
	public void DealCacheView(boolean empty) {
		// With caching on and a cached category found, that category is shown as if it were a
		// fresh reply; otherwise the empty view replaces the list, showing no-content when empty
		// is true and no-network when it is false.
		if (cacheEnabled) {
			Category categ = ReadCacheDate();
			if (categ != null) {
				category = categ;
				// A cached page 1 replaces the list, while any other cached page is appended,
				// which needs dataList to be set already.
				updateList(
						(List<V>) (List) category.getListCategoryChild(),
						category.getCurrent() == 1 ? (byte) 0
								: (byte) 1);
				// 是否还需要继续加载
				if (dataList != null && dataList.size() < category.getCount()) {
					// For example, a count of 30 with 20 rows loaded keeps paging on, while 30 of
					// 30 marks the last page.
					lastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				} else {
					lastPage = true;
					listView.setIsLastPage(true);
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				if (empty) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			if (empty) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * 读取缓存数据
	 */
	public Category ReadCacheDate() {
		// requestUrl is set only in onRefresh, so a read made before the first request uses a null
		// URL; with caching off, this always returns null.
		return cacheEnabled ? CacheManager.defaultManager()
				.ReadCategoryfromDetailCache(context, requestUrl,
						fragmentInfo.getCustomizeTabId()) : null;
	}

	/**
	 * Called on every reload to build a fresh adapter over the given list.
	 */
	protected abstract AppsListAdapter<V> createAdapter(List<V> list);

	// oper 为 0 时重新加载列表，为 1 时追加数据
	protected final void updateList(List<V> list, byte oper) {
		// The reload is skipped when the list is null or the fragment is detached, and the old
		// rows stay in place.
		if (oper == 0) {
			if (list != null && getActivity() != null) {
				dataList = list;
				listView.setAdapter(createAdapter(list));
			}
		} else if (oper == 1) {
			// Appending needs dataList already set by an earlier reload; a null or empty page
			// changes nothing.
			if (list != null && list.size() > 0) {
				dataList.addAll(list);
			}
		} else {
			throw new RuntimeException("oper != LISTOPER_RELOAD"
					+ " && oper != LISTOPER_ADD");
		}

		// This runs in both modes, so an empty result always swaps the list for the empty view.
		if ((dataList == null) || (dataList.size() == 0)) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// A failed request falls back to the cache, or else to the no-network view.
		onCancelLoadingDialog();
		DealCacheView(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String result) {
		PhotoInfoTabVO vo;
		onCancelLoadingDialog();
		// Both pull indicators are stopped, whichever gesture started the request.
		listView.stopLoadMore();
		listView.stopRefresh();
		// A blank body is treated as no content rather than as no network.
		if (TextUtils.isEmpty(result)) {
			// 处理缓存 显示
			DealCacheView(true);
			return;
		}
		try {
			vo = PhotoInfoTabVO.createFromJSON(AppsUtils
					.subStringToJSONObject(result));
			// Only the raw page-1 reply is saved, so the cache holds just the first page.
			if (cacheEnabled && vo.getCurrent() == 1) {
				CacheManager.defaultManager().save(context, requestUrl,
						fragmentInfo.getCustomizeTabId(), result, 1);
			}
			updateList((List<V>) (List) vo.getPageInfolist(),
					vo.getCurrent() == 1 ? (byte) 0 : (byte) 1);
			// 是否还需要继续加载
			if (dataList != null && dataList.size() < vo.getCount()) {
				// For example, a count of 25 with 20 rows loaded allows another page, while 25
				// rows marks the end.
				lastPage = false;
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			} else {
				lastPage = true;
				listView.setIsLastPage(true);
			}
		} catch (Exception e) {
			// Parse errors are only logged: the list keeps its previous rows, and the loading
			// dialog is already closed.
			e.printStackTrace();
		}
	}

	public void initListener() {
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
	}

	public void initView(View rootView) {
		listView = (AppsRefreshListView) rootView.findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);
		emptyView = (AppsEmptyView) rootView
				.findViewById(R.id.emptyview_base);
		setRefreshListViewLoadMoreEnable();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Context, dialog, server and cache flag are set before super.onCreate, so they already
		// exist while the superclass's onCreate runs.
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// server
		server = AppsDataInfo.getInstance(context).getServer();
		cacheEnabled = (Boolean)PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_tabs_photo_info_tab_level3_base, container,
				false);
		this.rootView = rootView;
		initView(rootView);
		initListener();
		// A held dataList means this instance outlived its earlier view, so the list is shown
		// again without a request.
		if (dataList != null) {
			listView.setIsLastPage(lastPage);
			updateList(dataList, (byte) 0);
		} else {
			// After recreation, the list comes from the "data" entry written in
			// onSaveInstanceState; currentPage restarts at 0, so the next load-more asks for page
			// 1, which replaces the list.
			if (savedInstanceState != null) {
				lastPage = false;
				currentPage = 0;
				dataList = (List<V>) savedInstanceState
						.getSerializable("data");
				if (dataList != null) {
					updateList(dataList, (byte) 0);
					return rootView;
				}
			}
			// No data is held or saved, so page 1 is fetched.
			onRefresh();
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ignores taps at or beyond dataList's size, which are not data rows.
		if (dataList == null || position >= dataList.size())
			return;
		Bundle args = new Bundle();
		V vo = dataList.get(position);
		// The tapped row is passed to the detail screen as the serialized "pageinfo" argument.
		args.putSerializable("pageinfo", vo);
		Photo_Info_Tab_level3_LayoutDetailFragment fg = new Photo_Info_Tab_level3_LayoutDetailFragment(this,0);
		fg.setArguments(args);
		pushNext(fg, true);
	}

	@Override
	public void onLoadMore() {
		// Does nothing once the last page is loaded; otherwise it asks for the page after
		// currentPage.
		if (!lastPage) {
			currentPage++;
			onRefresh(currentPage);
		}
	}

	@Override
	public void onRefresh() {
		onRefresh(1);
	}

	protected void onRefresh(int page) {
		// currentPage is set before the reply arrives, so it tracks the page requested rather than
		// the last page received.
		currentPage = page;
		if (httpRequest == null) {
			httpRequest = new HttpRequester(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		map.put("current", String.valueOf(page));
		map.put("jsoncallback", "apps123callback");
		// requestUrl is also the cache key used when replies are saved and read back.
		requestUrl = new StringBuffer().append(server).append(
				"/Apps123/tabs_getPhotoInfoTabList.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, map);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The cast needs dataList to be null or a Serializable list.
		outState.putSerializable("data", (Serializable) dataList);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void setRefreshListViewLoadMoreEnable() {
		loadMoreEnabled = true;
		listView.setPullLoadEnable(true);
	}
}
