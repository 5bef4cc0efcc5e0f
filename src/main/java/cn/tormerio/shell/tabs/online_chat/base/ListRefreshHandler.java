/*
 * Handler that refreshes the fragment's chat list whenever it receives any message;
 * SendStatusThread posts to it once a message's status is settled.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.os.Handler;
import android.os.Message;

final class ListRefreshHandler extends Handler {
    final Online_ChatLayoutBaseFragment fragment;

    ListRefreshHandler(Online_ChatLayoutBaseFragment passedFragment) {
        fragment = passedFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        fragment.listAdapter.notifyDataSetChanged();
        super.handleMessage(msg);
    }
}
