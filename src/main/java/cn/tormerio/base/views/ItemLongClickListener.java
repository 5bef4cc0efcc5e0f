/*
 * Callback for a long press on an adapter view row, given its position and id, that returns a
 * boolean result.
 */
package cn.tormerio.base.views;

import android.view.View;
import android.widget.AdapterView;

public interface ItemLongClickListener
{
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id);
}
