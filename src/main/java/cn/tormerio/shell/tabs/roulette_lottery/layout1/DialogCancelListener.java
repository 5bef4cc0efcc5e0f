/*
 * Calls DialgCancel on its CommonDialog when either the single-button event or the callBack event
 * fires. It keeps the fragment and dialog it was built with, and its left and right button
 * handlers have empty bodies.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 
 * <b>功能描述：</b>弹出框点击事件的处理类，点击单按钮或回调时移除弹出框<br>
 */

final class DialogCancelListener implements DialogListener {

    final Roulette_LotteryLayout1Fragment fragment;
    final CommonDialog dialog;

    /**
     * 
     * <b>方法描述：</b> 构造函数
     * 
     * @param fragment
     * @param dialog
     */
    DialogCancelListener(Roulette_LotteryLayout1Fragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick() {

    }

    @Override
    public final void DialogOneButton() {

        // This is the same call that callBack makes, so a single-button press and a callback end
        // the dialog the same way.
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
