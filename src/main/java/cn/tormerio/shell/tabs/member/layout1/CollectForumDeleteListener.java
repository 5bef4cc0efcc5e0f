/*
 * Handles the delete confirmation for a saved entry. The left button removes the long-pressed
 * entry from the database and from the fragment's list, then reloads. Every callback, the left one
 * included, closes the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class CollectForumDeleteListener
    implements DialogListener
{

    final CollectForumLongClickListener longClickListener;
    final CommonDialog dialog;

    CollectForumDeleteListener(CollectForumLongClickListener longClickListener, CommonDialog dialog)
    {
        this.longClickListener = longClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick()
    {
        try
        {
            // The database row is deleted before the list entry is removed, so both steps still
            // find the entry at the same position; any failure is printed and the dialog still
            // closes.
            longClickListener.adapter.fragment.forumDao.delete(longClickListener.adapter.fragment.forumList.get(longClickListener.position));
            longClickListener.adapter.fragment.forumList.remove(longClickListener.adapter.fragment.forumList.get(longClickListener.position));
            // initData re-queries the whole table, rebuilds forumList and switches between the
            // list and the empty view.
            longClickListener.adapter.fragment.initData();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        dialog.DialgCancel();
    }

    @Override
    public final void DialogOneButton()
    {
        dialog.DialgCancel();
    }

    @Override
    public final void DialogRigtBTOnClick()
    {
        dialog.DialgCancel();
    }

    @Override
    public final void callBack()
    {
        dialog.DialgCancel();
    }
}
