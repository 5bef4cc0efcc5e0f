package cn.tormerio.base.tabs.adapters;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListDataAdapter is an Adapter that pulls data from a List of items of type T
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {
	
	// Make the list public so that subclasses can change its content if needed
	// if any changed has been made, the subclass must call the notifyDataSetChanged() method to trigger the change
	public List<T> items;	
	
	// A reference to the context in which this adapter is used
	public Context context;
	protected ListView listView;
	protected GridView gridView;

	/**
	 * The list is stored as given, not copied, so the caller and this adapter share one list
	 * object.
	 */
	public ListDataAdapter(ArrayList<T> items) {
		this(items,null);
	}
	/**
	 * Context may be null; this adapter never uses it itself.
	 */
	public ListDataAdapter(List<T> items,Context context){
		this.items=items;
		this.context=context;
	}
	public ListDataAdapter(List<T> items, Context context,GridView gridView){
		this.items=items;
		this.context=context;
		this.gridView=gridView;
	}
	public ListDataAdapter(List<T> items, Context context,ListView listView){
		this.items=items;
		this.context=context;
		this.listView=listView;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		// Returns each content of the ArrayList
		return items.get(position);
	}

	/**
	 * Ids are positions, so an id names a different item once the list is reordered or shrinks.
	 */
	@Override
	public long getItemId(int position) {
		// Returns the position so we can use it as id
		return position;
	}
	
	public List<T> getlist(){
		return items;
	}
	/**
	 * 
	 * 清空集合释放内存 
	 * 
	 */
	public void release() {
		// The list is cleared before notifying so attached views redraw empty before the reference
		// is dropped. Clearing also empties the caller's list, since it is the same object.
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
			items = null;
		}
		context = null;
	}
	/**
	 * Replaces the whole list and refreshes the attached views.
	 */
	public void setCount(ArrayList<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
