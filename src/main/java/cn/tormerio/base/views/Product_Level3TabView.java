/*
 * A horizontal filter bar whose tabs each open their own view in a popup below the bar. setValue
 * builds one inflated tab per content view and wraps each view in a shaded container, where a
 * click on the shade closes the popup. Single- and two-column option views also get a choice
 * handler that points back at this bar. A tab click goes to a TabToggleClickListener.
 * toggleTabThree restyles all tabs and shows or hides the popup from selectedButton's checked
 * state, so selectedButton must be set before it runs. At most one popup is showing at a time.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;

/**
 * 商家/团购列表顶部的筛选条：每个标签点开后在下方弹出对应的选择视图
 */
public class Product_Level3TabView extends LinearLayout {

	/** 弹出视图占屏幕高度的比例 */
	private static final float CONTENT_HEIGHT_RATIO = 0.7f;
	/** 弹出层半透明背景 */
	private static final int SHADOW_COLOR = 0x7F000000;

	final Context context;
	/**
	 * toggleButtons, arrowViews, lineViews and viewContainers stay parallel, with index i in each
	 * belonging to tab i; setTabStyle and showPopup rely on this.
	 */
	final ArrayList<ToggleButton> toggleButtons = new ArrayList<ToggleButton>();
	final ArrayList<ImageView> arrowViews = new ArrayList<ImageView>();
	final ArrayList<ImageView> lineViews = new ArrayList<ImageView>();
	/** 每个标签弹出的容器 */
	private final ArrayList<RelativeLayout> viewContainers = new ArrayList<RelativeLayout>();

	ToggleButton selectedButton;
	int selectedIndex;
	IndexClickListener indexClickListener;

	private PopupWindow popupWindow;

	public Product_Level3TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(HORIZONTAL);
	}

	/**
	 * 设置标签标题和对应的弹出视图
	 */
	public void setValue(ArrayList<String> titles, ArrayList<View> views) {
		// Everything is cleared first, so repeated calls replace the tabs instead of appending to
		// them.
		removeAllViews();
		toggleButtons.clear();
		arrowViews.clear();
		lineViews.clear();
		viewContainers.clear();
		LayoutInflater inflater = LayoutInflater.from(context);
		// The content height is 70 percent of the screen height, for example 1344 px on a 1920 px
		// screen.
		int contentHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * CONTENT_HEIGHT_RATIO);
		// The tab count follows views, not titles; a missing title becomes empty text.
		for (int i = 0; i < views.size(); i++) {
			View tab = inflater.inflate(R.layout.base_product_level3_tab_item, this, false);
			addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
			ToggleButton button = (ToggleButton) tab.findViewById(R.id.product_level3_tab_toggle);
			// The tag stores the tab index.
			button.setTag(i);
			setButtonText(button, i < titles.size() ? titles.get(i) : "");
			button.setOnClickListener(new TabToggleClickListener(this, button));
			toggleButtons.add(button);
			arrowViews.add((ImageView) tab.findViewById(R.id.product_level3_tab_arrow));
			lineViews.add((ImageView) tab.findViewById(R.id.product_level3_tab_line));

			View content = views.get(i);
			// A view can have only one parent, so it is detached before being added to its new
			// container.
			if (content.getParent() != null) {
				((ViewGroup) content.getParent()).removeView(content);
			}
			RelativeLayout container = new RelativeLayout(context);
			container.setBackgroundColor(SHADOW_COLOR);
			// The content fills the width at a fixed height, and the rest of the container shows
			// the translucent shade.
			container.addView(content, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
			// 点击内容以外的阴影处收起
			container.setOnClickListener(new PressBackClickListener(this));
			viewContainers.add(container);

			if (content instanceof Product_Level3TabOneView) {
				((Product_Level3TabOneView) content).choiceListener = new TabChoiceHandler(this);
			} else if (content instanceof Product_Level3TabTwoView) {
				((Product_Level3TabTwoView) content).choiceListener = new TabChoiceHandler(this);
			}
		}
	}

	/**
	 * 设置第index个标签的标题
	 */
	public void setTitle(String title, int index) {
		if (index >= 0 && index < toggleButtons.size()) {
			setButtonText(toggleButtons.get(index), title);
		}
	}

	/**
	 * 取第index个标签的标题
	 */
	public String getTitle(int index) {
		if (index >= 0 && index < toggleButtons.size() && toggleButtons.get(index).getText() != null) {
			return toggleButtons.get(index).getText().toString();
		}
		return "";
	}

	/**
	 * 收起弹出的视图
	 */
	public void onPressBack() {
		hidePopup();
		// Only the last selected tab is unchecked and restyled; initButton resets all of them.
		if (selectedButton != null) {
			selectedButton.setChecked(false);
			setTabStyle(selectedIndex, false);
		}
	}

	/**
	 * 所有标签复位并收起弹出的视图
	 */
	public void initButton() {
		hidePopup();
		for (int i = 0; i < toggleButtons.size(); i++) {
			toggleButtons.get(i).setChecked(false);
			setTabStyle(i, false);
		}
	}

	/**
	 * 标签被点击后：选中则弹出对应视图，取消选中则收起
	 */
	void toggleTabThree(int index) {
		for (int i = 0; i < toggleButtons.size(); i++) {
			if (i != index) {
				setTabStyle(i, false);
			}
		}
		// The checked state is read from selectedButton, not from the button at index.
		if (selectedButton != null && selectedButton.isChecked()) {
			setTabStyle(index, true);
			showPopup(index);
		} else {
			setTabStyle(index, false);
			hidePopup();
		}
	}

	private void showPopup(int index) {
		// Dismisses any earlier popup first, then wraps the container in a new PopupWindow each
		// time.
		hidePopup();
		popupWindow = new PopupWindow(viewContainers.get(index), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A non-focusable popup leaves key events with the window underneath, so closing it is up
		// to onPressBack, initButton or the shade click.
		popupWindow.setFocusable(false);
		popupWindow.showAsDropDown(this, 0, 0);
	}

	private void hidePopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 标签样式：选中时文字和下划线高亮、箭头向上
	 */
	private void setTabStyle(int index, boolean selected) {
		// Out-of-range indices do nothing.
		if (index < 0 || index >= toggleButtons.size()) {
			return;
		}
		int color = getResources().getColor(selected ? R.color.category_select_color : R.color.black);
		toggleButtons.get(index).setTextColor(color);
		lineViews.get(index).setBackgroundColor(getResources().getColor(
				selected ? R.color.category_select_color : R.color.line_grey));
		arrowViews.get(index).setBackgroundResource(selected ? android.R.drawable.arrow_up_float : R.drawable.icon_pull_down);
	}

	private static void setButtonText(ToggleButton button, String text) {
		// Setting both the on and off texts keeps the label the same whether the button is checked
		// or not, because ToggleButton replaces its text with one of them when toggled.
		button.setTextOn(text);
		button.setTextOff(text);
		button.setText(text);
	}
}
