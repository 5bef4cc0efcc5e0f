/*
 * Builds home page layout 11 by inflating its layout, styling five navigation entries from cached
 * AppsDataInfo data, and posting a home-page request whose parsed reply is stored in
 * mHomePageinfor. onCreateView reads the server address before initView and initData run, because
 * initData builds the request URL from it. Taps on the five entries become indices 0 to 4 for
 * select, which pushes the fragment of that entry in fragmentList and keeps it in moreFragment
 * when its sysTabName is "More". sendDirect routes a tab id and index to select, or through the
 * More fragment for index 4 and up when there are more than five tabs.
 */
package cn.tormerio.shell.home_page.layout11;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页布局11
 * 
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout11Fragment extends AppsRootFragment implements
		View.OnClickListener, HttpRequestListener, LoadingCancelListener {

	/** 上下文对象 */
	private Context mContext;

	/** 请求对象 */
	HttpRequester request;
	
	/** Logo地址 */
	private String logoImageUrl = "";

	/** logo图片 */
	private ImageView back_logo;

	/**
	 * The five labels are filled in order from the first five home-page tabs in initView, and all
	 * of them get the same text colour.
	 */
	private TextView homepage11_company;

	private TextView homepage11_rec;

	private TextView homepage11_list;

	private TextView homepage11_class;

	private TextView homepage11_more;

	private ImageView bgImageView;
	/** More栏 */
	AppsRootFragment moreFragment;

	/**
	 * 加载对话框
	 */
	protected LoadingDialog loadingDialog;
	/**
	 * 对象实体
	 */
	private HomePageinfor mHomePageinfor;
	
	/**
	 * 自定义栏目ID
	 */
	private String customizedTabId;
	
	/**
	 * Server base address, read in onCreateView; initData appends the home-page action path to it.
	 */
	private String ServerUrL;
	
	public Home_PageLayout11Fragment() {
	}

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            AppsFragmentActivity基类
	 * @param containerId
	 *            容器的view id
	 */
	public Home_PageLayout11Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);

	}

	/**
	 * Sizes the logo view from a 230 by 60 reference box: the width is index 0 of one fitSize
	 * call, and the height is index 1 of a second call that passes that fitted width. Only the
	 * layout params change; initView sets the drawable itself.
	 */
	public void fitSreemSize(Bitmap logo) {
		// 按屏幕适配logo的宽高
		 int w = CommonUtils.fitSize(getActivity(), 230.0F, 60.0F)[0];
		 int h = CommonUtils.fitSize(getActivity(), w, 60.0F)[1];
		// The cast needs the logo view's parent to be a LinearLayout, otherwise it throws
		// ClassCastException.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) back_logo
				.getLayoutParams();
		linearParams.width = w;
		linearParams.height = h;
		back_logo.setLayoutParams(linearParams);
	}
	/**
	 * 请求失败回调
	 */
	@Override
	public void httpRequestDidFail(HttpRequester requester, String requsetID) {
		// On failure the loading dialog is dismissed and mHomePageinfor keeps its previous value.
		onCancelLoadingDialog();
	}

	/**
	 * 请求成功回调
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester requester, String requsetID,
			String requestString) {
		onCancelLoadingDialog();

		JSONObject responseData = AppsUtils
				.subStringToJSONObject(requestString);
		Log.i("gg", "responseData=====" + requestString);
		// When AppsUtils cannot turn the reply into a JSON object it returns null, and
		// mHomePageinfor is left unchanged.
		if (responseData != null) {

			mHomePageinfor = AppsUtils.jsonPasonHomePage(responseData);

		}
	}

	/**
	 * 初始化数据
	 */
	public void initData() {

		// 初始化网络请求对象
		if (request == null) {
			// The requester is created once and reused by later initData calls.
			request = new HttpRequester(getActivity());
		}

		Map<String, String> map = new HashMap<String, String>();
		// The post carries this fragment's tab id and a fixed jsoncallback name.
		map.put("customizetabId", fragmentInfo.getCustomizeTabId());
		map.put("jsoncallback", "apps123callback");
		StringBuffer monthUrl = new StringBuffer();

		monthUrl.append(ServerUrL);
		monthUrl.append("/Apps123/tabs_getHomePage.action");

		// This fragment is the listener, so the reply arrives in httpRequestDidFinish or
		// httpRequestDidFail.
		request.post(Home_PageLayout11Fragment.this, monthUrl.toString(), map);
		
	}

	/**
	 * 初始化VIEW
	 * @param view
	 */
	public void initView(View view) {
		// The dialog uses this fragment as its cancel listener, so cancelling it ends in
		// onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog,
				Home_PageLayout11Fragment.this);
		// 计算出logo所显示的位置大小

		back_logo = (ImageView) view.findViewById(R.id.image_view_logo);

		// With no cached logo, the view keeps the size and background from the layout. The menu
		// bar below follows the same rule.
		Bitmap logo = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		if (logo != null) {
			fitSreemSize(logo);
			back_logo.setBackgroundDrawable(new BitmapDrawable(logo));
		}

		/** 菜单栏 */
		LinearLayout menulayout = (LinearLayout) view.findViewById(R.id.homepage11_menu);
		Bitmap menu = AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
		if (menu != null) {
			menulayout.setBackgroundDrawable(new BitmapDrawable(menu));
		}

		
		bgImageView = (ImageView)view.findViewById(R.id.bgImageView);
		bgImageView.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo.getInstance(getActivity()).getHomepageBackground()));
		
		
		
		// Each label parses this colour string separately. A parse failure is swallowed, so that
		// label keeps its colour from the layout.
		String color = CommonUtils.getTextColor(AppsDataInfo.getInstance(getActivity()).getHomePageTextColor());
		
		homepage11_company = (TextView) view
				.findViewById(R.id.homepage11_company);
		try{
			homepage11_company.setTextColor(Color.parseColor(color));
		}catch(Exception e){
		}
		
		
		homepage11_rec = (TextView) view.findViewById(R.id.homepage11_rec);
		try{
			homepage11_rec.setTextColor(Color.parseColor(color));
		}catch(Exception e){
		}
				
		
		homepage11_list = (TextView) view.findViewById(R.id.homepage11_list);
		try {
			homepage11_list.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
				
		homepage11_class = (TextView) view.findViewById(R.id.homepage11_class);
		try {
			homepage11_class.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}

		homepage11_more = (TextView) view.findViewById(R.id.homepage11_more);
		try {
			homepage11_more.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
		}
		// Label i gets the title of home-page tab i for as many tabs as exist, up to five. For
		// example, with three tabs the company, rec and list labels are set and the other two keep
		// their layout text.
		boolean isTextHidden = AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden();
		if(!isTextHidden){
			List<AppsFragmentInfo> tabList = AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
			if(tabList.size() > 0) homepage11_company.setText(tabList.get(0).getTitle());
			if(tabList.size() > 1) homepage11_rec.setText(tabList.get(1).getTitle());
	  		if(tabList.size() > 2) homepage11_list.setText(tabList.get(2).getTitle());
	  		if(tabList.size() > 3) homepage11_class.setText(tabList.get(3).getTitle());
	  		if(tabList.size() > 4) homepage11_more.setText(tabList.get(4).getTitle());
		}
		// The click targets are the containers nar1 to nar5, not the labels; onClick maps them to
		// indices 0 to 4.
		view.findViewById(R.id.homepage11_nar1).setOnClickListener(this);
		view.findViewById(R.id.homepage11_nar2).setOnClickListener(this);
		view.findViewById(R.id.homepage11_nar3).setOnClickListener(this);
		view.findViewById(R.id.homepage11_nar4).setOnClickListener(this);
		view.findViewById(R.id.homepage11_nar5).setOnClickListener(this);

	}
	/**
	 * 取消请求时需要的加载对话框
	 */
	@Override
	public void onCancelLoadingDialog() {
		// Both request callbacks and the dialog's cancel path call this. The null check covers a
		// call made before initView has created the dialog.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Ids other than the five containers are ignored.
		switch (v.getId()) {

		case R.id.homepage11_nar1:

			select(0);

			break;

		case R.id.homepage11_nar2:
			select(1);

			break;

		case R.id.homepage11_nar3:

			select(2);

			break;
		case R.id.homepage11_nar4:

			select(3);

			break;
		case R.id.homepage11_nar5:

			select(4);

			break;

		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mContext must be set before initView, because the LoadingDialog and the AppsDataInfo
		// lookups there use it.
		mContext = getActivity();

		// 初始化View
		View view = inflater.inflate(R.layout.fragment_home_page_layout11,
				container, false);
		
		customizedTabId = fragmentInfo.getCustomizeTabId();
		// Read before initData, which appends the action path to this value.
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		
		initView(view);
		initData();

		return view;
	}

	/**
	 * 导航栏点击处理事件
	 * 
	 * @param index
	 *            所点击的导航栏的位置
	 */
	@Override
	public void select(int index) {
		// An index past the end of fragmentList does nothing; with three entries, select(4) is
		// ignored. The activity fills fragmentList with the full tab list that includes More.
		if(index<=fragmentList.size()-1){
			AppsFragmentInfo homePageFragmentInfo = fragmentList.get(index);
			// 点击导航时，先判断是否，退出后跳转到会员
			if (homePageFragmentInfo != null && AppsUtils.LogOutJumpToMember(getActivity(), homePageFragmentInfo)) {
				return;
			}
			// 需要会员卡号且已登录时，跳转到会员栏目
			if (homePageFragmentInfo!=null && AppsUtils.EnterCarNo(mContext, homePageFragmentInfo) && AppsUtils.isLogin(mContext)) {
				homePageFragmentInfo = AppsUtils.getMemberAppsFragmentInfo(getActivity());
				homePageFragmentInfo.setFromCardNo(true);
			} else {
				homePageFragmentInfo.setFromCardNo(false);
			}
			
	
			// The pushed fragment receives the tab's class name, ids, title, index and card-number
			// flag through this bundle.
			Bundle bundle = new Bundle();
			bundle.putString("fragment", homePageFragmentInfo.getClassName());
			bundle.putString("customizedTabId", homePageFragmentInfo.getCustomizeTabId());
			bundle.putString("sysTabName", homePageFragmentInfo.getSysTabName());
			bundle.putString("homePage", homePageFragmentInfo.getHomePage());
			bundle.putString("title", homePageFragmentInfo.getTitle());
			bundle.putInt("index", homePageFragmentInfo.getIndex());
			bundle.putBoolean("isFromCardNo", homePageFragmentInfo.isFromCardNo());
			// The More fragment is kept so that sendDirect can later forward a tab id to it.
			if (homePageFragmentInfo.getSysTabName().equals("More")) {
				moreFragment = (AppsRootFragment) super.pushNext(homePageFragmentInfo.getClassName(), true, bundle);
			} else {
				super.pushNext(homePageFragmentInfo.getClassName(), true, bundle);
			}
		}
		

	}

	/**
	 * With isNotFromNormal false, only index 4 and up with more than five tabs does anything: the
	 * tab id goes to the More fragment that is already open. With true, an index inside the list
	 * is selected. For index 4 and up with more than five tabs, select(4) opens More and a
	 * runnable forwards the tab id 50 ms later; for example, 8 tabs and index 6 take this path,
	 * while 5 tabs and index 4 just call select(4).
	 */
	@Override
	public void sendDirect(String tabId, int index, boolean isNotFromNormal) {

		if(!isNotFromNormal){
			if(index>=4){
				if(fragmentList.size()>5){
					((AppsMoreFragment) moreFragment).sendDirect(tabId, isNotFromNormal);
				}
			}
		}
		else if(fragmentList.size()>index){
			if(index>=4){

				if(fragmentList.size()>5){

					select(4);

					new Handler().postDelayed(new DelayedSendDirectRunnable(this, tabId, isNotFromNormal), 50);
				}else{

					select(index);
				}
			}else{
				select(index);
			}
		}

	}
}
