package cn.tormerio.shell.tabs.member.layout1.integral;

import android.content.Intent;

import cn.tormerio.base.views.DialogItemsListener;
import cn.tormerio.base.views.ShareItemsDialog;

/** 邀请好友：把邀请码交给系统的分享 */
final class ShareDialogListener implements DialogItemsListener {
	final MemberLayout1FragmentCode fragment;
	final ShareItemsDialog dialog;

	ShareDialogListener(MemberLayout1FragmentCode fragment, ShareItemsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	private void share() {
		dialog.DialgCancel();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, fragment.invitationCode);
		fragment.context.startActivity(Intent.createChooser(intent, null));
	}

	public final void DialogItems1OnClick() {
		share();
	}

	public final void DialogItems2OnClick() {
		share();
	}

	public final void DialogItems3OnClick() {
		share();
	}

	public final void DialogItems4OnClick() {
		share();
	}

	public final void DialogItems5OnClick() {
		share();
	}

	public final void DialogItems6OnClick() {
		share();
	}

	public final void DialogItems7OnClick() {
		share();
	}

	public final void callBack() {
		dialog.DialgCancel();
	}
}
