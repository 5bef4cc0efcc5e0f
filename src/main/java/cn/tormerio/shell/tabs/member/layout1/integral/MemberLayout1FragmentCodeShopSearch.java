/*
 * Search page for the points shop. The button handler trims the typed keyword. An empty keyword
 * pops back at once. Otherwise it broadcasts the keyword on an action built from "codeShop" plus
 * the app ID and hands the return to a SearchBackRunnable after half a second. A receiver gets the
 * keyword only if it is registered for that exact action string.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 积分商城 搜索：把关键字广播给积分商城，再返回
 */
public class MemberLayout1FragmentCodeShopSearch extends AppsRootFragment implements View.OnClickListener {
	private EditText searchEditText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_view_code_shop_search, container, false);
		searchEditText = (EditText) view.findViewById(R.id.search_editText);
		TextView searchButton = (TextView) view.findViewById(R.id.searchBtn);
		searchButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		// Trimmed, so input made only of spaces counts as empty.
		String keyword = searchEditText.getText().toString().trim();
		if (keyword.equals("")) {
			navigationFragment.pop();
			return;
		}
		// The action is per app ID: app ID 12 gives "codeShop12".
		Intent intent = new Intent("codeShop" + AppsProjectInfo.getInstance(getActivity()).appID);
		intent.putExtra("keyword", keyword);
		getActivity().sendBroadcast(intent);
		// Going back is deferred by 500 ms to a SearchBackRunnable instead of being done here.
		new Handler().postDelayed(new SearchBackRunnable(this), 500);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set on every resume, so it shows again after returning to this page.
		setTitle(getResources().getString(R.string.jifenshangcheng));
	}
}
