/*
 * Base for a paged, pull-to-refresh list of gallery entries fetched from the server; subclasses
 * only supply the row adapter through createAdapter. onRefresh and onLoadMore call requestPage,
 * which posts to the paging endpoint with this object as listener. httpRequestDidFinish parses the
 * reply into layout, takes currentPage from it, and either replaces or extends pageItems through
 * applyPageList. On a failed or empty first-page reply, DealCacheView falls back to the cached
 * first page when caching is on. Tapping a row pushes a detail fragment carrying that entry.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.base;

import android.annotation.SuppressLint;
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
import cn.tormerio.base.vo.nh.PageChild;
import cn.tormerio.base.vo.nh.PhotoinfoLayout1;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public abstract class Photo_Gallery_Level2_Layout_LevelFragment extends AppsRootFragment implements HttpRequestListener, OnLoadMoreRefreshListener, ItemClickListener,
    LoadingCancelListener {
  /**
   * Most recent parsed or cached response; getCurrent gives its page number and getCount the total
   * that pageItems is compared against to detect the last page.
   */
  PhotoinfoLayout1   layout;
  protected Context  context;
  protected String   requestUrl;
  protected HttpRequester httpRequest;
  // 服务器基准路径
  protected String   baseUrl;
  // 项目中使用的列表
  protected List<PageChild> pageItems;
  // List component
  // 列表刷新的view
  protected AppsRefreshListView listView;
  // Whether this fragment is the last page
  protected boolean       isLastPage;
  protected AppsEmptyView emptyView;
  //  翻页变量和判断是否是最后页码的变量
  protected int           currentPage    = 1;
  // Enable to load more
  protected Boolean       loadMoreEnable = true;
  // IF this flag is true the caches are availble
  protected Boolean       cacheOpen      = false;
  /**
   * Created in onCreate with this fragment as its cancel listener, so cancelling it calls
   * onCancelLoadingDialog.
   */
  protected LoadingDialog    loadingDialog;
  protected View          rootView;

  public Photo_Gallery_Level2_Layout_LevelFragment() {
    super();
  }

  public Photo_Gallery_Level2_Layout_LevelFragment(AppsFragmentActivity root, int containerId) {
    super(root, containerId);
  }

  /***************************** 
   *
   * 方法介绍： 请求服务器数据
   *
   * 输入参数： int page 请求的页码
   ******************************/
  private void requestPage(int page) {
    // The requester is created on first use and reused for every later page.
    if (httpRequest == null)
      httpRequest = new HttpRequester(getActivity());
    Map<String, String> params = new HashMap<String, String>();
    // 组件的id
    params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
    // pageid 代表每页需要跳转的页码，最小值为1
    params.put("current", String.valueOf(page));
    params.put("jsoncallback", "apps123callback");
    // requestUrl is also the cache key used by ReadCacheDate and the page-1 save in
    // httpRequestDidFinish, so it holds null until the first request.
    requestUrl = new StringBuffer().append(baseUrl).append("/Apps123/tabs_getPhotoGalleryLevel2ByPage.action").toString();
    // The reply arrives in httpRequestDidFinish or httpRequestDidFail, both of which dismiss this
    // dialog first.
    if (loadingDialog != null)
      loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
    // 以上为服务器请求的api地址
    httpRequest.post(this, requestUrl, params);
  }

  // listOper: 0 重新加载, 1 添加到尾部
  private void applyPageList(List<PageChild> pageList, byte listOper) {
    // 重置项目中所使用的列表
    switch (listOper) {
    // Reload makes pageList itself the new pageItems and builds a fresh adapter from
    // createAdapter; a null list or a fragment with no activity leaves list and adapter unchanged.
    case 0:
      if (pageList != null && getActivity() != null) {
        pageItems = pageList;
        listView.setAdapter(createAdapter(pageItems));
      }
      break;
    // 添加到尾部，适用于下拉加载时使用
    case 1:
      // Append keeps the current adapter and only asks it to redraw; an empty page just triggers
      // the redraw.
      if (pageList != null && pageList.size() > 0)
        pageItems.addAll(pageList);
      notifyListAdapter();
      break;
    default:
      // Callers pass only 0 or 1; any other value throws.
      throw new RuntimeException("oper != LISTOPER_RELOAD && oper != LISTOPER_ADD");
    }
    // 是否隐藏emptyView
    if (this.pageItems == null || pageItems.size() == 0) {
      listView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      emptyView.setEmptyContentShow();
    } else {
      listView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    }
  }

  private void notifyListAdapter() {
    // ListView wraps its adapter in a HeaderViewListAdapter when header or footer rows are
    // present, so the notification has to go to the wrapped BaseAdapter.
    ListAdapter adapter = listView.getAdapter();
    if (adapter instanceof HeaderViewListAdapter)
      adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
    if (adapter instanceof BaseAdapter)
      ((BaseAdapter) adapter).notifyDataSetChanged();
  }

  /**
   * Fallback for a failed or empty reply; it only rebuilds the list when on page 1, so a failed
   * load-more leaves the rows already shown in place.
   */
  public void DealCacheView(boolean isResponseEmpty) {
    if (currentPage != 1)
      return;
    // cacheOpen控制是否启用缓存
    pageItems.clear();
    if (cacheOpen) {
      // A cached model replaces layout and its page number; without one, the layout from the last
      // successful reply is reused if any.
      PhotoinfoLayout1 cacheModel = ReadCacheDate();
      if (cacheModel != null) {
        layout = cacheModel;
        if (layout != null)
          currentPage = layout.getCurrent();
      }
    }
    if (layout != null && layout.getPageList() != null && layout.getPageList().size() > 0) {
      // A layout from a later page is appended with mode 1; a first-page layout reloads the list
      // with mode 0.
      applyPageList(layout.getPageList(), layout.getCurrent() != 1 ? (byte) 1 : (byte) 0);
    } else {
      listView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      // true means the server answered with nothing and shows the empty-content view; false means
      // the request failed and shows the no-network view.
      if (isResponseEmpty) {
        emptyView.setEmptyContentShow();
      } else {
        emptyView.setNotNetShow();
      }
    }
  }

  public PhotoinfoLayout1 ReadCacheDate() {
    // Returns null when caching is off; otherwise reads by requestUrl and the tab id, the same
    // pair httpRequestDidFinish saves under.
    return cacheOpen ? CacheManager.defaultManager().ReadPhotoinfoLayout1Cache(context, requestUrl, fragmentInfo.getCustomizeTabId())
        : null;
  }

  protected abstract AppsListAdapter<PageChild> createAdapter(List<PageChild> pageItems);

  protected void openDetail(PageChild info) {
    // put data to nextPage
    Bundle data = new Bundle();
    data.putSerializable("pageinfo", info);
    // The detail fragment gets this fragment as root and container id 0, and its only argument is
    // the tapped entry.
    Photo_Gallery_Level2_LayoutDetail_Content_Fragment detailFragment = new Photo_Gallery_Level2_LayoutDetail_Content_Fragment(this, 0);
    detailFragment.setArguments(data);
    pushNext(detailFragment, true);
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
    // 初始化缓存数据
    if (cacheOpen != null) {
      if (currentPage == 1) {
        DealCacheView(false);
      }
    } else {
      emptyView.setVisibility(View.VISIBLE);
      listView.setVisibility(View.GONE);
      // 设定无网络的时候的图片
      emptyView.setNotNetShow();
    }
  }

  @Override
  public void httpRequestDidFinish(HttpRequester request, String url, String result) {
    onCancelLoadingDialog();
    listView.stopLoadMore();
    listView.stopRefresh();
    // 判断网络请求回来的result是否为""或者null
    if (TextUtils.isEmpty(result)) {
      // An empty body counts as "no content": DealCacheView shows the empty-content view when
      // nothing can be reused.
      DealCacheView(true);
    } else {
      // 组件解析返回值
      // 如果获取到数据的话，就隐藏emptyView，显示list组件
      if (!TextUtils.isEmpty(result)) {
        try {
          // 获取返回的json数据
          JSONObject jsonObject = AppsUtils.subStringToJSONObject(result);
          // 解析json
          layout = PhotoinfoLayout1.createListFromJSONObject(jsonObject);
          if (layout != null)
            currentPage = layout.getCurrent();
          if (cacheOpen) {
            // 如果返回的当前页码是第1页，将数据写入缓存
            if (currentPage == 1) {
              // 保存数据的网络缓存
              CacheManager.defaultManager().saveAndClear(context, requestUrl, fragmentInfo.getCustomizeTabId(), result, 1);
            }
          }
          // 如果有数据
          if (layout != null && (layout.getPageList() != null) && layout.getPageList().size() > 0) {
            // 隐藏emptyView，显示list组件
            emptyView.setVisibility(View.GONE);
            // 组件打开查询数据为0的时候或者是下拉的时候
            if (layout.getCurrent() == 1) {
              // Page 1, from onRefresh or onResume, replaces the whole list; later pages append.
              applyPageList(layout.getPageList(), (byte) 0);
            } else {
              applyPageList(layout.getPageList(), (byte) 1);
            }
          } else {
            // 否则，显示emptyView，隐藏list组件
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setEmptyContentShow();
          }
          // 判断是不是到最后页
          if (pageItems != null && pageItems.size() < layout.getCount()) {
            isLastPage = false;
            listView.setIsLastPage(false);
            listView.setPullLoadEnable(true);
          } else {
            isLastPage = true;
            listView.setIsLastPage(true);
          }
        } catch (Exception exception) {
          // Any parsing or view error is only printed, and the views keep whatever state was set
          // before it.
          exception.printStackTrace();
        }
      }
    }
  }

  /***************************** 
   *
   * 方法介绍：初始化控件的监听事件
   ******************************/
  public void initListener() {
    // 初始化列表的监听事件
    listView.setOnItemClickListener(this);
    // Also registered in initView; both point at this fragment.
    listView.setRefreshListViewListener(this);
  }

  /***************************** 
   *
   * 方法介绍：初始化控件View
   * 输入参数： View rootView 根view
   ******************************/
  public void initView(View rootView) {
    // List component configuration
    listView = (AppsRefreshListView) rootView.findViewById(R.id.listView);
    // Each call finds a new listView and emptyView in the given root, so the list view starts
    // without an adapter until applyPageList sets one.
    listView.setPullLoadEnable(true);
    listView.setPullRefreshEnable(true);
    listView.setRefreshListViewListener(this);
    // 设置上下不显示分隔线
    listView.setDividerHeight(0);
    emptyView = (AppsEmptyView) rootView.findViewById(R.id.emptyview_base);
    setRefreshListViewLoadMoreEnable();
  }

  @Override
  public void onCancelLoadingDialog() {
    if (loadingDialog != null)
      loadingDialog.dismiss();
  }

  /*********************************************************************************************************************************************
   * 
   * @Title: Activity 生命周期
   *********************************************************************************************************************************************
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Everything requests and callbacks rely on is set here, before super.onCreate; pageItems is
    // created once here so it survives each recreated view.
    context = getActivity();
    loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
    // 获取服务器url地址
    baseUrl = AppsDataInfo.getInstance(context).getServer();
    pageItems = new ArrayList<PageChild>();
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView;
    // 获取当前展示的页面
    rootView = inflater.inflate(R.layout.fragment_tabs_photo_gallery_level2_base_list, container, false);
    // 是否启用缓存
    cacheOpen = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
    this.rootView = rootView;
    // 初始化view
    initView(rootView);
    // 设置监听事件
    initListener();
    return rootView;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions at or past the loaded item count are ignored.
    if (pageItems != null && position < pageItems.size()) {
      openDetail(pageItems.get(position));
    }
  }

  /***************************** 
   *
   * 方法介绍： 翻页查询数据
   ******************************/
  @Override
  public void onLoadMore() {
    // Load-more is skipped on the last page; since currentPage only changes when a reply arrives,
    // repeated calls before then request the same page again.
    if (!isLastPage) {
      requestPage(currentPage + 1);
    }
  }

  /***************************** 
   *
   * 方法介绍：刷新方法重写
   ******************************/
  @Override
  public void onRefresh() {
    requestPage(1);
  }

  /***************************** 
   * 
   * 方法介绍： Activity实现
   ******************************/
  @Override
  public void onResume() {
    // A recreated view has a fresh list view with no adapter, so existing items are reapplied in
    // reload mode and the last-page state restored; with nothing loaded yet, page 1 is fetched.
    if (pageItems != null && pageItems.size() > 0 && layout != null) {
      applyPageList(pageItems, (byte) 0);
      // 添加分页控制
      if (pageItems != null && pageItems.size() < layout.getCount()) {
        isLastPage = false;
        listView.setIsLastPage(false);
        listView.setPullLoadEnable(true);
      } else {
        isLastPage = true;
        listView.setIsLastPage(true);
      }
    } else {
      onRefresh();
    }
    super.onResume();
  }

  /*********************************************************************************************************************************************
   * 
   * @Title: Activity 生命周期
   *********************************************************************************************************************************************
   */
  @Override
  public void onStop() {
    super.onStop();
  }

  /***************************** 
   *
   * 方法介绍： 初始化刷新Footer，如果有更多列表
   ******************************/
  public void setRefreshListViewLoadMoreEnable() {
    // loadMoreEnable is only ever set to true, here and at its declaration.
    loadMoreEnable = true;
    listView.setPullLoadEnable(true);
  }
}
