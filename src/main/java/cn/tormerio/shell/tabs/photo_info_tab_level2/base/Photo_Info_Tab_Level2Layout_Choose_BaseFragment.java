/*
 * Base fragment for a two-level photo-info screen: a category chooser above a paged,
 * pull-to-refresh list of PageInfo items for the chosen category. onResume calls initData, which
 * posts the category request; its reply fills mCategoryVOList, and reFreshView then selects a
 * category and calls onRefresh to post the page request. Both replies arrive in
 * httpRequestDidFinish or httpRequestDidFail and are told apart by comparing the tag with FirstUrl
 * or SecordtUrl. With the OpenCache preference on, category replies and first pages are stored and
 * read back when a request fails or returns nothing.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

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
import cn.tormerio.base.views.CategoryChooseAdapter;
import cn.tormerio.base.views.ChooseItemClickListener;
import cn.tormerio.base.views.ChooseViewClickListener;
import cn.tormerio.base.views.ItemClickListener;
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
 * 图文资讯具有分类的列表的切换布局
 * 
 */
public  abstract class  Photo_Info_Tab_Level2Layout_Choose_BaseFragment extends  AppsRootFragment implements  HttpRequestListener,ChooseViewClickListener,OnLoadMoreRefreshListener,ItemClickListener,ChooseItemClickListener,LoadingCancelListener{

	/** 重新加载列表 */
    private static final byte LISTOPER_RELOAD = 0;
    
	/** 添加到列表 */
    private static final byte LISTOPER_ADD = 1;
    
    /**
     * Code of the selected category; reFreshView sets it, and it is sent as categoryId and used as
     * the cache key for pages.
     */
    protected String mCategorycode;
    
    /**
     * Index into mCategoryVOList that reFreshView selects, so it must lie within that list.
     */
    protected int mSelectposition = 0; 
    
    /**上下文*/
    protected Context mContext;
    
    /**上下拉刷新listview*/
    protected AppsRefreshListView m_vCategoryListView;
    
    /**分类list**/
	protected  ArrayList<CategoryVO>  mCategoryVOList;
	
	/**当前页**/
	protected int current=1;
	
	/** 加载dialog */		
	protected LoadingDialog loadingDialog;
	
	/**
	 * Items shown in the list; a page-1 load replaces this list and later pages append to it.
	 */
	protected  List<PageInfo>  m_aPageInfos;
	
	/**
	 * Created in onCreateView over mCategoryVOList and attached again to the chooser by each
	 * reFreshView call.
	 */
	protected  CategoryChooseAdapter  categoryAdapter;
	
	protected AppsChooseView mAppsChooseView;
	
	protected  AppsEmptyView mAppsEmptyView;
	
	protected TextView mSelectTextView;
	
	protected ImageView mCategorySelectLine;
	
	/**
	 * Server base URL from AppsDataInfo, used as the prefix of both request URLs.
	 */
	private String ServerUrL;
	
	/**
	 * Becomes true once the loaded item count reaches the server's total, and onLoadMore then does
	 * nothing.
	 */
	private  boolean isLastPage;
	
	/**
	 * One requester shared by both requests; onRefresh creates it if initData has not.
	 */
	HttpRequester  request;
	
	/**
	 * Category request URL, compared with callback tags to route the reply and passed as the cache
	 * key for categories.
	 */
	private String FirstUrl = null;
	
	/**
	 * Page request URL, set again on each onRefresh and compared with callback tags the same way.
	 */
	private String SecordtUrl = null;
	boolean isScrooto=false;
	
	/**
	 * Read from the OpenCache preference in onCreate; while it is false, every cache read and
	 * write is skipped.
	 */
	protected  Boolean mOpenCache=false;
	
	/**
	 * Fills the list from the cached first page of the current category and does nothing while the
	 * cache is off. When nothing is cached, timeOut picks the message: true shows empty content
	 * and false shows no network.
	 */
	public void DealCacheView(boolean  timeOut)
	{
		if (mOpenCache) {
			PhotoInfoTabVO  ivo=ReadSecondCacheDate();
			if (ivo!=null) {
				current = ivo.getCurrent();
				processPhotoInfoTabList(ivo.getPageInfolist(),ivo.getCurrent() == 1 ? LISTOPER_RELOAD: LISTOPER_ADD);
				// This is the same last-page test as for a live reply, so 20 cached items against
				// a total of 45 keep loading enabled.
				if (m_aPageInfos != null&&m_aPageInfos.size() < ivo.getCount()) {
					isLastPage = false;
					m_vCategoryListView.setIsLastPage(false);
					m_vCategoryListView.setPullLoadEnable(true);
				}else{
					isLastPage = true;
					m_vCategoryListView.setIsLastPage(true);
				}
			}else
			{
				mAppsEmptyView.setVisibility(View.VISIBLE);
				m_vCategoryListView.setVisibility(View.GONE);
				if (timeOut) {
					mAppsEmptyView.setEmptyContentShow();
				} else {
					mAppsEmptyView.setNotNetShow();
				}
			}
			
		}
		
	}
	/**
	 * Category fallback: appends the cached categories and shows them, or hides the chooser and
	 * the list and shows the empty view chosen by timeOut.
	 */
	public void DealFirstLevelCacheView(boolean  timeOut)
	{
		if (mOpenCache) {
			mCategoryVOList.addAll(ReadFirstCacheDate());
			if (mCategoryVOList != null && mCategoryVOList.size() > 0) {
				reFreshView();
			} else {
				if (timeOut) {
					mAppsChooseView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					m_vCategoryListView.setVisibility(View.GONE);
					mAppsEmptyView.setEmptyContentShow();
				} else {
					mAppsChooseView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					m_vCategoryListView.setVisibility(View.GONE);
					mAppsEmptyView.setNotNetShow();
				}
			}
			
		}
	}
	/**
	 * Returns an empty list while the cache is off.
	 */
	public  ArrayList<CategoryVO>  ReadFirstCacheDate()
	{
		ArrayList<CategoryVO>  tempvo=new ArrayList<CategoryVO>();
		
		if (mOpenCache) {
			tempvo =CacheManager.defaultManager().ReadCategoryVOfromDetailCache(mContext,FirstUrl, getCustomizeTabId());
		}
		return  tempvo;
		
	}
	/**
	 * Returns null while the cache is off, and DealCacheView treats a null result as no data.
	 */
	public  PhotoInfoTabVO  ReadSecondCacheDate()
	{
		PhotoInfoTabVO  tempvo=null;
		if (mOpenCache) {
			tempvo =CacheManager.defaultManager().ReadPhotoInfofromDetailCacheHasCategorycode(mContext,SecordtUrl, getCustomizeTabId(), mCategorycode);
		}
		return  tempvo;
	}
	/**
	 * Tab id sent with both requests and included in every cache key.
	 */
	protected  abstract String getCustomizeTabId();
	
	
	/**
	 * Builds the list adapter for the given items; called on each page-1 reload and from
	 * reFreshView.
	 */
	protected abstract AppsListAdapter<PageInfo> getListViewAdapyer(List<PageInfo> pageInfos);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		mContext=this.getActivity();
		m_aPageInfos=new ArrayList<PageInfo>();
		mCategoryVOList=new ArrayList<CategoryVO>();
		mOpenCache=(Boolean)PrefsConfig.readConfig(mContext,"cache.data", "OpenCache", false, 2);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_base_choose, container, false);
		isScrooto=true;
		// The chooser adapter is built over the category list created in onCreate, so onCreate
		// must run first.
		categoryAdapter=new CategoryChooseAdapter(mCategoryVOList,getActivity());
		// setListent runs before iniView, so on first creation the views assigned in iniView are
		// still unset while it runs.
		setListent();
		iniView(view);
		return view;
	}
	
	
	@Override
	public void didClick(View view, int position) {
		
	}
	
	public abstract void setListent();
	

	
	/**
	 * 初始化组件
	 * 
	 * @param view
	 */
	protected  void iniView(View view) {
		m_vCategoryListView = (AppsRefreshListView) view
				.findViewById(R.id.layout2_listView);
		mAppsChooseView=(AppsChooseView)view.findViewById(R.id.appschooseView);
		mAppsChooseView.SetAppsChooseViewClickListent(this);
        mAppsEmptyView=(AppsEmptyView)view.findViewById(R.id.level2_layout2_empty);
		m_vCategoryListView.setPullLoadEnable(true);
		m_vCategoryListView.setPullRefreshEnable(true);
		 
		/** 去掉分割线 */
		m_vCategoryListView.setDividerHeight(0);
		/** 添加item点击 */
		m_vCategoryListView.setOnItemClickListener(this);
		/** 添加下拉刷新 */
		m_vCategoryListView.setRefreshListViewListener(this);

		// This fragment is passed in as the LoadingCancelListener.
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
	}
	
	
	/**
	 * 初始化数据
	 */
	protected  void initData() {
		// Creates the requester used by later page loads and posts the category request with the
		// tab id and callback name; the reply is routed under FirstUrl.
		request=new HttpRequester(getActivity());
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", getCustomizeTabId());
		map.put("jsoncallback", "apps123callback");
		FirstUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getPhotoInfoTabCategory.action").toString();
        if(loadingDialog != null)
        	loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
        request.post(this, FirstUrl, map);
	}


	@Override
	public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

	@Override
	public void onLoadMore() {
		// Requests the next page only while more remain, so with current at 2 it asks for page 3.
		if (!isLastPage) {
			onRefresh(current+1);
		}
	}

	@Override
	public void onRefresh() {
		onRefresh(1);
	}

	
	protected  void initSecordData() {
		String[] datas = { String.format("customizeTabId=%s", getCustomizeTabId()) };
		
	}
	
	/**
	 * Posts the page request for mCategorycode. The parameter is the page number and hides the
	 * field, which is updated only from the reply.
	 */
	protected  void onRefresh(int current) {
		
		String[] datas = { String.format("customizeTabId=%s", getCustomizeTabId()),
				String.format("current=%s", current), String.format("categoryId=%s", mCategorycode) };
		if (request == null) {
			request=new HttpRequester(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", getCustomizeTabId());
		map.put("current",String.valueOf(current));
		map.put("categoryId", mCategorycode);
		map.put("jsoncallback", "apps123callback");
		SecordtUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();
		if(loadingDialog != null)
        	loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		
		request.post(this, SecordtUrl, map);
	}
	
	@Override
	public void onResume() {
		// When categories are already in memory, for example on returning to this fragment, the
		// view is redrawn without posting again; otherwise loading starts with initData.
		if (mCategoryVOList!=null&&mCategoryVOList.size()>0) {
			reFreshView();
		}else {
			initData();
		}
		ViewTreeObserver vto = mAppsChooseView.getViewTreeObserver();  
		isScrooto=true;
		// A new ScrollOnPreDrawListener is added on every resume.
		vto.addOnPreDrawListener(new ScrollOnPreDrawListener(this));
		super.onResume();
	}

	/**
	 * 处理分页列表事件
	 * 
	 * @param list
	 *            分页列表数据
	 * @param oper
	 *            操作类型：LISTOPER_RELOAD(重新加载列表)，LISTOPER_ADD(添加到列表)
	 */
	protected  void processPhotoInfoTabList(List<PageInfo> list, byte oper) {
		// RELOAD swaps in the given list and a new adapter. ADD appends into the current list and
		// notifies the existing adapter, so an ADD relies on an earlier RELOAD.
		if (oper == LISTOPER_RELOAD) {
			/** 重新加载 */
			if (list != null && getActivity() != null) {
				this.m_aPageInfos = list;
				m_vCategoryListView.setAdapter(getListViewAdapyer(m_aPageInfos));
			}
		} else if (oper == LISTOPER_ADD) {
			/** 添加 */
			if (list != null && list.size() > 0) {
				this.m_aPageInfos.addAll(list);
				notifyListAdapter();
			}
		} else {
			throw new RuntimeException("oper != LISTOPER_RELOAD && oper != LISTOPER_ADD");
		}
		// Visibility follows the incoming batch only, not the accumulated list.
		if (list != null && list.size() > 0) {
			mAppsEmptyView.setVisibility(View.GONE);
			m_vCategoryListView.setVisibility(View.VISIBLE);
		} else {
			mAppsEmptyView.setVisibility(View.VISIBLE);
			m_vCategoryListView.setVisibility(View.GONE);
			mAppsEmptyView.setEmptyContentShow();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester req, String tag) {
		// The loading dialog and both list spinners are stopped before either request is handled.
		onCancelLoadingDialog();
		m_vCategoryListView.stopLoadMore();
		m_vCategoryListView.stopRefresh();
		if (tag.equals(SecordtUrl)) {
			if (mOpenCache) {
				// Only a failed first page falls back to the cache, and a failed later page leaves
				// the loaded items on screen.
				if (current==1) {
					DealCacheView(false);
				}
			} else {
				m_vCategoryListView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setNotNetShow();
			}

		}else if (tag.equals(FirstUrl)) {
			if (mOpenCache) {
				DealFirstLevelCacheView(false);
			}else {
				mAppsChooseView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				m_vCategoryListView.setVisibility(View.GONE);
				mAppsEmptyView.setNotNetShow();
			}
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester req, String tag, String data) {
		/** 把数据放到list里面 */
		m_vCategoryListView.stopLoadMore();
		m_vCategoryListView.stopRefresh();
		onCancelLoadingDialog();
		// An empty reply counts as missing data: without the cache it shows the empty view, and
		// with the cache it falls back with timeOut true, which selects the empty-content message.
		if (TextUtils.isEmpty(data)) {
			if (tag.equals(FirstUrl)) {
				if (!mOpenCache) {
					mAppsChooseView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					m_vCategoryListView.setVisibility(View.GONE);
					mAppsEmptyView.setEmptyContentShow();
					return;
				}else {
					DealFirstLevelCacheView(true);
					return;
				}
				
			}else if (tag.equals(SecordtUrl)) {
				if (!mOpenCache) {
					mAppsEmptyView.setVisibility(View.VISIBLE);
					m_vCategoryListView.setVisibility(View.GONE);
					mAppsEmptyView.setEmptyContentShow();
					return;
				}else {
					DealCacheView(true);
				}
			}
		}
	
		if (tag.equals(SecordtUrl)) {
			try {
				PhotoInfoTabVO  ivo=PhotoInfoTabVO.createFromJSON(AppsUtils.subStringToJSONObject(data));
				if (ivo != null) {
					// The page number in the reply decides the operation: page 1 reloads the list,
					// and any other page appends.
					current = ivo.getCurrent();
					processPhotoInfoTabList(ivo.getPageInfolist(),
							ivo.getCurrent() != 1 ? LISTOPER_ADD
									: LISTOPER_RELOAD);
				}
				if (mOpenCache) {
					// Only page 1 is cached, as the raw reply keyed by URL, tab id and category
					// code, so a fallback can restore only the first page.
					if (current==1&&mOpenCache) {
						CacheManager.defaultManager().saveHasCateGoryID(mContext, SecordtUrl, getCustomizeTabId(), data, 
								1,mCategorycode);
					}
				}
	
				// After pages of 20 and 20 against a total of 45, 40 is below 45 and loading stays
				// on; once 45 items are loaded, the list is marked as the last page.
				if (m_aPageInfos != null&&m_aPageInfos.size() < ivo.getCount()) {
					isLastPage = false;
					m_vCategoryListView.setIsLastPage(false);
					m_vCategoryListView.setPullLoadEnable(true);
				}else{
					isLastPage = true;
					m_vCategoryListView.setIsLastPage(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (tag.equals(FirstUrl)) {
			// Categories are rebuilt from scratch on each reply, and the raw reply is cached only
			// when it parses as an array.
			mCategoryVOList.clear();
			try {
				JSONArray array =AppsUtils.subStringToJSONArray(data);
				if (array != null) {
					if (mOpenCache) {
						CacheManager.defaultManager().saveAndClear(mContext, FirstUrl, getCustomizeTabId(),data, 1);
					}
					for (int i = 0; i < array.length(); i++) {
						CategoryVO vo = CategoryVO
								.createFromJSON(array.getJSONObject(i));
						mCategoryVOList.add(vo);
					}
				}
			} catch (JSONException e){
				e.printStackTrace();
			}
			// An empty or unparsable array ends here with the chooser hidden and the empty view
			// shown.
			if (mCategoryVOList!=null&&mCategoryVOList.size()>0) {
				reFreshView();
			} else {
				mAppsChooseView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				m_vCategoryListView.setVisibility(View.GONE);
				mAppsEmptyView.setEmptyContentShow();
			}
		}
	}

	
	private void notifyListAdapter() {
		// The list view may wrap the adapter, for example to add header or footer rows, so the
		// inner BaseAdapter is the one notified.
		Object adapter = m_vCategoryListView.getAdapter();
		if (adapter instanceof WrapperListAdapter) {
			adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof BaseAdapter) {
			((BaseAdapter) adapter).notifyDataSetChanged();
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	
	/**
	 * Requires a non-empty mCategoryVOList and a valid mSelectposition. It binds the chooser
	 * again, takes the selected category's code, and styles a view that getView builds for that
	 * position.
	 */
	public void reFreshView() {
		mAppsChooseView.setVisibility(View.VISIBLE);
		mAppsEmptyView.setVisibility(View.GONE);
		categoryAdapter.setCount(mCategoryVOList);
		mAppsChooseView.getAppsLayout().setAdapter(categoryAdapter);
		View view = categoryAdapter.getView(mSelectposition, null, null);
		mCategorycode=mCategoryVOList.get(mSelectposition).getCode();
		if (view != null) {
			TextView mTextView = (TextView) view.findViewById(R.id.gallery_bt);
			mCategorySelectLine = (ImageView) view.findViewById(R.id.gallery_line);
			mSelectTextView = mTextView;
			mSelectTextView.setBackgroundColor(Color.TRANSPARENT);
			mSelectTextView.setTextColor(mContext.getResources().getColor(R.color.category_select_color));
			mCategorySelectLine.setBackgroundColor(mContext.getResources().getColor(R.color.category_select_color));
			// With no items yet it loads page 1; otherwise it attaches the existing items with a
			// new adapter and keeps the last-page state.
			if (m_aPageInfos != null && m_aPageInfos.size() <= 0) {
				onRefresh();
			} else {
				m_vCategoryListView.setAdapter(getListViewAdapyer(m_aPageInfos));
				if (isLastPage) {
					m_vCategoryListView.setIsLastPage(true);
				}
			}
		}
		
		
	}	

	
}
