/*
 * Broadcast receiver that copies the boolean "update" extra into the fragment's needsRefresh flag,
 * but only for the action LynxforumLayout1DetailFragment.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DetailUpdateReceiver extends BroadcastReceiver {
    
    final LynxforumLayout1ListFragment fragment;

    DetailUpdateReceiver(LynxforumLayout1ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("LynxforumLayout1DetailFragment")){
            // A missing extra yields false, which clears any earlier pending refresh.
            fragment.needsRefresh = intent.getBooleanExtra("update", false);
        }
    }

}
