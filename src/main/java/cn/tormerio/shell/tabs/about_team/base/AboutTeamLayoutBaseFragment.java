/*
 * Base list fragment that loads team entries page by page from the server into a pull-to-refresh
 * list, with an optional cache of the first page. onResume calls initData, which either rebinds
 * rows already held or requests page 1, and onLoadMore requests the page after current until the
 * last page is reached. Each request posts the tab id, page number and a callback name to the
 * server's team-by-page action. The response is parsed into a Pagination kept in vo and passed to
 * processPhotoInfoTabList, which replaces the rows for page 1 and appends them for later pages.
 * Subclasses supply the list adapter and may override the row click hook.
 */
package cn.tormerio.shell.tabs.about_team.base;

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
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.Pagination;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type parameter is the row type; rows arrive as a raw Pagination list and are cast to it
 * unchecked.
 */
public abstract class AboutTeamLayoutBaseFragment<AboutTeamVO extends VO>
		extends AppsRootFragment implements HttpRequestListener,
		OnLoadMoreRefreshListener, ItemClickListener,
		LoadingCancelListener {
	// 列表数据
	protected ArrayList<AboutTeamVO> m_aPageInfos;

	protected View rootView;
	protected AppsRefreshListView m_vListView;

	/**
	 * Operation codes for processPhotoInfoTabList: RELOAD replaces the rows and adapter, ADD
	 * appends to the rows already held, and any other value throws.
	 */
	protected static final byte LISTOPER_RELOAD = 0;
	protected static final byte LISTOPER_ADD = 1;

	// 加载层
	protected LoadingDialog loadingDialog;
	// 空视图
	protected AppsEmptyView mAppsEmptyView;
	// 是否最后一页
	protected boolean isLastPage;
	/**
	 * 是否上滑加载更多功能
	 */
	protected Boolean isLoadMoreEnable = true;
	// 上下文
	protected Context mContext;
	/**
	 * Server base address read in onCreate; each request URL is this address plus the action path.
	 */
	protected String ServerUrL;
	// 是否打开缓存模式
	protected Boolean mOpenCache = false;
	// HttpRequester
	protected HttpRequester request;
	// 当前页号
	protected int current = 1;
	/**
	 * Latest parsed or cached page; its total count decides whether the list is at its end, and
	 * initData uses its presence to rebind held rows instead of requesting again.
	 */
	Pagination vo;// 缓存数据时用到
	// 记录mUrl 在读缓存的时候用到
	protected String mUrl;

	public AboutTeamLayoutBaseFragment(AppsFragmentActivity context_in,
			int flagsWindow) {
		super(context_in, flagsWindow);
	}

	public AboutTeamLayoutBaseFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mContext = getActivity();
		// Caching is off unless the OpenCache key of the cache.data preferences is set.
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext,
				"cache.data", "OpenCache",
				false, 2);
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_about_team_base,
				container, false);
		rootView = view;
		initView(view);
		initListener();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("data", m_aPageInfos);
	}

	@Override
	public void onResume() {
		// Runs on every resume, so coming back to the fragment either rebinds the held rows or
		// reloads page 1.
		initData();
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * With caching on, loads the cached page into the list; then shows the list if any rows are
	 * held, otherwise the empty view, where isemptycontent picks the empty-content message over
	 * the no-network one.
	 */
	public void DealCacheView(boolean isemptycontent) {
		// 获取缓存
		if (mOpenCache) {
			vo = ReadCacheDate();
		}
		if (vo != null) {
			// Restoring the page number lets load-more continue after the cached page; a cached
			// page 1 reloads the rows, any later page appends to them.
			current = vo.getCurrent();
		}
		if (vo != null && vo.getAboutTeamPageList() != null
				&& vo.getAboutTeamPageList().size() > 0) {
			processPhotoInfoTabList((ArrayList<AboutTeamVO>) (ArrayList) vo.getAboutTeamPageList(), (vo
					.getCurrent() == 1) ? LISTOPER_RELOAD : LISTOPER_ADD);
		}
		// 因为上拉加载更多关系，无论展示与否，都将ListView放入其中
		if (m_aPageInfos != null && m_aPageInfos.size() > 0) {
			m_vListView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
		} else {
			m_vListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			if (isemptycontent) {
				mAppsEmptyView.setEmptyContentShow();
			} else {
				mAppsEmptyView.setNotNetShow();
			}
		}
	}

	// 读取缓存数据
	public Pagination ReadCacheDate() {
		// Cache entries are keyed by the last request URL and the tab id, so a request must have
		// set mUrl before this is read.
		return mOpenCache ? CacheManager.defaultManager().ReadPaginationCache(
				mContext, mUrl, this.fragmentInfo.getCustomizeTabId()) : null;
	}

	protected void initData() {
		// 如果vo不为null, 且m_aPageInfos不为空集,就表示Activity动态创建了，直接刷新
		if (vo != null && m_aPageInfos != null && m_aPageInfos.size() > 0) {
			processPhotoInfoTabList(m_aPageInfos, LISTOPER_RELOAD);
		} else {
			// No page held yet, so start again from page 1.
			onRefresh();
		}

	}

	public void initListener() {
		m_vListView.setOnItemClickListener(this);
		m_vListView.setRefreshListViewListener(this);
	}

	public void initView(View view) {
		m_vListView = (AppsRefreshListView) view.findViewById(R.id.listView);
		m_vListView.setPullLoadEnable(true);
		m_vListView.setPullRefreshEnable(true);
		m_vListView.setRefreshListViewListener(this);
		m_vListView.setDividerHeight(0);// 此处只需要加列表项的时候不需要分割线，其他情况应想办法设置分割线高度的
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.emptyview_base);
		// Pull-to-load is switched on here after the list is found.
		setRefreshListViewLoadMoreEnable();
	}

	protected String getCustomizeTabId() {
		return fragmentInfo.getCustomizeTabId();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// The counter is reset before the request so that a failure handler sees page 1 and can
		// fall back to the cache.
		current = 1;
		onRefresh(1);

	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		// Once processPhotoInfoTabList marks the last page, load-more stops asking; e.g. with
		// current at 2 the request is for page 3.
		if (!isLastPage) {
			onRefresh(current + 1);
		}
	}

	/**
	 * The parameter shadows the field, so the field current changes only when a response is
	 * parsed, and a failed load-more asks for the same page next time.
	 */
	protected void onRefresh(int current) {
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizetabId", this.getCustomizeTabId());// 自定义tab的Id
		map.put("current", String.valueOf(current));
		map.put("jsoncallback", "apps123callback");
		// Kept in a field because the cache read and write use it as a key.
		mUrl = new StringBuffer().append(ServerUrL).append(
				"/Apps123/tabs_getAboutTeamByPage.action")
				.toString();
		// 显示加载层
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		request.post(this, mUrl, map);
	}

	// 获取列表适配器
	protected abstract AppsListAdapter<AboutTeamVO> getListViewAdapyer(
			List<AboutTeamVO> dataPageInfos);

	@Override
	public void httpRequestDidFinish(HttpRequester request, String requestTag,
			String response) {
		// Loading dialog and both list spinners are stopped first so they end whatever the
		// outcome.
		this.onCancelLoadingDialog();
		m_vListView.stopLoadMore();
		m_vListView.stopRefresh();
		// An empty body with caching on shows the cached page, or the empty-content message if
		// none exists; with caching off the view is left as it is.
		if (TextUtils.isEmpty(response)) {
			if (mOpenCache) {
				DealCacheView(true);
			}
			return;
		}
		if (response != null) {
			try {
				JSONObject jsonObject = AppsUtils.subStringToJSONObject(response);
				if (jsonObject != null) {
					vo = Pagination.createAboutTeamFromJSON(jsonObject);
				}
				// When the body yields no JSON object, vo still holds the previous page, and that
				// page goes through the steps below.
				if (vo != null) {
					// 缓存 成功获取有数据的一页 如果是第1页跟新缓存，否则不存缓存
					current = vo.getCurrent();
					// 加缓存
					if (mOpenCache && current == 1) {
						CacheManager.defaultManager().saveAndClear(mContext,
								mUrl, fragmentInfo.getCustomizeTabId(),
								response, 1);
					}
					// Page 1 replaces the rows and later pages append; e.g. a response for page 3
					// adds its rows after those of pages 1 and 2.
					processPhotoInfoTabList((ArrayList<AboutTeamVO>) (ArrayList) vo.getAboutTeamPageList(), (vo
							.getCurrent() == 1) ? LISTOPER_RELOAD : LISTOPER_ADD);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		this.onCancelLoadingDialog();
		m_vListView.stopLoadMore();
		m_vListView.stopRefresh();
		// With caching on, only a failed page-1 request falls back to the cache with the
		// no-network message, and a failed later page leaves the list as it is; with caching off
		// the no-network view replaces the list whatever the page.
		if (mOpenCache) {
			//离线模式下
			if (current == 1) {
				DealCacheView(false);
			}
		} else {
			//非离线模式下
			mAppsEmptyView.setVisibility(View.VISIBLE);
			m_vListView.setVisibility(View.GONE);
			mAppsEmptyView.setNotNetShow();
		}
	}

	protected void processPhotoInfoTabList(
			ArrayList<AboutTeamVO> dataPageInfos, byte oper) {
		if (oper == LISTOPER_RELOAD) {
			// The passed list itself becomes m_aPageInfos, so later ADD calls append into that
			// same list object; nothing is bound while the fragment has no activity.
			if (dataPageInfos != null && getActivity() != null) {
				m_aPageInfos = dataPageInfos;
				m_vListView.setAdapter(getListViewAdapyer(m_aPageInfos));
			}
		} else if (oper == LISTOPER_ADD) {
			if (dataPageInfos != null && dataPageInfos.size() > 0) {
				// ADD relies on an earlier RELOAD having set m_aPageInfos.
				m_aPageInfos.addAll(dataPageInfos);
			}
		} else {
			throw new RuntimeException("oper != LISTOPER_RELOAD && oper != LISTOPER_ADD");
		}

		if (m_aPageInfos == null || m_aPageInfos.size() == 0) {
			m_vListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setEmptyContentShow();
			return;
		}
		m_vListView.setVisibility(View.VISIBLE);
		mAppsEmptyView.setVisibility(View.GONE);

		// Each caller has set vo before reaching here. E.g. a total of 25 with 20 rows held keeps
		// load-more on, and once the next page brings the rows to 25 it stops.
		if (m_aPageInfos.size() >= vo.getCount()) {
			isLastPage = true;
			m_vListView.setIsLastPage(true);
		} else {
			isLastPage = false;
			m_vListView.setIsLastPage(false);
			m_vListView.setPullLoadEnable(true);
		}
		m_vListView.setVisibility(View.VISIBLE);
		mAppsEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the number of rows held are ignored.
		if (m_aPageInfos != null && position < m_aPageInfos.size()) {
			onItemClick(m_aPageInfos.get(position));
		}
	}

	/**
	 * Subclass hook for a clicked row; does nothing by default.
	 */
	protected void onItemClick(AboutTeamVO data) {
	}

	protected void onPutArguments(Bundle args) {
	}

	/**
	 * 设置ListView是否加载更多
	 */
	public void setRefreshListViewLoadMoreEnable() {
		// Sets the flag to true whatever it held before, then applies it to the list.
		this.isLoadMoreEnable = true;
		m_vListView.setPullLoadEnable(this.isLoadMoreEnable);
	}



}
