package cn.tormerio.shell.base.sqphoto_info;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 拍照失败的提示框：点确定关闭
 */
final class CommentDialogDismissListener implements DialogListener {
	final SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment;
	final CommonDialog dialog;

	CommentDialogDismissListener(SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment, CommonDialog dialog) {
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
