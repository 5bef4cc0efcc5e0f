/*
 * Handles the search button by trimming the typed text into the fragment's keyword. An empty
 * keyword shows a toast; otherwise the search-results fragment opens with the keyword as its
 * "text" argument.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class SearchButtonListener implements View.OnClickListener {
    final Product_Level3Layout1SearchFragment fragment;

    SearchButtonListener(Product_Level3Layout1SearchFragment product_level3Layout1SearchFragment) {
        this.fragment = product_level3Layout1SearchFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.keyword = fragment.searchEditText.getText().toString().trim();

        // Input of only spaces trims to an empty string, so it gets the toast instead of a search.
        if (TextUtils.isEmpty(fragment.keyword)) {
            Toast.makeText(fragment.context, "请输入商家、分类或地址!", Toast.LENGTH_SHORT).show();
        } else {
            Product_Level3Layout1SearchListFragment searchListFragment = new Product_Level3Layout1SearchListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", fragment.keyword);
            searchListFragment.setArguments(bundle);
            // The results fragment reads this same "text" key in its onCreate.
            fragment.navigationFragment.pushNext(searchListFragment, true);
        }
    }
}
