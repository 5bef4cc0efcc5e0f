/*
 * A multiple-choice form field whose options come from flexiForm's input value, split on "_", and
 * laid out two to an AppsCheckBoxView row. The calls must run in order: initView creates the list
 * and the container, SetFlexiFormValue binds the definition, AddCheckBoxViews builds the rows, and
 * only then can SetSaveInputValue tick saved options. Selections are read back by collecting each
 * row's GetSelectValues in row order and joining them with "_". Because splitting uses the same
 * separator, saved strings map back onto the rows.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.views.AppsCheckBoxView;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 自定义多选框
 */

public class AppsFlexiFormCheckBoxView extends AppsFlexiFormBaseView {

    private View rootView;
    private Context context;
    private LinearLayout contentLayout;
    /**
     * One entry per row, in display order; each row holds up to two options.
     */
    private ArrayList<AppsCheckBoxView> checkBoxViews;
    private TextView titleView;
    private TextView requiredView;
    /**
     * The last joined selection, written by both SaveInputValue and GetUpLoadValues.
     */
    private String joinedValue;
    private int layoutType = 1;
    /**
     * Shared by the root view and by every row added to contentLayout.
     */
    LinearLayout.LayoutParams layoutParams;

    public AppsFlexiFormCheckBoxView(Context context)  {
        super(context);
        this.context = context;
    }

    public AppsFlexiFormCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void initView(int layoutType){
		this.layoutType = layoutType;
		checkBoxViews = new ArrayList<AppsCheckBoxView>();
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    if(layoutType == 1){
        	rootView = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_layout1_checkbox_view, null);
        }else{
		    rootView = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_layout2_checkbox_view, null);
        }
		titleView = (TextView)rootView.findViewById(R.id.flexiform_checkbox_textview);
        requiredView = (TextView)rootView.findViewById(R.id.flexiform_checkbox_inputRequired);
		contentLayout = (LinearLayout)rootView.findViewById(R.id.flexiform_checkboxcontent);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		AppsFlexiFormCheckBoxView.this.addView(rootView,layoutParams);
    }

    /**
     * 
     * 设置标题
     */
    public void SetTitleCon(String mTxtTitle){

        titleView.setText(flexiForm.getInputLabel());
    }



    public void SetSaveInputValue(String mInputValue){

		if (!TextUtils.isEmpty(mInputValue)) {
			// For example, "red_blue" gives [red, blue], and each value ticks the option with the
			// same text.
			String[] values = ConvertToArryList(mInputValue);
			if (values.length > 0) {
				for (int i = 0; i < values.length; i++) {
					if (checkBoxViews != null && checkBoxViews.size() > 0) {
						for (int j = 0; j < checkBoxViews.size(); j++) {
							AppsCheckBoxView checkbox = checkBoxViews.get(j);
							// A left-title match ticks the left box and stops scanning rows for
							// this value. A right-title match ticks the right box and the scan
							// goes on, so a value equal to several right titles ticks them all.
							if (!TextUtils.isEmpty(checkbox
									.getmLeftShowTitle())
									&& values[i].equals(checkbox
											.getmLeftShowTitle())) {
								checkbox.SetLelftCheckBoxSelect();
								break;
							} else if (!TextUtils.isEmpty(checkbox.getmRigthShowTitle())
									&& values[i].equals(checkbox.getmRigthShowTitle())) {
								checkbox.SetRigthCheckBoxSelect();
							}

						}

					}
				}
			}
		}
    }
    
    /**
     * Splits on "_": "a_b_c" gives three items and "a" gives one, while null or empty input gives
     * null, which callers must check. Option texts therefore must not contain "_".
     */
    public String[] ConvertToArryList(String keyValue){
		String[] str = null;
    	if(!TextUtils.isEmpty(keyValue)){
			if (!TextUtils.isEmpty(keyValue) && keyValue.contains("_")) {
				str = keyValue.split("_");
			} else {
				str = new String[] {keyValue};
			}
		}
    	return str;
    }
    /**
     * 根据返回值生成多选框选项数
     */
    public void AddCheckBoxViews(){
    	// Nothing is built when the form has no input value; flexiForm must be set and initView
    	// must have run first.
    	if(!TextUtils.isEmpty(flexiForm.getInputValue())){
    		String[] values = ConvertToArryList(flexiForm.getInputValue());
    		if(values !=null && values.length>0 ){

                if (values.length > 2){
                    // This is the index of the last row. For 4 options it is (4-1)/2 = 1, giving
                    // rows 0 and 1. For 5 options it is 5/2 = 2, giving rows 0 to 2, with the last
                    // row holding one option.
                    int linesize = (values.length%2)==0 ? ((values.length-1) / 2) : (values.length/2);
                    for (int i = 0; i <= linesize; i++) {
                        AppsCheckBoxView childBoxView = new AppsCheckBoxView(context);
                        childBoxView.initView(layoutType);
                        checkBoxViews.add(childBoxView);
                        contentLayout.addView(childBoxView,layoutParams);
                        // The last row hides its line. With an odd count it gets only the final
                        // option and skips the pair assignment below; with an even count it falls
                        // through and takes the last pair.
                        if( i == linesize ){//奇数长度 值添不添加右边
                            childBoxView.setCheckBoxLineGone();
                            if((values.length % 2)!=0){
                                childBoxView.setCheckBoxContent(values[values.length-1], null);
                                continue;
                            }
                        }else if(i == 0){
                            childBoxView.setCheckBoxContent(values[0],values[1]);
                        }
                        // Row i holds options 2i and 2i+1, so row 1 gets values[2] and values[3].
                        childBoxView.setCheckBoxContent(values[i*2+0],values[i*2+1]);
                    }
                } else {
                    // One or two options fit in a single row with its line hidden; a lone option
                    // leaves the right side null.
                    AppsCheckBoxView checkBoxView = new AppsCheckBoxView(context);
                    checkBoxView.initView(layoutType);
                    checkBoxViews.add(checkBoxView);
                    contentLayout.addView(checkBoxView, layoutParams);
                    checkBoxView.setCheckBoxLineGone();
                    if (values.length==1) {
                        checkBoxView.setCheckBoxContent(values[0], null);
                    } else {
                    checkBoxView.setCheckBoxContent(values[0],values[1]);	
                    }

                }
			}
    	}
    }

    /**
     * 设置表单的对象
     * @param mFlexiForm
     */
    public void  SetFlexiFormValue(FlexiForm mFlexiForm){
        this.flexiForm = mFlexiForm;
        SetTitleCon(flexiForm.getInputLabel());
        // The marker is shown only when inputRequired is exactly "1".
        if (!TextUtils.isEmpty(flexiForm.getInputRequired())
				&& flexiForm.getInputRequired().equals("1")){
            requiredView.setVisibility(View.VISIBLE);
        } else {
            this.requiredView.setVisibility(View.GONE);
        }
        
    }

    @Override
    public boolean isValidInput() {
        boolean isvalidinput = true;
        // The keyboard is hidden through requiredView's window token, since this field has no text
        // input of its own.
        CommonUtils.hideKeyboard(context, requiredView.getWindowToken());
        // Empty means no option is ticked, because GetUpLoadValues leaves out the id in that case;
        // "1".equals keeps a null inputRequired from throwing.
        if(TextUtils.isEmpty(GetUpLoadValues().get(flexiForm.getId())) && "1".equals(flexiForm.getInputRequired())){
           isvalidinput = false;
           errorMessage = titleView.getText().toString() + context.getResources().getString(R.string.empty);
        }
        return isvalidinput;
    }




    /**
     * 保存 填写数据
     */
    public String SaveInputValue(){
        String inputValues = null;
        ArrayList<String> listValues = new ArrayList<String>();
        if (checkBoxViews != null && checkBoxViews.size() > 0) {

			StringBuffer inputValuesSB = new StringBuffer();
			// Selections are gathered row by row, in the order each row's GetSelectValues returns
			// them.
			for (int j = 0; j < checkBoxViews.size(); j++) {
				AppsCheckBoxView checkbox = checkBoxViews.get(j);
				ArrayList<String> arraylist = checkbox.GetSelectValues();
				if (arraylist != null && arraylist.size() > 0) {
					for (int n = 0; n < arraylist.size(); n++) {
						listValues.add(arraylist.get(n));
					}
				}
			}
			// Items are joined with "_" between them and none after the last, so ticking a and c
			// gives "a_c".
			if (listValues.size() > 0) {
				for (int k = 0; k < listValues.size(); k++) {
					if (k == listValues.size() - 1) {
						inputValuesSB.append(listValues.get(k));
					} else {
						inputValuesSB.append(listValues.get(k)).append("_");
					}
				}
			}
			joinedValue = inputValuesSB.toString();
			if (!TextUtils.isEmpty(joinedValue)) {
				inputValues = joinedValue;
			}

		}

		// No rows, or no ticked option, yields null.
		return TextUtils.isEmpty(inputValues) ? null : inputValues;
    }


    public Map<String,String> GetUpLoadValues() {

		HashMap<String, String> hashmap = new HashMap<String, String>();

		ArrayList<String> listValues = new ArrayList<String>();

		StringBuffer strBuffer = null;

		// Without rows the map stays empty; otherwise the joined string is stored under the form
		// id, but only when at least one option is ticked.
		if (checkBoxViews != null && checkBoxViews.size() > 0) {
			strBuffer = new StringBuffer();
			for (int j = 0; j < checkBoxViews.size(); j++) {
				AppsCheckBoxView checkbox = checkBoxViews.get(j);
				ArrayList<String> arraylist = checkbox.GetSelectValues();
				if (arraylist != null && arraylist.size() > 0) {
					for (int n = 0; n < arraylist.size(); n++) {
						listValues.add(arraylist.get(n));
					}
				}
			}
			if (listValues.size() > 0) {
				for (int k = 0; k < listValues.size(); k++) {
					if (k == listValues.size() - 1) {
						strBuffer.append(listValues.get(k));
					} else {
						strBuffer.append(listValues.get(k)).append("_");
					}
				}
			}
			joinedValue = strBuffer.toString();
			if (!TextUtils.isEmpty(joinedValue)) {
				hashmap.put(flexiForm.getId(), joinedValue);
			}

		}

    	return hashmap;
    }

    /**
     * 清空所有的值
     */
    public void SetInputValueEmpty(){
        // Each row clears its own boxes; the rows themselves stay, so AddCheckBoxViews need not
        // run again.
        if (checkBoxViews != null && checkBoxViews.size() > 0) {

			for (int i = 0; i < checkBoxViews.size(); i++) {
				AppsCheckBoxView checkbox = checkBoxViews.get(i);
				checkbox.SetInputValueEmpty();
			}

		}
    }



}
