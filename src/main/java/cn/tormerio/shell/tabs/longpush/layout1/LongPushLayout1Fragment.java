/*
 * Reuses the base message-center list and only changes what a tap on a row does: it opens that
 * message's detail page through MessageItemClickListener.
 */
package cn.tormerio.shell.tabs.longpush.layout1;

import cn.tormerio.base.tabs.message_center.Message_CenterLayoutBaseFragment;

public class LongPushLayout1Fragment extends Message_CenterLayoutBaseFragment {

	
	@Override
	protected void setListViewOnClickListener() {
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		
	}
}
