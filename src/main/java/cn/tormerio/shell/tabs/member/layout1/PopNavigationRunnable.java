/*
 * When run, pops the change-password fragment's navigation stack once, going back to the previous
 * screen.
 */
package cn.tormerio.shell.tabs.member.layout1;

/** 返回上一页 */
final class PopNavigationRunnable implements Runnable {
	final MemberLayout1Fragment_ChangePassword	fragment;

	PopNavigationRunnable(MemberLayout1Fragment_ChangePassword fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		fragment.navigationFragment.pop();
	}
}
