/*
 * Dialog listener for the empty-comment prompt, where each of the four callbacks only calls
 * dismiss. The class is not final, so CommentDialogDismissListener extends it to reuse this
 * behavior.
 */
package cn.tormerio.shell.base.sqphoto_info;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 评论为空的提示框：点确定关闭
 */
class CommentDialogCloseListener implements DialogListener {
	final SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment;
	final CommonDialog dialog;

	CommentDialogCloseListener(SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogOneButton() {
		dialog.dismiss();
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.dismiss();
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.dismiss();
	}

	@Override
	public void callBack() {
		dialog.dismiss();
	}
}
