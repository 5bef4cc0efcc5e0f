package cn.tormerio.shell.more.layout2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.views.AppsExpansListView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MoreLayout2Fragment extends AppsMoreFragment implements
		AdapterView.OnItemClickListener, DidClickListener {

	/**
	 * Row taps reach select through didClick from the adapter's listener. onItemClick only logs.
	 */
	private LinearLayout MoreLayout;
	private ArrayList<AppsFragmentInfo> dataSource = new ArrayList<AppsFragmentInfo>();
	private Map<String, AppsFragment> fragmentMap = new HashMap<String, AppsFragment>();
	private MoreIconAdapter lv_moreadapter;
	private Context mContext;
	private View view;
	private AppsExpansListView lv;
	
	public  int itemHeigth=0;
	
	/**
	 * Empty constructor as per the Fragment documentation.
	 */
	public MoreLayout2Fragment() {

	}

	/**
	 * Class constructor with params.
	 *
	 * @param activity the activity
	 * @param containerId the container id
	 */
	public MoreLayout2Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
		// Registers this fragment as the one that handles further navigation.
		navigationFragment = this;
	}

	/**
	 * Open url.
	 *
	 * @param url the url
	 */
	public void OpenUrl(String url) {
		// If no app can handle the URI, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	
	@Override
	public void didClick(View view, int position) {
          select(position);
	}
	
	
	/**
	Like method select, but reuses the fragment already pushed for this position.
	 * @param position The position of app tab within list dataSource.
	 */
	public void direct(int position)
	{
		AppsFragmentInfo info = dataSource.get(position);
		String className = info.getClassName();
		Bundle bundle = new Bundle();
		// Unlike select, this skips the card-login checks and the isFromCardNo flag.
		bundle.putString("fragment", info.getClassName());
		bundle.putString("customizedTabId", info.getCustomizeTabId());
		bundle.putString("sysTabName", info.getSysTabName());
		bundle.putString("homePage", info.getHomePage());
		bundle.putString("title", info.getTitle());
		bundle.putInt("index", 0);		
		if(info.getSysTabName().equals("Flexi-Form"))
			bundle.putString("jumptoList", "jumptoList");
		// A fragment pushed earlier for this row is brought back instead of pushing a second one.
		AppsFragment instance = fragmentMap.get(""+position);
		if(instance != null){
			instance.selfShouldBeActive();
		}else{
			instance = super.pushMore(className, true, bundle);
			fragmentMap.put(""+position, instance);
		}
	}
	
	
	/**
	 * Initialize data source for layout2.
	 */
	public void initData() {
		// Cleared and refilled rather than replaced, because the adapter keeps a reference to this
		// same list.
		dataSource.clear();
		List<AppsFragmentInfo> tabList = AppsDataInfo.getInstance(getActivity())
				.getMoreTabList();
		dataSource.addAll(tabList);
	}

	/**
	 * Initialize the view for layout.
	 *
	 * @param view the view
	 */
	public void initView(View view) {

		MoreLayout = (LinearLayout) view.findViewById(R.id.more_layout2_linear);
		
		lv = (AppsExpansListView) view.findViewById(R.id.listView_two);
		// The list is fixed, so pull-to-load is turned off.
		lv.setPullLoadEnable(false);
		lv_moreadapter = new MoreIconAdapter(dataSource,mContext);
		lv_moreadapter.setCount(dataSource);
		// Clicks go to didClick on this fragment, which calls select.
		lv_moreadapter.setMoreLayout2FragmentViewAdapterListener(this);
		lv.setAdapter(lv_moreadapter);

		
	}

	/**
	 * onCreate for MoreLayout2Fragment
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before initView, because the adapter is built with mContext.
		mContext = this.getActivity();
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		

		view = inflater.inflate(R.layout.fragment_more_layout2, container,
				false);
		
		initView(view);

		return view;
	}

	/**
	 * onDestroy for MoreLayout2Fragment
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		 Log.i("gg", "onItemClick");
	}

	/**
	 * onResume for MoreLayout2Fragment
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Pushed to the listed tab.
	 * @param position a integer, the position of the tab in list
	 */
	@Override
	public void select(int position) {
		// The position must be a valid index into dataSource.
		AppsFragmentInfo info = dataSource.get(position);
		// card login
				if(info!= null && AppsUtils.EnterCarNo(mContext, info) && AppsUtils.isLogin(mContext)){
						//登录成功
						info = AppsUtils.getMemberAppsFragmentInfo(getActivity());
						info.setFromCardNo(true);
				}else{
					info.setFromCardNo(false);
				}
				String className =  info.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", info.getClassName());
		bundle.putString("customizedTabId", info.getCustomizeTabId());
		bundle.putString("sysTabName", info.getSysTabName());
		bundle.putString("homePage", info.getHomePage());
		bundle.putString("title", info.getTitle());
		bundle.putBoolean("isFromCardNo", info.isFromCardNo());
		bundle.putInt("index", 0);
		if(info.getSysTabName().equals("Flexi-Form"))
			bundle.putString("jumptoList", "jumptoList");
		if(info !=null){
			 // When this returns true, nothing is pushed and fragmentMap is left unchanged.
			 if (AppsUtils.LogOutJumpToMember(getActivity(), info)) {
					return;
				}
		}
		// Always pushes a new fragment and overwrites this row's entry, so a later direct reuses
		// the newest one.
		AppsFragment instance = super.pushMore(className, true, bundle);
		fragmentMap.put(""+position, instance);

	}

	/**
	 * Sends the direct with customizeTabId: finds the tab with the given customizeTabId
	 * and calls method select or direct on it, delayed 200 mills.
	 * 
	 * @param customizeTabId the customize tab id of the tab
	 * @param useSelect a boolean, if use select to push in
	 */
	@Override
	public void sendDirect(String customizeTabId, boolean useSelect) {
		// Only the first tab with a matching id is used. With no match, nothing is scheduled.
		if(useSelect) {
			for(int j = 0; j<dataSource.size(); j++) {
				if(dataSource.get(j).getCustomizeTabId().equals(customizeTabId)) {					
					// new Handler() binds to the calling thread's Looper, so this must be called
					// from a thread that has one.
					new Handler().postDelayed(new DelayedSelectTask(this, j), 200);
					break;
				}
			}
		}else {
			for(int i = 0; i<dataSource.size(); i++) {
				if(dataSource.get(i).getCustomizeTabId().equals(customizeTabId)) {
					new Handler().postDelayed(new DelayedDirectTask(this, i), 200);
					break;
				}
			}
		}
	}


}
