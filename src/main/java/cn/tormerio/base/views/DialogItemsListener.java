/*
 * Callback interface with seven numbered item-click methods and a separate callBack method. None
 * of them takes arguments or returns a value.
 */
package cn.tormerio.base.views;

/**
 * @ClassName: DialogItemsListener
 * @Description:Dialog Items 监听
 */
public interface DialogItemsListener {
	
	public void DialogItems1OnClick();

	public void DialogItems2OnClick();

	public void DialogItems3OnClick();

	public void DialogItems4OnClick();

	public void DialogItems5OnClick();

	public void DialogItems6OnClick();

	public void DialogItems7OnClick();
	
	public void callBack();
}
