/*
 * On receiving its broadcast, clears the global loginRedirectPending flag and finishes the login
 * activity it was created for.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.tormerio.base.utilities.AppsUtils;

final class LogoutReceiver extends BroadcastReceiver
{

    final MemberLayout1LoginActivity activity;

    LogoutReceiver(MemberLayout1LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        AppsUtils.loginRedirectPending = false;
        activity.finish();
    }
}
