/*
 * Single-line email field of the configurable form. initView inflates one of two layouts and
 * inserts an EditText built in code; SetFlexiFormValue then fills the label, the required mark and
 * limitLen from the FlexiForm model and attaches the two limit watchers. The watchers read
 * inputEdit and limitLen directly, so those fields are package-visible. isValidInput checks
 * required, email format and word count in that order, and GetUpLoadValues returns the trimmed
 * text keyed by the form id.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 可自定义表单_可多项输入_Email
 */
public final class FlexiFormEmailView extends AppsFlexiFormBaseView {
	private Context context;
	private LinearLayout inputContainer;
	private TextView requiredMark, labelText;
	private View contentView;
	/**
	 * Created in initView, so every method that touches it needs initView to have run first.
	 */
	EditText inputEdit ;
	/**
	 * Set only by parsing getInputLimitLen, so it stays at Java's default of 0 until a parse
	 * succeeds. Any value of 0 or less switches off the length check in isValidInput.
	 */
	int limitLen;

	public FlexiFormEmailView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 添加可自定义表单中的元素到数组中
	 * 
	 * @return 返回Hash类型的数组集合
	 */
	@Override
	public final Map<String, String> GetUpLoadValues() {
		// Whitespace-only text trims to empty and is left out, so the map stays empty instead of
		// holding a blank value. For example, "  " yields {}.
		Map<String, String> map = new HashMap<String, String>();
		String value = inputEdit.getText().toString();
		if (!TextUtils.isEmpty(value)) {
			value = value.trim();
		}
		if(!TextUtils.isEmpty(value)){
		map.put(flexiForm.getId(), value);
		}
		return map;
	}

	/**
	 * 隐藏键盘
	 */
	@Override
	public final void HideKeyboard() {
		CommonUtils.hideKeyboard(context, inputEdit.getWindowToken());
	}

	/**
	 * 限制可自定义输入内容的长度于指定字节之内
	 */
	public final void LimiteWord() {
		// Both watchers are added on every call, so a second call stacks another pair on the same
		// box.
		inputEdit.addTextChangedListener(new EmailWordLimitWatcher(this));
		inputEdit.addTextChangedListener(new EmailCharLimitWatcher(this));
	}

	/**
	 * 保存输入
	 * 
	 * @return String 型输入内容
	 */
	@Override
	public final String SaveInputValue() {
		// Returns the untrimmed text, or null when the box is empty.
		String result = inputEdit.getText().toString();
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
		// Must follow initView, since requiredMark and labelText are only looked up there.
		SetTitleCon(this.flexiForm.getInputLabel());
		if (!TextUtils.isEmpty(this.flexiForm.getInputRequired())
				&& this.flexiForm.getInputRequired().equals("1")) {
			requiredMark.setVisibility(View.VISIBLE);
		} else {
			requiredMark.setVisibility(View.GONE);
		}
		// A non-numeric limit makes Integer.valueOf throw before LimiteWord runs. In that case no
		// watchers are attached and limitLen keeps its prior value.
		if(!TextUtils.isEmpty(this.flexiForm.getInputLimitLen())){
			try{
			limitLen = Integer.valueOf(this.flexiForm.getInputLimitLen());
			LimiteWord();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * 设置所输入的值为空
	 */
	@Override
	public final void SetInputValueEmpty() {
		inputEdit.setText("");
		SetisValidInputEmpty();
	}

	/**
	 * 保存输入内容的值
	 * 
	 * @param value
	 */
	@Override
	public final void SetSaveInputValue(String value) {
		// Null or empty input leaves the current text as it is.
		if (!TextUtils.isEmpty(value)) {
			inputEdit.setText(value);
		}
	}

	/**
	 * 设置提示文本的内容
	 * 
	 * @param titleCon
	 */
	public final void SetTitleCon(String titleCon) {
		// Reads the label from the model, not from the argument.
		labelText.setText(flexiForm.getInputLabel());
	}

	/**
	 * 显示输入内容
	 * 
	 * @param titleCon
	 */
	public final void SetTitleContent(String titleCon) {
		inputEdit.setText(flexiForm.getInputLabel());
	}

	/**
	 * 初始化布局（根据需求的改变而改变，灵活布局）
	 * 
	 * @param layoutStyle
	 *            确定采用哪种类型样式中的哪一个
	 */
	public final void initView(int layoutStyle) {
		try{
		// Parse failures are swallowed here, leaving limitLen unchanged.
		limitLen  = Integer.valueOf(flexiForm.getInputLimitLen());
		}catch(Exception ex){
			// 长度未设置或格式不对时保留原值
		}
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Style 1 selects the first layout; any other value selects the second.
		if (layoutStyle == 1) {
			contentView = inflater.inflate(
					R.layout.fragment_tabs_flexi_form_base_layout1_email_view,
					null);
		} else {
			contentView = inflater.inflate(
					R.layout.fragment_tabs_flexi_form_base_layout2_email_view,
					null);
		}

		inputContainer = (LinearLayout) contentView
				.findViewById(R.id.flexiform_linear);
		// Empties the container so inputEdit becomes its only child.
		inputContainer.removeAllViews();

		inputEdit = new EditText(context);
		inputEdit.setTextColor(Color.BLACK); // 字体颜色
		inputEdit.setTextSize(14);
		inputEdit.setBackgroundDrawable(null);
		inputEdit.setSingleLine();
		inputEdit.setPadding(10, 0, 10, 0);
		inputEdit.setGravity(Gravity.LEFT);
		inputEdit.setGravity(Gravity.CENTER_VERTICAL);
		inputEdit.setText("");

		requiredMark = (TextView) contentView
				.findViewById(R.id.flexi_form_intr_email_inputRequired);
		labelText = (TextView) contentView
				.findViewById(R.id.flexi_form_intr_email_txt);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		inputContainer.addView(inputEdit, params);
		addView(contentView, params);
	}

	/**
	 * 判断输入内容是否合法（此处是邮箱格式判断）
	 * 
	 * @return boolean 型
	 */
	@Override
	public final boolean isValidInput() {
		// Checks stop at the first failure, and each one sets errorMessage before returning false.
		// The required check uses the raw text, the format check uses the trimmed text when it is
		// not empty, and the length check compares CommonUtils.getWordCount against limitLen.
		CommonUtils.hideKeyboard(context, inputEdit.getWindowToken());
		String value = inputEdit.getText().toString();
		if (!TextUtils.isEmpty(value)) {
			value = value.trim();
		}
		
		
		 if (TextUtils.isEmpty(inputEdit.getText().toString()) && "1".equals(flexiForm.getInputRequired())) {
			errorMessage = context.getResources().getString(R.string.email);
			return false;
		}
		if(!TextUtils.isEmpty(value) && !CommonUtils.matchEmail(value)){
			errorMessage = context.getResources().getString(R.string.email_format);
			return false;
		}
		
		if (limitLen > 0 && CommonUtils.getWordCount(inputEdit.getText().toString()) > limitLen) {
			// The message quotes twice the limit; for example, limitLen 25 is shown as 50.
			errorMessage = labelText.getText().toString()+ context.getResources().getString(R.string.not_exceed) + limitLen*2 + context.getResources().getString(R.string.ge_zifu);
			return false;
		}
		
		return true;
	}

}
