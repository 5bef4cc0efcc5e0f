/*
 * While a finger is on the banner pager, asks the enclosing list not to intercept touches, so
 * horizontal swipes reach the pager. On ACTION_UP it allows interception again. Returning false
 * leaves the event to the pager's own handling.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class ParentTouchListener implements View.OnTouchListener {
	
	final ViewGroup parentGroup;
	final SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter adapter;
	
	ParentTouchListener(SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter adapter, ViewGroup parentContainer){
		super();
		this.adapter = adapter;
		parentGroup = parentContainer;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP){
			parentGroup.requestDisallowInterceptTouchEvent(false);
		}else{
			parentGroup.requestDisallowInterceptTouchEvent(true);
		}
		return false;
}}
