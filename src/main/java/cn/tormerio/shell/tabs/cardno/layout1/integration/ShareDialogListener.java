/*
 * Share dialog listener: when an item is picked it closes the dialog, then passes the fragment's
 * InvitationCode to ShareTargets for the target that item stands for.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.shell.base.share.ShareItemsListener;
import cn.tormerio.shell.base.share.ShareTargets;

/** 邀请好友：把邀请码分享到所选的一项，第7项取消 */
final class ShareDialogListener extends ShareItemsListener {
	final CardNoLayout1FragmentCode fragment;

	ShareDialogListener(CardNoLayout1FragmentCode fragment, ShareItemsDialog dialog) {
		super(dialog);
		this.fragment = fragment;
	}

	@Override
	protected void share(int item) {
		dialog.DialgCancel();
		ShareTargets.share(fragment.getActivity(), item, fragment.InvitationCode, null);
	}
}
