/*
 * Ties a SingleButtonDialog to the fragment so that the fragment's startButton becomes enabled
 * again. The single button cancels the dialog and then enables startButton. callBack only enables
 * it and does not cancel the dialog.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout1;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.views.SingleButtonDialog;

/**
 * 
 * <b>功能描述：</b>点击单按钮后移除弹出框并重新启用开始按钮；回调时只重新启用开始按钮<br>
 */
final class EnableButtonAfterDismissListener implements DialogListener {

    final Roulette_LotteryLayout1Fragment fragment;
    final SingleButtonDialog dialog;

    /**
     * 
     * <b>方法描述：</b> 构造函数
     * 
     * @param fragment
     * @param dialog
     */
    EnableButtonAfterDismissListener(Roulette_LotteryLayout1Fragment fragment, SingleButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick() {

    }

    @Override
    public final void DialogOneButton() {

        dialog.DialgCancel();
        // startButton is enabled after the cancel call. callBack below re-enables startButton
        // without this cancel call.
        fragment.startButton.setEnabled(true);

    }

    @Override
    public final void DialogRigtBTOnClick() {

    }

    @Override
    public final void callBack() {
        fragment.startButton.setEnabled(true);
    }
}
