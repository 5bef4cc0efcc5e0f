/*
 * Handles taps on the third cell of grid row position, selecting flat item position*4+2 only when
 * the row has three entries and entry 2 is non-null.
 */
package cn.tormerio.shell.home_page.layout23;

import android.view.View;

final class Cell3ClickListener implements View.OnClickListener {
	final HomePage23Adapter adapter;
	final int position;

	Cell3ClickListener(HomePage23Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.items.get(position).getmArrayList().size() >= 3 && adapter.items.get(position).getmArrayList().get(2) != null) {
			// For example, row 2 selects item 10.
			adapter.fragment.select(position * 4 + 2);
		}
	}
}
