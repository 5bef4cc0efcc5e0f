/*
 * Shows the gallery as a pull-to-refresh list whose rows each hold up to two entries, fetching the
 * paged endpoint itself. initDataView posts the request; httpRequestDidFinish merges each reply
 * into the flat pageList (page 1 restarts it, later pages append), then regroups it with
 * convertToListViewPageInfoList into rowList, the list handed to the PhotoGalleryCategoryAdapter
 * created in onCreate. On a failure or empty reply, DealCacheView rebuilds from the cached first
 * page when caching is enabled. onResume either re-feeds existing rows or starts again at page 1.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.PageChild;
import cn.tormerio.base.vo.nh.PageChildList;
import cn.tormerio.base.vo.nh.PhotoinfoLayout1;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class Photo_Gallery_Level2Layout1Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, OnLoadMoreRefreshListener,
		LoadingCancelListener {

	// 服务器基准路径
	private String baseUrl;
	// webservice访问的url
	private String requestUrl;
	// webservice的访问类
	private HttpRequester httpRequest;
	// 列表刷新的view
	private AppsRefreshListView listView;
	// 是否到了列表的最后一页
	protected boolean isLastPage = false;
	// 网络请求的显示对话框
	private LoadingDialog loadingDialog;
	// 资源文件管理
	private Resources resources;
	// 页面信息实体类
	PageChild pageChild;
	// 翻页变量和判断是否是最后页码的变量
	private int currentPage = 1;
	/**
	 * Flat list of every entry loaded so far, in server order; rowList is rebuilt from it on each
	 * update.
	 */
	public ArrayList<PageChild> pageList;
	// 主activity的上下文
	private Context context;
	/**
	 * Last parsed or cached response; its getCount is the total that decides the last page.
	 */
	public PhotoinfoLayout1 layout;
	// 是否启用缓存
	protected Boolean cacheOpen = false;
	// 列表显示适配器
	public PhotoGalleryCategoryAdapter adapter;
	// 将二维集合放入此集合中
	public ArrayList<PageChildList> rowList;
	private AppsEmptyView emptyView;

	/***************************** 
	 * 
	 * 方法介绍：如果有缓存静发送到缓存视图中去
	 ******************************/
	public void DealCacheView(boolean isResponseEmpty) {
		// Cleared whatever page was being loaded, so a failed load-more replaces the accumulated
		// entries with the cached or last parsed page, or with an empty view.
		pageList.clear();
		if (cacheOpen) {
			PhotoinfoLayout1 cacheList = ReadCacheDate();
			if (cacheList != null) {
				layout = cacheList;
				currentPage = layout.getCurrent();
			}
		}
		if (layout != null && layout.getPageList().size() > 0) {
			// Assignment makes pageList refer to the layout's own list, so later appends in
			// httpRequestDidFinish extend that list.
			pageList = layout.getPageList();
		}
		// 添加分页控制
		if (pageList != null && layout != null && pageList.size() >= layout.getCount()) {
			isLastPage = true;
			listView.setIsLastPage(true);
		} else {
			isLastPage = false;
			listView.setIsLastPage(false);
			listView.setPullLoadEnable(true);
		}
		if (adapter != null && pageList != null && pageList.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// rowList is the list the adapter was constructed with, so it is emptied and refilled
			// in place rather than replaced.
			rowList.clear();
			adapter.notifyDataSetChanged();
			rowList.addAll(convertToListViewPageInfoList(pageList));
			adapter.setCount(rowList);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.textView.setTextColor(Color.WHITE);
			if (isResponseEmpty) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}

	}

	/*********************************************************************************************************************************************
	 * 
	 * 方法介绍：读取缓存数据
	 *********************************************************************************************************************************************
	 */
	public PhotoinfoLayout1 ReadCacheDate() {
		// Returns null when caching is off; otherwise reads by requestUrl and tab id, the key
		// httpRequestDidFinish saves under.
		return cacheOpen ? CacheManager.defaultManager().ReadPhotoinfoLayout1Cache(context, requestUrl, fragmentInfo.getCustomizeTabId()) : null;
	}

	/***************************** 
	 * 
	 * 方法介绍：转换成正确的显示形式
	 * 
	 * 返回类型： ArrayList<PageChildList>
	 ******************************/
	public ArrayList<PageChildList> convertToListViewPageInfoList(ArrayList<PageChild> list) {
		// 计算listview的行数
		int rowsum = (list.size() + 1) / 2;
		// rowsum is the entry count halved and rounded up, so an odd count leaves one entry for
		// the last row.
		ArrayList<PageChildList> pagechildlist = new ArrayList<PageChildList>();
		for (int i = 0; i < rowsum; i++) {
			// 创建PageChildList对象
			PageChildList pagechild = new PageChildList();
			ArrayList<PageChild> pagechildarraylist = new ArrayList<PageChild>();
			// 判断是单数还是双数
			// 每行有多少个数据就循环几次
			int lsum = 2;
			// A single row takes all its one or two entries; otherwise every row takes two except
			// the last, which takes the remainder: 5 entries give rows of 2, 2 and 1, 4 give two
			// full rows, and an empty list gives no rows.
			if (rowsum < 2) {
				lsum = list.size();
			} else {
				if (i == rowsum - 1) {
					lsum = list.size() - (i * 2);
				}
			}
			for (int j = 0; j < lsum; j++) {
				// Row i takes entries 2i and 2i+1 of the flat list.
				pagechildarraylist.add(list.get(i * 2 + j));
			}
			// 放入PageChildList对象中
			pagechild.setPageChildList(pagechildarraylist);
			pagechildlist.add(pagechild);
		}
		return pagechildlist;
	}

	/*********************************************************************************************************************************************
	 * 
	 * @Title: HttpRequestListener回调
	 *********************************************************************************************************************************************
	 */

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// 是否加载到了缓存
		if (cacheOpen) {
			// Any failed page, including a load-more, goes through DealCacheView.
			DealCacheView(false);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setNotNetShow();
			emptyView.textView.setTextColor(Color.WHITE);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String result) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// 判断起始无信息判断
		if (TextUtils.isEmpty(result)) {
			// An empty body counts as "no content": DealCacheView shows the empty-content view if
			// nothing can be reused.
			DealCacheView(true);
		} else {
			// 组件解析返回值
			// 如果获取到数据的话，就隐藏emptyView，显示list组件

			if (!TextUtils.isEmpty(result)) {
				// 保存数据的网路缓存
				try {
					// 获取返回的json数据
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(result);
					if (jsonObject != null) {
						// layout is replaced only when a JSON object could be extracted, and only
						// a first-page reply is written to the cache.
						layout = PhotoinfoLayout1.createListFromJSONObject(jsonObject);
						// 判断是否打开了缓存
						if (cacheOpen) {
							if (layout != null && layout.getCurrent() == 1) {
								// 保存数据的网络缓存
								CacheManager.defaultManager().saveAndClear(context, requestUrl, fragmentInfo.getCustomizeTabId(), result, 1);
							}
						}
					}
					// 获取运行返回的数据
					if (layout != null) {
						// currentPage follows the page the server reports, and onLoadMore counts
						// on from it.
						currentPage = layout.getCurrent();
						if (layout.getPageList().size() > 0) {
							// Page 1, from onRefresh or onResume, restarts the list; later pages
							// append, and an empty page leaves pageList unchanged.
							if (currentPage == 1) {
								pageList.clear();
							}
							pageList.addAll(layout.getPageList());
						}
						// 添加分页控制
						if (pageList != null && pageList.size() >= layout.getCount()) {
							isLastPage = true;
							listView.setIsLastPage(true);
						} else {
							isLastPage = false;
							listView.setIsLastPage(false);
							listView.setPullLoadEnable(true);
						}
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				// Runs after the try block, so rows are redrawn, or the empty view shown, even
				// when parsing fails.
				if (adapter != null && pageList != null && pageList.size() > 0) {
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					rowList.clear();
					adapter.notifyDataSetChanged();
					rowList.addAll(convertToListViewPageInfoList(pageList));
					adapter.setCount(rowList);
				} else {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
					emptyView.textView.setTextColor(Color.WHITE);
				}
			}
		}
	}

	/***************************** 
	 * 
	 * 方法介绍：初始化数据视图
	 ******************************/
	public void initDataView(int page) {
		// The requester is created on first use and reused for later pages.
		if (httpRequest == null) {
			httpRequest = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		params.put("current", String.valueOf(page));
		// Also the cache key used by ReadCacheDate and by the first-page save in
		// httpRequestDidFinish.
		requestUrl = new StringBuffer().append(baseUrl).append("/Apps123/tabs_getPhotoGalleryLevel2ByPage.action").toString();

		// Dismissed by onCancelLoadingDialog, which each response callback calls first.
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		// 以上为服务器请求的api地址
		httpRequest.post(this, requestUrl, params);
	}

	/*********************************************************************************************************************************************
	 * 
	 * @Title: 1.2重写方法
	 *********************************************************************************************************************************************
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onClick(View view) {
	}

	/*********************************************************************************************************************************************
	 * 
	 * @Title: 1.Activity 生命周期
	 *********************************************************************************************************************************************
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// 是否启用缓存
		cacheOpen = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
		pageList = new ArrayList<PageChild>();
		rowList = new ArrayList<PageChildList>();
		// The adapter receives rowList; later updates clear and refill that same list instead of
		// assigning a new one.
		adapter = new PhotoGalleryCategoryAdapter(this, rowList, context);
		baseUrl = AppsDataInfo.getInstance(context).getServer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_photo_gallery_level2_layout1_view, container, false);
		listView = (AppsRefreshListView) rootView.findViewById(R.id.listView);
		listView.setRefreshListViewListener(this);
		// 是否可下拉加载
		listView.setPullLoadEnable(true);
		// 是否可下拉刷新
		listView.setPullRefreshEnable(true);
		// 设置下拉刷新header、footer是的文字颜色
		listView.setHeadAndFootTextViewColor();
		// 设置上下不显示分隔线
		listView.setDividerHeight(0);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.photo_gallery_level2_base_emtyView);
		resources = context.getResources();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// 初始化适配器
		listView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// 在activity destory时进行关闭
		if (adapter != null) {
			// After release the field is nulled; the response and cache paths check adapter for
			// null and fall back to the empty view.
			adapter.release();
			adapter = null;
		}
		super.onDestroy();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onLoadMore() {
		// Skipped on the last page; since currentPage only changes when a reply arrives, a second
		// call before then requests the same page.
		if (!isLastPage) {
			initDataView(currentPage + 1);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh() {
		initDataView(1);
	}

	@Override
	public void onResume() {
		// Rows already built are handed back to the adapter; otherwise page 1 is loaded.
		if (rowList != null && rowList.size() > 0) {
			adapter.setCount(rowList);
		} else {
			initDataView(1);
		}
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
