package cn.tormerio.base.product_level3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.CommentVoBean;
import cn.tormerio.base.vo.CommentVoListBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商家的网友点评：分页列出该商家的点评
 */
public class Product_level3Layout1ShopWebCommentsFragment extends AppsNormalFragment implements HttpRequestListener,
		OnLoadMoreRefreshListener, LoadingCancelListener {
	private Context context;
	private String branchInfoId;
	private String title;
	private int page = 1;
	private CommentVoListBean commentList;
	private ArrayList<CommentVoBean> comments;
	private ShopCommentAdapter adapter;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private HttpRequester httpRequest;
	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		branchInfoId = args.getString("branchInfoId") != null ? args.getString("branchInfoId") : "";
		// 标题：商家名(点评数)
		title = args.getString("name") != null ? args.getString("name") : getString(R.string.shop_comments);
		if (!TextUtils.isEmpty(args.getString("commnet"))) {
			title = title + "(" + args.getString("commnet") + ")";
		}
		comments = new ArrayList<CommentVoBean>();
		adapter = new ShopCommentAdapter(comments, context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_product_level3_layout1_search_view_list, container, false);
		listView = (AppsRefreshListView) view.findViewById(R.id.otoMycollect_listView);
		emptyView = (AppsEmptyView) view.findViewById(R.id.empty);
		listView.setAdapter(adapter);
		listView.setRefreshListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(title);
		if (commentList == null) {
			initData(1);
		}
	}

	public void initData(int current) {
		if (httpRequest == null) {
			httpRequest = new HttpRequester(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("branchInfoId", branchInfoId);
		params.put("branch", "1");
		params.put("current", String.valueOf(current));
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(this, AppsDataInfo.getInstance(context).getServer() + "/Apps123/tabs_getCommentList.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String result) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		JSONObject json = AppsUtils.subStringToJSONObject(result);
		if (json != null) {
			commentList = JSON.parseObject(json.toString(), CommentVoListBean.class);
			page = commentList.getCurrent();
			if (page == 1) {
				comments.clear();
			}
			if (commentList.getPageList() != null) {
				comments.addAll(commentList.getPageList());
			}
			adapter.setCount(comments);
			listView.setIsLastPage(comments.size() >= commentList.getCount());
		}
		listView.setVisibility(comments.size() > 0 ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(comments.size() > 0 ? View.GONE : View.VISIBLE);
		if (comments.size() == 0) {
			emptyView.setEmptyContentShow();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String error) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (comments.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void onLoadMore() {
		initData(page + 1);
	}

	@Override
	public void onRefresh() {
		initData(1);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
