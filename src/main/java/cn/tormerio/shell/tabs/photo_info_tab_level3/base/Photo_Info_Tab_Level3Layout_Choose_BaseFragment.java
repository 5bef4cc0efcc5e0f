/*
 * Base fragment for a two-level screen, with a horizontal category strip on top and a paged
 * pull-to-refresh list below it for the selected category. On resume it either redraws the strip
 * from categories it already holds or posts the category request. Both request types report back
 * to httpRequestDidFinish or httpRequestDidFail, which tell them apart by comparing the callback
 * URL with categoryUrl and pageUrl. A category reply fills categoryList and calls reFreshView,
 * which marks the entry at selectedIndex, takes categoryId from it and loads page 1 when
 * pageInfoList is empty; page replies replace or extend pageInfoList. With caching on, the
 * category reply and each category's first page are saved, and empty or failed replies fall back
 * to those saved copies.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsChooseView;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.CategoryLevel3Adapter;
import cn.tormerio.base.views.ChooseViewClickListener;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.Level3ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 子类中需要构造出一个adapter，并实现onItemClick
 *
 */
public abstract class Photo_Info_Tab_Level3Layout_Choose_BaseFragment extends
		AppsRootFragment implements HttpRequestListener,
		ChooseViewClickListener, OnLoadMoreRefreshListener, ItemClickListener,Level3ItemClickListener,
		LoadingCancelListener {

	protected Context context;
	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;
	protected AppsChooseView chooseView;
	protected String serverUrl;
	protected List<PageInfo> pageInfoList;
	protected ArrayList<CategoryVO> categoryList;
	protected CategoryLevel3Adapter categoryAdapter;
	protected String categoryCode;
	protected String categoryId;
	protected LoadingDialog loadingDialog;
	protected int selectedIndex = 0; // 当前所选分类的位置
	/**
	 * Page number the server reported in the last page reply; onLoadMore asks for the one after
	 * it.
	 */
	protected int currentPage = 1;
	/**
	 * loadCategories always makes a new requester, while loadPage makes one only if none exists
	 * yet.
	 */
	HttpRequester requestHelper;
	/**
	 * Both URLs are set just before their request is sent, and the reply handlers match the
	 * callback URL against them, so each stays null until its first request.
	 */
	protected String categoryUrl = null;
	private String pageUrl = null;
	protected TextView selectedTab; // 选中的分类
	protected ImageView selectedLine;

	/**
	 * Set once the rows held reach the server's total count; while true, onLoadMore sends no
	 * request.
	 */
	private boolean isLastPage;

	/**
	 * Set when the view is built and on each resume so that ScrollToSelectedListener scrolls the
	 * strip to selectedIndex once and then clears it.
	 */
	boolean scrollPending = false;

	/**
	 * Sent with every request and used as part of every cache key.
	 */
	protected abstract String getCustomizeTabId();

	/**
	 * Appended pages are added to the same list object passed here on reload, so appended rows
	 * appear only if the adapter keeps that reference.
	 */
	protected abstract AppsListAdapter<PageInfo> createAdapter(
			List<PageInfo> pageInfoList);

	/**
	 * Decides whether replies are saved and whether empty or failed replies fall back to the
	 * cache.
	 */
	protected Boolean cacheEnabled = false; // 缓存配置



	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		context = getActivity();
		pageInfoList = new ArrayList<PageInfo>();
		categoryList = new ArrayList<CategoryVO>();
		// Requires fragment arguments carrying "code"; the value is sent as categoryCode with
		// every page request.
		categoryCode = (String) getArguments().get("code");
		// Reads the OpenCache flag from the cache.data preferences, defaulting to false.
		cacheEnabled = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_photo_info_tab_level3_base_choose,
				container, false);

		scrollPending = true; // 维持选中位置
		// Built over the same categoryList instance that the reply handlers clear and refill.
		categoryAdapter = new CategoryLevel3Adapter(categoryList,getActivity());
		// Runs before the views below are looked up, so subclass code here cannot use this
		// inflated view's listView, chooseView or emptyView.
		setListent();
		listView = (AppsRefreshListView) view
				.findViewById(R.id.layout1_listView);
		chooseView = (AppsChooseView) view.findViewById(R.id.appschooseView);
		chooseView.SetAppsChooseViewClickListent(this);
		emptyView = (AppsEmptyView) view
				.findViewById(R.id.level3_layout1_empty);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		
		loadingDialog = new LoadingDialog(context,R.style.LoadingDialog,this); 
		
		return view;
	}

	@Override
	public void onResume() {
		// Categories held from an earlier load are redrawn without a request; otherwise the
		// category request is posted and its reply drives the rest.
		if (categoryList != null && categoryList.size() > 0) {
			reFreshView();
		} else {
			loadCategories();
		}
		ViewTreeObserver vto = chooseView.getViewTreeObserver();
		// The listener scrolls the strip on the first draw that has an offset for selectedIndex,
		// then does nothing until scrollPending is set again.
		scrollPending = true;
		vto.addOnPreDrawListener(new ScrollToSelectedListener(this));
		super.onResume();
	}

	protected void loadCategories() {
		requestHelper = new HttpRequester(getActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", getCustomizeTabId());
		// The fixed callback name is sent with both requests.
		params.put("jsoncallback", "apps123callback");
		categoryUrl = serverUrl
				+ "/Apps123/tabs_getPhotoInfoTabCategory.action";
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,R.string.str_loading));
		}
		requestHelper.post(this, categoryUrl, params);

	}

	/**
	 * page 1 replaces the list and any other page is appended, but that choice is made from the
	 * page number in the reply, not from this argument.
	 */
	private void loadPage(int page) {
		String[] notIncludes = { String.format("customizeTabId=%s",
				getCustomizeTabId()), String.format("current=%s", page),
				String.format("categoryId=%s", categoryId) };

		if (requestHelper == null) {
			requestHelper = new HttpRequester(getActivity());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", getCustomizeTabId());
		params.put("current", String.valueOf(page));
		params.put("categoryCode", categoryCode);
		params.put("categoryId", categoryId);
		params.put("jsoncallback", "apps123callback");
		pageUrl = serverUrl
				+ "/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action";
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,R.string.str_loading));
		}
		requestHelper.post(this, pageUrl, params);
	}
	
	// //////
	// Listen handlers

	@Override
	public void onRefresh() {
		// Pull-to-refresh always restarts at page 1 of the selected category.
		loadPage(1);
	}

	@Override
	public void onLoadMore() {
		// With currentPage 2 and rows still missing, this asks for page 3; once isLastPage is set,
		// pulling up sends nothing.
		if(!isLastPage){
			loadPage(currentPage + 1);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url,
			String response) {
		// Indicators and the dialog are stopped first because either request type ends here.
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		// An empty reply shows the empty state when caching is off and the saved copy when it is
		// on; for the category request both branches return here.
		if (TextUtils.isEmpty(response)) {
			if (url.equals(categoryUrl)) {
				if (!cacheEnabled) {
					chooseView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
					return;
				} else {
					DealFirstLevelCacheView(true);
					return;
				}
			} else if (url.equals(pageUrl)) {
				if (!cacheEnabled) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
					return;
				} else {
					DealCacheView(true);
				}
			}
		}
		if (url.equals(pageUrl)) { 
			try {
				PhotoInfoTabVO photoInfoTab = PhotoInfoTabVO.createFromJSON(AppsUtils.subStringToJSONObject(response));
				if (photoInfoTab != null) {
					// The server's page number picks the operation: a reply for page 1 reloads,
					// while a reply for page 3 appends its rows to pageInfoList.
					currentPage = photoInfoTab.getCurrent();
					byte oper = LISTOPER_RELOAD;
					if (photoInfoTab.getCurrent() != 1) {
						oper = LISTOPER_ADD;
					}
					updatePageList(photoInfoTab.getPageInfolist(), oper);
				}
				// Only page 1 of each category is saved, keyed by pageUrl, tab id and categoryId,
				// so the cache never holds later pages.
				if (cacheEnabled) {
					if (currentPage == 1) { // 保存第一页的缓存
						if (cacheEnabled) {
							CacheManager.defaultManager().saveHasCateGoryID(context, pageUrl,getCustomizeTabId(), response, 1, categoryId);
						}
					}
				}
				// Compares rows held with the server's total: 20 held of 45 keeps paging on, 45 of
				// 45 marks the last page.
				if (pageInfoList != null && pageInfoList.size() < photoInfoTab.getCount()) {
					this.isLastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				} else {
					this.isLastPage = true;
					listView.setIsLastPage(true);
				}
                                
			} catch (Exception e) {
				// The exception is only logged; any list update made before it stays in place.
				e.printStackTrace();
			}
		} else if (url.equals(categoryUrl)) {
			// Cleared before parsing, so a reply that yields no array or fails to parse ends in
			// the empty state below.
			categoryList.clear();
			try {
				JSONArray jsonArray = AppsUtils
						.subStringToJSONArray(response);
				if (jsonArray != null) {
					// The raw reply is saved under categoryUrl and the tab id only when it parsed
					// into an array.
					if (cacheEnabled) { // 保存分类缓存
						CacheManager.defaultManager().saveAndClear(context, categoryUrl, getCustomizeTabId(), response, 1);
					}
					for (int i = 0; i < jsonArray.length(); i++) {
						categoryList.add(CategoryVO
								.createFromJSON(jsonArray.getJSONObject(i)));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (categoryList != null && categoryList.size() > 0) {
				reFreshView();
			} else {
				chooseView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		// Without caching both failures show the no-network state; with caching a page is taken
		// from the cache only while on page 1, so a failed load-more keeps the rows already shown.
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (url.equals(pageUrl)) {
			if (!cacheEnabled) {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setNotNetShow();
			} else {
				if (currentPage == 1) {
					DealCacheView(false);
				}
			}
		} else if (url.equals(categoryUrl)) {
			if (!cacheEnabled) {
				chooseView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setNotNetShow();
			} else {
				DealFirstLevelCacheView(false);
			}
		}
	}

	@Override
	public abstract void onItemClick(AdapterView<?> parent, View view, int position,
			long id);

	/**
	 * Tags telling updatePageList whether to replace or extend the rows held.
	 */
	static final byte LISTOPER_RELOAD = 0; // 新载入数据是直接赋值给内存的列表
	static final byte LISTOPER_ADD = 1; // 新载入数据是追加到内存的列表

	/**
	 * 分页刷新列表值
	 */
	private void updatePageList(List<PageInfo> pageInfos, byte oper) {
		// Reload makes the reply's list the new pageInfoList and installs a new adapter over it;
		// it is skipped once the fragment is detached, since getActivity then returns null.
		if (oper == LISTOPER_RELOAD) {
			if (pageInfos != null && getActivity() != null) {
				pageInfoList = pageInfos;
				listView.setAdapter(createAdapter(pageInfos));
			}
			
		} else if (oper == LISTOPER_ADD) {
			// Appending extends the held list and notifies the installed adapter, first unwrapping
			// the HeaderViewListAdapter that ListView puts around adapters when headers or footers
			// exist.
			if (pageInfos != null && pageInfos.size() > 0) {
				pageInfoList.addAll(pageInfos);
				ListAdapter adapter = listView.getAdapter();
				if (adapter instanceof HeaderViewListAdapter) {
					adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
				}
				if (adapter instanceof BaseAdapter) {
					((BaseAdapter) adapter).notifyDataSetChanged();
				}
			}
		} else {
			throw new RuntimeException("oper != LISTOPER_RELOAD && oper != LISTOPER_ADD");
		}

		// Visibility depends only on the rows in this reply, not on the full pageInfoList.
		if (pageInfos != null && pageInfos.size() > 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
	}

	/**
	 * 添加缓存显示数据
	 */
	public void DealCacheView(boolean isCacheEmpty) {
		// Rebuilds the list from the cached first page of the current category; when nothing is
		// cached, isCacheEmpty picks the empty-content message over the no-network one.
		if (cacheEnabled) {
			PhotoInfoTabVO photoInfoTab = ReadSecondCacheDate();
			if (photoInfoTab != null) { 
				currentPage = photoInfoTab.getCurrent();
				byte oper = LISTOPER_RELOAD;
				if (photoInfoTab.getCurrent() != 1) {
					oper = LISTOPER_ADD;
				}
				
				updatePageList(photoInfoTab.getPageInfolist(), oper);
				
				
				if (pageInfoList != null && pageInfoList.size() < photoInfoTab.getCount()) {
					this.isLastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				} else {
					this.isLastPage = true;
					listView.setIsLastPage(true);
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				if (isCacheEmpty) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}
		}
	}

	/**
	 * 显示一级缓存页面
	 */
	public void DealFirstLevelCacheView(boolean isCacheEmpty) {
		if (cacheEnabled) {
			ArrayList<CategoryVO> cachecategoryList = ReadFirstCacheDate();
			// Cached categories are added to what categoryList already holds before the strip is
			// redrawn.
			categoryList.addAll(cachecategoryList);
			if (categoryList != null && categoryList.size() > 0) {
				reFreshView();
			} else {
				if (isCacheEmpty) {
					chooseView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
				} else {
					chooseView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setNotNetShow();
				}
			}
		}
	}

	/**
	 * @return 一级页面的缓存数据
	 */
	public ArrayList<CategoryVO> ReadFirstCacheDate() {
		// When caching is off this returns an empty list rather than null.
		ArrayList<CategoryVO> categoryList = null;
		if (cacheEnabled) {
			categoryList = CacheManager.defaultManager()
					.ReadCategoryVOfromDetailCache(context, categoryUrl,
							getCustomizeTabId());
		} else {
			categoryList = new ArrayList<CategoryVO>();
		}
		return categoryList;
	}

	/**
	 * @return 二级页面的缓存数据
	 */
	public PhotoInfoTabVO ReadSecondCacheDate() {
		PhotoInfoTabVO phototab = null;
		if (cacheEnabled) {
			// The lookup uses pageUrl, which is still null until a page request has been sent by
			// this fragment instance.
			phototab = CacheManager.defaultManager()
					.ReadPhotoInfofromDetailCacheHasCategorycode(context,
							pageUrl, getCustomizeTabId(), categoryId);
		}
		return phototab;
	}

	/**
	 * 刷新显示分类栏目
	 */
	public void reFreshView() {
		chooseView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		categoryAdapter.setCount(categoryList);
		chooseView.getAppsLayout().setAdapter(categoryAdapter);
		// The adapter is asked for the item view at selectedIndex with no recycled view, and that
		// view's title and underline are coloured as selected and kept in selectedTab and
		// selectedLine.
		View view = categoryAdapter.getView(selectedIndex, null, null);
		// selectedIndex must lie within categoryList; the code found here becomes categoryId for
		// every later page request and cache lookup.
		this.categoryId = categoryList.get(selectedIndex)
				.getCode();
		if (view != null) {
			TextView tv = (TextView) view.findViewById(R.id.gallery_bt);
			ImageView line = (ImageView) view.findViewById(R.id.gallery_line);
			selectedTab = tv;
			selectedTab.setBackgroundColor(Color.TRANSPARENT);
			selectedTab.setTextColor(context.getResources().getColor(
					R.color.category_select_color));
			line.setBackgroundColor(context.getResources().getColor(
					R.color.category_select_color));
			selectedLine = line;
			// 获取该Tab对应的页面内容
			if (pageInfoList == null || pageInfoList.size() > 0) {
				// Held rows are shown again through a new adapter; an empty list instead triggers
				// a page 1 request for the selected category.
				listView.setAdapter(createAdapter(pageInfoList));
				if (this.isLastPage) {
					listView.setIsLastPage(true);
				}
			} else {
				onRefresh();
			}
		}
	}

	@Override
	public void didClick(View view, int position) {
	}

	@Override
	public void onCancelLoadingDialog() {
		// Does nothing before onCreateView has created the dialog.
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	public abstract void setListent();
}
