/*
 * Holds the three row text views of MoneyRecordAdapter so recycled rows skip repeated lookups.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import android.widget.TextView;

final class ViewHolder {
	/**所属的adapter*/
	final MoneyRecordAdapter adapter;
	TextView numText, timeText, titleText;

	ViewHolder(MoneyRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
