/*
 * One page of a mall order list from server JSON. It holds the total order count, the current page
 * number, and the orders from the "pageList" array, parsed in order through
 * ProductOrder.createFromJSON.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城订单分页
 */
public final class ProductOrderPage {

	private int count;// 订单总数
	private int current;// 当前页
	private ArrayList<ProductOrder> mAppOrderVOList;

	/**
	 * 从服务器接受的JSON格式数据转为对象
	 * @throws JSONException
	 */
	public static ProductOrderPage createFromJSON(JSONObject jsonObject) throws JSONException {
		ProductOrderPage page = new ProductOrderPage();
		// count is not the size of this page's list, which holds only the orders from pageList.
		page.count = jsonObject.getInt("count");
		page.current = jsonObject.getInt("current");
		page.mAppOrderVOList = new ArrayList<ProductOrder>();
		JSONArray array = jsonObject.getJSONArray("pageList");
		for (int i = 0; i < array.length(); i++) {
			// An order that fails to parse aborts the whole page, not just that order.
			page.mAppOrderVOList.add(ProductOrder.createFromJSON(array.getJSONObject(i)));
		}
		return page;
	}

	public final int getCount() {
		return count;
	}

	public final int getCurrent() {
		return current;
	}

	public final ArrayList<ProductOrder> getmAppOrderVOList() {
		return mAppOrderVOList;
	}
}
