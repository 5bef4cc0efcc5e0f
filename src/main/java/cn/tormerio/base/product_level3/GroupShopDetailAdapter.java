/*
 * Reuses GroupProductAdapter's rows unchanged, so a click still opens the group detail; only the
 * type is different.
 */
package cn.tormerio.base.product_level3;

import android.content.Context;

import cn.tormerio.base.vo.GroupShopListBean;

import java.util.List;

/**
 * 商家详情中该商家的团购，显示同更多团购
 */
public final class GroupShopDetailAdapter extends GroupProductAdapter {

	public GroupShopDetailAdapter(List<GroupShopListBean> list, Context context) {
		super(list, context);
	}
}
