/*
 * Enables the fragment's startButton and then calls DialgCancel on the SingleButtonDialog. It does
 * both steps, in that order, for the single-button event and for callBack alike. The left and
 * right button handlers do nothing.
 */
package cn.tormerio.shell.tabs.roulette_lottery.layout1;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.views.SingleButtonDialog;

/**
 * 
 * <b>功能描述：</b>点击弹出框单按钮或回调时的事件处理类：<br>
 * 重新启用开始按钮，并移除弹出框<br>
 */
final class EnableButtonDismissListener implements DialogListener {

    final Roulette_LotteryLayout1Fragment fragment;
    final SingleButtonDialog dialog;

    /**
     * 
     * <b>方法描述：</b> 构造函数
     * 
     * @param fragment
     * @param dialog
     */
    EnableButtonDismissListener(Roulette_LotteryLayout1Fragment fragment, SingleButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick() {

    }

    @Override
    public final void DialogOneButton() {
        // startButton is read directly from the fragment, so that field must be set before the
        // dialog reports an event, or this line throws a NullPointerException.
        fragment.startButton.setEnabled(true);
        dialog.DialgCancel();
    }

    @Override
    public final void DialogRigtBTOnClick() {

    }

    @Override
    public final void callBack() {
        // These are the same two steps in the same order as the single button, so a callback
        // leaves startButton enabled just as a button press does.
        fragment.startButton.setEnabled(true);
        dialog.DialgCancel();
    }
}
