/*
 * Single-choice form field. Its options come from the model's input value split on underscores and
 * are shown as a row of two buttons, a row of three buttons or, beyond three options, a spinner.
 * initView inflates the layout and wires the buttons and spinner, SetFlexiFormValue stores the
 * model, and AddRadioView then builds the option list and picks the widget. Every click handler
 * and the spinner callback write selectedValue by indexing options, and that one field feeds
 * GetUpLoadValues and SaveInputValue. layoutStyle chooses between the a and b highlight drawables.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 可自定义表单_单选_单选按钮或下拉框选择
 */
@SuppressLint("ResourceAsColor")
public final class FlexiFormRadioView extends AppsFlexiFormBaseView implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {
	private Context context;
	private LinearLayout spinnerContainer;
	private TextView requiredMark, labelText;
	private Button button1Of3, button2Of3, button3Of3, button1Of2, button2Of2;
	private View contentView;
	/**
	 * Filled by AddRadioView and null until then; the click, spinner and restore paths all index
	 * into it.
	 */
	private String[] options;
	/**
	 * Holds the current choice. The button layouts default it to the first option, and the spinner
	 * sets it through onItemSelected.
	 */
	private String selectedValue;
	private RelativeLayout spinnerLayout;
	private Spinner spinner;
	/**
	 * Stored by initView: 1 selects the a highlight drawables, and any other value selects the b
	 * ones.
	 */
	private int layoutStyle;
	private LinearLayout twoButtonRow, threeButtonRow;

	public FlexiFormRadioView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 根据自定义表单中选项数量的多少决定选择方式
	 */
	public final void AddRadioView() {
		// Needs initView and SetFlexiFormValue to have run first, for the views and for flexiForm.
		if (!TextUtils.isEmpty(flexiForm.getInputValue())) {
			options = ConvertToArryList(flexiForm.getInputValue());
			// String.split drops trailing empty pieces, so "_" gives an empty array and no widget
			// is set up, while "A_B_" gives two options.
			if (options != null && options.length > 0) {
				// For example, "A_B" uses the two-button row, "A" or "A_B_C" uses the three-button
				// row, and "A_B_C_D" uses the spinner.
				if (options.length <= 3) {
					if (options.length == 2) {
						threeButtonRow.setVisibility(View.GONE);
						twoButtonRow.setVisibility(View.VISIBLE);
						button1Of2.setText((options[0]));
						button2Of2.setText((options[1]));
						// The first button starts highlighted with the b drawable, whatever
						// layoutStyle is.
						button1Of2
								.setBackgroundResource(R.drawable.flexi_current_2b);
						button2Of2.setBackgroundColor(0);
					} else {
						threeButtonRow.setVisibility(View.VISIBLE);
						twoButtonRow.setVisibility(View.GONE);
						button1Of3.setText((options[0]));
						// With fewer than three options, the unused buttons get blank text and are
						// disabled, so clicks on them never reach a missing index. For example,
						// "A" leaves buttons two and three disabled.
						button2Of3.setText(options.length > 1 ? options[1] : "");
						button3Of3.setText(options.length > 2 ? options[2] : "");
						button2Of3.setEnabled(options.length > 1);
						button3Of3.setEnabled(options.length > 2);
						button1Of3
								.setBackgroundResource(R.drawable.flexi_current_3b);
						button2Of3.setBackgroundColor(0);
						button3Of3.setBackgroundColor(0);
					}
					spinnerLayout.setVisibility(View.GONE);
					// Matches the highlighted first button, so an untouched field still uploads a
					// value.
					selectedValue = options[0];
				} else {
					spinnerContainer.setVisibility(View.VISIBLE);
					spinnerLayout.setVisibility(View.VISIBLE);
					threeButtonRow.setVisibility(View.GONE);
					twoButtonRow.setVisibility(View.GONE);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							context, android.R.layout.simple_spinner_item,
							options);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// The adapter is built from options itself, so a spinner position maps
					// straight to an index in that array.
					spinner.setAdapter(adapter);
				}
			}
		}
	}
    /*
     * 目的：以_为分隔符把字符串拆成多个选项
     */
	public final String[] ConvertToArryList(String s) {
		// Returns null for null or empty input. Otherwise it splits on underscores, and the
		// contains check gives a one-element array when there are none.
		if (!TextUtils.isEmpty(s)) {
			if (s.contains("_")) {
				return s.split("_");
			} else {
				return new String[] { s };
			}
		} else {
			return null;
		}
	}

	/**
	 * 添加可自定义表单中的元素到数组中
	 * 
	 * @return 返回Hash类型的数组集合
	 */
	@Override
	public final Map<String, String> GetUpLoadValues() {
		Map<String, String> map = new HashMap<String, String>();
		// Nothing is put when no choice is recorded, so the map can be empty.
		if (!TextUtils.isEmpty(selectedValue)) {
			map.put(flexiForm.getId(), selectedValue);
		}
		return map;
	}

	/**
	 * 保存输入
	 * 
	 * @return String 型输入内容
	 */
	@Override
	public final String SaveInputValue() {
		// An empty or null selection comes back as null.
		String result = selectedValue;
		if (TextUtils.isEmpty(result)) {
			return null;
		} else {
			return result;
		}
	}

	/**
	 * 获取从接口获取的Model对象的值
	 * 
	 * @param flexiForm
	 *            表单Model对象
	 */
	@Override
	public final void SetFlexiFormValue(FlexiForm flexiForm) {
		this.flexiForm = flexiForm;

		// Must follow initView, which looks up labelText and requiredMark.
		SetTitleCon(this.flexiForm.getInputLabel());
		if (!TextUtils.isEmpty(this.flexiForm.getInputRequired())
				&& this.flexiForm.getInputRequired().equals("1")) {
			requiredMark.setVisibility(View.VISIBLE);
		} else {
			requiredMark.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置所输入的值为空（注：此处恢复时将自定义表单中的第一个选项作为默认按钮）
	 */
	@Override
	public final void SetInputValueEmpty() {
		// Only the three-button row is reset: its first button is highlighted with the a drawable
		// and the first option is selected. The two-button row and the spinner keep their choice,
		// though errorMessage is cleared in every case.
		if (threeButtonRow.getVisibility() == View.VISIBLE) {
			button1Of3.setBackgroundResource(R.drawable.flexi_current_3a);
			button2Of3.setBackgroundColor(0);
			button3Of3.setBackgroundColor(0);
			selectedValue = options[0];
		}
		errorMessage = null;
	}

	/**
	 * 保存输入内容的值
	 * 
	 * @param value
	 */
	@Override
	public final void SetSaveInputValue(String value) {
		if (!TextUtils.isEmpty(value)) {
			// Relies on options already having been built by AddRadioView.
			if (options.length > 3) {
				// The first option equal to value is selected. If none matches, the spinner and
				// selectedValue stay as they were.
				for (int i = 0; i < options.length; i++) {
					if (value.equals(options[i])) {
						spinner.setSelection(i);
						selectedValue = options[i];
						return;
					}
				}
			} else {
				// Any value other than the first option selects the second. For example, with
				// options A and B, "X" selects B.
				if (options.length == 2) {
					if (value.equals(options[0])) {
						if (layoutStyle == 1) {
							button1Of2
									.setBackgroundResource(R.drawable.flexi_current_2a);
						} else {
							button1Of2
									.setBackgroundResource(R.drawable.flexi_current_2b);
						}
						button2Of2.setBackgroundColor(0);
						selectedValue = options[0];
					} else {
						if (layoutStyle == 1) {
							button2Of2
									.setBackgroundResource(R.drawable.flexi_current_2a);
						} else {
							button2Of2
									.setBackgroundResource(R.drawable.flexi_current_2b);
						}
						button1Of2.setBackgroundColor(0);
						selectedValue = options[1];
					}
				} else {
					// The value is compared in order against the first three options; the matching
					// button is highlighted and the other two are cleared.
					if (value.equals(options[0])) {
						if (layoutStyle == 1) {
							button1Of3
									.setBackgroundResource(R.drawable.flexi_current_3a);
						} else {
							button1Of3
									.setBackgroundResource(R.drawable.flexi_current_3b);
						}
						button2Of3.setBackgroundColor(0);
						button3Of3.setBackgroundColor(0);
						selectedValue = options[0];
					} else if (value.equals(options[1])) {
						if (layoutStyle == 1) {
							button2Of3
									.setBackgroundResource(R.drawable.flexi_current_3a);
						} else {
							button2Of3
									.setBackgroundResource(R.drawable.flexi_current_3b);
						}
						button1Of3.setBackgroundColor(0);
						button3Of3.setBackgroundColor(0);
						selectedValue = options[1];
					} else if (value.equals(options[2])) {
						if (layoutStyle == 1) {
							button3Of3
									.setBackgroundResource(R.drawable.flexi_current_3a);
						} else {
							button3Of3
									.setBackgroundResource(R.drawable.flexi_current_3b);
						}
						button1Of3.setBackgroundColor(0);
						button2Of3.setBackgroundColor(0);
						selectedValue = options[2];
					}
				}
			}
		}
	}

	/**
	 * 设置提示文本的内容
	 * 
	 * @param titleCon
	 */
	public final void SetTitleCon(String titleCon) {
		labelText.setText(flexiForm.getInputLabel());
	}

	/**
	 * 初始化布局（根据需求的改变而改变，灵活布局）
	 * 
	 * @param layoutType
	 *            确定采用哪种类型样式中的哪一个
	 */
	public final void initView(int layoutType) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Kept for the highlight choices made later in onClick and SetSaveInputValue.
		layoutStyle = layoutType;
		if (layoutType == 1) {
		contentView = inflater.inflate(
				R.layout.fragment_tabs_flexi_form_base_layout1_radio_view,
				null);
		}
		else {
			contentView = inflater.inflate(
					R.layout.fragment_tabs_flexi_form_base_layout2_radio_view,
					null);
		}
		spinnerContainer = (LinearLayout) contentView
				.findViewById(R.id.flexiform_linear);
		spinnerLayout = (RelativeLayout) contentView
				.findViewById(R.id.relateLess);

		// The spinner is created in code and added to spinnerContainer below, with this view as
		// its selection listener.
		spinner = new Spinner(context);
		labelText = (TextView) contentView.findViewById(R.id.flexiform_radio_textview);
		spinner.setOnItemSelectedListener(this);
		spinner.setBackgroundDrawable(null);

		threeButtonRow = (LinearLayout) contentView
				.findViewById(R.id.flexiform_radiocontent2);
		twoButtonRow = (LinearLayout) contentView
				.findViewById(R.id.flexiform_radiocontent3);

		requiredMark = (TextView) contentView
				.findViewById(R.id.flexiform_radio_inputRequired);

		button1Of3 = (Button) contentView.findViewById(R.id.flexiform_radio1);
		button1Of3.setOnClickListener(this);
		button2Of3 = (Button) contentView.findViewById(R.id.flexiform_radio2);
		button2Of3.setOnClickListener(this);
		button3Of3 = (Button) contentView.findViewById(R.id.flexiform_radio3);
		button3Of3.setOnClickListener(this);
		button1Of2 = (Button) contentView.findViewById(R.id.flexiform_radio1_3);
		button1Of2.setOnClickListener(this);
		button2Of2 = (Button) contentView.findViewById(R.id.flexiform_radio2_3);
		button2Of2.setOnClickListener(this);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		spinnerContainer.addView(spinner, params);
		addView(contentView, params);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public final void onClick(View v) {
		// The radio1 to radio3 ids belong to the three-button row and map to options 0 to 2. The
		// radio1_3 and radio2_3 ids belong to the two-button row and map to options 0 and 1. Each
		// case highlights its own button and clears its siblings in that row.
		switch (v.getId()) {
		case R.id.flexiform_radio1:
			if (layoutStyle == 1) {
				button1Of3.setBackgroundResource(R.drawable.flexi_current_3a);
			}
			else {
				button1Of3.setBackgroundResource(R.drawable.flexi_current_3b);
			}
			button2Of3.setBackgroundColor(0);
			button3Of3.setBackgroundColor(0);
			selectedValue = options[0];
			break;
		case R.id.flexiform_radio2:
			if (layoutStyle == 1) {	
				button2Of3.setBackgroundResource(R.drawable.flexi_current_3a);
			}
			else {
				button2Of3.setBackgroundResource(R.drawable.flexi_current_3b);
			}
			button1Of3.setBackgroundColor(0);
			button3Of3.setBackgroundColor(0);
			selectedValue = options[1];
			break;
		case R.id.flexiform_radio3:
			if (layoutStyle == 1) {
				button3Of3.setBackgroundResource(R.drawable.flexi_current_3a);
			}
			else {
				button3Of3.setBackgroundResource(R.drawable.flexi_current_3b);
			}
			button1Of3.setBackgroundColor(0);
			button2Of3.setBackgroundColor(0);
			selectedValue = options[2];
			break;
		case R.id.flexiform_radio1_3:
			if (layoutStyle == 1) {
				button1Of2.setBackgroundResource(R.drawable.flexi_current_2a);
			}
			else {
				button1Of2.setBackgroundResource(R.drawable.flexi_current_2b);
			}
			button2Of2.setBackgroundColor(0);
			selectedValue = options[0];
			break;
		case R.id.flexiform_radio2_3:
			if (layoutStyle == 1) {
				button2Of2.setBackgroundResource(R.drawable.flexi_current_2a);
			}
			else {
				button2Of2.setBackgroundResource(R.drawable.flexi_current_2b);
			}
			button1Of2.setBackgroundColor(0);
			selectedValue = options[1];
			break;

		}
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes options directly because the adapter was built from that same array.
		selectedValue = options[position];
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
