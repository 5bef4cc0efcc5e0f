/*
 * Shows a paged list of forum sections fetched from the server and opens a section's post list
 * when a row is tapped. loadSectionPage posts a JSONP request for one page. httpRequestDidFinish
 * strips the callback wrapper, parses the page, and either resets the shared sections list (page
 * 1) or appends to it, then switches between list and empty views and updates the last-page flag.
 * onResume always triggers a page-1 refresh, and onLoadMore asks for currentPage + 1 until the
 * server's total count is reached.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.ForumInfors;
import cn.tormerio.base.vo.nh.ForumInfors.PageList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class LynxforumLayout1Fragment extends AppsRootFragment implements
        HttpRequestListener, OnLoadMoreRefreshListener, ItemClickListener,LoadingCancelListener {
    private ForumPageAdapter adapter;
    private AppsRefreshListView listView;
    private HttpRequester httpRequest;
    private String serverUrl;
    private RelativeLayout navigationView;
    protected AppsEmptyView emptyView;
    /**
     * Backing list shared with the adapter built in onCreateView; the response handler clears and
     * appends to this same instance.
     */
    private ArrayList<PageList> sections;
    /**
     * Taken from the page number the server reports in each response, not from the page that was
     * requested.
     */
    private int currentPage = 1;
    /**
     * Set after each successful response by comparing the loaded rows with the server's total;
     * onLoadMore does nothing while it is true.
     */
    private boolean isLastPage;
    private String projectDB;

    protected Context context;
    String requestUrl = "";

    ForumInfors forumInfors;
    protected LoadingDialog loadingDialog;// 加载dialog

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment is passed as the cancel listener, so cancelling the dialog routes to
        // onCancelLoadingDialog.
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,LynxforumLayout1Fragment.this);
        context = getActivity();
        serverUrl = AppsDataInfo.getInstance(context).getServer();
        sections = new ArrayList<PageList>();
        projectDB = AppsUtils.getProjectDB(context);

        fragmentInfo = AppsUtils.getLynxforumFragmentInfo(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_tabs_forum_layout1_view, container, false);
        navigationView = (RelativeLayout) ((AppsFragmentActivity) getActivity())
                .appsFragmentGetNavigationView();
        adapter = new ForumPageAdapter(sections, context);
        emptyView = (AppsEmptyView) rootView.findViewById(R.id.forum_emptyview);
        listView = (AppsRefreshListView) rootView
                .findViewById(R.id.forum_listView);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(this);
        listView.setRefreshListViewListener(this);
        // Stays hidden until a response or onResume finds sections to show.
        listView.setVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, long id) {
        Bundle extras = new Bundle();
        // The tapped position is used directly as the index into sections to pick the section id
        // and name handed to the list fragment.
        extras.putSerializable("sectionId", sections.get(position).getId());
        extras.putSerializable("name", sections.get(position)
                .getSectionName());

        LynxforumLayout1ListFragment listFragment = new LynxforumLayout1ListFragment();
        listFragment.setArguments(extras);
        navigationFragment.pushNext(listFragment, true);
    }

    private void loadSectionPage(int current) {
        // Created lazily on the first request and reused for every later page.
        if (httpRequest == null) {
            httpRequest = new HttpRequester(getActivity());
        }
        Map<String, String> params = new HashMap<String, String>();
        // Makes the server wrap its JSON in apps123callback(...), which httpRequestDidFinish cuts
        // off before parsing.
        params.put("jsoncallback", "apps123callback");
        params.put("projectDB", projectDB);
        params.put("current", String.valueOf(current));// 当前页

        StringBuffer url = new StringBuffer();
        url.append(serverUrl);
        url.append("/Apps123/forum_getSectionList.action");
        requestUrl = url.toString();
        // Shown for every request, including pull-to-refresh and load-more; both the finish and
        // fail callbacks dismiss it.
        if(loadingDialog != null){
            loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
        }
        httpRequest.post(this, requestUrl, params);
    }

    @Override
    public void onResume() {
        showNavigationBar(true);
        setTitle(context.getResources().getString(R.string.forum));
        // With no data a refresh is enough; otherwise the cached rows and last-page state are
        // shown first, and page 1 is still reloaded, replacing the list when it arrives.
        if (sections == null || sections.size() <= 0) {
            onRefresh();
        } else {
            if (sections.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                adapter.setCount(sections);
            }
            if (!isLastPage) {
                listView.setIsLastPage(false);
                listView.setPullLoadEnable(true);
            } else {
                listView.setIsLastPage(true);
            }
            onRefresh();
        }
        super.onResume();
    }

    @Override
    public void httpRequestDidFail(HttpRequester request, String url) {
        listView.stopLoadMore();
        listView.stopRefresh();
        onCancelLoadingDialog();
        // On failure, already loaded sections stay visible; the no-network view appears only when
        // nothing has been loaded.
        if (sections.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            emptyView.setNotNetShow();
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one the server reported, e.g. page 3 after a response
        // with current = 2.
        if (!isLastPage) {
            loadSectionPage(currentPage + 1);
        }

    }

    @Override
    public void onRefresh() {
        loadSectionPage(1);
    }

    @Override
    public void httpRequestDidFinish(HttpRequester request, String requestId,
                                     String responseData) {
        Log.d("responseData", "responseData" + responseData);
        listView.stopLoadMore();
        listView.stopRefresh();
        // Indicators and dialog are stopped before parsing, so they also end when parsing throws.
        onCancelLoadingDialog();

        if (!TextUtils.isEmpty(responseData)) {
            try {
                // Skips the callback name plus "(": "apps123callback" is 15 characters, so parsing
                // starts at index 16, and endIndex drops the final ")".
                int beginIndex = 0;
                String jsonp = "apps123callback";
                beginIndex += jsonp.length();
                beginIndex++;// (
                int endIndex = responseData.length() - 1;// )
                responseData = responseData.substring(beginIndex, endIndex);
                JSONObject object = new JSONObject(responseData);
                forumInfors = ForumInfors.createFromJSON(object);
                currentPage = forumInfors.getCurrent();
                ArrayList<PageList> sectionlistInfo = forumInfors.getPageListInfos();
                if (sectionlistInfo != null) {
                    // A page-1 response replaces the list instead of appending to it, so a refresh
                    // never duplicates rows; this only happens when the page list is non-null.
                    if (forumInfors.getCurrent() == 1) {
                        sections.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                if (sectionlistInfo != null && sectionlistInfo.size() > 0) {
                    sections.addAll(sectionlistInfo);
                }
                // With no rows at all, the list is removed from layout and the empty message is
                // shown in its place.
                if (sections.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    adapter.setCount(sections);
                    emptyView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    emptyView.setEmptyShow();
                    emptyView.setVisibility(View.VISIBLE);
                }

                // The accumulated row count is compared with the server's total: with a count of
                // 25, 20 loaded rows keep loading enabled, while 25 rows mark the last page.
                if (sections != null && sections.size() < forumInfors.getCount()) {
                    isLastPage = false;
                    listView.setIsLastPage(false);
                    listView.setPullLoadEnable(true);
                } else {
                    isLastPage = true;
                    listView.setIsLastPage(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCancelLoadingDialog() {
        // Also called from the request callbacks, so it dismisses whatever dialog is showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
