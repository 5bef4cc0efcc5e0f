/*
 * Calls DialgCancel on the given SingleButtonDialog when its single button is pressed. The left,
 * right and callBack handlers have empty bodies, so only that button cancels the dialog through
 * this listener.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout1;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.views.SingleButtonDialog;

/**
 * 
 * <b>功能描述：</b>简单的处理点击单按钮弹出框的事件用于关闭弹出框<br>
 */

final class SimpleDismissListener implements DialogListener {

    final Roulette_LotteryLayout1Fragment fragment;
    final SingleButtonDialog dialog;

    /**
     * 
     * <b>方法描述：</b> 构造函数
     * 
     * @param fragment
     * @param dialog
     */
    SimpleDismissListener(Roulette_LotteryLayout1Fragment fragment, SingleButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick() {

    }

    @Override
    public final void DialogOneButton() {

        // No fragment method is called here, so startButton and the rest of the fragment's state
        // are left as they were.
        dialog.DialgCancel();
    }

    @Override
    public final void DialogRigtBTOnClick() {

    }

    @Override
    public final void callBack() {

    }
}
