/*
 * Adds nothing of its own; the whole message list behaviour comes from
 * Message_CenterLayoutBaseFragment.
 */
package cn.tormerio.shell.tabs.message_center.layout1;

import cn.tormerio.base.tabs.message_center.Message_CenterLayoutBaseFragment;

public class Message_CenterLayout1Fragment extends Message_CenterLayoutBaseFragment {
	

}
