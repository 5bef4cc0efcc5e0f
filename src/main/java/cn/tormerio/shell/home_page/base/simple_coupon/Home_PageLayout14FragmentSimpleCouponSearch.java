/*
 * Search page for coupons: the user types a keyword and taps the search button. A blank keyword
 * simply pops this page; otherwise the keyword is broadcast under an action built from the app ID,
 * where KeywordReceiver copies it into the coupon list fragment, and the page is popped 500 ms
 * later by PopBackRunnable. onCreate stores the activity as context and onCreateView finds the two
 * views and attaches the click listener, and onClick relies on both having run.
 */
package cn.tormerio.shell.home_page.base.simple_coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 搜索fragment
 * 
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout14FragmentSimpleCouponSearch extends AppsRootFragment implements View.OnClickListener {

	/**
	 * 构造方法
	 */
	public Home_PageLayout14FragmentSimpleCouponSearch() {

	}

	/**
	 * 构造方法
	 * 
	 * @param fragmentContainerActivity
	 * @param containerId
	 */
	public Home_PageLayout14FragmentSimpleCouponSearch(AppsFragmentActivity fragmentContainerActivity,
			int containerId) {
		super(fragmentContainerActivity, containerId);
	}

	private Context context; // fragment的Context
	private EditText searchEditText; // 搜索框
	private TextView searchButton; // 搜索按钮

	private String keyword; // 搜索关键字

	/**
	 * Only the search button is handled; clicks from any other view id are ignored.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.searchBtn:
			keyword = searchEditText.getText().toString().trim();
			// trim() makes a whitespace-only entry count as empty, so it pops the page without
			// sending anything.
			if (keyword.equals("")) {
				navigationFragment.pop();
			} else {
				// 发送一个广播收集关键字
				Intent intent = new Intent();
				intent.putExtra("keyword", keyword);
				// Receivers must register for this same "couponSearch" plus appID string to get
				// the keyword from the "keyword" extra.
				intent.setAction("couponSearch" + AppsProjectInfo.getInstance(context).appID);
				context.sendBroadcast(intent);
				// 返回上级页面
				Handler mHandler = new Handler();
				PopBackRunnable runnable = new PopBackRunnable(this);
				// The Handler is bound to the thread running onClick, so the pop runs on that
				// thread 500 ms after the broadcast is sent.
				mHandler.postDelayed(runnable, 500);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获得fragment的Context
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 加载界面布局
		View view = inflater.inflate(R.layout.fragment_home_page_layout14_simple_coupon_search, container, false);
		// 获取界面控件引用
		searchEditText = (EditText) view.findViewById(R.id.search_editText);
		searchButton = (TextView) view.findViewById(R.id.searchBtn);
		// 设置监听
		searchButton.setOnClickListener(this);
		return view;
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
	public void onResume() {
		super.onResume();
		// The title is set again on every resume, including when returning to this page.
		setTitle(getResources().getString(R.string.homepage_simple_coupon));
	}
}
