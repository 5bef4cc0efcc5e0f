/*
 * Shows a shop's pictures in a grid and opens a larger view of a tapped one. The list comes from
 * the single-branch detail request for branchInfoId: the reply is parsed into a GroupShopBean and
 * its imageList is copied into images. images is the adapter's backing list. It is created in
 * onCreate, so it outlives view recreation, and onResume requests only while it is empty. A tap
 * pushes Product_Level3Layout1ShopImgDetailFragment with that image's URL.
 */
package cn.tormerio.base.product_level3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.base.vo.ImgConnBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商家图片：取商家信息里的图片列表，点一张看大图
 */
public class Product_Level3Layout1ShopDetaiImgListFragment extends ShopRequestFragment implements
		AdapterView.OnItemClickListener {
	private String branchInfoId;
	private ArrayList<ImgConnBean> images;
	private ShopImageAdapter adapter;
	private GridView gridView;
	private AppsEmptyView emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		branchInfoId = argument("branchInfoId");
		images = new ArrayList<ImgConnBean>();
		// The adapter is built on the same list that httpRequestDidFinish refills, and setCount is
		// called after each refill.
		adapter = new ShopImageAdapter(images, context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base_product_level3_layout1_shop_img_list, container, false);
		gridView = (GridView) view.findViewById(R.id.shop_img_grid);
		emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.shop_images));
		// An empty list means nothing has been loaded yet or the last reply had no pictures, so
		// the request is sent again on every resume until pictures arrive.
		if (images.size() == 0) {
			initData();
		}
	}

	public void initData() {
		Map<String, String> params = new HashMap<String, String>();
		// The shop id goes to the server under the key tabContentId for this action.
		params.put("tabContentId", branchInfoId);
		post("tabs_getSingleBranchInfo.action", params, R.string.str_loading);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String result) {
		onCancelLoadingDialog();
		JSONObject json = AppsUtils.subStringToJSONObject(result);
		// The org.json object is turned back into text and parsed with fastjson into the bean; a
		// reply that is not JSON leaves shop null.
		GroupShopBean shop = json == null ? null : JSON.parseObject(json.toString(), GroupShopBean.class);
		// Clearing first makes a reload replace the grid rather than append to it; a reply without
		// images leaves the grid empty.
		images.clear();
		if (shop != null && shop.getImageList() != null) {
			images.addAll(shop.getImageList());
		}
		adapter.setCount(images);
		// The empty view is visible exactly when there are no pictures, and then it is switched to
		// its empty-content look.
		emptyView.setVisibility(images.size() > 0 ? View.GONE : View.VISIBLE);
		if (images.size() == 0) {
			emptyView.setEmptyShow();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		// The grid is neither cleared nor hidden here; only the empty view is made visible with
		// its no-network look.
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setNotNetShow();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product_Level3Layout1ShopImgDetailFragment detail = new Product_Level3Layout1ShopImgDetailFragment();
		Bundle bundle = new Bundle();
		// position is used directly as an index into images, the list the grid's adapter shows.
		bundle.putString("url", images.get(position).getImageURL());
		detail.setArguments(bundle);
		navigationFragment.pushNext(detail, true);
	}
}
