/*
 * Receives a group, a value and a title, as supplied by Tab2ItemValueHandler.
 */
package cn.tormerio.base.views;

public interface TabValueListener {
	public void getValue(int group, int value, String title, boolean isUserSelected);
}
