/*
 * Shows the logged-in member's stored balance and a paged list of balance records, with entry
 * points to recharge and to the rules screen. onCreate registers the payment broadcast receivers,
 * and onCreateView builds the list and requests the payee configuration. onResume fetches the
 * member record and the first page when they are missing or when needRefresh is set. Both of those
 * responses arrive in httpRequestDidFinish, which tells them apart by the URL saved when each was
 * posted, while currentPage and isLastPage track paging from each reply.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.b.LayoutFlags;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.CarMemberMoneyRecordVO;
import cn.tormerio.base.vo.CarMemberPageinfo;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MemberLayout1FragmentCodePre extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener,
		OnLoadMoreRefreshListener, LoadingCancelListener {
	/**
	 * Base server address, read in onCreateView. Every request URL is built from it, so no request
	 * can be made before the view exists.
	 */
	private String serverUrl;
	private AppsRefreshListView listView;
	private View rootView;
	private MoneyRecordAdapter recordAdapter;

	/** 余额消费记录 url */
	private String moneyRecordUrl;
	/** 会员信息url */
	private String memberInfoUrl;
	/**
	 * Both requesters are created lazily and reused for later calls of the same kind.
	 */
	HttpRequester moneyRequest;
	HttpRequester memberRequest;
	private Context appContext;
	/** 加载中 */
	protected LoadingDialog loadingDialog;
	/** 是否是最后一页 */
	private boolean isLastPage;


    private TextView preMoneyView;
    /** 会员详细递规则 */
    private TextView addressView;
    /**
     * Filled from the tabs_getMember response. While it is null, onResume fetches it again.
     */
    private MicroMallMemberVo memberVo;
    /** 余额充值记录，消费记录 */
    private ArrayList<CarMemberMoneyRecordVO> moneyRecords = new ArrayList<CarMemberMoneyRecordVO>();
    private BroadcastReceiver receiver;

    
    /** 支付回调 */
	private PayCallbackReceiver payCallbackReceiver;
	
	/** 当前页数 */
	int currentPage = 1;
    /*-----recharge btn-----*/
    LinearLayout rechargeLayout;

    /**
     * When true, the next onResume reloads both the member record and page 1, then clears the
     * flag.
     */
    public boolean needRefresh = false;

    public MemberLayout1FragmentCodePre() {
	}

	/**
	 * Passes the navigation root and the container id to the base fragment.
	 */
	public MemberLayout1FragmentCodePre(AppsRootFragment navfrag, int containerId) {
		super(navfrag, containerId);
	}
	
	/**
	 * 获取余额日志（余额消费，余额充值）
	 * 
	 */
	final void loadMoneyRecords(int current) {
		if (moneyRequest == null)
			moneyRequest = new HttpRequester(appContext);
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		String memberId = (String) PrefsConfig.readConfig(appContext, "loginFile",
				"memberId", null, 5);
		// The member id comes from the "loginFile" preferences written at login.
		params.put("memberId", memberId);
		params.put("showPreMoney", "1");
		params.put("type", "1");
		// Page numbers start at 1: onRefresh asks for page 1 and onLoadMore for currentPage + 1.
		params.put("current", String.valueOf(current));
		// Saved so that httpRequestDidFinish can recognise this response by its URL.
		moneyRecordUrl = new StringBuffer().append(serverUrl)
				.append("/Apps123/mctab_getMoneyRecord.action").toString();
		// Built once, with this fragment as its cancel listener.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(appContext, R.style.LoadingDialog, this);
		}
		if (loadingDialog != null)
			loadingDialog.show(CommonUtils.getString(appContext, R.string.str_loading));

		moneyRequest.post(this, moneyRecordUrl, params);
	}


	public void RegisterReeiverBoast() {
		if (receiver == null) {
			receiver = new PayResultReceiver(this);
		}
		// The action name is a fixed prefix plus the app id, so PayResultReceiver only hears
		// broadcasts for this app.
		String regCode = "mircroMember" + AppsProjectInfo.getInstance(appContext).appID;
		IntentFilter filter = new IntentFilter();
		filter.addAction(regCode);
		appContext.registerReceiver(receiver, filter);
			
		// Unlike receiver, the payment callback receiver is recreated on every call.
		payCallbackReceiver = new PayCallbackReceiver(this);
		appContext.registerReceiver(payCallbackReceiver, new IntentFilter("WXPAY_CALLBACK_ACTION"));

	}

	@Override
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		// A failed request only closes the dialog and stops both list animations. The loaded
		// records and the paging state stay as they were.
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String url, String result) {
		listView.stopLoadMore();
		listView.stopRefresh();
		if (moneyRecordUrl.equals(url)) {
			onCancelLoadingDialog();
			if (result != null) {
				JSONObject jsonObj=AppsUtils.subStringToJSONObject(result);
				/*-----余额-----*/
				try {
					// The balance is shown with one decimal, so 12.36 appears as 12.4. It is also
					// copied into memberVo so that showUserInformation shows the same figure
					// later.
					if(jsonObj.has("preMoney")){
					   if(!TextUtils.isEmpty(""+jsonObj.getDouble("preMoney"))){
						   if(memberVo !=null){
							   memberVo.setPreMoney(""+jsonObj.getDouble("preMoney"));
						   }
							 DecimalFormat   df=new DecimalFormat("0.0");
							 preMoneyView.setText(""+df.format((jsonObj.getDouble("preMoney"))));	
					   }
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// currentPage follows the page number the server reports, not the one that was
					// requested.
					CarMemberPageinfo mMemberPageinfo=CarMemberPageinfo.createCarMemberMoneyRecordFromJSON(jsonObj);
					if(mMemberPageinfo !=null){
						/*----页数----*/
						currentPage = mMemberPageinfo.getCurrent();
						// Page 1 replaces the list; any later page is appended to it.
						if (currentPage == 1) {
							moneyRecords.clear();
                            recordAdapter.notifyDataSetChanged();
                        }
						moneyRecords.addAll(mMemberPageinfo.getCarMemberPageInfolist());
					}
					// The list is hidden while no records exist at all.
					if (moneyRecords.size() <= 0) {
						listView.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.VISIBLE);
						recordAdapter.setCount(moneyRecords);
					}
					// More pages remain while the loaded count is below the server's total. For
					// example, 20 loaded of 45 keeps load-more on. A null page info makes this
					// throw into the catch below, so the flags keep their old values.
					if (moneyRecords != null && moneyRecords.size() <mMemberPageinfo.getCount()) {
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
		}else if (memberInfoUrl.equals(url)) {
			// A new member response replaces memberVo. If parsing throws, the previous record
			// stays and is shown only when it is non-null.
			JSONObject jsonObj=AppsUtils.subStringToJSONObject(result);
			try {
				memberVo =  JSON.parseObject(jsonObj.toString(), MicroMallMemberVo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (memberVo != null) {
				showUserInformation();
			}
		}

		// Runs for every response, so the dialog closes whichever request finished.
		onCancelLoadingDialog();
	}


	@Override
	public void onCancelLoadingDialog() {
        if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.car_no_recharge:
			    MemberLayout1FragmentCodePreRecharge recharge = new MemberLayout1FragmentCodePreRecharge();
			    navigationFragment.pushNext(recharge,true);
			    break;
			case R.id.micro_mall_member_layout1_vip_adress:
				MemberLayout1FragmentRules microfragment = new MemberLayout1FragmentRules();
				navigationFragment.pushNext(microfragment, true);
				break;
			default:
				break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getActivity();
		RegisterReeiverBoast();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_member_layout1_view_code_pre, container, false);
		serverUrl = AppsDataInfo.getInstance(appContext).getServer();
        preMoneyView = (TextView) rootView.findViewById(R.id.car_no_code_use);
		addressView = (TextView) rootView.findViewById(R.id.micro_mall_member_layout1_vip_adress);
		rechargeLayout = (LinearLayout)rootView.findViewById(R.id.car_no_recharge);
		// The recharge entry is visible only once the payment-key flag is set.
		if(!LayoutFlags.payKeyLoaded){
			rechargeLayout.setVisibility(View.GONE);
		}else{
			rechargeLayout.setVisibility(View.VISIBLE);		
		}
		rechargeLayout.setOnClickListener(this);
		listView = (AppsRefreshListView) rootView.findViewById(R.id.car_no_code_integration_listView_pre);
		addressView.setOnClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		recordAdapter = new MoneyRecordAdapter(moneyRecords, appContext);
		listView.setAdapter(recordAdapter);
		listView.setRefreshListViewListener(this);
		/*----收账人信息----*/
		HttpRequester request=new HttpRequester(getActivity()); 
		Map<String, String> params = new HashMap<String, String>();
		StringBuffer  url=new StringBuffer().append(serverUrl);
		params.put("jsoncallback", "apps123callback");
		// appId and projectId both carry the app id.
		params.put("appId",AppsProjectInfo.getInstance(appContext).appID);
		params.put("projectId",AppsProjectInfo.getInstance(appContext).appID);
		String mServerUrl = url.append("/Apps123/mctab_getAlipayBusinessByProject.action").toString();
		request.post(new PayConfigCallback(this),mServerUrl, params);
		return rootView;
	}


	@Override
	public void onDestroy() {
		// Receivers are unregistered before the base class tears the fragment down.
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {
		// Ignored once the last page has loaded.
		if (!isLastPage) {
		    loadMoneyRecords(currentPage+1);
			// Closes the dialog that loadMoneyRecords just showed, so paging shows only the list's
			// own footer.
			onCancelLoadingDialog();
		}
	}

	@Override
	public void onRefresh() {
		loadMoneyRecords(1);
	}
	
	@Override
	public void onResume() {

		// Read once so both checks below see the same value, even though the first branch clears
		// needRefresh.
		boolean refresh = needRefresh;
		if (memberVo == null || refresh) {
			needRefresh = false;
			if (memberRequest == null)
				memberRequest = new HttpRequester(appContext);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsoncallback", "apps123callback");
			String memberId = (String) PrefsConfig.readConfig(appContext, "loginFile",
					"memberId", null, 5);
			params.put("customizetabId",AppsUtils.getMemberAppsFragmentInfo(appContext).getCustomizeTabId());
			params.put("memberId", memberId);
			params.put("type", "1");
			// Sends the page currently shown as well.
			params.put("current", String.valueOf(currentPage));
			memberInfoUrl = new StringBuffer().append(serverUrl)
					.append("/Apps123/tabs_getMember.action").toString();
			memberRequest.post(this, memberInfoUrl, params);
		} else {
			// With a cached record, the balance is redrawn without a request.
			showUserInformation();
		}
		
		// Records load only when none are held or a refresh was asked for. Otherwise the adapter
		// is handed the existing list again, and the last-page state is restored on the list.
		if (moneyRecords == null || moneyRecords.size() <=0 || refresh) {
			needRefresh = false;
			loadMoneyRecords(1);
		} else {
			recordAdapter.notifyDataSetChanged();
			recordAdapter.setCount(moneyRecords);
			if (isLastPage) {
				listView.setIsLastPage(true);
			}
		}
		super.onResume();
		// Set after super.onResume so the base class's resume runs first.
		setTitle(getResources().getString(R.string.car_no_change_pre_title));
	}
	
	
	public void showUserInformation() {
		if (memberVo != null) {
			// A missing balance shows 0.0.
			float money = 0;
			if (!TextUtils.isEmpty(memberVo.getPreMoney())) {
				double moneys = Double.parseDouble(memberVo.getPreMoney());
				// US symbols guarantee a dot as the decimal separator, which Float.parseFloat
				// needs. For example, "12.36" rounds to "12.4" and then becomes 12.4f.
				DecimalFormat df=new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
				money = Float.parseFloat(df.format(moneys));
			}
	/*-------余额直接用memberVo里面的獲得-------*/
			 DecimalFormat   df=new DecimalFormat("0.0");
			 preMoneyView.setText(""+df.format(money));
		}
	}
	

	public void unRegisterReeiverBoast() {
		// Any exception is printed and ignored. If the first call throws, the second unregister
		// and the reset are skipped.
		try {
			appContext.unregisterReceiver(receiver);
			appContext.unregisterReceiver(payCallbackReceiver);//支付回调
			payCallbackReceiver = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
