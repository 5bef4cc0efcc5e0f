/*
 * Supplies the cells of the category bar. Each position's cell is inflated once and kept in
 * viewCache, so convertView is ignored and the same View is returned for a position on every call.
 * The name TextView carries its position as a tag and forwards clicks to the registered
 * CategoryClickCallback. Every getView also attaches a CategoryPositionListener, which records the
 * cell's left edge in leftOffsets before drawing; the click and scroll listeners read these
 * offsets to scroll the bar to a category.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * 分类adapter tab 产品 分类 adapter
 * 
 */
public final class CategoryAdapter2 extends BaseListAdapter<CategoryVO> implements View.OnClickListener {
	/** 缓存每个位置的View **/
	public HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	/** 分类条目点击事件监听 **/
	CategoryClickCallback itemClickListener;
	/** 存放每个位置的左侧偏移量的值 **/
	public HashMap<Integer, Integer> leftOffsets = new HashMap<Integer, Integer>();

	public CategoryAdapter2(List<CategoryVO> items, Context context) {
		super(items, context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CategoryViewHolder2 holder;
		View cell = null;
		if (viewCache.get(position) == null) {
			holder = new CategoryViewHolder2(this);
			cell = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_micromall_layout1_products_cell_view, null);
			holder.nameView = (TextView) cell.findViewById(R.id.category_name);
			holder.lineView = (TextView) cell.findViewById(R.id.category_line);
			holder.nameView.setOnClickListener(this);
			holder.nameView.setTag(position);
			viewCache.put(position, cell);
			cell.setTag(holder);
		} else {
			cell = viewCache.get(position);
			holder = (CategoryViewHolder2) cell.getTag();
		}
		// The bounds check keeps a cached cell from reading past a shortened or released list; in
		// that case the cell is returned with its old text.
		if (items != null && position < items.size()) {
			holder.nameView.setText(items.get(position).getItemName());
		}

		if (cell != null) {
			// Before each draw, the listener stores this cell's left edge under its position,
			// keeping leftOffsets in step with the current layout.
			cell.getViewTreeObserver().addOnPreDrawListener(new CategoryPositionListener(this, cell, position));
		}
		return cell;
	}

	@Override
	public void onClick(View v) {
		// The tag set when the cell was inflated is the cell's position, so the Integer cast holds
		// for name views.
		int position = (Integer) v.getTag();
		if (itemClickListener != null) {
			itemClickListener.didClick(v, position);
		}
	}

	/**
	 * 释放资源
	 * */
	@Override
	public void release() {
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
			items = null;
		}
		context = null;
	}

	/** 注册产品分类条目点击事件监听 **/
	public void setMicro_MallProductsClickListener(CategoryClickCallback listener) {
		this.itemClickListener = listener;
	}
}
