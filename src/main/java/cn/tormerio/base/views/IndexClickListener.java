/*
 * Receives the tab index that TabToggleClickListener reports for a checked toggle.
 */
package cn.tormerio.base.views;

public interface IndexClickListener {
	public void onClick(int selectedIndex);
}
