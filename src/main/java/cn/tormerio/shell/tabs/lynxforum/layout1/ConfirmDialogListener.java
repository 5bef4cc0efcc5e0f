/*
 * Handles dialogs the same way as AlertDialogListener: of the four DialogListener callbacks only
 * DialogOneButton acts, closing the dialog it was built with, so a left or right button press
 * leaves the dialog showing.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class ConfirmDialogListener implements DialogListener {
    final LynxforumLayout1ListFragment fragment;
    final CommonDialog dialog;

    ConfirmDialogListener(LynxforumLayout1ListFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick() {
    }

    @Override
    public final void DialogOneButton() {
        dialog.DialgCancel();
    }

    @Override
    public final void DialogRigtBTOnClick() {
    }

    @Override
    public final void callBack() {
    }
}
