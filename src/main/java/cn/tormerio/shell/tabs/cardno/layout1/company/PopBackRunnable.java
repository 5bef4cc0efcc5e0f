/*
 * Runnable that pops the location fragment off its navigation stack when run, going back to the
 * previous page.
 */
package cn.tormerio.shell.tabs.cardno.layout1.company;

/** 选好城市后返回分店列表 */
final class PopBackRunnable implements Runnable {
	final CardNoLayout1CompanyLocationFragment fragment;

	PopBackRunnable(CardNoLayout1CompanyLocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.navigationFragment.pop();
	}
}
