/*
 * Lists the current member's rows from the local database, namely those whose memberId matches the
 * stored login member and whose type is 1. onCreateView runs the first query, and initView wires
 * the list to a CollectAdapter and shows the empty-state layout when nothing was found. initData
 * repeats the query after a deletion. A tap opens the product detail for the row's recordId, and a
 * long press opens a delete dialog handled by DeleteCollectListener, which reaches into this
 * fragment's package-private list, adapter and DAO.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.products.MicroMallProductLayout1DetailFragment;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Micro_MallLayout1FragmentCollet extends AppsNormalFragment
		implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private Context mContext;
	private ListView m_vListView;// listView显示数据操作
	/**
	 * These three fields are package-private so DeleteCollectListener can delete through the DAO,
	 * trim the list and refresh the adapter.
	 */
	CollectAdapter collet_Adapter;
	ArrayList<ShoppingCart> mPageInfoList;// 用来接收返回的数据
	private RelativeLayout mRelativeLayout;// 如果没有相关信息,那么就显示当前无数据
	AppDatabaseHelper mDatabaseHelper;
	Dao<ShoppingCart, Integer> ShoppingCartDao = null;
	public boolean mIsFromMember = true;

	/**
	 * No-argument constructor lets the framework recreate the fragment; the other constructor
	 * takes a parent and a container id, hence the ValidFragment suppression.
	 */
	public Micro_MallLayout1FragmentCollet() {
	}

	@SuppressLint("ValidFragment")
	public Micro_MallLayout1FragmentCollet(AppsRootFragment parent, int containerId) {
		super(parent, containerId);
	}

	/**
	 * Expects mPageInfoList to be loaded already: the empty-state layout is shown when the list is
	 * null or empty and hidden otherwise.
	 */
	private void initView(View view) {
		collet_Adapter = new CollectAdapter(mPageInfoList, mContext);
		mRelativeLayout = (RelativeLayout) view.findViewById(R.id.micro_car_view);
		if (mPageInfoList != null&&mPageInfoList.size()>0) {
			mRelativeLayout.setVisibility(View.GONE);
		} else {
			mRelativeLayout.setVisibility(View.VISIBLE);
		}
		m_vListView = (ListView) view	.findViewById(R.id.micro_mall_layout1_collect_listView);
		m_vListView.setDividerHeight(0);

		m_vListView.setAdapter(collet_Adapter);
		m_vListView.setOnItemClickListener(this);
		m_vListView.setOnItemLongClickListener(this);
	}

	/**
	 * Clears the list, re-reads the member id, queries again and hands the result to the adapter;
	 * any exception, including a null list at the clear, is printed and the remaining steps are
	 * skipped.
	 */
	protected void initData() {
		try {
			mPageInfoList.clear();
			String memberId = (String) PrefsConfig.readConfig(mContext,"loginFile", "memberId", null , 5);
			Map<String, Object> values = new HashMap<String, Object>();
			values.put("memberId", memberId);
			values.put("type", 1);

			ShoppingCartDao = mDatabaseHelper.getOrdersDao();
			// mPageInfoList is reassigned here, so the adapter is given the new list through
			// setCount rather than seeing it through its old reference.
			mPageInfoList = (ArrayList<ShoppingCart>) ShoppingCartDao.queryForFieldValues(values);
			collet_Adapter.setCount(mPageInfoList);
			if (mPageInfoList != null&&mPageInfoList.size()>0) {
				mRelativeLayout.setVisibility(View.GONE);
			} else {
				mRelativeLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater	.inflate(R.layout.fragment_tabs_micromall_layout1_collect_view,container, false);
		mContext = getActivity();
		mDatabaseHelper = new AppDatabaseHelper(mContext);
		
		//根据当前用户ID获取用户收藏商品列表
		String memberId =  (String) PrefsConfig.readConfig(mContext,"loginFile", "memberId", null , 5);
		
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("memberId", memberId);
		values.put("type", 1);

		try {
			ShoppingCartDao = mDatabaseHelper.getOrdersDao();
			// If this throws, mPageInfoList keeps its previous value, which is null on first
			// creation, and initView then shows the empty-state layout.
			mPageInfoList = (ArrayList<ShoppingCart>) ShoppingCartDao.queryForFieldValues(values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView(view);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		AppsFragmentInfo detailInfo = new AppsFragmentInfo();
		// The detail screen reuses this fragment's tab id, system tab name and layout, with the
		// products title taken from resources.
		detailInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
		detailInfo.setTitle(mContext.getResources().getString(R.string.micromall_products));
		detailInfo.setSysTabName(fragmentInfo.getSysTabName());
		detailInfo.setLayout(fragmentInfo.getLayout());

		Bundle bundle = new Bundle();
		// Only the row's recordId is passed, under the key mId.
		bundle.putSerializable("mId",mPageInfoList.get(position).getRecordId());
		MicroMallProductLayout1DetailFragment fragment = new MicroMallProductLayout1DetailFragment();
		fragment.hideComposer = true;
		fragment.setArguments(bundle);
		fragment.isFromProductList = true;
		
		navigationFragment.pushNext(fragment, true);
		fragment.fragmentInfo = detailInfo;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,final int position, long id) {
		 final CommonDialog mCommonDialog = new CommonDialog(mContext, 2);
		 mCommonDialog.show();
		 mCommonDialog.setDialogMessage(R.string.is_delete);
		 mCommonDialog.setDialogLeftButText(R.string.sure);
		 mCommonDialog.setDialogRightButText(R.string.quit);
		// 设置回调函数
		 mCommonDialog.setDialogBtClickinterfaceListen(new DeleteCollectListener(this, mCommonDialog, position));

		// Returning true consumes the long press, so onItemClick is not also fired for it.
		return true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The title is set on every resume, not just once at creation.
		setTitle(getResources().getString(R.string.my_collect));
	}
	
}
