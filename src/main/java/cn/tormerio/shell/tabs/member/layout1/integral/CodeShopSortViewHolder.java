/*
 * Holds the name label of one sort row, tagged onto that row's view for reuse.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.widget.TextView;

final class CodeShopSortViewHolder {
	TextView sortName;
	final CodeShopSortAdapter adapter;
	CodeShopSortViewHolder(CodeShopSortAdapter shopSortAdapter){
		adapter=shopSortAdapter;
	}
}
