/*
 * Shows the more-tabs list as a grid over a background image and opens the tab the user picks, or
 * one chosen elsewhere by tab id. onCreate fills dataSource from AppsDataInfo. onCreateView
 * inflates the layout, and initView binds the adapter, the click listener and the background.
 * sendDirect finds the first entry with a matching customize tab id and, 200 ms later, runs select
 * for forms and direct otherwise. select always pushes a new fragment, while direct first looks in
 * fragmentMap and reactivates a fragment already pushed for that index.
 */
package cn.tormerio.shell.more.layout4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class MoreLayout4Fragment 
 */
public class MoreLayout4Fragment extends AppsMoreFragment implements AdapterView.OnItemClickListener {
	
	/**
	 * Set in initView. select and the background load both use it, so they depend on the view
	 * having been created first.
	 */
	private Context					   mContext;
    /** 数据娄源 */
    private List<AppsFragmentInfo>     dataSource   = new ArrayList<AppsFragmentInfo>();
    private View                       view;
    private MoreLayout4Adapter more_viewadapter;
    
    /**
     * Holds fragments pushed from this grid, keyed by index as text, for example "5". select and
     * direct both write to it, but only direct reads it.
     */
    private Map<String, AppsFragment>  fragmentMap = new HashMap<String, AppsFragment>();
    /** gridview组件 */
    private GridView                   mGridView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	//初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {

        // Clearing and refilling keeps the same list instance that initView passes to the adapter.
        dataSource.clear();

        //更多栏目数据信息列表
        List<AppsFragmentInfo> lfiList = AppsDataInfo.getInstance(getActivity()).getMoreTabList();
        dataSource.addAll(lfiList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        // The layout is inflated against the container without attaching to it. initView then
        // finds the grid and its parent inside this view.
        view = inflater.inflate(R.layout.fragment_more_layout4, container, false);
         
        //初始化view
        initView(view);
        
        return view;
    }

    /**
     * 初始化view
     * 
     * @param v
     */
    public void initView(View v) {
    	//获取上下文
    	mContext           = getActivity();
    	//gridview组件
        mGridView          = (GridView) v.findViewById(R.id.gridview_layout4_show);
        //自定义more_layout4_Adapter适配器
        more_viewadapter   = new MoreLayout4Adapter(getActivity(), 0, 0, dataSource, mGridView);
        mGridView.setAdapter(more_viewadapter);
        mGridView.setOnItemClickListener(this);
        
        //获取gridview父布局
        LinearLayout linGridView = (LinearLayout) v.findViewById(R.id.lin_gridview);
        // The grid's parent gets a fixed background image from the project assets, loaded again
        // each time the view is created.
        Bitmap linBimap = LocalImageStore.getInstance().getBitmap(mContext, "assets/projectinfo/www/css/more_layout4_bg.png");
        linGridView.setBackgroundDrawable(new BitmapDrawable(linBimap));
    }

    /**
     * 条目监听器
     * 
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	//select方法实现
        select(position);
    }

    /**
     * 选中指定的tab
     * 
     * @param index
     */
    @Override
    public void select(final int index) {
    	AppsFragmentInfo afi = dataSource.get(index);
    	// If EnterCarNo holds and the user is logged in, the entry is replaced by the member tab
    	// info flagged true. Otherwise the clicked entry is flagged false, which changes that
    	// object in dataSource itself.
    	if (afi != null && AppsUtils.EnterCarNo(mContext, afi)) {
            if (AppsUtils.isLogin(mContext)) {
                afi = AppsUtils.getMemberAppsFragmentInfo(getActivity());
                afi.setFromCardNo(true);
            } else {
                afi.setFromCardNo(false);
            }
        } else {
            afi.setFromCardNo(false);
        }
        final String fragment = afi.getClassName();
        Bundle args = new Bundle();
        args.putString("fragment", afi.getClassName());
        args.putString("customizedTabId", afi.getCustomizeTabId());
        args.putString("sysTabName", afi.getSysTabName());
        args.putString("homePage", afi.getHomePage());
        args.putString("title", afi.getTitle());
       	args.putBoolean("isFromCardNo", afi.isFromCardNo());
        args.putInt("index", 0);
        
        //表单的跳转列表
        if(afi.getSysTabName().equals("Flexi-Form"))
        	args.putString("jumptoList","jumptoList");

        
        // When LogOutJumpToMember returns true, the method stops before pushing, so fragmentMap
        // keeps its old entry for this index.
        if (afi != null && AppsUtils.LogOutJumpToMember(getActivity(), afi)) {
			return;
		}
        AppsFragment _f = super.pushMore(fragment, true, args);
        // Replaces whatever was stored for this index, even when the pushed class came from the
        // member tab info.
        fragmentMap.put("" + index, _f);
    }

    /**
     * 直接选中指定的tab,并且传入向下个tab传入参数
     * 
     * @param customizedTabId
     */
    @Override
    public void sendDirect(String customizedTabId, boolean isForm) {

        // The no-argument Handler binds to the calling thread's Looper, so this has to run on such
        // a thread. Both branches stop at the first match, and an unknown id posts nothing.
        if (isForm) {
            for (int i = 0; i < this.dataSource.size(); i++) {
                if (dataSource.get(i).getCustomizeTabId().equals(customizedTabId)) {
                    Handler h = new Handler();
                    h.postDelayed(new SelectRunnable(this, i), 200);
                    return;
                }
            }
        } else {
            for (int i = 0; i < this.dataSource.size(); i++) {
                if (dataSource.get(i).getCustomizeTabId().equals(customizedTabId)) {
                    Handler h = new Handler();
                    h.postDelayed(new DirectRunnable(this, i), 200);
                    break;
                }
            }
        }
    }

    /**
     * Builds the same bundle as select minus the card-number flag and login checks. If a fragment
     * already exists for this index, it is only made active, and the bundle is not used.
     */
    public void direct(final int index) {
        AppsFragmentInfo afi = dataSource.get(index);
        
        final String fragment = afi.getClassName();
        Bundle args = new Bundle();
        args.putString("fragment", afi.getClassName());
        args.putString("customizedTabId", afi.getCustomizeTabId());
        args.putString("sysTabName", afi.getSysTabName());
        args.putString("homePage", afi.getHomePage());
        args.putString("title", afi.getTitle());
        args.putInt("index", 0);
        
        
      //表单的跳转列表
        if(afi.getSysTabName().equals("Flexi-Form"))
        	args.putString("jumptoList","jumptoList");

        AppsFragment _f = fragmentMap.get("" + index);
        if (_f != null) {
            _f.selfShouldBeActive();
        } else {
            _f = super.pushMore(fragment, true, args);
            fragmentMap.put("" + index, _f);
        }
    }

    
    /**
     * Opens the URL with whatever app handles ACTION_VIEW for it. startActivity throws if none
     * exists.
     */
    public void OpenUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
}
