package cn.tormerio.base.views;

/**
 * Callback taking an int value together with the isUserSelected flag.
 */
public interface BooleanValueListener {
	public void getValue(int value, boolean isUserSelected);
}
