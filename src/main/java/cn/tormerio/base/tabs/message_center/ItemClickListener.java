/*
 * Tap handler for the message list. When the fragment supports a detail screen, it opens one for
 * the tapped message, remembers the tapped row, marks the message read and redraws the list.
 */
package cn.tormerio.base.tabs.message_center;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.apn.client.AppMessage;

import java.util.Calendar;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	private final Message_CenterLayoutBaseFragment fragment;
	
	ItemClickListener(Message_CenterLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onItemClick(AdapterView<?> adapter, View view, int indexOfSelectedItem, 
			long id) {
		if (fragment.isHaveDetailView()) {
			Calendar jOrdinarycalendar = Calendar.getInstance();
			// The row index is used directly as the provider position, both here and for
			// setMessageRead. A null message makes the tap do nothing.
			AppMessage message = fragment.messProvider.getMessageAtPos(indexOfSelectedItem);
			if (message != null) {
				MessageDetailLayoutBaseFragment messageDetailLayoutBaseFragment=new MessageDetailLayoutBaseFragment();
				messageDetailLayoutBaseFragment.setMessage(message);
				fragment.pushNext(messageDetailLayoutBaseFragment, true);
				// Logs the milliseconds spent creating and pushing the detail screen.
				Log.i("xxx","time spend:"+(Calendar.getInstance().getTimeInMillis()-jOrdinarycalendar.getTimeInMillis()));
				fragment.lastSelectedView = view;
				fragment.lastSelectedPos = indexOfSelectedItem;
				fragment.messProvider.setMessageRead(indexOfSelectedItem, true);
				fragment.listAdapter.notifyDataSetChanged();
			}
		}
	}
}
