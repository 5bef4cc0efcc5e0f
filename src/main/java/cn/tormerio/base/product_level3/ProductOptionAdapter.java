/*
 * Backs a single-column option list from either a string list or a string array, showing each
 * entry as a text row and highlighting the selected one. Selection is stored both as a position
 * and as that entry's text. getView highlights rows by comparing text, so one of the
 * setSelectedPosition methods must run before a redraw for the highlight to move. One click
 * listener instance serves every row, and each row's TextView carries its position as a tag.
 */
package cn.tormerio.base.product_level3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * 列表项中按钮的适配器
 */
public final class ProductOptionAdapter extends BaseAdapter {
	private Context context;
	private List<String> datas;
	private String[] dataArray;
	private int itemBackgroundId;
	OnItemClickListener onItemClickListener;
	private float textSize;
	private Drawable selectedBackground;
	private View.OnClickListener itemClickListener;
	/** 被选中的项在列表中的位置,位置从0开始 */
	int selectedPosition = -1;
	/** 被选中的项的内容 */
	private String selectedText = "";

	/** 以列表的形式，初始化构造函数。 */
	public ProductOptionAdapter(Context context, List<String> datas,
			int selectedBackgroundId, int itemBackgroundId) {
		super();
		this.context = context;
		this.datas = datas;
		this.selectedBackground = this.context.getResources().getDrawable(
				selectedBackgroundId);
		this.itemBackgroundId = itemBackgroundId;
		initListener();
	}

	/** 以数组的形式，初始化构造函数。 */
	public ProductOptionAdapter(Context context, String[] dataArray,
			int selectedBackgroundId, int itemBackgroundId) {
		super();
		this.context = context;
		this.dataArray = dataArray;
		this.selectedBackground = this.context.getResources().getDrawable(
				selectedBackgroundId);
		this.itemBackgroundId = itemBackgroundId;
		initListener();
	}

	private void initListener() {
		itemClickListener = new SelectedItemClickListener(
				this);
	}

	@Override
	public final int getCount() {
		return dataArray == null ? datas.size() : dataArray.length;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the entry text, so callers needing the string must read
		// it from their own data.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 获得被选中的位置
	 */
	public final int getSelectedPosition() {
		// Guards against a stored position beyond the current data. For example, after
		// setSelectedPositionNoNotify(5) on a three-entry list, this returns -1.
		if (dataArray != null && selectedPosition < dataArray.length) {
			return selectedPosition;
		} else if (datas != null && selectedPosition < datas.size()) {
			return selectedPosition;
		} else {
			return -1;
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// Rows are inflated once and then recycled, and every property set below is rewritten
			// on each call, so a reused row shows only the current entry.
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_base_product_level3_layout1_item, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		tv.setTag(position);
		String text = "";
		// 赋值操作:数据来自于列表
		if (datas != null) {
			if (position < datas.size()) {
				text = datas.get(position);
			}
		}
		// 赋值操作:数据来自于字符串数组
		else if (dataArray != null) {
			if (position < dataArray.length) {
				text = dataArray[position];
			}
		}
		// Any entry containing 不限 is shown as just 不限, but the selection check still compares the
		// full original text.
		if(text.contains("不限")){
			tv.setText("不限");
		}else{
			tv.setText(text);
		}
		// textSize stays 0 until setTextSize is called, so it must be set before the list is first
		// drawn.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		// 被选中的项目
		if (selectedText != null && selectedText.equals(text)) {
			tv.setBackgroundDrawable(selectedBackground);
		}
		// 未被选中的项目
		else {
			tv.setBackgroundDrawable(context.getResources().getDrawable(
					itemBackgroundId));
		}
		tv.setPadding(20, 0, 0, 0);

		// 点击事件操作
		tv.setOnClickListener(itemClickListener);
		return convertView;
	}

	public final void setDatas(List<String> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	public final void setDatas(String[] dataArray) {
		this.dataArray = dataArray;
		notifyDataSetChanged();
	}

	public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * 刷新列表使修改生效
	 */
	public final void setSelectedPosition(int position) {
		// A position beyond the data is ignored, keeping the old selection and skipping the
		// refresh.
		if (datas != null && position < datas.size()) {
			selectedPosition = position;
			selectedText = datas.get(selectedPosition);
			notifyDataSetChanged();// 刷新列表使修改生效
		} else if (dataArray != null && position < dataArray.length) {
			selectedPosition = position;
			selectedText = dataArray[selectedPosition];
			notifyDataSetChanged();// 刷新列表使修改生效
		}

	}
	

	/**
	 * 不刷新列表
	 */
	public final void setSelectedPositionNoNotify(int position) {
	
		// Unlike setSelectedPosition, this stores the position even when it is out of range.
		// selectedText then keeps its old value until the next valid call.
		selectedPosition = position;

		if (datas != null && position < datas.size()) {
			selectedText = datas.get(selectedPosition);
		} else if (dataArray != null && position < dataArray.length) {
			selectedText = dataArray[selectedPosition];
		}
	}

	public final void setTextSize(float textSize) {
		this.textSize = textSize;
	}
}
