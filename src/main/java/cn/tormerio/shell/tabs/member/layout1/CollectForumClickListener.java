/*
 * Opens the detail screen for a saved entry. It builds arguments from the entry at the stored
 * position in the fragment's forumList, adds a "from collect" label and type "1", and pushes the
 * new detail fragment onto the fragment's navigation stack.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.lynxforum.LynxforumLayout1DetailFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class CollectForumClickListener implements android.view.View.OnClickListener
{

    final CollectForumAdapter adapter;
    /**
     * Position captured when the row was bound; it is used directly as an index into the
     * fragment's forumList.
     */
    final int position;

    CollectForumClickListener(CollectForumAdapter adapter, int i)
    {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        Bundle bundle = new Bundle();
        LynxforumLayout1DetailFragment detail = new LynxforumLayout1DetailFragment();
        bundle.putString("id", adapter.fragment.forumList.get(position).getId());
        bundle.putString("sectionId", adapter.fragment.forumList.get(position).getSectionId());
        bundle.putString("name", adapter.context.getResources().getString(R.string.from_collect));
        bundle.putString("type", "1");
        detail.setArguments(bundle);
        adapter.fragment.navigationFragment.pushNext(detail, true);
    }
}
