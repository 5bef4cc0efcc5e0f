/*
 * Single no-argument callback named for the moment a list's last item becomes visible.
 */
package cn.tormerio.base.views;

public interface LastItemVisibleListener
{

    public abstract void onLastItemVisible();
}
