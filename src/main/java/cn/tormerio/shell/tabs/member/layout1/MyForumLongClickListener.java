/*
 * A long press on one of the member's topics shows a two-button delete confirmation; the dialog's
 * buttons go to a DeleteDialogListener that is given this listener, and so its adapter and
 * position, plus the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class MyForumLongClickListener
    implements android.view.View.OnLongClickListener
{

    final MyForumAdapter adapter;
    final int position;

    MyForumLongClickListener(MyForumAdapter adapter, int i)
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
        dialog.setDialogBtClickinterfaceListen(new DeleteDialogListener(this, dialog));
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
