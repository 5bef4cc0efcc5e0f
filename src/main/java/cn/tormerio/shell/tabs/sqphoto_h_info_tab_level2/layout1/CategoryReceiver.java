/*
 * Handles two kinds of broadcast for the fragment. One whose action matches the stored action sets
 * the search keyword. Any other is read for a category code in its "code" extra, which switches
 * the fragment's category and looks up that category's index in the category list.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

final class CategoryReceiver extends BroadcastReceiver {

	final SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment;
	
	final String action;
	
	CategoryReceiver(SQPhoto_H_Info_Tab_Level2Layout1Fragment layout1Fragment, String action) {
		fragment = layout1Fragment;
		this.action = action;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(this.action)) {
			String keyWord = intent.getStringExtra("keyword");
			fragment.searchKey = keyWord;
		} else {
			Bundle bundle = intent.getExtras();
			String categoryId = bundle.getString("code");
			// An empty code always counts as a change, so it resets the category and calls
			// onCategoryChanged even when the stored id is already empty.
			if (TextUtils.isEmpty(categoryId) || !categoryId.equals(fragment.categoryId)) {
				fragment.categoryId = categoryId;
				fragment.onCategoryChanged();
				
				// If no category code matches, categoryIndex keeps its previous value.
				for (int i = 0; i < fragment.categoryList.size(); i++) {
					if (fragment.categoryList.get(i).getCode().equals(fragment.categoryId)) {
						fragment.categoryIndex = i;
						break;
					}
				}
			}
		}
	}
}
