/*
 * Handles taps on the second cell of grid row position, selecting flat item position*4+1 only when
 * the row has two entries and entry 1 is non-null.
 */
package cn.tormerio.shell.home_page.layout23;

import android.view.View;

final class Cell2ClickListener implements View.OnClickListener {
	final HomePage23Adapter adapter;
	final int position;

	Cell2ClickListener(HomePage23Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		if (adapter.items.get(position).getmArrayList().size() >= 2 && adapter.items.get(position).getmArrayList().get(1) != null) {
			// For example, row 2 selects item 9.
			adapter.fragment.select(position * 4 + 1);
		}
	}
}
