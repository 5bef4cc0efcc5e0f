/*
 * A numeric single-line entry field for a dynamic form, driven by a FlexiForm definition. initView
 * inflates one of two layouts and puts an EditText built in code into the layout's container. It
 * must therefore run before any method that touches titleView, requiredView or editText.
 * SetFlexiFormValue then binds the label, the required marker and the length limit. Restoring,
 * validating, saving and exporting all read or write the EditText's current text. wordLimit is
 * filled by parsing and read by isValidInput; at 0 it turns the length check off.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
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
 * 
 * 自定义设计- 数字输入框 基类
 */
public class AppsFlexFormNumeralView extends AppsFlexiFormBaseView {
	private View rootView;
	private TextView titleView;
	private TextView requiredView;
	private LinearLayout textContainer;
    private Context context;
    /**
     * Largest word count allowed, taken from getInputLimitLen; 0 means no limit is checked.
     */
    private   int wordLimit;
     EditText editText;
    public AppsFlexFormNumeralView(Context context)  {
        super(context);
        this.context = context;
    }
    public AppsFlexFormNumeralView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void initView(int layoutType){
    	try {
    		// If flexiForm is not set yet, or the limit is not an integer, the exception is
    		// swallowed and wordLimit keeps its value (0 on a new view). SetFlexiFormValue parses
    		// the limit again later.
    		wordLimit = Integer.valueOf(flexiForm.getInputLimitLen());
    	} catch (Exception e) {
    	}
    	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Layout type 1 selects the first layout; every other value falls back to the second.
        if(layoutType == 1){
        	rootView = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_layout1_numera_view, null);
        }else{
		    rootView = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_layout2_numera_view, null);
        }
		titleView = (TextView)rootView.findViewById(R.id.apps_flexiform_numeral_view);
        textContainer = (LinearLayout)rootView.findViewById(R.id.flexiform_numeraltext_linear);
		// The container is emptied so that the EditText added below is its only child.
		textContainer.removeAllViews();

        editText=new EditText(context);
        editText.setTextColor(Color.BLACK);
        editText.setTextSize(14);
        editText.setSingleLine();
        // TYPE_CLASS_NUMBER brings up a numeric keyboard for this field.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setBackgroundDrawable(null);
        editText.setPadding(10,
        		0,
        		10,
        		0);
        editText.setGravity(Gravity.LEFT);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setText("");
        requiredView = (TextView)rootView.findViewById(R.id.apps_flexiform_numeral_inputRequired);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		textContainer.addView(editText, layoutParams);
		AppsFlexFormNumeralView.this.addView(rootView,layoutParams);
        
	}

    /**
     * Attaches a NumeralTextWatcher that is given this view; it can only be called after initView,
     * because editText is created there.
     */
    public void LimiteWord(){
    	editText.addTextChangedListener(new NumeralTextWatcher(this));
    }

    /**
     * 设置标题
     */
    public void SetTitleCon(String mTxtTitle){
    	// The shown label always comes from flexiForm, so flexiForm must be set before this call.
    	titleView.setText(flexiForm.getInputLabel());
    }
    
	/**
	 * 保存用户之前填写的数据
	 */

	public void SetSaveInputValue(String mInputValue) {
		if (!TextUtils.isEmpty(mInputValue))
			editText.setText(mInputValue);
	}

	public void SetFlexiFormValue(FlexiForm mFlexiForm) {
		this.flexiForm = mFlexiForm;
		SetTitleCon(flexiForm.getInputLabel());
		// Only the exact string "1" marks the field as required; null, empty or any other value
		// hides the marker.
		if (!TextUtils.isEmpty(flexiForm.getInputRequired()) && flexiForm.getInputRequired().equals("1")) {
			requiredView.setVisibility(View.VISIBLE);
		} else {
			this.requiredView.setVisibility(View.GONE);
		}
		// An empty limit leaves wordLimit unchanged; a non-numeric one is logged and also leaves
		// it unchanged.
		if (!TextUtils.isEmpty(flexiForm.getInputLimitLen())) {
			try {
				wordLimit = Integer.valueOf(flexiForm.getInputLimitLen());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    @Override
    public boolean isValidInput() {
    	boolean isvalidinput = true;
    	CommonUtils.hideKeyboard(context, editText.getWindowToken());
    	// The required check comes first: text that is empty after trimming, such as three spaces,
    	// fails when inputRequired is "1". getInputRequired is only read when the text is empty,
    	// and must then be non-null.
    	if(TextUtils.isEmpty(editText.getText().toString().trim())
    			&& flexiForm.getInputRequired().equals("1") ){
    		isvalidinput = false;
    		errorMessage = titleView.getText().toString() + context.getResources().getString(R.string.can_not_be_empty);
    	} else if (wordLimit > 0 && CommonUtils.getWordCount(editText.getText().toString()) > wordLimit) {
    		isvalidinput = false;
    		errorMessage = titleView.getText().toString() + context.getResources().getString(R.string.not_exceed)+wordLimit*2+context.getResources().getString(R.string.ge_zifu);
		} else {
    		// A passing field clears any earlier message, so GetisValidInputTitle then returns
    		// null.
    		errorMessage = null;
    	}
    	return isvalidinput;
    }
    
	/**
	 * 清空所有的值
	 */
	public void SetInputValueEmpty() {
		editText.setText("");
		SetisValidInputEmpty();
	}

    
    public String SaveInputValue(){
       // The text is returned untrimmed; empty text gives null rather than "".
       return TextUtils.isEmpty(editText.getText().toString()) ? null : editText.getText().toString();
    }
    
	public void HideKeyboard() {

		CommonUtils.hideKeyboard(context, editText.getWindowToken());
	}

    
	public Map<String, String> GetUpLoadValues() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		// An empty field adds no entry, so the map stays empty instead of holding the id with a
		// blank value.
		if (!TextUtils.isEmpty(editText.getText().toString())) {
			hashmap.put(flexiForm.getId(), editText.getText().toString());
		}

		return hashmap;
	}

}
