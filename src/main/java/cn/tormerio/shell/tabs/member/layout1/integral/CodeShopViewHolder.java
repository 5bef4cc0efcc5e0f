/*
 * Caches one coupon row's picture, title, score and button views, so a reused row needs no further
 * view lookups.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.widget.ImageView;
import android.widget.TextView;

final class CodeShopViewHolder {
	ImageView picture;
	TextView nameView;
	TextView changeView;
	TextView codeView;
	final CodeShopAdapter adapter;
	CodeShopViewHolder(CodeShopAdapter codeShopAdapter){
		adapter=codeShopAdapter;
	}
	TextView changeButton;
}
