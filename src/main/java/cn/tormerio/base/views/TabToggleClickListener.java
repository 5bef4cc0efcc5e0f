/*
 * Keeps a single checked toggle among Product_Level3TabView's tabs, then reports checked
 * selections.
 */
package cn.tormerio.base.views;

import android.view.View;
import android.widget.ToggleButton;

final class TabToggleClickListener implements View.OnClickListener {

	final Product_Level3TabView view;
	final ToggleButton toggleButton;

	TabToggleClickListener(Product_Level3TabView view, ToggleButton toggleButton) {
		this.view = view;
		this.toggleButton = toggleButton;
	}

	@Override
	public void onClick(View v) {
		// lastIndex comes from the toggle this listener was built for. Tags must be Integer
		// indexes.
		int lastIndex = (Integer) this.toggleButton.getTag();
		ToggleButton button = (ToggleButton) v;
		// Unchecks the previously selected toggle so that at most one stays checked.
		if (this.view.selectedButton != null && this.view.selectedButton != button) {
			this.view.selectedButton.setChecked(false);
		}
		this.view.selectedButton = (ToggleButton) v;
		this.view.selectedIndex = (Integer) this.view.selectedButton.getTag();
		this.view.toggleTabThree(lastIndex);
		// A click that unchecks the button still updates the selection but fires no index
		// callback.
		if (this.view.indexClickListener != null && button.isChecked()) {
			this.view.indexClickListener.onClick(this.view.selectedIndex);
		}
	}
}
