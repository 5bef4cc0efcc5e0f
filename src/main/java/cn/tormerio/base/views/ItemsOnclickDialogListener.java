/*
 * Adapts item dialog callbacks to an InterfaceSetItemOnclickDialog: the first item goes to
 * setOnItems1Click and the second to setOnItems2Click. Back presses are dropped.
 */
package cn.tormerio.base.views;

/**
 * @ClassName: ItemsOnclickDialogListener
 * @Description: 把选项对话框的点击转给两个选项的监听
 */
final class ItemsOnclickDialogListener implements ItemsDialogListener {
	final InterfaceSetItemOnclickDialog listener;

	ItemsOnclickDialogListener(InterfaceSetItemOnclickDialog listener) {
		this.listener = listener;
	}

	@Override
	public void DialogItems1OnClick() {
		listener.setOnItems1Click();
	}

	@Override
	public void DialogItems2OnClick() {
		listener.setOnItems2Click();
	}

	@Override
	public void callBack() {
	}
}
