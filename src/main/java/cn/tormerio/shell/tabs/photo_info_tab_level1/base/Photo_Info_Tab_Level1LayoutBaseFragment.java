/*
 * Base for a paged list tab: it posts page requests to the tab-list action, parses each reply into
 * a PhotoInfoTabVO, and through processPhotoInfoTabList either replaces the list (page 1) or
 * appends to it (later pages). The field vo holds the last reply, and its count is the total used
 * to decide whether more pages remain; current holds the last page received, so load-more asks for
 * current + 1. When the cache switch read in onCreate is on, page 1 replies are saved and read
 * back by DealCacheView after a failed or empty first page. Subclasses supply the row adapter and
 * may override item clicks.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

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
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public abstract class Photo_Info_Tab_Level1LayoutBaseFragment<V extends VO> extends AppsRootFragment implements HttpRequestListener,
		OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {

	/**
	 * Row:列表部分V0
	 */
	protected List<V> m_aPageInfos;

	/**
	 * 服务器地址
	 */
	protected String ServerUrL;
	/**
	 * 请求类
	 */
	protected HttpRequester request;

	protected Context mContext;

	protected Boolean isLoadMoreEnable = true;

	/**
	 * Operation codes for processPhotoInfoTabList: RELOAD swaps in a new list and adapter, ADD
	 * appends a later page, and any other value throws.
	 */
	protected static final byte LISTOPER_RELOAD = 0;
	protected static final byte LISTOPER_ADD = 1;
	/**
	 * 加载页面
	 */
	protected View rootView;
	/**
	 * 刷新加载listview(有滑动加载效果的自定义listview)
	 */
	protected AppsRefreshListView m_vListView;

	protected AppsEmptyView mAppsEmptyView;

	protected String mUrl;
	/**
	 * 当前页面
	 */
	protected int current = 1;
	/**
	 * 是否最后一页
	 */
	protected boolean isLastPage;
	
	/**
	 * Last parsed reply, from the network or the cache; processPhotoInfoTabList reads its count,
	 * so it must be set before that method runs.
	 */
	PhotoInfoTabVO vo;
	/**
	 * loading框
	 */
	protected LoadingDialog loadingDialog;
	
	protected Boolean mOpenCache = false;

	protected abstract AppsListAdapter<V> getListViewAdapyer(List<V> m_aPageInfos);

	public Photo_Info_Tab_Level1LayoutBaseFragment() {
		super();
	}

	public Photo_Info_Tab_Level1LayoutBaseFragment(AppsFragmentActivity parent, int containerId) {
		super(parent, containerId);
	}

	/**
	 * 获取缓存本地数据
	 * 
	 * @return
	 */
	public PhotoInfoTabVO ReadCacheDate() {
		if(mOpenCache)
			return CacheManager.defaultManager().ReadPhotoInfofromDetailCache(mContext, mUrl, getCustomizeTabId());
		else	
			return null;
	}
	
	/**
	 * 界面缓存相关操作
	 */
	public void DealCacheView(boolean isEmptyContent){
		// Called only for page 1 outcomes. With a cached reply it restores current and the list,
		// then sets the last-page state itself; without one, or with caching off, it hides the
		// list and shows the empty view in its no-content or no-network form.
		if(mOpenCache) {
			vo = ReadCacheDate();
			if (vo != null) {
				current = vo.getCurrent();
				// Only page 1 is ever saved, so the cached reply normally goes through RELOAD.
				// Example: the cache holds 10 items with a count of 25, so 10 < 25 keeps load-more
				// on; a count of 10 marks the last page.
				processPhotoInfoTabList((List<V>) vo.getPageInfolist(), vo.getCurrent() == 1 ? LISTOPER_RELOAD : LISTOPER_ADD);
				// 切换界面时，可能缓存是第1页，但实际是两页，这个时候要判断是否最后一页
				if (m_aPageInfos != null && m_aPageInfos.size() < vo.getCount()) {
					isLastPage = false;
					m_vListView.setIsLastPage(false);
					m_vListView.setPullLoadEnable(true);
				} else {
					isLastPage = true;
					m_vListView.setIsLastPage(true);
				}
			} else {
				mAppsEmptyView.setVisibility(View.VISIBLE);
				m_vListView.setVisibility(View.GONE);
				if(isEmptyContent){
					mAppsEmptyView.setEmptyContentShow();
				}else{
					mAppsEmptyView.setNotNetShow();
				}
			}
		}else{
			mAppsEmptyView.setVisibility(View.VISIBLE);
			m_vListView.setVisibility(View.GONE);
			if(isEmptyContent){
				mAppsEmptyView.setEmptyContentShow();
			}else{
				mAppsEmptyView.setNotNetShow();
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// Both spinners stop on every failure, but only a page 1 failure changes the screen, so a
		// failed load-more leaves the shown rows and current as they were.
		onCancelLoadingDialog();
		m_vListView.stopLoadMore();
		m_vListView.stopRefresh();
		// 是否有缓存，有就读缓存，没有就提示网络请求失败
		if(current == 1){
			DealCacheView(false);
		}
	}

	protected String getCustomizeTabId(){
		return fragmentInfo.getCustomizeTabId();
	}
	
	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String responseString) {
		onCancelLoadingDialog();
		m_vListView.stopLoadMore();
		m_vListView.stopRefresh();
		// An empty body counts as no content; for a later page nothing happens beyond stopping the
		// spinners.
		if (TextUtils.isEmpty(responseString)) {
			if(current == 1){
				// 没有数据，提示无数据空界面，需要缓存无数据情况
				DealCacheView(true);
			}
		} else {
			if (responseString != null) {
				try {
					// Parse errors are caught and only printed, so the list and vo stay as they
					// were.
					vo = PhotoInfoTabVO.createFromJSON(AppsUtils.subStringToJSONObject(responseString));
					if (vo != null) {
						// 缓存第1页
						current = vo.getCurrent();
						// The raw reply string is cached under the request URL and tab id, for
						// page 1 only, which is what DealCacheView later restores.
						if(mOpenCache && vo.getCurrent() == 1)
							CacheManager.defaultManager().saveAndClear(mContext,
									mUrl, getCustomizeTabId(),
									responseString, 1);
						processPhotoInfoTabList((List<V>) vo.getPageInfolist(), vo.getCurrent() == 1 ? LISTOPER_RELOAD : LISTOPER_ADD);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	protected void initData() {
		// 获得list
		if (vo == null || m_aPageInfos == null || m_aPageInfos.size() <= 0) {
			// Requests page 1 when no reply or no rows are held; otherwise it rebinds the held
			// rows with a RELOAD and sends no request.
			onRefresh();
		} else {
			processPhotoInfoTabList(m_aPageInfos, LISTOPER_RELOAD);
		}
	}

	/**
	 * @Description 初始化listener监听
	 **/
	public void initListener() {
		m_vListView.setOnItemClickListener(this);
		m_vListView.setRefreshListViewListener(this);
	}

	/**
	 * @Description 初始化view
	 **/
	public void initView(View v) {
		m_vListView = (AppsRefreshListView) v.findViewById(R.id.listView);
		m_vListView.setPullLoadEnable(true);
		m_vListView.setPullRefreshEnable(true);
		m_vListView.setRefreshListViewListener(this);
		m_vListView.setDividerHeight(0);
		
		mAppsEmptyView = (AppsEmptyView) v.findViewById(R.id.emptyview_base);
		setRefreshListViewLoadMoreEnable();
	}

	@Override
	public void onCancelLoadingDialog() {
		// 销毁加载框
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	/**
	 * 设置listview页面允许加载更多
	 */
	public void setRefreshListViewLoadMoreEnable() {
		isLoadMoreEnable = true;
		m_vListView.setPullLoadEnable(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mContext = getActivity();
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_base, container, false);
		initView(rootView);
		initListener();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the end of the list are ignored.
		if (m_aPageInfos != null && position < m_aPageInfos.size())
			onItemClick(m_aPageInfos.get(position));
	}

	/**
	 * 点击列表某项事件（如需在AppsRootFragment使用，重写此方法）
	 * @param vo
	 */
	protected void onItemClick(V vo) {
		// Default navigation passes the whole item under "pageinfo", the key
		// Photo_Info_Tab_LayoutDetailFragment reads. onPutArguments runs before setArguments, so
		// subclasses can add keys such as "show_price".
		Bundle bundle = new Bundle();
		bundle.putSerializable("pageinfo", vo);
		onPutArguments(bundle);
		Photo_Info_Tab_LayoutDetailFragment main = new Photo_Info_Tab_LayoutDetailFragment(this, 0);
		main.setArguments(bundle);
		pushNext(main, true);
	}

	/**
	 * Does nothing once the last page is reached; otherwise it requests the page after the last
	 * one received.
	 */
	@Override
	public void onLoadMore() {
		// 加载下一页
		if (!isLastPage)
			onRefresh(current + 1);
	}

	protected void onPutArguments(Bundle bundle) {

	}

	/**
	 * The list view may return a HeaderViewListAdapter wrapping the real adapter when it has
	 * headers or footers, so the wrapper is removed before notifyDataSetChanged.
	 */
	private void notifyListAdapterChanged() {
		ListAdapter adapter = m_vListView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		if (adapter instanceof BaseAdapter)
			((BaseAdapter) adapter).notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		// 刷新 更新第1页数据
		onRefresh(1);
	}

	/**
	 * One HttpRequester is created on first use and reused. mUrl is rebuilt on every call and
	 * doubles as the cache key. Example: page 3 posts customizeTabId, current=3 and the
	 * jsoncallback value, and the reply arrives in httpRequestDidFinish or httpRequestDidFail.
	 */
	protected void onRefresh(int page) {
		if (request == null)
			request = new HttpRequester(getActivity());
		Map<String, String> paramsArray = new HashMap<String, String>();
		paramsArray.put("customizeTabId", getCustomizeTabId());
		paramsArray.put("current", String.valueOf(page));
		paramsArray.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		sb.append(ServerUrL);
		sb.append("/Apps123/tabs_getPhotoInfoTabList.action");
		mUrl = sb.toString();
		if (loadingDialog != null)
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		request.post(this, mUrl, paramsArray);
	}

	@Override
	public void onResume() {
		// initData runs before super.onResume, so each resume either starts a page 1 request or
		// rebinds the rows already held.
		initData();
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 处理列表
	 * 
	 * @param m_aPageInfos
	 * @param oper
	 *            LISTOPER_RELOAD 刷新 LISTOPER_ADD 加载
	 */
	protected void processPhotoInfoTabList(List<V> m_aPageInfos, byte oper) {
		// 加载的列表数据
		if (oper == LISTOPER_RELOAD) {
			// 刷新的数据
			if (m_aPageInfos != null && getActivity() != null) {
				// RELOAD is skipped when the list is null or the fragment is detached, which keeps
				// the previous rows.
				this.m_aPageInfos = m_aPageInfos;
				AppsListAdapter<V> sca = getListViewAdapyer(m_aPageInfos);
				m_vListView.setAdapter(sca);
			}
		} else if (oper == LISTOPER_ADD) {
			// 滑动到最后的时候加载的数据
			if (m_aPageInfos != null) {
				if (m_aPageInfos.size() > 0) {
					// Appends into the field list, the one given to the adapter on the last
					// RELOAD, so ADD needs an earlier RELOAD; an empty page changes nothing.
					this.m_aPageInfos.addAll(m_aPageInfos);
					notifyListAdapterChanged();
				}
			}

		} else {
			throw new RuntimeException("oper != LISTOPER_RELOAD && oper != LISTOPER_ADD");
		}

		// Example: 20 rows held with a count of 20 marks the last page, while 10 rows of 25 keeps
		// load-more on. An empty list shows the no-content view.
		if (this.m_aPageInfos != null && this.m_aPageInfos.size() != 0) {
			// 是否最后一页
			if (this.m_aPageInfos.size() >= vo.getCount()) {
				isLastPage = true;
				m_vListView.setIsLastPage(true);
			} else {
				isLastPage = false;
				m_vListView.setIsLastPage(false);
				m_vListView.setPullLoadEnable(true);
			}
			m_vListView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
		} else {
			m_vListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setEmptyContentShow();
		}
	}
}
