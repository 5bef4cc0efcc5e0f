package cn.tormerio.base.views;

/**
 * @ClassName: ItemsDialogListener
 * @Description: 选项对话框的点击监听
 */
public interface ItemsDialogListener {

	/** 第一项的点击 */
	public void DialogItems1OnClick();

	/** 第二项的点击 */
	public void DialogItems2OnClick();

	/** 点击Back键 */
	public void callBack();
}
