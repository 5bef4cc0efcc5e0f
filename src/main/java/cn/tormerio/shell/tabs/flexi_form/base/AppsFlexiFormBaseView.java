/*
 * Common base for dynamic-form field views. It holds the bound FlexiForm, the last validation
 * message and the host Activity, and gives no-op defaults that subclasses override. The lifecycle
 * hooks are empty here; only onDestroy does work, by releasing the Activity reference.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.tormerio.base.vo.nh.FlexiForm;

import java.util.Map;

/**
 * 
 * 自定义表单的Base Layout View 定义一些供子类使用的方法
 */
public abstract class AppsFlexiFormBaseView extends LinearLayout {

	public FlexiForm flexiForm;
	protected String errorMessage;
	protected Activity activity;
	public AppsFlexiFormBaseView(Context context) {
		this(context, null);
	}

	public AppsFlexiFormBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity; any other Context makes this cast throw.
		activity = (Activity)context;
	}

	 public void onCreate(Bundle savedInstanceState) {
  
	    }
	 
	 
    public void onPause() {

    }
 
    public void onResume() {
   
    }
 
    public void  onSaveInstanceState(Bundle outState) {

    }
 
    public void onStart() {

    }
 
    public void onStop() {

    }
    
    public void onDestroy() {
    	activity = null;
    }

	public void SetFlexiFormValue(FlexiForm mFlexiForm) {
		flexiForm = mFlexiForm;
	}

	public boolean isValidInput() {
		// By default every field counts as valid, and errorMessage is left untouched.
		return true;
	}

	public String GetisValidInputTitle() {
		return errorMessage;
	}

	public void SetisValidInputEmpty() {
		errorMessage = null;
	}

	public String SaveInputValue() {
		return null;
	}

	public void SetSaveInputValue(String inputValue) {

	}

	public void SetInputValueEmpty() {
		errorMessage = null;
	}

	public Map<String, String> GetUpLoadValues() {
		// Returns null by default, while the shown subclasses return a map that may be empty, so
		// callers must handle both.
		return null;
	}

	public void HideKeyboard() {

	}

}
