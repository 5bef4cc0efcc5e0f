/*
 * Receives the result of an image upload started by the chat fragment and moves the message on. On
 * success it records the returned link, hands the message to the sender by broadcast and starts
 * status polling; otherwise it sets the message to status 3 and refreshes the list.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.tormerio.net.ResultCallback;
import com.tormerio.net.LoadResult;
import com.app.util.AppConfig;

/**
 * Callback for uploading to web server. Updates status when upload returns.
 *
 */
final class UploadResultCallback extends ResultCallback {
    final Online_ChatLayoutBaseFragment fragment;
    final long messageId;

    UploadResultCallback(Online_ChatLayoutBaseFragment frag, long id) {
        fragment = frag;
        messageId = id;
    }

    @Override
    public final void performAction(LoadResult result) {
        Handler refreshHandler = new UploadRefreshHandler(this);
        // A null result leaves the message untouched.
        if (result != null) {
            if (result.getStatus() == 1) {
                // The returned object is cast to String and replaces the attachment link, which
                // until now held the local path or URI.
                fragment.messProvider.setAttachmentLink(messageId, (String) result.getObject());

                AppConfig config = AppConfig.getInstance();
                String kickAction = config.getValue("kickAction", null);
                kickAction = kickAction + "_"
                        + config.getValue("appID", null);
                Intent myintent = new Intent(kickAction);
                myintent.putExtra("command", "SEND_MESSAGE");
                myintent.putExtra("msgID", messageId);

                fragment.mContext.sendBroadcast(myintent);
                // Kicked Push client to finish uploading by adding it to
                // sending queue
                Log.d("xxx", "Kicked Push client");

                // Polling starts only after the broadcast, so the status check covers the send of
                // the uploaded link.
                fragment.startCheckSendStatus(messageId);

            } else {
                fragment.messProvider.setMessageStatus(messageId, 3);
                refreshHandler.sendEmptyMessage(1);
            }
        }
    }
}
