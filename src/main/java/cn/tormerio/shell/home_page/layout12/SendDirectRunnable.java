package cn.tormerio.shell.home_page.layout12;

import cn.tormerio.base.AppsMoreFragment;

final class SendDirectRunnable implements Runnable {
    final Home_PageLayout12Fragment fragment;
    final String key;
    final boolean flag;

    SendDirectRunnable(Home_PageLayout12Fragment fragment, String s, boolean flag) {
        this.fragment = fragment;
        this.key = s;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ((AppsMoreFragment) fragment.moreFragment).sendDirect(key, flag);
    }
}
