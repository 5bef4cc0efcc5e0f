/*
 * Opens a tapped message in a new LongPushLayout1FragmentDetail pushed onto the list fragment's
 * navigation stack, then marks that row read and refreshes the list. Nothing happens when the list
 * fragment has no detail view or when the position holds no message.
 */
package cn.tormerio.shell.tabs.longpush.layout1;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.apn.client.AppMessage;

import java.util.Calendar;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final LongPushLayout1Fragment fragment;
	MessageItemClickListener(LongPushLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		//If has detail view
		if(fragment.isHaveDetailView())
		{
			
		    // c1 and c2 bracket fetching the message and pushing the detail page, and the
		    // difference between them is logged in milliseconds.
		    Calendar c1 = Calendar.getInstance();  
	        //This is just to test the performance
	      
	        AppMessage msg = fragment.messProvider.getMessageAtPos(position);
			if (msg != null) {
				LongPushLayout1FragmentDetail detailFragment = new LongPushLayout1FragmentDetail(); 
				detailFragment.setMessage(msg);
				fragment.pushNext(detailFragment,true);
				
				Calendar c2 = Calendar.getInstance(); 
		        //This is just to test the performance
		        Log.i("xxx","time spend:"+ (c2.getTimeInMillis() - c1.getTimeInMillis()) );
				
				// The last selection is recorded on the list fragment, and notifyDataSetChanged
				// redraws rows so the read state shows.
				fragment.lastSelectedView = view;
				fragment.lastSelectedPos = position;
				fragment.messProvider.setMessageRead(position,true);
				fragment.listAdapter.notifyDataSetChanged();
				
			}
		}
		
	}
}
