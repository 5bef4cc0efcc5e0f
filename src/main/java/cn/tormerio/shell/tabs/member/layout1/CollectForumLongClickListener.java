/*
 * A long press on a saved entry shows a two-button confirmation dialog; its buttons go to a
 * CollectForumDeleteListener that holds this listener, and through it the adapter and position,
 * plus the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class CollectForumLongClickListener
    implements android.view.View.OnLongClickListener
{

    final CollectForumAdapter adapter;
    final int position;

    CollectForumLongClickListener(CollectForumAdapter adapter, int i)
    {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        CommonDialog dialog = new CommonDialog(adapter.context, 2);
        dialog.show();
        dialog.setDialogMessage(R.string.is_delete);
        dialog.setDialogLeftButText(R.string.sure);
        dialog.setDialogRightButText(R.string.quit);
        dialog.setDialogBtClickinterfaceListen(new CollectForumDeleteListener(this, dialog));
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
