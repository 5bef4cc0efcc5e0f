/*
 * Dialog listener for another member's page that reuses the base behaviour, dismissing the dialog
 * on sure or cancel.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import cn.tormerio.base.views.CommonDialog;

/**
 * 别的会员主页上没有发表话题权限的提示框：确定或取消都关闭
 */
final class CommentDialogListener2 extends CommonDialogClickListener {

	CommentDialogListener2(CircleLayout1ShowOtherUserFragment fragment, CommonDialog dialog) {
		super(fragment, dialog);
	}
}
