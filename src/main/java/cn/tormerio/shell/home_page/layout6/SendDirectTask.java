package cn.tormerio.shell.home_page.layout6;

import cn.tormerio.base.AppsMoreFragment;

final class SendDirectTask implements Runnable {

	final Home_PageLayout6Fragment fragment;

	final String text;

	final boolean flag;

	SendDirectTask(Home_PageLayout6Fragment f, String text, boolean flag) {
		this.fragment = f;

		this.text = text;
		this.flag = flag;
	}

	@Override
	public final void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(text, flag);

	}

}
