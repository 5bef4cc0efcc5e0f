/*
 * When run, pops the search fragment off its navigation stack, returning to the previous screen.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

final class SearchBackRunnable implements Runnable{
	final MemberLayout1FragmentCodeShopSearch search;
	SearchBackRunnable(MemberLayout1FragmentCodeShopSearch search){
		this.search=search;
	}
	@Override
	public final void run() {
		search.navigationFragment.pop();	
	}
}
