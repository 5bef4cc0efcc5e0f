/*
 * Shows forum entries saved in the local database, read through an ORMLite DAO, with pull refresh
 * and load-more turned off. onCreate builds the list, the adapter and the DAO. onCreateView binds
 * the list view to that adapter. onResume reloads the data each time the page returns, switching
 * between the list and an empty view, and the delete listener calls initData again after removing
 * an entry.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Member_layout1Fragment_CollectMyForum extends
		AppsNormalFragment {
	private View rootView;
	private AppsEmptyView emptyView;
	private AppsRefreshListView listView;
	CollectForumAdapter adapter;
	private Context context;
	ArrayList<ForumListDetail> forumList;
	AppDatabaseHelper dbHelper;
	/**
	 * Set in onCreate; stays null if the database helper throws SQLException there.
	 */
	Dao<ForumListDetail, Integer> forumDao = null;

	

	public void initData() {
		try {
			// Clearing first keeps the in-memory list equal to the table contents instead of
			// appending a second copy on every resume.
			forumList.clear();
			List<ForumListDetail> list = (ArrayList<ForumListDetail>) forumDao.queryForAll();
			if (list != null && list.size() > 0) {
				forumList.addAll(list);
			}
			// Visibility follows the reloaded count: zero rows hide the list and show the empty
			// view, and adapter.setCount is only called when at least one row exists.
			if (forumList!=null&&forumList.size() > 0) {
				adapter.setCount(forumList);
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void initView(View view) {
		emptyView=(AppsEmptyView)view.findViewById(R.id.collect_forum_emptyview);
		listView=(AppsRefreshListView)view.findViewById(R.id.myforum_colctlistView);
		// The adapter already exists because onCreate runs before onCreateView in the fragment
		// lifecycle.
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		forumList=new ArrayList<ForumListDetail>();
		adapter = new CollectForumAdapter(this, forumList, context);
		dbHelper = new AppDatabaseHelper(context);
		try {
			forumDao = dbHelper
					.getForumDetailCommentDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_member_layout1_collectmyforum_view,
					container, false);
		initView(rootView);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.from_collect));
		// Reloading on each resume shows any database change made while the page was hidden,
		// including deletions from this page.
		initData();
	}
}
