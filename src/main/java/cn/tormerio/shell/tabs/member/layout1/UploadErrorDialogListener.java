/*
 * Handles the single-button error dialog shown by UploadImageTask: DialogOneButton closes the
 * dialog and the other three callbacks do nothing.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class UploadErrorDialogListener
    implements DialogListener
{

    final UploadImageTask task;
    final CommonDialog dialog;

    UploadErrorDialogListener(UploadImageTask task, CommonDialog dialog)
    {
        this.task = task;
        this.dialog = dialog;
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
