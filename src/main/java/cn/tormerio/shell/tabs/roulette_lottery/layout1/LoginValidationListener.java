/*
 * Drives a PhoneInputDialog. The left button submits only when isValid returns true: it first
 * cancels the dialog, then passes the dialog's user name and phone number to the fragment's
 * submitDrawRecord. Every other event cancels the dialog and has the fragment run callDialog
 * again.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout1;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.views.PhoneInputDialog;

/**
 * 
 * <b>功能描述：</b>姓名和手机号输入弹出框的事件处理类：校验通过后提交，<br>
 * 其他按钮或回调时移除弹出框并重新调用 callDialog<br>
 */
final class LoginValidationListener implements DialogListener {

    final Roulette_LotteryLayout1Fragment fragment;
    final PhoneInputDialog dialog;

    /**
     * 
     * <b>方法描述：</b> 构造函数
     * 
     * @param fragment
     * @param dialog
     */
    LoginValidationListener(Roulette_LotteryLayout1Fragment fragment, PhoneInputDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick() {
        // When isValid returns false, no call is made, so the dialog is neither cancelled nor
        // submitted.
        if (dialog.isValid()) {
            dialog.DialgCancel();
            // The name and phone number are read after DialgCancel, so they come from the dialog
            // object after it has been cancelled.
            fragment.submitDrawRecord(dialog.getUserName(), dialog.getPhoneNumber());
        }
    }

    @Override
    public final void DialogOneButton() {
        dialog.DialgCancel();
        fragment.callDialog();

    }

    @Override
    public final void DialogRigtBTOnClick() {
        dialog.DialgCancel();
        fragment.callDialog();

    }

    @Override
    public final void callBack() {
        dialog.DialgCancel();
        fragment.callDialog();
    }

}
