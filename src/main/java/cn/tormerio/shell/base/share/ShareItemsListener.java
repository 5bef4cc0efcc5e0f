/*
 * Base listener for the share dialog. Buttons 1 to 6 call the subclass's share with that number,
 * while button 7 and callBack both just dismiss the dialog. All click methods are final, so
 * subclasses supply only share.
 */
package cn.tormerio.shell.base.share;

import cn.tormerio.base.views.DialogItemsListener;
import cn.tormerio.base.views.ShareItemsDialog;

/**
 * 分享框：第1到6项交给share（见 ShareTargets），第7项取消
 */
public abstract class ShareItemsListener implements DialogItemsListener {
	protected final ShareItemsDialog dialog;

	protected ShareItemsListener(ShareItemsDialog dialog) {
		this.dialog = dialog;
	}

	/** 把分享内容和图片交给所选的一项 */
	protected abstract void share(int item);

	@Override
	public final void DialogItems1OnClick() {
		share(1);
	}

	@Override
	public final void DialogItems2OnClick() {
		share(2);
	}

	@Override
	public final void DialogItems3OnClick() {
		share(3);
	}

	@Override
	public final void DialogItems4OnClick() {
		share(4);
	}

	@Override
	public final void DialogItems5OnClick() {
		share(5);
	}

	@Override
	public final void DialogItems6OnClick() {
		share(6);
	}

	@Override
	public final void DialogItems7OnClick() {
		dialog.dismiss();
	}

	/**
	 * callBack also only dismisses, so any other dialog callback closes the dialog without
	 * sharing.
	 */
	@Override
	public final void callBack() {
		dialog.dismiss();
	}
}
