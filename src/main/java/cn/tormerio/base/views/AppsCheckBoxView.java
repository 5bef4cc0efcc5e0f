/*
 * A two-option checkbox row. initView inflates one of two layouts, finds the left and right areas
 * and sends their clicks to this view, which flips a selected flag per side and repaints that
 * side's background, check button and title color. setCheckBoxContent sets the titles and hides
 * and disables a side whose title is empty, and GetSelectValues turns the flags into a list of
 * titles. initView must run before any method that touches the views or the list, since it creates
 * both.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseView;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;

public class AppsCheckBoxView extends AppsBaseView implements View.OnClickListener {

	private Context context;

	private Resources resources;
	private LinearLayout lineView;// 行

	private View rootView;// 根视图

	private Button leftCheckButton;// 左侧复选框
	private TextView leftTitleView;// 左侧
	private LinearLayout leftLayout;// 左侧
	private boolean leftSelected = false; // 左选择与否

	private Button rightCheckButton;// 右侧复选框
	private LinearLayout rightLayout;// 右侧
	private TextView rightTitleView;// 右侧
	private boolean rightSelected = false; // 右选择与否

	/**
	 * Drawn on a side's check button whenever that side becomes selected; loaded by GetBitmap.
	 */
	private Bitmap checkBitmap;// 选中后的图片
	private Bitmap checkedBitmap;// 选中前的图片

	/**
	 * The same list object is returned by every GetSelectValues call and is rebuilt on each call.
	 */
	private ArrayList<String> selectValues;// 保存选中的内容

	private String leftTitle;// 左侧标题
	private String rightTitle;// 右侧标题

	public AppsCheckBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
	}

	public AppsCheckBoxView(Context context) {
		super(context);
		this.context = context;
		resources = this.context.getResources();
	}

	/**
	 * Loads both check images from the local image store by asset path; initView calls it before
	 * the views exist, so the image is ready for the first click.
	 */
	public void GetBitmap() {
		checkBitmap = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/css/flexi-gou.png");
		checkedBitmap = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/css/flexi-current-2a.png");
	}

	/**
	 * Order is left then right, and a selected side with an empty or null title is left out: with
	 * both sides selected and titles "A" and "", the result is ["A"].
	 */
	public ArrayList<String> GetSelectValues() {
		selectValues.clear();
		if (leftSelected && !TextUtils.isEmpty(leftTitle)) {
			selectValues.add(leftTitle);
		}
		if (rightSelected && !TextUtils.isEmpty(rightTitle)) {
			selectValues.add(rightTitle);
		}
		return selectValues;
	}

	/**
	 * Clears both flags and the list and restores the unselected look on both sides; the check
	 * buttons get a transparent background color, which replaces the check image.
	 */
	public void SetInputValueEmpty() {
		leftSelected = false;
		rightSelected = false;
		selectValues.clear();
		rightLayout.setBackgroundColor(Color.TRANSPARENT);
		rightCheckButton.setBackgroundColor(Color.TRANSPARENT);
		rightTitleView.setTextColor(resources.getColor(R.color.checkbox_textview_select_color));
		leftLayout.setBackgroundColor(Color.TRANSPARENT);
		leftTitleView.setTextColor(resources.getColor(R.color.checkbox_textview_select_color));
		leftCheckButton.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Marks the left side selected and paints it the way a click would; it does not check the
	 * title, so an empty-title side can be marked, though GetSelectValues still leaves it out.
	 */
	public void SetLelftCheckBoxSelect() {
		leftSelected = true;
		leftLayout.setBackgroundColor(resources.getColor(R.color.checkbox_select_color));
		leftCheckButton.setBackgroundDrawable(new BitmapDrawable(checkBitmap));
		leftTitleView.setTextColor(resources.getColor(R.color.black));
	}

	/**
	 * Right-side counterpart of SetLelftCheckBoxSelect.
	 */
	public void SetRigthCheckBoxSelect() {
		rightSelected = true;
		rightLayout.setBackgroundColor(resources.getColor(R.color.checkbox_select_color));
		rightCheckButton.setBackgroundDrawable(new BitmapDrawable(checkBitmap));
		rightTitleView.setTextColor(resources.getColor(R.color.black));
	}

	public String getmLeftShowTitle() {
		return leftTitle;
	}

	public String getmRigthShowTitle() {
		return rightTitle;
	}

	/**
	 * 初始化
	 * 
	 * @param type
	 *            布局
	 */
	public void initView(int type) {
		// Created here and not in the constructors, so GetSelectValues and SetInputValueEmpty need
		// initView to have run.
		selectValues = new ArrayList<String>();
		GetBitmap();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// Type 1 picks the first layout; any other value, including 0, picks the second.
		if (type == 1) {
			rootView = inflater
					.inflate(R.layout.base_flexi_form_layout1_checkbox_view, null);
		} else {
			rootView = inflater
					.inflate(R.layout.base_flexi_form_layout2_checkbox_view, null);
		}

		leftCheckButton = (Button) rootView
				.findViewById(R.id.flexi_form_checkbox1);
		leftTitleView = (TextView) rootView
				.findViewById(R.id.flexi_form_checkbox_textview1);

		rightCheckButton = (Button) rootView
				.findViewById(R.id.flexi_form_checkbox2);
		rightTitleView = (TextView) rootView
				.findViewById(R.id.flexi_form_checkbox_textview2);

		leftLayout = (LinearLayout) rootView
				.findViewById(R.id.flexi_form_select_linear1);
		rightLayout = (LinearLayout) rootView
				.findViewById(R.id.flexi_form_select_linear2);

		// Clicks land on each whole side area, not on the check button, and onClick tells the
		// sides apart by the area ids.
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		lineView = (LinearLayout) rootView.findViewById(R.id.base_checkbox_line);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.addView(rootView, lp);
	}

	@Override
	public void onClick(View v) {
		// Each click flips that side's flag and repaints it: selected shows the check image, a
		// highlight background and black text; unselected goes transparent with the default title
		// color.
		switch (v.getId()) {
		case R.id.flexi_form_select_linear1:
			if (leftSelected) {
				leftSelected = false;
				leftLayout.setBackgroundColor(Color.TRANSPARENT);
				leftTitleView.setTextColor(resources.getColor(R.color.checkbox_textview_select_color));
				leftCheckButton.setBackgroundColor(Color.TRANSPARENT);
			} else {
				leftSelected = true;
				leftLayout.setBackgroundColor(resources.getColor(R.color.checkbox_select_color));
				leftCheckButton.setBackgroundDrawable(new BitmapDrawable(
						checkBitmap));
				leftTitleView.setTextColor(resources.getColor(R.color.black));
			}
			break;

		case R.id.flexi_form_select_linear2:
			if (rightSelected) {
				rightSelected = false;
				rightLayout.setBackgroundColor(Color.TRANSPARENT);
				rightCheckButton.setBackgroundColor(Color.TRANSPARENT);
				rightTitleView.setTextColor(resources.getColor(R.color.checkbox_textview_select_color));
			} else {
				rightSelected = true;
				rightLayout.setBackgroundColor(resources.getColor(R.color.checkbox_select_color));
				rightCheckButton.setBackgroundDrawable(new BitmapDrawable(
						checkBitmap));
				rightTitleView.setTextColor(resources.getColor(R.color.black));
			}

			break;

		default:
			break;
		}

	}

	/**
	 * 设置内容
	 * 
	 * @param leftTitle
	 *            左标题
	 * @param rightTitle
	 *            右标题
	 */
	public void setCheckBoxContent(String leftTitle, String rightTitle) {

		this.leftTitle = leftTitle;
		this.rightTitle = rightTitle;

		// An empty title makes that side invisible and unclickable, but its selected flag is not
		// reset, so GetSelectValues filters by title itself.
		if (!TextUtils.isEmpty(leftTitle)) {
			leftLayout.setClickable(true);
			leftCheckButton.setVisibility(View.VISIBLE);
			leftTitleView.setVisibility(View.VISIBLE);
			leftTitleView.setText(leftTitle);
		} else {
			leftLayout.setClickable(false);
			leftCheckButton.setVisibility(View.INVISIBLE);
			leftTitleView.setVisibility(View.INVISIBLE);
		}

		if (!TextUtils.isEmpty(rightTitle)) {
			rightLayout.setClickable(true);
			rightCheckButton.setVisibility(View.VISIBLE);
			rightTitleView.setVisibility(View.VISIBLE);
			rightTitleView.setText(rightTitle);
		} else {
			rightLayout.setClickable(false);
			rightCheckButton.setVisibility(View.INVISIBLE);
			rightTitleView.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * GONE removes the divider from layout entirely, so it takes no space, unlike INVISIBLE.
	 */
	public void setCheckBoxLineGone() {
		lineView.setVisibility(View.GONE);
	}

	/**
	 * Only stores the title; the shown text and visibility change only through setCheckBoxContent.
	 */
	public void setmLeftShowTitle(String leftTitle) {
		this.leftTitle = leftTitle;
	}

	public void setmRigthShowTitle(String rigthTitle) {
		this.rightTitle = rigthTitle;
	}
}
