/*
 * Shows the logged-in member's own comments as a paged pull-to-refresh list and lets the member
 * delete one. initData posts a page request, and httpRequestDidFinish tells list replies from
 * delete replies by comparing the callback URL with listUrl and deleteUrl. A reply for page 1
 * replaces the shared comments list, a later page is appended to it, and the server's total count
 * decides whether more pages can be loaded. A successful delete calls onRefresh, which reloads
 * from page one. onCreate must run before onCreateView, because initView and initData use the
 * adapter, context and server URL that onCreate sets.
 */
package cn.tormerio.shell.tabs.member.layout1.review;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import cn.tormerio.base.vo.CommentVoBean;
import cn.tormerio.base.vo.CommentVoListBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemberLayout1FragmentReview extends AppsNormalFragment implements HttpRequestListener, OnLoadMoreRefreshListener, LoadingCancelListener {

	private String listUrl;
	private View rootView;
	private Context context;
	private String serverUrl;
	private AppsEmptyView emptyView;
	private HttpRequester httpRequest;
	private LoadingDialog loadingDialog;
	private String deleteUrl;
	protected HttpRequester deleteHttpRequest;
	private AppsRefreshListView listView;
	private ReviewAdapter adapter;
	private ArrayList<CommentVoBean> comments;
	private CommentVoListBean commentList;
	/**
	 * Page number of the last list reply that carried a page list; onLoadMore asks for the page
	 * after it and onRefresh resets it to 1.
	 */
	private int currentPage = 1;
	private OrderToast toast;
	private Resources resources;

	/**
	 * Connects the list to the adapter built in onCreate and to this fragment for pull-to-refresh
	 * and load-more callbacks; the toast set up here is reused for delete-failure messages.
	 */
	public void initView(View rootView) {
		listView = (AppsRefreshListView) rootView.findViewById(R.id.member_review_listView);
		listView.setAdapter(adapter);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.member_order_empty);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		
		toast = new OrderToast(context);
		toast.setDuration(500);
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_member_layout1_view_review,  container,false);
		initView(rootView);
		initData(1);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();

		comments = new ArrayList<CommentVoBean>();
		adapter = new ReviewAdapter(this, comments, context);
		// Built once here; httpRequestDidFinish and httpRequestDidFail compare the callback URL
		// with this exact string to recognise delete replies.
		deleteUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_delComment.action").toString();
		resources = context.getResources();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Every call, including refresh and load-more, shows the loading dialog and posts the page
	 * request; the reply arrives later through httpRequestDidFinish or httpRequestDidFail, and
	 * both of them dismiss the dialog.
	 */
	public void initData(int page) {
		if (httpRequest == null)
			httpRequest = new HttpRequester(getActivity());
		Map<String, String> params = new HashMap<String, String>();

		String memberId = (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5);

		params.put("jsoncallback", "apps123callback");
		params.put("memberId", memberId);
		params.put("branch", "1");
		params.put("current", String.valueOf(page));
		// Rebuilt on each call with the same value, and used by httpRequestDidFinish to route list
		// replies.
		listUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getCommentList.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(this, listUrl, params);
		Log.i("cx", "url** de" + listUrl);
		Log.i("cx", "params** de" + params);

	}

	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url, String content) {

		// The pull indicators and the loading dialog are cleared before any check, so they also
		// stop when the content is empty and the method returns early.
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		if (content == null || TextUtils.isEmpty(content)) {

			return;
		}
		// Replies are routed by request URL, so a reply matching neither listUrl nor deleteUrl is
		// ignored.
		if (url.equals(listUrl)) {
			JSONObject response = AppsUtils.subStringToJSONObject(content);
			if (!TextUtils.isEmpty(response.toString())) {
				commentList = JSON.parseObject(response.toString(), CommentVoListBean.class);
				if (commentList != null) {
					int current = commentList.getCurrent();
					if (commentList.getPageList() != null) {
						currentPage = current;
						// Only a page-1 reply clears the old rows, so during a refresh the
						// previous rows stay visible until the new first page arrives, while pages
						// above 1 are appended.
						if (current == 1) {
							comments.clear();
							adapter.notifyDataSetChanged();
						}
						if (commentList.getPageList() != null && commentList.getPageList().size() > 0) {
							comments.addAll(commentList.getPageList());
						}
					}
					// Visibility depends on every row held so far, not on this page alone, so an
					// empty later page keeps the list on screen.
					if (comments != null && comments.size() > 0) {
						adapter.setCount(comments);
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						emptyView.setEmptyContentShow();
					}

					if(commentList == null && commentList.getPageList() == null && commentList.getPageList().size() <= 0){
						emptyView.setEmptyContentShow();
						emptyView.setVisibility(View.VISIBLE);
					}
					// Load-more stays on while fewer rows are held than the server's total count;
					// for example, with a count of 25 and 20 rows loaded another page can be
					// pulled, and at 25 rows the list is marked as the last page.
					if (comments != null && comments.size() < commentList.getCount()) {
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					} else {
						listView.setIsLastPage(true);
					}
				}
			}
		} else if(url.equals(deleteUrl)){
			JSONObject responses = AppsUtils.subStringToJSONObject(content);
			if (responses != null ) {

				try {
					if (responses != null) {
						// An isSuccess value of 1 counts as deleted; the refresh that follows
						// reloads page 1, so the removed comment drops out and currentPage goes
						// back to 1.
						if (responses.getInt("isSuccess") == 1) {
							onRefresh();
						}else{
							//删除失败
							toast.setToastTitle(resources.getString(R.string.deletefail));
							toast.setToastTextView(true);
							toast.show();
						}
					}
				} catch (Exception E) {
					E.printStackTrace();
				}
			}
		
		}

	}

	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		if (url.equals(deleteUrl)) {
			toast.setToastTitle(resources.getString(R.string.deletefail));
			toast.setToastTextView(true);
			toast.show();
		}
		// The empty view appears only when no rows have been loaded; a failed load-more or refresh
		// keeps the rows already shown.
		if (comments.isEmpty()) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
		}
	}

	@Override
	public void onLoadMore() {
		initData(currentPage + 1);

	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		initData(currentPage);

	}

	@Override
	public void onResume() {

		super.onResume();
		setTitle(getString(R.string.oto_my_comment_list));
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	/**
	 * Called from the long-press confirm dialog with the adapter row position; it posts that row's
	 * comment id, and the reply is handled by the deleteUrl branch of httpRequestDidFinish. Any
	 * exception, such as a position outside comments, is swallowed, so no request is sent and no
	 * loading dialog appears.
	 */
	public void deleteData(int position) {
		if (deleteHttpRequest == null) {
			deleteHttpRequest = new HttpRequester(context);
		}
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsoncallback", "apps123callback");
			params.put("commentId", comments.get(position).getId());
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
			}
			httpRequest.post(this, deleteUrl, params);
		} catch (Exception e) {
		}

	}
}
