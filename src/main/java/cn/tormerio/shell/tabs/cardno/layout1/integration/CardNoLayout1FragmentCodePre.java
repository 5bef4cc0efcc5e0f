/*
 * Shows the member's stored balance and a paged list of top-up records, each fetched from its own
 * server endpoint. onResume decides whether to request member info through loadData or redisplay
 * the cached member, and whether to request page 1 of records through initData or rebind the
 * cached list. Both requests report to this fragment, and httpRequestDidFinish tells them apart by
 * comparing the request URL with url or memberUrl. The public isRefreash flag, when true, makes
 * the next onResume refetch both, ignoring what is cached. current holds the page the server last
 * returned; load-more asks for current + 1, and a page-1 response replaces the list instead of
 * appending to it.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.CarMemberMoneyRecordVO;
import cn.tormerio.base.vo.CarMemberPageinfo;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.member.layout1.integralstored.MoneyRecordAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预存(充值)记录
 *
 */
@SuppressLint("ValidFragment")
public class CardNoLayout1FragmentCodePre extends AppsNormalFragment
		implements View.OnClickListener, HttpRequestListener,
		OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {
	// 上下文
	private Context mContext;
	//预存(充值)记录列表数据
	private ArrayList<CarMemberMoneyRecordVO> carMemberMoneyRecordVO = new ArrayList<CarMemberMoneyRecordVO>();
	private View view;
	// 默认起始页
	protected int current = 1;
	//充值明细 listview
	private AppsRefreshListView CarNoMonerRecordListView;
	//预存(充值)记录适配器
	private MoneyRecordAdapter mMemberLayout1CodePreAdapter;
	// 判断是否可以执行加载更多
	private boolean isLastPage;
	/**
	 * Requester for record pages; loadMoneyRequest is a separate requester used only for member
	 * info.
	 */
	HttpRequester request;
	// 接口地址
	private String url;
	// 服务器地址
	private String ServerUrL;
	// 账户余額
	private TextView showMoney;
	//账户充值
	private LinearLayout topUpMoney ;
	// 账户充值规则点击文字
	private TextView rulesLink ;
	private Resources mResources;
	protected LoadingDialog loadingDialog;
	private MicroMallMemberVo mMemberVo;
	HttpRequester loadMoneyRequest;
	private String memberUrl;
	private LinearLayout mLinearLayoutRecharge;
	/**
	 * A public no-argument constructor lets the system recreate the fragment.
	 */
	public CardNoLayout1FragmentCodePre() {
		super();
	}

	/**
	 * Passes the navigation fragment and request code to the base class; the navigation fragment
	 * is later used to push the rules page.
	 */
	public CardNoLayout1FragmentCodePre(AppsRootFragment navigationFragment,
			int requestCode) {
		super(navigationFragment, requestCode);
	}
	//广播和判断当前界面是否刷新
	public boolean isRefreash = false;
	/**
	 * Created lazily by RegisterReeiverBoast and unregistered in onDestroy.
	 */
	private BroadcastReceiver preRefreshReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater
				.inflate(
						R.layout.fragment_tabs_cardno_layout1_view_code_pre,
						container, false);
		// The context must be set before the server address and the loading dialog are created,
		// because both need it.
		this.mContext = getActivity();
		this.ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		// 等待框
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		initView(view);
		return view;
	}

	/**
	 * 初始化view
	 */
	private void initView(View view) {
		// 充值明细
		CarNoMonerRecordListView = (AppsRefreshListView) view
				.findViewById(R.id.car_no_code_integration_listView_pre);
		showMoney = (TextView) view.findViewById(R.id.car_no_code_use);
		rulesLink = (TextView) view.findViewById(R.id.micro_mall_member_layout1_vip_adress);
		topUpMoney = (LinearLayout) view.findViewById(R.id.car_no_recharge);
		topUpMoney.setOnClickListener(this);
		rulesLink.setOnClickListener(this);
		// 设置可以加载更多
		CarNoMonerRecordListView.setPullLoadEnable(true);
		CarNoMonerRecordListView.setPullRefreshEnable(true);
		CarNoMonerRecordListView.setOnItemClickListener(this);

		mMemberLayout1CodePreAdapter = new MoneyRecordAdapter(
				carMemberMoneyRecordVO, mContext);
		CarNoMonerRecordListView.setAdapter(mMemberLayout1CodePreAdapter);
		CarNoMonerRecordListView.setRefreshListViewListener(this);
	}

	/**
	 * 刷新数据并设置标题
	 */
	@Override
	public void onResume() {
		// Takes a snapshot because the first branch may reset isRefreash, and the record check
		// below must still see the value that was in effect at entry.
		boolean refresh = isRefreash;
		// Member info is requested only when none is cached or a refresh was asked for.
		if (mMemberVo != null && !isRefreash) {
			showUserInformation();
		}else{
			loadData();
			isRefreash=false;
		}
		// Cached records are rebound without a request. For example, returning from the rules page
		// with 25 records loaded shows those 25 again and keeps the last-page state; an empty list
		// or a refresh reloads page 1.
		if (carMemberMoneyRecordVO != null && carMemberMoneyRecordVO.size() > 0 && !refresh) {
			mMemberLayout1CodePreAdapter.notifyDataSetChanged();
			mMemberLayout1CodePreAdapter.setCount(carMemberMoneyRecordVO);
			if (isLastPage) {
				CarNoMonerRecordListView.setIsLastPage(true);
			}
		} else {
			isRefreash=false;
			initData(1);
		}
		super.onResume();
		setTitle(getResources().getString(R.string.car_no_change_pre_title));
	}
	
	/**
	 * An empty preMoney shows as 0. Otherwise the string is parsed as a float, so "100" displays
	 * as "100.0" and "12.5" stays "12.5".
	 */
	public void showUserInformation() {
		if (mMemberVo != null) {
			float preMoney = 0;
			if (!TextUtils.isEmpty(mMemberVo.getPreMoney())) {
				preMoney = Float.parseFloat(mMemberVo.getPreMoney());
			}
			showMoney.setText((String.valueOf(preMoney)));
		}
	}
	/**
	 * Member-info request sent with the tab id from the member fragment info and the memberId read
	 * from the "loginFile" preferences. memberUrl is stored so the response can be routed.
	 */
	private void loadData() {
		if (loadMoneyRequest == null) {
			loadMoneyRequest = new HttpRequester(mContext);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		String id = (String) PrefsConfig.readConfig(mContext, "loginFile", "memberId", null, 5);
		params.put("customizetabId", (AppsUtils.getMemberAppsFragmentInfo(mContext)).getCustomizeTabId());
		params.put("memberId", id);
		params.put("type", "1");//充值类型
		params.put("current", String.valueOf(current));
		memberUrl = new StringBuffer().append(ServerUrL)
				.append("/Apps123/tabs_getMember.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		loadMoneyRequest.post(this, memberUrl, params);
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// The dialog that initData shows is dismissed right away, so during load-more only the
		// list footer signals progress. Nothing is requested once the last page is reached.
		if (!isLastPage) {
			initData(current + 1);
			onCancelLoadingDialog();
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh always restarts from page 1.
		onRefresh(1);
	}

	/**
	 * 根据页数加载数据
	 *
	 * @param page 页数
	 */
	private void onRefresh(int page) {
		initData(page);
	}

	// 数据请求接口
	private void initData(int page) {
		if (request == null) {
			request = new HttpRequester(this.mContext);
		}
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		String id = (String) PrefsConfig.readConfig(mContext, "loginFile", "memberId", null, 5);
		params.put("memberId", id);
		params.put("type", "1");//充值类型
		params.put("current", String.valueOf(page));
		url = new StringBuffer().append(ServerUrL)
				.append("/Apps123/mctab_getMoneyRecord.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		request.post(this, url, params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester,
			String requestURL, String returnString) {
		// Both list indicators are stopped whichever request finished, since the fragment cannot
		// tell which gesture started it.
		onCancelLoadingDialog();
		CarNoMonerRecordListView.stopLoadMore();
		CarNoMonerRecordListView.stopRefresh();
		if (url.equals(requestURL)) {
			if (returnString != null) {
				JSONObject json = AppsUtils
						.subStringToJSONObject(returnString);
				try {
					CarMemberPageinfo vo = CarMemberPageinfo
							.createCarMemberMoneyRecordFromJSON(json);
					if (vo != null) {
						// A page-1 response clears the list first, so a refresh replaces the
						// records instead of duplicating them.
						current = vo.getCurrent();
						if (current == 1) {
							carMemberMoneyRecordVO.clear();
							mMemberLayout1CodePreAdapter.notifyDataSetChanged();
						}
						carMemberMoneyRecordVO.addAll(vo
								.getCarMemberPageInfolist());
					}

					// With no records the list view is hidden instead of showing an empty list.
					if (carMemberMoneyRecordVO.size() <= 0) {
						CarNoMonerRecordListView.setVisibility(View.GONE);
					} else {
						CarNoMonerRecordListView.setVisibility(View.VISIBLE);
						mMemberLayout1CodePreAdapter
								.setCount(carMemberMoneyRecordVO);
					}

					// Compares the records held with the server's total. Holding 20 of 45
					// re-enables load-more; holding 45 of 45 marks the last page.
					if (carMemberMoneyRecordVO != null
							&& carMemberMoneyRecordVO.size() < vo.getCount()) {
						isLastPage = false;
						CarNoMonerRecordListView.setIsLastPage(false);
						CarNoMonerRecordListView.setPullLoadEnable(true);
					} else {
						isLastPage = true;
						CarNoMonerRecordListView.setIsLastPage(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
	} else if (memberUrl.equals(requestURL)) {
		JSONObject job = AppsUtils.subStringToJSONObject(returnString);
		try {
			mMemberVo = MicroMallMemberVo.createFromJSON(job);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mMemberVo != null) {
			showUserInformation();
		}
	}

}

	@Override
	public void httpRequestDidFail(HttpRequester httpRequester,
			String requestURL) {
		// On failure only the indicators are stopped; the list, the page number and the cached
		// member are left as they were.
		onCancelLoadingDialog();
		CarNoMonerRecordListView.stopLoadMore();
		CarNoMonerRecordListView.stopRefresh();

	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Tapping a record does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Account top-up shows a one-button CommonDialog with a fixed message and title. Its
		// button is handled by PreOneButtonDialogListener, which gets this fragment and the
		// dialog.
		case R.id.car_no_recharge:// 账户充值
			CommonDialog dialog = new CommonDialog(mContext, 1);
			dialog.show();
			dialog.setDialogMessage("\u5145\u503c\u529f\u80fd\u6682\u4e0d\u652f\u6301");
			dialog.setDialogTitle("\u6e29\u99a8\u63d0\u793a");
			dialog.setDialogSumitButText(R.string.str_yes);
			dialog.setDialogBtClickinterfaceListen(new PreOneButtonDialogListener(this,dialog));
			break;

		// The rules link pushes a new CardNoLayout1FragmentRules onto the navigation stack.
		case R.id.micro_mall_member_layout1_vip_adress://充值规则点击查看详情
			CardNoLayout1FragmentRules rulesFragment = new CardNoLayout1FragmentRules();
			navigationFragment.pushNext(rulesFragment, true);
			break;
		}

	}
	
	@Override
	public void onDestroy() {
		// The receiver is unregistered before the base class tears the fragment down.
		unRegisterReeiverBoast();
		super.onDestroy();
	}
	/**
	 * 注册广播
	 */
	public void RegisterReeiverBoast() {
		if (preRefreshReceiver == null) {
			preRefreshReceiver = new PreRefreshReceiver(this);
		}
		String acton = "mircroMember"+AppsProjectInfo.getInstance(mContext).appID;
		IntentFilter myFilter = new IntentFilter();
		myFilter.addAction(acton);
		// 注册广播
		mContext.registerReceiver(preRefreshReceiver, myFilter);
	}

	/**
	 * Exceptions are caught and logged, so onDestroy does not crash when the receiver was never
	 * registered.
	 */
	public void unRegisterReeiverBoast() {
		try {
			mContext.unregisterReceiver(preRefreshReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
