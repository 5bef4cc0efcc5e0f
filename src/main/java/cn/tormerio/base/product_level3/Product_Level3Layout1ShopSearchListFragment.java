/*
 * Lists shops that match a search text, one page at a time, and opens a shop's detail screen on
 * tap. onCreate reads the tab id and the "text" argument and builds the adapter over the inherited
 * items list. initData posts the request for one page, parsePage hands the reply to addPage, and
 * onItemClick reads items by the tapped position. Pull-to-refresh is switched off for this list.
 */
package cn.tormerio.base.product_level3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.vo.GroupBean;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家搜索结果：按关键字分页列出商家，点击打开商家详情
 */
public class Product_Level3Layout1ShopSearchListFragment extends ShopPageListFragment<GroupShopBean> implements
		ItemClickListener {
	private String customizeTabId;
	private String searchText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tab id is read once, at creation, and sent with every page request.
		customizeTabId = AppsUtils.getO2OBranchesEnquiry(context).getCustomizeTabId();
		// argument returns an empty string when "text" is missing, so searchKey is never null.
		searchText = argument("text");
		// The adapter is built over the same items list that onItemClick indexes by position.
		adapter = new ShopSearchAdapter(items, context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView.setDividerHeight(0);
		// This class is the ItemClickListener, and the positions it receives are used directly as
		// indexes into items.
		listView.setOnItemClickListener(this);
		listView.setPullRefreshEnable(false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.shop_search));
	}

	@Override
	public void initData(int current) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		// The city id comes from the "cache.data" preferences under "LocatCityId", with an empty
		// string when nothing is stored.
		params.put("city", (String) PrefsConfig.readConfig(context, "cache.data", "LocatCityId", "", 5));
		params.put("type", "2");
		// The page number is the one the caller passes to initData.
		params.put("current", String.valueOf(current));
		params.put("searchKey", searchText);
		// post adds the jsoncallback parameter and shows the loading dialog before it sends.
		post("mctab_getBranchInfoByLBS.action", params, R.string.str_loading);
	}

	@Override
	void parsePage(String json) {
		GroupBean groupBean = JSON.parseObject(json, GroupBean.class);
		// The reply's current page, its page of shops and the total count go to addPage together.
		addPage(groupBean.getCurrent(), groupBean.getPageList(), groupBean.getCount());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product_Level3Layout1ShopDetailFragment detail = new Product_Level3Layout1ShopDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("Id", items.get(position).getId());
		detail.setArguments(bundle);
		// The detail fragment receives only the shop's id, under the key "Id".
		navigationFragment.pushNext(detail, true);
	}
}
