package cn.tormerio.shell.tabs.cardno.layout1.integration;

import cn.tormerio.base.views.DialogItemsListener;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.shell.base.share.ShareTargets;

/** 邀请好友：把邀请码分享到所选的一项，第7项取消 */
final class ShareDialogListener implements DialogItemsListener {
	final CardNoLayout1FragmentCode fragment;
	final ShareItemsDialog dialog;

	ShareDialogListener(CardNoLayout1FragmentCode fragment, ShareItemsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	private void share(int item) {
		dialog.DialgCancel();
		ShareTargets.share(fragment.getActivity(), item, fragment.InvitationCode, null);
	}

	public final void DialogItems1OnClick() {
		share(1);
	}

	public final void DialogItems2OnClick() {
		share(2);
	}

	public final void DialogItems3OnClick() {
		share(3);
	}

	public final void DialogItems4OnClick() {
		share(4);
	}

	public final void DialogItems5OnClick() {
		share(5);
	}

	public final void DialogItems6OnClick() {
		share(6);
	}

	public final void DialogItems7OnClick() {
		dialog.DialgCancel();
	}

	public final void callBack() {
		dialog.DialgCancel();
	}
}
