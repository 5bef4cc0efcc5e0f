/*
 * Reuses the close behavior for the photo failure prompt, so every button dismisses the dialog.
 */
package cn.tormerio.shell.base.sqphoto_info;

import cn.tormerio.base.views.CommonDialog;

/**
 * 拍照失败的提示框：点确定关闭
 */
final class CommentDialogDismissListener extends CommentDialogCloseListener {
	CommentDialogDismissListener(SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment, CommonDialog dialog) {
		super(fragment, dialog);
	}
}
