/*
 * Closes the failure dialog that ImageCompressTask opens when its single button is pressed; the
 * left, right and callBack hooks do nothing, so no upload retry is started from here.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * ImageCompressTask里提交失败时弹出的dialog
 */
final class RetryDialogListener implements DialogListener {

    final ImageCompressTask task;
    final CommonDialog dialog;

    RetryDialogListener(ImageCompressTask task, CommonDialog dialog) {
        this.task = task;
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
