/*
 * Search button handler. It takes the trimmed text from the search field into the fragment's
 * keyword, then either shows a prompt asking for a merchant or place name on empty input, or opens
 * the search result page with the keyword as argument mSearch.
 */
package cn.tormerio.shell.home_page.layout14;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class SearchClickListener implements View.OnClickListener {
	final Home_PageLayout14FragmentSearch fragment;
	SearchClickListener(Home_PageLayout14FragmentSearch fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.keyword = fragment.searchEdit.getText().toString().trim();
		// Whitespace-only input trims to empty and gets the toast.
		if (TextUtils.isEmpty(fragment.keyword)) {
			Toast.makeText(fragment.context, "请输入商家名字或地名!",
					Toast.LENGTH_SHORT).show();
		} else {
			Home_PageLayout14FragmentSearchResult fragment_search = new Home_PageLayout14FragmentSearchResult();
			Bundle b = new Bundle();
			b.putSerializable("mSearch", fragment.keyword);
			fragment_search.setArguments(b);
			fragment.pushNext(fragment_search, true);
		}
	}
}
