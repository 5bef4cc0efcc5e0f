/*
 * Opens the forum detail screen for one row of the my-forum list. On click it puts the row's topic
 * id, its section id and the my_forum string (under "name") into a Bundle, then pushes a new
 * LynxforumLayout1DetailFragment onto the fragment's navigation stack.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.lynxforum.LynxforumLayout1DetailFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class ForumItemClickListener implements android.view.View.OnClickListener {

	final MyForumAdapter	owner;
	/**
	 * Index into topicList, fixed at construction; if the list changes afterwards, a click opens
	 * whatever topic then sits at this index.
	 */
	final int				position;

	ForumItemClickListener(MyForumAdapter owner, int i) {
		this.owner = owner;
		position = i;
	}

	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		LynxforumLayout1DetailFragment lynxforumLayout1DetailFragment = new LynxforumLayout1DetailFragment();
		bundle.putString("id", owner.fragment.topicList.get(position).getId());
		bundle.putString("sectionId", owner.fragment.topicList.get(position).getSectionId());
		bundle.putString("name", owner.context.getResources().getString(R.string.my_forum));
		lynxforumLayout1DetailFragment.setArguments(bundle);
		owner.fragment.navigationFragment.pushNext(lynxforumLayout1DetailFragment, true);
	}

}
