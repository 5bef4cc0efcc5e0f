/*
 * A white single-column option list for the filter bar. setDatas feeds an array to the adapter,
 * setNotifiChange marks one entry as selected, and item clicks go to a Tab1ItemClickHandler that
 * is given this view. The package-visible fields hold the values, the selected value, and the
 * value and choice listeners. Product_Level3TabView fills in choiceListener.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.tormerio.base.product_level3.ProductOptionAdapter;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 筛选条弹出的单列选择视图(如 距离、排序)
 */
public class Product_Level3TabOneView extends LinearLayout {

	/** 选项文字大小(sp) */
	private static final float TEXT_SIZE = 16f;

	private final ProductOptionAdapter adapter;

	String[] values;
	String selectedValue;
	Tab1ValueListener valueListener;
	ChoiceValueListener choiceListener;

	public Product_Level3TabOneView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.white));
		ListView listView = new ListView(context);
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Starts with an empty array so the list has data before setDatas is called.
		adapter = new ProductOptionAdapter(context, new String[0], R.color.line_grey, R.color.white);
		adapter.setTextSize(TEXT_SIZE);
		adapter.setOnItemClickListener(new Tab1ItemClickHandler(this));
		listView.setAdapter(adapter);
	}

	/**
	 * 设置选项
	 */
	public void setDatas(String[] values) {
		this.values = values;
		adapter.setDatas(values);
	}

	public void setOnSelectListener(Tab1ValueListener listener) {
		this.valueListener = listener;
	}

	/**
	 * 选中第index项并刷新列表
	 */
	public void setNotifiChange(int index) {
		// Indices that are out of range, or that arrive before any data, are ignored and leave the
		// previous selection. For example, index 3 on a three-item array does nothing.
		if (values != null && index >= 0 && index < values.length) {
			selectedValue = values[index];
			adapter.setSelectedPosition(index);
		}
	}
}
