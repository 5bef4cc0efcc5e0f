/*
 * On any choice, restores the selected tab header of Product_Level3TabView: black text, grey line
 * and the pull-down arrow. The header is picked by view.selectedIndex, not by position.
 */
package cn.tormerio.base.views;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class TabChoiceHandler implements ChoiceValueListener {

	final Product_Level3TabView view;

	TabChoiceHandler(Product_Level3TabView view) {
		this.view = view;
	}

	@Override
	public void chioceValue(int position) {
			if(Integer.valueOf(position)!=null) {
			//把Head—-1Icon变成向下的,改变颜色。
		    view.toggleButtons.get(view.selectedIndex).setTextColor(view.context.getResources().getColor(R.color.black));
		    view.lineViews.get(view.selectedIndex).setBackgroundColor(view.context.getResources().getColor(R.color.line_grey));
		    view.arrowViews.get(view.selectedIndex).setBackgroundResource(R.drawable.icon_pull_down);
			}
	}
}
