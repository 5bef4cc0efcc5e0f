/*
 * Base adapter that holds a list of items and answers the BaseAdapter count, item and id queries
 * from that list. Subclasses draw the rows. A host may also pass the ListView or GridView the
 * adapter serves.
 */
package cn.tormerio.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表父类
 * 
 * @param <T>
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	/**
	 * 参数
	 */
	public Context context;
	public List<T> items;
	protected ListView listView;
	protected GridView gridView;

	/**
	 * Delegates with a null context.
	 */
	public BaseListAdapter(ArrayList<T> items) {
		this(items, null);
	}

	public BaseListAdapter(List<T> items, Context ct) {
		super();
		this.items = items;
		this.context = ct;
	}

	public BaseListAdapter(List<T> items, Context ct, ListView listView) {
		this.items = items;
		this.context = ct;
		this.listView = listView;
	}

	public BaseListAdapter(List<T> items, Context ct, GridView gridView) {
		this.items = items;
		this.context = ct;
		this.gridView = gridView;
	}

	/**
	 * Replaces the list and then tells attached views to redraw.
	 */
	public void setCount(ArrayList<T> itemsArray) {
		this.items = itemsArray;
		notifyDataSetChanged();
	}

	public List<T> getlist() {
		return items;
	}

	/**
	 * 内存清理
	 */
	public void release() {
		// The list is cleared and the views are notified before the field is set to null, so views
		// redraw as empty. After this, getCount and getItem need setCount before they can run
		// again.
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
			this.items = null;
		}
		context = null;
	}
	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

}
