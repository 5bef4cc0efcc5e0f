/*
 * Lists the signed-in member's own forum topics, loaded page by page from the server, and deletes
 * a topic on request. loadPage and deleteData post to two action URLs. Both replies arrive at
 * httpRequestDidFinish or httpRequestDidFail, which tell them apart by comparing the URL with
 * listUrl or deleteUrl. A page-1 reply replaces the list, later pages append to it, and a
 * successful delete reloads from page 1. onResume redisplays cached topics unless needRefresh is
 * set or the list is empty.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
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
import cn.tormerio.base.views.OrderToast;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.MyToppicByPage;
import cn.tormerio.base.vo.MyToppicByPagePageList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的论坛类
 * 
 */
public class Member_layout1Fragment_MyForum extends AppsNormalFragment implements
        HttpRequestListener, OnLoadMoreRefreshListener, LoadingCancelListener {
	Context context;
	private LoadingDialog loadingDialog;
	protected HttpRequester httpClient, deleteHttpClient;// 网络连接对象

	private String serverUrl, listUrl, deleteUrl;// 地址
	MyForumAdapter adapter;// 我的论坛适配器
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;// 空view
	private ForumUpdateReceiver receiver;
	private String projectDb;

	private boolean isLastPage;
	ArrayList<MyToppicByPagePageList> topicList;
	/**
	 * Page number last reported by the server; onLoadMore requests the page after it.
	 */
	private int currentPage = 1;// 页码

	private Resources resources;
	private OrderToast toast;

	/**
	 * Read and cleared by onResume; being package-private, other classes in this package can set
	 * it.
	 */
	boolean needRefresh = false;// 标志页面是否刷新

	/**
	 * Builds the request for one page: the project database key, the page number, a fixed JSONP
	 * callback name and the memberId read from the login preferences. listUrl is rebuilt on each
	 * call and must equal the URL reported with the reply, because httpRequestDidFinish routes by
	 * that equality.
	 */
	private void loadPage(int current) {// 分页加载
		if (httpClient == null) {
			httpClient = new HttpRequester(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectDB", projectDb);
		params.put("current", String.valueOf(current));
		params.put("jsoncallback", "apps123callback");
		params.put("memberId", (String) PrefsConfig.readConfig(context,
				"loginFile", "memberId", null, 5));// 根据memberId获取该用户的论坛
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl);
		sb.append("/Apps123/forum_getTopicByPage.action");
		listUrl = sb.toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(getActivity(),R.string.str_loading));
		}
		httpClient.post(this, listUrl, params);
	}

	/**
	 * Posts a delete for the topic at index p, sending topicId only when the list holds topics.
	 * The reply arrives at httpRequestDidFinish under deleteUrl, and any exception thrown while
	 * building or posting is caught and ignored.
	 */
	public void deleteData(int p) {
		if (this.deleteHttpClient == null) {
			this.deleteHttpClient = new HttpRequester(context);
		}
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsoncallback", "apps123callback");
			if (topicList != null && topicList.size() > 0) {
				params.put("topicId", topicList.get(p).getId());
			}
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context,R.string.str_loading));
			}
			httpClient.post(this, deleteUrl, params);
		} catch (Exception e) {
		}
	}

	/*********************** 成功失败处理 **********************/
	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// Both pull indicators and the loading dialog are stopped whichever request failed.
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		// A failed delete is recognised by its URL and reported with a toast; a failed page load
		// only changes the views below.
		if (url.equals(deleteUrl)) {
			toast.setToastTitle(resources.getString(R.string.deletefail));
			toast.setToastTextView(true);
			toast.show();
		}
		// Topics already loaded stay visible after a failure; the no-network empty state appears
		// only when nothing is held.
		if (topicList.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String resultJSON) {
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		// Empty replies return after the indicators are stopped, so list and empty-view visibility
		// stay as they were.
		if (TextUtils.isEmpty(resultJSON) || TextUtils.isEmpty(resultJSON)) {
			return;
		}
		if (url.equals(listUrl)) {
			try {
				JSONObject json = AppsUtils.subStringToJSONObject(resultJSON);
				MyToppicByPage myToppicByPage = MyToppicByPage
						.createForumToppisByPage(json);
				if (myToppicByPage != null) {
					currentPage = myToppicByPage.getCurrent();
					// Page 1 means a first load or a refresh, so old topics are cleared before the
					// new page is added; any other page number appends.
					if (currentPage == 1) {
						topicList.clear();
						adapter.notifyDataSetChanged();
					}
					List<MyToppicByPagePageList> list = myToppicByPage
							.getmMyToppicByPagePageList();
					topicList.addAll(list);

					adapter.setCount(topicList);
					adapter.notifyDataSetChanged();
					// The last-page test compares the topics held with the server's total. For
					// example, 20 held against a count of 20 sets isLastPage, while 20 of 35 keeps
					// load-more enabled so the next request is for currentPage + 1.
					if (topicList!=null&&topicList.size()>=myToppicByPage.getCount()) {
						isLastPage=true;
						listView.setIsLastPage(isLastPage);
					}else{
						isLastPage=false;
						listView.setIsLastPage(isLastPage);
						listView.setPullLoadEnable(true);
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs even after a JSON error, so visibility matches whatever topics are held; an
			// empty result shows the empty state rather than the no-network one.
			if (topicList.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyShow();
			}
		} else if (url.equals(deleteUrl)) {

			// The delete reply passes through AppsUtils.subString before it is parsed, and a
			// status of 1 counts as success.
			resultJSON = AppsUtils.subString(resultJSON);
			try {
				JSONObject json = new JSONObject(resultJSON);
				int status = json.getInt("status");
				if (status == 1) {// 成功
					// A successful delete reloads from page 1 instead of removing the row locally,
					// so positions match the server's list again.
					onRefresh();
				} else {// 失败
					toast.setToastTitle(resources.getString(R.string.deletefail));
					toast.setToastTextView(true);
					toast.show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,
				this);
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();

		topicList = new ArrayList<MyToppicByPagePageList>();
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl).append("/Apps123/forum_delTopic.action");
		// deleteUrl is fixed once here, while listUrl is rebuilt on each page load; both depend on
		// serverUrl, which is read above.
		deleteUrl = sb.toString();
		resources = context.getResources();

		IntentFilter filter = new IntentFilter();
		filter.addAction("LynxforumLayout1DetailFragment");
		receiver = new ForumUpdateReceiver(Member_layout1Fragment_MyForum.this);
		// Registered on the activity context here and unregistered in onDestroy; the two calls
		// must stay paired.
		context.registerReceiver(receiver, filter);
		projectDb = AppsUtils.getProjectDB(context);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_myforum_view,
				container, false);
		this.getActivity();
		// Created per view over the topicList built in onCreate, so a recreated view gets a new
		// adapter over the topics already loaded.
		adapter = new MyForumAdapter(this, topicList, context);
		emptyView = (AppsEmptyView) view.findViewById(R.id.myforum_emptyview);
		listView = (AppsRefreshListView) view
				.findViewById(R.id.myforum_listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		// The fragment receives onRefresh and onLoadMore from the list view.
		listView.setRefreshListViewListener(this);
		toast = new OrderToast(context);
		toast.setDuration(500);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return view;
	}

	@Override
	public void onDestroy() {
		context.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/*********************** 滚动刷新处理 **********************/
	@Override
	public void onLoadMore() {
		// Skipped once the last page is held; isLastPage is recomputed from each page reply.
		if (!isLastPage) {
			loadPage(currentPage + 1);
			// Dismisses the loading dialog that loadPage has just shown, so paging does not leave
			// the dialog on screen.
			onCancelLoadingDialog();
		}
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onResume() {
		// Cached topics are shown again without a request unless needRefresh is set; an empty or
		// null list always triggers a page-1 load.
		if (topicList != null && topicList.size() > 0) {
			if (topicList.size() > 0) {
				if (needRefresh) {// 如果该标志为true表示更新列表数据
					onRefresh();
					needRefresh = false;
				} else {// 否则直接显示页面数据
					listView.setVisibility(View.VISIBLE);
					adapter.setCount(topicList);
					if (isLastPage) {
						listView.setIsLastPage(isLastPage);
					} else {
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					}
				}
			} else {
				onRefresh();
			}
		} else {
			onRefresh();// 如果数据集合为空则刷新数据
		}
		super.onResume();

		setTitle(context.getResources().getString(R.string.my_forum));
	}
}
