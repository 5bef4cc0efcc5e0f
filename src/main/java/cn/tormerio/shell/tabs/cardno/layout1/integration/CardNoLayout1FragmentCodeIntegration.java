/*
 * Shows the member's points history: the added and removed totals, the current score and a paged
 * record list. Three HttpRequesters post to mctab_getTotalRecord, mctab_getMoneyRecord and
 * tabs_getMember, all answering to this fragment. httpRequestDidFinish tells the replies apart by
 * comparing the URL with the stored URL fields. onResume reuses cached totals, records and member
 * unless needRefresh is set. Pull-to-refresh reloads page 1, and load-more asks for the next page.
 * Whether more pages remain comes from comparing the list size with the server's count.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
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
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.CarMemberMoneyRecordVO;
import cn.tormerio.base.vo.CarMemberPageinfo;
import cn.tormerio.base.vo.CarMemberTotalRecordVO;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.member.layout1.integralstored.MoneyRecordAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分明细
 */
public class CardNoLayout1FragmentCodeIntegration extends AppsNormalFragment implements
		HttpRequestListener, OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener{
	private View rootView;//根布局
	private AppsEmptyView emptyView;//空
	private AppsRefreshListView listView;
	private String memberUrl;
	private String recordUrl;//积分记录URL
	private String totalUrl;//总积分URL
	private TextView scoreText;
	private TextView addScoreText;
	private TextView lessScoreText;
	private MoneyRecordAdapter recordAdapter;
	private boolean isLastPage;
	private BroadcastReceiver receiver;
	private CarMemberTotalRecordVO totalRecord;
	private String serverUrl;//服务器
	private Context context;
	HttpRequester totalRequest;
	HttpRequester memberRequest;
	private MicroMallMemberVo memberVo;
	/** 加载进度条对话框 */
	protected LoadingDialog loadingDialog;

	HttpRequester recordRequest;
	/**
	 * The adapter holds this list, and it is only cleared and appended to, never replaced, so the
	 * adapter always sees the current contents.
	 */
	private ArrayList<CarMemberMoneyRecordVO> records = new ArrayList<CarMemberMoneyRecordVO>();
	/**
	 * Page number last reported by the server; load-more asks for the page after it.
	 */
	protected int currentPage = 1;
	/**
	 * When true, the next onResume refetches totals, records and member instead of reusing them,
	 * then clears itself.
	 */
	public boolean needRefresh = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_cardno_layout1_view_code_integration,
				container, false);

		// Context, server URL and loading dialog are set each time the view is built; the requests
		// in onResume depend on them.
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);

		listView = (AppsRefreshListView) rootView
				.findViewById(R.id.car_no_code_integration_listView);
		emptyView = (AppsEmptyView) rootView
				.findViewById(R.id.car_no_code_integration_empty);
		scoreText = (TextView) rootView
				.findViewById(R.id.car_no_code_integration);
		addScoreText = (TextView) rootView
				.findViewById(R.id.car_no_code_plus);
		lessScoreText = (TextView) rootView
				.findViewById(R.id.car_no_code_reduction);
		
		
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		recordAdapter = new MoneyRecordAdapter(records, context);
		listView.setAdapter(recordAdapter);
		listView.setRefreshListViewListener(this);
		return rootView;
	}

	/**
	 * 加载数据
	 */
	@Override
	public void onResume() {

		// needRefresh is snapshotted once because the first branch clears it; without the copy,
		// the record and member checks below would see false and reuse stale data.
		boolean refresh = needRefresh;
		// On the first resume totalRecord, records and memberVo are all empty, so every else
		// branch runs. That sets all three URL fields before any reply arrives.
		if(totalRecord!=null && !refresh){
			addScoreText.setText(totalRecord.getAddScore());
			lessScoreText.setText(totalRecord.getLessScore());
		}else{
			needRefresh = false;
			if(totalRequest==null){
				totalRequest = new HttpRequester(context);
			}
			Map<String, String> params = new HashMap<String, String>();//创建一个map存储参数
			params.put("jsoncallback", "apps123callback");
			params.put("memberId", (String) PrefsConfig.readConfig(context,
					"loginFile", "memberId", null, 5));
			// Both the totals and record requests send type "2" with the member ID from the
			// "loginFile" preferences.
			params.put("type", "2");
			
			totalUrl = new StringBuffer().append(serverUrl).append(
					"/Apps123/mctab_getTotalRecord.action").toString();//加载记录
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context,
						R.string.str_loading));
			}
			totalRequest.post(this, totalUrl, params);
		}

		// With cached records and no refresh, the adapter is only redrawn; otherwise page 1 is
		// requested, and its reply clears and refills the list.
		if((records != null  && records.size() > 0 && refresh == false)){
			recordAdapter.notifyDataSetChanged();
			recordAdapter.setCount(records);
		}else{
			needRefresh = false;
			loadRecords(1);
		}
		
		// With a cached member and no refresh, the score is shown directly; otherwise
		// tabs_getMember is posted to refresh it.
		if(memberVo!=null && !refresh){
			scoreText.setText(memberVo.getScore());
		}else{
			needRefresh = false;
			if(memberRequest == null){
				memberRequest = new HttpRequester(context);
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsoncallback", "apps123callback");
			params.put("customizetabId", AppsUtils.getMemberAppsFragmentInfo(context).getCustomizeTabId());
			params.put("jsoncallback", "apps123callback");
			params.put("memberId", (String) PrefsConfig.readConfig(context,
					"loginFile", "memberId", null, 5));
			
			memberUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getMember.action").toString();
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context,
						R.string.str_loading));
			}
			memberRequest.post(this, memberUrl, params);
		}
		
		// Restores the last-page state on a list view that onCreateView has just recreated.
		if(isLastPage){
			listView.setIsLastPage(true);
		}
		super.onResume();
		this.setTitle(getResources().getString(R.string.car_no_integral_info));
	}

	/**
	 * 加载积分明细
	 * 
	 * @param page
	 *            int 当前页
	 */
	private void loadRecords(int page) {
		// The requester is created once and reused. The page number goes out as "current", and
		// recordUrl is set before the post so the reply can be matched.
		if (recordRequest == null) {
			recordRequest = new HttpRequester(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("memberId", (String) PrefsConfig.readConfig(context,
				"loginFile", "memberId", null, 5));
		params.put("type", "2");
		params.put("current", String.valueOf(page));
		
		recordUrl = new StringBuffer().append(serverUrl).append(
				"/Apps123/mctab_getMoneyRecord.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		recordRequest.post(this, recordUrl, params);
	}

	/**
	 * 自动加载
	 */
	@Override
	public void onLoadMore() {
		// Example: with currentPage 2 this requests page 3. Nothing is requested once isLastPage
		// is set, and the loading dialog just shown is dismissed at once.
		if (!isLastPage) {
			loadRecords(currentPage + 1);
			onCancelLoadingDialog();
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		
		// Page 1 is requested; its reply clears the list before adding, so refresh replaces rather
		// than appends.
		loadRecords(1);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * 加载失败 停止加载和刷新
	 */
	@Override
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		// A failure cannot be tied to one request, so both the load-more and refresh indicators
		// are stopped.
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	/**
	 * 返回的json格式解析
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String url,
			String response) {
		// Each reply, whichever request it answers, dismisses the dialog and stops both list
		// indicators.
		onCancelLoadingDialog();

		listView.stopLoadMore();// 停止加载
		listView.stopRefresh();
		// The URL fields decide which request this reply answers; records are checked first, then
		// totals, then member.
		if (recordUrl.equals(url)) {
			if (response != null) {
				
				JSONObject obj = AppsUtils.subStringToJSONObject(response);
				CarMemberPageinfo recordVo = null;
				try {
					recordVo = CarMemberPageinfo.createCarMemberMoneyRecordFromJSON(obj);
					if(recordVo != null){
						// The page comes from the server's reply, and page 1 empties the list
						// before the new items are added.
						currentPage = recordVo.getCurrent();
						if(currentPage == 1){
							records.clear();
							recordAdapter.notifyDataSetChanged();
						}
					}
					records.addAll(recordVo.getCarMemberPageInfolist());
					if(records.size()==0){
						listView.setVisibility(View.GONE);
					}else{
						listView.setVisibility(View.VISIBLE);
						recordAdapter.setCount(records);
					}
					// Example: with a count of 25 and pages of 10, sizes 10 and 20 leave more to
					// load; page 3 brings the size to 25, which marks the last page and stops
					// load-more.
					if(records != null && records.size() < recordVo.getCount()){
						isLastPage = false;
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					}else{
						isLastPage = true;
						listView.setIsLastPage(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (totalUrl.equals(url)) {
			if (response != null) {
				try {
					totalRecord = CarMemberTotalRecordVO
							.createFromJSON(AppsUtils
									.subStringToJSONObject(response));
					if(totalRecord!=null){
						// Fresh totals are shown with "+" and "-" prefixes.
						addScoreText.setText("+"+totalRecord.getAddScore());//增加的积分
						lessScoreText.setText("-"+totalRecord.getLessScore());//减少的积分
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if(memberUrl.equals(url)){
			JSONObject obj = AppsUtils.subStringToJSONObject(response);
			try {
				// Parses the member reply and shows its score when parsing yields a member.
				memberVo = MicroMallMemberVo.createFromJSON(obj);
				if(memberVo!=null){
					scoreText.setText(memberVo.getScore());//现在现有的积分
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}

	/**
	 * 取消加载提示
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	
	// 注册
		public void RegisterReeiverBoast() {
			if(receiver==null){
				receiver =new IntegrationRefreshReceiver(this);
			}
			// Same action name as the points hub's receiver, so one broadcast reaches both
			// screens.
			String Name = "mircroMember"+AppsProjectInfo.getInstance(context).appID;
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Name);
			context.registerReceiver(receiver, intentFilter);
		}
		
		// 取消注册
		public void unRegisterReeiverBoast() {
			try {
				// unregisterReceiver throws if the receiver is not registered; the catch lets
				// onDestroy still call super.onDestroy().
				context.unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onDestroy() {
			unRegisterReeiverBoast();
			super.onDestroy();
		}
}
