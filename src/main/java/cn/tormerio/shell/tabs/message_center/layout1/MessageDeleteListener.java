/*
 * Handles the buttons of the delete-confirmation dialog that the message detail screen opens. The
 * left button, labelled confirm by the fragment, deletes the shown message through the fragment's
 * messageManager, pops the navigation stack and closes the dialog. The right button only closes
 * the dialog. The other callbacks do nothing. It reads the fragment's package-visible fields
 * message, messageManager and navigationFragment, so it has to stay in the same package.
 */
package cn.tormerio.shell.tabs.message_center.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class MessageDeleteListener implements DialogListener {

	final Message_CenterLayout1FragmentDetail fragment;

	final CommonDialog dialog;

	MessageDeleteListener(Message_CenterLayout1FragmentDetail fragment, CommonDialog commonDialog) {
		this.fragment = fragment;
		this.dialog = commonDialog;
	}

	@Override
	public final void DialogOneButton() {}

	@Override
	public final void DialogLeftBTOnClick() {
		try {
			// Any failure here is only printed, including a null messageManager left over from a
			// failed construction, and the screen still pops afterwards.
			this.fragment.messageManager.deleteMessageById(this.fragment.message.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The fragment is popped before the dialog is cancelled, so the user leaves the detail
		// screen even when the delete failed.
		this.fragment.navigationFragment.pop();
        this.dialog.DialgCancel();
	}


	@Override
	public final void DialogRigtBTOnClick() {
        this.dialog.DialgCancel();
	}
	@Override
	public final void callBack() {}

}
