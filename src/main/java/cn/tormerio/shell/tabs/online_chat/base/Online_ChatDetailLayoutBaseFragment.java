/*
 * Chat detail fragment that adds nothing to the message-center detail fragment it extends.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import cn.tormerio.base.tabs.message_center.MessageDetailLayoutBaseFragment;

public class Online_ChatDetailLayoutBaseFragment extends
		MessageDetailLayoutBaseFragment {

}
