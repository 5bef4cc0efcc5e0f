/*
 * Dialog listener for the image-pick error prompt. Each of its four callbacks calls DialgCancel
 * and does nothing else, so any button press simply closes the prompt.
 */
package cn.tormerio.shell.base.sqphoto_info;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 选图出错的提示框：点确定关闭
 */
final class CommentDialogCancelListener implements DialogListener {
	final SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment;
	final CommonDialog dialog;

	CommentDialogCancelListener(SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
	}
}
