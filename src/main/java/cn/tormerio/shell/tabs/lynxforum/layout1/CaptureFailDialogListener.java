/*
 * Handles the one-button notice shown when taking or picking a photo fails: its single button and
 * the back key both close the dialog, and the two-button callbacks do nothing.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 拍照失败、选取图片出错的提示框，点击确定关闭
 */
final class CaptureFailDialogListener implements DialogListener {

    final LynxforumLayout1ListFragment fragment;
    final CommonDialog dialog;

    CaptureFailDialogListener(LynxforumLayout1ListFragment fragment, CommonDialog dialog) {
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
        dialog.DialgCancel();
    }
}
