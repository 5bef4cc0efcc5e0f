/*
 * Adapts item dialog callbacks to a sure/cancel listener: the first item calls onSure and the
 * second calls onCancle. Back presses are dropped.
 */
package cn.tormerio.base.views;

/**
 * @ClassName: ItemsSureCancelListener
 * @Description: 把选项对话框的点击转给确定/取消监听
 */
final class ItemsSureCancelListener implements ItemsDialogListener {
	final ItemsDialog.DialogItemsBtClickinterface listener;

	ItemsSureCancelListener(ItemsDialog.DialogItemsBtClickinterface listener) {
		this.listener = listener;
	}

	@Override
	public void DialogItems1OnClick() {
		listener.onSure();
	}

	@Override
	public void DialogItems2OnClick() {
		listener.onCancle();
	}

	@Override
	public void callBack() {
	}
}
