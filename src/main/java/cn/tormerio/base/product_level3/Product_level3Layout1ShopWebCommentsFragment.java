/*
 * Pages through the comments on one shop, with pull-to-refresh turned on. onCreate reads the shop
 * id and builds the title from the name and comment-count arguments. initData posts one page
 * request. parsePage parses the reply as a CommentVoListBean and hands its page to addPage.
 */
package cn.tormerio.base.product_level3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.vo.CommentVoBean;
import cn.tormerio.base.vo.CommentVoListBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家的网友点评：分页列出该商家的点评
 */
public class Product_level3Layout1ShopWebCommentsFragment extends ShopPageListFragment<CommentVoBean> {
	private String branchInfoId;
	private String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty string is used when the branchInfoId argument is missing.
		branchInfoId = argument("branchInfoId");
		// 标题：商家名(点评数)
		title = getArguments() != null && getArguments().getString("name") != null ? getArguments().getString("name") : getString(R.string.shop_comments);
		// When the "commnet" argument is not empty, its value is added in parentheses: a name of
		// "Tea House" with "12" gives "Tea House(12)". With no name argument, the default
		// shop-comments string is used as the base instead.
		if (!TextUtils.isEmpty(argument("commnet"))) {
			title = title + "(" + argument("commnet") + ")";
		}
		adapter = new ShopCommentAdapter(items, context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Unlike the shop search list, this list allows pulling down to refresh.
		listView.setPullRefreshEnable(true);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(title);
	}

	@Override
	public void initData(int current) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("branchInfoId", branchInfoId);
		params.put("branch", "1");
		params.put("current", String.valueOf(current));
		// The shop id and page number are sent with a fixed branch value of "1".
		post("tabs_getCommentList.action", params, R.string.str_loading);
	}

	@Override
	void parsePage(String json) {
		CommentVoListBean commentList = JSON.parseObject(json, CommentVoListBean.class);
		addPage(commentList.getCurrent(), commentList.getPageList(), commentList.getCount());
	}
}
