/*
 * Two-method callback for the item dialog. ItemsOnclickDialogListener routes the first item to
 * setOnItems1Click and the second to setOnItems2Click.
 */
package cn.tormerio.base.views;

/**
 * @ClassName: InterfaceSetItemOnclickDialog
 * @Description: 选项对话框两个选项的点击监听
 */
public interface InterfaceSetItemOnclickDialog {

	public void setOnItems1Click();

	public void setOnItems2Click();
}
