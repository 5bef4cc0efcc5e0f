/*
 * Holds the name TextView of one category row, kept as that row's view tag, plus the adapter that
 * created it.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.widget.TextView;

final class CategoryViewHolder {
    final CategoryAdapter adapter;
    TextView categoryNameView;
    
    CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
