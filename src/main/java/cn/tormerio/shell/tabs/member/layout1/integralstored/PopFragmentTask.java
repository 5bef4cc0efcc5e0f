/*
 * Delayed task that pops the current screen off the recharge fragment's navigation stack, reached
 * through the success listener.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

final class PopFragmentTask implements Runnable {
	/**所属的listener*/
	final SuccessDialogListener parent;

	PopFragmentTask(SuccessDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.outer.fragment.navigationFragment.pop();
	}
}
