/*
 * Base dialog listener whose sure and cancel buttons both just dismiss the held dialog; subclasses
 * inherit this unchanged.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.views.CommonDialog;

/**
 * 圈子的提示框（没有发表话题的权限、上传失败）：确定或取消都关闭
 */
class CommonDialogClickListener implements CommonDialog.DialogBtClickinterface {
	final AppsFragment fragment;
	final CommonDialog dialog;

	CommonDialogClickListener(AppsFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onSure() {
		dialog.dismiss();
	}

	@Override
	public void onCancle() {
		dialog.dismiss();
	}
}
