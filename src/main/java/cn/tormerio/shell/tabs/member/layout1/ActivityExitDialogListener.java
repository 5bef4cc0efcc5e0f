/*
 * Dialog callbacks for the member activity's exit prompt: the left button closes the dialog and
 * then finishes the activity, the right button only closes the dialog, and the other two callbacks
 * do nothing.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.DialogListener;

final class ActivityExitDialogListener implements DialogListener {
    final MemberLayout1Activity activity;

    ActivityExitDialogListener(MemberLayout1Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void DialogLeftBTOnClick()
    {
        activity.appsDialogView.DialgCancel();
        activity.finish();
    }

    @Override
    public final void DialogOneButton()
    {
    }

    @Override
    public final void DialogRigtBTOnClick()
    {
        activity.appsDialogView.DialgCancel();
    }

    @Override
    public final void callBack()
    {
    }
}
