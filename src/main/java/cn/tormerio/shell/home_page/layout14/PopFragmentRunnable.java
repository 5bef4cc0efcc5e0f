/*
 * Runnable that pops one level off the city fragment's navigation stack when run.
 */
package cn.tormerio.shell.home_page.layout14;

final class PopFragmentRunnable implements Runnable {
    final Home_PageLayout14FragmentCity fragment;

    PopFragmentRunnable(Home_PageLayout14FragmentCity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
