package cn.tormerio.shell.tabs.user_feedback.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class OperationFailDialogListener implements DialogListener {
    final User_FeedbackLayout1Fragment fragment;
    final CommonDialog dialog;

    OperationFailDialogListener(User_FeedbackLayout1Fragment fragment1, CommonDialog dialog1)
    {
        super();
        fragment = fragment1;
        dialog = dialog1;
    }

    @Override
    public final void DialogLeftBTOnClick()
    {
    }

    @Override
    public final void DialogOneButton()
    {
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
