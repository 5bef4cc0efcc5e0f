package cn.tormerio.shell.home_page.layout12;

final class PopToRootSendRunnable implements Runnable {
    final Home_PageLayout12FragmentActivity activity;
    final Home_PageLayout12Fragment fragment;
    final String key;
    final int index;

    PopToRootSendRunnable(Home_PageLayout12FragmentActivity activity,
                          Home_PageLayout12Fragment fragment, String s,int i) {
        this.activity = activity;
        this.fragment = fragment;
        this.key = s;
        this.index = i;
    }

    @Override
    public final void run() {
        activity.rootFragment
                .popToRoot();
        fragment.sendDirect(key, index, true);
    }
}
