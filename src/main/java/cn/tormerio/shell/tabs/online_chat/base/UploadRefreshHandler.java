/*
 * Handler that refreshes the chat list of the fragment reached through its upload callback; it is
 * used when a failed upload changes a message's status.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.os.Handler;
import android.os.Message;

final class UploadRefreshHandler extends Handler {
    final UploadResultCallback uploadCallback;

    UploadRefreshHandler(UploadResultCallback uR) {
        uploadCallback = uR;
    }

    @Override
    public final void handleMessage(Message msg) {
        uploadCallback.fragment.listAdapter.notifyDataSetChanged();
        super.handleMessage(msg);
    }
}
