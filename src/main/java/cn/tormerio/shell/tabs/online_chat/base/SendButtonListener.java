/*
 * Turns a click on the send button into an outgoing text message: it stores the typed text as a
 * new message with status 2, asks another component by broadcast to send it, clears the input and
 * starts polling for the send result.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.content.Intent;
import android.view.View;

import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.base.utilities.CommonUtils;

import com.app.util.AppConfig;

import java.util.Calendar;

/**
 * Listener for the send button
 *
 */
final class SendButtonListener implements View.OnClickListener {
    final Online_ChatLayoutBaseFragment fragment;

    SendButtonListener(Online_ChatLayoutBaseFragment chatFrag) {
        fragment = chatFrag;
    }

    @Override
    public final void onClick(View view) {

        CommonUtils.hideKeyboard(fragment.getActivity(), fragment.msgField.getWindowToken());

        CommonUtils.hideKeyboard(fragment.getActivity(), fragment.msgField.getWindowToken());

        String msg = fragment.msgField.getText().toString();

        // Empty input is ignored, so nothing is stored or broadcast.
        if (msg != null && msg.length() > 0) {
            AppMessage message = new AppMessage();            
            AppConfig config = AppConfig.getInstance();
            Calendar calendar = Calendar.getInstance();

            message.setBody(msg);
            message.setIncoming(false);
            message.setTabID(fragment.getCustomizeTabID());
            message.setStatus(2);

            message.setSendDate(calendar.getTimeInMillis());
            message.setAppID(config.getValue("appID", null));

            long msgID = fragment.messProvider.addMessage(message);

            fragment.listAdapter.notifyDataSetChanged();

            // The broadcast action joins the configured kickAction and appID with an underscore,
            // so "k" and "42" give "k_42"; the receiver finds the stored message by the msgID
            // extra.
            String kickAction = config.getValue("kickAction", null);
            kickAction = kickAction + "_" + config.getValue("appID", null);
            Intent myintent = new Intent(kickAction);
            myintent.putExtra("command", "SEND_MESSAGE");
            myintent.putExtra("msgID", msgID);

            fragment.getActivity().sendBroadcast(myintent);

            fragment.msgField.setText(null);

            fragment.scrollMyListViewToBottom();

            // Starts SendStatusThread, which later sets the message to status 1 or 3 and refreshes
            // the list.
            fragment.startCheckSendStatus(msgID);

        }
    }
}
