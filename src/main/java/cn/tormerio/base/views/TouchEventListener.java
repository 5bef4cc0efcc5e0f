/*
 * Four no-argument hooks for the click, up, move and down touch phases.
 */
package cn.tormerio.base.views;

public interface TouchEventListener {
	public void onTouchEventACTION_ACTION_Click();
	public void onTouchEventACTION_ACTION_UP();
	public void onTouchEventACTION_ACTION_MOVE();
	public void onTouchEventACTION_DOWN();
}
