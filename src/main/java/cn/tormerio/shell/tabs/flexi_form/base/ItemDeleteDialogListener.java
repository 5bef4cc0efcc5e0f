/*
 * Handles the buttons of the delete confirmation dialog for one message row. The left button asks
 * the fragment to remove the entry at the captured position, animating the long-pressed row, and
 * then closes the dialog. The right button only closes the dialog, and the middle button and the
 * callback do nothing.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

//////////////////////////////////////////////////
// 类功能：删除框按钮监听
//////////////////////////////////////////////////
final class ItemDeleteDialogListener implements DialogListener
{
	/** 删除消息的位置 */
	final int position;
	
	/** 自定义对话框 */
	final CommonDialog dialog;
	
	/** 灵活表单的Fragment */
	final Flexi_Form_BaseShowFlexiForm_Fragment fragment;

	/**
	 * The position is fixed when the listener is built, so the list must not change between
	 * opening the dialog and pressing the left button.
	 */
	ItemDeleteDialogListener(Flexi_Form_BaseShowFlexiForm_Fragment fragment,int position,CommonDialog dialog)
	{
		this.fragment = fragment;
		this.position = position;
		this.dialog = dialog;
	}
	
	//////////////////////////////////////////////////
	// 左侧按钮事件：删除
	//////////////////////////////////////////////////
	@Override
	public void DialogLeftBTOnClick() {
		// 删除
		Flexi_Form_BaseShowFlexiForm_Fragment.removeItemWithAnimation(fragment, position, fragment.longClickedView);
		
		// 隐藏对话框
		dialog.DialgCancel();
	}

	//////////////////////////////////////////////////
	// 中间按钮事件：无
	//////////////////////////////////////////////////
	@Override
	public void DialogOneButton() {}

	//////////////////////////////////////////////////
	// 右侧按钮事件：隐藏对话框
	//////////////////////////////////////////////////
	@Override
	public void DialogRigtBTOnClick() {
		// 隐藏对话框
		dialog.DialgCancel();
	}

	//////////////////////////////////////////////////
	// 回调事件：无
	//////////////////////////////////////////////////
	@Override
	public void callBack() {}
}
