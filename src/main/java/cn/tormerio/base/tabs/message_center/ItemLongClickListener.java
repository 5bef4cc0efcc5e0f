/*
 * Long-press handler that asks the fragment to delete the pressed row with an animation; returning
 * true consumes the press, so no ordinary click follows it.
 */
package cn.tormerio.base.tabs.message_center;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final Message_CenterLayoutBaseFragment fragment;
	
	ItemLongClickListener(Message_CenterLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}
	
	public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, 
			long id) {
		fragment.deleteItemWithAnimation(view, position);
		return true;
	}
}
