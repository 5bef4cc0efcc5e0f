/*
 * Loads the branch list for a tab from the server and shows it, or an empty view, in a
 * pull-to-refresh list. onResume calls initData, which either redisplays the branches already held
 * or calls onRefresh(1) to post a request. The reply comes back through httpRequestDidFinish or
 * httpRequestDidFail. On success the reply is optionally cached, parsed into m_aPageInfos, and
 * handed to processPhotoInfoTabList, which builds the adapter a subclass supplies. Empty replies
 * and failures go to DealCacheView, which falls back to cached data when caching is on. onCreate
 * must run first, because it creates the list, dialog and settings every other method uses.
 */
package cn.tormerio.shell.tabs.branches_enquiry.base;

import android.annotation.SuppressLint;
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
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分店查询的父类
 * 
 */
@SuppressLint("ValidFragment")
public abstract class Branches_Enquiry_BaseModuleFragment extends AppsRootFragment implements
		HttpRequestListener, OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {
	protected Context mContext;
	/**
	 * Holds the branches now shown. It is created in onCreate, replaced only by a non-empty reply
	 * or by cached data, and used both to build the adapter and to look up clicked items.
	 */
	protected ArrayList<BranchesInfors> m_aPageInfos;
	/**
	 * Created on the first refresh and reused for later requests.
	 */
	protected HttpRequester request;
	protected LoadingDialog loadingDialog;
	protected AppsRefreshListView m_vListView;
	protected AppsEmptyView mAppsEmptyView;
	protected String ServerUrL;
	/**
	 * mOpenCache is read from preferences in onCreate. When true, replies are saved to
	 * CacheManager, and empty replies or failures are answered from that cache.
	 */
	protected Boolean isLoadMoreEnable = true, mOpenCache = false;
	/**
	 * Set on each refresh. It also serves as the cache key, together with the tab id, for both
	 * saving and reading.
	 */
	protected String mUrl;
	protected View rootView;

	// 透传参数
	protected void onPutArguments(Bundle bundle) {
	}

	public Branches_Enquiry_BaseModuleFragment() {

	}

	public Branches_Enquiry_BaseModuleFragment(
			AppsFragmentActivity fragmentActivity, int fragmentIndex) {
		super(fragmentActivity, fragmentIndex);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These fields are set before super.onCreate, and every later callback depends on them
		// being non-null.
		mContext = getActivity();
		m_aPageInfos = new ArrayList<BranchesInfors>();
		// readConfig returns an Object, which is cast to Boolean. If nothing is stored, the
		// default is false.
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext,
				"cache.data", "OpenCache", false,
				Context.MODE_WORLD_WRITEABLE);
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 获取布局文件
		View view = inflater.inflate(
				R.layout.fragment_tabs_branches_enquiry_base, container, false);
		rootView = view;
		initView(view);
		return view;
	}

	public void initView(View view) {
		m_vListView = (AppsRefreshListView) view
				.findViewById(R.id.listView);
		// Load-more stays off because onLoadMore is empty and each request fetches the whole list.
		// A pull to refresh calls onRefresh().
		m_vListView.setPullLoadEnable(false);
		m_vListView.setPullRefreshEnable(true);
		m_vListView.setRefreshListViewListener(this);
		m_vListView.setDividerHeight(0);

		mAppsEmptyView = (AppsEmptyView) view
				.findViewById(R.id.emptyview_base);

		initListener();
	}

	public void initListener() {
		m_vListView.setOnItemClickListener(this);
		m_vListView.setRefreshListViewListener(this);
	}

	public void onItemClick(AdapterView<?> arg0, View v, int index, long id) {
		// The click position is used directly as the list index. Positions at or past the size are
		// ignored instead of throwing.
		if (m_aPageInfos != null && index < m_aPageInfos.size()) {
			onItemClick(m_aPageInfos.get(index));
		}
	}

	protected void onItemClick(BranchesInfors item) {
	}

	public void onRefresh() {
		// A pull to refresh always reloads from page 1.
		onRefresh(1);
	}

	protected void onRefresh(int page) {
		if (request == null)
			request = new HttpRequester(getActivity());

		// The request carries the tab id and a fixed jsoncallback value, and is posted to the
		// server address read in onCreate. The loading dialog stays up until one of the two HTTP
		// callbacks dismisses it.
		Map<String, String> param = new HashMap<String, String>();
		param.put("customizeTabId", getCustomizeTabId());
		param.put("jsoncallback", "apps123callback");
		mUrl = new StringBuffer().append(ServerUrL)
				.append("/Apps123/tabs_getAllBranchInfo.action").toString();

		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		request.post(this, mUrl, param);
	}

	public void onLoadMore() {
	}

	protected String getCustomizeTabId() {
		return fragmentInfo.getCustomizeTabId();
	}

	public void httpRequestDidFinish(HttpRequester sender, String requestUrl,
			String resultString) {

		// The dialog and both list indicators are stopped first, so the screen never stays in a
		// loading state, whichever branch follows.
		onCancelLoadingDialog();
		m_vListView.stopLoadMore();
		m_vListView.stopRefresh();

		if (TextUtils.isEmpty(resultString)) {
			// An empty body counts as "no data". DealCacheView(true) shows cached branches if any
			// exist, or else the empty-content message.
			DealCacheView(true);
		} else {
			if (!TextUtils.isEmpty(resultString)) {
				try {
					if (mOpenCache == true) {
						// The raw reply is saved before parsing, under the URL and tab id, so a
						// later failure can still show this data.
						CacheManager.defaultManager().saveAndClear(mContext,
								mUrl, getCustomizeTabId(), resultString, 0x01);
					}
					ArrayList<BranchesInfors> array = BranchesInfors
							.createFromJSON(AppsUtils
									.subStringToJSONArray(resultString));
					// A null or empty parse keeps the previous branches. processPhotoInfoTabList
					// then shows those, or shows the empty view if there are none. A parse
					// exception is only printed, leaving the screen as it was.
					if (array != null && array.size() > 0) {
						m_aPageInfos.clear();
						m_aPageInfos.addAll(array);
					}
					processPhotoInfoTabList();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void httpRequestDidFail(HttpRequester sender, String requestUrl) {
		onCancelLoadingDialog();
		m_vListView.stopLoadMore();
		m_vListView.stopRefresh();
		// With caching off, any failure shows the no-network view. With caching on,
		// DealCacheView(false) shows the cache, or the no-network view if the cache is empty.
		if (mOpenCache == true) {
			DealCacheView(false);
		} else {
			mAppsEmptyView.setVisibility(View.VISIBLE);
			m_vListView.setVisibility(View.GONE);
			mAppsEmptyView.setNotNetShow();
		}

	};

	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	protected void processPhotoInfoTabList() {
		// A new adapter is built only for a non-empty list. When the list is empty, the old
		// adapter stays but the list itself is hidden.
		if (m_aPageInfos != null && m_aPageInfos.size() > 0) {
			m_vListView.setAdapter(getListViewAdapyer(m_aPageInfos));
		}
		if (m_aPageInfos != null && m_aPageInfos.size() != 0) {
			m_vListView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
		} else {
			m_vListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setEmptyContentShow();
		}
	}

	protected abstract AppsListAdapter<BranchesInfors> getListViewAdapyer(
			List<BranchesInfors> items);

	/** 当前操作：重新加载 */
	protected static final byte LISTOPER_RELOAD = 0x00;

	/** 当前操作：添加 */
	protected static final byte LISTOPER_ADD = 0x01;

	protected void initData() {
		// Branches already held are redisplayed without a request. Only an empty list triggers a
		// network refresh.
		if (m_aPageInfos != null && m_aPageInfos.size() > 0) {
			processPhotoInfoTabList();
		} else {
			onRefresh();
		}
	}

	public void onResume() {
		initData();
		super.onResume();
	}

	public void onStop() {

		super.onStop();
	}

	public void DealCacheView(boolean noData) {
		// The list is cleared first, so with caching off it stays empty and the empty view always
		// shows. noData picks between the empty-content and no-network messages.
		m_aPageInfos.clear();
		if (mOpenCache == true) {
			List<BranchesInfors> CacheArray = ReadCacheDate();
			if (CacheArray != null && CacheArray.size() > 0) {
				m_aPageInfos.addAll(CacheArray);
			}
		}
		if (m_aPageInfos == null || m_aPageInfos.size() <= 0) {
			m_vListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			if (noData) {
				mAppsEmptyView.setEmptyContentShow();
			} else {
				mAppsEmptyView.setNotNetShow();
			}
		} else {
			m_vListView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
			processPhotoInfoTabList();
		}
	}

	public List<BranchesInfors> ReadCacheDate() {
		// Returns null when caching is off. Otherwise it reads with the URL from the most recent
		// refresh.
		if (mOpenCache == true) {
			return CacheManager.defaultManager().ReadBranchesInforsCache(
					mContext, mUrl, fragmentInfo.getCustomizeTabId());
		}
		return null;
	}

}
