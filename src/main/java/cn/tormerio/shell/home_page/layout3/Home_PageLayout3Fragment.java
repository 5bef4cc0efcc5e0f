/*
 * Home screen fragment for the third layout: it fills a logo, backgrounds, text colours and up to
 * five menu titles from AppsDataInfo, and posts a home-page request whose JSON reply is parsed
 * into a HomePageinfor. The five menu buttons lead to select, which pushes the chosen tab's
 * fragment with its details in a Bundle. sendDirect opens a tab by index. Tabs from index 4 on,
 * when there are more than five, live in the More fragment that select keeps in moreFragment, so
 * it is opened first and then given the tab id after a short delay.
 */
package cn.tormerio.shell.home_page.layout3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 主界面三
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout3Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener,LoadingCancelListener {
	private Context mContext;
	private ImageView back_img;//背景logo
	/**
	 * Unused in this class; kept as an empty string.
	 */
	private String logoImageUrl = "";
	private RelativeLayout rl_bg_img;//背景图
	private LinearLayout lin_homepage3;//菜单背景
	private TextView homepage3_textView1,homepage3_textView2,homepage3_textView3,homepage3_textView4,homepage3_textView5;//5个主菜单文本
	/**
	 * Last parsed home-page data; it is replaced only when a reply parses to a JSON object.
	 */
	private HomePageinfor mHomePageinfor;
	/**
	 * Server base URL, read in onCreateView before initData builds the request URL from it.
	 */
	private String ServerUrL;
	private String customizedTabId;
	protected LoadingDialog loadingDialog;//加载对话框
	/**
	 * Created once on the first initData call and reused by later calls.
	 */
	HttpRequester request;
	/**
	 * Set by select when the pushed tab's sysTabName is "More"; sendDirect and DelayedMoreSend
	 * cast it to AppsMoreFragment.
	 */
	AppsRootFragment moreFragment;
	public Home_PageLayout3Fragment()
	{
	}
	public Home_PageLayout3Fragment(AppsFragmentActivity fragmentActivity,
			int container) {
		super(fragmentActivity, container);
		
	}
	/**
	 * 跟随屏幕大小缩放
	 */
	public void fitSreemSize(Bitmap bm){
		// Size comes from the screen only: the width is 230x60 fitted to the screen, and the
		// height comes from fitting that width with 60 again; the logo is then laid out at this
		// width and height.
		int[] size  = CommonUtils.fitSize(getActivity(), 230, 60);
		
		int[] bmpSize = CommonUtils.fitSize(getActivity(), size[0], 60);
		LinearLayout.LayoutParams params =	(android.widget.LinearLayout.LayoutParams) back_img.getLayoutParams();
		params.width = size[0];
		params.height= bmpSize[1];
		back_img.setLayoutParams(params);
		
	}
	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		// On failure only the loading dialog is closed; mHomePageinfor keeps its earlier value.
		onCancelLoadingDialog();
	}
	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url,
			String result) {
		onCancelLoadingDialog();
    	// The reply is trimmed to a JSON object first; when no object comes back, nothing is
    	// stored.
    	JSONObject object = AppsUtils.subStringToJSONObject(result);
		if (object!=null) {
			mHomePageinfor=AppsUtils.jsonPasonHomePage(object);
		}
	}
	public void initData(){
    	if (request==null) {
    		request=new HttpRequester(getActivity());
		}
    	
   	 	// The tab id and a fixed jsoncallback name go as POST parameters; the reply arrives in
   	 	// httpRequestDidFinish or httpRequestDidFail on this fragment.
   	 	Map<String, String> params = new HashMap<String, String>();
   	 	params.put("customizetabId", fragmentInfo.getCustomizeTabId());
   	 	params.put("jsoncallback", "apps123callback");
		StringBuffer sBuffer=new StringBuffer();
		sBuffer.append(ServerUrL);
		sBuffer.append("/Apps123/tabs_getHomePage.action");
		request.post(this, sBuffer.toString(), params);
    }
	public void initView(View rootView){
		// mContext must be set before the dialog is built, since the dialog and the bitmap lookups
		// below use it.
		mContext=getActivity();
		loadingDialog = new LoadingDialog(mContext,
				R.style.LoadingDialog,this);
		List<AppsFragmentInfo> mainBtnLst =AppsDataInfo.getInstance(getActivity()).getAllTabList();
		
		back_img=(ImageView)rootView.findViewById(R.id.image_view_logo);
		Bitmap bm=AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		// Each background is applied only when its bitmap exists, so a missing image leaves the
		// layout's own background in place.
		if (bm!=null) {
			
			fitSreemSize(bm);
			back_img.setBackgroundDrawable(new BitmapDrawable(bm));
		}
		rl_bg_img=(RelativeLayout)rootView.findViewById(R.id.homepage3_bg_img);
		Bitmap rl_bg=AppsDataInfo.getInstance(mContext).getHomepageBackground();
		if (rl_bg!=null) {
			rl_bg_img.setBackgroundDrawable(new BitmapDrawable(rl_bg));
		}
		lin_homepage3=(LinearLayout)rootView.findViewById(R.id.lin_homepage3);
		Bitmap bm_main=AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
		if (bm_main!=null) {
			lin_homepage3.setBackgroundDrawable(new BitmapDrawable(bm_main));
		}
		//文本颜色
		String colorCode=CommonUtils.getTextColor(AppsDataInfo.getInstance(getActivity()).getHomePageTextColor());
		homepage3_textView1=(TextView)rootView.findViewById(R.id.homepage3_company);
		try {
			
			homepage3_textView1.setTextColor(Color.parseColor(colorCode));
		} catch (Exception e) {
		}
		homepage3_textView2=(TextView)rootView.findViewById(R.id.homepage3_rec);
		try {
			homepage3_textView2.setTextColor(Color.parseColor(colorCode));
		} catch (Exception e) {
		}
		homepage3_textView3=(TextView)rootView.findViewById(R.id.homepage3_list);
		try {
			homepage3_textView3.setTextColor(Color.parseColor(colorCode));
		} catch (Exception e) {
		}
		homepage3_textView4=(TextView)rootView.findViewById(R.id.homepage3_class);
		try {
			homepage3_textView4.setTextColor(Color.parseColor(colorCode));
		} catch (Exception e) {
		}
		homepage3_textView5=(TextView)rootView.findViewById(R.id.homepage3_more);
		try {
			homepage3_textView5.setTextColor(Color.parseColor(colorCode));
		} catch (Exception e) {
		}
         //设置文本
		boolean tag	=AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden();//true 隐藏	
		// With text hidden, the labels keep the layout's text. Otherwise each label is filled only
		// if the list is long enough; with three tabs, labels four and five keep their layout
		// text.
		if (!tag) {
			
			List<AppsFragmentInfo> mainBtn =AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
			if (mainBtn.size()>0) {
				// The first title is read from the all-tab list fetched at the top of this method,
				// while the size check and labels two to five use the home-page tab list.
				homepage3_textView1.setText(mainBtnLst.get(0).getTitle());
			}
			if (mainBtn.size()>1) {
				homepage3_textView2.setText(mainBtn.get(1).getTitle());
			}
			if (mainBtn.size()>2) {				
				homepage3_textView3.setText(mainBtn.get(2).getTitle());
			}
			if (mainBtn.size()>3) {		
				homepage3_textView4.setText(mainBtn.get(3).getTitle());
			}
			if (mainBtn.size()>4) {				
				homepage3_textView5.setText(mainBtn.get(4).getTitle());
			}
		}
		
		// Each of the five nav areas maps to a fixed index in onClick.
		rootView.findViewById(R.id.homepage3_nar1).setOnClickListener(this);
		rootView.findViewById(R.id.homepage3_nar2).setOnClickListener(this);
		rootView.findViewById(R.id.homepage3_nar3).setOnClickListener(this);
		rootView.findViewById(R.id.homepage3_nar4).setOnClickListener(this);
		rootView.findViewById(R.id.homepage3_nar5).setOnClickListener(this);
	}
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
		}
	}
	@Override
	public void onClick(View v) {
		// homepage3_nar1 to homepage3_nar5 become select indexes 0 to 4; other ids are ignored.
		switch (v.getId()) {
		case R.id.homepage3_nar1:
		{
			select(0);			
		}
			break;
		case R.id.homepage3_nar2:
		{
			select(1);			
		}
			break;
		case R.id.homepage3_nar3:
		{
			select(2);			
		}
			break;
		case R.id.homepage3_nar4:
		{
			select(3);			
		}
			break;
		case R.id.homepage3_nar5:
		{
			select(4);			
		}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home_page_layout3, container, false);
		// The tab id and server URL are read before initView and initData, because initData builds
		// its URL from ServerUrL.
		customizedTabId = fragmentInfo.getCustomizeTabId();
		ServerUrL=AppsDataInfo.getInstance(getActivity()).getServer();
		initView(rootView);
		initData();
		return rootView;
	}
	
	@Override
	public void select(int index) {
		// Indexes past the end return silently; with three tabs, index 4 fails 4 > 2 and nothing
		// opens.
		if(index>fragmentList.size()-1) return;
		AppsFragmentInfo fragmentInfo = fragmentList.get(index);
		// When this check handles the tab itself and returns true, nothing is pushed here.
		if(fragmentInfo!=null && AppsUtils.LogOutJumpToMember(getActivity(), fragmentInfo)){
			return;
		}
		// A logged-in member whose tab asks for a card number is sent to the member screen in its
		// place, flagged as coming from the card number.
		if(fragmentInfo!=null && AppsUtils.EnterCarNo(mContext, fragmentInfo)&& AppsUtils.isLogin(mContext)){//已登录的会员首页   直接进入会员退出界面		
				fragmentInfo=AppsUtils.getMemberAppsFragmentInfo(getActivity());
				fragmentInfo.setFromCardNo(true);
		}else {
			fragmentInfo.setFromCardNo(false);
		}
		// These keys carry the chosen tab to the pushed fragment.
		Bundle args = new Bundle();
		args.putString("fragment", fragmentInfo.getClassName());
		args.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
		 args.putString("sysTabName", fragmentInfo.getSysTabName());	
		 args.putString("homePage", fragmentInfo.getHomePage());
		args.putString("title", fragmentInfo.getTitle());
		args.putInt("index", fragmentInfo.getIndex());	
		args.putBoolean("isFromCardNo", fragmentInfo.isFromCardNo());
		// Only the More tab's fragment is kept, so that sendDirect can later forward to it.
		if(fragmentInfo.getSysTabName().equals("More")){
			moreFragment = (AppsRootFragment)super.pushNext(fragmentInfo.getClassName(), true, args);
		}else{
			super.pushNext(fragmentInfo.getClassName(), true, args);
		}
		
		
	}

	@Override
	public void sendDirect(String customizedTabId, int index,boolean isFromCardNo) {
		// Without the card-number flag, nothing is selected here: only a tab inside More, with
		// index 4 or more and more than five tabs, is passed straight to the More fragment.
		if(!isFromCardNo){
			//判断是不是More里面的
			if(index>=4&&fragmentList.size()>5){
				((AppsMoreFragment)moreFragment).sendDirect(customizedTabId,isFromCardNo);
			}
		}else{
			// Indexes at or past the list size are ignored.
			if(fragmentList.size()<=index){
				return;
			}
			//判断是不是More里面的
			if(index>=4&&fragmentList.size()>5){
				select(4);		
				//等待More加载完成
				Handler handler = new Handler();  
				handler.postDelayed(new DelayedMoreSend(this,customizedTabId,isFromCardNo), 50);
			}else{
				select(index);
			}
		}
	}


}
