/*
 * Receives a selected index with its text, as passed by Tab1ItemClickHandler.
 */
package cn.tormerio.base.views;

public interface Tab1ValueListener {
	public void getValue(int value, String txt, boolean isUserSelected);
}
