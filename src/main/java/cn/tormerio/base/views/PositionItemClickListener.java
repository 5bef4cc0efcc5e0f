/*
 * Callback that receives only the position of an item.
 */
package cn.tormerio.base.views;

public interface PositionItemClickListener
{

	public void itemclik(final int position);
}
