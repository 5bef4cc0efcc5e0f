/*
 * A two-column option view. The left list shows group keys, and the right list shows the children
 * of one group, taken from a SparseArray keyed by group index. showItems refills the items list in
 * place and notifies the right adapter instead of handing it a new list. setNotifiChange selects a
 * group and a child, and clicks go to handler classes that are given this view. getShowText
 * reports the selected child's text, or the group key when no valid child is selected.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.tormerio.base.product_level3.ProductOptionAdapter;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 筛选条弹出的两列选择视图：左边大类，右边该大类下的小类
 */
public class Product_Level3TabTwoView extends LinearLayout {

	/** 选项文字大小(sp) */
	private static final float TEXT_SIZE = 16f;

	private final ProductOptionAdapter groupAdapter;
	final ProductOptionAdapter adapter;

	/** 大类 */
	final ArrayList<String> keys = new ArrayList<String>();
	/** 各大类的小类 */
	SparseArray<LinkedList<String>> itemsByGroup = new SparseArray<LinkedList<String>>();
	/** 当前大类的小类 */
	final LinkedList<String> items = new LinkedList<String>();

	int selectedIndex;
	String selectedKey = "";
	TabValueListener valueListener;
	ChoiceValueListener choiceListener;

	public Product_Level3TabTwoView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setBackgroundColor(getResources().getColor(R.color.white));

		ListView groupListView = new ListView(context);
		addView(groupListView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		// keys is passed here and later refilled in place by setDatas, which is followed by
		// notifyDataSetChanged.
		groupAdapter = new ProductOptionAdapter(context, keys, R.color.white, R.color.member_bg_color);
		groupAdapter.setTextSize(TEXT_SIZE);
		groupAdapter.setOnItemClickListener(new Tab2ItemClickHandler(this));
		groupListView.setAdapter(groupAdapter);

		ListView itemListView = new ListView(context);
		addView(itemListView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		adapter = new ProductOptionAdapter(context, items, R.color.line_grey, R.color.white);
		adapter.setTextSize(TEXT_SIZE);
		adapter.setOnItemClickListener(new Tab2ItemValueHandler(this));
		itemListView.setAdapter(adapter);
	}

	/**
	 * 设置大类和小类
	 */
	public void setDatas(ArrayList<String> groups, SparseArray<LinkedList<String>> children) {
		keys.clear();
		keys.addAll(groups);
		// The children map is stored as given, and later lookups read from it.
		itemsByGroup = children;
		// Shows the children of the currently selected group, index 0 at first, without checking
		// that index against the new group count.
		showItems(selectedIndex);
		groupAdapter.notifyDataSetChanged();
	}

	public void setOnSelectListener(TabValueListener listener) {
		this.valueListener = listener;
	}

	/**
	 * 选中第group个大类的第child个小类并刷新列表
	 */
	public void setNotifiChange(int group, int child) {
		// An invalid group leaves everything unchanged; child is passed to the adapter without a
		// range check.
		if (group < 0 || group >= keys.size()) {
			return;
		}
		selectedIndex = group;
		selectedKey = keys.get(group);
		groupAdapter.setSelectedPosition(group);
		showItems(group);
		adapter.setSelectedPosition(child);
	}

	/**
	 * 选中的小类文字，未选时为大类文字
	 */
	public String getShowText() {
		int position = adapter.getSelectedPosition();
		// A selection outside the current items, such as -1 or a stale index after switching to a
		// shorter group, falls back to the group key. That key is "" until a group is chosen.
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		}
		return selectedKey;
	}

	private void showItems(int group) {
		items.clear();
		// A group with no entry in the map shows an empty right list.
		if (itemsByGroup != null && itemsByGroup.get(group) != null) {
			items.addAll(itemsByGroup.get(group));
		}
		adapter.notifyDataSetChanged();
	}
}
