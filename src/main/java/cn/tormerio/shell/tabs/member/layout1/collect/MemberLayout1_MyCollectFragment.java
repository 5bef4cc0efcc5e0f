/*
 * Shows the shops the logged-in member has saved, read from the local database by memberId each
 * time the view is created, in a ListView whose rows open shop details. When nothing is found an
 * empty view is shown in place of the list.
 */
package cn.tormerio.shell.tabs.member.layout1.collect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.ProductShopObject;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会员中心 我的收藏（收藏的商家，存在本地数据库）
 */
public class MemberLayout1_MyCollectFragment extends AppsRootFragment {
	Context context;
	ListView listView;
	AppsEmptyView emptyView;
	ShopCollectAdapter adapter;
	/**
	 * Shared with the adapter and with the click listener, which reads the clicked shop from this
	 * list by position.
	 */
	ArrayList<ProductShopObject> shops = new ArrayList<ProductShopObject>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context captured here is used by the adapter, the preferences read and the database
		// helper in onCreateView.
		context = getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_member_layout1_mycollect, container, false);
		listView = (ListView) rootView.findViewById(R.id.member_listView);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.member_collect_empty);
		adapter = new ShopCollectAdapter(shops, context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShopCollectItemClickListener(this));
		// The member id comes from the loginFile preferences; the shops are loaded on the main
		// thread before the list is shown.
		loadShops((String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5));
		// Only a non-empty result shows the list; otherwise the list is hidden and the empty
		// content is shown.
		if (shops.size() > 0) {
			adapter.setCount(shops);
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.my_collect));
	}

	// 读取该会员收藏的商家
	private void loadShops(String memberId) {
		// Cleared first so recreating the view does not add the same shops twice.
		shops.clear();
		try {
			Map<String, Object> values = new HashMap<String, Object>();
			values.put("memberId", memberId);
			// Keeps the rows whose memberId field equals the given id.
			shops.addAll(new AppDatabaseHelper(context).getProductShop().queryForFieldValues(values));
		} catch (Exception e) {
			// Any database error is logged and leaves the list empty, which leads to the empty
			// view.
			e.printStackTrace();
		}
	}
}
