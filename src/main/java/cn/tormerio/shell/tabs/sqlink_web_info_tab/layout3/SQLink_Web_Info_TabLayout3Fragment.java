/*
 * Shows a tab's paged list of entries fetched from the server, two per row, with pull-to-refresh
 * and load-more. onCreate builds the lists, the adapter and the cache setting. onResume either
 * reuses rows already loaded or triggers onRefresh, which calls loadPage(1), and onLoadMore
 * requests the next page. The HTTP callbacks parse the response, cache it, merge its items into
 * pageList and rebuild rowList, which the adapter holds by reference and so is only cleared and
 * refilled. On failure the screen falls back to demo data, cached data or an empty view.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import android.content.Context;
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
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.SqPhotoLayout;
import cn.tormerio.base.vo.nh.PageListChildList;
import cn.tormerio.base.vo.nh.PageListChildst;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SQLink_Web_Info_TabLayout3Fragment extends AppsRootFragment implements
        HttpRequestListener ,OnLoadMoreRefreshListener,
        ItemClickListener ,
		LoadingCancelListener{
    /**
     * Created lazily on the first loadPage call and reused for later pages.
     */
    private HttpRequester http;
    private LoadingDialog loadingDialog;
    private Context context;
    private String serverUrl;
    /**
     * Rebuilt on every loadPage. It carries no page number, so all pages share the same cache key
     * built from it.
     */
    private String requestUrl;

    private SQLinkWebInfoTabLayout3Adapter adapter;

    /**
     * Read from preferences in onCreate. When true, responses are cached and failures fall back to
     * the cache.
     */
    protected Boolean openCache = false;
    
	/**
	 * When true, both HTTP callbacks ignore the response and show the bundled demo asset.
	 */
	private boolean useDemoData = false;

    private SqPhotoLayout photoLayout;
    /**
     * Rows of up to two items built from pageList. The adapter receives this list in onCreate, so
     * it must be changed in place and never reassigned.
     */
    public ArrayList<PageListChildList> rowList;
    /**
     * All items loaded so far across pages, replaced on page 1 and appended to on later pages.
     */
    public ArrayList<PageListChildst> pageList;

    /**
     * Set from the page number the server reports, not the page requested, so load-more continues
     * from the server's value.
     */
    protected int currentPage = 1;
    protected boolean isLastPage;

	/**
	 * Posts customizeTabId, the page as a string (page 3 becomes "3") and a fixed jsoncallback
	 * value to the search action. The loading dialog shown here is dismissed by whichever HTTP
	 * callback fires.
	 */
	private void loadPage(int page) {
        if (http == null) {
            http = new HttpRequester(getActivity());
        }
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl);
		sb.append("/Apps123/mctab_searchPhotoInfo.action");
		requestUrl = sb.toString();

        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(getActivity(), R.string.str_loading));
        }
		http.post(this, requestUrl, params);
		
	}
    
	//---------------------------缓存数据显示---------------------------------------------------------------------
	public void DealALLCacheView( boolean isShowNoContent){
    	  // Rebuilds the list from the cached page when caching is on, and otherwise from the last
    	  // layout held in memory. isShowNoContent picks the empty-content message over the
    	  // no-network one when nothing can be shown. pageList is cleared first, so with no cache
    	  // hit and no earlier layout the method ends on the empty view.
    	  pageList.clear();
          if (openCache){
              SqPhotoLayout FirstTime = ReadFirstCacheDate();
              if(FirstTime != null){
                  photoLayout = FirstTime;
                  currentPage = photoLayout.getCurrent();
              }
          }
          if (photoLayout != null){
              if(photoLayout.getPageList().size() > 0){
                  if (currentPage == 1) {
                      pageList.clear();
                  }
                  // Here pageList is replaced by the layout's own list rather than filled, unlike
                  // the network path.
                  pageList = photoLayout.getPageList();
              }
          }
          // Example: with a count of 10, ten loaded items mark the last page, while six keep
          // pull-to-load enabled.
          if (pageList != null && photoLayout != null && (pageList.size() >= photoLayout.getCount())) {
              isLastPage = true;
              listView.setIsLastPage(isLastPage);
          } else {
              isLastPage = false;
              listView.setIsLastPage(isLastPage);
              listView.setPullLoadEnable(true);
          }
          if (adapter != null && pageList != null && pageList.size() > 0) {
              listView.setVisibility(View.VISIBLE);
              emptyView.setVisibility(View.GONE);
              
              // Clearing and notifying before refilling makes the list drop its old rows before
              // setCount receives the rebuilt ones.
              rowList.clear();
              adapter.notifyDataSetChanged();
              
  	
              rowList.addAll(convertToListViewPageInfoList(pageList));
              adapter.setCount(rowList);
          } else {
              listView.setVisibility(View.GONE);
              emptyView.setVisibility(View.VISIBLE);
              if (isShowNoContent) {
              	emptyView.setEmptyContentShow();
              }else {
              	emptyView.setNotNetShow();
              }
              
          }
    }
    
    /**
     * 读演示数据
     */
    public String ReadDemoDateText() {
    	String fileName = "assets/demo_data/weblink_demo_data.info";
    	return AppsUtils.startParse(context, fileName);
	}
    
    /**
     * 读取第一缓存资料
     */
    public SqPhotoLayout ReadFirstCacheDate(){
    	// Returns null when caching is off, so callers keep whatever layout is already in memory.
    	if (!openCache) {
			return null;
		}
        // This is the same URL and fixed id pair that the HTTP callbacks pass to saveAndClear, so
        // it reads the entry those saves write.
        return CacheManager.defaultManager().ReadWebLinkDetailCache(context, requestUrl, "402881e53537f04f013550ef33df002a");
    }
    
    /**
     * 显示Demo数据
     * 
     * @param demoDataText
     */
    public void ShowDamoData(String demoDataText) {
    	// A null text does nothing. Otherwise the demo text goes through the same parse, cache and
    	// merge steps as a live response.
    	if (demoDataText != null) {
    		try {
                JSONObject jsonObj = AppsUtils.subStringToJSONObject(demoDataText);
                if (jsonObj != null) {
                	CacheManager.defaultManager().saveAndClear(
                    		context, requestUrl, "402881e53537f04f013550ef33df002a", demoDataText,
                            1);
                    photoLayout = SqPhotoLayout.createListFromJSONObject(jsonObj);
                }
                if (photoLayout != null) {
                    // 赋值当前页CurrentPage
                    currentPage = photoLayout.getCurrent();
                    if(photoLayout.getPageList().size() > 0){
                        if (currentPage == 1) {
                            pageList.clear();
                        }
                        pageList.addAll(photoLayout.getPageList());
                    }
                    if (pageList != null && (pageList.size() >= photoLayout.getCount())) {
                        isLastPage = true;
                        listView.setIsLastPage(isLastPage);
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        isLastPage = false;
                        listView.setIsLastPage(isLastPage);
                        listView.setPullLoadEnable(true);
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
			if (adapter != null && pageList != null && pageList.size() > 0) {
					rowList.clear();
					adapter.notifyDataSetChanged();
				rowList.addAll(convertToListViewPageInfoList(pageList));
				adapter.setCount(rowList);
			} else {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	// 每两个条目组成一行
	public ArrayList<PageListChildList> convertToListViewPageInfoList(
			ArrayList<PageListChildst> list) {
		// The row count is half the items rounded up, with at least one row: 5 items give 3 rows
		// holding indices 0-1, 2-3 and 4.
		int separatePageNmber;
		ArrayList<PageListChildList> lists = new ArrayList<PageListChildList>();
		if (list.size() < 2) {
			separatePageNmber = 1;
		} else if ((list.size() >= 2) && (list.size() % 2 == 0)) {
			separatePageNmber = (list.size() / 2);
		} else {
			separatePageNmber = (list.size() / 2) + 1;
		}
		for (int i = 0; i < separatePageNmber; i++) {
			PageListChildList pageInfo = new PageListChildList();
			int pageItem = 2;
			ArrayList<PageListChildst> items = new ArrayList<PageListChildst>();

			// With a single row it takes all items, so one item gives a one-item row and an empty
			// list gives one empty row.
			if (separatePageNmber < 2) {
				pageItem = list.size();
			} else {
				// Only the last row can be short: an odd count leaves it with one item.
				if (i == separatePageNmber - 1) {
					pageItem = (list.size() % 2 == 0) ? 2 : 1;
				}
			}
			{	
				for (int j = 0; j < pageItem; j++) {
					items.add(list.get((i * 2) + j));
				}
			}
			pageInfo.setPageChildList(items);
			lists.add(pageInfo);
		}
		return lists;
	}
	
	/**
	 * Stops both pull animations, then tries demo data, then the cache with the no-network
	 * message, and otherwise shows the empty-content view.
	 */
	@Override
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();

        if (useDemoData) {
        	ShowDamoData(ReadDemoDateText());
        } else {
            if (openCache){
                DealALLCacheView(false);
            }else{
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setEmptyContentShow();
            }
        }
	}

	
	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String url,
			String json) {
		onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();

        if (useDemoData) {
        	ShowDamoData(ReadDemoDateText());
		} else {
			// An empty body with caching off leaves the views as they were. With caching on, it
			// shows the cache with the empty-content message.
			if (TextUtils.isEmpty(json)) {
                if (openCache){
                    DealALLCacheView(true);
                }
			} else {
				if (json != null) {
                    try {
	                    JSONObject jsonObj = AppsUtils.subStringToJSONObject(json);
	                    // If parsing yields null, nothing is cached and photoLayout keeps its
	                    // previous value, which the steps below then reuse.
	                    if (jsonObj != null) {
	                    	CacheManager.defaultManager().saveAndClear(
	                        		context, requestUrl, "402881e53537f04f013550ef33df002a", json,
	                                1);
	                        photoLayout = SqPhotoLayout.createListFromJSONObject(jsonObj);
	                    }
	                    if (photoLayout != null) {
	                        // 赋值当前页CurrentPage
	                        currentPage = photoLayout.getCurrent();
	                        if(photoLayout.getPageList().size() > 0){
	                            // Page 1 replaces the list and later pages append to it. A
	                            // response with no items leaves pageList untouched.
	                            if (currentPage == 1) {
	                                pageList.clear();
	                            }
	                            pageList.addAll(photoLayout.getPageList());
	                        }
	                        // Both branches keep the list visible. They differ only in the
	                        // last-page flag and in re-enabling pull-to-load.
	                        if (pageList != null && (pageList.size() >= photoLayout.getCount())) {
	                            isLastPage = true;
	                            listView.setIsLastPage(isLastPage);
	                            listView.setVisibility(View.VISIBLE);
	                            emptyView.setVisibility(View.GONE);
	                        } else {
	                            isLastPage = false;
	                            listView.setIsLastPage(isLastPage);
	                            listView.setPullLoadEnable(true);
	                            listView.setVisibility(View.VISIBLE);
	                            emptyView.setVisibility(View.GONE);
	                        }
	                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
					// Rows are rebuilt from the whole of pageList on every response, not only from
					// the new page.
					if (adapter != null && pageList != null && pageList.size() > 0) {
							rowList.clear();
							adapter.notifyDataSetChanged();
						rowList.addAll(convertToListViewPageInfoList(pageList));
						adapter.setCount(rowList);
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						emptyView.setEmptyContentShow();
					}
				}
			}
		}
    }

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

    public void initData() {
        onRefresh();
    }

    private AppsRefreshListView listView;
    private AppsEmptyView emptyView;
    public void initView(View view) {
    	// listView gets the adapter built in onCreate, which runs before onCreateView.
    	emptyView = (AppsEmptyView) view.findViewById(R.id.sqlink_web_info_layout1_emtyView);
    	listView = (AppsRefreshListView) view.findViewById(R.id.sqlink_web_info_layout1_listView);
        listView.setRefreshListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    	// A cache color hint of 0 is transparent, so the list background does not turn solid while
    	// scrolling.
    	listView.setCacheColorHint(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useDemoData = false;
		context = this.getActivity();
		pageList = new ArrayList<PageListChildst>();
		rowList = new ArrayList<PageListChildList>();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        adapter = new SQLinkWebInfoTabLayout3Adapter(this, rowList, context);
        // OpenCache defaults to false when the preference is unset.
        openCache = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache",
                false, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_sqlink_web_info_tab_layout1_view, container,
                false);
        initView(view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onLoadMore() {
        // Once the last page is reached, load-more requests nothing.
        if (!isLastPage) {
            loadPage(currentPage + 1);
        }
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the tab with rows already built reuses them and restores the last-page flag
        // without a request. Otherwise the first page is loaded.
        if (rowList != null && rowList.size() > 0) {
            adapter.setCount(rowList);
            if (isLastPage) {
                listView.setIsLastPage(isLastPage);
            }
        } else {
            initData();
        }
    }
   
}
