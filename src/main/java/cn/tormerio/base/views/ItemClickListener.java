/*
 * Callback for a tap on an adapter view row, given the row's position and id.
 */
package cn.tormerio.base.views;

import android.view.View;
import android.widget.AdapterView;

public interface ItemClickListener
{
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id);
}
