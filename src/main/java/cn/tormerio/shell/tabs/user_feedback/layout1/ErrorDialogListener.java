/*
 * Dismisses the dialog the feedback fragment shows when handling a camera or gallery result
 * throws. Only the single-button callback acts.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class ErrorDialogListener implements DialogListener {
    final User_FeedbackLayout1Fragment fragment;
    final CommonDialog dialog;

    ErrorDialogListener(User_FeedbackLayout1Fragment fragment, CommonDialog dialog)
    {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick()
    {
    }

    @Override
    public final void DialogOneButton()
    {
        // Closes the dialog given to the constructor.
        dialog.DialgCancel();
    }

    @Override
    public final void DialogRigtBTOnClick()
    {
    }

    @Override
    public final void callBack()
    {
    }
}
