/*
 * Shows another member's profile as a header row, followed by that member's paged circle comments,
 * and puts a comment-entry button on the activity's navigation bar. onResume first posts a member
 * request, and a successful member response then requests comment page 1. Each comments response
 * is merged into the shared comments list that backs the adapter. Both requests report back to
 * this fragment, so responses are told apart by comparing the returned URL with memberUrl or
 * commentsUrl. When caching is switched on in preferences, member responses and page-1 comment
 * responses are saved, and they are read back when a request fails.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as its own click, HTTP, pull-to-refresh, item-click and loading-cancel listener, so every
 * callback below works on the same fields.
 */
public class CircleLayout1ShowOtherUserFragment extends AppsNormalFragment
		implements OnClickListener, HttpRequestListener,
		OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {

	/** 上下文 */
	private Context context;
	/** 资源 */
	private Resources resources;
	/** 评论刷新列表 */
	private AppsRefreshListView listView;
	/** 空页面 */
	private AppsEmptyView emptyView;
	/** 网络请求 */
	private HttpRequester commentsRequest, memberRequest;
	/** 列表数据适配器 */
	private CommentAdapter2 adapter;
	/** 圈子评论数据 */
	private ArrayList<CommentVO> comments;
	private ImageLoader helper = new ImageLoader();
	/** 加载框 */
	protected LoadingDialog loadingDialog;
	/** 记录当前页面 */
	private int currentPage = 1;
	/** 是否为最后一页标志 */
	protected boolean lastPage;
	/** 抓取评论 URL */
	private String commentsUrl;
	/**
	 * Set in onResume before the member request is posted; both HTTP callbacks compare the
	 * returned URL against it to recognise member responses.
	 */
	private String memberUrl;
	private String showTitle;
	/**
	 * While this is null, onResume requests the member again, and comment results hide the list
	 * instead of showing the header row.
	 */
	private MemberVo member;
	/** 是否需要保存缓存 */
	protected Boolean cacheEnabled = false;// 默认为false
	/** 服务器地址 */
	private String serverUrl, customizeTabId;
	/**
	 * Read from the fragment arguments in onCreateView and sent with both the member and the
	 * comments request.
	 */
	private String memberId;
	/**
	 * Container taken from the hosting activity; commentEnterView is added to it rather than to
	 * this fragment's layout, so onDestroyView must remove it by hand.
	 */
	private RelativeLayout navigationView;
	private View commentEnterView;
	private Button commentButton;
	LayoutParams layoutParams;// 布局参数

	/** 加载评论分页数据 */
	private void loadCommentPage(int page) {
		// Created on first use and then reused for every page.
		if (commentsRequest == null) {
			commentsRequest = new HttpRequester(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		map.put("current", String.valueOf(page));
		map.put("jsoncallback", "apps123callback");
		StringBuffer buffer = new StringBuffer();
		map.put("memberId", memberId);
		// Rebuilt on each call to the same string, so callbacks and cache reads can match
		// responses against it.
		commentsUrl = buffer.append(serverUrl)
				.append("/Apps123/tabs_getCircleComments.action").toString();
		// 显示加载中提示
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		commentsRequest.post(this, commentsUrl, map);
	}

	/** 显示评论 */
	private void showComments(ArrayList<CommentVO> pageList) {
		// Page 1 rebuilds the list: old rows are cleared and index 0 gets a header CommentVO that
		// holds only the member, so real comments start at index 1.
		if (currentPage == 1) {
			comments.clear();
			adapter.notifyDataSetChanged();

			CommentVO commentVo = new CommentVO();
			if (member != null) {
				commentVo.setmMemberVo(member);
			}
			// 添加数据，添加到集合中
			comments.add(commentVo);
			if (pageList.size() > 0) {
				comments.addAll(pageList);
			}
		} else {
			if (pageList.size() > 0) {
				comments.addAll(pageList);
			}
		}

		adapter.setCount(comments);
		// A size of 1 means only the header row exists, that is, the member has no comments, so
		// load-more is switched off.
		if (comments.size() == 1) {
			lastPage = true;
			if (lastPage) {
				listView.setIsLastPage(true);
			}
		}
	}
	
	/**
	 * Returns the cached comments page keyed by commentsUrl and customizeTabId, or null when
	 * caching is off or nothing is stored.
	 */
	public CirclePages ReadCirclePagesCacheDate(){
		CirclePages circlePages=null;
		if(cacheEnabled){
			circlePages=CacheManager.defaultManager().ReadCirclePagesCache(context,commentsUrl,customizeTabId);
		}
		return circlePages;
	}
	
	/**
	 * Returns the cached member keyed by memberUrl and memberId, or null when caching is off or
	 * nothing is stored.
	 */
	public MemberVo ReadMemberVoCacheDate(){
		MemberVo memberVo=null;
		if(cacheEnabled){
			memberVo=CacheManager.defaultManager().ReadMemberVoCache(context, memberUrl, memberId);
		}
		return memberVo;
	}
	
	/**
	 * Rebuilds the list from the cached page-1 response after a comments request fails;
	 * currentPage is taken from the cached page, so a later load-more continues from there.
	 */
	public void DealCirclePagesCacheView(){
		if(cacheEnabled){
			CirclePages circlePages =ReadCirclePagesCacheDate();
			if (circlePages!=null) {
				currentPage=circlePages.getCurrent();
			}
			if (circlePages != null&&circlePages.getPageList()!=null&&circlePages.getPageList().size() > 0) {
				showComments(circlePages.getPageList());
				// The minus one skips the header row. With count 25 and 10 comments per page, the
				// list holds 11 rows after page 1, and 10 < 25 keeps load-more on; after page 3 it
				// holds 26 rows, and 25 >= 25 marks the last page.
				if (comments.size() - 1 >= circlePages.getCount()) {
					lastPage = true;
					listView.setIsLastPage(true);
				} else {
					lastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
			} else {
				if (member != null) {
					showComments(new ArrayList<CommentVO>());
				} else {
					listView.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	/**
	 * A cached member replaces the field; if nothing is cached, any member already held is kept.
	 */
	public void DealMemberVoCacheView(boolean isEmptyContent){//isEmptyContent为true时显示空内容提示,否则显示无网络提示
		if(cacheEnabled){
			MemberVo memberVo=ReadMemberVoCacheDate();
			if (memberVo !=null ) {
				member=memberVo;
			}
		}
		
		if (member != null) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// Global flag that onClick reads to choose between the blocked-comment dialog and the
			// comment editor.
			AppsUtils.memberNoComment=member.isNoComment();//记录该会员是否禁止发表评论
			// Whether the member came from cache or was already held, a live page-1 comment
			// request still follows.
			loadCommentPage(1);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			if(isEmptyContent){
				emptyView.setEmptyContentShow();
			}else{
				emptyView.setNotNetShow();
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester http, String url) {
		// 关闭加载框
		onCancelLoadingDialog();
		// Both spinners are stopped first so the pull views do not keep animating after a failure.
		listView.stopLoadMore();
		listView.stopRefresh();
		if (url.equals(memberUrl)) {
			if(cacheEnabled){
				DealMemberVoCacheView(false);
			}else{
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setNotNetShow();
			}
		} else if (url.equals(commentsUrl)) {
			// Only page 1 is ever cached, so a failed load-more goes to the else branch; there
			// showComments gets an empty list, appends nothing and keeps the existing rows and
			// currentPage.
			if(cacheEnabled&&currentPage == 1){
				DealCirclePagesCacheView();
			}else {
				if (member != null) {
					showComments(new ArrayList<CommentVO>());
				} else {
					listView.setVisibility(View.INVISIBLE);
				}
			}
		}

	}

	@Override
	public void httpRequestDidFinish(HttpRequester http, String url,
			String result) {
		// 关闭加载框
		onCancelLoadingDialog();
		// 列表停止刷新
		listView.stopLoadMore();
		listView.stopRefresh();
		// An empty result is ignored completely, leaving the list and empty view as they were.
		if (!TextUtils.isEmpty(result)) {
			JSONObject json = null;
			if (url.equals(memberUrl)) {
				// The raw text is cached before parsing, so it is stored even if parsing then
				// fails.
				if(cacheEnabled){
					CacheManager.defaultManager().saveAndClear(context,memberUrl,memberId,result,1);
				}
				json = AppsUtils.subStringToJSONObject(result);
				try {
					// A parse exception is only printed; member then stays as it was, and the null
					// branch below shows the empty-content view.
					member=MemberVo.createFromJSON(json);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (member != null) {
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					AppsUtils.memberNoComment=member.isNoComment();//记录该会员是否禁止发表评论
					loadCommentPage(1);
				} else {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
				}
			} else if (url.equals(commentsUrl)) {
				json = AppsUtils.subStringToJSONObject(result);
				CirclePages pager = null;
				try {
					pager = CirclePages.createFromJSON(json);
					if (pager != null) {
						// currentPage follows the page number the server reports, not the one
						// requested, so load-more asks for the page after the last one received.
						currentPage = pager.getCurrent();
					}
					// Only page-1 responses are cached, which matches the fallback in
					// httpRequestDidFail.
					if(cacheEnabled&&currentPage==1){
						CacheManager.defaultManager().saveAndClear(context,commentsUrl,customizeTabId,result,1);
					}
					
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				if (pager != null && pager.getPageList() != null
						&& pager.getPageList().size() > 0) {
					showComments(pager.getPageList());
					// Same header-adjusted count check as in DealCirclePagesCacheView.
					if (comments.size() - 1 >= pager.getCount()) {
						lastPage = true;
						listView.setIsLastPage(true);
					} else {
						lastPage = false;
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					}
				} else {
					if (member != null) {
						showComments(new ArrayList<CommentVO>());
					} else {
						listView.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	/*** 初始化事件评论View */
	public void initCommentView(View commentView) {
		// A null view leaves listView and emptyView unassigned, and later callbacks use both.
		if (commentView != null) {
			// 事件评论的listview
			listView = (AppsRefreshListView) commentView
					.findViewById(R.id.cicle_listView);
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(true);
			listView.setRefreshListViewListener(this);
			listView.setDividerHeight(0);
			listView.setOnItemClickListener(this);
			// The adapter built in onCreate is attached here, which depends on onCreate having run
			// before onCreateView.
			listView.setAdapter(adapter);
			emptyView = (AppsEmptyView) commentView
					.findViewById(R.id.cicle_emptyview);// 初始化空页面提示
		}
	}

	/** 加载框取消按钮点击事件 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_setting_Button:
			// 根据会员设置信息来决定是否可以发表评论
			if (AppsUtils.memberNoComment) {
				String message = context.getResources().getString(
						R.string.issue_can_not_comment);
				CommonDialog dialog = new CommonDialog(context, 1);
				dialog.show();
				dialog.setDialogMessage(message);
				dialog.setDialogBtClickinterfaceListen(new CommentDialogListener2(this, dialog));
			} else {
				Bundle comment = new Bundle();
				comment.putBoolean("announce", true);
				comment.putString("title", fragmentInfo.getTitle());
				comment.putString("commentId", null);
				CircleLayout1Fragment_tabs_Comment_layout1 commentFragment = new CircleLayout1Fragment_tabs_Comment_layout1();
				commentFragment.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				commentFragment.setArguments(comment);
				navigationFragment.pushNext(commentFragment, true);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// context is set first because the cache flag, resources, adapter, server address and
		// loading dialog all read it.
		context = getActivity();
		// *****************是否需要打开缓存******************************
		cacheEnabled = (Boolean) PrefsConfig.readConfig(context,
				"cache.data", "OpenCache", false, 2);
		resources = context.getResources();
		comments = new ArrayList<CommentVO>();
		adapter = new CommentAdapter2(this, comments, context);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		// 初始化加载框
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_circle_layout1_comment_show_other_user, container, false);
		// The arguments must carry showTitle, memberId and customizeTabId; without an arguments
		// bundle, getArguments returns null and this line throws.
		showTitle = getArguments().getString("showTitle");
		fragmentInfo.setTitle(showTitle);
		memberId = getArguments().getString("memberId");
		customizeTabId=getArguments().getString("customizeTabId");
		fragmentInfo.setCustomizeTabId(customizeTabId);
		// The cast requires the hosting activity to be an AppsFragmentActivity.
		navigationView = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.appsFragmentGetNavigationView();
		commentEnterView = inflater.inflate(
				R.layout.fragment_tabs_circle_layout1_enter_comment_view, null);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The entry view stays on the shared navigation bar until onDestroyView removes it.
		navigationView.addView(commentEnterView, layoutParams);
		commentButton = (Button) commentEnterView
				.findViewById(R.id.comment_setting_Button);
		commentButton.setBackgroundResource(R.drawable.quan_topic);
		commentButton.setOnClickListener(this);

		initCommentView(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// This relies on onCreateView having already inflated the entry view.
		commentEnterView.setVisibility(View.GONE);
		if (navigationView != null && commentEnterView != null) {
			navigationView.removeView(commentEnterView);
		}
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the member header row from showComments and opens nothing; any other
		// position indexes directly into comments.
		if (0 == position) {
		} else {
			CircleLayout1Fragment_tabs_Comment_Detail_layout1 detail = new CircleLayout1Fragment_tabs_Comment_Detail_layout1();
			detail.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			Bundle bundle = new Bundle();
			bundle.putBoolean("isFromLocalUserMain", true);
			bundle.putString("title", fragmentInfo.getTitle());
			bundle.putString("commentId", comments.get(position).getId());
			detail.setArguments(bundle);
			navigationFragment.pushNext(detail, true);
		}

	}

	@Override
	public void onLoadMore() {
		// While lastPage is set, load-more requests are dropped.
		if (!lastPage) {
			loadCommentPage(currentPage+1);
		}

	}

	@Override
	public void onRefresh() {
		// Refresh always reloads page 1, which showComments handles as a full rebuild with a new
		// header row.
		loadCommentPage(1);
	}

	@Override
	public void onResume() {
		// Handles three cases: with no member yet it fetches the member, which then leads to the
		// comments; with a member but no rows it fetches page 1; otherwise it reuses the rows kept
		// across the pause and restores the last-page state.
		if (member == null) {
			if (memberRequest == null) {
				memberRequest = new HttpRequester(getActivity());
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("customizetabId", fragmentInfo.getCustomizeTabId());
			map.put("jsoncallback", "apps123callback");
			map.put("memberId", memberId);
			StringBuffer buffer = new StringBuffer();
			memberUrl = buffer.append(serverUrl)
					.append("/Apps123/tabs_getMember.action").toString();
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context,
						R.string.str_loading));
			}
			memberRequest.post(this, memberUrl, map);
		} else if (comments.size() <= 0) {
			loadCommentPage(1);
		} else {
			adapter.setCount(comments);
			if (lastPage) {
				listView.setIsLastPage(true);
			}
		}
		super.onResume();
		// The title is set from the showTitle argument every time the fragment resumes.
		this.setTitle(showTitle);
	}
}
