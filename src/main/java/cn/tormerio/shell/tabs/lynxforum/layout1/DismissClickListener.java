/*
 * Platform dialog button handler that dismisses the dialog passed to onClick, whichever button was
 * pressed.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final LynxforumLayout1ListFragment fragment;

    DismissClickListener(LynxforumLayout1ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
        dialoginterface.dismiss();
    }
}
